/*
 * Collects a new-car loan application. The user picks a car from a list screen, chooses exterior
 * colour, interior colour and purpose from wheel popups, types an amount and a term, and scans a
 * store QR code. onActivityResult fills the car fields and storeId from the two launched screens.
 * apply() checks the inputs in a fixed order, then posts the encrypted JSON of a NewCarApply. On
 * success, onPostSuccess fetches the borrow record, stores it in XCApplication.borrowDto, opens
 * LoanCheckingActivity and closes this screen.
 */
package com.evdeno.tyhj.Activity.Loan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.request.NewCarApply;
import xin.vico.car.ui.CarListActivity;
import xin.vico.car.ui.activity.loan.LoanCheckingActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

public class LoanNewApplyActivity extends BaseActivity{


	private RelativeLayout root;
	private TextView tv_car_ser_lable;
	private TextView tv_car_color_outside;
	private TextView tv_car_color_inside;
	private TextView tv_usefor;
	private TextView tv_store;
	private WheelSimplePopupwindow pop_color_out;
	private WheelSimplePopupwindow pop_color_in;
	private WheelSimplePopupwindow pop_use;
	private EditText ed_apply_month;
	private EditText ed_apply_amount;
	private Button btn_apply;

	/**
	 * Set only by the car-list result in onActivityResult. name also serves as apply()'s test that
	 * a car has been chosen.
	 */
	private String modelId;
	private String name;
	private String year;

	private  String carName;
	private  String brandName;
	private  String seriesId;
	private  String seriesName;
	private  String modelName;
	private  String brandId;
	
	/**
	 * Holds the whole scanned QR text, not just the store label. It stays null until a scan passes
	 * both the URL check and the desc= check, and apply() refuses to send without it.
	 */
	private String storeId;

