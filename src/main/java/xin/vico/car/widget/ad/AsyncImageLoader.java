/*
 * Binds an image from a URL into a view through the xUtils image module, showing the default
 * banner drawable while the image is still loading.
 */
package xin.vico.car.widget.ad;

import android.content.Context;
import android.widget.ImageView;

import com.evdeno.tyhj.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AsyncImageLoader {
    ImageOptions imageOptions = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.default_banner)
            .build();
    public AsyncImageLoader(Context mContext){
        this(mContext, -1);
    }
    public AsyncImageLoader(Context mContext, int mIconId){
    }
    public void load(String imageUrl, ImageView mView){
        x.image().bind(mView, imageUrl, imageOptions);
    }
}
