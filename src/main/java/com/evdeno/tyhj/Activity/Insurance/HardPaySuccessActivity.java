/*
 * Shows the payment success screen for an order and fills it from the server. onCreate sets the
 * layout, binds the views, sets activityName and the title, then initData reads the "orderId"
 * extra and calls LoginManager.setOrderDetail. The callback parses the reply into a new
 * HardOrderBean and into the name, money, orderNo and platform fields, then writes those to the
 * text views. onClick either closes the screen or opens HardDetailActivity with bean. bean stays
 * null until a reply with code "1" has been parsed.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Modify.HardDetailActivity;
import com.evdeno.tyhj.Bean.HardOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HardPaySuccessActivity extends BaseActivity {

    /**
     * Package-private so the binding class can assign these fields during ButterKnife.bind in
     * onCreate.
     */
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.insur_pay_name)
    TextView insurPayName;
    @BindView(R.id.insur_pay_state)
    TextView insurPayState;
    @BindView(R.id.insur_pay_money)
    TextView insurPayMoney;
    @BindView(R.id.insur_pay_number)
    TextView insurPayNumber;
    @BindView(R.id.insur_pay_detail)
    TextView insurPayDetail;
    @BindView(R.id.pay_title)
    TextView payTitle;
    /**
     * orderId comes from the launching intent. The other strings and bean are filled only by the
     * network callback, and each stays null when its key is absent from the reply.
     */
    private String orderId;
    private String name;
    private String money;
    private String orderNo;
    private HardOrderBean bean;
    private String platform;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insur_pay_success_z);
        // Must run before payTitle.setText below, because payTitle is null until binding assigns
        // it.
        ButterKnife.bind(this);
        activityName = "盒子支付成功";
        payTitle.setText("我们将尽快为您安排出货");
        // Runs last so every view is bound before the callback can write to it.
        initData();
    }

    private void initData() {
        // The value is null if the launching intent has no "orderId" extra, and it is passed on
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        LoginManager loginManager = new LoginManager(this);
        // onError and onFinish are empty, so a failed request leaves the screen showing only the
        // layout's texts and the title set above.
        loginManager.setOrderDetail(orderId, new ResultCallback(){

            @Override
            public void onError(String string, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply without "code" makes getString throw, which the catch below handles.
                    // Any code other than "1" leaves every view untouched.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        // A fresh bean is built for each reply. Every field is copied only when
                        // its key is present, so missing keys leave the bean's defaults.
                        bean = new HardOrderBean();
                        if (jo.has("id")){
                            bean.setId(jo.getString("id"));
                        }
                        if (jo.has("productName")){
                            bean.setProductName(jo.getString("productName"));
                        }
                        if (jo.has("status")){
                            bean.setStatus(jo.getString("status"));
                        }
                        if (jo.has("orderNo")){
                            orderNo = jo.getString("orderNo");
                            bean.setOrderNo(orderNo);
                        }
                        if (jo.has("sendInvoice")){
                            bean.setSendInvoice(jo.getString("sendInvoice"));
                        }
                        if (jo.has("invoiceHead")){
                            bean.setInvoiceHead(jo.getString("invoiceHead"));
                        }
                        if (jo.has("premium")){
                            money = jo.getString("premium");
                            bean.setPremium(money);
                        }
                        if (jo.has("createTime")){
                            // createTime is a nested object, and only its "time" member is kept.
                            JSONObject joCre = jo.getJSONObject("createTime");
                            if (joCre.has("time")){
                                bean.setCreateTime(joCre.getString("time"));
                            }
                        }
                        // additionalJson carries the payment platform and time, the member's phone
                        // number and the delivery address. Each of these is optional.
                        if (jo.has("additionalJson")){
                            JSONObject joDe = jo.getJSONObject("additionalJson");
                            if (joDe.has("platform")){
                                platform = joDe.getString("platform");
                                bean.setPlatform(platform);
                            }
                            if (joDe.has("payTime")){
                                bean.setTime(joDe.getString("payTime"));
                            }
                            if (joDe.has("member")){
                                JSONObject joPeo = joDe.getJSONObject("member");
                                if (joPeo.has("mobilephone")){
                                    bean.setMobilephone(joPeo.getString("mobilephone"));
                                }
                            }
                            if (joDe.has("address")){
                                JSONObject joAdd = joDe.getJSONObject("address");
                                if (joAdd.has("name")){
                                    // The name shown on screen is the address recipient's name,
                                    // not a field of the order itself.
                                    name = joAdd.getString("name");
                                    bean.setName(name);
                                }
                                if (joAdd.has("provinceName")){
                                    bean.setProvinceName(joAdd.getString("provinceName"));
                                }
                                if (joAdd.has("cityName")){
                                    bean.setCityName(joAdd.getString("cityName"));
                                }
                                if (joAdd.has("countyName")){
                                    bean.setCountyName(joAdd.getString("countyName"));
                                }
                                if (joAdd.has("full")){
                                    bean.setFull(joAdd.getString("full"));
                                }
                            }
                        }

                        // Any of these values can still be null. TextView.setText treats a null
                        // text as empty, so for example a reply with no "premium" leaves
                        // insurPayMoney blank.
                        insurPayName.setText(name);
                        insurPayMoney.setText(money);
                        insurPayNumber.setText(orderNo);
                        // The constant is compared first so a null platform does not throw.
                        // "ALIPAY" and "WEIXIN" each choose a label, and any other value leaves
                        // insurPayState as the layout set it.
                        if ("ALIPAY".equals(platform)){
                            insurPayState.setText("支付宝");
                        }else if ("WEIXIN".equals(platform)){
                            insurPayState.setText("微信");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reached through the binding's debouncing listeners on the two ids listed.
     */
    @OnClick({R.id.set_layout_on, R.id.insur_pay_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.insur_pay_detail:
               // Passes bean under "HardOrderBean", and it is null if no reply with code "1" has
               // been parsed yet. finish then removes this screen, so going back does not return
               // here.
               Intent intent =new Intent(HardPaySuccessActivity.this,HardDetailActivity.class);
                intent.putExtra("HardOrderBean",bean);
               startActivity(intent);
               finish();
            break;
        }
    }
}
