/*
 * Shows one hardware order passed in the launching intent and lets the user pay for it with Alipay
 * or WeChat Pay. initData reads the order bean, fills the text views and calls setView. setView
 * formats the pay time and turns the platform and status codes into labels, and it shows the pay
 * button only for status DZF. The pay button opens a popup at the bottom of the screen, and each
 * choice asks LoginManager.payOrder for payment data. WeChat data goes to the WeChat SDK. Alipay
 * data is paid on a worker thread, and the result comes back through the handler on the main
 * thread. A static reference to the latest instance lets setActivity close the screen from
 * outside.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.HardOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.PayResult;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HardDetailActivity extends BaseActivity {
    /**
     * Latest instance, set in initData, so that the static setActivity can finish that screen.
     */
    private static HardDetailActivity hardDetailActivity;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.hard_detail_name)
    TextView hardDetailName;
    @BindView(R.id.hard_detail_state)
    TextView hardDetailState;
    @BindView(R.id.hard_detail_order_num)
    TextView hardDetailOrderNum;
    @BindView(R.id.hard_detail_car_num)
    TextView hardDetailCarNum;
    @BindView(R.id.hard_detail_car_peo)
    TextView hardDetailCarPeo;
    @BindView(R.id.hard_detail_phone_num)
    TextView hardDetailPhoneNum;
    @BindView(R.id.hard_detail_address)
    TextView hardDetailAddress;
    @BindView(R.id.hard_detail_image_no)
    ImageView hardDetailImageNo;
    @BindView(R.id.hard_detail_image_one)
    ImageView hardDetailImageOne;
    @BindView(R.id.hard_detail_image_more)
    ImageView hardDetailImageMore;
    @BindView(R.id.hard_detail_invoice_title)
    TextView hardDetailInvoiceTitle;
    @BindView(R.id.hard_detail_pay_way)
    TextView hardDetailPayWay;
    @BindView(R.id.hard_detail_pay_date)
    TextView hardDetailPayDate;
    @BindView(R.id.hard_detail_pay_money)
    TextView hardDetailPayMoney;
    @BindView(R.id.hard_detail_pay)
    TextView hardDetailPay;
    @BindView(R.id.hard_detail_relative)
    RelativeLayout hardDetailRelative;
    //判断支付方式
    private String platform;
    /**
     * Alipay order string from the last successful payOrder response, kept in a field so the
     * worker Runnable can read it.
     */
    private String payInfo;
    /**
     * Message.what that routes the Alipay result to the handler, which ignores every other value.
     */
    private static final int SDK_PAY_FLAG = 2;
    //微信支付
    private IWXAPI api;
    //数据
    private HardOrderBean bean;
    /**
     * Popup for choosing the pay method; a new one is built on each pay click.
     */
    private PopupWindow window;
    //Id
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must come after setContentView so the views exist, and before initData, which
        // writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harddetail_z);
        ButterKnife.bind(this);
        activityName = "硬件订单详情";
        initData();
    }

    /**
     * Requires the intent to carry a HardOrderBean parcelable under the key "HardOrderBean"; with
     * none, bean is null and getId throws.
     */
    private void initData() {
        hardDetailActivity = this;
        bean = getIntent().getParcelableExtra("HardOrderBean");
        // The order id feeds both pay requests and the value ShpUtils saves when the pay button is
        // pressed.
        orderId = bean.getId();
        //设置数据
        hardDetailName.setText(bean.getProductName());
        hardDetailOrderNum.setText(bean.getOrderNo());
        hardDetailCarNum.setText(bean.getCarno());
        hardDetailCarPeo.setText(bean.getName());
        hardDetailPhoneNum.setText(bean.getMobilephone());
        // The address parts are joined with no separator, so province "P", city "C", county "X"
        // and full "12 Road" show as "PCX12 Road".
        hardDetailAddress.setText(bean.getProvinceName() + bean.getCityName() + bean.getCountyName() + bean.getFull());
        hardDetailInvoiceTitle.setText(bean.getInvoiceHead());
        // The premium text is shown as returned, prefixed with the yuan sign and with no number
        // formatting.
        hardDetailPayMoney.setText("￥" + bean.getPremium());
        setView();
    }

    /**
     * Fills pay time, pay method and status. A view whose code is not matched keeps whatever the
     * layout gave it.
     */
    private void setView() {
        //是否开发票
        bean.getSendInvoice();
        // 看支付宝或微信  ALIPAY/WEIXIN
        platform = bean.getPlatform();
        String timeStr = bean.getTime();
        String state = bean.getStatus();
        // 支付时间
        if (timeStr != null && !timeStr.equals("") && !timeStr.equals("null")) {
            long time = Long.valueOf(timeStr);
            hardDetailPayDate.setText(ContentUtil.getFormatedDateTimeTw(time));
        } else {
            hardDetailPayDate.setText("");
        }
        //看支付方式
        if (platform != null && platform.equals("ALIPAY")) {
            hardDetailPayWay.setText("支付宝");
        } else if (platform != null && platform.equals("WEIXIN")) {
            hardDetailPayWay.setText("微信");
        }
        //设置状态
        if (state != null && state.equals("DZF")) {
            hardDetailState.setText("待支付");
            hardDetailState.setTextColor(getResources().getColor(R.color.red_help_color));
            hardDetailPay.setVisibility(View.VISIBLE);
        } else if (state != null && state.equals("FQ")) {
            hardDetailState.setText("已失效");
            hardDetailState.setTextColor(getResources().getColor(R.color.red_help_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("YZF")) {
            hardDetailState.setText("待发货");
            hardDetailState.setTextColor(getResources().getColor(R.color.welcome_app_text));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("DCD")) {
            hardDetailState.setText("已发货");
            hardDetailState.setTextColor(getResources().getColor(R.color.blur_safe_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("WBJ")) {
            hardDetailState.setText("未报价");
            hardDetailState.setTextColor(getResources().getColor(R.color.home_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("DBJ")) {
            hardDetailState.setText("待报价");
            hardDetailState.setTextColor(getResources().getColor(R.color.home_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("YQR")) {
            hardDetailState.setText("已确认");
            hardDetailState.setTextColor(getResources().getColor(R.color.home_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("YWC")) {
            hardDetailState.setText("已完成");
            hardDetailState.setTextColor(getResources().getColor(R.color.home_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("JCZ")) {
            hardDetailState.setText("进行中");
            hardDetailState.setTextColor(getResources().getColor(R.color.home_color));
            hardDetailPay.setVisibility(View.GONE);
        } else if (state != null && state.equals("YTK")) {
            hardDetailState.setText("已退款");
            hardDetailState.setTextColor(getResources().getColor(R.color.home_color));
            hardDetailPay.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.set_layout_on, R.id.hard_detail_pay})
    public void onClick(View view) {
        // The back area finishes the screen. The pay button opens the method popup and then
        // records the "HardDetail" state and this order's id. Both saves happen before the user
        // has picked a method or paid.
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.hard_detail_pay:
                LogUtils.error("=============立即支付==========");
                showPopWindow();
                ShpUtils.saveState(HardDetailActivity.this, "HardDetail");
                //订单Id保存起来
                ShpUtils.saveOrderId(this, orderId);
                break;
        }
    }

    /**
     * Builds a full-width, content-high popup from take_pay_pop on every call and shows it. Each
     * of its three buttons dismisses it. The two pay buttons first start their request, and the
     * response arrives later through the callback, after the popup has gone.
     */
    private void showPopWindow() {
        View view = ((LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.take_pay_pop, null);
        //声明一个PopWindow与  第一参数是视图 第二参数是宽 第三参数是高
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //可以获得焦点
        window.setFocusable(true);
        //设置背景颜色，8位颜色值，前两位代表透明 书写的话要带 #前缀
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        //添加背景颜色
        window.setBackgroundDrawable(dw);
        //界面适应开关 SOFT_INPUT_ADJUST_NOTHING（软键盘遮盖输入框）   SOFT_INPUT_ADJUST_RESIZE（适应软键盘）
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出和隐藏窗口的动画
        window.setAnimationStyle(R.style.take_photo_anim);
        //将window视图显示在ParentView的位置
        window.showAtLocation((View) findViewById(R.id.hard_detail_pay), Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        /************** 支付宝支付 *******************/
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAlipay();
                window.dismiss();
            }
        });
        /************** 微信支付 ********************/
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWeixin();
                window.dismiss();
            }
        });
        /************** 取消按钮 **********************/
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /****************************** 微信支付 ****************************/
    private void payWeixin() {
        // Requests WeChat payment data with the arguments "7", "4" and the order id. Only a
        // response whose code is "1" is acted on. Any other code does nothing, and a missing key
        // raises JSONException, which is only printed.
        LoginManager manager = new LoginManager(this);
        manager.payOrder("7", "4", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        PayReq req = new PayReq();
                        // Every PayReq field is copied from the response's data object, using the
                        // lowercase key names the response carries.
                        JSONObject jo = response.getJSONObject("data");
                        String appid = jo.getString("appid");
                        req.timeStamp = jo.getString("timestamp");
                        req.sign = jo.getString("sign");
                        req.nonceStr = jo.getString("noncestr");
                        req.partnerId = jo.getString("partnerid");
                        req.prepayId = jo.getString("prepayid");
                        req.packageValue = jo.getString("package");
                        req.appId = appid;
                        // A new API object is made for each payment and registered with the appid
                        // taken from the response.
                        api = WXAPIFactory.createWXAPI(HardDetailActivity.this, null);
                        api.registerApp(appid);
                        // The request is sent only when WeChat is installed and supports the pay
                        // API; otherwise the user just sees a toast.
                        if (!api.isWXAppInstalled()) {
                            ToastUtils.showShortToast(HardDetailActivity.this, "没有安装微信");
                        } else if (!api.isWXAppSupportAPI()) {
                            ToastUtils.showShortToast(HardDetailActivity.this, "当前版本不支持支付功能");
                        } else {
                            // sendReq hands the request to the WeChat app; nothing in this class
                            // receives the payment outcome.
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

    /****************************** 支付宝支付 ****************************/
    private void payAlipay() {
        // Requests Alipay payment data with the arguments "1", "4" and the order id. Only the
        // WeChat call differs, and only in its first argument. On code "1" the data string becomes
        // payInfo and is paid on a new thread.
        LoginManager manager = new LoginManager(this);
        manager.payOrder("1", "4", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        payInfo = response.getString("data");
                        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main
                        // thread. Its raw result string is then passed to handler, tagged with
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(HardDetailActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Toasts and finish must run on the main thread, so the worker
                                // only posts the result and the handler acts on it.
                                handler.sendMessage(msg);
                            }
                        };

                        // 支付调用放在子线程中
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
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
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus decides the outcome. On success a toast is shown and the
                    // screen finishes; pending and every other value only toast and leave the
                    // screen open.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast(HardDetailActivity.this, "支付成功");
                        finish();
                    } else {
                        // 8000代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast(HardDetailActivity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShortToast(HardDetailActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Finishes the instance last recorded by initData, if there is one. It does nothing when no
     * instance has been set up yet.
     */
    public static void setActivity() {
        if (hardDetailActivity != null) {
            hardDetailActivity.finish();
        }
    }
}
