/*
 * Lists insurance quote messages fetched from the server and opens one in OfferMessageActivity
 * when tapped. Loading is driven by the refresh layout: onResume calls autoRefresh, whose listener
 * runs getInsurMess. That method empties list, requests the data, and then refills list or shows
 * the empty view. A tapped row's fields go to OfferMessageActivity as extras, and if that screen
 * returns RESULT_OK this activity passes the same result up and closes.
 */
package com.evdeno.tyhj.Activity.Home;

import android.content.Intent;
import android.os.Bundle;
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
import com.evdeno.tyhj.Adapter.InsurMessageAdapter;
import com.evdeno.tyhj.Bean.MessageBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车险报价
 */
public class InsurMessageActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.insur_message_list)
    ListView insurMessageList;
    @BindView(R.id.message_refresh)
    MaterialRefreshLayout messageRefresh;
    @BindView(R.id.fragment_linear)
    LinearLayout fragmentLinear;
    @BindView(R.id.fragment_jumps)
    TextView fragmentJumps;

    /**
     * Passed to the adapter in init and read by the item-click handler, which takes rows from it
     * by the clicked position.
     */
    private ArrayList<MessageBean> list = new ArrayList<>();
    private InsurMessageAdapter adapter;
    private MessageBean bean;
    /**
     * Sent with startActivityForResult and matched again in onActivityResult; any other request
     * code is ignored there.
     */
    private static final int RequestCode = 34;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurmessage_z);
        ButterKnife.bind(this);
        activityName="车险报价";
        init();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        messageRefresh.autoRefresh();
    }

    private void init() {
        adapter = new InsurMessageAdapter(InsurMessageActivity.this,list);
        insurMessageList.setAdapter(adapter);

    }

    private void getInsurMess() {
        // Emptied before the request is sent, and the adapter is told at once so it never
        // holds rows that list no longer has.
        list.clear();
        adapter.setDataChange(list);
        new LoginManager(InsurMessageActivity.this).getInsurOffer(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")){
                        JSONArray arr = response.getJSONArray("data");
                        // An empty data array shows fragmentLinear and hides the list; a non-empty
                        // one does the reverse after all rows are added.
                        if (arr.length()>0){
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jo = arr.getJSONObject(i);
                                bean = new MessageBean();
                                // flage is optional in a row and, when absent, the bean's flage is
                                // never set; every other key is required, and a missing one throws
                                // JSONException, which ends the loop with the rows parsed so far
                                // in list.
                                if (jo.has("flage")){
                                    bean.setFlage(jo.getString("flage"));
                                }
                                bean.setId(jo.getString("id"));
                                String con = jo.getString("content");
                                bean.setContent(con);
                                String str = jo.getString("title");
                                bean.setTitle(str);
                                bean.setIsread(jo.getString("isread"));
                                // The row's relationId is stored as the bean's createUserId and
                                // sent on under the key relationId when the row is tapped.
                                bean.setCreateUserId(jo.getString("relationId"));
                                // The time comes from a nested object: createTime holds its own
                                // time field.
                                String time = jo.getJSONObject("createTime").getString("time");
                                bean.setTime(time);
                                list.add(bean);
                            }
                            adapter.setDataChange(list);
                            fragmentLinear.setVisibility(View.GONE);
                            insurMessageList.setVisibility(View.VISIBLE);
                        }else {
                            fragmentLinear.setVisibility(View.VISIBLE);
                            insurMessageList.setVisibility(View.GONE);
                        }
                    }else {
                        String message = response.getString("message");
                        ToastUtils.showShortToast(InsurMessageActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {}

            @Override
            public void onFinish() {}
        });
    }

    @OnClick({R.id.set_layout_on, R.id.fragment_jumps})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
        }
    }
    private void setListeners() {
        messageRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getInsurMess();
                // The spinner is stopped after a fixed 1000 ms whatever the state of the request.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageRefresh.finishRefresh();
                    }
                }, 1000);
                messageRefresh.finishRefreshLoadMore();
            }
        });
        insurMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InsurMessageActivity.this, OfferMessageActivity.class);
                // Each extra is read from list at the tapped position, so list must still match
                // what the adapter shows.
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("relationId",list.get(position).getCreateUserId());
                intent.putExtra("isread",list.get(position).getIsread());
                intent.putExtra("content",list.get(position).getContent());
                intent.putExtra("time",list.get(position).getTime());
                intent.putExtra("flage",list.get(position).getFlage());
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK from the quote screen is passed on to whatever started this activity,
                // and this screen closes too.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
