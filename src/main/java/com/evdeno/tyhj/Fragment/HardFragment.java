/*
 * Pull-to-refresh list of hardware orders, wired like FlowFragment. Each resume triggers the
 * refresh layout, and its listener calls getHard. The response is parsed field by field into
 * HardOrderBean rows that replace the adapter's list in place. setLinear then toggles both the
 * empty-state panel and the fragment_jumps link. Each JSON key is copied only when present, so a
 * row with missing keys keeps HardOrderBean's own values for those fields.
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
import com.evdeno.tyhj.Activity.Home.SelectKindActivity;
import com.evdeno.tyhj.Adapter.HardAdapter;
import com.evdeno.tyhj.Bean.HardOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HardFragment extends BaseFragment {
    /**
     * Shared with HardAdapter; it is cleared and refilled in place, so the adapter keeps seeing
     * the same object.
     */
    private ArrayList<HardOrderBean> list = new ArrayList<>();
    /**
     * Holds only the most recently parsed row.
     */
    private HardOrderBean bean;
    @BindView(R.id.hard_list_view)
    ListView hardListView;
    @BindView(R.id.hard_refresh)
    MaterialRefreshLayout hardRefresh;
    private HardAdapter adapter;
    @BindView(R.id.fragment_jumps)
    TextView fragmentJumps;
    @BindView(R.id.fragment_linear)
    LinearLayout fragmentLinear;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as FlowFragment, so the ids bound here match those in that
        // layout.
        View view = inflater.inflate(R.layout.fragment_hard_z, null, false);
        ButterKnife.bind(this, view);
        fragName = "硬件订单";
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created after binding because the refresh started in onResume can reach
        // setDataChange.
        adapter = new HardAdapter(getActivity(), list);
        hardListView.setAdapter(adapter);
        setListeners();
    }

    /**
     * 获取硬件订单
     */
    private void getHard() {
        // Requests orders with the argument "4"; the response is handled later in the callback.
        new LoginManager(getActivity()).setMyOrder("4", new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Any code other than "1" leaves list and the adapter untouched.
                    if (code.equals("1")) {
                        // Parsed into a separate list first. If any item throws JSONException,
                        // list keeps its previous rows and setDataChange is skipped.
                        ArrayList<HardOrderBean> parsed = new ArrayList<>();
                        JSONArray arr = response.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jo = arr.getJSONObject(i);
                            bean = new HardOrderBean();
                            // has() is also true for a key holding JSON null, and getString then
                            // returns the text "null" instead of skipping the field.
                            if (jo.has("id")) {
                                bean.setId(jo.getString("id"));
                            }
                            if (jo.has("productName")) {
                                bean.setProductName(jo.getString("productName"));
                            }
                            if (jo.has("status")) {
                                bean.setStatus(jo.getString("status"));
                            }
                            if (jo.has("orderNo")) {
                                bean.setOrderNo(jo.getString("orderNo"));
                            }
                            if (jo.has("sendInvoice")) {
                                bean.setSendInvoice(jo.getString("sendInvoice"));
                            }
                            if (jo.has("invoiceHead")) {
                                bean.setInvoiceHead(jo.getString("invoiceHead"));
                            }
                            if (jo.has("premium")) {
                                bean.setPremium(jo.getString("premium"));
                            }

                            // When present, createTime must be an object; a string or JSON null
                            // there makes getJSONObject throw and ends the whole parse. Its time
                            // field becomes createTime, e.g. {"createTime":{"time":"42"}} gives
                            // "42".
                            if (jo.has("createTime")) {
                                JSONObject joCre = jo.getJSONObject("createTime");
                                if (joCre.has("time")) {
                                    bean.setCreateTime(joCre.getString("time"));
                                }
                            }

                            // Most display details sit one level down in additionalJson; without
                            // that key, platform, time, phone and address all keep their defaults.
                            if (jo.has("additionalJson")) {
                                JSONObject joDe = jo.getJSONObject("additionalJson");

                                if (joDe.has("platform")) {
                                    String platform = joDe.getString("platform");
                                    bean.setPlatform(platform);
                                }

                                // Unlike FlowFragment, payTime is read here as a plain string
                                // inside additionalJson, not as an object with a time field.
                                if (joDe.has("payTime")) {
                                    bean.setTime(joDe.getString("payTime"));
                                }
                                /*
                                电话
                                 */
                                if (joDe.has("member")) {
                                    // member is nested once more and must itself be an object;
                                    // only its mobilephone is taken.
                                    JSONObject joPeo = joDe.getJSONObject("member");
                                    if (joPeo.has("mobilephone")) {
                                        bean.setMobilephone(joPeo.getString("mobilephone"));
                                    }

                                }
                                if (joDe.has("address")) {
                                    // Address parts are copied one by one, so a partial address
                                    // with only cityName fills just that field.
                                    JSONObject joAdd = joDe.getJSONObject("address");
                                    if (joAdd.has("name")) {
                                        String name = joAdd.getString("name");
                                        bean.setName(name);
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
                            parsed.add(bean);
                        }
                        // Rows are swapped in only after every element has parsed; e.g. 5 parsed
                        // rows replace the previous list completely.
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
                // Recomputes empty-state visibility from whatever list holds when the callback
                // reports completion.
                setLinear();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from SelectKindActivity requests the list again.
        hardRefresh.autoRefresh();
    }

    private void setListeners() {
        hardRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Starts the request without waiting for its response.
                getHard();
                //1秒以后结束刷新
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fires 1000 ms after the pull, independent of when getHard's response
                        // arrives.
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
        // Opens SelectKindActivity; when the user comes back, onResume reloads this list.
        startActivity(new Intent(getActivity(), SelectKindActivity.class));
    }

    private void setLinear() {
        LogUtils.error("=============list.size()==============" + list.size());
        // With 0 rows both the empty panel and the fragment_jumps link are shown, and with 1 or
        // more both are hidden; FlowFragment's version never changes the link.
        if (list != null && list.size() > 0) {
            fragmentLinear.setVisibility(View.GONE);
            fragmentJumps.setVisibility(View.GONE);
        } else {
            fragmentLinear.setVisibility(View.VISIBLE);
            fragmentJumps.setVisibility(View.VISIBLE);
        }
    }
}
