/*
 * Shows the full record of the cached loan: store, opening hours, salesperson, car, amount, term
 * and, when present, the monthly rate and loan type. initView binds each row of
 * activity_loan_info, then initData fills them from XCApplication.borrowDto.auditInfo; no
 * listeners are attached. When borrowDto.fid is non-empty, some rows are relabelled and reused, so
 * which field a view shows depends on that branch. LoanInfoFragment repeats the same filling logic
 * for a fragment host.
 */
package xin.vico.car.ui.activity.loan;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Utils;

public class LoanInfoActivity extends BaseActivity {
    private TextView tv_store_name,tv_store_phone,tv_wait_time,tv_sale_phone, tv_reason,
            tv_pop_amount,tv_pop_month,tv_car_plate_number,tv_car_size,tv_sale_name,tv_regular_rate_monthly,tv_loan_type;
    private RelativeLayout relativeLayout,rl_regular_rate_monthly,rl_loan_type;
    private TextView tv_month_lable,tv_amount_label,tv_month_tag,tv_use,tv_out,tv_in;
    @Override
    protected int initLayoutRes() {
        return R.layout.activity_loan_info;
    }

    @Override
    protected void initView() {
        relativeLayout= (RelativeLayout) findViewById(R.id.rl_amount);
        tv_store_name= (TextView) findViewById(R.id.tv_store_name);
        tv_store_phone= (TextView) findViewById(R.id.tv_store_tel);
        tv_wait_time= (TextView) findViewById(R.id.tv_wait_time);
        tv_pop_amount= (TextView) findViewById(R.id.tv_pop_amount);
        tv_reason= (TextView) findViewById(R.id.tv_reason);
        tv_pop_month= (TextView) findViewById(R.id.tv_pop_month);
        tv_sale_phone= (TextView) findViewById(R.id.tv_sale_phone);
        tv_sale_name= (TextView) findViewById(R.id.tv_sale_name);
        tv_car_plate_number= (TextView) findViewById(R.id.tv_car_plate_number);
        tv_car_size= (TextView) findViewById(R.id.tv_car_size);
        tv_regular_rate_monthly= (TextView) findViewById(R.id.tv_regular_rate_monthly);
        tv_loan_type= (TextView) findViewById(R.id.tv_loan_type);
        tv_month_tag= (TextView) findViewById(R.id.tv_month_tag);
        tv_month_lable= (TextView) findViewById(R.id.tv_month_lable);
        tv_amount_label= (TextView) findViewById(R.id.tv_amount_label);
        tv_use= (TextView) findViewById(R.id.tv_use);
        tv_out= (TextView) findViewById(R.id.tv_out);
        tv_in= (TextView) findViewById(R.id.tv_in);
        rl_regular_rate_monthly= (RelativeLayout) findViewById(R.id.rl_regular_rate_monthly);
        rl_loan_type= (RelativeLayout) findViewById(R.id.rl_loan_type);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Needs XCApplication.borrowDto and its auditInfo to be non-null, since neither is checked;
     * LoanCheckingActivity opens this screen without passing any data.
     */
    @Override
    protected void initData() {
        // With a fid set, the rows are relabelled and reused for purchase purpose and car colours
        if (!TextUtils.isEmpty(XCApplication.borrowDto.fid)){
            tv_amount_label.setText("申请车价(元)");
            tv_month_tag.setText("申请期限(月)");
            tv_use.setText("购车用途");
            tv_in.setText("内饰颜色");
            tv_out.setText("外观颜色");
            // In this branch tv_sale_phone shows the purpose, tv_reason the exterior colour and
            // tv_car_plate_number the interior colour.
            tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.reason);
            tv_reason.setText(XCApplication.borrowDto.auditInfo.outerColor);
            tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.innerColor);
        }else {
            // Without a fid each of these views shows the field its id names: reason, sales phone
            // and plate number.
            tv_reason.setText(XCApplication.borrowDto.auditInfo.reason);
            tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.salePhone);
            tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.carPlateNumber);
        }

        tv_store_name.setText(XCApplication.borrowDto.auditInfo.storeName);

        // Opening hours are joined with a dash, e.g. openTime "09:00" and closeTime "18:00" show
        // "09:00-18:00".
        tv_wait_time.setText(XCApplication.borrowDto.auditInfo.openTime+"-"+XCApplication.borrowDto.auditInfo.closeTime);
        tv_store_phone.setText(XCApplication.borrowDto.auditInfo.storePhone);
        // The amount is formatted by Utils.amountConversionFormat; the term below gets +"" so
        // setText treats it as text, not as a resource id.
        tv_pop_amount.setText(Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
        tv_pop_month.setText(XCApplication.borrowDto.auditInfo.month+"");
        tv_sale_name.setText(XCApplication.borrowDto.auditInfo.saleName);

        tv_car_size.setText(XCApplication.borrowDto.auditInfo.carName);


        // The rate row is made visible only when the string is non-empty and parses to non-zero:
        // "1.5" shows "1.5%", "2" shows "2.0%" because the double is printed, and "0" or "0.00"
        // leave the row as laid out. A non-numeric value makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(XCApplication.borrowDto.auditInfo.regularRateMonthly)&&
                Double.parseDouble(!TextUtils.isEmpty(XCApplication.borrowDto.auditInfo.regularRateMonthly)?XCApplication.borrowDto.auditInfo.regularRateMonthly:"0")!=0.0){
            rl_regular_rate_monthly.setVisibility(View.VISIBLE);
            double tv = Double.parseDouble(!TextUtils.isEmpty(XCApplication.borrowDto.auditInfo.regularRateMonthly)?XCApplication.borrowDto.auditInfo.regularRateMonthly:"0");
            tv_regular_rate_monthly.setText(tv+"%");
        }
        // A non-empty loanType reveals its row; "CarLease" is replaced by a fixed label, three
        // spaces and interestType, while any other type is shown as-is with one space before
        // interestType.
        if (!TextUtils.isEmpty(XCApplication.borrowDto.auditInfo.loanType)){
            rl_loan_type.setVisibility(View.VISIBLE);
            if (XCApplication.borrowDto.auditInfo.loanType.equals("CarLease")){
                tv_loan_type.setText("新车分期   "+(XCApplication.borrowDto.auditInfo.interestType));
            }else {
                tv_loan_type.setText(XCApplication.borrowDto.auditInfo.loanType+" "+(XCApplication.borrowDto.auditInfo.interestType));
            }

        }
    }

    /**
     * Left empty; initListener gives no view a click listener.
     */
    @Override
    public void onClick(View v) {

    }
}
