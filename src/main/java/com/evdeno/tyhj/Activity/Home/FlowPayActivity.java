/*
 * Runs a traffic top-up screen: it loads the SIM's number and its remaining MB, lets the user pick
 * one of four amounts and one of two payment channels, then creates an order and pays it. init
 * highlights the defaults and calls setFlowMessage, whose response stores simId. The recharge
 * button calls setFlowOrder, which sends simId, stores orderId, posts it over EventBus and hands
 * off to payAlipay or payWeixin; both read orderId and isAlipay from the fields. Alipay results
 * come back through a main-thread Handler, while the WeChat request is only sent from here.
 * showDialog and the onFinish callbacks share one progress dialog.
 */
package com.evdeno.tyhj.Activity.Home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.OrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.PayResult;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.ProgressDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowPayActivity extends BaseActivity {

    /**
     * Message what-code that marks Alipay results posted from the payment thread to the handler.
     */
    private static final int SDK_PAY_FLAG = 2;
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.flow_pay_text)
    TextView flowPayText;
    @BindView(R.id.flow_pay_text_one)
    TextView flowPayTextOne;
    @BindView(R.id.flow_pay_text_two)
    TextView flowPayTextTwo;
    @BindView(R.id.flow_pay_text_three)
    TextView flowPayTextThree;
    @BindView(R.id.flow_pay_text_four)
    TextView flowPayTextFour;
    @BindView(R.id.flow_pay_money)
    TextView flowPayMoney;
    @BindView(R.id.flow_pay_image_alipay_sele)
    ImageView flowPayImageAlipaySele;
    @BindView(R.id.flow_pay_image_weixin_sele)
    ImageView flowPayImageWeixinSele;
    @BindView(R.id.flow_pay_relative_alipay)
    RelativeLayout flowPayRelativeAlipay;
    @BindView(R.id.flow_pay_relative_weixin)
    RelativeLayout flowPayRelativeWeixin;
    @BindView(R.id.flow_pay_edit_num)
    EditText flowPayEditNum;
    @BindView(R.id.flow_pay_number)
    TextView flowPayNumber;
    /**
     * Channel code: "1" selects Alipay and "7" WeChat; the same string is sent to payOrder, and
     * setPayState and setFlowOrder act only on these two values.
     */
    private String isAlipay = "1";//支付宝 1微信 7
    /**
     * Selected amount; the default "100" matches the option setFlow highlights at start, and the
     * order request sends it as is.
     */
    private String flow = "100";
    /**
     * Filled by setFlowMessage and still null until that request succeeds.
     */
    private String simId;
    private String number;
    private String packNum;
    private String flowCount;
    /**
     * Set by setFlowOrder before either payment method runs; both read it from here.
     */
    private String orderId;
    /**
     * Order string from the server, read by the Alipay worker thread.
     */
    private String payInfo;
    private IWXAPI api;
    private ProgressDialog dialog;
    private float flowNum;
    /**
     * Last created instance, so the static setActivity can close this screen.
     */
    private static FlowPayActivity flowPayActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowpay_z);
        ButterKnife.bind(this);
        activityName = "流量充值";
        init();
    }

    private void init() {

        flowPayActivity = this;
        // The number field shows the server's value and cannot be focused or edited.
        flowPayEditNum.setFocusable(false);
        flowPayEditNum.setEnabled(false);
        // Applies the default amount and channel highlights before any network data arrives.
        setFlow();
        setPayState();
        setFlowMessage();
    }

    /**
     * 流量支付消息
     *
     */
    private void setFlowMessage() {
        showDialog();
        LoginManager manager = new LoginManager(this);
        manager.setFlowMess(new ResultCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("code").equals("1")) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        JSONObject joSim = jo.getJSONObject("sim");
                        // Expects data.sim and data.liuliang.resdata; a missing object or key
                        // throws JSONException and leaves the fields unset.
                        JSONObject joRes = jo.getJSONObject("liuliang").getJSONObject("resdata");
                        simId = joSim.getString("id");
                        number = joSim.getString("number");
                        packNum = joSim.getString("packageNumber");
                        flowCount = joRes.getString("flowcount");
                        flowPayEditNum.setText(number);
                        // Example: packageNumber "1024" and flowcount "300.5" give 723.5, shown
                        // with an MB suffix. Only JSONException is caught here, so both strings
                        // are expected to be numeric.
                        flowNum = Float.parseFloat(packNum) - Float.parseFloat(flowCount);
                        flowPayNumber.setText("剩余流量 "+flowNum +"MB");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, boolean isRequest) {

            }

            @Override
            public void onFinish() {

                // Closes the dialog that showDialog opened at the start of this request.
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * 添加订单
     *
     */
    private void setFlowOrder() {
        showDialog();
        LoginManager manager = new LoginManager(this);
        // Sends the selected amount and the simId from setFlowMessage, which is still null if that
        // request has not succeeded.
        manager.setFlowOrder("星河流量充值", simId, flow, "3","10", new ResultCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("code").equals("1")) {
                        // On success data holds the new order id, stored before the payment
                        // methods run because they read it from the field.
                        orderId = jsonObject.getString("data");

                        OrderBean bean = new OrderBean();
                        bean.setActivityState("FlowPay");
                        bean.setOrderId(orderId);
                        // Posts the order id with the state "FlowPay" to any subscribers of the
                        // default EventBus.
                        EventBus.getDefault().post(bean);

                        // With an isAlipay value other than "1" or "7" no payment starts.
                        if (isAlipay.equals("1")) {
                            payAlipay();
                        } else if (isAlipay.equals("7")) {
                            payWeixin();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, boolean isRequest) {

            }

            @Override
            public void onFinish() {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.set_layout_on, R.id.flow_pay_text, R.id.flow_pay_text_one,
            R.id.flow_pay_text_two, R.id.flow_pay_text_three, R.id.flow_pay_text_four,
            R.id.flow_pay_relative_alipay, R.id.flow_pay_relative_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on://返回
                finish();
                break;
            case R.id.flow_pay_text://充值
                // Only starts order creation; payment follows when the order request succeeds.
                setFlowOrder();
                break;
            case R.id.flow_pay_text_one://100

                // Each amount button stores its value and restyles the row.
                flow = "100";
                setFlow();
                break;
            case R.id.flow_pay_text_two://300

                flow = "300";
                setFlow();
                break;
            case R.id.flow_pay_text_three://500

                flow = "500";
                setFlow();
                break;
            case R.id.flow_pay_text_four://1000

                flow = "1000";
                setFlow();
                break;
            case R.id.flow_pay_relative_alipay://阿里

                // Channel buttons only change the selection; it takes effect when an order is
                // created.
                isAlipay = "1";
                setPayState();
                break;
            case R.id.flow_pay_relative_weixin://微信

                isAlipay = "7";
                setPayState();
                break;

        }
    }

    /**
     * 微信支付
     *
     */
    private void payWeixin() {
        LoginManager manager = new LoginManager(this);
        // The same payOrder request as payAlipay, with isAlipay ("7" here) choosing the channel;
        // the response data carries the fields the WeChat request needs.
        manager.payOrder(isAlipay, "5", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("code").equals("1")) {

                        PayReq req = new PayReq();
                        JSONObject jo = jsonObject.getJSONObject("data");
                        String appid = jo.getString("appid");
                        req.timeStamp = jo.getString("timestamp");
                        req.sign = jo.getString("sign");
                        req.nonceStr = jo.getString("noncestr");
                        req.partnerId = jo.getString("partnerid");
                        req.prepayId = jo.getString("prepayid");
                        req.packageValue = jo.getString("package");
                        req.appId = appid;

                        // A new API object is created for each payment and registered with the app
                        // id the server returned.
                        api = WXAPIFactory.createWXAPI(FlowPayActivity.this, null);
                        //将app_id注册到微信中
                        api.registerApp(appid);
                        //检测微信是否已安装
                        if (!api.isWXAppInstalled()) {
                            // Without WeChat installed, or with a version that lacks the pay API,
                            // the order stays unpaid and only a toast is shown.
                            ToastUtils.showShortToast(FlowPayActivity.this, "没有安装微信");
                            return;
                        }
                        //检测微信版本是否支持支付功能
                        if (!api.isWXAppSupportAPI()) {
                            ToastUtils.showShortToast(FlowPayActivity.this, "当前版本不支持支付功能");
                            return;
                        }
                        // Sends the request to WeChat; this class receives no result for it.
                        api.sendReq(req);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errorMsg, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 支付宝
     *
     */
    private void payAlipay() {
        LoginManager manager = new LoginManager(this);
        manager.payOrder(isAlipay, "5", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("code").equals("1")) {
                        // data is the order string passed straight to PayTask.
                        payInfo = jsonObject.getString("data");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(FlowPayActivity.this);
                                // PayTask.pay blocks until the user leaves the Alipay flow, so it
                                // runs on this new thread and not on the main thread; true lets
                                // the SDK show its loading view.
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result string goes back through the handler, which runs on
                                // the main thread where toasts and finish are allowed.
                                handler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Created as a field with the activity, so it handles messages on the main thread; it acts
     * only on SDK_PAY_FLAG.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string, and its status code decides which
                    // toast is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast(FlowPayActivity.this, "支付成功");
                        finish();
                    } else {
                        // "8000" keeps the screen open with a pending notice; every other status,
                        // null included, shows the failure toast.
                        if(TextUtils.equals(resultStatus, "8000")){

                            ToastUtils.showShortToast(FlowPayActivity.this, "支付结果确认中");
                        }else{

                            ToastUtils.showShortToast(FlowPayActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //设置支付方式
    private void setPayState() {
        // Only "1" and "7" change the icons; any other value leaves them as they were.
        if (isAlipay.equals("1")) {
            flowPayImageAlipaySele.setImageResource(R.mipmap.select);
            flowPayImageWeixinSele.setImageResource(R.mipmap.unselect);
        } else if (isAlipay.equals("7")) {
            flowPayImageAlipaySele.setImageResource(R.mipmap.unselect);
            flowPayImageWeixinSele.setImageResource(R.mipmap.select);
        }
    }

    //设置充值金额
    private void setFlow() {
        // Exactly one of the four buttons gets the yellow background and white text and the rest
        // get the default style; an unlisted value changes nothing.
        if (flow.equals("100")) {
            flowPayTextOne.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            flowPayTextTwo.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextThree.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextFour.setBackgroundResource(R.drawable.bg_flow_pay_z);

            flowPayTextOne.setTextColor(getResources().getColor(R.color.white));
            flowPayTextTwo.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextThree.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextFour.setTextColor(getResources().getColor(R.color.login_button_color));
        } else if (flow.equals("300")) {
            flowPayTextOne.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextTwo.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            flowPayTextThree.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextFour.setBackgroundResource(R.drawable.bg_flow_pay_z);

            flowPayTextOne.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextTwo.setTextColor(getResources().getColor(R.color.white));
            flowPayTextThree.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextFour.setTextColor(getResources().getColor(R.color.login_button_color));
        } else if (flow.equals("500")) {
            flowPayTextOne.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextTwo.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextThree.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            flowPayTextFour.setBackgroundResource(R.drawable.bg_flow_pay_z);

            flowPayTextOne.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextTwo.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextThree.setTextColor(getResources().getColor(R.color.white));
            flowPayTextFour.setTextColor(getResources().getColor(R.color.login_button_color));
        } else if (flow.equals("1000")) {
            flowPayTextOne.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextTwo.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextThree.setBackgroundResource(R.drawable.bg_flow_pay_z);
            flowPayTextFour.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);

            flowPayTextOne.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextTwo.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextThree.setTextColor(getResources().getColor(R.color.login_button_color));
            flowPayTextFour.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //显示dialog
    private void showDialog() {

        // Cancelling the previous dialog first means repeated taps on recharge leave no older
        // dialog on screen, and each onFinish dismisses whichever dialog is current.
        if (dialog != null) {

            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);

        dialog.show();
    }


    /**
     * Static hook that finishes the last instance recorded in init; it does nothing when none has
     * been created.
     */
    public static void setActivity(){

        if (flowPayActivity!=null){

            flowPayActivity.finish();
        }

    }

}
