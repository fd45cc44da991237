/*
 * Shows the details of one application, chosen by the intent extras "id" and "type", and lets the
 * user submit it while the borrow held in MyApplication.borrowDto is in "Auditing". The type picks
 * one of three loaders. Each fetches an AuditInfo and fills the same views, reusing several rows
 * under different labels. Every request shares the inherited loadingDialog: a callback shows it,
 * and both the success and failure handlers dismiss it. Submitting posts an encrypted BorrowDto,
 * then refreshes MyApplication.borrowDto and sends its state to
 * CarFinanceFragment.statusSubscriber. The salePhone field links the loan and buy loaders to the
 * dial handler.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c_2;
import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.a.a.t;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.fragment.CarFinanceFragment;
import com.evdeno.tyhj.resDto.AuditInfo;
import com.evdeno.tyhj.resDto.BorrowDto;
import com.evdeno.tyhj.utils.CircleTransform;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.StatusBarUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.ActivityInitUtils;
import com.google.gson.Gson;

import java.util.List;

public class ApplyDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_bakc;

    @BindView(R.id.layout_first_title)
    RelativeLayout layout_title;
    @BindView(R.id.tv_loan_type)
    TextView mTvLoanType;
    @BindView(R.id.tv_service_phone)
    TextView mTvServicePhone;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_car_ser)
    TextView mTvCarSer;
    @BindView(R.id.tv_car_ser_lable)
    TextView tv_car_ser_lable;
    @BindView(R.id.line_car_num)
    View line_car_num;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.rl_loan_type)
    RelativeLayout rl_loan_type;
    /**
     * Plate-number row in buy mode; the finance loader relabels it and fills it with the interior
     * colour, and the loan loader hides it.
     */
    @BindView(R.id.tv_car_licence_number)
    TextView mTVCarNumber;
    @BindView(R.id.tv_rate)
    TextView mTvRateLable;
    @BindView(R.id.tv_car_licence_number_label)
    TextView mTVCarNumberLable;
    @BindView(R.id.iv_store_photo)
    ImageView mIvLogo;
    @BindView(R.id.rl_car_num)
    RelativeLayout rl_car_num;
    /**
     * Salesman name and phone in loan and buy mode; the finance loader shows the exterior colour
     * here instead.
     */
    @BindView(R.id.tv_salesman_phone)
    TextView mTvSaleManPhone;
    @BindView(R.id.line_sale)
    View line_sale;
    @BindView(R.id.rl_sale)
    RelativeLayout rl_sale;
    @BindView(R.id.line_regular_rate_monthly)
    View line_regular_rate_monthly;
    @BindView(R.id.rl_regular_rate_monthly)
    RelativeLayout rl_regular_rate_monthly;
    @BindView(R.id.tv_regular_rate_monthly)
    TextView mTvRate;
    @BindView(R.id.line_loan_reason)
    View line_loan_reason;
    @BindView(R.id.rl_loan_reason)
    RelativeLayout rl_loan_reason;
    @BindView(R.id.tv_reason_lable)
    TextView mTvReasonLable;
    /**
     * Value of the reason row: the reason text in buy mode, the purchase purpose in finance mode,
     * and the loan term in months in loan mode.
     */
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    /**
     * Submit button; initData decides whether it is visible, and a click calls submitApply.
     */
    @BindView(R.id.apply_detials_right)
    TextView apply_detials_right;
    @BindView(R.id.line_type)
    View line_type;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.tv_salesman_phone_lable)
    TextView tv_salesman_phone_lable;
    /**
     * Read from the "id" extra in initData before any loader runs; each loader passes it unchanged
     * to its ApiClient request.
     */
    private String applyId;
    /**
     * Read from the "type" extra; "b", "f" and "l" select the buy, finance and loan loaders.
     */
    private String applyType;
    /**
     * Set only by the loan and buy success handlers, so it is filled only after one of those
     * responses arrives; the salesman dial case reads it.
     */
    private String salePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_details;
    }


    @Override
    protected void initView() {
        ActivityInitUtils.init(this);
        StatusBarUtils.apply(this);
        // On narrow screens the service time and phone drop to 12sp, so a width of 480 gets the
        // smaller text and 500 or more keeps the layout size.
        if (DeviceUtils2.getScreenWidth(this) < 500) {
            mTvServiceTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTvServicePhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    @Override
    protected void initData() {
        applyId = getIntent().getStringExtra("id");
        applyType = getIntent().getStringExtra("type");
        // Exactly one loader is chosen; any other type value starts no request and leaves the
        // layout defaults in place.
        if (applyType.equals("b")) {
            loadBuyDetails();
        } else if (applyType.equals("f")) {
            loadFinanceDetails();
        } else if (applyType.equals("l")) {
            loadLoanDetails();
        }
        // Optional extra that narrows when the submit button may be shown.
        String borrowStatus = getIntent().getStringExtra("borrowStatus");
        // The button appears only when the global borrow is "Auditing" and the extra is empty or
        // also "Auditing". If the global borrow is "Auditing" but the extra is, say, "Passed",
        // neither branch changes visibility and the layout default stays. Any other global state,
        // or no global borrow, hides it.
        if (MyApplication.borrowDto != null && MyApplication.borrowDto.borrowState.equals("Auditing")) {
            if (TextUtils.isEmpty(borrowStatus) || "Auditing".equals(borrowStatus)) {
                apply_detials_right.setVisibility(View.VISIBLE);

            }
        } else {
            apply_detials_right.setVisibility(View.GONE);

        }

    }


    /**
     * Fetches the loan detail for applyId through the chain ending in an ApiSubscriber bound to
     * this activity. The no-argument callback shows loadingDialog, and each handler below
     * dismisses it.
     */
    private void loadLoanDetails() {
        ApiClient.getInstance().getLoanDetail(applyId).b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                }).b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a()).b(new ApiSubscriber<AuditInfo>(this) {
            @Override
            public void onSuccess(AuditInfo auditInfo) {
                // Dismissal is skipped when the dialog is missing, already hidden, or the activity
                // is finishing; the same guard appears in every handler of this class.
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                mTvCompanyName.setText(auditInfo.companyName);
                mTvStoreName.setText(auditInfo.storeName);
                // Opening and closing times are joined with a hyphen, so "09:00" and "18:00" show
                // as "09:00-18:00".
                mTvServiceTime.setText(auditInfo.openTime + "-" + auditInfo.closeTime);
                mTvServicePhone.setText(auditInfo.storePhone);
                mTvAmount.setText(DeviceUtils2.formatAmount(auditInfo.amount));
                // The car row is shown only when carName is non-empty, and hidden otherwise.
                if (!TextUtils.isEmpty(auditInfo.carName)) {
                    rl_car.setVisibility(View.VISIBLE);
                    mTvCarSer.setText(auditInfo.carName);
                } else {
                    rl_car.setVisibility(View.GONE);
                }

                // Loan mode never shows the plate row or its divider.
                rl_car_num.setVisibility(View.GONE);
                line_car_num.setVisibility(View.GONE);
                // The reason row becomes the loan term; a month of 12 is shown as the number
                // followed by the month suffix.
                mTvReasonLable.setText("借款周期");
                mTvReason.setText(auditInfo.month + "个月");
                // With no salesman name, the whole salesman row and its divider are hidden and
                // salePhone keeps its earlier value.
                if (!TextUtils.isEmpty(auditInfo.saleName)) {
                    mTvSaleManPhone.setText(auditInfo.saleName + "  " + auditInfo.salePhone);

                    salePhone = auditInfo.salePhone;
                } else {
                    rl_sale.setVisibility(View.GONE);
                    line_sale.setVisibility(View.GONE);
                }
                // Shows the first rate that is non-empty and non-zero, in the order monthly,
                // yearly, daily. Only the yearly and daily cases change the label. For example,
                // monthly "0" and yearly "12.50" give "12.5%", because the parsed double is
                // printed in Double's form. If all three are empty or zero, the row keeps its
                // layout visibility.
                if (!TextUtils.isEmpty(auditInfo.regularRateMonthly) && Double.parseDouble(auditInfo.regularRateMonthly) != 0) {
                    rl_regular_rate_monthly.setVisibility(View.VISIBLE);
                    line_regular_rate_monthly.setVisibility(View.VISIBLE);
                    mTvRate.setText(Double.parseDouble(auditInfo.regularRateMonthly) + "%");
                } else if (!TextUtils.isEmpty(auditInfo.regularRateYearly) && Double.parseDouble(auditInfo.regularRateYearly) != 0) {
                    rl_regular_rate_monthly.setVisibility(View.VISIBLE);
                    line_regular_rate_monthly.setVisibility(View.VISIBLE);
                    mTvRate.setText(Double.parseDouble(auditInfo.regularRateYearly) + "%");
                    mTvRateLable.setText("年利率");
                } else if (!TextUtils.isEmpty(auditInfo.regularRateDaily) && Double.parseDouble(auditInfo.regularRateDaily) != 0) {
                    rl_regular_rate_monthly.setVisibility(View.VISIBLE);
                    line_regular_rate_monthly.setVisibility(View.VISIBLE);
                    mTvRate.setText(Double.parseDouble(auditInfo.regularRateDaily) + "%");
                    mTvRateLable.setText("日利率");
                }
                // The loan-type row is shown only when loanType is present. "CarLease" is replaced
                // by a fixed label plus interestType with three spaces between. Any other value is
                // shown raw with one space and also reveals line_type.
                if (!TextUtils.isEmpty(auditInfo.loanType)) {

                    rl_loan_type.setVisibility(View.VISIBLE);
                    if (auditInfo.loanType.equals("CarLease")) {
                        mTvLoanType.setText("新车分期" + "   " + auditInfo.interestType);

                    } else {

                        mTvLoanType.setText(auditInfo.loanType + " " + auditInfo.interestType);
                        line_type.setVisibility(View.VISIBLE);

                    }
                }
                // Passes the company logo URL, the default personal photo drawable, a
                // CircleTransform and mIvLogo through the chain on t.
                t.a(ApplyDetailsActivity.this)
                        .a(auditInfo.companyLogo)
                        .a(getResources().getDrawable(R.drawable.ic_personal_photo_default))
                        .a(new CircleTransform())
                        .a(mIvLogo);

            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the finance detail and reuses the reason, plate and salesman rows for purpose,
     * interior colour and exterior colour. Unlike the loan loader, it sets car and salesman rows
     * without empty checks and considers only the monthly rate.
     */
    private void loadFinanceDetails() {
        ApiClient.getInstance().getFinanceDetail(applyId).b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                }).b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a()).b(new ApiSubscriber<AuditInfo>(this) {
            @Override
            public void onSuccess(AuditInfo auditInfo) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                // These labels are replaced before any values are written, so each row shows the
                // matching finance field.
                mTvReasonLable.setText("购车用途");
                mTVCarNumberLable.setText("内饰颜色");
                tv_salesman_phone_lable.setText("外观颜色");
                // The call icon is hidden because the salesman row now holds a colour, not a phone
                // number; salePhone is not set in this mode.
                iv_call.setVisibility(View.GONE);
                mTvReason.setText(auditInfo.reason);
                mTVCarNumber.setText(auditInfo.innerColor);
                mTvSaleManPhone.setText(auditInfo.outerColor);
                tv_salesman_phone_lable.setVisibility(View.VISIBLE);
                mTvCompanyName.setText(auditInfo.companyName);
                mTvStoreName.setText(auditInfo.storeName);
                mTvServiceTime.setText(auditInfo.openTime + "-" + auditInfo.closeTime);
                mTvServicePhone.setText(auditInfo.storePhone);
                mTvAmount.setText(DeviceUtils2.formatAmount(auditInfo.amount));
                mTvCarSer.setText(auditInfo.carName);

                // Only the monthly rate is considered here; an empty or zero monthly rate leaves
                // the rate row at its layout visibility even if yearly or daily rates exist.
                if (!TextUtils.isEmpty(auditInfo.regularRateMonthly) && Double.parseDouble(auditInfo.regularRateMonthly) != 0) {
                    rl_regular_rate_monthly.setVisibility(View.VISIBLE);
                    line_regular_rate_monthly.setVisibility(View.VISIBLE);
                    mTvRate.setText(Double.parseDouble(auditInfo.regularRateMonthly) + "%");
                }
                if (!TextUtils.isEmpty(auditInfo.loanType)) {

                    rl_loan_type.setVisibility(View.VISIBLE);
                    if (auditInfo.loanType.equals("CarLease")) {
                        mTvLoanType.setText("新车分期" + "   " + auditInfo.interestType);
                    } else {

                        mTvLoanType.setText(auditInfo.loanType + " " + auditInfo.interestType);
                        line_type.setVisibility(View.VISIBLE);

                    }
                }
                t.a(ApplyDetailsActivity.this)
                        .a(auditInfo.companyLogo)
                        .a(getResources().getDrawable(R.drawable.ic_personal_photo_default))
                        .a(new CircleTransform())
                        .a(mIvLogo);

            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the buy detail and fills the rows with their default meanings: plate number,
     * salesman, reason, store and monthly rate.
     */
    private void loadBuyDetails() {
        ApiClient.getInstance().getBuyDetail(applyId).b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                }).b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a()).b(new ApiSubscriber<AuditInfo>(this) {
            @Override
            public void onSuccess(AuditInfo auditInfo) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                mTVCarNumber.setText(auditInfo.carPlateNumber);
                // Name and phone are joined by two spaces with no empty check, unlike the loan
                // loader, and salePhone is stored for the dial handler.
                mTvSaleManPhone.setText(auditInfo.saleName + "  " + auditInfo.salePhone);

                salePhone = auditInfo.salePhone;
                mTvReason.setText(auditInfo.reason);
                mTvCompanyName.setText(auditInfo.companyName);
                mTvStoreName.setText(auditInfo.storeName);
                mTvServiceTime.setText(auditInfo.openTime + "-" + auditInfo.closeTime);
                mTvServicePhone.setText(auditInfo.storePhone);
                mTvAmount.setText(DeviceUtils2.formatAmount(auditInfo.amount));
                mTvCarSer.setText(auditInfo.carName);
                if (!TextUtils.isEmpty(auditInfo.regularRateMonthly) && Double.parseDouble(auditInfo.regularRateMonthly) != 0) {
                    rl_regular_rate_monthly.setVisibility(View.VISIBLE);
                    line_regular_rate_monthly.setVisibility(View.VISIBLE);
                    mTvRate.setText(Double.parseDouble(auditInfo.regularRateMonthly) + "%");
                }
                if (!TextUtils.isEmpty(auditInfo.loanType)) {

                    rl_loan_type.setVisibility(View.VISIBLE);
                    if (auditInfo.loanType.equals("CarLease")) {
                        mTvLoanType.setText("新车分期" + "   " + auditInfo.interestType);

                    } else {

                        mTvLoanType.setText(auditInfo.loanType + " " + auditInfo.interestType);
                        line_type.setVisibility(View.VISIBLE);

                    }
                }
                t.a(ApplyDetailsActivity.this)
                        .a(auditInfo.companyLogo)
                        .a(getResources().getDrawable(R.drawable.ic_personal_photo_default))
                        .a(new CircleTransform())
                        .a(mIvLogo);

            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds a BorrowDto carrying only an id taken from the global borrow. bid is preferred, and
     * fid is used in its place when bid is empty; if both are empty, bid is left unset. The object
     * is serialized with Gson and encrypted with CryptoUtils before posting. The global borrow is
     * read without a null check; the button that calls this is only made visible when it was
     * non-null in initData.
     */
    private void submitApply() {
        Gson gson = new Gson();
        BorrowDto borrowDto = new BorrowDto();
        if (!TextUtils.isEmpty(MyApplication.borrowDto.bid)) {
            borrowDto.bid = MyApplication.borrowDto.bid;
        } else if (!TextUtils.isEmpty(MyApplication.borrowDto.fid)) {
            borrowDto.bid = MyApplication.borrowDto.fid;
        }
        String body = gson.toJson(borrowDto);
        String body2 = CryptoUtils.encrypt(body, "REPLACE_WITH_KEY");
        ApiClient.getInstance().postApply(body2).b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                }).b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a()).b(new ApiSubscriber<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                // On success the server's string is shown as a toast, the borrow refresh is
                // started, and then the activity finishes. The refresh is therefore started while
                // this activity is still the one passed to its ApiSubscriber.
                ToastUtils2.show(ApplyDetailsActivity.this, s);
                loadBorrowList();
                finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Refreshes MyApplication.borrowDto from the borrow list. A non-empty list stores its first
     * element, and a null or empty list falls back to loadBorrowInfo.
     */
    private void loadBorrowList() {
        ApiClient.getInstance().getBorrowList().b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                }).b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a()).b(new ApiSubscriber<List<BorrowDto>>(this) {
            @Override
            public void onSuccess(List<BorrowDto> borrowDtoList) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                if (borrowDtoList != null && borrowDtoList.size() != 0) {

                    // Only index 0 is used; any further entries in the list are ignored.
                    MyApplication.borrowDto = borrowDtoList.get(0);
                    // Push the current borrow state to the car finance page
                    c_2.a(new c_2.a_2() {
                        @Override
                        public void call(Object o) {
                            // The callback's argument is cast to i and given a single value: the
                            // stored borrowState, or "noloan" when no borrow is stored.
                            i<? super String> subscriber = (i<? super String>) o;
                            if (MyApplication.borrowDto != null) {
                                subscriber.onNext(MyApplication.borrowDto.borrowState);
                            } else {
                                subscriber.onNext("noloan");
                            }
                        }
                    }).a(b.a.b.a_2.a())
                            .b(CarFinanceFragment.statusSubscriber);


                } else {
                    // An empty list is not treated as "no borrow" here; the current borrow is
                    // fetched instead.
                    loadBorrowInfo();
                }


            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Second source for the global borrow, used when the list is null or empty; the response is
     * stored as is, even when it is null.
     */
    private void loadBorrowInfo() {
        ApiClient.getInstance().getCurrentBorrow()
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<BorrowDto>(this) {
                    @Override
                    public void onSuccess(BorrowDto borrowDto) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }

                        // The stored value may be null; the callback below then sends "noloan"
                        // instead of a state.
                        MyApplication.borrowDto = borrowDto;

                        // Push the current borrow state to the car finance page
                        c_2.a(new c_2.a_2() {
                            @Override
                            public void call(Object o) {
                                i<? super String> subscriber = (i<? super String>) o;
                                if (MyApplication.borrowDto != null) {
                                    subscriber.onNext(MyApplication.borrowDto.borrowState);
                                } else {
                                    subscriber.onNext("noloan");
                                }
                            }
                        }).a(b.a.b.a_2.a())
                                .b(CarFinanceFragment.statusSubscriber);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Routes clicks from the ids bound here. The back arrow finishes; the service phone dials its
     * own displayed text; the salesman row dials salePhone; the submit button calls submitApply.
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed without
     * the user.
     */
    @OnClick({R.id.tv_service_phone, R.id.iv_back, R.id.tv_salesman_phone, R.id.apply_detials_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service_phone:
                Intent intentServer = new Intent(Intent.ACTION_DIAL);
                // Uses the text already shown, trimmed, so the number comes from storePhone as set
                // by whichever loader ran.
                Uri dataServer = Uri.parse("tel:" + mTvServicePhone.getText().toString().trim());
                intentServer.setData(dataServer);
                startActivity(intentServer);
                break;
            case R.id.tv_salesman_phone:
            case R.id.iv_call:
                Intent intentSalesman = new Intent(Intent.ACTION_DIAL);
                // Uses the stored field rather than the row text, because that row shows the name
                // and phone together.
                Uri dataSalesman = Uri.parse("tel:" + salePhone);
                intentSalesman.setData(dataSalesman);
                startActivity(intentSalesman);
                break;
            case R.id.apply_detials_right:
                submitApply();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On API 21 and later the translucent status-bar flag is cleared whenever the activity
        // stops; older versions leave the window flags as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
