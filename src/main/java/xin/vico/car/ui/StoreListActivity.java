/*
 * Shows a list of stores for the location held in XCApplication and hands the store the user taps
 * back to the calling screen. initData binds the adapter to the shared data list and then posts
 * the encrypted location. onPostSuccess refills that same list in place. onItemClick copies the
 * tapped store's id, name, address, phone and opening hours into a result Intent and finishes.
 */
package xin.vico.car.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.adapter.StoreListAdapter;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.request.LocationDto;
import xin.vico.car.dto.request.StoreDto;
import xin.vico.car.ui.base.BaseActivity;

public class StoreListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView list;

	private StoreListAdapter evaluateListAdapter;

	/**
	 * The adapter is built over this exact list, so responses clear and refill it in place;
	 * assigning a new list object would leave the adapter showing the old entries.
	 */
	private List<StoreDto> data = new ArrayList<StoreDto>();

	/**
	 * Request id given to onRequest and matched again in onPostSuccess to route the response.
	 */
	private final int REQUEST_STORE_LIST = 0;

	private View iv_back;

	private TextView tv_title;

	private TextView tv_right;

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_store_list;
	}

	@Override
	protected void initView() {
		list = (ListView) findViewById(R.id.list);
		iv_back = findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);

		tv_right.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		list.setOnItemClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The adapter must exist before getStoreList runs, because the response callback calls
		// notifyDataSetChanged on it.
		evaluateListAdapter = new StoreListAdapter(StoreListActivity.this, data);
		list.setAdapter(evaluateListAdapter);

		tv_title.setText("门店列表");
		getStoreList();
	}

	/**
	 * Latitude, longitude and city come from static XCApplication fields. Gson serializes them,
	 * and the JSON is AES-encrypted and sent as the single "json" body parameter. The TypeToken
	 * tells the base class to parse a BaseDto wrapping a list of StoreDto.
	 */
	private void getStoreList() {
		LocationDto ld = new LocationDto();
		ld.latitude = XCApplication.latitude;
		ld.longitude = XCApplication.longitude;
		ld.city = XCApplication.city;
		Gson gson = new Gson();
		String json = gson.toJson(ld);
		RequestParams params = new RequestParams(UrlConstant.STORE_LIST);
		params.addBodyParameter("json",
				RRCrypto.encryptAES(json, "AES_KEY_16_CHARS"));
		onRequest(
				REQUEST_STORE_LIST,
				HttpMethod.POST,
				params,
				new TypeToken<BaseDto<List<StoreDto>>>() {
				}.getType());
	}

	@Override
	public void onPostSuccess(int postId, String result, Object obj) {
		super.onPostSuccess(postId, result, obj);
		switch (postId) {
		case REQUEST_STORE_LIST:
			// A null result empties the list. A non-null but empty list keeps the stores already
			// shown, since only a list with at least one entry replaces them.
			if (obj == null) {
				data.clear();
				evaluateListAdapter.notifyDataSetChanged();
			} else {
				List<StoreDto> list = (List<StoreDto>) obj;
				if (list != null && list.size() > 0) {
					data.clear();
					data.addAll(list);
				}
				evaluateListAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("storeId", data.get(position).id);
		intent.putExtra("tv_plate_name", data.get(position).name);
		intent.putExtra("tv_plate_address", data.get(position).address);
		intent.putExtra("tv_plate_tel", data.get(position).fixedPhone);
		// Opening hours are joined with a dash, so openTime "09:00" and closeTime "18:00" give
		// "09:00-18:00".
		intent.putExtra("tv_plate_time", data.get(position).openTime + "-"
				+ data.get(position).closeTime);
		// The caller reads the store through these extra keys, which arrive with result code 0.
		setResult(0, intent);
		finish();
	}
}
