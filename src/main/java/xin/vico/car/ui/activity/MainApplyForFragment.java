/*
 * Lets the user pick a loan amount and a number of installments on two tune wheels, shows an
 * estimated weekly repayment, and submits the application. Each wheel change, and each onResume,
 * runs calculate with both wheel values against the repayment parameters in XCApplication.config.
 * Submitting first uploads the wheels' interaction logs and then passes the login and profile
 * checks. It then asks for confirmation, posts the encrypted Borrow and, on success, fetches the
 * current borrow. That fetched BorrowDto is stored in XCApplication.borrowDto before the content
 * container is replaced by MainCheckingFragment, which reads it when it initializes.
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

import java.math.BigDecimal;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.request.ApplyAddress;
import xin.vico.car.dto.request.Borrow;
import xin.vico.car.dto.request.ETLogBase;
import xin.vico.car.service.ETLogUService;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.TuneWheel;
import xin.vico.car.widget.TuneWheelFull;
import xin.vico.car.widget.TuneWheelFull2;

public class MainApplyForFragment extends BasicFragment implements View.OnClickListener {
    //提交
    private View mBtnSubmit;
    /**
     * Amount wheel; getValue returns the chosen amount as a string, which calculate parses with
     * BigDecimal and requestBorrowAdd sends as applyAmount.
     */
    private TuneWheelFull twf_money;
    /**
     * Installment wheel; its string value is both the divisor in calculate and the applyTerms sent
     * with the application.
     */
    private TuneWheelFull2 twf_time;
    /**
     * Shows the weekly repayment from calculate, or "-" while no config is loaded.
     */
    private TextView tv_one_time_money;
    private View ll_protocol_link;

    /**
     * Tapping this row or the one below only opens an explanatory dialog, as handled in onClick.
     */
    private View rl_one_time_money_layout;
    private View rl_tv_anticipate_loan_time_layout;

    private TextView tv_anticipate_loan_time;
    private TextView tv_anticipate_loan_time_unit;

    /**
     * 提交借款申请
     */
    private final int REQUEST_BORROW_ADD = 0;

    /**
     * 查询Borrow请求
     */
    private final int REQUEST_BORROW_GET = 1;

    /**
     * Created on the first successful borrow fetch and reused after that, so repeated submissions
     * from this instance swap in the same checking fragment object.
     */
    private MainCheckingFragment mMainCheckingFragment;


    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_apply_for;
    }

    @Override
    protected void initView(View v) {
        mBtnSubmit = v.findViewById(R.id.btn_submit);
        twf_money = (TuneWheelFull) v.findViewById(R.id.twf_money);
        twf_time = (TuneWheelFull2) v.findViewById(R.id.twf_time);
        tv_one_time_money = (TextView) v.findViewById(R.id.tv_one_time_money);

        rl_one_time_money_layout = v.findViewById(R.id.rl_one_time_money_layout);
        rl_tv_anticipate_loan_time_layout = v.findViewById(R.id.rl_tv_anticipate_loan_time_layout);
        tv_anticipate_loan_time = (TextView) v.findViewById(R.id.tv_anticipate_loan_time);
        tv_anticipate_loan_time_unit = (TextView) v.findViewById(R.id.tv_anticipate_loan_time_unit);

        ll_protocol_link = v.findViewById(R.id.ll_protocol_link);
    }

    @Override
    protected void initListener() {
        mBtnSubmit.setOnClickListener(this);
        // Each callback receives the moved wheel's value as a float; String.valueOf gives text
        // such as "1000.0", which BigDecimal parses, while the other wheel's value is read through
        // getValue.
        mAmountListener = new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                calculate(String.valueOf(value), twf_time.getValue());
            }
        };
        mTermsListener = new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                calculate(twf_money.getValue(), String.valueOf(value));
            }
        };
        twf_money.setOnValueChangeListener(mAmountListener);
        twf_time.setOnValueChangeListener(mTermsListener);
        rl_one_time_money_layout.setOnClickListener(this);
        rl_tv_anticipate_loan_time_layout.setOnClickListener(this);
        ll_protocol_link.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a loaded config the wait-time views keep their layout text; unit "D" shows days,
        // "H" shows hours, and any other unit leaves the unit label unchanged.
        if (XCApplication.config != null) {
            tv_anticipate_loan_time.setText(XCApplication.config.common.avgLoanWaitValue);
            if (XCApplication.config.common.avgLoanWaitUnit.equals("D")) {
                tv_anticipate_loan_time_unit.setText("天");
            } else if (XCApplication.config.common.avgLoanWaitUnit.equals("H")) {
                tv_anticipate_loan_time_unit.setText("小时");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The wheel logs are uploaded on every submit tap, before the login and profile
                // checks that may end the tap early.
                uploadLog();
                // When either check returns true the tap stops here and no confirmation dialog is
                // shown.
                if (JumpIntent.gotoLogin(getActivity())) {
                    return;
                }
                if (JumpIntent.supplementInfo(getActivity())) {
                    return;
                }

                // The confirmation text repeats the current wheel values; only the OK button
                // starts the request, and cancel does nothing.
                CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {

                    public void ok() {
                        requestBorrowAdd();
                    }

                    public void cancle() {
                    }

                }, "是否确认申请\n\n借款金额：" + twf_money.getValue() + "元\n借款期数：" + twf_time.getValue() + "期", "确定", "取消");
                commonDialog.show();
                break;
            // These two rows and the protocol link only inform the user; none of them changes
            // state or sends a request.
            case R.id.rl_one_time_money_layout:
                CommonDialog cd = new CommonDialog(getActivity(), R.style.commonDialog, null, "每周还款总额", "我知道了", null);
                cd.show();
                break;
            case R.id.rl_tv_anticipate_loan_time_layout:
                CommonDialog cd2 = new CommonDialog(getActivity(), R.style.commonDialog, null, "预计放款时间", "我知道了", null);
                cd2.show();
                break;
            case R.id.ll_protocol_link:
                JumpIntent.jumpURL(getActivity(), UrlConstant.AGREEMENT_BORROW, "借款协议");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            // Adding a borrow returns only a string payload, so the new borrow is fetched next to
            // learn its state.
            case REQUEST_BORROW_ADD:
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                // The borrow must be stored before the replace, because MainCheckingFragment's
                // initData reads XCApplication.borrowDto.auditInfo and its wait values.
                XCApplication.borrowDto = (BorrowDto) obj;
                FragmentManager fm = getFragmentManager();
                FragmentTransaction mTransaction =
                        fm.beginTransaction();

                if (mMainCheckingFragment == null) {
                    mMainCheckingFragment = new MainCheckingFragment();
                }
                mTransaction.replace(R.id.content, mMainCheckingFragment);
                // commitAllowingStateLoss lets the swap happen even if the response arrives after
                // the activity saved its state, at the cost of this transaction not being kept on
                // a restore.
                mTransaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * 上传日志
     */
    private void uploadLog() {
        // Collects whatever logs the two wheels hold and tags them with the user id, device id,
        // model and OS release. It then hands the Gson JSON to ETLogUService; when neither wheel
        // has a log, nothing is sent.
        ETLogBase eTLogBase = new ETLogBase();
        eTLogBase.uid = PreferencesUtils.getString(getActivity(), "USER_ID");
        eTLogBase.deviceToken = Utils.getUniquePsuedoID();
        eTLogBase.model = android.os.Build.MODEL;
        eTLogBase.systemVersion = "Android-" + android.os.Build.VERSION.RELEASE;
        if (twf_money.getLog() != null) {
            eTLogBase.log.add(twf_money.getLog());
        }
        if (twf_time.getLog() != null) {
            eTLogBase.log.add(twf_time.getLog());
        }
        if (eTLogBase.log.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(eTLogBase);
            getActivity().startService(ETLogUService.getIntent(getActivity(), json));
        }
    }

    /**
     * Assigned in initListener and registered on the amount and term wheels respectively.
     */
    private TuneWheel.OnValueChangeListener mAmountListener;
    private TuneWheel.OnValueChangeListener mTermsListener;


    @Override
    public void onResume() {
        // Runs before super.onResume: pending wheel logs are uploaded and the repayment text is
        // recomputed from the current wheel positions and config.
        uploadLog();
        calculate(twf_money.getValue(), twf_time.getValue());
        super.onResume();
    }

    /**
     * Estimates one weekly payment as principal per installment, plus weekly interest (principal ×
     * ratePerDay × 7), plus a fee. At or below limit a flat feeWhenLessThanLimit is added; above
     * it the fee is that sum × feeRateWhenMoreThanLimit. Example: amount 1000, terms 10 and
     * ratePerDay 0.001 give 100 + 0.7 = 100.7. With limit 200 and flat fee 5 the text is 105.70;
     * with limit 50 and rate 0.05 it is 100.7 + 5.035 = 105.735, shown as 105.74.
     */
    private void calculate(String amount, String terms) {
        if (XCApplication.config == null) {
            tv_one_time_money.setText("-");
        } else {
            BigDecimal moneyDecimal = new BigDecimal(amount);
            BigDecimal timeDecimal = new BigDecimal(terms);
            //本金 repaymentPerWeek
            BigDecimal repaymentPerWeek = moneyDecimal.divide(timeDecimal, 10, 0);
            //每周利息
            BigDecimal interestPerWeek = repaymentPerWeek.multiply(new BigDecimal(XCApplication.config.repaymentCalculateParams.ratePerDay)).
                    multiply(new BigDecimal("7"));
            BigDecimal tvOneTimeMoney;
            //本金+利息 + 服务费
            if (repaymentPerWeek.add(interestPerWeek).doubleValue() <= Double.valueOf(XCApplication.config.repaymentCalculateParams.limit)) {
                tvOneTimeMoney = repaymentPerWeek.add(interestPerWeek).
                        add(new BigDecimal(XCApplication.config.repaymentCalculateParams.feeWhenLessThanLimit));
            } else {
                tvOneTimeMoney = repaymentPerWeek.add(interestPerWeek).
                        add(repaymentPerWeek.add(interestPerWeek).multiply(new BigDecimal(XCApplication.config.repaymentCalculateParams.feeRateWhenMoreThanLimit)));
            }

            // The result is rounded up to two decimals, so any fraction of a cent raises the shown
            // amount.
            tv_one_time_money.setText(tvOneTimeMoney.setScale(2, BigDecimal.ROUND_UP).toString());
        }
    }

    /**
     * 提交借款申请
     */
    private void requestBorrowAdd() {
        // Location comes from the fields XCApplication holds; whatever they contain at the moment
        // of confirmation is sent.
        ApplyAddress applyAddress = new ApplyAddress();
        applyAddress.province = XCApplication.province;
        applyAddress.city = XCApplication.city;
        applyAddress.district = XCApplication.district;
        applyAddress.street = XCApplication.street;
        applyAddress.streetNumber = XCApplication.streetNumber;
        applyAddress.longitude = XCApplication.longitude;
        applyAddress.latitude = XCApplication.latitude;

        Borrow borrow = new Borrow();
        borrow.applyAmount = twf_money.getValue();
        borrow.applyTerms = twf_time.getValue();
        borrow.applyAddress = applyAddress;
        // isEm records whether an emulator environment was detected on this device and is sent
        // with the application.
        borrow.isEm = EmulatorCheck.isQEmuEnvDetected(getActivity().getApplicationContext());
        Gson gson = new Gson();
        String json = gson.toJson(borrow);
        RequestParams params = new RequestParams(UrlConstant.BORROW_ADD);
        // The Borrow JSON is AES-encrypted by RRCrypto and posted as the single body parameter
        // "json".
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        // The response is typed BaseDto<String>; on success onPostSuccess receives
        // REQUEST_BORROW_ADD and continues with requestGetBorrow.
        onRequest(REQUEST_BORROW_ADD, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }

    /**
     * 查询当前借款
     */
    private void requestGetBorrow() {
        // A plain GET with no parameters; the response is parsed as BaseDto<BorrowDto> and handled
        // under REQUEST_BORROW_GET.
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }
}
