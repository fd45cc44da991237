/*
 * A full-screen popup over a transparent background that holds a detail panel and a confirm panel.
 * Each panel is sized to half the screen height plus 150 pixels. The context must be an Activity,
 * because the height helper takes one. A click on the root view dismisses the popup.
 */
package xin.vico.car.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evdeno.tyhj.R;

import xin.vico.car.utils.Utils;

public class RepaymentDetailPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private RelativeLayout layout_detail;
    private RelativeLayout layout_confirm;

    public RepaymentDetailPop(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_repayment_pop, null);
        this.setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.anim.fade_in);
        // A fully transparent drawable, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);

        layout_detail= (RelativeLayout) getContentView().findViewById(R.id.rl_repayment_detail);
        layout_confirm = (RelativeLayout) getContentView().findViewById(R.id.rl_repayment_confirm);
        // Example: a 1920-pixel screen gives each panel a height of 1920 / 2 + 150 = 1110.
        // requestLayout applies the changed height.
        layout_detail.getLayoutParams().height=Utils.getWindowScreenHeight((Activity) context)/2+150;
        layout_detail.requestLayout();
        layout_confirm.getLayoutParams().height=Utils.getWindowScreenHeight((Activity) context)/2+150;
        layout_confirm.requestLayout();

        // tapping the background closes the popup
        getContentView().findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}
