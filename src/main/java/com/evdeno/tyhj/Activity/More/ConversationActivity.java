/*
 * Shows a conversation screen with a custom title bar. Two clicks are handled: the left layout
 * closes the screen, and the close image hides the whole title bar.
 */
package com.evdeno.tyhj.Activity.More;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.R;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.rong_relative_title)
    RelativeLayout rongRelativeTitle;
    @BindView(R.id.rong_image_close)
    ImageView rongImageClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_z);
        // The bind has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {

    }


    /**
     * setLayoutRight is bound but not listed here, so taps on it do nothing.
     */
    @OnClick({R.id.set_layout_left, R.id.rong_image_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.rong_image_close:
                // GONE takes the title bar out of the layout, so the content moves up into its
                // space, and nothing in this class shows it again.
                rongRelativeTitle.setVisibility(View.GONE);
                break;
        }
    }


}
