/*
 * Callbacks AutoGallery makes as its selection moves by timer, fling or touch.
 */
package xin.vico.car.widget.ad;

public interface SlideListener {
	/** 滑动开始 */
	public void onMoveAction(int keyCode);
	
	/** 滑动选择 */
	public void onMoveSelect(int select);
	
	/** 滑动快速开始 */
	public void onFlingAction(int keyCode);
}
