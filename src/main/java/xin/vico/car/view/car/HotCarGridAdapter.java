/*
 * Adapter for a grid of popular car brands. Each cell shows the brand's title and an icon image
 * read from the app's assets. The view-holder pattern reuses inflated cells, but the icon bitmap
 * is decoded from the assets again each time a cell is bound. Count, items and ids all come
 * straight from the list passed to the constructor.
 */
package xin.vico.car.view.car;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import xin.vico.car.dto.HotBrandsDto;

public final class HotCarGridAdapter extends BaseAdapter {
	
    /**
     * The empty default list is replaced by the constructor argument, and that list is held as is,
     * so a null argument makes getCount throw.
     */
    private List<HotBrandsDto> list = new ArrayList<>();// 要展示数据的集合对象

    private Context context;// 上下文对象

    /**
     * 构造函数
     * @param context 上下文对象
     * @param list 要展示数据的集合对象
     */
    public HotCarGridAdapter(Context context, List<HotBrandsDto> list) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes order.
        return position;
    }

	@Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        MyHolder myHolder;
		// Only a fresh inflate looks up the child views; a recycled view gets its holder back from
		// the tag set below.
		if (view == null) {
			myHolder = new MyHolder();
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.car_hot_item_layout, null);
			view.setTag(myHolder);
			myHolder.textView = ((TextView) view.findViewById(R.id.city_hot_text));
			myHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		} else
			myHolder = (MyHolder) view.getTag();
		myHolder.textView.setText(list.get(position).title);
        
        AssetManager am = null;
        Bitmap image = null;
        am = context.getResources().getAssets();
        try {
            // The asset path is built from picId, for example picId 12 opens car_icon/b12.jpg.
            InputStream is = am.open("car_icon/b"+list.get(position).picId+".jpg");
            image = BitmapFactory.decodeStream(is);
            is.close();
            myHolder.iv_icon.setImageBitmap(image);
        } catch (IOException e) {
        e.printStackTrace();
        }
        
		return view;
    }


    private final class MyHolder {
        TextView textView;// 普通要展示的名字
        ImageView iv_icon;// 图标
    }
}
