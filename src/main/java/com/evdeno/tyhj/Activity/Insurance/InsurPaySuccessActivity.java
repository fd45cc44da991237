/*
 * Shows the screen that follows an insurance payment. On creation it reads an order id from the
 * launching intent and fetches that order through LoginManager.setOrderDetail. It then copies the
 * response's data object into an InsurOrderBean and fills the name, amount, order-number and
 * payment-platform views. The name, money, orderNo and platform fields are written while the
 * response is parsed and read right afterwards to set the text views. Tapping the detail view
 * passes the bean to InsurDetailActivity, and tapping the set_layout_on layout just closes the
 * screen.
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
import com.evdeno.tyhj.Activity.Modify.InsurDetailActivity;
import com.evdeno.tyhj.Bean.InsurOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;

import org.json.JSONException;
import org.json.JSONObject;

public class InsurPaySuccessActivity extends BaseActivity {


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


    /**
     * Id read from the "orderId" intent extra; it is the only input sent to the order-detail
     * request.
     */
    private String orderId;
    /**
     * Built fresh inside each response that has code "1" and stays null until then; the detail
     * click puts whatever it holds into the intent.
     */
    private InsurOrderBean bean;
    /**
     * name, money, orderNo and platform are copied out of the response so the view-filling step
     * after parsing can use them; each keeps its previous value, initially null, when the response
     * lacks that key.
     */
    private String name;

    private String money;

    private String orderNo;

    private String platform;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insur_pay_success_z);
        // Must run after setContentView so the @BindView fields resolve against this layout;
        // initData then writes to those views.
        ButterKnife.bind(this);
        activityName = "保险支付成功";


        initData();

    }

    /**
     * Starts the order-detail request; results arrive only through the callback below, so the
     * views keep their layout defaults until a response is handled.
     */
    private void initData() {

        orderId = getIntent().getStringExtra("orderId");

        LoginManager manager = new LoginManager(this);

        manager.setOrderDetail(orderId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" is parsed; any other code leaves bean, the fields and the
                    // views unchanged. A missing "code" key makes getString throw JSONException,
                    // which lands in the catch below.
                    if (response.getString("code").equals("1")) {

                        JSONObject jo = response.getJSONObject("data");

                        bean = new InsurOrderBean();

                        // Each key is checked with has() first, so an absent key leaves that bean
                        // property unset instead of throwing.
                        if (jo.has("status")) {
                            bean.setStatus(jo.getString("status"));
                        }
                        if (jo.has("companyName")) {
                            bean.setCompanyName(jo.getString("companyName"));
                        }
                        if (jo.has("orderNo")) {
                            orderNo = jo.getString("orderNo");
                            bean.setOrderNo(orderNo);
                        }
                        if (jo.has("premium")) {
                            money = jo.getString("premium");
                            bean.setPremium(money);
                        }


                        if (jo.has("createTime")) {

                            // createTime is read as a nested object whose "time" member holds the
                            // value; a non-object value throws JSONException and skips the rest of
                            // parsing and every view update.
                            JSONObject joTime = jo.getJSONObject("createTime");

                            if (joTime.has("time")) {

                                bean.setTime(joTime.getString("time"));
                            }
                        }

                        if (jo.has("effectiveDate")) {


                            // The raw value is fetched first because the key can be present with a
                            // JSON null. JSONObject.NULL prints as "null", so for
                            // {"effectiveDate":null} the nested object read is skipped rather than
                            // throwing.
                            Object startTime = jo.get("effectiveDate");

                            String startStr = startTime.toString();

                            if (startTime != null && !startStr.equals("null") && !startStr.equals("")) {

                                JSONObject joEff = jo.getJSONObject("effectiveDate");

                                if (joEff.has("time")) {
                                    bean.setStartTime(joEff.getString("time"));
                                }
                            }
                        }

                        if (jo.has("expireDate")) {


                            // Same null-or-empty guard as effectiveDate, applied to expireDate.
                            Object endTime = jo.get("expireDate");

                            String endStr = endTime.toString();

                            if (endTime != null && !endStr.equals("null") && !endStr.equals("")) {

                                JSONObject joExp = jo.getJSONObject("expireDate");

                                if (joExp.has("time")) {
                                    bean.setEndTime(joExp.getString("time"));
                                }
                            }
                        }
                        // platform and payTime come from additionalJson. The car and address
                        // sub-objects only fill bean properties, except address.name, which also
                        // feeds the name view.
                        if (jo.has("additionalJson")) {
                            JSONObject joJson = jo.getJSONObject("additionalJson");
                            if (joJson.has("platform")) {
                                platform = joJson.getString("platform");
                                bean.setPlatform(platform);
                            }
                            if (joJson.has("payTime")) {
                                bean.setPayTime(joJson.getString("payTime"));
                            }
                            if (joJson.has("car")) {

                                JSONObject joCar = joJson.getJSONObject("car");

                                if (joCar.has("carno")) {
                                    bean.setCarno(joCar.getString("carno"));
                                }
                                if (joCar.has("ownerName")) {
                                    bean.setOwnerName(joCar.getString("ownerName"));
                                }
                                if (joCar.has("ownerIdNumber")) {
                                    bean.setOwnerIdNumber(joCar.getString("ownerIdNumber"));
                                }
                            }
                            if (joJson.has("address")) {
                                JSONObject joAdd = joJson.getJSONObject("address");
                                if (joAdd.has("name")) {
                                    name = joAdd.getString("name");
                                    bean.setName(name);
                                }
                                if (joAdd.has("mobilephone")) {
                                    bean.setMobilephone(joAdd.getString("mobilephone"));
                                }
                                if (joAdd.has("provinceName")) {
                                    bean.setProvinceName(joAdd.getString("provinceName"));
                                }
                                if (joAdd.has("cityName")) {
                                    bean.setCityName(joAdd.getString("cityName"));
                                }
                                if (joAdd.has("countyName")) {
                                    bean.setCountyName(joAdd.getString("countyName"));
                                }
                                if (joAdd.has("full")) {
                                    bean.setFull(joAdd.getString("full"));
                                }
                            }
                        }

                        // Reached only when every parse step above succeeded; an exception earlier
                        // skips all of these view updates.
                        insurPayName.setText(name);

                        insurPayMoney.setText(money);

                        insurPayNumber.setText(orderNo);

                        // Constant-first equals copes with a platform that is still null. Any
                        // value other than ALIPAY or WEIXIN leaves the state view as it was.
                        if ("ALIPAY".equals(platform)) {

                            insurPayState.setText("支付宝");
                        } else if ("WEIXIN".equals(platform)) {

                            insurPayState.setText("微信");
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
     * Both ids reach this method through the debouncing listeners set up in
     * InsurPaySuccessActivity_ViewBinding and are told apart by view id.
     */
    @OnClick({R.id.set_layout_on, R.id.insur_pay_detail})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.set_layout_on:

                finish();
                break;
            case R.id.insur_pay_detail:

                Intent intent = new Intent(InsurPaySuccessActivity.this, InsurDetailActivity.class);

                // Passes the parsed order under the "InsurOrderBean" key, so InsurOrderBean must
                // be a type putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("InsurOrderBean",bean);

                startActivity(intent);
                // The success screen closes after launching the detail, so going back from the
                // detail does not return here.
                finish();
                break;
        }
    }
}
