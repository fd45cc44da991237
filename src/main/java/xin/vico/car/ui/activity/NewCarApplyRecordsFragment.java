/*
 * Lists loan application records in a pull-to-refresh, load-more XListView, fetching pages by
 * cursor. initData builds the adapter over listData and loads the first page. onRefresh reloads
 * that page with no cursor, and onLoadMore passes the cursorId of the last record held.
 * onPostSuccess replaces listData for a first page and appends for a next page. It then turns
 * load-more on or off depending on whether the page came back with at least 20 records.
 */
package xin.vico.car.ui.activity;

import android.view.View;

import com.evdeno.tyhj.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.adapter.PersonalApplyForHistoryAdapter;
import xin.vico.car.dto.ApplyRecord;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.ui.base.BaseListFragment;
import xin.vico.car.widget.XListView;

public class NewCarApplyRecordsFragment extends BaseListFragment {
    private PersonalApplyForHistoryAdapter mPersonalApplyForHistoryAdapter;

    /**
     * The adapter reads this list; it is changed in place and never reassigned, so the adapter
     * always sees the current rows.
     */
    ArrayList<ApplyRecord> listData = new ArrayList<>();
    private final int REQUEST_BORROW_APPLYRECORDS = 0;
    private final int REQUEST_BORROW_APPLYRECORDS_NEXT = 1;

    private XListView mList;
    private String type;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_apply_record;
    }

    @Override
    protected void initView(View view) {
        mList = (XListView) view.findViewById(R.id.list);
        // Load-more starts enabled; onPostSuccess turns it off once a short page shows there is
        // nothing further to load.
        mList.setPullRefreshEnable(true);
        mList.setPullLoadEnable(true);
        mList.setAutoLoadEnable(true);
        mList.setXListViewListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        mPersonalApplyForHistoryAdapter = new PersonalApplyForHistoryAdapter(getActivity(), listData, type);
        mList.setAdapter(mPersonalApplyForHistoryAdapter);
        getApplyRecords(REQUEST_BORROW_APPLYRECORDS, null);
    }

    //新车借款申请列表
    private void getApplyRecords(int requestId, String cursorId) {
        RequestParams params;
        // Type "b" selects the borrow application endpoint; any other value, including null,
        // selects the new-car endpoint.
        if ("b".equals(type)) {
            params = new RequestParams(UrlConstant.BORROW_APPLYRECORDS);
        } else {
            params = new RequestParams(UrlConstant.NEW_CAR_APPLY_RECORDS);
        }
        // cursorId is null for the first page, and is the last held record's cursor for later
        // pages.
        params.addBodyParameter("cursorId", cursorId);

        onRequest(requestId, HttpMethod.GET, params, new TypeToken<BaseDto<List<ApplyRecord>>>() {
        }.getType());
    }


    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        // The cast happens before the switch so the page-size check below can use the result for
        // either request id.
        List<ApplyRecord> list = (List<ApplyRecord>) obj;
        switch (postId) {
            case REQUEST_BORROW_APPLYRECORDS:
                if (obj != null) {
                    // A first-page result replaces everything, so a refresh drops any later pages;
                    // a null result leaves the current rows untouched.
                    listData.clear();
                    listData.addAll(list);
                    mPersonalApplyForHistoryAdapter.notifyDataSetChanged();
                }
                break;

            case REQUEST_BORROW_APPLYRECORDS_NEXT:
                if (obj != null) {
                    listData.addAll(list);
                    mPersonalApplyForHistoryAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

        // 20 is treated as the page size. A page of 20 or more may have a successor, so load-more
        // stays on; a page of 15 records, or a null result, turns it off.
        if (getXList() != null && list != null && list.size() >= 20) {
            getXList().setPullLoadEnable(true);
        } else if (getXList() != null && (list == null || list.size() < 20)) {
            getXList().setPullLoadEnable(false);
        }
    }

    @Override
    public XListView getXList() {
        return mList;
    }

    @Override
    public void onRefresh() {
        getApplyRecords(REQUEST_BORROW_APPLYRECORDS, null);
    }

    @Override
    public void onLoadMore() {
        // With no rows there is no cursor to continue from, so instead of sending a request the
        // pull is ended and the refresh time stamped.
        if (listData.size() > 0) {
            getApplyRecords(REQUEST_BORROW_APPLYRECORDS_NEXT, String.valueOf(listData.get(listData.size() - 1).cursorId));
        } else {
            if (getXList() != null) {
                getXList().stopRefresh();
                getXList().stopLoadMore();
                getXList().setRefreshTime(getTime());
            }
        }
    }
}
