/*
 * Offers two other ways to repay: an Alipay page opened by URL, and paying off the whole loan at
 * once. The one-time path chains three requests. It first fetches the outstanding total and shows
 * it with the user's bank card in a confirm dialog. On OK it posts the encrypted repay-all
 * request, then reloads the loan and stores it in XCApplication.borrowDto. Each step is started
 * from onPostSuccess, based on the request id of the reply before it.
 */
package xin.vico.car.ui;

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
import xin.vico.car.dto.RepayAllInfo;
import xin.vico.car.dto.request.Repayment;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BankUtils;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

/**
 * 更多还款（还款）
 */
public class MoreRepaymentActivity extends BaseActivity implements View.OnClickListener {

    private View iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private View tv_alipay_repayment;
    private View tv_one_time_repayment;

    /**
     * Request ids handed back as postId, which onPostSuccess uses to move the one-time repayment
     * chain forward.
     */
    private final int REQUEST_REPAYALLINFO = 0;
    private final int REQUEST_REPAYMENT_REPAYALL = 1;
    private final int REQUEST_BORROW_GET = 2;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_more_repay;
    }

    @Override
    protected void initView() {

        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        tv_alipay_repayment = findViewById(R.id.tv_alipay_repayment);
        tv_one_time_repayment = findViewById(R.id.tv_one_time_repayment);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_alipay_repayment.setOnClickListener(this);
        tv_one_time_repayment.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.main_repayment_more_channel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_alipay_repayment: //支付宝还款
                // Opens the repayment page by URL with the given title; no API request is made on
                // this path.
                JumpIntent.jumpURL(this, UrlConstant.AGREEMENT_REPAYBYZFB, "支付宝还款");
                break;
            case R.id.tv_one_time_repayment:
                requestGetRepayAllInfo();
                break;

            default:
                break;
        }
    }

    private void requestGetRepayAllInfo() {

        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYALLINFO);
        onRequest(REQUEST_REPAYALLINFO, HttpMethod.GET, params,
                new TypeToken<BaseDto<RepayAllInfo>>() {
                }.getType());
    }

    private void requestRepayLatestTerm() {

        // Sent with no fields set, so the payload is whatever Gson makes of a fresh Repayment; by
        // default Gson leaves null fields out.
        Repayment repayment = new Repayment();

        Gson gson = new Gson();
        String json = gson.toJson(repayment);

        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYALL);
        // The encrypted JSON goes out as the single json form field.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_16B_AES_KEY"));
        onRequest(REQUEST_REPAYMENT_REPAYALL, HttpMethod.POST, params,
                new TypeToken<BaseDto<String>>() {
                }.getType());
    }

    private void requestGetBorrow() {

        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params,
                new TypeToken<BaseDto<BorrowDto>>() {
                }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_REPAYALLINFO:
                // A null payload skips the dialog without telling the user.
                if (obj != null) {
                    RepayAllInfo rai = (RepayAllInfo) obj;

                    // Only ok sends the repay-all request; cancel closes the dialog with nothing
                    // sent. Building the message needs XCApplication.userAllInfo and its
                    // bankcardInfo to be loaded, or it throws a NullPointerException. BankUtils
                    // turns the bank code into a display name, followed by card number, total
                    // amount and term count.
                    CommonDialog cd = new CommonDialog(this, R.style.commonDialog, new CommonDialogListener() {
                        @Override
                        public void ok() {
                            requestRepayLatestTerm();
                        }

                        @Override
                        public void cancle() {
                        }
                    }, "将从您的" + BankUtils.getBanNameWithCode(XCApplication.userAllInfo.bankcardInfo.bankName) + "\n" + XCApplication.userAllInfo.bankcardInfo.bankNum + "扣款：" + rai.totalAmount + "元（" +
                            rai.totalTerms + "期）", "一次还清", "取消");
                    cd.show();
                }
                break;
            case REQUEST_REPAYMENT_REPAYALL:
                // Shows the server's String message, then reloads the loan so the cached borrowDto
                // reflects the payoff.
                MyToast.showMyToast(this, true, (String) obj);
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                // Stored in the static XCApplication.borrowDto rather than on this activity, so
                // the value outlives this screen.
                XCApplication.borrowDto = (BorrowDto) obj;
                break;
        }

    }
}
