/*
 * Shows one message from the intent extras (content text and formatted time) and runs two optional
 * server calls that the extras decide. When "isread" is "WDQ", setMessage marks the message read
 * and lowers the stored unread count. When "flage" is "true", getMessDetail fetches an order
 * behind a progress dialog and fills the shared bean field. The detail click then branches on the
 * same flag: "false" opens QuoteActivity for a result, and "true" opens InsurDetailActivity only
 * once bean is set. A RESULT_OK coming back from the quote screen is passed on to this screen's
 * caller.
 */
package com.evdeno.tyhj.Activity.Home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Insurance.QuoteActivity;
import com.evdeno.tyhj.Activity.Modify.InsurDetailActivity;
import com.evdeno.tyhj.Bean.InsurOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferMessageActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.offer_detail)
    TextView offerDetail;
    @BindView(R.id.offer_time)
    TextView offerTime;
    @BindView(R.id.offer_content)
    TextView offerContent;
    /**
     * Request code used to match QuoteActivity's reply in onActivityResult; both places must use
     * the same value.
     */
    private static final int RequestCode=51;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    private String id;
    private String relationId;
    private String isread;
    private String time;
    private String content;
    private InsurOrderBean bean;
    /**
     * The "" default is overwritten in init by getStringExtra, which gives null when the extra is
     * absent, so every later check tests for null first.
     */
    private String flage="";
    /**
     * Holds the progress dialog that is showing, if any; showDialog replaces it and onFinish
     * clears it.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offermess_z);
        ButterKnife.bind(this);
        activityName = "报价信息";
        init();
    }

    private void init() {
        // Sets the background to full opacity (255 of 255); the layout must give ll_parent a
        // background, or getBackground returns null.
        llParent.getBackground().setAlpha(255);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        relationId = intent.getStringExtra("relationId");
        isread = intent.getStringExtra("isread");
        time = intent.getStringExtra("time");
        content = intent.getStringExtra("content");
        flage=intent.getStringExtra("flage");
        offerContent.setText(content);
        // The "time" extra must be the decimal text of a long; a missing or non-numeric value
        // makes Long.valueOf throw before the screen is usable.
        long time1 = Long.valueOf(time);
        offerTime.setText( ContentUtil.getFormatedDateTimeTw(time1));
        LogUtils.error("================id===============" + id);
        LogUtils.error("================isread===============" + isread);
        // "isread" is compared by calling equals on it, so callers must always supply that extra.
        if (isread.equals("WDQ")) {
            setMessage();
        }
        // Only the exact string "true" starts the detail request; with "false", null or any other
        // value, bean stays null.
        if (flage!=null&&flage.equals("true")){
            getMessDetail();
        }

    }
    //根据relationId 获取详情
    private void getMessDetail() {
        LogUtils.error("==============getMessDetail=============");
        showDialog();
        // The result arrives asynchronously, so bean may still be null when the user taps the
        // detail view; the click handler checks for that.
        new LoginManager(this).setOrderDetail(relationId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a code of "1" builds a bean; any other code leaves bean as it was, and
                    // the UI is not told.
                    if (response.getString("code").equals("1")){
                        JSONObject jo=response.getJSONObject("data");
                        // bean is assigned before its fields are parsed, so a JSONException
                        // partway through leaves a partly filled bean that the detail click still
                        // passes on.
                        bean=new InsurOrderBean();
                        if (jo.has("id")){
                            bean.setId(jo.getString("id"));
                        }
                        if (jo.has("status")){
                            bean.setStatus(jo.getString("status"));
                        }
                        if (jo.has("companyName")){
                            bean.setCompanyName(jo.getString("companyName"));
                        }
                        if (jo.has("orderNo")){
                            bean.setOrderNo(jo.getString("orderNo"));
                        }
                        if (jo.has("premium")){//价格
                            bean.setPremium(jo.getString("premium"));
                        }
                        // Timestamps are nested objects whose "time" key holds the value, e.g.
                        // {"time": ...}; the string is stored as it is.
                        if (jo.has("createTime")) {//订单生成时间
                            JSONObject job = jo.getJSONObject("createTime");
                            if (job.has("time")) {
                                bean.setTime(job.getString("time"));
                            }
                        }
                        if (jo.has("effectiveDate")){//开始时间
                            Object effectiveDate=jo.get("effectiveDate");
                            String dataStr = effectiveDate + "";
                            // A JSON null is held as JSONObject.NULL, whose text is "null", so
                            // this test skips null or empty dates. Any other non-object value
                            // makes getJSONObject throw into the catch below.
                            if (effectiveDate!=null&&!(dataStr.equals("null"))&&!(dataStr.equals(""))){
                                JSONObject job = jo.getJSONObject("effectiveDate");
                                if (job.has("time")){
                                    bean.setStartTime(job.getString("time"));
                                }
                            }
                        }
                        if (jo.has("expireDate")){//结束时间
                            Object expireDate=jo.get("expireDate");
                            String dataStr = expireDate + "";
                            if (expireDate!=null&&!(dataStr.equals("null"))&&!(dataStr.equals(""))) {
                                JSONObject job = jo.getJSONObject("expireDate");
                                if (job.has("time")) {
                                    bean.setEndTime(job.getString("time"));
                                }
                            }
                        }
                        // additionalJson groups platform, pay time, car and address data; each
                        // nested key is copied only when present, so absent keys leave the bean's
                        // fields unset.
                        if (jo.has("additionalJson")){
                            JSONObject jobject= jo.getJSONObject("additionalJson");
                            if (jobject.has("platform")){
                                bean.setPlatform(jobject.getString("platform"));
                            }
                            if (jobject.has("payTime")){
                                bean.setPayTime(jobject.getString("payTime"));
                            }
                            if (jobject.has("car")){
                                JSONObject job=jobject.getJSONObject("car");
                                if(job.has("carno")){
                                    bean.setCarno(job.getString("carno"));
                                }
                                if (job.has("ownerName")){
                                    bean.setOwnerName(job.getString("ownerName"));
                                }
                                if (job.has("ownerIdNumber")){
                                    bean.setOwnerIdNumber(job.getString("ownerIdNumber"));
                                }
                            }
                            if (jobject.has("address")){
                                JSONObject job=jobject.getJSONObject("address");
                                if (job.has("name")){
                                    bean.setName(job.getString("name"));
                                }
                                if (job.has("mobilephone")){
                                    bean.setMobilephone(job.getString("mobilephone"));
                                }
                                if (job.has("provinceName")){
                                    bean.setProvinceName(job.getString("provinceName"));
                                }
                                if (job.has("cityName")){
                                    bean.setCityName(job.getString("cityName"));
                                }
                                if (job.has("countyName")){
                                    bean.setCountyName(job.getString("countyName"));
                                }
                                if (job.has("full")){
                                    bean.setFull(job.getString("full"));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the dialog is still dismissed through
                    // onFinish.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // The null check and reset keep the dialog from being dismissed twice and stop
                // showDialog from seeing a stale reference.
                if (dialog!=null){
                    dialog.dismiss();
                    dialog=null;
                }
            }
        });
    }

    //消息更新为已读状态
    private void setMessage() {
        LogUtils.error("==============setMessage=============");
        new LoginManager(this).setUpdateRead(id, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On success the locally stored unread count drops by one and never goes below
                    // zero. For example, 3 becomes 2, and 0 stays 0.
                    if (response.getString("code").equals("1")){//成功
                        int messageNumber=ShpUtils.getMessage(OfferMessageActivity.this);
                        if (messageNumber>0){
                            messageNumber--;
                            ShpUtils.saveMessage(OfferMessageActivity.this,messageNumber);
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

    @OnClick({R.id.set_layout_on, R.id.offer_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.offer_detail:
                // With "false" the quote screen opens for a result, so a confirmation there can
                // close this screen too, through onActivityResult.
                if (flage!=null&&flage.equals("false")) {//跳转报价详情
                    Intent intent = new Intent(OfferMessageActivity.this, QuoteActivity.class);
                    intent.putExtra("relationId", relationId);
                    startActivityForResult(intent,RequestCode);
                }else if(flage!=null&&flage.equals("true")){
                    // Before the detail response has arrived, or when it did not return code "1",
                    // the click does nothing.
                    if (bean!=null){
                        Intent intent=new Intent(OfferMessageActivity.this,InsurDetailActivity.class);
                        intent.putExtra("InsurOrderBean",bean);
                        startActivity(intent);
                    }

                }

                break;
        }
    }

    //加载dialog
    private Dialog showDialog() {
        // The previous dialog is cancelled before the field is replaced, so two progress dialogs
        // never stack and none is left showing without a reference.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
        return dialog;
    }

    //报价界面 确认后返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 51 is forwarded: this screen reports RESULT_OK to its
        // own caller and closes, so the confirmation moves up one more level.
        if (requestCode==RequestCode&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

}
