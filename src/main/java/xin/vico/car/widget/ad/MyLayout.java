package xin.vico.car.widget.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size helper for the banner.
 */
public class MyLayout {

    /** Width of the activity's display in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
