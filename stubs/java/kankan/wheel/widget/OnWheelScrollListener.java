// Small working replacement of the kankan android-wheel OnWheelScrollListener: told when the user
// starts dragging a WheelView and when it has settled on an item again.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
