/*
 * Shows one insurance record passed in through the launching Intent. initData reads the serialized
 * InsuranceDto and writes the company name. It then inflates one item_insurance_detail row per
 * coverage type and sums every non-empty premium string into one total. The first two rows go into
 * mLLClamDetail and the other fifteen into mLlInsuranceDetail, always in the same fixed order. The
 * total lives only in a local variable and is written to mTvInsuranceAmount after the last row.
 * The bound view fields must be set before initData runs, and the back button only closes the
 * screen.
 */
package com.evdeno.tyhj.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.resDto.InsuranceDto;

/**
 * 类描述：保险详情
 */
public class InsuranceDetailActivity extends BaseActivity {
    /**
     * Container for the first two rows (compulsory insurance and vehicle tax); initData empties it
     * before adding them.
     */
    @BindView(R.id.ll_insurancec_clam_detail)
    LinearLayout mLLClamDetail;
    /**
     * Container for the remaining fifteen rows, from vehicle damage down to the last
     * non-deductible row.
     */
    @BindView(R.id.ll_details)
    LinearLayout mLlInsuranceDetail;
    @BindView(R.id.title_tv_title)
    TextView title;
    /**
     * Receives the summed premium followed by the currency unit, set once at the end of initData.
     */
    @BindView(R.id.tv_insurance_amount)
    TextView mTvInsuranceAmount;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected void initView() {
        title.setText("保险详情");
    }

