/*
 * Shows the repayment plan list for one record, with a title-bar link to its application details.
 * newIntent packs the id, borrowStatus and type extras. initView sets up the title bar and the
 * list, initData installs an adapter over the empty planList, and each onResume reloads the plans
 * from ApiClient, refills planList and sets an adapter again. The type extra decides which of
 * three query ids carries the record id. MyApplication.borrowDto, which is shared state, decides
 * the adapter's boolean flag.
 */
package com.evdeno.tyhj.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.RepaymentPlanAdapter;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.resDto.RepaymentPlan;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;
import com.evdeno.tyhj.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RepaymentPlanActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.title_tv_right)
    TextView mTvRight;
    @BindView(R.id.title_tv_title)
    TextView mTvTitle;

    private RepaymentPlanAdapter adapter;
    /**
     * The same list instance is passed to every adapter this activity creates, so refilling it
     * changes what any of those adapters shows.
     */
    private List<RepaymentPlan> planList = new ArrayList<>();

    /**
     * All three values travel as string extras; loadRepaymentPlans and the title-bar link read
     * them back under the same keys.
     */
    public static Intent newIntent(Context context, String id, String borrowStatus,String type) {
        Intent intent = new Intent(context, RepaymentPlanActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("borrowStatus", borrowStatus);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_plan;
    }

    @Override
    protected void initView() {
        mTvRight.setText("借款详情");
        mTvTitle.setText("还款计划");
        mTvRight.setTextColor(getResources().getColor(R.color.main_tab_pressed));
        mTvRight.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is built from the list_divider dimension and the bg_gray colour and is added
        // to the list once, at view setup.
        int divider_height = getResources().getDimensionPixelOffset(R.dimen.list_divider);
        int color = getResources().getColor(R.color.bg_gray);
        recyclerView.a(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, divider_height, color));
    }

    @Override
    protected void initData() {
        // The list is still empty here; data arrives only through loadRepaymentPlans, which
        // onResume calls.
        adapter = new RepaymentPlanAdapter(this, planList,false);
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.title_iv_back, R.id.title_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                // Forwards the three extras this screen was started with, unchanged, so the
                // details screen gets the same record.
                Intent intent = new Intent(this, ApplyDetailsActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("type",getIntent().getStringExtra("type"));
                intent.putExtra("borrowStatus",getIntent().getStringExtra("borrowStatus"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from the details screen
        // or any other screen.
        loadRepaymentPlans();
    }

    /**
     * The two ids not chosen by type stay as empty strings. For example, type "f" sends ("", id,
     * ""). getStringExtra("type") is dereferenced directly, so the type extra must be present.
     */
    private void loadRepaymentPlans() {
        String borrowId = "";
        String financeId = "";
        String loanId = "";
        if (getIntent().getStringExtra("type").equals("b")){
            borrowId= getIntent().getStringExtra("id");
        }else if (getIntent().getStringExtra("type").equals("f")){
            financeId = getIntent().getStringExtra("id");
        }else if (getIntent().getStringExtra("type").equals("l")){
            loanId = getIntent().getStringExtra("id");
        }
        ApiClient.getInstance().getRepaymentPlans(borrowId, financeId, loanId)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    // Shows the progress dialog as part of the request chain; onSuccess and
                    // onFailure are where it is dismissed.
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<List<RepaymentPlan>>(this) {
                    @Override
                    public void onSuccess(List<RepaymentPlan> list) {
                        // Dismisses only a dialog that exists and is showing, and skips the
                        // dismissal once the activity is finishing.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        // Clearing before addAll replaces the old rows instead of adding the
                        // reloaded plans after them.
                        planList.clear();
                        planList.addAll(list);
                        // When borrowDto is null no new adapter is built, and the existing
                        // adapter, which already wraps the refilled planList, is set again.
                        if(MyApplication.borrowDto!=null){
                            // The flag is true only when borrowState is "Repayment" or
                            // "ExtendLimitFailed" and canExtendLimit is set. The constant strings
                            // call equals, so a null borrowState simply yields false.
                            if(("Repayment".equals(MyApplication.borrowDto.borrowState)||"ExtendLimitFailed".equals(MyApplication.borrowDto.borrowState))&&MyApplication.borrowDto.canExtendLimit){
                                adapter = new RepaymentPlanAdapter(RepaymentPlanActivity.this, planList,true);
                            }else{
                                adapter = new RepaymentPlanAdapter(RepaymentPlanActivity.this, planList,false);
                            }
                        }
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed load only closes the dialog; planList and the adapter keep
                        // whatever the previous load gave them.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }
}
