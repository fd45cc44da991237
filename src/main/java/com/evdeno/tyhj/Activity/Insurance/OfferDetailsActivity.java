/*
 * Shows the details of one insurance quote. The screen reads a "relationId" extra, asks the
 * insurance request manager for that quote, and fills a header (company name and price), the
 * footer price and a list of coverage items from the response. Pull-to-refresh runs the same query
 * again. The response also supplies the order id, delivery address and car. The insure button
 * passes these to PayInsuredActivity, and when that screen returns RESULT_OK this one returns
 * RESULT_OK to its own caller and closes. premium, companyName, oderIds, shouhuo and car are
 * written only by the query callback and read by the click handler, so they hold null until a
 * successful response arrives.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.OfferDetailAdapter;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Bean.InsuranceBean;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.GsonUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价详情
 */
public class OfferDetailsActivity extends BaseActivity {

    /**
     * Title-bar views, assigned when ButterKnife.bind runs in onCreate and null before that call.
     */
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
    @BindView(R.id.rv_offer_detail)
    WrapRecyclerView rvOfferDetail;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.tv_foot_price)
    TextView tvFootprice;
    @BindView(R.id.tv_foot_insure)
    TextView tvInsure;
    /**
     * The adapter starts with an empty list, and each successful response replaces that list
     * through setList.
     */
    private OfferDetailAdapter adapter;
    private List<InsuranceBean> list;
    /**
     * Header views are looked up in the inflated header layout, not bound by ButterKnife, so they
     * exist only after init has run.
     */
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvHeadPrice;

    private String premium; // 总价格
    private String companyName; // 保险公司名字
    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * payment screen's result.
     */
    public static final int RequestCode = 85;
    /**
     * Order id taken from data.orders.id and forwarded under the key "oderIds".
     */
    private String oderIds;
    private ShouhuoAddress shouhuo;
    private CarBean car;
    private String relationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        activityName = "保险详情";
        // Must run before init, because init touches the bound title and list views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleMiddle.setText("保险详情");


        // With no extras, relationId stays null and no query is issued here.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            relationId = extras.getString("relationId");
            sxSelect(relationId);
        }
        refresh.autoRefresh();

        // The refresh layout is given as parent only for layout parameters; attachToRoot is false
        // because the view is added as a list header further down.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_offer_rc, refresh, false);
        ivIcon = ButterKnife.findById(headView, R.id.iv_head_icon);
        tvName = ButterKnife.findById(headView, R.id.tv_head_name);
        tvHeadPrice = ButterKnife.findById(headView, R.id.tv_head_price);

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                sxSelect(relationId);
            }
        });

        list = new ArrayList<>();
        adapter = new OfferDetailAdapter(this, list);

        rvOfferDetail.addHeaderView(headView);
        rvOfferDetail.setLayoutManager(new LinearLayoutManager(this));
        rvOfferDetail.setAdapter(adapter);
        rvOfferDetail.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Both views get debounced click listeners from the binding class, which call this method.
     */
    @OnClick({R.id.tv_foot_insure, R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_foot_insure:

                // Forwards whatever the last successful response stored; fields not yet filled are
                // sent as null.
                Intent intent = new Intent(this, PayInsuredActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("oderIds", oderIds);
                bundle.putParcelable("shouhuo", shouhuo);
                bundle.putParcelable("car", car);
                bundle.putString("companyName", companyName);
                bundle.putString("premium", premium);
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCode);
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    /**
     * 查询报价详情
     * @param relationId 报价列表id
     */
    public void sxSelect(String relationId) {
        // The request is asynchronous. onError does nothing, so a failed request leaves the
        // previous data on screen, and onFinish always stops the refresh spinner.
        RequestManager.getInsuranceManager(this).cxSelect(relationId, new ResultCallback() {
            @Override
            public void onError(String msg, boolean ifAddNullObj) {

            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A code of 1 means success; any other code shows the server "message" as a
                    // toast, if one is present.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject orders = data.getJSONObject("orders");

                        // The address is optional; if it is absent, shouhuo keeps the value from
                        // an earlier response.
                        if (data.has("address")){
                            JSONObject address = data.optJSONObject("address");
                            if (address != null && !"".equals(address) && !address.equals("null"))
                                shouhuo = GsonUtils.gsonToBean(address.toString(), ShouhuoAddress.class);
                        }

                        // getString and getJSONObject throw when a key is missing, which skips
                        // every later step; values assigned before that point, such as the header
                        // texts, stay updated.
                        premium = orders.getString("premium");
                        companyName = orders.getString("companyName");
                        tvName.setText(companyName);
                        tvHeadPrice.setText("¥ " + premium);

                        // Coverage items come from data.policy.additionalJsons, while the car
                        // comes from data.orders.additionalJson.car.
                        JSONArray additionalJsons = data.getJSONObject("policy").getJSONArray("additionalJsons");
                        oderIds = orders.getString("id");
                        JSONObject additionalJson = orders.getJSONObject("additionalJson");
                        JSONObject car = additionalJson.getJSONObject("car");
                        // Qualified with the class name because the local JSONObject named car
                        // hides the field.
                        OfferDetailsActivity.this.car = GsonUtils.gsonToBean(car.toString(), CarBean.class);

                        tvFootprice.setText("¥ " + premium);

                        // Replaces the field list with the parsed items and hands the new list to
                        // the adapter.
                        list = GsonUtils.gsonToList(additionalJsons.toString(), InsuranceBean.class);
                        adapter.setList(list);
                    } else {
                        if (jsonObject.has("message")){
                            ToastUtils.showShortToast(OfferDetailsActivity.this, jsonObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, so the screen keeps its earlier contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment result closes this screen and passes RESULT_OK up; any other
        // result leaves it open.
        if (requestCode == RequestCode && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
