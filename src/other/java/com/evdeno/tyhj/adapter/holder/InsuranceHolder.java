/*
 * Binds one insurance quote record to a reused list row. The constructor binds the views and saves
 * two layout texts from the in-progress panel. The static bindInsurance picks a panel from
 * quoteState and restores or overrides those texts. It then builds the cover list and premium
 * total from the record's flags and amount strings, and wires the click listeners. Every listener
 * starts activities through the static appContext, which the latest constructor call sets, so all
 * holders share one context.
 */
package com.evdeno.tyhj.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.InsuranceDetailActivity;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.resDto.InsuranceDto;
import com.evdeno.tyhj.view.WebActivity;

/**
 * Row holder for one insurance quote. It shows either the finished panel (Success) or the
 * in-progress panel (other states), and sums the premium of every selected cover.
 */
public class InsuranceHolder extends RecyclerView.ViewHolder {
    /**
     * ButterKnife fills these fields during the constructor, so each id must exist in the layout
     * passed as itemView or binding fails.
     */
    @BindView(R.id.tv_insurance_company_name)
    TextView mTvName;
    @BindView(R.id.tv_insurance_ing_name)
    TextView mTvingName;
    @BindView(R.id.tv_insurance_time)
    TextView mTvTime;
    @BindView(R.id.tv_insurance_time_ing)
    TextView mTvTimeing;
    @BindView(R.id.tv_insurance_price)
    TextView mTvAmount;
    @BindView(R.id.tv_insurance_price_ing)
    TextView mTvPriceing;
    @BindView(R.id.tv_insruance_type)
    TextView mTvType;
    @BindView(R.id.tv_insruance_type_ing)
    TextView mTVTypeIng;
    @BindView(R.id.btn_report)
    Button mBtnReport;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rl_insurance)
    RelativeLayout mRlInsurance;
    @BindView(R.id.rl_insurance_ing)
    RelativeLayout mRlInsuranceing;


    /**
     * This field is static, so each new holder replaces it for every holder. The listeners read it
     * when tapped, not when bound.
     */
    static Context appContext;

    View rootView;

    /**
     * These hold the texts the in-progress name and price views carry from the layout. They are
     * saved once so each bind can undo the Cancel override on a reused row.
     */
    private CharSequence mIngNameDefault;
    private CharSequence mPriceingDefault;

    /**
     * The given context goes into the static field, not into this instance.
     */
    public InsuranceHolder(View itemView, Context context) {
        super(itemView);
        // Binding must come first because the two defaults below are read from the bound views.
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        appContext = context;
        mIngNameDefault = mTvingName.getText();
        mPriceingDefault = mTvPriceing.getText();
    }

    public static void bindInsurance(final InsuranceHolder holder, final InsuranceDto insurance, int position) {
        // With no quoteState, both panels are hidden and nothing else is bound: no texts,
        // listeners or total.
        if (TextUtils.isEmpty(insurance.quoteState)) {
            //无数据
            holder. mRlInsurance.setVisibility(View.GONE);
            holder. mRlInsuranceing.setVisibility(View.GONE);
        } else {
            // The reset comes before the state check. Without it, a reused row that last showed
            // Cancel would keep its cancelled texts in any other state.
            holder.mTvingName.setText(holder.mIngNameDefault);
            holder.mTvPriceing.setText(holder.mPriceingDefault);
            // Matching is exact and case-sensitive. A state that matches no branch changes neither
            // panel's visibility, so the row keeps what its previous bind set. The Success branch
            // also sets no creation time.
            if (insurance.quoteState.equals("Success")) {
                holder. mRlInsurance.setVisibility(View.VISIBLE);
                holder. mRlInsuranceing.setVisibility(View.GONE);
            } else if (insurance.quoteState.equals("Auditing")) {
                // Auditing, Offering and Confirm all have the same effect: the in-progress panel
                // is shown with the creation time.
                holder. mRlInsuranceing.setVisibility(View.VISIBLE);
                holder. mRlInsurance.setVisibility(View.GONE);
                // String concatenation prints a null whenCreated as the word null.
                holder.mTvTimeing.setText("申请时间:" + insurance.whenCreated);
            } else if (insurance.quoteState.equals("Offering")) {
                holder. mRlInsurance.setVisibility(View.GONE);
                holder. mRlInsuranceing.setVisibility(View.VISIBLE);
                holder.mTvTimeing.setText("申请时间:" + insurance.whenCreated);
            } else if (insurance.quoteState.equals("Cancel")) {
                holder. mRlInsurance.setVisibility(View.GONE);
                holder. mRlInsuranceing.setVisibility(View.VISIBLE);
                // Cancel is the only state that replaces the in-progress name and price texts; the
                // restored defaults cover every other state.
                holder.mTvingName.setText("客户已取消");
                holder.mTvPriceing.setText("已取消");
                holder.mTvTimeing.setText("申请时间:" + insurance.whenCreated);
            } else if (insurance.quoteState.equals("Confirm")) {
                holder. mRlInsurance.setVisibility(View.GONE);
                holder. mRlInsuranceing.setVisibility(View.VISIBLE);
                holder.mTvTimeing.setText("申请时间:" + insurance.whenCreated);
            }
            // The claim button opens a fixed page that does not depend on this record.
            holder.mBtnReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    // The link is ApiClient.baseUrl plus a fixed path and query, and baseUrl is
                    // read when the button is tapped.
                    i.putExtra("url", ApiClient.baseUrl +"/client/insurance/activity/claim?to=1");
                    i.setClass(appContext, WebActivity.class);
                    appContext.startActivity(i);
                }
            });
            // Each enabled cover adds its amount string, parsed as a double. An enabled cover
            // therefore needs a numeric amount, or Double.valueOf throws. Example: compulsory
            // "950" plus tax "300" gives 1250.0.
            double amount = 0.0;
            // Each cover name ends with "/", and the last slash is kept. With no cover selected,
            // the text is just "险种：".
            StringBuilder type = new StringBuilder();
            type.append("险种：");
            if (insurance.compulsoryInsurance) {
                type.append("交强险/");
                amount += Double.valueOf(insurance.compulsoryInsuranceAmount);
            }
            if (insurance.useTax) {
                type.append("车船税/");
                amount += Double.valueOf(insurance.useTaxAmount);
            }
            if (insurance.thirdResponsibilityInsurance) {
                type.append("第三方责任险/");
                amount += Double.valueOf(insurance.thirdResponsibilityAmount);
            }
            if (insurance.robberyInsurance) {
                type.append("盗抢险/");
                amount += Double.valueOf(insurance.robberyInsuranceAmount);
            }
            if (insurance.driverResponsibilityInsurance) {
                type.append("司机责任险/");
                amount += Double.valueOf(insurance.driverResponsibilityAmount);
            }
            if (insurance.passengerResponsibilityInsurance) {
                type.append("乘客责任险/");
                amount += Double.valueOf(insurance.passengerResponsibilityAmount);
            }
            if (insurance.glassInsurance) {
                type.append("玻璃险/");
                amount += Double.valueOf(insurance.glassInsuranceAmount);
            }
            if (insurance.nickInsurance) {
                type.append("划痕险/");
                amount += Double.valueOf(insurance.nickAmount);
            }
            if (insurance.waterInsurance) {
                type.append("涉水险/");
                amount += Double.valueOf(insurance.waterAmount);
            }
            if (insurance.fireInsurance) {
                type.append("自然险/");
                amount += Double.valueOf(insurance.fireAmount);
            }
            // These five amounts are added whenever they are non-empty, with no cover flag to gate
            // them.
            if (!TextUtils.isEmpty(insurance.damageNoThirdAmount)) {
                amount += Double.valueOf(insurance.damageNoThirdAmount);
            }
            if (!TextUtils.isEmpty(insurance.damageInsuranceAmount)) {
                amount += Double.valueOf(insurance.damageInsuranceAmount);
            }
            if (!TextUtils.isEmpty(insurance.passengerResponsibilityDeductionAmount)) {
                amount += Double.valueOf(insurance.passengerResponsibilityDeductionAmount);
            }
            if (!TextUtils.isEmpty(insurance.driverResponsibilityDeductionAmount)) {
                amount += Double.valueOf(insurance.driverResponsibilityDeductionAmount);
            }
            if (!TextUtils.isEmpty(insurance.thirdResponsibilityDeductionAmount)) {
                amount += Double.valueOf(insurance.thirdResponsibilityDeductionAmount);
            }
            // Both panels get the same cover list because either one may be visible.
            holder.mTvType.setText(type);
            holder.mTVTypeIng.setText(type);
            // A null whenEffect or whenEnd is printed as null, in the same way as the creation
            // time.
            holder.mTvTime.setText("保险期限：" + insurance.whenEffect + "至" + insurance.whenEnd);
            // Double concatenation always prints a decimal, e.g. "1250.0元".
            holder.mTvAmount.setText(amount + "元");
            holder.mTvName.setText(insurance.insuranceCompany);
            // Both panels open the same detail screen with the whole record attached as a
            // Serializable extra.
            holder. mRlInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, InsuranceDetailActivity.class);
                    Bundle b = new Bundle();
                    // This call compiles only because InsuranceDto is Serializable; the detail
                    // screen reads the record back under the key insuranceDto.
                    b.putSerializable("insuranceDto", insurance);
                    intent.putExtras(b);
                    appContext.startActivity(intent);
                }
            });
            holder. mRlInsuranceing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(appContext, InsuranceDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("insuranceDto", insurance);
                    intent.putExtras(b);
                    appContext.startActivity(intent);
                }
            });
        }

    }
}
