/*
 * Runs the box purchase screen: it loads the default shipping address, lets the user pick another
 * address, an invoice type and a payment channel, then places an order and pays for it. init reads
 * the amount from the "premium" extra and requests the default address. Each address source fills
 * the shared name, phone and address strings, which setView displays and payState uses to enable
 * the pay button. Placing an order saves the order id, then payAlipay or payWeixin fetches payment
 * data from the server. The Alipay result returns from a worker thread through handler, and the
 * static instance lets setActivity close the page from other classes.
 */
package com.evdeno.tyhj.Activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evdeno.tyhj.Activity.Insurance.HardPaySuccessActivity;
import com.evdeno.tyhj.Activity.Modify.AddressActivity;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.PayResult;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.ProgressDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyBoxActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.buy_box_relative_address)
    RelativeLayout buyBoxRelativeAddress;
    @BindView(R.id.buy_box_relative_invoice_no)
    RelativeLayout buyBoxRelativeInvoiceNo;
    @BindView(R.id.buy_box_image_no)
    ImageView buyBoxImageNo;
    @BindView(R.id.buy_box_relative_invoice_only)
    RelativeLayout buyBoxRelativeInvoiceOnly;
    @BindView(R.id.buy_box_image_one)
    ImageView buyBoxImageOne;
    @BindView(R.id.buy_box_relative_invoice_people)
    RelativeLayout buyBoxRelativeInvoicePeople;
    @BindView(R.id.buy_box_image_more)
    ImageView buyBoxImageMore;
    @BindView(R.id.buy_box_relative_alipay)
    RelativeLayout buyBoxRelativeAlipay;
    @BindView(R.id.buy_box_image_alipay_sele)
    ImageView buyBoxImageAlipaySele;
    @BindView(R.id.buy_box_relative_weixin)
    RelativeLayout buyBoxRelativeWeixin;
    @BindView(R.id.buy_box_image_weixin_sele)
    ImageView buyBoxImageWeixinSele;
    @BindView(R.id.flow_pay_text)
    TextView flowPayText;
    @BindView(R.id.flow_pay_number)
    TextView flowPayNumber;
    @BindView(R.id.buy_box_state)
    TextView buyBoxState;
    @BindView(R.id.buy_box_relative_message)
    RelativeLayout buyBoxRelativeMessage;
    @BindView(R.id.buy_box_relative_invoice)
    RelativeLayout buyBoxRelativeInvoice;
    @BindView(R.id.buy_box_name)
    TextView buyBoxName;
    @BindView(R.id.buy_box_phone)
    TextView buyBoxPhone;
    @BindView(R.id.buy_box_address)
    TextView buyBoxAddress;
    // 支付类型 1：支付宝  7：微信
    private String isAlipay = "1";
    // 1 不开发票，2 开普通发票，5 公司
    private String invoiceState = "1";
    // 发票抬头
    @BindView(R.id.buy_box_edit_invoice)
    EditText buyBoxEditInvoice;
    // 手机号
    private String phoneStr = "";
    // 地址
    private String addressStr = "";
    // 发票抬头
    private String invoiceStr = "";
    // 收货人姓名
    private String nameStr = "";
    // 订单id
    private String orderId = "";
    // 支付的金额
    private String premium;
    // 支付的商品
    private String productName = "天易盒子购买";
    /**
     * Only one progress dialog is kept: showDialog cancels the previous one before replacing it,
     * and the address and order callbacks dismiss it in onFinish.
     */
    private ProgressDialog dialog;
    // 微信
    private IWXAPI api;
    /**
     * Set in init so that setActivity can close the most recently created purchase page; it stays
     * null until a page has been created.
     */
    private static BuyBoxActivity buyBoxActivity;
    /**
     * addressId comes from the default-address response or the picked address and is sent with the
     * order; payInfo holds the Alipay order string that the worker thread reads.
     */
    private String status, payInfo, addressId;
    /**
     * Last address returned from AddressActivity; its fields overwrite those from the
     * default-address request.
     */
    ShouhuoAddress bean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buybox_z);
        // Views must be bound before init, because init immediately sets images, text and a
        // listener on bound views.
        ButterKnife.bind(this);
        activityName = "购买盒子";
        init();
    }

    private void init() {
        buyBoxActivity = this;

        premium = getIntent().getStringExtra("premium");
        // Both calls render the initial ticks (Alipay, no invoice); setInvoiceState also runs
        // payState, which greys out the pay button while addressStr is still empty.
        setPayState();
        setInvoiceState();
        flowPayNumber.setText(premium);
        // Every edit to the invoice title updates invoiceStr and re-checks whether the pay button
        // may be enabled.
        buyBoxEditInvoice.addTextChangedListener(textWatcher);

        // The default address arrives asynchronously, so the pay button stays disabled until the
        // callback fills addressStr.
        getMyAddress();

    }

    @OnClick({R.id.set_layout_on,
            R.id.buy_box_relative_address, R.id.buy_box_relative_invoice_no, R.id.buy_box_relative_invoice_only,
            R.id.buy_box_relative_invoice_people, R.id.buy_box_relative_alipay, R.id.buy_box_relative_weixin,
            R.id.flow_pay_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                this.finish();
                break;
            case R.id.buy_box_relative_address:
                // 收货地址
                Intent intentAdd = new Intent(this, AddressActivity.class);
                intentAdd.putExtra("addressChoose", "buyBox");
                // Request code 2 is the value onActivityResult checks before taking the chosen
                // address from the result.
                startActivityForResult(intentAdd, 2);
                break;
            case R.id.buy_box_relative_invoice_no:
                // 不开发票
                invoiceState = "1";
                // Re-rendering the ticks also re-runs payState, because choosing type "2" or "5"
                // makes a non-empty title necessary for paying.
                setInvoiceState();
                break;
            case R.id.buy_box_relative_invoice_only:
                // 普通发票
                invoiceState = "2";
                setInvoiceState();
                break;
            case R.id.buy_box_relative_invoice_people:
                // 公司
                invoiceState = "5";
                setInvoiceState();
                break;
            case R.id.buy_box_relative_alipay:
                // 支付宝
                isAlipay = "1";
                setPayState();
                break;
            case R.id.buy_box_relative_weixin:
                // 微信
                isAlipay = "7";
                setPayState();
                break;
            case R.id.flow_pay_text:
                // 下单
                setOrder();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned intent is handled for request code 2 whatever the resultCode is; a result
        // without data leaves the current address as it was.
        if (requestCode == 2 && data != null) {
            //返回修改的收货人地址页面
            bean = (ShouhuoAddress) data.getParcelableExtra("data");
            addressId = bean.getId();
            LogUtils.error("=============addressId===========" + addressId);
            buyBoxState.setVisibility(View.GONE);
            buyBoxRelativeMessage.setVisibility(View.VISIBLE);
            phoneStr = bean.getMobilephone();
            nameStr = bean.getName();
            // Province, city, county and the detailed part are joined without separators, in the
            // same way as the default-address path.
            addressStr = bean.getProvinceName() + bean.getCityName() + bean.getCountyName() + bean.getFull();
            // Refreshes the three text views and re-evaluates the pay button now that an address
            // exists.
            setView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取常用地址
     */
    private void getMyAddress() {
        showDialog();
        LoginManager manager = new LoginManager(this);
        manager.getFaultAdd(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Code "1" swaps the no-address prompt for the address block and fills the
                    // fields. Any other code shows the prompt and leaves addressStr empty, so the
                    // pay button stays disabled. A JSON error is only printed, and the views stay
                    // as they were.
                    if (code.equals("1")) {
                        buyBoxState.setVisibility(View.GONE);
                        buyBoxRelativeMessage.setVisibility(View.VISIBLE);
                        JSONObject jo = response.getJSONObject("data");
                        addressId = jo.getString("id");
                        phoneStr = jo.getString("mobilephone");
                        addressStr = jo.getString("provinceName") + jo.getString("cityName")
                                + jo.getString("countyName") + jo.getString("full");
                        nameStr = jo.getString("name");
                        setView();
                    } else {
                        // 获取常用地址失败
                        buyBoxState.setVisibility(View.VISIBLE);
                        buyBoxRelativeMessage.setVisibility(View.GONE);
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
                if (dialog != null) dialog.dismiss();

            }
        });
    }

    private void setView() {
        buyBoxName.setText(nameStr);
        buyBoxPhone.setText(phoneStr);
        buyBoxAddress.setText(addressStr);
        // Runs payState last so the button reflects the address that was just set.
        payState();
    }

    /**
     * 下单接口
     */
    private void setOrder() {
        LogUtils.error("==============addressId=================" + addressId);
        showDialog();
        LoginManager manager = new LoginManager(this);
        // Sends the address id, the invoice title, the invoice type, the amount from the intent
        // and the fixed product name. With code "1" the data field is the new order id; any other
        // code only leads to onFinish closing the dialog.
        manager.puyBox(addressId, invoiceStr, invoiceState, premium, productName, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        orderId = response.getString("data");

                        // 存一个值，你准备支付的是什么
                        ShpUtils.saveState(BuyBoxActivity.this, "BuyBox");
                        // 存订单号
                        ShpUtils.saveOrderId(BuyBoxActivity.this, orderId);

                        // The channel selected at the moment of ordering decides which payment
                        // request follows; both requests use the orderId saved just above.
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
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    /**
     * 微信支付
     */
    private void payWeixin() {
        LoginManager manager = new LoginManager(this);
        // Asks the server to prepare payment for orderId with channel "7". With code "1", the data
        // object supplies every field of the WeChat PayReq.
        manager.payOrder(isAlipay, "4", orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        PayReq req = new PayReq();
                        JSONObject jo = response.getJSONObject("data");
                        String appid = jo.getString("appid");
                        req.timeStamp = jo.getString("timestamp");
                        req.sign = jo.getString("sign");
                        req.nonceStr = jo.getString("noncestr");
                        req.partnerId = jo.getString("partnerid");
                        req.prepayId = jo.getString("prepayid");
                        req.packageValue = jo.getString("package");
                        req.appId = appid;
                        api = WXAPIFactory.createWXAPI(BuyBoxActivity.this, null);    //实例化
                        api.registerApp(appid);                                 //将应用的appid注册到微信
                        // The request is only sent when WeChat is installed and supports the API;
                        // otherwise a toast names the reason and nothing else happens.
                        if (!api.isWXAppInstalled()) {
                            ToastUtils.showShortToast(BuyBoxActivity.this, "没有安装微信");
                        } else if (!api.isWXAppSupportAPI()) {
                            ToastUtils.showShortToast(BuyBoxActivity.this, "当前版本不支持支付功能");
                        } else {
                            api.sendReq(req);                                       //调用微信支付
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
     * 支付宝支付
     */
    private void payAlipay() {
        LoginManager manager = new LoginManager(this);
        // Same server call as payWeixin but with channel "1"; here data is a plain string that is
        // handed to PayTask.
        manager.payOrder(isAlipay, "4", orderId, new ResultCallback() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");

                    if (code.equals("1")) {
                        payInfo = response.getString("data");
                        // PayTask.pay blocks until the user finishes paying, so it runs on a new
                        // thread and posts the raw result string to handler, which then updates
                        // the UI on the thread that created it.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(BuyBoxActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);

                                Message msg = new Message();
                                // The what tag lets handleMessage tell this result apart from
                                // other messages.
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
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
     * Any message whose what differs from this value falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 2;
    /**
     * Created as a field while the activity is being constructed, so it is tied to the main
     * thread's looper and may safely show toasts and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask; only resultStatus is
                    // used to choose the outcome.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast(BuyBoxActivity.this, "支付成功");
                        // 跳转支付成功界面
                        Intent intent = new Intent(BuyBoxActivity.this, HardPaySuccessActivity.class);
                        // The success page receives the same orderId that was saved, and finish
                        // keeps back navigation from returning to an order that has already been
                        // paid.
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast(BuyBoxActivity.this, "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showShortToast(BuyBoxActivity.this, "支付失败");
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
     * 输入发票抬头监听
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Reads the trimmed field text instead of s, so a title made only of spaces counts as
            // empty and keeps the pay button disabled.
            invoiceStr = buyBoxEditInvoice.getText().toString().trim();
            payState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 设置 支付框 高亮程度
     */
    private void payState() {
        // The pay button is enabled only when an address exists and either no invoice is wanted or
        // the title is non-empty. Example: address set, invoiceState "2" and title "" give a grey,
        // unclickable button; typing "A" makes invoiceStr length 1 and enables it.
        if (addressStr == null || addressStr.equals("")) {
            // 没有地址，不可点击
            flowPayText.setBackgroundResource(R.color.back_ground_color_tw);
            flowPayText.setClickable(false);
        } else {
            if (invoiceState.equals("1")) {
                // 不开发票
                flowPayText.setBackgroundResource(R.color.login_button_color);
                flowPayText.setClickable(true);
            } else {
                // 开发票
                if (invoiceStr.length() > 0) {
                    flowPayText.setBackgroundResource(R.color.login_button_color);
                    flowPayText.setClickable(true);
                } else {
                    flowPayText.setBackgroundResource(R.color.back_ground_color_tw);
                    flowPayText.setClickable(false);
                }
            }

        }
    }

    private void showDialog() {
        // Cancelling first keeps overlapping requests, such as the address load and an order, from
        // stacking dialogs or losing the reference to an open one.
        if (dialog != null) dialog.cancel();
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

    /**
     * 发票
     * 设置选中勾勾
     */
    private void setInvoiceState() {
        // Exactly one tick is shown, and the title row is visible only for types "2" and "5".
        // Switching back to "1" hides the row but keeps invoiceStr, which setOrder still sends.
        if (invoiceState.equals("1")) {
            // 1 不开发票，2 开普通发票，5 公司
            buyBoxImageNo.setImageResource(R.mipmap.invoice_click);
            buyBoxImageOne.setImageResource(R.mipmap.invoice_unclick);
            buyBoxImageMore.setImageResource(R.mipmap.invoice_unclick);
            buyBoxRelativeInvoice.setVisibility(View.GONE);
        } else if (invoiceState.equals("2")) {
            buyBoxImageNo.setImageResource(R.mipmap.invoice_unclick);
            buyBoxImageOne.setImageResource(R.mipmap.invoice_click);
            buyBoxImageMore.setImageResource(R.mipmap.invoice_unclick);
            buyBoxRelativeInvoice.setVisibility(View.VISIBLE);
        } else if (invoiceState.equals("5")) {
            buyBoxImageNo.setImageResource(R.mipmap.invoice_unclick);
            buyBoxImageOne.setImageResource(R.mipmap.invoice_unclick);
            buyBoxImageMore.setImageResource(R.mipmap.invoice_click);
            buyBoxRelativeInvoice.setVisibility(View.VISIBLE);
        }
        // Always re-checks the pay button, because the invoice type decides whether a title is
        // required.
        payState();
    }

    /**
     * 支付方式 点击勾勾
     */
    private void setPayState() {
        // Only swaps the tick images; the pay button does not depend on the payment channel.
        if (isAlipay.equals("1")) {
            buyBoxImageAlipaySele.setImageResource(R.mipmap.select);
            buyBoxImageWeixinSele.setImageResource(R.mipmap.unselect);
        } else if (isAlipay.equals("7")) {
            buyBoxImageAlipaySele.setImageResource(R.mipmap.unselect);
            buyBoxImageWeixinSele.setImageResource(R.mipmap.select);
        }
    }

    /**
     * Lets other classes close the purchase page through the static reference set in init; it does
     * nothing if no page was ever created.
     */
    public static void setActivity() {
        if (buyBoxActivity != null) {
            buyBoxActivity.finish();
        }
    }
}
