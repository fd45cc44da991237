/*
 * Shows the quote for one insurance relation, choosing between a placeholder image and a
 * pull-to-refresh list based on the relationId extra from the starting Intent. With an id, init
 * starts the refresh animation and calls detail. The response to detail adds one
 * premium/companyName row to the list shared with the adapter, and its onFinish stops the
 * animation. notifyChange applies the showPlaceholder flag to the views, so setShowPlaceholder
 * changes nothing on screen until notifyChange runs. An OK result for RequestCode closes this
 * screen and passes OK to its caller.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evdeno.tyhj.Adapter.QutoteAdapter;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价界面
 */

public class QuoteActivity extends BaseActivity {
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
    @BindView(R.id.rv_insurance_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.iv_hw_quote)
    ImageView ivQute;
    private QutoteAdapter adapter;
    /**
     * Rows of string maps keyed premium and companyName; the adapter receives this same list
     * object, which detail later appends to.
     */
    private List<Map<String, String>> list;
    private String relationId;
    private boolean showPlaceholder = false;
    /**
     * Public constant that onActivityResult compares against the returned request code.
     */
    public static final int RequestCode = 68;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        activityName = "报价";
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        relationId = getIntent().getStringExtra("relationId");
        // A null or empty id leaves nothing to load, so only the placeholder shows; otherwise the
        // spinner starts and the request for that id goes out.
        if (relationId==null||relationId.equals("")){
            showPlaceholder = true;
        }else {
            showPlaceholder = false;
            refresh.autoRefresh();
            detail(relationId);
        }
        notifyChange();
        list = new ArrayList<>();
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("报价");
        ivTitleRight.setVisibility(View.INVISIBLE);
        adapter = new QutoteAdapter(this, list);
        // The adapter gets the same id, which is null or empty whenever the placeholder is shown.
        adapter.setRelationId(relationId);
        // A manual pull does not reload the quote; it only shows the animation and stops it 3000
        // ms later.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.finishRefresh();
                    }
                }, 3000);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());

    }

    @OnClick(R.id.iv_title_left)
    public void onClick() {
        finish();
    }
    /**
     * Only stores the flag; call notifyChange afterwards to update the views.
     */
    public void setShowPlaceholder(boolean showPlaceholder){
        this.showPlaceholder = showPlaceholder;
    }
    /**
     * A true showPlaceholder shows the placeholder image and hides the refresh layout with its
     * list; false does the reverse.
     */
    public void notifyChange(){
        if (showPlaceholder) {
            ivQute.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            ivQute.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    private void detail(String relationId) {
        RequestManager.getInsuranceManager(this).detail(relationId, new ResultCallback() {
            @Override
            public void onError(String message, boolean success) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A code of 1 means success: one row is appended and the adapter is given the
                    // list, so a single successful response leaves one entry. Any other code shows
                    // the server's message as a short toast, if the response has one.
                    if (response.getInt("code") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        Map<String, String> map = new HashMap<>();
                        map.put("premium", data.getString("premium"));
                        map.put("companyName", data.getString("companyName"));
                        list.add(map);
                        adapter.setList(list);
                    } else if (response.has("message")) {
                        ToastUtils.showShortToast(QuoteActivity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    // A missing key or a non-numeric code ends up here and is only logged, leaving
                    // the list unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Stops the animation that autoRefresh started in init, whether the request
                // succeeded or not.
                refresh.finishRefresh();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for RequestCode from the child screen is passed back to this screen's
        // caller, and this screen closes too.
        if (requestCode == RequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
