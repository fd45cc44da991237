/*
 * Callbacks from BindMailDialog: ok gets the trimmed, validated address; cancle fires on cancel.
 */
package xin.vico.car.widget;

public interface BindMailDialogListener {
	
	public void ok(String mail);

	public void cancle();
	
}
