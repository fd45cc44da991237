/*
 * When either loan button is tapped, a two-step lookup starts. The loan-state request is sent
 * first; its success stores the result application-wide and then sends the bank card request. Only
 * the bank card success decides which screen opens. If a loan state exists, updateView picks a
 * screen from its state string. Otherwise the remembered button chooses between the two
 * application screens, and the basic-info screen opens instead when the profile flags are
 * incomplete. Requests go through the base class's onRequest, and onPostSuccess tells the
 * responses apart by request code.
 */
package com.evdeno.tyhj.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evdeno.tyhj.Activity.Loan.BaseInfoActivity;
import com.evdeno.tyhj.Activity.Loan.LoanApplyActivity;
import com.evdeno.tyhj.Activity.Loan.LoanNewApplyActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.dto.Myinfo;
import xin.vico.car.ui.New_MainActivity;
import xin.vico.car.ui.activity.loan.ExtendLimitAuditingActivity;
import xin.vico.car.ui.activity.loan.ExtendLimitFailedActivity;
import xin.vico.car.ui.activity.loan.ExtendLimitNeedSupplyingActivity;
import xin.vico.car.ui.activity.loan.LoanCheckingActivity;
import xin.vico.car.ui.activity.loan.NeedSupplyingActivity;
import xin.vico.car.ui.activity.loan.NoLoanActivity;
import xin.vico.car.ui.activity.loan.OverdueActivity;
import xin.vico.car.ui.activity.loan.RepaymentActivity;
import xin.vico.car.ui.activity.loan.WaitCustomerPayActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;

public class LoanFragment extends BasicFragment implements View.OnClickListener {

    /**
     * APPLY is the activity request code for the application screens; the other codes tag network
     * requests so onPostSuccess can tell their responses apart.
     */
    private final int APPLY = 0;             // 通过申请后 的请求码
    private final int REQUEST_BORROW_GET = 1;      // 调用申请的数据接口
    private final int REQUEST_USER_LOGIN = 2;   // 调用用户信息的接口
    private final int REQUEST_BANK_CARD = 3;

    /**
     * Holds "loan_old" or "loan_new". It is assigned right after the loan-state request is sent
     * and read only when the bank card response is handled.
     */
    private String type;    // 用来区分点击了哪个按钮

    private Button btn_apply;
    private Button btn_apply_new;

    /**
     * Rebuilt on a tap only when the user's cid is non-empty. Otherwise it keeps its earlier
     * value, or stays null before any build, and null always leads to the basic-info screen.
     */
    private Myinfo myinfo;   // 个人信息

    private NoLoanActivity noLoanActivity;
    private LoanCheckingActivity loanCheckingActivity;
    private NeedSupplyingActivity needSupplyingActivity;
    private WaitCustomerPayActivity waitCustomerPayActivity;
    private RepaymentActivity repaymentActivity;
    private OverdueActivity overdueActivity;
    private ExtendLimitAuditingActivity extendLimitAuditingActivity;
    private ExtendLimitFailedActivity extendLimitFailedActivity;
    private ExtendLimitNeedSupplyingActivity extendLimitNeedSupplyingActivity;

