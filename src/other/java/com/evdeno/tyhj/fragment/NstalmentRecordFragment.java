/*
 * Shows instalment application records, loading them whenever the fragment becomes visible to the
 * user and on pull-to-refresh. records is the single list handed to ApplyRecordAdapter.
 * loadRecords asks ApiClient for the records, then refills that list in place and notifies the
 * adapter. Success and failure both stop the refresh indicator and close the progress dialog if it
 * is still showing.
 */
package com.evdeno.tyhj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.ApplyRecordAdapter;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.resDto.ApplyRecordDto;
import com.evdeno.tyhj.view.LoadMoreRecyclerView;
import com.evdeno.tyhj.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class NstalmentRecordFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    LoadMoreRecyclerView recyclerview;
    private ApplyRecordAdapter adapter;
    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter always sees the current rows.
     */
    List<ApplyRecordDto> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nstalment_record;
    }

    @Override
    protected void initViews(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        int verticalSpace = getResources().getDimensionPixelOffset(
                R.dimen.list_divider);
        int color = getResources().getColor(R.color.bg_gray);
        // The divider gets the list_divider dimension as its size, the bg_gray colour, and
        // LinearLayoutManager.HORIZONTAL as its orientation argument.
        recyclerview.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.HORIZONTAL, verticalSpace, color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ApplyRecordAdapter(getActivity(), records);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Passes null to getInstalmentRecords; the anonymous call() shows progressDialog. onNext needs
     * the adapter created in initData.
     */
    private void loadRecords() {
        ApiClient.getInstance().getInstalmentRecords(null)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<List<ApplyRecordDto>>(getActivity()) {
                    @Override
                    public void onError(Throwable error) {
                        // Dismisses only while the dialog shows and the activity exists and is not
                        // finishing.
                        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()){
                            progressDialog.dismiss();
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<ApplyRecordDto> dtos) {
                        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()){
                            progressDialog.dismiss();
                        }
                        // Clearing first makes each response replace the rows: 7 shown and 2
                        // returned leaves 2.
                        records.clear();
                        refreshLayout.setRefreshing(false);
                        records.addAll(dtos);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Loads only when the hint is true, so becoming visible refetches the records while becoming
     * hidden does nothing. The data is therefore fresh each time this page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loadRecords();
        }
    }
}
