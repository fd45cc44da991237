/*
 * Dialog that shows a read-only summary of an audit record: store, amount, term, reason and car
 * details, plus optional monthly-rate and loan-type rows. The data and a type flag come in through
 * the constructor, and all binding happens in onCreate. The type "f" relabels several rows and
 * fills some of them from other AuditInfo fields. The only button closes the dialog.
 */
package xin.vico.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import xin.vico.car.dto.AuditInfo;

public class AuditDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView tv_store_name, tv_store_time, tv_store_tel;
    private TextView tv_amount, tv_month;
    private TextView tv_sale_name, tv_sale_phone;
    private TextView tv_reason, tv_car_plate_number;
    private TextView tv_car_name;
    private TextView tv_amount_label, tv_month_label, tv_use, tv_out, tv_car_info;
    private TextView tv_regular_rate_monthly; // 占比
    private TextView tv_loan_type;
    private TextView ok;

    private AuditInfo mAuditInfo;
    private View rl_regular_rate_monthly;
    private View rl_loan_type;

    /**
     * This flag chooses the label set in onCreate; only the value "f" is checked, and any other
     * value takes the default branch.
     */
    private String type;

    /**
     * This constructor leaves mAuditInfo null, so onCreate cancels the dialog right after
     * inflating it.
     */
    public AuditDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public AuditDialog(Context context, int theme, AuditInfo auditInfo, String type) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAuditInfo = auditInfo;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audit_info);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_store_time = (TextView) findViewById(R.id.tv_store_time);
        tv_store_tel = (TextView) findViewById(R.id.tv_store_tel);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_sale_name = (TextView) findViewById(R.id.tv_sale_name);
        tv_sale_phone = (TextView) findViewById(R.id.tv_sale_phone);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_car_plate_number = (TextView) findViewById(R.id.tv_car_plate_number);
        tv_car_name = (TextView) findViewById(R.id.tv_car_name);
        tv_amount_label = (TextView) findViewById(R.id.tv_amount_label);
        tv_month_label = (TextView) findViewById(R.id.tv_month_label);
        tv_use = (TextView) findViewById(R.id.tv_use);
        tv_out = (TextView) findViewById(R.id.tv_out);
        tv_car_info = (TextView) findViewById(R.id.tv_car_info);
        rl_regular_rate_monthly = findViewById(R.id.rl_regular_rate_monthly);
        tv_regular_rate_monthly = (TextView) findViewById(R.id.tv_regular_rate_monthly);
        rl_loan_type = findViewById(R.id.rl_loan_type);
        tv_loan_type = (TextView) findViewById(R.id.tv_loan_type);
        ok = (TextView) findViewById(R.id.tv_ok);
        ok.setOnClickListener(this);
        // This check runs before type is read, so the null-data case never reaches type.equals.
        if (mAuditInfo == null) {
            cancel();
            return;
        }

        // type must not be null when data is present, because equals is called on it directly.
        if (type.equals("f")) {
            tv_amount_label.setText("申请金额");
            tv_month_label.setText("申请期限");
            tv_use.setText("申请用途");
            tv_out.setText("外观颜色");
            tv_car_info.setText("内饰颜色");
            tv_sale_phone.setText(mAuditInfo.reason);
            tv_reason.setText(mAuditInfo.outerColor);
            tv_car_plate_number.setText(mAuditInfo.innerColor);
        } else {
            // In the default branch the text views keep the labels from the layout and take their
            // matching AuditInfo fields.
            tv_reason.setText(mAuditInfo.reason);
            tv_sale_phone.setText(mAuditInfo.salePhone);
            tv_car_plate_number.setText(mAuditInfo.carPlateNumber);
            tv_sale_name.setText(mAuditInfo.saleName);
            tv_sale_phone.setText(mAuditInfo.salePhone);
            tv_car_name.setText(mAuditInfo.carName);
        }
        tv_store_name.setText(mAuditInfo.storeName);
        // Opening hours are shown as the two values joined by a dash, for example 09:00 and 18:00
        // give 09:00-18:00.
        tv_store_time.setText(mAuditInfo.openTime + "-" + mAuditInfo.closeTime);
        tv_store_tel.setText(mAuditInfo.storePhone);
        // The string concatenation turns the numeric values into text; calling setText with an int
        // directly would be read as a resource id.
        tv_amount.setText(mAuditInfo.amount + "");
        tv_month.setText(mAuditInfo.month + "");

        // The rate row appears only when the string parses to a non-zero number; for example
        // "1.50" is shown as 1.5%. A non-numeric string makes parseDouble throw.
        if (!TextUtils.isEmpty(mAuditInfo.regularRateMonthly) && Double.parseDouble(mAuditInfo.regularRateMonthly) != 0) {
            rl_regular_rate_monthly.setVisibility(View.VISIBLE);
            tv_regular_rate_monthly.setText(Double.parseDouble(mAuditInfo.regularRateMonthly) + "%");
        }
        if (!TextUtils.isEmpty(mAuditInfo.loanType)) {
            rl_loan_type.setVisibility(View.VISIBLE);
            // Two known loan codes get a Chinese label followed by the interest type; any other
            // code is shown raw.
            if (mAuditInfo.loanType.equals("CarLease")) {
                tv_loan_type.setText("新车分期   " + mAuditInfo.interestType);
            } else if (mAuditInfo.loanType.equals("Mortgage")) {
                tv_loan_type.setText("抵押贷款   " + mAuditInfo.interestType);
            } else {
                tv_loan_type.setText(mAuditInfo.loanType + " " + mAuditInfo.interestType);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_ok:
                cancel();
                break;
            default:
                break;
        }
    }
}
