/*
 * Lets the user pick a mortgage or an instalment loan, then sends them to the first missing step
 * before the chosen application screen. Both flow methods share the same gate: with an empty cid
 * in MyApplication.userInfo the login screen opens. Otherwise three completeness checks in
 * WebUtils decide whether basic info, contacts or job info must be filled first, in that order.
 * Only when all three are complete does the chosen screen start, with storeId and scanResult
 * forwarded from the launching intent.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.reqDto.Myinfo;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.WebUtils;

/**
 * 选择业务类型的Activity.
 *
 */

public class BorrowTypeActivity extends BaseActivity {

    private Myinfo myInfo;

    /**
     * Both are read from the launching intent in initData and forwarded unchanged; either is null
     * if the caller left that extra out.
     */
    private String storeId,scanResult;

    @BindView(R.id.title_tv_title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_type;
    }

    @Override
    protected void initView() {}

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        scanResult = getIntent().getStringExtra("scanResult");
        title.setText("选择业务类型");
    }

    /**
     * Example: a logged-in user with basic info filled but no contacts goes to NewContactActivity,
     * and job info is not checked until contacts are present.
     */
    private void gotoNstalmentFlow() {
        if (TextUtils.isEmpty(MyApplication.userInfo.cid)) {
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            if (!StringUtils.isEmpty(MyApplication.userInfo.cid)) {
                // myInfo is rebuilt on every tap, so each check reflects the current data rather
                // than an earlier result.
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
            }else {
                // Reached only when all three completeness flags are true.
                Intent intent = new Intent(this, NstalmentActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("scanResult", scanResult);
                startActivity(intent);
            }
        }
    }

    /**
     * Same gate as gotoNstalmentFlow; only the final screen differs, MortagageActivity.
     */
    private void gotoMortgageFlow() {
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
            }else {
                Intent intent = new Intent(this, MortagageActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("scanResult", scanResult);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.btn_mortgage, R.id.btn_nstalments})
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the default case can only be hit if another id is
        // added to @OnClick.
        switch (v.getId()){
            case R.id.btn_mortgage:
                gotoMortgageFlow();
                break;
            case R.id.btn_nstalments:
                gotoNstalmentFlow();
                break;
            default:

                break;
        }
    }
}
