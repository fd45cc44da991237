/*
 * Shows the details of one insurance order passed in through the intent, and lets the user pay a
 * pending order via WeChat Pay. onCreate binds the views and then calls initData. initData fills
 * every field from an InsurOrderBean and maps the order's status code to a label, a colour and the
 * visibility of the pay button. Tapping pay opens a bottom popup, and its pay button calls
 * payWeixin. payWeixin requests signed payment parameters from the server through LoginManager and
 * hands them to the WeChat SDK. The static activity field lets other code close the latest
 * instance through setActivity.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.InsurOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class InsurDetailActivity extends BaseActivity {
    /**
     * Set to the newest instance each time initData runs, so setActivity finishes only the most
     * recently created detail screen.
     */
    private static InsurDetailActivity activity;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.insur_detail_name)
    TextView insurDetailName;
    @BindView(R.id.insur_detail_state)
    TextView insurDetailState;
    @BindView(R.id.insur_detail_order_num)
    TextView insurDetailOrderNum;
    @BindView(R.id.insur_detail_car_num)
    TextView insurDetailCarNum;
    @BindView(R.id.insur_detail_car_peo)
    TextView insurDetailCarPeo;
    @BindView(R.id.insur_detail_papers_state)
    TextView insurDetailPapersState;
    @BindView(R.id.insur_detail_papers_num)
    TextView insurDetailPapersNum;
    @BindView(R.id.insur_detail_phone_num)
    TextView insurDetailPhoneNum;
    @BindView(R.id.insur_detail_address)
    TextView insurDetailAddress;
    @BindView(R.id.insur_detail_start_date)
    TextView insurDetailStartDate;
    @BindView(R.id.insur_detail_end_date)
    TextView insurDetailEndDate;
    @BindView(R.id.insur_detail_pay_way)
    TextView insurDetailPayWay;
    @BindView(R.id.insur_detail_pay_date)
    TextView insurDetailPayDate;
    @BindView(R.id.insur_detail_pay_money)
    TextView insurDetailPayMoney;
    @BindView(R.id.insur_detail_pay)
    TextView insurDetailPay;
    @BindView(R.id.insur_detail_receive_peo)
    TextView insurDetailReceivePeo;
    /**
     * Read once from the intent in initData; every displayed value and orderId come from it.
     */
    private InsurOrderBean bean;
    private PopupWindow window;
    /**
     * Created when a payment response arrives rather than in onCreate, because the app id comes
     * from that response.
     */
    private IWXAPI api;
    private String platform;
    /**
     * Taken from the bean and used both as the order to pay and as the id saved through ShpUtils
     * when pay is tapped.
     */
    private String orderId;
    private String payInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurdetail_z);
        // Must come before initData, which writes into the bound TextViews and would find them
        // null otherwise.
        ButterKnife.bind(this);
        activityName = "保险订单详情";
        initData();
    }

    private void initData() {
        activity = this;
        // The intent has to carry the bean under this exact key, because the lines below call its
        // getters without a null check.
        bean = getIntent().getParcelableExtra("InsurOrderBean");
        insurDetailName.setText(bean.getCompanyName());
        insurDetailOrderNum.setText(bean.getOrderNo());
        insurDetailCarNum.setText(bean.getCarno());
        insurDetailCarPeo.setText(bean.getOwnerName());
        insurDetailReceivePeo.setText(bean.getName());
        insurDetailPapersNum.setText(bean.getOwnerIdNumber());
        insurDetailPhoneNum.setText(bean.getMobilephone());
        insurDetailAddress.setText(bean.getProvinceName()+bean.getCityName()+bean.getCountyName()+bean.getFull());
        String startTime = bean.getStartTime();
        // Long.valueOf would throw NumberFormatException on null, on "" or on the literal text
        // "null", so all three are skipped and the start date keeps its layout text.
        if (startTime!=null&&!startTime.equals("")&&!startTime.equals("null")) {
            long start = Long.valueOf(startTime);
            insurDetailStartDate.setText(ContentUtil.getFormatedDateTimeFo(start));
        }
        String endTime = bean.getEndTime();
        if (endTime!=null&&!endTime.equals("")&&!endTime.equals("null")) {
            long end = Long.valueOf(endTime);
            insurDetailEndDate.setText(ContentUtil.getFormatedDateTimeFo(end));
        }
        platform = bean.getPlatform();
        orderId = bean.getId();
        // Only the two platform codes get a label; any other value, or null, leaves the
        // payment-method field as the layout defines it.
        if (platform!=null&&platform.equals("ALIPAY")){
            insurDetailPayWay.setText("支付宝");
        }else if (platform!=null&&platform.equals("WEIXIN")){
            insurDetailPayWay.setText("微信");
        }
        String timeStr = bean.getPayTime();
        String state = bean.getStatus();
        // Unlike the start and end dates, a missing pay time clears the field to an empty string
        // explicitly.
        if (timeStr!=null&&!"null".equals(timeStr)&&!"".equals(timeStr)){
            long time = Long.valueOf(timeStr);
            insurDetailPayDate.setText(ContentUtil.getFormatedDateTimeTw(time));
        }else {
            insurDetailPayDate.setText("");
        }
        insurDetailPayMoney.setText("￥"+bean.getPremium());
        // Only the pending-payment code DZF shows the pay button. Every other recognised code
        // hides it; for example "YZF" shows 待发货 in welcome_app_text colour with pay hidden. An
        // unrecognised code changes neither the label nor the button's visibility. The first four
        // branches check for null by hand, while the later ones call equals on the constant, which
        // returns false for null.
        if (state!=null&&state.equals("DZF")){
            insurDetailState.setText("待支付");
            insurDetailState.setTextColor(getResources().getColor(R.color.red_help_color));
            insurDetailPay.setVisibility(View.VISIBLE);
        }else if (state!=null&&state.equals("FQ")){
            insurDetailState.setText("已失效");
            insurDetailState.setTextColor(getResources().getColor(R.color.red_help_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if (state!=null&&state.equals("YZF")){
            insurDetailState.setText("待发货");
            insurDetailState.setTextColor(getResources().getColor(R.color.welcome_app_text));
            insurDetailPay.setVisibility(View.GONE);
        }else if (state!=null&&state.equals("DCD")){
            insurDetailState.setText("已发货");
            insurDetailState.setTextColor(getResources().getColor(R.color.blur_safe_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if ("WBJ".equals(state)){
            insurDetailState.setText("未报价");
            insurDetailState.setTextColor(getResources().getColor(R.color.home_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if ("DBJ".equals(state)){
            insurDetailState.setText("待报价");
            insurDetailState.setTextColor(getResources().getColor(R.color.home_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if ("YQR".equals(state)){
            insurDetailState.setText("已确认");
            insurDetailState.setTextColor(getResources().getColor(R.color.home_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if ("YWC".equals(state)){
            insurDetailState.setText("已完成");
            insurDetailState.setTextColor(getResources().getColor(R.color.home_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if ("JCZ".equals(state)){
            insurDetailState.setText("进行中");
            insurDetailState.setTextColor(getResources().getColor(R.color.home_color));
            insurDetailPay.setVisibility(View.GONE);
        }else if ("YTK".equals(state)){
            insurDetailState.setText("已退款");
            insurDetailState.setTextColor(getResources().getColor(R.color.home_color));
            insurDetailPay.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.set_layout_on, R.id.insur_detail_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            // The popup opens first, and the state marker and order id are then written to
            // ShpUtils right away. They are stored even if the user later cancels the popup
            // without paying.
            case R.id.insur_detail_pay:
                showPopWindow();
                ShpUtils.saveState(InsurDetailActivity.this,"InsurDetail");
                ShpUtils.saveOrderId(InsurDetailActivity.this,orderId);
                break;
        }
    }

    private void showPopWindow() {
        View view = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.take_pay_pop, null);
        // Full width and as tall as its content; the later showAtLocation with Gravity.BOTTOM
        // makes it a bottom sheet.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the popup, not the activity, receives key input while it is open.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so only ADJUST_RESIZE stays in
        // effect.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.take_photo_anim);
        // Shown on the window that holds the pay button, pinned to the bottom edge with no offset.
        window.showAtLocation((View) findViewById(R.id.insur_detail_pay), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // The shared take_pay_pop layout has two action buttons; this screen hides btn_take_photo
        // and uses btn_pick_photo as the WeChat pay action.
        view.findViewById(R.id.btn_take_photo).setVisibility(View.GONE);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWeixin();
                // The payment request starts before the popup closes, and its callback runs later
                // on its own, so closing the popup does not cancel it.
                window.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    private void payWeixin() {
        LoginManager manager = new LoginManager(this);
        // Only a response whose code equals "1" is acted on; any other code, and any error, does
        // nothing visible to the user.
        manager.payOrder("7","6", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")){
                        PayReq req = new PayReq();
                        // Each field is required; a missing key throws JSONException, which is
                        // caught below, so no payment request is sent.
                        JSONObject jo = response.getJSONObject("data");
                        String appid = jo.getString("appid");
                        req.timeStamp = jo.getString("timestamp");
                        req.sign = jo.getString("sign");
                        req.nonceStr = jo.getString("noncestr");
                        req.partnerId = jo.getString("partnerid");
                        req.prepayId = jo.getString("prepayid");
                        req.packageValue = jo.getString("package");
                        req.appId = appid;
                        // The API object is registered with the app id from the server response
                        // before any check or send, so it always matches the signed parameters.
                        api = WXAPIFactory.createWXAPI(InsurDetailActivity.this, null);
                        api.registerApp(appid);
                        // The install check runs before the API-support check, so a device without
                        // WeChat gets the not-installed message rather than the version message.
                        if (!api.isWXAppInstalled()){
                            ToastUtils.showShortToast(InsurDetailActivity.this,"没有安装微信");
                        }else if (!api.isWXAppSupportAPI()){
                            ToastUtils.showShortToast(InsurDetailActivity.this,"当前版本不支持支付功能");
                        }else {
                            api.sendReq(req);
                        }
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

    /**
     * Static so that code holding no reference to this screen can close it; it does nothing when
     * no instance has run initData.
     */
    public static void setActivity(){
        if (activity!=null){
            activity.finish();
        }
    }
}
