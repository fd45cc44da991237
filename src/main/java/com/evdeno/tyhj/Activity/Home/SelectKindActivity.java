/*
 * Builds a purchase-option screen with twelve images. init sizes them all to the screen width at a
 * fixed aspect ratio. The pay text opens BuyBoxActivity with a fixed "premium" of "365".
 * getProduct loads a product list into the shared array and then calls initButton, which creates
 * one styled Button per product. A click on one of those buttons opens BuyBoxActivity with that
 * product's id as "premium".
 */
package com.evdeno.tyhj.Activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.SelectKindBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectKindActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.sele_image_one)
    ImageView seleImageOne;
    @BindView(R.id.sele_image_two)
    ImageView seleImageTwo;
    @BindView(R.id.sele_image_three)
    ImageView seleImageThree;
    @BindView(R.id.sele_image_four)
    ImageView seleImageFour;
    @BindView(R.id.sele_image_five)
    ImageView seleImageFive;
    @BindView(R.id.sele_image_six)
    ImageView seleImageSix;
    @BindView(R.id.sele_image_seven)
    ImageView seleImageSeven;
    @BindView(R.id.sele_image_eight)
    ImageView seleImageEight;
    @BindView(R.id.sele_image_nine)
    ImageView seleImageNine;
    @BindView(R.id.sele_image_ten)
    ImageView seleImageTen;
    @BindView(R.id.sele_image_eleven)
    ImageView seleImageEleven;
    @BindView(R.id.sele_image_twelve)
    ImageView seleImageTwelve;
    @BindView(R.id.sele_pay_text)
    TextView selePayText;
    @BindView(R.id.sele_pay_number)
    TextView selePayNumber;


    /**
     * Products collect here from getProduct; the list is appended to and never cleared, and
     * initButton reads it by index.
     */
    private ArrayList<SelectKindBean> array = new ArrayList<>();
    /**
     * A fresh bean is created for each parsed product, so this field only ever refers to the last
     * one added.
     */
    private SelectKindBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selekind_z);
        ButterKnife.bind(this);
        activityName = "选择盒子的购买方式";
        init();
    }

    private void init() {
        //获取当前屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;//宽度
        // Height is width × 584 / 750 in integer math, with the multiplication done first to keep
        // precision. For example, a width of 1080 gives 630720 / 750 = 840 after truncation.
        int height = 584 * screenWidth / 750;//按比例计算图片高度

        LogUtils.error("==========screenWidth==========" + screenWidth);
        LogUtils.error("==========height==========" + height);

        // A single LayoutParams object is shared by all twelve images, so every image gets the
        // same width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, height);
        seleImageOne.setLayoutParams(layoutParams);
        seleImageTwo.setLayoutParams(layoutParams);
        seleImageThree.setLayoutParams(layoutParams);
        seleImageFour.setLayoutParams(layoutParams);
        seleImageFive.setLayoutParams(layoutParams);
        seleImageSix.setLayoutParams(layoutParams);
        seleImageSeven.setLayoutParams(layoutParams);
        seleImageEight.setLayoutParams(layoutParams);
        seleImageNine.setLayoutParams(layoutParams);
        seleImageTen.setLayoutParams(layoutParams);
        seleImageEleven.setLayoutParams(layoutParams);
        seleImageTwelve.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.set_layout_on, R.id.sele_pay_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.sele_pay_text:
                Intent intent = new Intent(this, BuyBoxActivity.class);
                // The "premium" extra is fixed at "365" here, while the product buttons send a
                // product id under the same key.
                intent.putExtra("premium", "365");
                startActivity(intent);
                break;
        }
    }

    //获取产品列表
    private void getProduct() {
        new LoginManager(this).getProduct(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On code "1", each element of "data" must have "id" and "name". A missing key
                    // throws, which stops parsing, skips initButton and keeps the products read so
                    // far. Any other code shows "data" as a toast.
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            bean = new SelectKindBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            bean.setId(jsonObject.getString("id"));
                            bean.setName(jsonObject.getString("name"));
                            array.add(bean);
                        }
                        initButton();
                    } else {
                        String message = response.getString("data");
                        ToastUtils.showShortToast(SelectKindActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //动态创建button
    private void initButton() {
        // Buttons are created for every entry in array, so an earlier load is covered again if the
        // list was filled twice.
        for (int i = 0; i < array.size(); i++) {
            Button button = getButten();
            button.setText(array.get(i).getName());
            // The index is copied to a final local because the anonymous listener can capture only
            // effectively final variables.
            final int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.error("==========id==========" + array.get(finalI).getId());
                    Intent intent = new Intent(SelectKindActivity.this, BuyBoxActivity.class);
                    intent.putExtra("premium", array.get(finalI).getId());
                    startActivity(intent);
                }
            });
        }
    }

    //创建Button
    private Button getButten() {
        Button button = new Button(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One value, obtained from Utils.dip2px with 10, serves as all four margins and as the top
        // and bottom padding.
        int margin = Utils.dip2px(this, 10);
        lp.setMargins(margin, margin, margin, margin);
        button.setLayoutParams(lp);
        button.setBackgroundResource(R.mipmap.sele_kind_button);
        button.setTextColor(getResources().getColor(R.color.white));
        // The one-argument setTextSize reads its value in scaled pixels (sp).
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        button.setPadding(0, margin, 0, margin);
        return button;
    }

}
