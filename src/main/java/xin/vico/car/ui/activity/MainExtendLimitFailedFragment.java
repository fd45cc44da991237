/*
 * Shows the repayment state of a loan whose extension request was rejected, using the shared
 * XCApplication.borrowDto. The rejection dialog is built once in initView from the loan's
 * auditMsg, so the global loan must exist when the view is created. Each onResume redraws the
 * views and reopens that dialog while the state is still "ExtendLimitFailed". Tapping the card
 * opens PersonalApplyForPlanActivity for this loan. The repay and refresh requests chain the same
 * way as on the auditing screen.
 */
package xin.vico.car.ui.activity;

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
import xin.vico.car.ui.PersonalApplyForPlanActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialog;

public class MainExtendLimitFailedFragment extends BasicFragment implements View.OnClickListener {

    //展期被拒绝
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;
    private TextView tv_repayment;
    private TextView tv_borrow_time;
    private TextView tv_anticipate_check_time;
    /**
     * Built once per view from the auditMsg at that moment, so a refreshed loan state does not
     * change its text.
     */
    CommonDialog cdError;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_extend_limit_failed;
    }

    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);
        tvValue = (TextView)view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView)view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView)view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView)view.findViewById(R.id.tv_anticipate_check_time);

        // The dialog is created here, not in onResume, so that the same instance can be checked
        // with isShowing and is not rebuilt on every resume.
        cdError = new CommonDialog(getActivity(), R.style.commonDialog, null, XCApplication.borrowDto.auditMsg, "我知道了", null);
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
        updateDate();
        //展期被拒绝时显示提示窗口
        if (!cdError.isShowing() && "ExtendLimitFailed".equals(XCApplication.borrowDto.borrowState)) {
            cdError.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //展期被拒绝
            case R.id.rl_under_review:
                // Passes the loan id together with the fixed arguments "Repayment" and "b".
                startActivity(PersonalApplyForPlanActivity.getIntent(getActivity(), XCApplication.borrowDto.bid, "Repayment", "b"));
                break;
        }
    }

    private final int REQUEST_REPAYLATESTTERM = 0;

    /**
     * 请求还最新一期
     */
    private void requestRepayLatestTerm() {
        Repayment repayment = new Repayment();
        // Requires borrowDto.repaymentInfo to be non-null. The JSON is AES-encrypted and sent as
        // the "json" form field.
        repayment.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        Gson gson = new Gson();
        String json = gson.toJson(repayment);
        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
    }

    private final int REQUEST_BORROW_GET = 1;

    /**
     * 获取节点最新借款状态
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>(){}.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_REPAYLATESTTERM:
                MyToast.showToast(getActivity(), (String)obj);
                //刷新数据
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                // Stored globally first, because updateDate reads only the global.
                XCApplication.borrowDto = (BorrowDto) obj;
                updateDate();
                break;
        }
    }

    private void updateDate() {
        // With no loan or no repayment info, the method returns and the views keep their earlier
        // text.
        if (XCApplication.borrowDto == null) {
            return;
        }

        if (XCApplication.borrowDto.repaymentInfo == null) {
            return;
        }

        tvValue.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);//最新应还金额
        tv_one_time_money.setText(XCApplication.borrowDto.repaymentInfo.remainAmount);//当前剩余待还金额
        // Formats as current term over total months, for example "3/12". auditInfo is not
        // null-checked.
        tv_borrow_time.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
        // This screen shows the days until the next payment in this slot, not the wait time that
        // the auditing screen shows.
        tv_anticipate_check_time.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayDays);

    }
}
