/*
 * Shows the user's insurance orders in a pull-to-refresh list. Each onResume starts the refresh
 * layout, whose listener calls getInsur. getInsur requests orders through LoginManager, parses the
 * returned JSON array into InsurOrderBean objects and swaps them into the list the InsurAdapter
 * was built on. In the callback's onFinish, setLinear shows or hides the empty-state panel and its
 * jump link depending on whether that list holds any entries. Tapping the jump link opens
 * HomeActivity with RequestCode in the extras.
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
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Adapter.InsurAdapter;
import com.evdeno.tyhj.Bean.InsurOrderBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsurFragment extends BaseFragment {
    @BindView(R.id.fragment_jumps)
    TextView fragmentJumps;
    @BindView(R.id.fragment_linear)
    LinearLayout fragmentLinear;
    @BindView(R.id.hard_list_view)
    ListView hardListView;
    @BindView(R.id.hard_refresh)
    MaterialRefreshLayout hardRefresh;
    /**
     * Sent to HomeActivity under the "requestCode" extra key (0x30 is 48).
     */
    public final static int RequestCode = 0x30;
    /**
     * This is the same instance handed to InsurAdapter in onViewCreated. getInsur clears and
     * refills it in place rather than reassigning it, so the adapter and setLinear both read the
     * current orders.
     */
    private ArrayList<InsurOrderBean> list = new ArrayList<>();

    private InsurAdapter adapter;
    /**
     * Reassigned for every array element, so after a parse it holds the last order read.
     */
    private InsurOrderBean bean;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_hard_z,null,false);
        // Binding has to happen here, before onViewCreated and onResume touch the list view and
        // refresh layout.
        ButterKnife.bind(this, view);
        fragName = "保险订单";
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only after binding, over the shared list; an empty list shows no rows until the
        // first successful response.
        adapter = new InsurAdapter(getActivity(),list);
        hardListView.setAdapter(adapter);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the listener registered in setListeners reloads
        // the orders each time the screen becomes visible.
        hardRefresh.autoRefresh();
    }

    private void getInsur(){
        // A new LoginManager is built for every request from the current activity.
        final LoginManager manager = new LoginManager(getActivity());
        // The response is handled in onResponse; onFinish then runs setLinear to update the empty
        // state.
        manager.setMyOrder("6", new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If "code" is missing, getString throws, the catch below handles it, and the
                    // list keeps its previous orders.
                    String code  = response.getString("code");
                    LogUtils.error("=======getInsur======response=============="+response);
                    // Only a code of "1" replaces the list. Any other code leaves the old orders
                    // in place, and setLinear reflects them.
                    if(code.equals("1")){
                        // Parsed into a separate list first. If a JSONException is thrown mid-array,
                        // list keeps its previous entries and setDataChange is not reached.
                        ArrayList<InsurOrderBean> parsed = new ArrayList<>();
                        JSONArray arr = response.getJSONArray("data");
                        // An empty "data" array still reaches the clear below, so the list empties
                        // and setLinear shows the empty panel.
                        for (int i =0;i<arr.length();i++){
                            JSONObject jo = arr.getJSONObject(i);
                            bean = new InsurOrderBean();
                            // Every field is optional, and a missing key leaves the bean's default
                            // value. A present key with a non-string value is converted by
                            // getString.
                            if(jo.has("status")){
                                bean.setStatus(jo.getString("status"));
                            }
                            if(jo.has("id")){
                                bean.setId(jo.getString("id"));
                            }
                            if(jo.has("companyName")){
                                bean.setCompanyName(jo.getString("companyName"));
                            }
                            if(jo.has("orderNo")){
                                bean.setOrderNo(jo.getString("orderNo"));
                            }
                            if(jo.has("premium")){
                                bean.setPremium(jo.getString("premium"));
                            }
                            if(jo.has("createTime")){
                                // When createTime is present it must be an object; anything else
                                // makes getJSONObject throw and abandons the whole parse.
                                JSONObject joTime = jo.getJSONObject("createTime");
                                if(joTime.has("time")){
                                    bean.setTime(joTime.getString("time"));
                                }
                            }
                            if(jo.has("effectiveDate")){//生效时间
                                // The value is read generically first so a JSON null can be told
                                // apart from an object.
                                Object startTime = jo.get("effectiveDate");
                                String startStr = startTime.toString();
                                // For example, "effectiveDate": null gives startStr "null" and is
                                // skipped, while {"time": ...} has its time copied into startTime.
                                if(startTime!=null && !startStr.equals("null") && !startStr.equals("")){
                                    JSONObject joEff = jo.getJSONObject("effectiveDate");
                                    if(joEff.has("time")){
                                        bean.setStartTime(joEff.getString("time"));
                                    }
                                }
                            }
                            // Handled the same way as effectiveDate: null or empty values are
                            // skipped, and an object's "time" becomes the end time.
                            if(jo.has("expireDate")){//过期时间
                                Object endTime = jo.get("expireDate");
                                String endStr = endTime.toString();
                                if(endTime!=null && !endStr.equals("null") && !endStr.equals("")){
                                    JSONObject joExp = jo.getJSONObject("expireDate");
                                    if(joExp.has("time")){
                                        bean.setEndTime(joExp.getString("time"));
                                    }
                                }
                            }
                            // Holds nested "car" and "address" objects. Each one present must be a
                            // JSON object, or the parse is abandoned.
                            if(jo.has("additionalJson")){
                                JSONObject joJson = jo.getJSONObject("additionalJson");
                                if(joJson.has("platform")){
                                    bean.setPlatform(joJson.getString("platform"));
                                }
                                if(joJson.has("payTime")){
                                    bean.setPayTime(joJson.getString("payTime"));
                                }
                                if(joJson.has("car")){
                                    JSONObject joCar = joJson.getJSONObject("car");
                                    if(joCar.has("carno")){
                                        bean.setCarno(joCar.getString("carno"));
                                    }
                                    if(joCar.has("ownerName")){
                                        bean.setOwnerName(joCar.getString("ownerName"));
                                    }
                                    if(joCar.has("ownerIdNumber")){
                                        bean.setOwnerIdNumber(joCar.getString("ownerIdNumber"));
                                    }
                                }
                                if(joJson.has("address")){
                                    JSONObject joAdd = joJson.getJSONObject("address");
                                    if(joAdd.has("name")){
                                        bean.setName(joAdd.getString("name"));
                                    }
                                    if(joAdd.has("mobilephone")){
                                        bean.setMobilephone(joAdd.getString("mobilephone"));
                                    }
                                    if(joAdd.has("provinceName")){
                                        bean.setProvinceName(joAdd.getString("provinceName"));
                                    }
                                    if(joAdd.has("cityName")){
                                        bean.setCityName(joAdd.getString("cityName"));
                                    }
                                    if(joAdd.has("countyName")){
                                        bean.setCountyName(joAdd.getString("countyName"));
                                    }
                                    if(joAdd.has("full")){
                                        bean.setFull(joAdd.getString("full"));
                                    }
                                }
                            }
                            parsed.add(bean);
                        }
                        // This is reached only after every element parsed, so the visible list
                        // changes in a single step.
                        list.clear();
                        list.addAll(parsed);
                        // The adapter receives the same list instance it already holds.
                        adapter.setDataChange(list);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the user sees the previous list, and
                    // onFinish still runs setLinear.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                setLinear();
            }
        });
    }

    /**
     *
     * @Function:刷新事件
     */
    private void setListeners(){
        // Wires the pull gesture to a reload. The spinner is stopped on a timer rather than when
        // the response arrives.
        hardRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getInsur();
                // The refresh indicator stops after 1000 ms whether or not getInsur has answered
                // by then.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hardRefresh.finishRefresh();
                    }
                },1000);
                // Runs immediately in case a load-more state is active.
                hardRefresh.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {

            }
        });
    }

    @OnClick(R.id.fragment_jumps)
    public void onClick(){
        // Passes RequestCode in a Bundle so HomeActivity can read the "requestCode" extra.
        Intent intent = new Intent(getActivity(),HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode",RequestCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取到数据后台要执行的程序
     */
    private void setLinear() {
        // At least one order hides the empty panel and the jump link. Zero orders show both,
        // including after a failed or non-"1" response that left the list empty.
        if(list!=null && list.size()>0){
            fragmentLinear.setVisibility(View.GONE);
            fragmentJumps.setVisibility(View.GONE);
        }else{
            fragmentLinear.setVisibility(View.VISIBLE);
            fragmentJumps.setVisibility(View.VISIBLE);
        }
    }
}
