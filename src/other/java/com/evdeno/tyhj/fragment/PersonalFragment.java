/*
 * Personal-centre screen that sends each menu tap either to its own screen or, when no user is
 * logged in, to LoginActivity. A user counts as logged in when MyApplication.userInfo.cid is
 * non-empty. Two entries fetch server data first. The apply-record entry gets the borrow list and
 * falls back to a single borrow-info request, storing the result in MyApplication.borrowDto before
 * opening BorrowApplyRecordActivity. The bank entry stores bank info on userInfo and opens either
 * the add-bank screen or the bank-card screen. onResume refreshes the login label from
 * userInfo.phone.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.AddBankActivity;
import com.evdeno.tyhj.activity.AddressActivity;
import com.evdeno.tyhj.activity.BankCardActivity;
import com.evdeno.tyhj.activity.BaseInfoActivity;
import com.evdeno.tyhj.activity.BorrowApplyRecordActivity;
import com.evdeno.tyhj.activity.CarInfoActivity;
import com.evdeno.tyhj.activity.CouponActivity;
import com.evdeno.tyhj.activity.HardWareOrderActivity;
import com.evdeno.tyhj.activity.InsuranceOrderActivity;
import com.evdeno.tyhj.activity.LoginActivity;
import com.evdeno.tyhj.activity.SettingActivity;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.resDto.BorrowDto;
import com.evdeno.tyhj.resDto.GetBankDto;

import java.util.List;

public class PersonalFragment extends BaseFragment {

    /**
     * Set from userInfo.phone on each resume, so a login made on another screen shows when the
     * user returns.
     */
    @BindView(R.id.tv_persona_login)
    TextView mTvLogin;

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Each listed id reaches this method through the generated binding's debouncing listener; the
     * switch picks the action by the view's id.
     */
    @OnClick({R.id.tv_personal_baseinfo, R.id.tv_personal_bank, R.id.tv_personal_coupon,
            R.id.rl_personal_login,R.id.tv_my_car,R.id.tv_apply_record,R.id.tv_insurance_order, R.id.tv_hardware, R.id.tv_address,R.id.iv_setting})
    public void onClick(View v) {
        // Every entry except settings and the login row checks that cid is non-empty and otherwise
        // opens LoginActivity; settings opens with no check.
        switch (v.getId()) {
            case R.id.tv_address:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid))
                startActivity(new Intent(getActivity(), AddressActivity.class));
                else
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The login row acts only when the user is logged out; with a cid present, a tap does
            // nothing.
            case R.id.rl_personal_login:
                if (TextUtils.isEmpty(MyApplication.userInfo.cid))
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_personal_baseinfo:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid))
                startActivity(new Intent(getActivity(), BaseInfoActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_personal_bank:
                // The bank entry doesn't open a screen directly; openBankCard decides which screen
                // to open after checking profile data and the server.
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid))
                    openBankCard();
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_personal_coupon:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid)) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_insurance_order:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid)) {
                    startActivity(new Intent(getActivity(), InsuranceOrderActivity.class));
                }
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_hardware:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid))
                    startActivity(new Intent(getActivity(), HardWareOrderActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_my_car:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid))
                    startActivity(new Intent(getActivity(),CarInfoActivity.class));
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_apply_record:
                if (!TextUtils.isEmpty(MyApplication.userInfo.cid))
                    loadApplyRecords();
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    /**
     * Chooses the record to show. A list of three borrows stores the first entry, get(0), and
     * opens the record screen; a null or empty list instead falls through to loadBorrowRecord,
     * which makes a second request.
     */
    private void loadApplyRecords() {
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
                .b(new ApiSubscriber<List<BorrowDto>>(getActivity()) {
                    @Override
                    public void onError(Throwable error) {
                        // Dismisses only if the dialog is still showing and the activity is not
                        // finishing.
                        if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()){
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(List<BorrowDto> borrowDtoList) {
                        if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()){
                            progressDialog.dismiss();
                        }
                        if (borrowDtoList == null || borrowDtoList.size() == 0) {
                            loadBorrowRecord();
                        }else {
                            MyApplication.borrowDto = borrowDtoList.get(0);
                            startActivity(new Intent(getActivity(), BorrowApplyRecordActivity.class));
                        }
                    }
                });

    }

    /**
     * Stores the single borrow-info result in MyApplication.borrowDto, where
     * BorrowApplyRecordActivity can find it. This request shows no progress dialog, and its
     * onError override is empty, so a failure opens nothing.
     */
    private void loadBorrowRecord() {
        ApiClient.getInstance().getBorrowInfo().b(b.g.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<BorrowDto>(getActivity()) {
                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onNext(BorrowDto borrowDto) {
                        MyApplication.borrowDto = borrowDto;
                        startActivity(new Intent(getActivity(), BorrowApplyRecordActivity.class));
                    }
                });
    }

    /**
     * Bank details need base customer info first. When userInfo.customInfo is null the user goes
     * to BaseInfoActivity and no request is made.
     */
    private void openBankCard() {
        if (MyApplication.userInfo.customInfo == null) {
            startActivity(new Intent(getActivity(), BaseInfoActivity.class));
            return;
        }
       ApiClient.getInstance().getBankInfo()
               .b(b.g.a_2.a())
               .a(b.a.b.a_2.a())
               .b(new ApiSubscriber<GetBankDto>(getActivity()) {
                   // Empty override: a failed request leaves the user on this screen.
                   @Override
                   public void onError(Throwable error) {

                   }

                   @Override
                   public void onNext(GetBankDto getBankDto) {
                       // Saved on the shared userInfo before branching, so the next screen can
                       // read it; a null result opens AddBankActivity, anything else
                       // BankCardActivity.
                       MyApplication.userInfo.getBankDto = getBankDto;
                       if (MyApplication.userInfo.getBankDto == null)
                           startActivity(new Intent(getActivity(), AddBankActivity.class));
                       else
                           startActivity(new Intent(getActivity(), BankCardActivity.class));
                   }
               });
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvLogin.setText(MyApplication.userInfo.phone);
    }


}
