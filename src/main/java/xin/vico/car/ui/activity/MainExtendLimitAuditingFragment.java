/*
 * Shows the repayment state of a loan whose extension request is under review, taking every value
 * from the shared XCApplication.borrowDto. updateDate fills the views; it runs on each onResume
 * and again after a fresh loan state arrives. Tapping the card only shows an informational dialog.
 * requestRepayLatestTerm posts the encrypted repayment plan id. Its success shows the server
 * message and calls requestGetBorrow, whose result replaces the global and redraws the views.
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
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonIconDialog;

public class MainExtendLimitAuditingFragment extends BasicFragment implements View.OnClickListener {

    //审核中
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;
    private TextView tv_repayment;
    private TextView tv_borrow_time;
    private TextView tv_anticipate_check_time;
    private TextView tv_anticipate_check_time_unit;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_extend_limit_auditing;
    }

    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);
        tvValue = (TextView)view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView)view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView)view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView)view.findViewById(R.id.tv_anticipate_check_time);
        tv_anticipate_check_time_unit = (TextView)view.findViewById(R.id.tv_anticipate_check_time_unit);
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
        // Refreshing on every resume keeps the views in step with any change other screens made to
        // the global loan state.
        updateDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //审核中
            case R.id.rl_under_review:
                //提示
                CommonIconDialog cid = new CommonIconDialog(getActivity(), R.style.commonDialog, null, R.drawable.icon_dialog_wait, "展期已申请，请等待客服联系", "我知道了", null);
                cid.show();
                break;
        }
    }

    /**
     * Matched in onPostSuccess; REQUEST_BORROW_GET below uses 1.
     */
    private final int REQUEST_REPAYLATESTTERM = 0;

    /**
     * 请求还最新一期
     */
    private void requestRepayLatestTerm() {
        Repayment repayment = new Repayment();
        // Requires borrowDto.repaymentInfo to be non-null; nothing here checks it.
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
                // The new state is stored globally before updateDate runs, because updateDate
                // reads only the global.
                XCApplication.borrowDto = (BorrowDto) obj;
                updateDate();
                break;
        }
    }

    private void updateDate() {
        // With no loan or no repayment info, the method returns and the views keep their previous
        // or layout text.
        if (XCApplication.borrowDto == null) {
            return;
        }

        if (XCApplication.borrowDto.repaymentInfo == null) {
            return;
        }

        tvValue.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);//最新应还金额
        tv_one_time_money.setText(XCApplication.borrowDto.repaymentInfo.remainAmount);//当前剩余待还金额
        // Shows the current term over the total months, for example currentTerm 3 and month 12
        // give "3/12". auditInfo is not null-checked.
        tv_borrow_time.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
        tv_anticipate_check_time.setText(XCApplication.borrowDto.waitValue);
        // Only "D" and "H" change the unit label. A null waitUnit throws NullPointerException.
        if (XCApplication.borrowDto.waitUnit.equals("D")) {
            tv_anticipate_check_time_unit.setText("天");
        } else if(XCApplication.borrowDto.waitUnit.equals("H")){
            tv_anticipate_check_time_unit.setText("小时");
        }

    }
}
