/*
 * Shows mortgage application records in a list that reloads on every resume and on
 * pull-to-refresh. records is the one list shared with ApplyRecordAdapter. loadRecords asks
 * ApiClient for the records, and on success refills that list in place and notifies the adapter.
 * Success and failure both stop the refresh indicator and close the progress dialog if it is still
 * showing.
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

public class MortagageRecordFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    LoadMoreRecyclerView recyclerview;
    private ApplyRecordAdapter adapter;
    /**
     * Given by reference to the adapter in initData; loadRecords only clears and refills it and
     * never reassigns it, or the adapter would keep showing the old list.
     */
    List<ApplyRecordDto> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mortagage_record;
    }

    @Override
    protected void initViews(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        int verticalSpace = getResources().getDimensionPixelOffset(
                R.dimen.list_divider);
        int color = getResources().getColor(R.color.bg_gray);
        // The divider gets the list_divider dimension as its size and the bg_gray colour, with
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
     * Passes null to getMortgageRecords; the anonymous call() shows progressDialog. onNext uses
     * adapter, so initData must have run before a result arrives.
     */
    private void loadRecords() {
        ApiClient.getInstance().getMortgageRecords(null)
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
                        // Dismisses only while the dialog is showing and the host activity exists
                        // and is not finishing, so no dismissal is attempted against a missing or
                        // closing activity.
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
                        // Cleared before addAll, so the list is replaced, not appended: 10 rows
                        // shown and a response of 4 leaves exactly 4.
                        records.clear();
                        refreshLayout.setRefreshing(false);
                        records.addAll(dtos);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Reloading here fetches the list again each time the fragment comes back to the foreground,
     * not only when it is first shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRecords();
    }
}
