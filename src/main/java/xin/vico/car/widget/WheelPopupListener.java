/*
 * Callback that receives the selections made in the wheel popups.
 */
package xin.vico.car.widget;

public interface WheelPopupListener {
		void getFirstString(String mFirst);
		void getSecondString(String mSecond);
		void getFirstString(int normalLength);
		void getSecondString(int normalLength);

}
