/*
 * Shown by MainFragment when borrowState is ExtendLimitNeedSupplying, it displays the latest
 * amount due, remaining amount, term progress and expected wait, all read from the shared
 * XCApplication.borrowDto. Tapping the review row opens an icon dialog with the server's audit
 * message, and its confirm button posts an encrypted resubmission. Every request carries an id
 * that comes back as postId in onPostSuccess. A successful resubmission swaps this screen for
 * MainExtendLimitAuditingFragment, while the repayment-term request chains a borrow refresh that
 * rewrites borrowDto and redraws the labels.
 */
package xin.vico.car.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.request.Repayment;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;

/**
 * 扩额需要补充信息
 */
public class MainExtendLimitNeedSupplyingFragment extends BasicFragment implements View.OnClickListener {
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;
    private TextView tv_borrow_time;//借款期限
    private TextView tv_anticipate_check_time;//预计审批查看时间
    private TextView tv_anticipate_check_time_unit;//预计审批查看时间单位

    private TextView tv_repayment;
    private MainExtendLimitAuditingFragment mMainExtendLimitAuditingFragment;

    /**
     * Request ids handed to onRequest and returned as postId; they must stay distinct within this
     * fragment so that each response reaches its own case.
     */
    private final int REQUEST_REPAYLATESTTERM = 0;
    private final int REQUEST_BORROW_GET = 1;
    private final int REQUEST_AGAIN = 3;


    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_extend_limit_needsupplying;
    }

    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView) view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView) view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView) view.findViewById(R.id.tv_anticipate_check_time);
        tv_anticipate_check_time_unit = (TextView) view.findViewById(R.id.tv_anticipate_check_time_unit);
    }

    @Override
    protected void initListener() {
        mRlUnderReview.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are redrawn on every resume because borrowDto is app-wide and can be replaced
        // by other screens while this one is stopped.
        updateDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_under_review:
                // The dialog body is auditMsg from borrowDto. Only the confirm button (已补充)
                // triggers requestAgain, and cancel does nothing further.
                CommonIconDialog cid = new CommonIconDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        requestAgain();
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_needsupplying, XCApplication.borrowDto.auditMsg, "已补充", "取消");
                cid.show();
                break;
            default:
                break;
        }
    }

    /**
     * 需要补充信息-查找当前账单
     */
    private void requestRepayLatestTerm() {
        // Only repaymentPlanId is filled in. Gson writes it as JSON, RRCrypto AES-encrypts it, and
        // the result is sent as the single form field json.
        Repayment repayment = new Repayment();
        repayment.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        Gson gson = new Gson();
        String json = gson.toJson(repayment);
        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, params,
                new TypeToken<BaseDto<String>>() {
                }.getType());
    }

    /**
     * 获取当前借款信息
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params,
                new TypeToken<BaseDto<BorrowDto>>() {
                }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_REPAYLATESTTERM:
                // The returned string is shown first, and then the borrow record is fetched again
                // so that updateDate redraws from server data.
                MyToast.showToast(getActivity(), (String) obj);
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                //获取当前借款信息
                XCApplication.borrowDto = (BorrowDto) obj;
                updateDate();
                break;
            case REQUEST_AGAIN:
                FragmentManager fm = getFragmentManager();
                FragmentTransaction mTransaction = fm.beginTransaction();
                if (mMainExtendLimitAuditingFragment == null) {
                    mMainExtendLimitAuditingFragment = new MainExtendLimitAuditingFragment();
                }
                // replace removes whatever sits in R.id.content, this fragment included.
                // commitAllowingStateLoss lets a late response commit after the activity saved its
                // state, where a plain commit would throw.
                mTransaction.replace(R.id.content, mMainExtendLimitAuditingFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 更新数据
     */
    private void updateDate() {
        // If either object is missing, the labels keep their previous text.
        if (XCApplication.borrowDto != null && XCApplication.borrowDto.repaymentInfo != null) {
            tvValue.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
            tv_one_time_money.setText(XCApplication.borrowDto.repaymentInfo.remainAmount);
            // The label shows the current term over the total months, so currentTerm 3 with
            // auditInfo.month 12 gives 3/12.
            tv_borrow_time.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
            tv_anticipate_check_time.setText(XCApplication.borrowDto.waitValue);
            // D shows 天 and H shows 小时. Any other unit leaves the label unchanged.
            if (XCApplication.borrowDto.waitUnit.equals("D")) {
                tv_anticipate_check_time_unit.setText("天");
            } else if (XCApplication.borrowDto.waitUnit.equals("H")) {
                tv_anticipate_check_time_unit.setText("小时");
            }
        }
    }

    /**
     * 重新提交
     */
    private void requestAgain() {
        // A new BorrowDto carrying only bid identifies the loan. It is encrypted like the other
        // posts and sent to BORROW_RECOMMIT.
        BorrowDto borrowDto = new BorrowDto();
        borrowDto.bid = XCApplication.borrowDto.bid;
        Gson gson = new Gson();
        String json = gson.toJson(borrowDto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_RECOMMIT);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
        onRequest(REQUEST_AGAIN, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
                }.getType()
        );
    }
}
