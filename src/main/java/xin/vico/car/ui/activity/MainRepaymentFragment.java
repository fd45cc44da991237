/*
 * Shows the current repayment summary for the loan held in the application-wide
 * XCApplication.borrowDto, and opens that loan's repayment plan when tapped. Both onResume and a
 * successful borrow fetch lead to updateDate, which copies amounts and term progress from the
 * shared object into four text views. The screen therefore shows whatever that shared object last
 * held. Requests go through the base class's onRequest with an integer id, and onPostSuccess
 * dispatches on that id.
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

public class MainRepaymentFragment extends BasicFragment implements View.OnClickListener {

    private TextView tv_repayment;
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;
    private TextView tv_borrow_time;
    private TextView tv_anticipate_check_time;


    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_repayment;
    }

    /**
     * Only binds views; mRlUnderReview must be found here because initListener attaches the click
     * handler to it.
     */
    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);

        tvValue = (TextView) view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView) view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView) view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView) view.findViewById(R.id.tv_anticipate_check_time);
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_under_review:
                // Until a borrow record is loaded there is no bid to open, so the tap does
                // nothing.
                if (XCApplication.borrowDto != null) {
                    startActivity(PersonalApplyForPlanActivity.getIntent(getActivity(), XCApplication.borrowDto.bid, "Repayment", "b"));
                }
                break;
        }
    }


    /**
     * These ids come back as postId in onPostSuccess, so they must stay distinct within this
     * fragment.
     */
    private final int REQUEST_REPAYLATESTTERM = 0;
    private final int REQUEST_BORROW_GET = 1;

    private void requestRepayLatestTerm() {
        Repayment requestDto = new Repayment();
        requestDto.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        Gson gson = new Gson();
        String jsonData = gson.toJson(requestDto);
        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        // The request JSON is AES-encrypted and sent as the single form field named json.
        params.addBodyParameter("json", RRCrypto.encryptAES(jsonData, "YOUR_AES_KEY_16B"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }

    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_REPAYLATESTTERM:
                // Shows the server's message string, then fetches the borrow record again, because
                // paying a term changes the remaining amount and the current term.
                MyToast.showToast(getActivity(), (String) obj);
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                // Replaces the shared record, which other screens also read, and then redraws from
                // it.
                XCApplication.borrowDto = (BorrowDto) obj;
                updateDate();
                break;
            default:
                break;
        }
    }

    private void updateDate() {
        // Nothing is drawn until both the record and its repaymentInfo exist, so the views keep
        // their previous text until then.
        if (XCApplication.borrowDto != null && XCApplication.borrowDto.repaymentInfo != null) {
            tvValue.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
            tv_one_time_money.setText(XCApplication.borrowDto.repaymentInfo.remainAmount);
            // Shows progress as the current term over the total months; for example, currentTerm 3
            // and month 12 give 3/12.
            tv_borrow_time.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
            tv_anticipate_check_time.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayDays);
        }
    }
}
