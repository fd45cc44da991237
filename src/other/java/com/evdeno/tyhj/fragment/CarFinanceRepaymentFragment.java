/*
 * Shows the current loan's repayment screen: the amount due this term, the term counter, the next
 * due date and a list of repayment plans, all read from the shared MyApplication.borrowDto.
 * initViews sets up the status listener, the scroll behaviour and the small-screen text sizes.
 * initData then fills the header and, unless an extension audit is pending, calls
 * loadRepaymentPlans, which fetches the plans and builds the RepaymentAdapter. After a load,
 * repaymentPlans holds only unpaid plans, while allRepaymentPlans keeps the full list so the
 * "more" row can restore it. onHiddenChanged refreshes the header and reloads the plans.
 */
package com.evdeno.tyhj.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.activity.ApplyDetailsActivity;
import com.evdeno.tyhj.activity.BorrowApplyRecordActivity;
import com.evdeno.tyhj.adapter.RepaymentAdapter;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.resDto.RepaymentPlan;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.view.GradationScrollView;
import com.evdeno.tyhj.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CarFinanceRepaymentFragment extends BaseFragment {

    /**
     * The list gets a new layout manager and adapter on each successful load, but its divider only
     * in initData.
     */
    @BindView(R.id.car_finance_list)
    RecyclerView loadMoreRecyclerView;
    /**
     * Row that, when clicked, swaps the unpaid-only list for the full one; it is hidden when
     * nothing has been paid.
     */
    @BindView(R.id.car_finance_more)
    RelativeLayout moreLayout;
    @BindView(R.id.car_finance_more_num)
    TextView car_finance_more_num;

    /**
     * Static, so it is reachable outside this fragment; it is replaced on every initViews call.
     */
    public static Subscriber<String> statusListener;
    //本期应还
    @BindView(R.id.manage_top_amount)
    TextView mTvApplyAmount;
    @BindView(R.id.manage_top_amount2)
    TextView mTvApplyAmount2;

    //当前期数
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    //到期还款时间
    @BindView(R.id.tv_apply_time)
    TextView mTvTime;

    @BindView(R.id.scrollView)
    GradationScrollView scrollView;
    @BindView(R.id.manage_car_finance_content)
    LinearLayout mLLContent;

    @BindView(R.id.ll_extendlimit_checking)
    LinearLayout mLlExtendlimitChecking;

    /**
     * Plans handed to the adapter; after a load it holds only plans whose status is not "Success".
     */
    private ArrayList<RepaymentPlan> repaymentPlans = new ArrayList<>();
    /**
     * Copy of every plan from the last load, paid ones included; the "more" click and the due-date
     * lookup read from it.
     */
    private ArrayList<RepaymentPlan> allRepaymentPlans = new ArrayList<>();
    @BindView(R.id.layout_test)
    RelativeLayout layout;
    @BindView(R.id.layout_1)
    RelativeLayout layout1;
    /**
     * Rebuilt on each load and on each "more" click, but left as it was when
     * MyApplication.borrowDto is null.
     */
    RepaymentAdapter adapter;

    /**
     * Each id defaults to an empty string when the matching borrowDto field is empty, so
     * getRepaymentPlans always receives all three.
     */
    private void loadRepaymentPlans() {
        String bidId = "";
        String fid = "";
        String loanLeaseId = "";
        if (!TextUtils.isEmpty(MyApplication.borrowDto.bid)) bidId = MyApplication.borrowDto.bid;
        if(!TextUtils.isEmpty(MyApplication.borrowDto.fid)) fid = MyApplication.borrowDto.fid;
        if(!TextUtils.isEmpty(MyApplication.borrowDto.loanLeaseId)) loanLeaseId = MyApplication.borrowDto.loanLeaseId;
        // The first subscribeOn (io) decides where the request runs. The later
        // subscribeOn(mainThread) decides where doOnSubscribe runs, so the progress dialog is
        // shown on the main thread before the request starts.
        ApiClient.getInstance().getRepaymentPlans(bidId, fid, loanLeaseId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<RepaymentPlan>>(getActivity()) {
                    @Override
                    public void onFailure(Throwable e) {
                        // Dismissal is skipped when the dialog is not showing or the activity is
                        // finishing.
                        if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(List<RepaymentPlan> data) {
                        if (progressDialog != null && progressDialog.isShowing() && !getActivity().isFinishing()) {
                            progressDialog.dismiss();
                        }
                        if (null != data) {
                            // Clearing before the reassignment empties the list the current
                            // adapter still holds; the reassignment then makes repaymentPlans the
                            // returned list itself.
                            repaymentPlans.clear();
                            allRepaymentPlans.clear();
                            repaymentPlans = (ArrayList<RepaymentPlan>) data;
                            // The full copy is taken before the loop below removes paid plans from
                            // repaymentPlans.
                            allRepaymentPlans.addAll(repaymentPlans);

                            int alreadyPayCount = 0;
                            // Stepping i back after a removal re-checks the slot the next plan
                            // shifted into. For example, statuses [Success, Success, Plan] give
                            // alreadyPayCount 2 and leave only the Plan entry.
                            for (int i = 0; i < repaymentPlans.size(); i++) {
                                if (repaymentPlans.get(i).status.equals("Success")) {
                                    alreadyPayCount++;
                                    repaymentPlans.remove(i);
                                    i--;
                                }
                            }
                            if (null != MyApplication.borrowDto) {
                                // The adapter's last argument is true only in state Repayment or
                                // ExtendLimitFailed with canExtendLimit set.
                                if(("Repayment".equals(MyApplication.borrowDto.borrowState) || "ExtendLimitFailed".equals(MyApplication.borrowDto.borrowState))
                                        && MyApplication.borrowDto.canExtendLimit) {
                                    adapter = new RepaymentAdapter(getActivity(), repaymentPlans, alreadyPayCount,true);
                                }else {
                                    adapter = new RepaymentAdapter(getActivity(), repaymentPlans,alreadyPayCount, false);
                                }
                            }
                            loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            loadMoreRecyclerView.setAdapter(adapter);

                            // With no paid terms the "more" row is hidden; otherwise its text
                            // embeds the paid count, e.g. 2 paid terms gives "已还2期   点击查看".
                            if (alreadyPayCount == 0) {
                                moreLayout.setVisibility(View.GONE);
                                car_finance_more_num.setText("还款计划表");
                            } else {
                                moreLayout.setVisibility(View.VISIBLE);
                                car_finance_more_num.setText("已还" + alreadyPayCount + "期   点击查看");
                            }
                            // index stays 0 when no plan is Plan, PartPay, Overdue or Paying, so
                            // the first plan's date is shown. With statuses [Success, Overdue,
                            // Plan], index becomes 1.
                            int index = 0;
                            for(int i = 0; i < allRepaymentPlans.size(); i++){
                                if(allRepaymentPlans.get(i).status.equals("Plan") ||  allRepaymentPlans.get(i).status.equals("PartPay") || allRepaymentPlans.get(i).status.equals("Overdue") || allRepaymentPlans.get(i).status.equals("Paying")){
                                    index = i;
                                    break;
                                }
                            }
                            if (!allRepaymentPlans.isEmpty()) mTvTime.setText(allRepaymentPlans.get(index).shouldRepayDate);
                        }
                    }
                });
    }

    private void initScrollListener() {
        scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past 150dp of scroll, layout replaces layout1; at exactly 150dp, layout1 stays
                // visible.
                if(y <= DeviceUtils2.dp2px(getActivity(),150)){
                    layout.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                }else if(y > DeviceUtils2.dp2px(getActivity(),150)){
                    layout.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.GONE);
                }
                // From 50dp of scroll onward the content block turns invisible but keeps its
                // space.
                if (y >= DeviceUtils2.dp2px(getActivity(), 50)) {
                    mLLContent.setVisibility(View.INVISIBLE);
                } else {
                    mLLContent.setVisibility(View.VISIBLE);
                }
                // Both amount views are rewritten from borrowDto on every scroll event.
                if (null != MyApplication.borrowDto) {
                    mTvApplyAmount.setText("" + DeviceUtils2.formatMoney(Double.valueOf(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
                    mTvApplyAmount2.setText("" + DeviceUtils2.formatMoney(Double.valueOf(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // While an extension-limit audit is pending, the notice replaces the list and no plans are
        // loaded.
        if(null != MyApplication.borrowDto && MyApplication.borrowDto.borrowState.equals("ExtendLimitAuditing")){
            mLlExtendlimitChecking.setVisibility(View.VISIBLE);
            loadMoreRecyclerView.setVisibility(View.GONE);
        }else if (null != MyApplication.borrowDto) {
            mTvApplyAmount.setText("" + DeviceUtils2.formatMoney(Double.valueOf(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
            mTvApplyAmount2.setText("" + DeviceUtils2.formatMoney(Double.valueOf(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
            mTvMonth.setText(MyApplication.borrowDto.repaymentInfo.currentTerm + "/" + MyApplication.borrowDto.auditInfo.month);
            // The divider is added here, once per initData call, rather than in
            // loadRepaymentPlans, which runs again each time the fragment is shown.
            int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.list_divider1);
            int color = getResources().getColor(R.color.item_split);
            loadMoreRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 0, dividerHeight, color));

            loadRepaymentPlans();
        }
    }

    @Override
    protected void initViews(View view) {
        // Raw Subscriber, so onNext receives an Object and casts it to String. Only the status
        // "checking" has an effect: it shows the audit notice and hides the list.
        statusListener = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleStatus((String) o);
            }

            public void handleStatus(String status) {
                if(status.equals("checking")){
                    mLlExtendlimitChecking.setVisibility(View.VISIBLE);
                    loadMoreRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        initScrollListener();
        // The header text is set to 16sp and 30sp when getScreenWidth reports under 500.
        if(DeviceUtils2.getScreenWidth(getActivity()) < 500){
            mTvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            mTvApplyAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            mTvApplyAmount2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_finance_repayment;
    }

    /**
     * The "more" row and both detail buttons share this handler, which switches on the clicked
     * view's id.
     */
    @OnClick({R.id.car_finance_more, R.id.btn_repayment_detail, R.id.btn_repayment_detail2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_finance_more:
                // Restores every plan, paid ones included, and passes 0 as the paid count; the
                // same Repayment/ExtendLimitFailed rule picks the last adapter argument.
                repaymentPlans.clear();
                repaymentPlans.addAll(allRepaymentPlans);
                if (null != MyApplication.borrowDto) {
                    if(("Repayment".equals(MyApplication.borrowDto.borrowState) || "ExtendLimitFailed".equals(MyApplication.borrowDto.borrowState))
                            && MyApplication.borrowDto.canExtendLimit) {
                        adapter = new RepaymentAdapter(getActivity(), repaymentPlans, 0,true);
                    }else {
                        adapter = new RepaymentAdapter(getActivity(), repaymentPlans,0, false);
                    }
                }
                loadMoreRecyclerView.setAdapter(adapter);

                // Hidden because the full list is now shown.
                moreLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_repayment_detail:
            case R.id.btn_repayment_detail2:
                if (null != MyApplication.borrowDto) {

                    // The id is taken from bid, then fid, then loanLeaseId, with type "b", "f" or
                    // "l" to match; when all three are empty, no activity starts.
                    Intent intent = new Intent(getActivity(), ApplyDetailsActivity.class);
                    if (!TextUtils.isEmpty(MyApplication.borrowDto.bid)) {
                        intent.putExtra("id", MyApplication.borrowDto.bid);
                        intent.putExtra("type", "b");
                        startActivity(intent);
                    }else if(!TextUtils.isEmpty(MyApplication.borrowDto.fid)) {
                        intent.putExtra("id", MyApplication.borrowDto.fid);
                        intent.putExtra("type", "f");
                        startActivity(intent);
                    }else if(!TextUtils.isEmpty(MyApplication.borrowDto.loanLeaseId)) {
                            intent.putExtra("id", MyApplication.borrowDto.loanLeaseId);
                        intent.putExtra("type", "l");
                        startActivity(intent);
                        }
                } else {
                    // With no borrowDto, the user is told the loan is settled and sent to the
                    // apply-record screen.
                    com.evdeno.tyhj.utils.ToastUtils2.show(getActivity(), "你已经还清当前借款");
                    startActivity(new Intent(getActivity(), BorrowApplyRecordActivity.class));
                }
                break;

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment is shown again. It resets the scroll to the top and
        // reloads the plans.
        if (!hidden && null != MyApplication.borrowDto && null != MyApplication.borrowDto.repaymentInfo) {
            scrollView.smoothScrollTo(0, 0);
            // Unlike initData, this skips the amount text when latestShouldPayAmount is empty.
            if (!TextUtils.isEmpty(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)) {
                mTvApplyAmount.setText("" + DeviceUtils2.formatMoney(Double.valueOf(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
                mTvApplyAmount2.setText("" + DeviceUtils2.formatMoney(Double.valueOf(MyApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
            }
            mTvMonth.setText(MyApplication.borrowDto.repaymentInfo.currentTerm + "/" + MyApplication.borrowDto.auditInfo.month);
            loadRepaymentPlans();
        }
    }
}
