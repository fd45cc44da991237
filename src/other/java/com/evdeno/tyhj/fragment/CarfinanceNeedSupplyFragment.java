/*
 * Shows a loan application that needs more material, with amount, term, time and audit message
 * read from MyApplication.borrowDto, and lets the user open its details, edit base info or submit.
 * Submission picks requests by which ids of borrowDto are set: bid and fid each send a
 * borrow-supply request, and loanLeaseId sends a loan-lease one. Each payload is a BorrowDto
 * serialized with Gson and passed through CryptoUtils.encrypt. On success the shared borrowState
 * becomes "Auditing" and that string is pushed to CarFinanceFragment.statusSubscriber.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import b.c_2;
import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.a.CryptoUtils;
import com.evdeno.tyhj.activity.ApplyDetailsActivity;
import com.evdeno.tyhj.activity.BaseInfoActivity;
import com.evdeno.tyhj.activity.BorrowApplyRecordActivity;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.resDto.BorrowDto;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.google.gson.Gson;

/**
 * 补充资料页面
 */
public class CarfinanceNeedSupplyFragment extends BaseFragment {



  @BindView(R.id.manage_top_amount) TextView mTvApplyAmount;
  @BindView(R.id.tv_month) TextView mTvMonth;
  @BindView(R.id.tv_apply_time) TextView mTvTime;
  @BindView(R.id.tv_need_supply) TextView mTvNeedSupply;

  @Override protected void initData() {
    // Reads borrowDto and its auditInfo without null checks, so both must be set before this
    // fragment is shown; an amount of 5000 is shown as ¥5000.
    mTvApplyAmount.setText("¥" + MyApplication.borrowDto.auditInfo.amount);
    // Concatenation with an empty string turns the month value into text, e.g. 12 becomes "12".
    mTvMonth.setText("" + MyApplication.borrowDto.auditInfo.month);
    mTvTime.setText(MyApplication.borrowDto.auditInfo.borrowTime);
    mTvNeedSupply.setText(MyApplication.borrowDto.auditMsg);
  }

  @Override protected void initViews(View view) {
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_carfinance_need_supply;
  }

