/*
 * Sends a user who taps the scan area on to scanning, or first to whatever step is still missing.
 * Taps on ll_scan go to navigateToScan. Without a cid it opens login. Otherwise it opens the first
 * incomplete profile form, or asks for the camera permission and then starts ScanActivity. The
 * permission answer comes back through onRequestPermissionsResult, which starts the scan only when
 * access was granted.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.BaseInfoActivity;
import com.evdeno.tyhj.activity.JobInfoActivity;
import com.evdeno.tyhj.activity.LoginActivity;
import com.evdeno.tyhj.activity.NewContactActivity;
import com.evdeno.tyhj.activity.ScanActivity;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.reqDto.Myinfo;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.WebUtils;
import com.evdeno.tyhj.utils.ToastUtils2;

public class CarFinacnceNoLoanFragment extends BaseFragment {
    @BindView(R.id.ll_scan)
    LinearLayout iv_scan;
    @BindView(R.id.ll_mortgage)
    LinearLayout ll_mortgage;
    @BindView(R.id.ll_nstalments)
    LinearLayout ll_nstalments;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Rebuilt on each scan attempt once the cid passes StringUtils.isBlank. If it does not, the
     * routing below sees the earlier Myinfo, or null, which skips straight to the camera step.
     */
    private Myinfo myInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_finance_no;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
    }
    /**
     * Runs the checks in a fixed order: login, then basic info, contact info, job info, and last
     * the camera permission. Only one screen is opened per tap.
     */
    private void navigateToScan() {
        if (TextUtils.isEmpty(MyApplication.userInfo.cid)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (!StringUtils.isBlank(MyApplication.userInfo.cid)) {
                myInfo = new Myinfo();
                // Each flag is the negation of the matching WebUtils "incomplete" check, so true
                // means that section is filled.
                myInfo.isBasicInfoFull = !WebUtils.isBasicInfoIncomplete();
                myInfo.isJobInfoFull = !WebUtils.isJobInfoIncomplete();
                myInfo.isContactInfoFull = !WebUtils.isContactInfoIncomplete();
            }
            // The first missing section wins. For example, with basic info complete but both
            // contact and job info missing, NewContactActivity opens and JobInfoActivity waits for
            // a later tap.
            if (myInfo != null && !myInfo.isBasicInfoFull) {
                startActivity(new Intent(getActivity(), BaseInfoActivity.class));

            } else if (myInfo != null && !myInfo.isContactInfoFull) {
                startActivity(new Intent(getActivity(), NewContactActivity.class));
            } else if (myInfo != null && !myInfo.isJobInfoFull) {
                startActivity(new Intent(getActivity(), JobInfoActivity.class));
            } else {
                // 扫码前需要相机权限，结果在onRequestPermissionsResult中处理
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The request code 101 must match the value tested in
                    // onRequestPermissionsResult, or the grant will never start the scan.
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 101);
                } else {

                    startActivity(new Intent(context, ScanActivity.class));
                }

            }
        }

    }

    @OnClick({R.id.ll_scan,R.id.btn_nstalments,R.id.btn_mortgage})
    public void onClick(View view) {

        // The binding also routes btn_mortgage and btn_nstalments here, but only ll_scan has a
        // case, so their ids match nothing.
        switch (view.getId()) {
            case R.id.ll_scan:
                navigateToScan();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes pass through untouched. An empty grantResults array is treated the
        // same as a denial.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(context, ScanActivity.class));
            } else {
                ToastUtils2.show(getActivity(), "权限被拒绝");
            }
        }
    }
}
