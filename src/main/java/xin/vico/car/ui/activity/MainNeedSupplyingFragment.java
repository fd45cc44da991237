/*
 * Shown by MainFragment when borrowState is NeedSupplying, it displays the approved amount, term
 * and expected wait from the shared XCApplication.borrowDto. It also offers to resubmit, cancel
 * the loan or call customer service. Resubmit and cancel each pass through a confirmation dialog,
 * then post an encrypted JSON body that carries only the borrow id, and the responses arrive in
 * onPostSuccess keyed by request id. A successful resubmit replaces this screen with
 * MainCheckingFragment. A successful cancel shows the server message, refetches the record, and
 * then replaces this screen with MainApplyForFragment.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

/**
 * 需要补充信息
 */
public class MainNeedSupplyingFragment extends BasicFragment implements View.OnClickListener {
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;//单次可借金额
    private TextView tv_borrow_time;//借款期限
    private TextView tv_anticipate_check_time;//预计审批查看时间
    private TextView tv_anticipate_check_time_unit;//预计审批查看时间单位

    private MainApplyForFragment mMainApplyForFragment;
    private MainCheckingFragment mMainCheckingFragment;

    /**
     * Distinct ids let onPostSuccess tell the three possible responses apart.
     */
    private final int REQUEST_BORROW_GET = 1;
    private final int REQUEST_CANCEL = 2;
    private final int REQUEST_AGAIN = 3;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_needsupplying;
    }

    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView) view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView) view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView) view.findViewById(R.id.tv_anticipate_check_time);
        tv_anticipate_check_time_unit = (TextView) view.findViewById(R.id.tv_anticipate_check_time_unit);
        // These two clicks are wired here and the review row in initListener, and all three go to
        // the same onClick.
        view.findViewById(R.id.tv_cancle_apply).setOnClickListener(this);
        view.findViewById(R.id.tv_call_xc).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        mRlUnderReview.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // String concatenation turns the values into text, so setText always receives a
        // CharSequence whatever the field types.
        tvValue.setText("" + XCApplication.borrowDto.auditInfo.amount);
        tv_borrow_time.setText("" + XCApplication.borrowDto.auditInfo.month);
        tv_anticipate_check_time.setText(XCApplication.borrowDto.waitValue);
        if (XCApplication.borrowDto.waitUnit.equals("D")) {
            tv_anticipate_check_time_unit.setText("天");
        } else if (XCApplication.borrowDto.waitUnit.equals("H")) {
            tv_anticipate_check_time_unit.setText("小时");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_under_review:
                // The dialog shows the server's auditMsg, and confirming with 重新审核 calls
                // requestAgain.
                CommonDialog cd = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        requestAgain();
                    }

                    @Override
                    public void cancle() {

                    }
                }, XCApplication.borrowDto.auditMsg, "重新审核", "取消");
                cd.show();
                break;
            case R.id.tv_cancle_apply:
                // Cancelling the loan needs this second confirmation. Only 确定 calls requestCancel.
                CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        requestCancel();
                    }

                    @Override
                    public void cancle() {

                    }
                }, "是否确认取消借款？", "确定", "取消");
                commonDialog.show();
                break;
            case R.id.tv_call_xc:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + XCApplication.config.common.serviceTel)));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_BORROW_GET:
                //获取当前借款信息 （认证中）
                XCApplication.borrowDto = (BorrowDto) obj;
                // The new record is stored app-wide, and then the apply screen is shown whatever
                // borrowState came back.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction mTransaction = fm.beginTransaction();
                if (mMainApplyForFragment == null) {
                    mMainApplyForFragment = new MainApplyForFragment();
                }
                // replace removes this fragment from R.id.content, which is the manager and
                // container MainFragment added it to.
                mTransaction.replace(R.id.content, mMainApplyForFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case REQUEST_CANCEL:
                // The screen change happens only after the chained requestGetBorrow response
                // arrives.
                MyToast.showToast(getActivity(), (String) obj);
                requestGetBorrow();
                break;
            case REQUEST_AGAIN:
                FragmentManager beginTransaction = getFragmentManager();
                FragmentTransaction mChangeTransaction = beginTransaction.beginTransaction();
                if (mMainCheckingFragment == null) {
                    mMainCheckingFragment = new MainCheckingFragment();
                }
                // commitAllowingStateLoss lets the swap happen even if the response lands after
                // the activity saved its state.
                mChangeTransaction.replace(R.id.content, mMainCheckingFragment);
                mChangeTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 取消借款
     */
    private void requestCancel() {
        // Only bid is set. The object is serialised with Gson, AES-encrypted with RRCrypto, and
        // sent as the json form field to BORROW_CANCEL.
        BorrowDto borrowDto = new BorrowDto();
        borrowDto.bid = XCApplication.borrowDto.bid;
        Gson gson = new Gson();
        String json = gson.toJson(borrowDto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_CANCEL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
        onRequest(REQUEST_CANCEL, HttpMethod.POST, params,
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

    /**
     * 重新审核
     */
    private void requestAgain() {
        // This builds the same body as requestCancel, but posts it to BORROW_RECOMMIT under
        // REQUEST_AGAIN.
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
