/*
 * Shows the user's loan application records in a pull-to-refresh list. initView sets up the list
 * and wires the swipe gesture to loadApplyRecords, and initData creates the adapter over the
 * shared applyRecords list. onResume reloads, so records are fetched each time the screen returns
 * to the foreground. The list-taking callback replaces the list contents in place and notifies the
 * adapter, and both callbacks stop the refresh spinner and the progress dialog.
 */
package com.evdeno.tyhj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.ApplyRecordAdapter;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.resDto.ApplyRecordDto;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;
import com.evdeno.tyhj.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class BorrowApplyRecordActivity extends BaseActivity {

    @BindView(R.id.title_tv_title)
    TextView title;

    @BindView(R.id.recyclerview)
    LoadMoreRecyclerView recyclerview;

    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Shared by reference with the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the same list.
     */
    List<ApplyRecordDto> applyRecords = new ArrayList<>();

    private ApplyRecordAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_apply_record;
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Divider thickness in pixels comes from a dimension resource and is painted in the gray
        // background color.
        int divider_hight = getResources().getDimensionPixelOffset(R.dimen.list_divider);
        int color=getResources().getColor(R.color.bg_gray);
        recyclerview.a(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, divider_hight,color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadApplyRecords();
            }
        });
    }

    @Override
    protected void initData() {
        title.setText("贷款记录");
        adapter=new ApplyRecordAdapter(this,applyRecords);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Requests the record list with a null argument; the callback given to the first a(...) shows
     * progressDialog, and the ApiSubscriber below receives the result.
     */
    private void loadApplyRecords(){
        ApiClient.getInstance().getApplyRecordList(null)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<List<ApplyRecordDto>>(this) {
                    @Override
                    public void a(List<ApplyRecordDto> recordDtos) {
                        // The dialog is dismissed only while it is showing and the activity is not
                        // finishing, so no dismiss is tried on a window that is going away.
                        if (progressDialog != null&& progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // Clearing before addAll replaces the old records rather than appending;
                        // an empty reply leaves the list empty.
                        applyRecords.clear();
                        refreshLayout.setRefreshing(false);
                        applyRecords.addAll(recordDtos);
                        adapter.e();
                    }

                    @Override
                    public void a(Throwable throwable) {
                        if (progressDialog != null&& progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.title_iv_back)
    public void onClick() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows creation in the Android lifecycle, so this also performs the first
        // load.
        loadApplyRecords();
    }

}
