/*
 * Supplies banner item views to AutoGallery from a list of AutoGalleryBase entries. With looping
 * on, it reports Integer.MAX_VALUE items and maps each position into the list with a modulo, while
 * getListCount gives the real size used for the dots and index mapping. Each view shows a local
 * drawable when mIconID is positive, otherwise an image loaded from mUrl, plus an optional title
 * limited by the dot row width.
 */
package xin.vico.car.widget.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.util.ArrayList;

/**
 * AutoGallery 的自带的 GalleryAdapter
 */
public class AutoGalleryAdapter extends BaseAdapter {
	public ArrayList<AutoGalleryBase> mAdBase = new ArrayList<>();
	private LayoutInflater mInflater;
	private AsyncImageLoader asyncImageLoader = null;
	private AutoGallery mAutoGallery;
	protected boolean mIsLoop = true;//是否允许循环滚动
	private int mWidth;
	private int mHeight;
	private Activity mContext;
	public AutoGalleryAdapter(Activity mContext, AutoGallery mAutoGallery ,ArrayList<AutoGalleryBase> mAdBase) {
		this.mAutoGallery = mAutoGallery;
		this.mContext = mContext;
		this.mAdBase = mAdBase;
		mInflater = LayoutInflater.from(mContext);
		asyncImageLoader = new AsyncImageLoader(mContext, mAutoGallery.getItemLoadingResID());
		// Scales the screen width by itemWidth/itemRes and keeps the aspect ratio; e.g. screen
		// 1080, width 640, height 300, res 640 gives 1080 by 324000/640 = 506. With a non-positive
		// width both sizes stay 0.
		if(mAutoGallery.getItemWidth()>0){
			mWidth = MyLayout.getScreenWidth(mContext)*mAutoGallery.getItemWidth()/mAutoGallery.getItemRes();
			mHeight = mWidth*mAutoGallery.getItemHeight()/mAutoGallery.getItemWidth();
		}
	}
	
	/** 设置是否循环滚动 */
	public void setLoop(boolean mIsLoop) {
		this.mIsLoop = mIsLoop;
		// Looping is forced off for zero or one entries, whatever the caller asks.
		if(mAdBase!=null && mAdBase.size()<=1) this.mIsLoop = false;//只有一张广告时，循环无意义
	}
	
	/** 是否允许循环 */
	public boolean isLoop(){return mIsLoop;}
	
	/** 获取属性设置的图片宽度 */
	public int getIconWidth(){return mWidth;}
	
	/** 获取属性设置的图片高度 */
	public int getIconHeight(){return mHeight;}
	
	public LayoutInflater getLayoutInflater(){return mInflater;}
	
	/** 获取异步加载器 */
	public AsyncImageLoader getAsyncImageLoader(){return asyncImageLoader;}

	static class ViewHolder {
		CustomImageView icon;
		TextView title;
	}

	/** 重设icon设置图片 */
	public void loadIcon(CustomImageView icon, String url) {
		asyncImageLoader.load(url, icon);
	}

	public int getListCount() {
		return mAdBase.size();
	}

	public int getCount() {
		// A count of Integer.MAX_VALUE lets the gallery scroll on in both directions from the
		// middle.
		return isLoop() ? Integer.MAX_VALUE : mAdBase.size();
	}
	public Object getItem(int position) {
		// Returns the position itself, not the entry.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// The layout comes from the gallery's item layout attribute; it must contain item_icon
			// as a CustomImageView, while item_title may be absent.
			convertView = mInflater.inflate(mAutoGallery.getItemLayout(), null);
			holder = new ViewHolder();
			holder.icon = (CustomImageView) convertView.findViewById(R.id.item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			// Clip size is set only on inflation; recycled views keep it.
			holder.icon.setClipSize(mWidth, mHeight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The list must not be empty, since the modulo divides by its size; e.g. position
		// 1073741825 with 3 entries gives 2.
		position = position%mAdBase.size();
		if(position>=0 && position<mAdBase.size()){
			// A positive local resource ID takes priority over the URL.
			if(mAdBase.get(position).mIconID >0){
				holder.icon.setImageResource(mAdBase.get(position).mIconID);
			}else{
				String url = mAdBase.get(position).mUrl;
				loadIcon(holder.icon, url);
			}
			if(holder.title!=null){
				//按 PointView 的宽度限制标题的最大宽度
				if (0 != mAutoGallery.getPointViewWidth()) {
					// Title width is the screen width minus the dot row width, so the text stays
					// clear of the dots; skipped while that width is still 0.
					DisplayMetrics dm = new DisplayMetrics();
					mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
					int width = dm.widthPixels - mAutoGallery.getPointViewWidth();
					holder.title.setMaxWidth(width);
				}
				// -1 means no left icon; bounds are set by hand because setCompoundDrawables uses
				// them as given.
				if (mAdBase.get(position).mDrawableLeft != -1) {
					Drawable d = mContext.getResources().getDrawable(mAdBase.get(position).mDrawableLeft);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					holder.title.setCompoundDrawables(d,null,null,null);
				}

				holder.title.setText(mAdBase.get(position).mTitle);
			}
		}
		return convertView;
	}
}
