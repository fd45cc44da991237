/*
 * Callbacks from CommonDialog's confirm and cancel buttons, called before it closes.
 */
package xin.vico.car.widget;

public interface CommonDialogListener {

    public void ok();

    public void cancle();

}
