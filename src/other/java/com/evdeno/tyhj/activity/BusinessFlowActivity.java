/*
 * Lists the business flows held in MyApplication.listFlow and starts ApplyInfoActivity for the
 * tapped flow. Each tap first runs checkUserInfoAndNavigate, which opens login or the first
 * incomplete info screen and sets infoRequired. The item handler reads that flag right after the
 * call and stops if such a screen was started. Otherwise the flow's id goes to ApplyInfoActivity
 * together with storeId, scanResult and recommendId from the launching intent.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.FlowInfoAdapter;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.reqDto.Myinfo;
import com.evdeno.tyhj.resDto.ListFlowDto;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.WebUtils;

/**
 * 业务流程页面.
 *
 */

public class BusinessFlowActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.title_tv_right)
    TextView title_right;

    @BindView(R.id.lists)
    ListView mListView;

    private FlowInfoAdapter flowAdapter;

    private String storeId, scanResult,recommendId;
    private Myinfo myInfo;
    /**
     * Written by checkUserInfoAndNavigate and read by the item click handler right after that
     * call; it is true whenever the user has been sent to another screen.
     */
    private boolean infoRequired;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_flow;
    }

    @Override
    protected void initView() {
        title.setText("选择业务类型");
    }

    @Override
    protected void initData() {
        // listFlow must be non-null here, since its list is read at once; the same object is
        // captured by the click handler.
        final ListFlowDto listFlow = MyApplication.listFlow;
        storeId = getIntent().getStringExtra("storeId");
        scanResult = getIntent().getStringExtra("scanResult");
        recommendId = getIntent().getStringExtra("recommendId");
        flowAdapter = new FlowInfoAdapter(this, listFlow.flowInfoList);
        mListView.setAdapter(flowAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 检测用户是否登录
                checkUserInfoAndNavigate();
                if (infoRequired) {
                    return;
                }

                Intent intent = new Intent(BusinessFlowActivity.this, ApplyInfoActivity.class);
                intent.putExtra("storeId", storeId);
                // position indexes the same flowInfoList the adapter shows, so item n maps to flow
                // n.
                intent.putExtra("flowId", listFlow.flowInfoList.get(position).flowId);
                intent.putExtra("scanResult", scanResult);
                intent.putExtra("recommendId", recommendId);
                startActivity(intent);

            }
        });
        // The back arrow is wired by hand because the binding class for this activity sets no
        // click listeners.
        findViewById(R.id.title_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * infoRequired starts true and only the final branch sets it false, so the login path and each
     * missing-info path leave it true; with cid set and all three checks complete it ends false,
     * and the caller opens ApplyInfoActivity.
     */
    private void checkUserInfoAndNavigate() {
        infoRequired = true;
        if (TextUtils.isEmpty(MyApplication.userInfo.cid)) {
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            if (!StringUtils.isEmpty(MyApplication.userInfo.cid)) {
                myInfo = new Myinfo();
                myInfo.isBasicInfoFull = !WebUtils.isBasicInfoMissing();
                myInfo.isJobInfoFull = !WebUtils.isJobInfoMissing();
                myInfo.isContactInfoFull = !WebUtils.isContactInfoMissing();
            }
            if (myInfo != null && !myInfo.isBasicInfoFull) {//检测个人基本信息是否已填
                startActivity(new Intent(this, BaseInfoActivity.class));
            } else if (myInfo != null && !myInfo.isContactInfoFull) {//检测联系人信息是否已填
                startActivity(new Intent(this, NewContactActivity.class));
            } else if (myInfo != null && !myInfo.isJobInfoFull) {//检测职业信息是否已填
                startActivity(new Intent(this, JobInfoActivity.class));
            } else {
                infoRequired = false;
            }
        }
    }
}
