/*
 * Shows the current loan's repayment schedule in a list and runs an in-app repayment for a chosen
 * installment. When the page becomes visible it fetches the plan for the borrow or finance-lease
 * id in XCApplication.borrowDto; tapping a row calls onRepayment, which checks the amount owed
 * against the bank's per-order and per-day limits and fills a host-supplied panel of plan, detail
 * and confirm views. Paying sends an encrypted repay request, then an encrypted confirm carrying
 * the typed verify code; every reply is handled in onPostSuccess by request id. When one
 * installment needs several payments, payTimesCount counts down across confirms and the plan is
 * re-fetched between them.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.adapter.RepaymentPlanAdapter;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.ConfirmRepayDto;
import xin.vico.car.dto.FeeDetail;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.dto.request.Repayment;
import xin.vico.car.ui.New_MainActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.BankUtils;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;

public class New_RepaymentPlanFragment extends BasicFragment implements View.OnClickListener,RepaymentPlanAdapter.onRepaymentClickListener{
    private ListView mList;
    private ArrayList<RepaymentPlan> listData = new ArrayList<>();
    private RepaymentPlanAdapter repaymentPlanAdapter;
    /**
     * Request ids passed to onRequest; onPostSuccess switches on them to route each reply.
     */
    private final int GET_REPAYMENT_PLAN = 0;
    private final int REQUEST_REPAYLATESTTERM = 2;
    private final int REQUEST_EXTENDLIMIT = 5;
    private final int REQUEST_EXTENDLIMIT_GOTO_MAIN = 6;
    private final int CONFIRM_REPAY = 7;

    /**
     * Row picked in the latest onRepayment; sendMessage reads its fid or bid.
     */
    private RepaymentPlan data;
    private TextView mTvHasPay;
    private Button mBtnApplyNow;
    private RelativeLayout layout_plan, layout_detail, layout_confirm;
    /**
     * Index of that row in listData; the re-fetch and the next-installment check in onPostSuccess
     * read it again.
     */
    private int postion;
    private LinearLayout pop_layout;
    /**
     * Amount still owed on the picked row (total minus already paid), set in onRepayment.
     */
    private double actualRePayAmount;
    /**
     * Bank limits parsed in initData: perOrder caps one payment, perDay caps the day's total.
     */
    private double perOrder;
    private double perDay;
    /**
     * Payments still needed for the picked installment; set in onRepayment and lowered by one on
     * each confirmed payment.
     */
    private int payTimesCount = 0;
    /**
     * True between payments of a split installment, so that the plan reply reopens the detail
     * panel.
     */
    private boolean isNeedMoreTimes = false;
    private ImageButton btn_extend_limit;

    /**
     * The host's panel (plan, detail and confirm views) that onRepayment uses; set by the host.
     */
    public New_RepaymentPlanFragment setPop_layout(LinearLayout pop_layout) {
        this.pop_layout = pop_layout;
        return this;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.new_view_repayment_info;
    }

    @Override
    protected void initView(View view) {
        mList = (ListView) view.findViewById(R.id.list);
        btn_extend_limit = (ImageButton) view.findViewById(R.id.btn_extend_limit);
    }

    @Override
    protected void initListener() {
        btn_extend_limit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both limits arrive as strings and are parsed once here, so onRepayment and the confirm
        // handler compare plain doubles.
        perOrder = Double.valueOf(XCApplication.borrowDto.limitMoneyPerOrder);
        perDay = Double.valueOf(XCApplication.borrowDto.limitMoneyPerDay);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens until a borrow is loaded, because the id and loan type all come from it.
        if(XCApplication.borrowDto!=null){
            String type = "";
            // A non-empty bid marks a borrow ("b"); otherwise the loan is a finance lease ("f").
            // The adapter gets this type with the borrow state.
            if(!TextUtils.isEmpty(XCApplication.borrowDto.bid)){
                type = "b";
            }else{
                type = "f";
            }
            if ( getUserVisibleHint() ){
                // A fresh adapter over the shared listData is set each time the page turns
                // visible, and the plan is then fetched again.
                repaymentPlanAdapter= new RepaymentPlanAdapter(getActivity(),listData,XCApplication.borrowDto.borrowState,type);
                repaymentPlanAdapter.setOnRepaymentClicker(this);
                mList.setAdapter(repaymentPlanAdapter);
                getRepaymentPlan();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       if(XCApplication.borrowDto!=null){
           // The extend button shows only when the borrow allows extension and its state is
           // Repayment or ExtendLimitFailed.
           if(("Repayment".equals(XCApplication.borrowDto.borrowState) || "ExtendLimitFailed".equals(XCApplication.borrowDto.borrowState)) && XCApplication.borrowDto.canExtendLimit){
               btn_extend_limit.setVisibility(View.VISIBLE);
           }else{
               btn_extend_limit.setVisibility(View.GONE);
           }
       }
    }

    private void getRepaymentPlan() {
        String id = null;
        if(XCApplication.borrowDto!=null){
            // The id and the endpoint follow the same rule: borrowId for a borrow, financeleaseId
            // for a lease.
            if(!TextUtils.isEmpty(XCApplication.borrowDto.bid)){
                id = XCApplication.borrowDto.bid;
            }else{
                id = XCApplication.borrowDto.fid;
            }

        }

        RequestParams params;

        if(!TextUtils.isEmpty(XCApplication.borrowDto.bid)){
            params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            params.addBodyParameter("borrowId",id);
        }else{
            params = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            params.addBodyParameter("financeleaseId",id);
        }
        // The reply is parsed as a list of RepaymentPlan and handled under GET_REPAYMENT_PLAN.
        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, params, new TypeToken<BaseDto<List<RepaymentPlan>>>() {
        }.getType());

    }

    @Override
    protected void onPostSuccess(int postId, String result, Object body) {
        super.onPostSuccess(postId, result, body);
        switch (postId) {
            case GET_REPAYMENT_PLAN:
                // The list is cleared and refilled in place, because the adapter holds this same
                // list object.
                listData.clear();
                listData.addAll((ArrayList<RepaymentPlan>) body);
                repaymentPlanAdapter.notifyDataSetChanged();
                // A split payment is still under way: show the detail panel again with the
                // refreshed paid amount.
                if (isNeedMoreTimes) {
                    layout_detail.setVisibility(View.VISIBLE);
                    layout_plan.setVisibility(View.GONE);
                    layout_confirm.setVisibility(View.GONE);
                    // On the last payment the button shows the exact remainder. For a total of
                    // 12000 with 10000 paid it shows 2000; earlier payments show the per-order
                    // limit.
                    if (payTimesCount == 1) {
                        BigDecimal actualAmount = new BigDecimal(listData.get(postion).totalAmount);
                        BigDecimal hasPayed = new BigDecimal(listData.get(postion).actualRepayAmount);
                        // This local only feeds the button label; the field of the same name keeps
                        // its onRepayment value.
                        double actualRePayAmount = actualAmount.subtract(hasPayed).doubleValue();
                        mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
                    } else {
                        mBtnApplyNow.setText("立即支付  " + XCApplication.borrowDto.limitMoneyPerOrder + "元");
                    }
                    mTvHasPay.setText(listData.get(postion).actualRepayAmount);
                }
                break;
            case REQUEST_REPAYLATESTTERM:
                MyToast.showMyToast(getActivity(), true, String.valueOf(body));
                break;
            case REQUEST_EXTENDLIMIT:
                // After an extension is applied for, the dialog's OK re-fetches the borrow, and
                // that reply opens the main screen.
                CommonIconDialog cid = new CommonIconDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
                        onRequest(REQUEST_EXTENDLIMIT_GOTO_MAIN, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {}.getType());
                    }

                    @Override
                    public void cancle() {}
                }, R.drawable.icon_dialog_wait, "展期已申请，请等待客服联系", "我知道了", null);
                cid.show();
                break;

            case REQUEST_EXTENDLIMIT_GOTO_MAIN:
                // The fresh borrow replaces the global one before the main screen starts, so the
                // new screen reads the updated state.
                XCApplication.borrowDto = (BorrowDto) body;
                Intent mainIntent = new Intent(getActivity(), New_MainActivity.class);
                startActivity(mainIntent);
                break;

            case CONFIRM_REPAY:
                MyToast.showMyToast(getActivity(), true, String.valueOf(body));
                // The count drops by one per confirmed payment. With 3 planned, the first confirm
                // leaves 2, so the plan is re-fetched and the detail panel reopens for the next
                // payment.
                if (--payTimesCount > 0) {
                    isNeedMoreTimes = true;
                    getRepaymentPlan();
                } else {
                    isNeedMoreTimes = false;
                    // Once the installment is paid, the next row (if any) is checked. If its total
                    // is over the daily limit, a dialog warns that it must be paid offline, and OK
                    // leads to the main screen.
                    if (postion < listData.size() - 1) {
                        double nextAmount = Double.valueOf(listData.get(postion + 1).totalAmount);
                        if (nextAmount > perDay) {
                            CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                                @Override
                                public void ok() {
                                    goToMain();
                                }

                                @Override
                                public void cancle() {

                                }
                            }, "您下期的还款金额超过了银行的单日限额，需线下还款，请提前联系门店", "我知道了", null);
                            commonDialog.show();
                        } else {
                            goToMain();
                        }
                    } else {
                        goToMain();
                    }
                }
                break;
        }

    }

    /**
     * Opens the main screen with isActive false and finishes the host activity, so back does not
     * return to the repayment flow.
     */
    public void goToMain(){
        Intent intent = new Intent(getActivity(), New_MainActivity.class);
        intent.putExtra("isActive",false);
        getActivity().startActivity(intent);
        getActivity().finish();
    }


    @Override
    public void onRepayment(int postion) {
        this.postion = postion;
        data = listData.get(postion);
        // 实际还款总金额
        actualRePayAmount = new BigDecimal(data.totalAmount)
                .subtract(new BigDecimal(data.actualRepayAmount != null ? data.actualRepayAmount : "0")).doubleValue();
        //弹出层布局
        RelativeLayout relativeLayout = (RelativeLayout) pop_layout.getChildAt(0);
        layout_plan = (RelativeLayout) relativeLayout.getChildAt(0);
        layout_detail = (RelativeLayout) relativeLayout.getChildAt(1);
        layout_confirm = (RelativeLayout) relativeLayout.getChildAt(2);
        // The detail and confirm panels are sized to half the screen height plus 150 px.
        layout_detail.getLayoutParams().height = Utils.getWindowScreenHeight(getActivity())/2+150;
        layout_detail.requestLayout();
        layout_confirm.getLayoutParams().height = Utils.getWindowScreenHeight(getActivity())/2+150;
        layout_confirm.requestLayout();
        TextView mTvBankNum = (TextView) layout_detail.findViewById(R.id.tv_cardnum);
        TextView mTvTotalPay = (TextView) layout_detail.findViewById(R.id.tv_total);
        mTvHasPay = (TextView) layout_detail.findViewById(R.id.tv_has_pay);
        mBtnApplyNow = (Button) layout_detail.findViewById(R.id.btn_repayment);

        //还款详情
        LinearLayout ll_fee_detaiLayout = (LinearLayout)layout_detail.findViewById(R.id.ll_detail);
        // Old rows are removed first, so reopening a row does not stack fee lines from an earlier
        // pick.
        ll_fee_detaiLayout.removeAllViews();
        View view_apply_for_plan_amount=getLayoutInflater(null).inflate(R.layout.view_repayment_plan, null,false);
        TextView tv_label_amount=(TextView) view_apply_for_plan_amount.findViewById(R.id.tv_label);
        TextView tv_amount_amount=(TextView) view_apply_for_plan_amount.findViewById(R.id.tv_amount);
        // The first two rows are always principal and interest; the extra fees from feeDetail
        // follow.
        tv_label_amount.setText("本金");
        tv_amount_amount.setText(data.amount+"元");
        view_apply_for_plan_amount.setBackgroundResource(R.drawable.ic_repayment_benjin);
        LinearLayout.LayoutParams layoutParams_amount=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams_amount.rightMargin=16;
        view_apply_for_plan_amount.setPadding(60,38,0,32);
        ll_fee_detaiLayout.addView(view_apply_for_plan_amount);

        View view_apply_for_plan_interest=getLayoutInflater(null).inflate(R.layout.view_repayment_plan, null,false);
        TextView tv_label_interest=(TextView) view_apply_for_plan_interest.findViewById(R.id.tv_label);
        TextView tv_amount_interest=(TextView) view_apply_for_plan_interest.findViewById(R.id.tv_amount);
        tv_label_interest.setText("利息");
        tv_amount_interest.setText(data.interest+"元");
        view_apply_for_plan_interest.setPadding(60,32,0,32);
        ll_fee_detaiLayout.addView(view_apply_for_plan_interest);

        Gson gson=new Gson();
        // feeDetail is a JSON array string decoded into FeeDetail entries, one row each, showing
        // feeName and feeDesc.
        List<FeeDetail> baseDto=gson.fromJson(data.feeDetail, new TypeToken<List<FeeDetail>>() {}.getType());
        if(baseDto.size()>0) {
            for (int i=0;i<baseDto.size();i++){
                View view_apply_for_plan=getLayoutInflater(null).inflate(R.layout.view_repayment_plan, null,false);
                TextView tv_label=(TextView) view_apply_for_plan.findViewById(R.id.tv_label);
                TextView tv_amount=(TextView) view_apply_for_plan.findViewById(R.id.tv_amount);
                tv_label.setText(baseDto.get(i).feeName);
                tv_amount.setText(baseDto.get(i).feeDesc+"元");
                // Even-indexed fee rows get the bg colour to give alternating stripes.
                if(i%2==0){
                    view_apply_for_plan.setBackgroundColor(getResources().getColor(R.color.bg));
                }
                view_apply_for_plan.setPadding(60,32,0,32);
                ll_fee_detaiLayout.addView(view_apply_for_plan);
            }
        }


        // The three branches cover every amount. With perOrder 5000 and perDay 20000: 12000 is
        // split into several payments, 25000 must be paid offline, and 3000 is paid in one go.
        if (actualRePayAmount > perOrder && actualRePayAmount <= perDay) {
            StringBuilder sBuilder = new StringBuilder();
            // This is a ceiling division. For 12000 with a limit of 5000 it gives 2 remainder 2000,
            // so 3 payments.
            payTimesCount = BigDecimal.valueOf(actualRePayAmount).divide(BigDecimal.valueOf(perOrder), 0, BigDecimal.ROUND_UP).intValue();
            sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName))
                    .append(":单笔最高还款限额")
                    .append(XCApplication.borrowDto.limitMoneyPerOrder).append("元，本次共需还款")
                    .append(payTimesCount).append("次");
            // Each split payment is shown as the full per-order limit; only the last one shows the
            // remainder (see onPostSuccess).
            mBtnApplyNow.setText("立即支付  " + XCApplication.borrowDto.limitMoneyPerOrder + "元");

            // The detail panel opens only after the user accepts the split notice.
            CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                @Override
                public void ok() {
                    layout_plan.setVisibility(View.GONE);
                    layout_detail.setVisibility(View.VISIBLE);
                }

                @Override
                public void cancle() {}

            }, sBuilder.toString(), "我知道了", null);
            commonDialog.show();
        } else if (actualRePayAmount > perDay) {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(BankUtils.getBanNameWithCode(XCApplication.userAllInfo.getBankDto.bankName))
                    .append(":单日最高还款限额")
                    .append(XCApplication.borrowDto.limitMoneyPerDay)
                    .append("元，本次需线下还款，请提前联系门店");
            // Over the daily limit no panel opens; the dialog only tells the user to repay at a
            // store.
            CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, null, sBuilder.toString(), "我知道了", null);
            commonDialog.show();
        } else if (actualRePayAmount <= perOrder) {
            // One payment covers it, so the detail panel opens at once with the exact amount.
            payTimesCount = 1;
            layout_plan.setVisibility(View.GONE);
            layout_detail.setVisibility(View.VISIBLE);
            mBtnApplyNow.setText("立即支付  " + actualRePayAmount + "元");
        }
        mTvBankNum.setText(XCApplication.userAllInfo.getBankDto.bankNum);
        mTvTotalPay.setText(data.totalAmount);
        // A missing paid amount shows as "0", matching the zero used in the subtraction above.
        mTvHasPay.setText(data.actualRepayAmount != null ? data.actualRepayAmount : "0");
        // Each onRepayment call replaces the pay listener, so the button always works on the row
        // picked last.
        mBtnApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        // Switches to the confirm panel before the request, where the user types the verify code.
        layout_detail.setVisibility(View.GONE);
        layout_plan.setVisibility(View.GONE);
        layout_confirm.setVisibility(View.VISIBLE);
        Repayment repayment = new Repayment();
        // A CarLease loan sends the row's fid, any other loan type sends its bid; the plan id and
        // bank name come from the global borrow and user info.
        if(XCApplication.borrowDto.auditInfo.loanType.equals("CarLease")){
            repayment.bidOrFid = data.fid;
        }else{
            repayment.bidOrFid = data.bid;
        }

        repayment.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
        repayment.bankName = XCApplication.userAllInfo.getBankDto.bankName;
        repayment.loanType = XCApplication.borrowDto.auditInfo.loanType;

        Gson gson = new Gson();
        String json = gson.toJson(repayment);

        RequestParams params = new RequestParams(UrlConstant.REPAYMENT_REPAYLATESTTERM);
        // The Repayment JSON is AES-encrypted by RRCrypto and sent as the single form field
        // "json".
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
        onRequest(REQUEST_REPAYLATESTTERM, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
        final Button mBtnConfirm = (Button) layout_confirm.findViewById(R.id.btn_confirm_repay);
        final EditText mEdCode = (EditText) layout_confirm.findViewById(R.id.ed_repay_vericode);
        // The confirm button is enabled only while the code field has text.
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBtnConfirm.setEnabled(true);
                } else {
                    mBtnConfirm.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmRepayDto confirmRepayDto = new ConfirmRepayDto();
                // The code is trimmed, so a code of only spaces counts as empty and gets a prompt
                // instead of a request.
                confirmRepayDto.verifyCode = mEdCode.getText().toString().trim();
                confirmRepayDto.repaymentPlanId = XCApplication.borrowDto.repaymentInfo.repaymentPlanId;
                if (TextUtils.isEmpty(confirmRepayDto.verifyCode)) {
                    MyToast.showMyToast(getActivity(), false, "请输入验证码");
                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(confirmRepayDto);

                    RequestParams params = new RequestParams(UrlConstant.CONFIRM_REPAY);
                    // The confirm payload is encrypted the same way as the repay request; its
                    // reply goes to CONFIRM_REPAY, which drives the payment countdown.
                    params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
                    onRequest(CONFIRM_REPAY, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
                    }.getType());
                    // Clearing the field also disables the confirm button through the watcher, so
                    // it must be typed again before the next payment.
                    mEdCode.setText("");
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_extend_limit:
                // Asks for confirmation first; OK posts the extension application, and its reply
                // is handled under REQUEST_EXTENDLIMIT.
                CommonIconDialog cid = new CommonIconDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        RequestParams params = new RequestParams(UrlConstant.EXTENDLIMIT_APPLY);
                        onRequest(REQUEST_EXTENDLIMIT, HttpMethod.POST, params, new TypeToken<BaseDto<Object>>() {
                        }.getType());
                    }

                    @Override
                    public void cancle() {

                    }
                }, R.drawable.icon_dialog_extend_limit, "是否申请展期？", "确定", "取消");
                cid.show();
                break;
        }
    }

    /**
     * Pager adapter that serves the fragments of the given list by position; the page count is the
     * list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> lists;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            lists = list;
        }

        @Override
        public Fragment getItem(int position) {
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }
    }
}
