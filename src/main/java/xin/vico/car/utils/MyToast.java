/*
 * Shows short toast messages. showMyToast inflates a custom layout with a success or failure icon
 * plus the text and centers it on screen. showToast uses the platform's plain text toast, placed
 * 200 px above the bottom edge. Both do nothing when the context is null, and each call builds a
 * new toast.
 */
package xin.vico.car.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeno.tyhj.R;

public class MyToast {
    /**
     * Needs an Activity for its layout inflater. success picks the tan_right icon, otherwise
     * tan_misk.
     */
    public static void showMyToast(Activity context,boolean success, String info) {
        Toast toast = null;
        Toast oldToast = null;
        boolean isOver5 = false;//是否是5.0版本
        if (context != null) {

            /******
             * 自定义toast
             *******/
            View layout = context.getLayoutInflater().inflate(R.layout.view_toast, null);

            ImageView image = (ImageView) layout.findViewById(R.id.icon);
            if (success){
                image.setImageResource(R.drawable.tan_right);
            }else {
                image.setImageResource(R.drawable.tan_misk);
            }

            TextView text = (TextView) layout.findViewById(R.id.msg);
            text.setText(info);

            // oldToast is null on every call, so a new toast is always created here.
            if (oldToast == null) {
                toast = new Toast(context);
                // isOver5 is false, so the custom toast is centered with no offset.
                if (isOver5) {
                    toast.setGravity(Gravity.TOP, 0, 0);
                } else {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                // The icon and text are already set on the layout, so attaching it is all that is
                // needed before showing.
                toast = oldToast;
            }
            toast.setView(layout);
            toast.show();

        }
    }



    public static void showToast(Context context, String info) {

        Toast toast = null;
        boolean isOver5 = false;//是否是5.0版本
        if (context != null) {
            // toast is null on every call, so the default text toast is created and the setText
            // branch below is not taken.
            if (toast == null) {
                // use default view
                toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
                // isOver5 is false, so the toast sits at the bottom, lifted 200 px from the edge.
                if (isOver5) {
                    // 5.0以上
                    toast.setGravity(Gravity.TOP, 0, 0);
                } else {
                    // 5.0以下
                    toast.setGravity(Gravity.BOTTOM, 0, 200);
                }
            } else {
                // use customize view
                toast.setText(info);
            }


            toast.show();
        }



    }



    public static void closeToast(Context context) {
        Toast toast = null;
        if (toast != null)
        toast.cancel();
    }

}
