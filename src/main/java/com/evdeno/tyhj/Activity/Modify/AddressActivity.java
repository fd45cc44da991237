/*
 * Shows the user's saved addresses in a pull-to-refresh list, and in a selection mode returns one
 * picked address to the caller. Each load, delete or default change is a LoginManager request. Its
 * callback updates the shared list, re-sorts it by numeric status so status "0" comes first, and
 * pushes it to the adapter. Delete and default-change requests arrive as HandleAddressBean events
 * on the main thread, so the activity stays registered with EventBus from onCreate to onDestroy.
 * Selection mode is on when the starting intent carries requestCode 51 or addressChoose "buyBox".
 */
package com.evdeno.tyhj.Activity.Modify;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Adapter.AddressAdapter;
import com.evdeno.tyhj.Bean.HandleAddressBean;
import com.evdeno.tyhj.Bean.MyAddressBean;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的地址列表
 */

public class AddressActivity extends BaseActivity {
    /**
     * This is the same list instance handed to the adapter in onCreate; every callback changes it
     * in place and then passes it back through setDataChange.
     */
    private ArrayList<MyAddressBean> list = new ArrayList<>();
    private AddressAdapter adapter;
    private TextView addText;
    /**
     * Reused as the parse target in getMyAddress, where each loop pass assigns a fresh object so
     * list entries stay distinct.
     */
    private MyAddressBean bean;
    /**
     * Read from the "requestCode" extra, and 0 when that is absent; 51 turns on selection mode. It
     * is not the code used with startActivityForResult here, which is 17.
     */
    public int requestCode;
    /**
     * Value of the "addressChoose" extra, where "buyBox" also turns on selection mode. It becomes
     * null when the extra is missing, so every check tests for null first.
     */
    public String addressCho = "";

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.add_Linear_no)
    LinearLayout addLinearNo;
    @BindView(R.id.add_list_view)
    ListView addListView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the bound views up in it and
        // fails if one is absent.
        setContentView(R.layout.activity_address_z);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        activityName = "我的地址";

        // The footer holds the add button and sits after all rows, so its list position equals
        // list.size(), which the row click handler relies on.
        LinearLayout footLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.address_list_foot, null);
        addListView.addFooterView(footLayout);
        addText = (TextView) footLayout.findViewById(R.id.add_text_add);

        adapter = new AddressAdapter(this, list);
        addListView.setAdapter(adapter);



        // Either extra can turn on selection mode, so both are read; a missing bundle leaves
        // requestCode at 0.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            requestCode = bundle.getInt("requestCode", 0);
        }
        Intent intent = getIntent();
        if(intent!=null){
            //购房箱传递参数
            addressCho = intent.getStringExtra("addressChoose");
            // Only a non-empty value is passed on to the adapter.
            if(addressCho!=null && !addressCho.equals("")){
                adapter.setAddressStr(addressCho);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh.autoRefresh();

        // 事件监听的设置
        setListeners();
    }

    /**
     * Fetches all addresses and rebuilds the list. Only code "1" changes the list; any other code
     * leaves the old contents in place.
     */
    private void getMyAddress() {
        LoginManager loginManager = new LoginManager(this);
        loginManager.myAddress(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        // Cleared only after a successful code, so the previous rows stay on
                        // screen until a good response arrives.
                        list.clear();

                        JSONArray array = response.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            bean = new MyAddressBean();

                            JSONObject jo = array.getJSONObject(i);
                            // getString throws JSONException on a missing key, which aborts the
                            // parse: rows parsed so far stay in the list, but the sort and adapter
                            // update are skipped.
                            bean.setId(jo.getString("id"));
                            bean.setStatus(jo.getString("status"));
                            bean.setName(jo.getString("name"));
                            bean.setMobilephone(jo.getString("mobilephone"));
                            bean.setProvinceName(jo.getString("provinceName"));
                            bean.setCityName(jo.getString("cityName"));
                            bean.setCountyName(jo.getString("countyName"));
                            bean.setFull(jo.getString("full"));
                            list.add(bean);
                        }

                        // 对集合进行排序
                        Collections.sort(list, new Comparator<MyAddressBean>() {
                            @Override
                            public int compare(MyAddressBean lhs, MyAddressBean rhs) {
                                int lhsInt = Integer.valueOf(lhs.getStatus());
                                int rhsInt = Integer.valueOf(rhs.getStatus());
                                return lhsInt-rhsInt;
                            }
                        });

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
                initDate();
            }
        });
    }

    /**
    * 事件监听的设置
    * */
    private void setListeners() {
        // In selection mode the new-address screen is opened for result 17 with requestCode 34, so
        // the address created there can be passed straight back through onActivityResult;
        // otherwise it is just opened.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error("------------添加-------------");
                // This is the same test as in the row click handler: either trigger for selection
                // mode.
                if(requestCode==51 || (addressCho!=null && addressCho.equals("buyBox"))){

                    Intent intent = new Intent(AddressActivity.this, AddInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("requestCode", 34);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 17);
                }else {
                    Intent intent = new Intent(AddressActivity.this, AddInfoActivity.class);
                    startActivity(intent);
                }
            }
        });

        //设置上拉加载下来刷新监听
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getMyAddress();
                // The spinner is closed after a fixed 1000 ms delay, independent of when the
                // request started by getMyAddress completes.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.finishRefresh();
                    }
                }, 1000);
                refresh.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {
            }
        });

        // 设置ListView的点击
        addListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int parmaInt = position;
                int size = list.size();
                // A position equal to size is the footer row, which has no bean behind it.
                if(parmaInt==size){
                    return ;
                }
                // Outside selection mode a row tap does nothing.
                if(requestCode!=51 && (addressCho==null || !addressCho.equals("buyBox"))){
                    return ;
                }
                // Copies the fields, but not status, into a ShouhuoAddress, which the caller
                // receives in the "data" extra with RESULT_OK before this screen closes.
                MyAddressBean bean = list.get(position);
                ShouhuoAddress address = new ShouhuoAddress();
                address.setId(bean.getId());
                address.setCityName(bean.getCityName());
                address.setCountyName(bean.getCountyName());
                address.setFull(bean.getFull());
                address.setMobilephone(bean.getMobilephone());
                address.setName(bean.getName());
                address.setProvinceName(bean.getProvinceName());
                Intent intent = new Intent();
                intent.putExtra("data", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @OnClick({R.id.set_layout_on})
    public void onClick(View view){
        // set_layout_on is the only bound clickable view; tapping it closes the screen.
        switch (view.getId()){
            case R.id.set_layout_on:
                finish();
                break;
        }
    }

    // EvenTBus的协议
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(HandleAddressBean event) {
        // Any state other than "delete" or "fault" is only logged. The position indexes the list
        // in its current sorted order.
        String state = event.getState();
        final String id = event.getAddressId();
        final int position = event.getPosition();
        LogUtils.error("---------------state--------------"+state);
        if(state.equals("delete")){
            deleteAddress(id, position);
        }else if(state.equals("fault")){
            faultAddress(id, position);
        }
    }

    /**
     * 删除地址
     */
    private void deleteAddress(String id, final int position){
        LoginManager loginManager = new LoginManager(this);
        loginManager.deleteAddress(id, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("code").equals("1")){
                        list.remove(position);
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
                initDate();
            }
        });
    }

    /**
     * 默认地址的更改
     */
    private void faultAddress(final String id, final int position){
        LoginManager loginManager = new LoginManager(this);
        loginManager.faultAddress(id, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("code").equals("1")){
                            list.get(0).setStatus("1");
                            list.get(position).setStatus("0");
                            // 对集合进行排序
                            Collections.sort(list, new Comparator<MyAddressBean>() {
                                @Override
                                public int compare(MyAddressBean lhs, MyAddressBean rhs) {
                                    int lhsInt = Integer.valueOf(lhs.getStatus());
                                    int rhsInt = Integer.valueOf(rhs.getStatus());
                                    return lhsInt-rhsInt;
                                }
                            });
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
                initDate();
            }
        });
    }

    /**
     * Shows the no-address layout when the list is empty and hides it otherwise; every request's
     * onFinish calls it.
     */
    private void initDate() {
        if(list!=null && list.size()>0){
            // 隐藏没有数据的布局
            addLinearNo.setVisibility(View.GONE);
        }else{
            addLinearNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==17 && resultCode==RESULT_OK){
            //房箱中的添加地址，返回时，传回来的数据
            if(data!=null){
                // Forwards the new address to this screen's own caller and closes, so the caller
                // gets it as if it were picked from the list; a null data leaves this screen open.
                setResult(resultCode, data);
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
