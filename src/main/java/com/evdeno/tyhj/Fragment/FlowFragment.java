/*
 * Pull-to-refresh list of flow orders. Each resume triggers the refresh layout, and its listener
 * calls getFlow. The response is parsed into FlowOrderBean rows and copied into the list the
 * adapter already holds. setLinear then shows the empty-state panel when no rows are present.
 * Tapping fragment_jumps opens FlowPayActivity.
 */
package com.evdeno.tyhj.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.tyhj.Activity.Home.FlowPayActivity;
import com.evdeno.tyhj.Adapter.FlowAdapter;
import com.evdeno.tyhj.Bean.FlowOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowFragment extends BaseFragment {
    /**
     * This same ArrayList is handed to FlowAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<FlowOrderBean> list = new ArrayList<>();
    /**
     * Reassigned for each parsed row, so it only ever holds the last row built.
     */
    private FlowOrderBean bean;
    private FlowAdapter adapter;
    @BindView(R.id.hard_list_view)
    ListView hardListView;
    @BindView(R.id.hard_refresh)
    MaterialRefreshLayout hardRefresh;
    @BindView(R.id.fragment_jumps)
    TextView fragmentJumps;
    @BindView(R.id.fragment_linear)
    LinearLayout fragmentLinear;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hard_z, null, false);
        // Binding right after inflation makes the @BindView fields usable from onViewCreated
        // onward.
        ButterKnife.bind(this, view);
        fragName = "流量订单";

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, after binding, because the refresh started in onResume later
        // reaches setDataChange on it.
        adapter = new FlowAdapter(getActivity(), list);
        hardListView.setAdapter(adapter);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from FlowPayActivity reloads the list through
        // onRefresh and getFlow.
        hardRefresh.autoRefresh();
    }

    private void getFlow() {
        // Requests orders with the argument "5"; the result is handled later in the callback, not
        // inside this method.
        new LoginManager(getActivity()).setMyOrder("5", new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    LogUtils.error("=======getFlow======response==============" + response);
                    // Only code "1" replaces the rows; any other code leaves list exactly as it
                    // was.
                    if (code.equals("1")) {
                        // Parsed into a separate list first. If a later item throws JSONException,
                        // list keeps its previous rows and setDataChange is not reached.
                        ArrayList<FlowOrderBean> parsed = new ArrayList<>();
                        JSONArray arr = response.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jo = arr.getJSONObject(i);
                            bean = new FlowOrderBean();
                            bean.setSimData(jo.getString("simData"));
                            bean.setSimNo(jo.getString("simNo"));
                            bean.setPremium(jo.getString("premium"));
                            bean.setStatus(jo.getString("status"));
                            // A JSON null payTime stringifies as "null" and yields an empty time.
                            // Otherwise payTime is read as an object and its time field is copied,
                            // e.g. {"payTime":{"time":"123"}} gives "123".
                            if (jo.get("payTime") == null || jo.get("payTime").toString().equals("null")) {
                                bean.setTime("");
                            } else {
                                JSONObject joPay = jo.getJSONObject("payTime");
                                bean.setTime(joPay.getString("time"));
                            }
                            parsed.add(bean);
                        }
                        // Clearing and refilling keeps the adapter's reference valid; e.g. 3
                        // parsed rows replace however many rows were shown before.
                        list.clear();
                        list.addAll(parsed);
                        adapter.setDataChange(list);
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
                // Recomputes the empty-state panel from whatever list holds when the callback
                // reports completion.
                setLinear();
            }
        });
    }

    private void setListeners() {
        hardRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Only starts the request; the rows arrive later through getFlow's callback.
                getFlow();
                //1秒以后结束刷新
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1000 ms after the pull, so the spinner stops on a fixed delay
                        // however long the response takes.
                        hardRefresh.finishRefresh();
                    }
                }, 1000);
                /**
                 *
                 * 一定记得调用统一的结束方法
                 */
                hardRefresh.finishRefreshLoadMore();

            }

            @Override
            public void onfinish() {
            }
        });
    }

    @OnClick(R.id.fragment_jumps)
    public void onClick() {
        LogUtils.error("-------FlowFragment--------看看--------------");
        startActivity(new Intent(getActivity(), FlowPayActivity.class));
    }

    private void setLinear() {
        // With 0 rows the empty panel is shown, and with any rows it is hidden; fragmentJumps
        // visibility is not changed here.
        if (list != null && list.size() > 0) {
            fragmentLinear.setVisibility(View.GONE);
        } else {
            fragmentLinear.setVisibility(View.VISIBLE);
        }
    }
}
