/*
 * Collects the payment choices for an insurance order and pays it through Alipay or WeChat. init
 * fills the screen from the launch extras: order id, premium, company, car and delivery address.
 * Taps on the rows change the shared state field and the address, and btnSelector decides again
 * after each change whether the pay button is active. Paying calls createOrder; on success it asks
 * payOrder for channel data and hands it to the Alipay SDK on a worker thread, with the result
 * coming back through handler, or to the WeChat API. The screen closes with RESULT_OK when a
 * stored pay flag, cleared in onCreate, reads true on resume.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Modify.AddressActivity;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.PayResult;
import com.evdeno.tyhj.Utils.PickArrayUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.ProgressDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInsuredActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_pay_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvName;
    @BindView(R.id.tv_pay_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_plate)
    TextView tvPlate;
    @BindView(R.id.tv_pay_person)
    TextView tvPerson;
    @BindView(R.id.tv_pay_type)
    TextView tvType;
    @BindView(R.id.et_pay_number)
    EditText etNumber;
    @BindView(R.id.et_pay_phone)
    EditText etPhone;
    @BindView(R.id.tv_pay_address)
    TextView tvAddress;
    @BindView(R.id.iv_pay_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_pay_weixin)
    ImageView ivWeiXin;
    @BindView(R.id.tv_pay_insure)
    TextView tvPayInsure;
    @BindView(R.id.ll_weixinpay)
    LinearLayout llWeixinpay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.ll_paper_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.ll_receive_parent)
    LinearLayout llReceiveParent;


    /**
     * Created anew for each WeChat payment and registered with the appid that the server returns.
     */
    private IWXAPI api;
    /**
     * The only entry the document-type picker offers, so the picker can show just this one value.
     */
    private String[] tpye = {"身份证"};
    /**
     * Kept so onKeyDown can close the picker on back; it stays null until the document-type row is
     * first tapped.
     */
    private PickArrayUtils pickAyrra;
    private String premium;
    private String companyName;
    /**
     * Progress dialog for createOrder. Each showDialog call replaces it, and the request's
     * onFinish dismisses it.
     */
    private Dialog dialog;
    /**
     * Read in init from the extra keyed "oderIds", and empty when that key is absent. It is sent
     * to tbCreate and payOrder and passed on to the success screen.
     */
    private String orderId;
    private CarBean car;
    /**
     * Delivery address. It comes from the launch extras or from AddressActivity's result, and its
     * id must be non-empty both to enable the pay button and to start paying.
     */
    private ShouhuoAddress shouhuo;
    private static final int ALIPAY = 1;
    private static final int WEIXIN = 2;
    /**
     * 0 means no channel is chosen; otherwise it holds ALIPAY or WEIXIN. The two pay rows toggle
     * it and createOrder branches on it.
     */
    private int state = 0;
    public static final int RequestCode = 51;
    /**
     * Holds the latest instance so setActivity can finish this screen from outside. Each onCreate
     * reassigns it, and nothing here clears it.
     */
    public static PayInsuredActivity activity;
    private boolean isPayFinish = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insured);
        ButterKnife.bind(this);
        activityName = "保险支付";
        init();
        // Clears the stored pay flag so that a true value left from an earlier payment cannot
        // close this screen on its first onResume, which always follows onCreate.
        ShpUtils.setPayState(this, false);
        activity = this;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the screen comes back to the front. Once the stored flag is true, the
        // caller gets RESULT_OK and the screen closes.
        isPayFinish = ShpUtils.getPayState(this);
        if (isPayFinish) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void init() {
        tvTitleMiddle.setText("支付");
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.INVISIBLE);
        Bundle bundle = getIntent().getExtras();
        llReceiveParent.setVisibility(View.GONE);
        // The ID field is read-only, so its only text is the car owner's ID set below, which the
        // pay check validates.
        etNumber.setFocusable(false);
        etNumber.setEnabled(false);
        if (bundle != null) {
            orderId = bundle.getString("oderIds", "");
            premium = bundle.getString("premium");
            companyName = bundle.getString("companyName");
            shouhuo = bundle.getParcelable("shouhuo");
            car = bundle.getParcelable("car");
        }
        // state is still 0 here, so the btnSelector runs set off by the setText calls below also
        // leave the button inactive.
        tvPayInsure.setClickable(false);
        // Registered before the setText calls so that filling these fields runs btnSelector. The
        // watcher already exists because field initializers run before onCreate.
        etNumber.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        tvPrice.setText("¥ " + premium);
        tvName.setText(companyName);
        if (car != null) {
            tvPerson.setText(car.getOwnerName());
            tvPlate.setText(car.getCarno());
            etNumber.setText(car.getOwnerIdNumber());
        }
        if (shouhuo != null) {
            llReceiveParent.setVisibility(View.VISIBLE);
            tvAddress.setText(shouhuo.getProvinceName() + shouhuo.getCityName() + shouhuo.getFull());
            tvAddress.setTextColor(getResources().getColor(R.color.text_color));
            etPhone.setText(shouhuo.getMobilephone());
            tvReceiveName.setText(shouhuo.getName());
            tvReceivePhone.setText(shouhuo.getMobilephone());
        }
    }


    @OnClick({R.id.iv_title_left, R.id.tv_pay_insure, R.id.ll_paper_parent, R.id.ll_weixinpay, R.id.ll_alipay, R.id.ll_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_paper_parent:
                // A new picker is built on each tap. Choosing an entry only updates tvType; the
                // choice is not sent with the order.
                pickAyrra = new PickArrayUtils(this).setTitle("证件类型").setList(tpye)
                        .setSureListener(new PickArrayUtils.onSureListener() {
                            @Override
                            public void onSureClick(String msg) {
                                tvType.setText(msg);
                            }
                        }).show();
                break;
            case R.id.ll_receive:
                Intent intent = new Intent(this, AddressActivity.class);
                Bundle bundle = new Bundle();
                // The same code goes into the extras and into startActivityForResult.
                // onActivityResult takes the returned address only for this code together with
                // RESULT_OK.
                bundle.putInt("requestCode", RequestCode);
                intent.putExtra("addressChoose", "buyBox");
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCode);
                break;
            case R.id.ll_alipay:
                // Tapping an unselected channel selects it and clears the other icon; tapping it
                // again sets state back to 0. For example: 0, tap Alipay gives 1, tap WeChat gives
                // 2, tap WeChat again gives 0.
                if (state != ALIPAY) {
                    state = ALIPAY;
                    ivAlipay.setImageResource(R.mipmap.select);
                    ivWeiXin.setImageResource(R.mipmap.unselect);
                } else {
                    ivAlipay.setImageResource(R.mipmap.unselect);
                    state = 0;
                }
                btnSelector();
                break;
            case R.id.ll_weixinpay:
                if (state != WEIXIN) {
                    state = WEIXIN;
                    ivWeiXin.setImageResource(R.mipmap.select);
                    ivAlipay.setImageResource(R.mipmap.unselect);
                } else {
                    ivWeiXin.setImageResource(R.mipmap.unselect);
                    state = 0;
                }
                btnSelector();
                break;
            case R.id.tv_pay_insure:
                String idCar = etNumber.getText().toString().trim();
                // Taken together, the two tests pass only for 18 or more characters after
                // trimming. An 18-character ID goes on; a 17-character one shows the error toast.
                if (idCar.length() >= 16 && idCar.length() >= 18) {
                    // Repeats btnSelector's address rule, because tbCreate needs the address id.
                    if (shouhuo == null || shouhuo.getId().equals("")) {
                        ToastUtils.showShortToast(this, "请输入收货地址");
                        return;
                    }
                    createOrder("", idCar);
                } else {
                    ToastUtils.showShortToast(this, "您输入的身份证号码有误，请重新输入");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && pickAyrra != null && pickAyrra.isShowing()) {
            pickAyrra.dismiss();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Creates the order on the server, then, on code 1, starts payment with the selected channel;
     * JSON errors are only logged.
     */
    private void createOrder(String phone, String idCard) {
        showDialog();
        // Sends the address id, the order id, the phone (always empty from onClick) and the ID
        // number. onError does nothing, so a failed request only closes the dialog.
        RequestManager.getInsuranceManager(this).tbCreate(shouhuo.getId(), orderId, phone, idCard, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {

                        // Only the WeChat branch stores the order id and the "BuyInsured" marker
                        // through ShpUtils before leaving the app.
                        if (state == WEIXIN) {
                            ShpUtils.saveOrderId(PayInsuredActivity.this, orderId);
                            ShpUtils.saveState(PayInsuredActivity.this, "BuyInsured");
                            payWeixin();
                        } else if (state == ALIPAY) {
                            payAlipay();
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void showDialog() {
        // Cancels a previous dialog that is still open, so only the newest one is held and later
        // dismissed.
        if (dialog != null)
            dialog.cancel();
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

    private void payWeixin() {
        LoginManager manager = new LoginManager(this);
        manager.payOrder("7", "6", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The code is compared here as the string "1", while createOrder reads it as
                    // an int.
                    if (response.getString("code").equals("1")) {
                        PayReq req = new PayReq();
                        // Each data key is copied into the PayReq. A missing key throws
                        // JSONException, which is only logged, so no request is sent.
                        JSONObject jo = response.getJSONObject("data");
                        String appid = jo.getString("appid");
                        req.timeStamp = jo.getString("timestamp");
                        req.sign = jo.getString("sign");
                        req.nonceStr = jo.getString("noncestr");
                        req.partnerId = jo.getString("partnerid");
                        req.prepayId = jo.getString("prepayid");
                        req.packageValue = jo.getString("package");
                        req.appId = appid;
                        // Registers the appid taken from the response, then checks that WeChat is
                        // installed and supports the payment API before sending.
                        api = WXAPIFactory.createWXAPI(PayInsuredActivity.this, null);
                        api.registerApp(appid);
                        if (!api.isWXAppInstalled()) {
                            ToastUtils.showShortToast(PayInsuredActivity.this,"没有安装微信");
                        } else if (!api.isWXAppSupportAPI()) {
                            ToastUtils.showShortToast(PayInsuredActivity.this,"当前版本不支持支付功能");
                        } else {
                            // This method receives no payment result. After it, only onResume's
                            // stored-flag check in this class closes the screen.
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

    private void payAlipay() {
        LoginManager manager = new LoginManager(this);
        manager.payOrder("", "6", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        // On code 1, data is one string holding the whole order info for the
                        // Alipay SDK.
                        final String payInfo = response.getString("data");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayInsuredActivity.this);
                                // pay blocks until the Alipay flow ends, which is why it runs on
                                // payThread; true asks the SDK to show its loading indicator.
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The raw result string goes back to the main thread, where the
                                // toasts and the activity start in handler run.
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                // Replaces any address from the launch extras. The code expects the "data" extra
                // to be present whenever data is not null.
                shouhuo = data.getParcelableExtra("data");
                tvAddress.setText(shouhuo.getProvinceName() + shouhuo.getCityName() + shouhuo.getFull());
                tvAddress.setTextColor(getResources().getColor(R.color.text_color));
                llReceiveParent.setVisibility(View.VISIBLE);
                tvReceiveName.setText(shouhuo.getName());
                tvReceivePhone.setText(shouhuo.getMobilephone());
                // Checks the button again, since the address id is one of its conditions.
                btnSelector();
            }
        }
    }

    /**
     * Shared by the ID and phone fields. Only afterTextChanged acts, running btnSelector again
     * after each edit.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnSelector();
        }
    };
    private static final int SDK_PAY_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast(PayInsuredActivity.this, "支付成功");
                        // On success the order id is passed to the success screen and this screen
                        // closes, so back does not return to payment.
                        Intent intent = new Intent(PayInsuredActivity.this, InsurPaySuccessActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast(PayInsuredActivity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShortToast(PayInsuredActivity.this, "支付失败");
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
     * Finishes the instance stored by the most recent onCreate, if there is one.
     */
    public static void setActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    private void btnSelector(){
        String num = etNumber.getText().toString().trim();
        // The button is active only when the ID is non-empty, a channel is chosen and the address
        // has a non-empty id. For example, an ID with WeChat chosen but no address stays grey and
        // unclickable. Both branches set the same text colour.
        if ("".equals(num) || state == 0 || shouhuo==null||shouhuo.getId().equals("")) {
            tvPayInsure.setClickable(false);
            tvPayInsure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
            tvPayInsure.setTextColor(getResources().getColor(R.color.back_ground_w));
        } else {
            tvPayInsure.setClickable(true);
            tvPayInsure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            tvPayInsure.setTextColor(getResources().getColor(R.color.back_ground_w));
        }
    }
}
