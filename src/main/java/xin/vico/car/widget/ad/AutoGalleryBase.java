package xin.vico.car.widget.ad;

/**
 * 简单的AutoGalleryBase类
 */
public class AutoGalleryBase {
	public int mId = 0;//广告ID
	public String mTitle = "";//广告标题
	public String mIconUrl = "";//广告图片链接
	public String mUrl = "";//加载广告图片的地址
	/**
	 * A positive value is shown instead of loading mUrl.
	 */
	public int mIconID = -1;//默认广告图片(本地图片)
	public String mLink = ""; //广告点击打开的网页地址

	/**
	 * 标题左侧图标的资源ID，为 -1 时不显示
	 */
	public int mDrawableLeft = -1;
}
