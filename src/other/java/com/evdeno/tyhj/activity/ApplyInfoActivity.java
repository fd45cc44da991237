/*
 * Collects a loan request (expected amount, term, chosen car) plus store, flow and recommender ids
 * from the launching intent, and submits it encrypted. initData reads the intent, onClick handles
 * the four clickable views, and submitApply validates, serialises with Gson, encrypts with
 * CryptoUtils and calls submitFlowApply. On success, checkLoanAndNavigate fetches the borrow list
 * and falls back to fetchBorrowAndNavigate when it is null or empty. Both paths share
 * progressDialog, set MyApplication.currentBorrow, open MainActivity with tab "2", finish this
 * screen, and hand the new borrow state to CarFinanceFragment.borrowStateObserver.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import b.c_2;
import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.fragment.CarFinanceFragment;
import com.evdeno.tyhj.reqDto.FlowApplyDto;
import com.evdeno.tyhj.resDto.BorrowDto;
import com.evdeno.tyhj.utils.DeviceUtils;
import com.evdeno.tyhj.utils.WebUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.google.gson.Gson;

import java.util.List;

public class ApplyInfoActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.title_tv_right)
    TextView title_right;
    @BindView(R.id.tv_car_ser_lable)
    TextView tv_car_ser_lable;
    @BindView(R.id.cb_is_know)
    CheckBox cb_protocol;
    @BindView(R.id.et_expect_amount)
    EditText et_expect_amount;//期望额度
    @BindView(R.id.et_expect_month)
    EditText et_expect_month;//期望月份
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Matched in onActivityResult to recognise the reply from CarListActivity.
     */
    private final int carRequestCode = 101;// 车辆型号请求码
    private final String tabIndex = "2";
    /**
     * storeId, flowId and recommendId are copied from the intent in initData and passed unchanged
     * into FlowApplyDto. A missing or empty storeId blocks submission.
     */
    private String storeId;
    private String flowId;
    private String recommendId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_info;
    }

    @Override
    protected void initView() {
        title.setText("借款信息");
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        flowId = getIntent().getStringExtra("flowId");
        recommendId = getIntent().getStringExtra("recommendId");
        // If scanResult contains "desc=", only the text after it is shown. For example,
        // "abc?desc=X12" splits into "abc?" and "X12", so et_code shows "X12". Limit -1 keeps
        // trailing empty strings, so "abc desc=" still has index 1 and shows "". With two "desc="
        // markers, only the text between the first and the second is kept.
        String scanResult = getIntent().getStringExtra("scanResult");
        if(!TextUtils.isEmpty(scanResult) && scanResult.contains("desc=")){
            String desc = scanResult.split("desc=", -1)[1];
            et_code.setText(desc);
        }else{
            // Any other value is shown as it is, which includes null or empty when the extra is
            // absent.
            et_code.setText(scanResult);
        }
        et_code.setTextColor(getResources().getColor(R.color.main_tab_text)); // 设置字体颜色

    }

    @OnClick({R.id.title_iv_back, R.id.btn_next, R.id.tv_car_ser_lable,R.id.tv_protocol})
    public void onClick(View view) {
        // Each id handled here must also appear in @OnClick, because the binding attaches
        // listeners only to those views.
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.btn_next:
                submitApply();//提交申请
                break;
            case R.id.tv_protocol:
                // Opens the borrow agreement page under ApiClient.BASE_URL, which the user is
                // asked to accept via cb_protocol.
                WebUtils.openWeb(this, ApiClient.BASE_URL + "/client/agreement/borrow", "安行宝借款协议");
                break;
            case R.id.tv_car_ser_lable://跳转到车辆车型
                Intent intent = new Intent(this, CarListActivity.class);
                // The chosen car comes back through onActivityResult under carRequestCode.
                startActivityForResult(intent, carRequestCode);
                break;
        }
    }

    // 提交借款申请
    private void submitApply() {
        // Values are trimmed, so whitespace-only input counts as empty. carName is whatever text
        // the label currently shows, which onActivityResult sets after a car is picked.
        String carName = tv_car_ser_lable.getText().toString().trim();
        String expectAmount = et_expect_amount.getText().toString().trim();
        String expectMonth = et_expect_month.getText().toString().trim();

        // The DTO is filled before validation, but each failed check returns early, so nothing is
        // sent unless every check passes.
        FlowApplyDto flowApplyDto = new FlowApplyDto();
        flowApplyDto.storeId = storeId;
        flowApplyDto.flowId = flowId;
        flowApplyDto.expectAmount = expectAmount;
        flowApplyDto.expectMonth = expectMonth;
        flowApplyDto.carName = carName;
        // isEm comes from DeviceUtils.isEmulator. The coordinates are whatever MyApplication holds
        // at the moment of submission.
        flowApplyDto.isEm = DeviceUtils.isEmulator(this);
        flowApplyDto.latitude = MyApplication.latitude;
        flowApplyDto.longitude = MyApplication.longitude;
        flowApplyDto.recommendId = recommendId;

        // Checks run in order: storeId, amount, term, car, then the agreement box. The first
        // failure shows one toast and stops. Only emptiness is checked, so amount and term text is
        // sent as typed.
        if (TextUtils.isEmpty(flowApplyDto.storeId)) {
            ToastUtils2.show(this, "请扫描二维码");
            return;
        }
        if (TextUtils.isEmpty(flowApplyDto.expectAmount)) {
            ToastUtils2.show(this, "请填写借款金额");
            return;
        }
        if (TextUtils.isEmpty(flowApplyDto.expectMonth)) {
            ToastUtils2.show(this, "请填写借款期限");
            return;
        }
        if (TextUtils.isEmpty(flowApplyDto.carName)) {
            ToastUtils2.show(this, "请选择汽车");
            return;
        }

        boolean isCheck = cb_protocol.isChecked();
        if (!isCheck) {
            ToastUtils2.show(this, "请先阅读并勾选借款协议");
            return;
        }

        // The DTO is serialised to JSON and then encrypted, and the encrypted string is the only
        // argument passed to submitFlowApply.
        Gson gson = new Gson();
        String strData = gson.toJson(flowApplyDto);
        strData = CryptoUtils.encrypt(strData, "YOUR_AES_KEY_16B");

        // The anonymous callback in this chain shows progressDialog. Both subscriber methods
        // dismiss it only if it exists, is showing and the activity is not finishing.
        ApiClient.getInstance().submitFlowApply(strData).b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(String str) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        // A success toast, then the follow-up request that decides the loan record
                        // and leaves this screen.
                        ToastUtils.show(ApplyInfoActivity.this, true, "申请成功");

                        checkLoanAndNavigate();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data is required; resultCode is not examined. A missing "name" extra
        // leaves the label showing empty text.
        if (requestCode == carRequestCode && data != null) {
            tv_car_ser_lable.setText(data.getStringExtra("name"));
            tv_car_ser_lable.setTextColor(getResources().getColor(R.color.main_tab_text)); // 设置字体颜色
        }
    }

    /**
     * Fetches the borrow list after a successful submission. A non-empty list navigates directly;
     * a null or empty list defers to fetchBorrowAndNavigate.
     */
    private void checkLoanAndNavigate() {
        ApiClient.getInstance().getBorrowList()
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<List<BorrowDto>>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(List<BorrowDto> borrowDtos) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        if (borrowDtos == null || borrowDtos.size() == 0) {
                            fetchBorrowAndNavigate();
                        } else {
                            // Only the first entry is kept. For a list of three borrows, element 0
                            // becomes MyApplication.currentBorrow.
                            MyApplication.currentBorrow = borrowDtos.get(0);
                            Intent intent = new Intent();
                            intent.setClass(ApplyInfoActivity.this, MainActivity.class);
                            intent.putExtra("tab","2");
                            // MainActivity is started before finish, so Back from it does not
                            // return to this form.
                            startActivity(intent);
                            finish();

                            // 通知借款状态变化
                            c_2.a(new c_2.a_2() {
                                public void emitBorrowState(i<? super String> s) {
                                    if (MyApplication.currentBorrow != null)
                                        s.onNext(MyApplication.currentBorrow.borrowState);
                                    else
                                        s.onNext("noloan");
                                }

                                @Override
                                public void call(Object o) {
                                    emitBorrowState((i) o);
                                }
                            }).a(b.a.b.a_2.a()).b(CarFinanceFragment.borrowStateObserver);
                        }
                    }
                });

    }

    /**
     * Used when the borrow list came back null or empty. It loads the single current borrow and
     * then follows the same navigation and state notification as checkLoanAndNavigate.
     */
    private void fetchBorrowAndNavigate() {
        ApiClient.getInstance().getCurrentBorrow()
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<BorrowDto>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(BorrowDto flowResDto) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // flowResDto is stored even if null. In that case the emitter below sends
                        // "noloan" instead of a borrow state.
                        MyApplication.currentBorrow = flowResDto;
                        Intent intent = new Intent();
                        intent.setClass(ApplyInfoActivity.this, MainActivity.class);
                        intent.putExtra("tab","2");
                        startActivity(intent);
                        finish();

                        // 通知借款状态变化
                        c_2.a(new c_2.a_2() {
                            public void emitBorrowState(i<? super String> s) {
                                if (MyApplication.currentBorrow != null)
                                    s.onNext(MyApplication.currentBorrow.borrowState);
                                else
                                    s.onNext("noloan");
                            }

                            @Override
                            public void call(Object o) {
                                emitBorrowState((i) o);
                            }
                        }).a(b.a.b.a_2.a()).b(CarFinanceFragment.borrowStateObserver);
                    }
                });

    }
}