	/**
	 * Codes 1 and 2 tag network calls given to onRequest and come back as postId. Codes 3 and 4
	 * tag startActivityForResult and come back as the first argument of onActivityResult.
	 */
	private final int REQUEST_BORROW_ADD = 1;
	private final int CARLIST_REQUEST_CODE = 3;
	private final int REQUEST_BORROW_GET = 2;
	private final int SCAN =4;
	/**
	 * The popups report the chosen row as an index, and the listeners read the label back from
	 * this same array by that index. Both colour popups use this one list.
	 */
	public String[] out_side_color = new String[] { "黑色", "白色", "银色", "灰色", "黄色", "红色", "橙色", "绿色", "蓝色", "棕色", "蓝绿色", "浅褐色", "土豪金", "其他" };
	/**
	 * Indexed the same way by wheelUseTypePopupListener to fill tv_usefor.
	 */
	public String[] car_use = new String[] { "代步", "假日出行", "商务", "载客运营", "其他" };
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_car_ser_lable:
			Intent intent2 = new Intent(this, CarListActivity.class);
			intent2.putExtra("fromApply", "fromApply");
			startActivityForResult(intent2, CARLIST_REQUEST_CODE);
			break;
		case R.id.tv_car_color_outside:
			pop_color_out.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.tv_car_color_inside:
			pop_color_in.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.tv_usefor:
			pop_use.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.tv_store:
			Intent intent_sacn = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent_sacn, SCAN);
			break;
		case R.id.btn_applay:
			apply();
		default:
			break;
		}
	}

	/**
	 * Checks stop at the first empty input and show one toast, in this order: car, exterior
	 * colour, interior colour, amount, term, purpose, store. Numbers are parsed only after every
	 * check passes.
	 */
	private  void apply() {
		if (TextUtils.isEmpty(name)) {
			MyToast.showMyToast(this, false, "请选择汽车型号");
		} else if (TextUtils.isEmpty(tv_car_color_outside.getText().toString().trim())) {
			MyToast.showMyToast(this, false, "请选择外观颜色");
		} else if (TextUtils.isEmpty(tv_car_color_inside.getText().toString().trim())) {
			MyToast.showMyToast(this, false, "请选择内饰颜色");
		} else if (TextUtils.isEmpty(ed_apply_amount.getText().toString().trim())) {
			MyToast.showMyToast(this, false, "请请输入申请金额");
		} else if (TextUtils.isEmpty(ed_apply_month.getText().toString().trim())) {
			MyToast.showMyToast(this, false, "请输入申请期限");
		} else if (TextUtils.isEmpty(tv_usefor.getText().toString().trim())) {
			MyToast.showMyToast(this, false, "请选择购车用途");
		} else if (TextUtils.isEmpty(storeId)) {
			MyToast.showMyToast(this, false, "请扫描二维码绑定门店");
		} else {
			int expectMonth, carPrice;
			// Both values are parsed in one try, so a bad amount and a bad term get the same
			// combined message. For example, "12.5" fails, and "3000000000" exceeds int's
			// 2147483647 and also fails; in both cases nothing is sent.
			try {
				carPrice = Integer.valueOf(ed_apply_amount.getText().toString().trim());
				expectMonth = Integer.valueOf(ed_apply_month.getText().toString().trim());
			} catch (NumberFormatException e) {
				MyToast.showMyToast(this, false, "请输入正确的申请金额和申请期限");
				return;
			}
			NewCarApply newCarApply = new NewCarApply();
			// The full scanned text goes out as qrcode, and the typed amount goes out as carPrice.
			newCarApply.qrcode=storeId;
			newCarApply.expectMonth=expectMonth;
			// The emulator check and the location are read from the application at send time, not
			// when the screen opens.
			newCarApply.isEm= EmulatorCheck.isQEmuEnvDetected(this);
			newCarApply.longitude=XCApplication.longitude;
			newCarApply.latitude=XCApplication.latitude;
			newCarApply.reason=tv_usefor.getText().toString().trim();
			newCarApply.brandId=brandId;
			newCarApply.brandName=brandName;
			newCarApply.seriesId=seriesId;
			newCarApply.seriesName=seriesName;
			newCarApply.modelId=modelId;
			newCarApply.modelName=modelName;
			newCarApply.innerColor=tv_car_color_inside.getText().toString().trim();
			newCarApply.outerColor=tv_car_color_outside.getText().toString().trim();
			newCarApply.carPrice=carPrice;
			newCarApply.carName=name;
			Gson gson = new Gson();
			String json = gson.toJson(newCarApply);
			RequestParams params = new RequestParams(UrlConstant.FAST_APPLY_NEW);
			// The body has a single form field, "json", holding the AES-encrypted JSON text
			// instead of one field per value.
			params.addBodyParameter("json", RRCrypto.encryptAES(json,"YOUR_AES_KEY"));
			// The TypeToken tells the base class to decode a BaseDto<String>. onPostSuccess then
			// casts obj to String for its toast.
			onRequest(REQUEST_BORROW_ADD, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
		}
	}
	
	
	

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_loan_new_apply;
	}

	@Override
	protected void initView() {
		root = (RelativeLayout) findViewById(R.id.root);
		tv_car_ser_lable = (TextView) findViewById(R.id.tv_car_ser_lable);
		tv_car_color_outside = (TextView) findViewById(R.id.tv_car_color_outside);
		tv_car_color_inside = (TextView) findViewById(R.id.tv_car_color_inside);
		tv_usefor = (TextView) findViewById(R.id.tv_usefor);
		tv_store = (TextView) findViewById(R.id.tv_store);
		ed_apply_month = (EditText) findViewById(R.id.ed_apply_month);
		ed_apply_amount = (EditText) findViewById(R.id.tv_expect_amount);
		btn_apply = (Button) findViewById(R.id.btn_applay);
	}

	@Override
	protected void initListener() {
		tv_car_ser_lable.setOnClickListener(this);
		tv_car_color_outside.setOnClickListener(this);
		tv_car_color_inside.setOnClickListener(this);
		tv_usefor.setOnClickListener(this);
		tv_store.setOnClickListener(this);
		btn_apply.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Each popup gets its own listener, and the listener decides which TextView receives the
		// label.
		pop_color_out = new WheelSimplePopupwindow(this, wheelColorOutPopupListener, 0, 0, out_side_color);
		pop_color_out.setFocusable(true);
		pop_color_in = new WheelSimplePopupwindow(this, wheelColorInPopupListener, 0, 0, out_side_color);
		pop_color_in.setFocusable(true);
		pop_use = new WheelSimplePopupwindow(this, wheelUseTypePopupListener, 0, 0, car_use);
		pop_use.setFocusable(true);

	}

	/**
	 * Only getFirstString(int) acts: the selected index picks a label from out_side_color for the
	 * exterior field. The other three callbacks do nothing.
	 */
	private WheelPopupListener wheelColorOutPopupListener = new WheelPopupListener() {

		@Override
		public void getSecondString(int mPosition) {
		}

		@Override
		public void getFirstString(int str) {
			tv_car_color_outside.setText(out_side_color[str]);
		}

		@Override
		public void getFirstString(String mDistanceId) {
		}

		@Override
		public void getSecondString(String mIds) {
		}
	};
	/**
	 * Same as the exterior listener, but it writes to the interior field, again indexing
	 * out_side_color.
	 */
	private WheelPopupListener wheelColorInPopupListener = new WheelPopupListener() {

		@Override
		public void getSecondString(int mPosition) {
		}

		@Override
		public void getFirstString(int str) {
			tv_car_color_inside.setText(out_side_color[str]);
		}

		@Override
		public void getFirstString(String mDistanceId) {
		}

		@Override
		public void getSecondString(String mIds) {
		}
	};
	/**
	 * Maps the selected index into car_use and shows it in tv_usefor, which apply() later sends as
	 * reason.
	 */
	private WheelPopupListener wheelUseTypePopupListener = new WheelPopupListener() {

		@Override
		public void getSecondString(int mPosition) {
		}

		@Override
		public void getFirstString(int str) {
			tv_usefor.setText(car_use[str]);
		}

		@Override
		public void getFirstString(String mDistanceId) {
		}

		@Override
		public void getSecondString(String mIds) {
		}
	};
	
	@Override
	protected void onPostSuccess(int postId, String datas, Object obj) {
		super.onPostSuccess(postId, datas, obj);
		switch (postId) {
		case REQUEST_BORROW_ADD:
			MyToast.showMyToast(this, true, (String) obj);
			requestGetBorrow();
			break;
		case REQUEST_BORROW_GET:
			XCApplication.borrowDto = (BorrowDto) obj;
			startActivity(new Intent(this, LoanCheckingActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
	
	private void requestGetBorrow() {
		RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
		onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {}.getType());
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// name and carName both come from the "name" extra. name is the value apply() checks and
		// sends as carName.
		if (arg0 == CARLIST_REQUEST_CODE && arg2 != null) {
			name = arg2.getStringExtra("name");
			modelId = arg2.getStringExtra("modelId");
			year = arg2.getStringExtra("year");
			carName = arg2.getStringExtra("name");
			brandName = arg2.getStringExtra("brandName");
			seriesId = arg2.getStringExtra("seriesId");
			seriesName = arg2.getStringExtra("seriesName");
			modelName = arg2.getStringExtra("modelName");
			brandId = arg2.getStringExtra("brandId");
			tv_car_ser_lable.setText(name);
		}
		
		 // The code is accepted only if Utils.isHttpUrl approves it and it contains "desc=". For
		 // example, text ending in "desc=StoreA" splits into two parts: the label shows "StoreA"
		 // and storeId keeps the full text. With two "desc=" markers, only the text between them
		 // is shown.
		 if (arg0 == SCAN && arg2!=null && !TextUtils.isEmpty(arg2.getStringExtra("code"))) {
			 // the store QR code is a URL whose "desc=" part names the store
			 String[] codeParts = arg2.getStringExtra("code").split("desc=");
			 if (Utils.isHttpUrl(arg2.getStringExtra("code")) && codeParts.length > 1) {
				storeId=arg2.getStringExtra("code");
				tv_store.setText(codeParts[1]);	
				// A rejected scan leaves storeId and the button state as they were.
				btn_apply.setEnabled(true);
			} else {
				MyToast.showMyToast(LoanNewApplyActivity.this, false, "请扫描正确的门店二维码");
			}
		    }
	}

}
