/*
 * Lists the insurance records held in the static MyApplication.insuranceList. initView gives the
 * RecyclerView a LinearLayoutManager and sets the title. initData copies the shared list into
 * mInsuranceList and hands it to an InsuranceAdapter. When the shared list is null or empty, the
 * no-data layout is shown and the RecyclerView is hidden.
 */
package com.evdeno.tyhj.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.InsuranceAdapter;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.resDto.InsuranceDto;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;

import java.util.ArrayList;

/**
 * 类描述：保险订单
 */
public class InsuranceOrderActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.list)
    LoadMoreRecyclerView recyclerView;

    InsuranceAdapter mAdapter;
    /**
     * Filled with addAll, so later additions to or removals from the shared list do not change
     * what the adapter holds; the elements themselves are the same objects.
     */
    private ArrayList<InsuranceDto> mInsuranceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_order;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(InsuranceOrderActivity.this));
        mTvTitle.setText("保险订单");
    }

    @Override
    protected void initData() {
        // The null check comes first so size() is never called on a missing list; an empty list
        // takes the no-data branch too.
        if (MyApplication.insuranceList != null && MyApplication.insuranceList.size() > 0) {
            mInsuranceList.addAll(MyApplication.insuranceList);
            mAdapter = new InsuranceAdapter(InsuranceOrderActivity.this, mInsuranceList);
            recyclerView.setAdapter(mAdapter);
            // Visibility is set on both views in each branch, so exactly one of the list and the
            // no-data layout is shown.
            recyclerView.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
        } else {
            mRlNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.title_iv_back)
    public void onClick() {
        finish();
    }
}
