package xin.vico.car.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.CarrierOperator;
import xin.vico.car.dto.CarrierOperatorParams;
import xin.vico.car.dto.request.CarrierOperatorBills;
import xin.vico.car.dto.request.Telecoms;
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;

/**
 * 运营商授权: the phone number and its service password. Saving the password is followed by the
 * carrier's query settings; when they name requests, their raw answers are fetched in order and
 * sent to saveBills. Then the step ends: tab 4 of New_PersonalInfoActivity (nextTab), or the
 * hosting PersonalTelecomsAuthorizeActivity closes.
 */
public class New_OperatorFragment extends BasicFragment implements View.OnClickListener {
	private TextView tv_phone;
	private EditText et_password;
	private Button btn_save;

	private Telecoms mTelecoms;
	private CarrierOperatorBills mBills;
	private List<String> mBillList = new ArrayList<String>();
	private List<CarrierOperatorParams> mQueue = new ArrayList<CarrierOperatorParams>();
	private List<String> mQueueMethod = new ArrayList<String>();
	private List<Integer> mQueueKind = new ArrayList<Integer>();

	private final int REQUEST_SAVE = 0;
	private final int REQUEST_QUERY_API = 1;
	private final int REQUEST_SAVE_BILLS = 2;

	private final int KIND_CUSTOM = 0;
	private final int KIND_BILL = 1;
	private final int KIND_DETAIL = 2;

	@Override
	protected int initLayoutRes() {
		return R.layout.new_fragment_operator;
	}

	@Override
	protected void initView(View view) {
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		et_password = (EditText) view.findViewById(R.id.et_password);
		btn_save = (Button) view.findViewById(R.id.btn_save);
	}

	@Override
	protected void initListener() {
		btn_save.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		tv_phone.setText(XCApplication.userAllInfo.phone);
		if (XCApplication.userAllInfo.carrierOperatorInfo != null) {
			et_password.setText(XCApplication.userAllInfo.carrierOperatorInfo.carrieroperatorPwd);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_save) {
			if (Check.isEmpty(et_password)) {
				MyToast.showToast(getActivity(), "请填写<服务密码>");
			} else {
				requestSave();
			}
		}
	}

	private void requestSave() {
		mTelecoms = new Telecoms();
		mTelecoms.carrieroperatorPwd = et_password.getText().toString().trim();
		RequestParams params = new RequestParams(UrlConstant.USER_INFO_SAVECARRIEROPERATORPWD);
		params.addBodyParameter("json", RRCrypto.encryptAES(new Gson().toJson(mTelecoms), "AES_KEY_PLACEHOLDER"));
		onRequest(REQUEST_SAVE, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {}.getType());
	}

	private void requestQueryApi() {
		RequestParams params = new RequestParams(UrlConstant.USER_INFO_GETQUERYAPI);
		onRequest(REQUEST_QUERY_API, HttpMethod.GET, params, new TypeToken<BaseDto<CarrierOperator>>() {}.getType());
	}

	private void requestSaveBills() {
		if (mBillList.size() == 1) {
			mBills.bill = mBillList.get(0);
		} else if (mBillList.size() > 1) {
			// Several bill requests: their answers go as one JSON array, in request order.
			mBills.bill = new Gson().toJson(mBillList);
		}
		RequestParams params = new RequestParams(UrlConstant.CARRIEROPERATOR_SAVEBILLS);
		params.addBodyParameter("json", RRCrypto.encryptAES(new Gson().toJson(mBills), "AES_KEY_PLACEHOLDER"));
		onRequest(REQUEST_SAVE_BILLS, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {}.getType());
	}

	private void queue(String method, CarrierOperatorParams request, int kind) {
		if (request != null && !TextUtils.isEmpty(request.url)) {
			mQueue.add(request);
			mQueueMethod.add(method);
			mQueueKind.add(kind);
		}
	}

	/**
	 * Sends the carrier's requests one after another. A GET carries the raw params as its query,
	 * other methods as the body. A failed request leaves its piece out.
	 */
	private void fetchNext(final int index) {
		if (getActivity() == null) {
			return;
		}
		if (index >= mQueue.size()) {
			requestSaveBills();
			return;
		}
		CarrierOperatorParams request = mQueue.get(index);
		HttpMethod method = "POST".equalsIgnoreCase(mQueueMethod.get(index)) ? HttpMethod.POST : HttpMethod.GET;
		RequestParams params;
		if (method == HttpMethod.GET) {
			String url = request.url;
			if (!TextUtils.isEmpty(request.params)) {
				url += (url.contains("?") ? "&" : "?") + request.params;
			}
			params = new RequestParams(url);
		} else {
			params = new RequestParams(request.url);
			params.addHeader("Content-Type", "application/x-www-form-urlencoded");
			params.setBodyContent(request.params == null ? "" : request.params);
		}
		final int kind = mQueueKind.get(index);
		x.http().request(method, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (kind == KIND_CUSTOM) {
					mBills.customInfo = result;
				} else if (kind == KIND_BILL) {
					mBillList.add(result);
				} else {
					mBills.billDetailList.add(result);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
				fetchNext(index + 1);
			}
		});
	}

	private void finishStep() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		if (activity instanceof New_PersonalInfoActivity) {
			// The carrier step is the last tab, so nextTab leaves no page: the profile screen
			// closes after it.
			((New_PersonalInfoActivity) activity).nextTab();
		}
		activity.finish();
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId) {
		case REQUEST_SAVE:
			XCApplication.userAllInfo.carrierOperatorInfo = mTelecoms;
			MyToast.showMyToast(getActivity(), true, "保存成功");
			requestQueryApi();
			break;
		case REQUEST_QUERY_API:
			CarrierOperator api = (CarrierOperator) obj;
			mQueue.clear();
			mQueueMethod.clear();
			mQueueKind.clear();
			if (api != null) {
				queue(api.customInfoRequestMethod, api.customInfoRequest, KIND_CUSTOM);
				if (api.billRequests != null) {
					for (CarrierOperatorParams request : api.billRequests) {
						queue(api.billRequestMethod, request, KIND_BILL);
					}
				}
				if (api.billDetailRequests != null) {
					for (CarrierOperatorParams request : api.billDetailRequests) {
						queue(api.billDetailRequestMethod, request, KIND_DETAIL);
					}
				}
			}
			if (mQueue.isEmpty()) {
				// No query settings for this carrier: nothing to fetch.
				finishStep();
			} else {
				mBills = new CarrierOperatorBills();
				mBillList.clear();
				fetchNext(0);
			}
			break;
		case REQUEST_SAVE_BILLS:
			finishStep();
			break;
		}
	}
}
