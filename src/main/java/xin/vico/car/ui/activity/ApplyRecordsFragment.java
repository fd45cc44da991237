/*
 * Paged list of application records in an XListView with pull-to-refresh and load-more. The type
 * value picks the endpoint: "b" loads borrow records and any other value loads new-car records.
 * The first page, requested with a null cursorId, replaces listData. Later pages use the last
 * record's cursorId and are appended. After each response, load-more stays enabled only if the
 * page held at least 20 records.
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

public class ApplyRecordsFragment extends BaseListFragment {
	private PersonalApplyForHistoryAdapter mPersonalApplyForHistoryAdapter;

	/**
	 * The adapter is given this list, so pages are added to it in place.
	 */
	ArrayList<ApplyRecord> listData = new ArrayList<ApplyRecord>();
	private final int REQUEST_BORROW_APPLYRECORDS = 0;
	private final int REQUEST_BORROW_APPLYRECORDS_NEXT = 1;

	private XListView mList;
	private String type;

	public String getType() {
		return type;
	}

	/**
	 * Returns this so it can be chained at creation. type must be non-null by onResume, because
	 * getApplyRecords calls equals on it.
	 */
	public ApplyRecordsFragment setType(String type) {
		this.type = type;
		return this;
	}

	@Override
	protected int initLayoutRes() {
		return R.layout.fragment_apply_record;
	}

	@Override
	protected void initView(View view) {
		mList = (XListView) view.findViewById(R.id.list);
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
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is rebuilt and the first page fetched again on every resume, so returning to
		// this fragment reloads the list from the start.
		mPersonalApplyForHistoryAdapter = new PersonalApplyForHistoryAdapter(
				getActivity(), listData, type);
		mList.setAdapter(mPersonalApplyForHistoryAdapter);
		getApplyRecords(REQUEST_BORROW_APPLYRECORDS, null);
	}

	private void getApplyRecords(int requestId, String cursorId) {
		RequestParams params;
		if (type.equals("b")) {
			params = new RequestParams(UrlConstant.BORROW_APPLYRECORDS);
		} else {
			params = new RequestParams(UrlConstant.NEW_CAR_APPLY_RECORDS);
		}
		// A null cursorId asks for the first page; a record's cursorId asks for the page after it.
		params.addBodyParameter("cursorId", cursorId);
		onRequest(requestId, HttpMethod.GET, params,
				new TypeToken<BaseDto<List<ApplyRecord>>>() {
				}.getType());
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		super.onPostSuccess(postId, result, obj);

		List<ApplyRecord> list = (List<ApplyRecord>) obj;
		switch (postId) {
		case REQUEST_BORROW_APPLYRECORDS:
			if (obj != null) {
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
		// Uses 20 as the page size. A 20-record page keeps load-more on, a 7-record page turns it
		// off, and a null result also turns it off.
		if (this.getXList() != null && list != null && list.size() >= 20) {
			this.getXList().setPullLoadEnable(true);
		} else if (this.getXList() != null && (list == null || list.size() < 20)) {
			this.getXList().setPullLoadEnable(false);
		}
	}

	@Override
	public XListView getXList() {
		return this.mList;
	}

	@Override
	public void onRefresh() {
		getApplyRecords(REQUEST_BORROW_APPLYRECORDS, null);
	}

	@Override
	public void onLoadMore() {
		// The next page starts after the last loaded record's cursorId. With an empty list there
		// is nothing to page from, so no request is sent and the refresh and load indicators are
		// stopped instead.
		if (listData.size() > 0) {
			getApplyRecords(REQUEST_BORROW_APPLYRECORDS_NEXT,
					String.valueOf(listData.get(listData.size() - 1).cursorId));
		} else {
			if (this.getXList() != null) {
				this.getXList().stopRefresh();
				this.getXList().stopLoadMore();
				this.getXList().setRefreshTime(getTime());
			}
		}
	}
}