    @Override
    protected void initData() {
        // The extra must be stored under the key "insuranceDto". If it is absent, the cast yields
        // null and the next line throws NullPointerException.
        InsuranceDto insuranceDto = (InsuranceDto) getIntent().getSerializableExtra("insuranceDto");

        mTvCompanyName.setText(insuranceDto.insuranceCompany);
        //保险金额
        double insuranceAmount = 0.0;

        // Clearing both containers first means they hold only the rows built in this call, so
        // running initData again would not stack duplicate rows.
        mLlInsuranceDetail.removeAllViews();
        mLLClamDetail.removeAllViews();
        //交强险
        if (!TextUtils.isEmpty(insuranceDto.compulsoryInsuranceAmount)) {
            // Each non-empty amount string is parsed with Double.valueOf and added; null or empty
            // strings are skipped and count as zero. A string that is not a number throws
            // NumberFormatException and stops the method partway, leaving only the rows added so
            // far. Example: "950" here and "300" for the vehicle tax, with every other field
            // empty, gives 1250.0.
            insuranceAmount += Double.valueOf(insuranceDto.compulsoryInsuranceAmount);
        }
        // Inflating with a null parent means the row root's layout_* attributes are not applied,
        // and addView gives it the container's default LayoutParams. Each row is a fresh inflation
        // because a View can have only one parent.
        View mView = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName = (TextView) mView.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe = (TextView) mView.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox = (TextView) mView.findViewById(R.id.tv_detail_baox);
        mTvDetailName.setText("交强险");
        // Coverage without a limit field shows "--" in the tv_detail_baoe column.
        mTvDetailBaoe.setText("--");
        // The raw string is shown even when it was skipped in the sum, so an empty amount appears
        // as empty text, not as 0.
        mTvDetailBaox.setText(insuranceDto.compulsoryInsuranceAmount);
        // Only this row and the vehicle tax row go into mLLClamDetail; every later row goes into
        // mLlInsuranceDetail.
        mLLClamDetail.addView(mView);

        //车船税
        View view1 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName1 = (TextView) view1.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe1 = (TextView) view1.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox1 = (TextView) view1.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.useTaxAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.useTaxAmount);
        }
        mTvDetailName1.setText("车船税");
        mTvDetailBaoe1.setText("--");
        mTvDetailBaox1.setText(insuranceDto.useTaxAmount);
        mLLClamDetail.addView(view1);

        //车损险
        View view2 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName2 = (TextView) view2.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe2 = (TextView) view2.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox2 = (TextView) view2.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.damageInsuranceAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.damageInsuranceAmount);
        }
        mTvDetailName2.setText("车损险");
        mTvDetailBaoe2.setText("--");
        mTvDetailBaox2.setText(insuranceDto.damageInsuranceAmount);
        mLlInsuranceDetail.addView(view2);

        //第三方责任险
        View view3 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName3 = (TextView) view3.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe3 = (TextView) view3.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox3 = (TextView) view3.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.thirdResponsibilityAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.thirdResponsibilityAmount);
        }
        mTvDetailName3.setText("第三方责任险");
        // Rows whose DTO has a limit field show it in the tv_detail_baoe column; the same applies
        // to the driver, passenger and scratch rows.
        mTvDetailBaoe3.setText(insuranceDto.thirdResponsibilityLimit);
        mTvDetailBaox3.setText(insuranceDto.thirdResponsibilityAmount);
        mLlInsuranceDetail.addView(view3);

        //盗抢险
        View vie4 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName4 = (TextView) vie4.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe4 = (TextView) vie4.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox4 = (TextView) vie4.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.robberyInsuranceAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.robberyInsuranceAmount);
        }
        mTvDetailName4.setText("盗抢险");
        mTvDetailBaoe4.setText("--");
        mTvDetailBaox4.setText(insuranceDto.robberyInsuranceAmount);
        mLlInsuranceDetail.addView(vie4);

        //司机责任险
        View vie5 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName5 = (TextView) vie5.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe5 = (TextView) vie5.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox5 = (TextView) vie5.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.driverResponsibilityAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.driverResponsibilityAmount);
        }
        mTvDetailName5.setText("司机责任险");
        mTvDetailBaoe5.setText(insuranceDto.driverResponsibilityLimit);
        mTvDetailBaox5.setText(insuranceDto.driverResponsibilityAmount);
        mLlInsuranceDetail.addView(vie5);

        //乘客责任险
        View vie6 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName6 = (TextView) vie6.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe6 = (TextView) vie6.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox6 = (TextView) vie6.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.passengerResponsibilityAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.passengerResponsibilityAmount);
        }
        mTvDetailName6.setText("乘客责任险");
        mTvDetailBaoe6.setText(insuranceDto.passengerResponsibilityLimit);
        mTvDetailBaox6.setText(insuranceDto.passengerResponsibilityAmount);
        mLlInsuranceDetail.addView(vie6);

        //玻璃险
        View vie7 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName7 = (TextView) vie7.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe7 = (TextView) vie7.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox7 = (TextView) vie7.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.glassInsuranceAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.glassInsuranceAmount);
        }
        mTvDetailName7.setText("玻璃险");
        // The glass row uses the same column for glassQuality instead of a money limit, so that
        // column holds free text.
        mTvDetailBaoe7.setText(insuranceDto.glassQuality);
        mTvDetailBaox7.setText(insuranceDto.glassInsuranceAmount);
        mLlInsuranceDetail.addView(vie7);

        //划痕险
        View vie8 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName8 = (TextView) vie8.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe8 = (TextView) vie8.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox8 = (TextView) vie8.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.nickAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.nickAmount);
        }
        mTvDetailName8.setText("划痕险");
        mTvDetailBaoe8.setText(insuranceDto.nickLimit);
        mTvDetailBaox8.setText(insuranceDto.nickAmount);
        mLlInsuranceDetail.addView(vie8);

        //涉水险
        View vie9 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName9 = (TextView) vie9.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe9 = (TextView) vie9.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox9 = (TextView) vie9.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.waterAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.waterAmount);
        }
        mTvDetailName9.setText("涉水险");
        mTvDetailBaoe9.setText("--");
        mTvDetailBaox9.setText(insuranceDto.waterAmount);
        mLlInsuranceDetail.addView(vie9);

        //自燃险
        View vie10 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName10 = (TextView) vie10.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe10 = (TextView) vie10.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox10 = (TextView) vie10.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.fireAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.fireAmount);
        }
        mTvDetailName10.setText("自燃险");
        mTvDetailBaoe10.setText("--");
        mTvDetailBaox10.setText(insuranceDto.fireAmount);
        mLlInsuranceDetail.addView(vie10);

        //车损无法找到第三方特约险
        View vie11 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName11 = (TextView) vie11.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe11 = (TextView) vie11.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox11 = (TextView) vie11.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.damageNoThirdAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.damageNoThirdAmount);
        }
        mTvDetailName11.setText("车损无法找到第三方特约险");
        mTvDetailBaoe11.setText("--");
        mTvDetailBaox11.setText(insuranceDto.damageNoThirdAmount);
        mLlInsuranceDetail.addView(vie11);

        //车损险不计免赔
        View vie12 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName12 = (TextView) vie12.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe12 = (TextView) vie12.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox12 = (TextView) vie12.findViewById(R.id.tv_detail_baox);
        // Unlike the neighbouring rows, this one reads no amount from the DTO. It leaves the total
        // unchanged and sets no text on its tv_detail_baox view.
        mTvDetailName12.setText("车损险不计免赔");
        mTvDetailBaoe12.setText("--");
        mLlInsuranceDetail.addView(vie12);

        //第三方责任险不计免赔
        View vie13 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName13 = (TextView) vie13.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe13 = (TextView) vie13.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox13 = (TextView) vie13.findViewById(R.id.tv_detail_baox);
        // The non-deductible premiums are added to the same running total as the base coverages,
        // not kept separately.
        if (!TextUtils.isEmpty(insuranceDto.thirdResponsibilityDeductionAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.thirdResponsibilityDeductionAmount);
        }
        mTvDetailName13.setText("第三方责任险不计免赔");
        mTvDetailBaoe13.setText("--");
        mTvDetailBaox13.setText(insuranceDto.thirdResponsibilityDeductionAmount);
        mLlInsuranceDetail.addView(vie13);

        //盗抢险不计免赔
        View vie14 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName14 = (TextView) vie14.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe14 = (TextView) vie14.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox14 = (TextView) vie14.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.robberyDeductionAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.robberyDeductionAmount);
        }
        mTvDetailName14.setText("盗抢险不计免赔");
        mTvDetailBaoe14.setText("--");
        mTvDetailBaox14.setText(insuranceDto.robberyDeductionAmount);
        mLlInsuranceDetail.addView(vie14);

        //司机责任险不计免赔
        View vie15 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName15 = (TextView) vie15.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe15 = (TextView) vie15.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox15 = (TextView) vie15.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.driverResponsibilityDeductionAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.driverResponsibilityDeductionAmount);
        }
        mTvDetailName15.setText("司机责任险不计免赔");
        mTvDetailBaoe15.setText("--");
        mTvDetailBaox15.setText(insuranceDto.driverResponsibilityDeductionAmount);
        mLlInsuranceDetail.addView(vie15);

        //乘客责任险不计免赔
        View vie16 = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
        TextView mTvDetailName16 = (TextView) vie16.findViewById(R.id.tv_detail_name);
        TextView mTvDetailBaoe16 = (TextView) vie16.findViewById(R.id.tv_detail_baoe);
        TextView mTvDetailBaox16 = (TextView) vie16.findViewById(R.id.tv_detail_baox);
        if (!TextUtils.isEmpty(insuranceDto.passengerResponsibilityDeductionAmount)) {
            insuranceAmount += Double.valueOf(insuranceDto.passengerResponsibilityDeductionAmount);
        }
        mTvDetailName16.setText("乘客责任险不计免赔");
        mTvDetailBaoe16.setText("--");
        mTvDetailBaox16.setText(insuranceDto.passengerResponsibilityDeductionAmount);
        mLlInsuranceDetail.addView(vie16);

        // Concatenation formats the double with Double.toString, so a total of 1250.0 is shown as
        // "1250.0元". With every amount empty it shows "0.0元".
        mTvInsuranceAmount.setText(insuranceAmount + "元");

    }


    /**
     * Bound to the back arrow by the generated binding class; it ignores the clicked view and
     * closes this screen.
     */
    @OnClick(R.id.title_iv_back)
    public void onClick(View view) {
        finish();
    }
}
