/*
 * A callback pair that an implementer receives for refresh and load-more requests.
 */
package xin.vico.car.widget;

public interface IXViewListener {
	 public void onRefresh();
	public void onLoadMore();
}