    @Override
    public void onClick(View v) {
        // Of these flags, only the basic, job and contact ones are checked before an application
        // screen opens.
        if (!Check.isEmpty(XCApplication.userAllInfo.cid)) {
            myinfo = new Myinfo();
            myinfo.isBasicInfoFull = !JumpIntent.isEmptyUserInfo();
            myinfo.isJobInfoFull = !JumpIntent.isEmptyJobInfo();
            myinfo.isContactInfoFull = !JumpIntent.isEmptyContactInfo();
            myinfo.isCarrieroperatorInfoFull = !JumpIntent.isEmptyCarrierOperatorInfo();
            myinfo.isBankCardInfoFull = !JumpIntent.isEmptyBankcardInfo();
        }
        // Both buttons send the same request; they differ only in the type recorded for the later
        // decision.
        switch (v.getId()) {
            case R.id.btn_main_loan_old:
                requestGetBorrow();
                type = "loan_old";
                break;
            case R.id.btn_main_loan_new:
                requestGetBorrow();
                type = "loan_new";
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_loan;
    }

    @Override
    protected void initView(View v) {
        btn_apply = (Button) v.findViewById(R.id.btn_main_loan_old);
        btn_apply_new = (Button) v.findViewById(R.id.btn_main_loan_new);
    }

    @Override
    protected void initListener() {
        btn_apply.setOnClickListener(this);
        btn_apply_new.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 调用 个人申请状态信息的接口
     */
    private void requestGetBorrow() {
        // The anonymous TypeToken subclass captures the full generic type BaseDto<BorrowDto>, so
        // the response can be parsed into it.
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }

    @Override
    protected void onPostSuccess(int requestCode, String url, Object response) {
        super.onPostSuccess(requestCode, url, response);
        switch (requestCode) {
            case REQUEST_BORROW_GET:
                // Stored in application-wide state so updateView can read it. A null here means no
                // current loan, which sends the flow toward a new application. The bank card
                // request is chained from here, so the decision waits for both responses.
                XCApplication.borrowDto = (BorrowDto) response;
                requestBankCard();
                break;
            case REQUEST_BANK_CARD:
                // The bank card result is saved for later screens, but it is not checked in the
                // decision below.
                XCApplication.userAllInfo.getBankDto = (GetBankDto) response;
                // An existing loan takes priority: its state screen opens, and neither application
                // screen is offered.
                if (XCApplication.borrowDto != null) {
                    updateView();
                    return;
                }
                // For example, a logged-in user tapping the old-loan button with basic, job and
                // contact flags all true gets LoanApplyActivity for a result with code APPLY. If
                // any flag is false or myinfo is null, BaseInfoActivity opens instead. When
                // gotoLogin returns true, this branch opens nothing itself.
                if (type.equals("loan_old")) {//老用户贷款申请
                    if (!JumpIntent.gotoLogin(getActivity())) {
                        if ((myinfo != null) && myinfo.isBasicInfoFull && myinfo.isJobInfoFull && myinfo.isContactInfoFull && XCApplication.borrowDto == null) {
                            Intent intent = new Intent(getActivity(), LoanApplyActivity.class);
                            startActivityForResult(intent, APPLY);
                        } else {
                            Intent intent = new Intent(getActivity(), BaseInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                } else if (type.equals("loan_new")) {
                    if (!JumpIntent.gotoLogin(getActivity())) {
                        if ((myinfo != null) && myinfo.isBasicInfoFull && myinfo.isJobInfoFull && myinfo.isContactInfoFull && XCApplication.borrowDto == null) {
                            Intent intent = new Intent(getActivity(), LoanNewApplyActivity.class);
                            startActivityForResult(intent, APPLY);
                        } else {
                            Intent intent = new Intent(getActivity(), BaseInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 调用银行卡信息接口
     */
    private void requestBankCard() {
        // Runs only after the loan-state response; its own response completes the decision in
        // onPostSuccess.
        RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
        onRequest(REQUEST_BANK_CARD, HttpMethod.GET, params, new TypeToken<BaseDto<GetBankDto>>() {
        }.getType());
    }

    /**
     * 根据 申请状态信息的接口 的结果更新页面(不再重新申请新贷款) ： 每个状态对应一个界面
     */
    private void updateView() {
        // Writing each literal first in equals means a null borrowState matches no branch and
        // falls through to NoLoanActivity. For example, "SignContract" with isBankCardVerified
        // false takes the first SignContract branch, and with true it takes the next one; both
        // open New_MainActivity.
        if (XCApplication.borrowDto != null) {
            if ("Auditing".equals(XCApplication.borrowDto.borrowState)) {// 待审核中
                Intent intent = new Intent(getActivity(), LoanCheckingActivity.class);
                startActivity(intent);
            } else if ("NeedSupplying".equals(XCApplication.borrowDto.borrowState)) {// 需要补充
                Intent intent = new Intent(getActivity(), NeedSupplyingActivity.class);
                startActivity(intent);
            } else if ("SignContract".equals(XCApplication.borrowDto.borrowState) && !XCApplication.borrowDto.isBankCardVerified) {//已经审核，待绑定银行卡
                // These four states have pages (MainBank/Contract/CheckContract/LoaningFragment)
                // rather than screens; New_MainActivity shows the page of the current state.
                startActivity(new Intent(getActivity(), New_MainActivity.class));
            } else if ("SignContract".equals(XCApplication.borrowDto.borrowState)) {//待签合同
                startActivity(new Intent(getActivity(), New_MainActivity.class));
            } else if ("VerifyContract".equals(XCApplication.borrowDto.borrowState)) { //签合同后，待审核合同
                startActivity(new Intent(getActivity(), New_MainActivity.class));
            } else if ("Loaning".equals(XCApplication.borrowDto.borrowState)) { //收款中
                startActivity(new Intent(getActivity(), New_MainActivity.class));
            } else if ("Repayment".equals(XCApplication.borrowDto.borrowState)) {//还款中
                Intent intent = new Intent(getActivity(), RepaymentActivity.class);
                startActivity(intent);
            } else if ("ExtendLimitAuditing".equals(XCApplication.borrowDto.borrowState)) {//延期待放款审核
                Intent intent = new Intent(getActivity(), ExtendLimitAuditingActivity.class);
                startActivity(intent);
            } else if ("ExtendLimitNeedSupplying".equals(XCApplication.borrowDto.borrowState)) {//补全延期相关信息
                Intent intent = new Intent(getActivity(), ExtendLimitNeedSupplyingActivity.class);
                startActivity(intent);
            } else if ("ExtendLimitFailed".equals(XCApplication.borrowDto.borrowState)) {//延期失败
                // This state opens the repayment screen, with the "state" extra telling it the
                // extension failed.
                Intent intent = new Intent(getActivity(), RepaymentActivity.class);
                intent.putExtra("state", "ExtendLimitFailed");
                startActivity(intent);
            } else if ("CustomerHasPay".equals(XCApplication.borrowDto.borrowState)) {//确认代偿信息
                // This state reuses the same checking screen as "Auditing".
                Intent intent = new Intent(getActivity(), LoanCheckingActivity.class);
                startActivity(intent);
            } else if ("Overdue".equals(XCApplication.borrowDto.borrowState)) {// 逾期
                Intent intent = new Intent(getActivity(), OverdueActivity.class);
                startActivity(intent);
            } else if ("WaitCustomerPayActivity".equals(XCApplication.borrowDto.borrowState)) {// 待客户付款
                Intent intent = new Intent(getActivity(), WaitCustomerPayActivity.class);
                startActivity(intent);
            } else {
                // Any state string not listed above, including null, opens the no-loan screen.
                Intent intent = new Intent(getActivity(), NoLoanActivity.class);
                startActivity(intent);
            }
        }
    }

}