  @OnClick({ R.id.btn_needsupply_done, R.id.btn_needsupplying, R.id.btn_applay_detail })
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.btn_applay_detail:
        // The first non-empty id among bid, fid and loanLeaseId chooses detail type b, f or l; if
        // all three are empty, nothing opens.
        if (MyApplication.borrowDto != null) {
          Intent intent = new Intent(getActivity(), ApplyDetailsActivity.class);
          if (!TextUtils.isEmpty(MyApplication.borrowDto.bid)) {
            intent.putExtra("id", MyApplication.borrowDto.bid);
            intent.putExtra("type", "b");
            startActivity(intent);
          } else if (!TextUtils.isEmpty(MyApplication.borrowDto.fid)) {
            intent.putExtra("id", MyApplication.borrowDto.fid);
            intent.putExtra("type", "f");
            startActivity(intent);
          } else if (!TextUtils.isEmpty(MyApplication.borrowDto.loanLeaseId)) {
            intent.putExtra("id", MyApplication.borrowDto.loanLeaseId);
            intent.putExtra("type", "l");
            startActivity(intent);
          }
        } else {
          // A null borrowDto is treated as a repaid loan: the user is told so and sent to the
          // application record list.
          ToastUtils2.show(getActivity(),"你已经还清当前借款");
          startActivity(new Intent(getActivity(), BorrowApplyRecordActivity.class));
        }
        break;
      case R.id.btn_needsupplying:
        //基础资料
        startActivity(new Intent(getActivity(), BaseInfoActivity.class));
        break;
      case R.id.btn_needsupply_done:
        //完成并提交
        submitSupplyApplications();
        break;
    }
  }

  //提交补充资料申请
  private void submitSupplyApplications() {
    // One dto serves all submissions; each set id fires its own request, and a fid is sent in the
    // bid field. With both bid and loanLeaseId set, two requests go out and the second payload
    // also carries the bid.
    BorrowDto dto = new BorrowDto();
    if (!TextUtils.isEmpty(MyApplication.borrowDto.bid)) {
      dto.bid = MyApplication.borrowDto.bid;
      submitBorrowSupply(dto);
    }
    if (!TextUtils.isEmpty(MyApplication.borrowDto.fid)) {
      dto.bid = MyApplication.borrowDto.fid;
      submitBorrowSupply(dto);
    }
    if (!TextUtils.isEmpty(MyApplication.borrowDto.loanLeaseId)) {
      dto.loanLeaseId = MyApplication.borrowDto.loanLeaseId;
      submitLoanLeaseSupply(dto);
    }
  }

  private void submitBorrowSupply(BorrowDto dto) {

    // The Gson JSON of the dto is encrypted by CryptoUtils before commitBorrowSupply receives it.
    String json = new Gson().toJson(dto);
    ApiClient.getApi().commitBorrowSupply(CryptoUtils.encrypt(json, "REPLACE_WITH_KEY"))
        .b(b.g.a_2.a())
        .a(new b.c.a_2() {
          @Override public void call() {
            progressDialog.show();
          }
        })
        .b(b.a.b.a_2.a())
        .a(b.a.b.a_2.a())
        .b(new ApiSubscriber<String>(getActivity()) {
          @Override public void onSuccess(String json) {
            if (progressDialog != null
                && progressDialog.isShowing()
                && !getActivity().isFinishing()) {
              progressDialog.dismiss();
            }

            // The local state changes only after the server accepts the request; on failure
            // borrowState keeps its previous value.
            MyApplication.borrowDto.borrowState = "Auditing";
            // The anonymous callback pushes the single string "Auditing" to the subscriber it
            // receives; call gets that subscriber as Object and hands it to emit.
            c_2 observable = c_2.a(new c_2.a_2() {
              public void emit(i<? super String> subscriber) {
                subscriber.onNext("Auditing");
              }

              @Override public void call(Object o) {
                emit((i) o);
              }
            });
            observable.a(b.a.b.a_2.a());
            // The status string reaches the shared static CarFinanceFragment.statusSubscriber
            // rather than any view of this fragment.
            observable.b(CarFinanceFragment.statusSubscriber);
          }

          @Override public void onFailure(Throwable e) {
            // On failure only the dialog is closed; borrowState and the shown data stay as they
            // were.
            if (progressDialog != null
                && progressDialog.isShowing()
                && !getActivity().isFinishing()) {
              progressDialog.dismiss();
            }
          }
        });
  }

  private void submitLoanLeaseSupply(BorrowDto dto) {

    String json = new Gson().toJson(dto);
    // Same flow as submitBorrowSupply, but the encrypted payload goes to commitLoanLeaseSupply.
    ApiClient.getApi().commitLoanLeaseSupply(CryptoUtils.encrypt(json, "REPLACE_WITH_KEY"))
        .b(b.g.a_2.a())
        .a(new b.c.a_2() {
          @Override public void call() {
            progressDialog.show();
          }
        })
        .b(b.a.b.a_2.a())
        .a(b.a.b.a_2.a())
        .b(new ApiSubscriber<String>(getActivity()) {
          @Override public void onSuccess(String json) {
            if (progressDialog != null
                && progressDialog.isShowing()
                && !getActivity().isFinishing()) {
              progressDialog.dismiss();
            }

            // Same status update and push as in submitBorrowSupply.
            MyApplication.borrowDto.borrowState = "Auditing";
            c_2 observable = c_2.a(new c_2.a_2() {
              public void emit(i<? super String> subscriber) {
                subscriber.onNext("Auditing");
              }

              @Override public void call(Object o) {
                emit((i) o);
              }
            });
            observable.a(b.a.b.a_2.a());
            observable.b(CarFinanceFragment.statusSubscriber);
          }

          @Override public void onFailure(Throwable e) {
            if (progressDialog != null
                && progressDialog.isShowing()
                && !getActivity().isFinishing()) {
              progressDialog.dismiss();
            }
          }
        });
  }
}
