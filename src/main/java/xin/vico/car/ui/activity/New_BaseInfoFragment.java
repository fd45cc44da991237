/*
 * Collects a borrower's basic identity profile (front and back ID card photos, name, ID number,
 * address, education and marital status) and saves it to the server. Data cached in
 * XCApplication.userAllInfo.customInfo is shown first. Each photo tap opens CameraActivity, and on
 * return the picture is recompressed and uploaded, with the returned URL replacing the stored one.
 * For the front side a smaller copy also goes to Baidu's OCR service, whose reply pre-fills name,
 * ID number and address. Saving runs check() and then posts the AES-encrypted User JSON;
 * onPostSuccess routes each reply by request id and, after a save, advances the host activity's
 * tab.
 */
package xin.vico.car.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.URLDecoder;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.OCR;
import xin.vico.car.dto.OCRRet;
import xin.vico.car.dto.UploadImageDto;
import xin.vico.car.dto.request.ETLog;
import xin.vico.car.dto.request.User;
import xin.vico.car.ui.CameraActivity;
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.BitmapUtil3;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.MyEditText;
import xin.vico.car.widget.MyTextView;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

public class New_BaseInfoFragment extends BasicFragment implements View.OnClickListener {
	private View mRoot;
	private Button btn_save;
	private View fl_id_a;
	private View fl_id_b;
	private ImageView iv_id_a;
	private ImageView iv_id_b;
	private MyEditText et_realName;
	private MyEditText et_identityCard;
	private MyEditText et_address;
	private MyTextView tv_education;
	private MyTextView tv_maritalStatus;
	/**
	 * educationArrName and educationArrId are parallel arrays: the wheel shows the names, and the
	 * picked index selects the id sent to the server, so both must keep the same length and order.
	 */
	private String[] educationArrName = { "博士", "研究生", "本科", "大专", "中专", "技校", "高中", "初中", "小学", "文盲" };
	private String[] educationArrId = { "Doctor","Master", "Undergraduate", "College", "SpecialSchool","TechnicalSchool", "HighSchool", "MiddleSchool", "PrimarySchool", "Illiteracy" };
	/**
	 * Same index pairing as the education arrays, used by the marital status wheel and by
	 * fillData.
	 */
	private String[] maritalStatusArrName = { "未婚", "已婚有子女", "已婚无子女", "丧偶", "离异" };
	private String[] maritalStatusArrId = { "Unmarried", "WithChildren", "WithoutChildren", "Widowed", "Divorce" };
	private WheelSimplePopupwindow mWheelSimplePopupwindow;
	private WheelSimplePopupwindow mWheelSimplePopupwindow2;
	/**
	 * These hold the selected ids, not the labels; check() requires both to be non-empty before
	 * saving.
	 */
	private String mEducationId;
	private String mMaritalStatusId;
	private Point mSize;
	/**
	 * These start as the URLs from the saved profile and are replaced by the server URL after each
	 * successful upload, so check() passes with either earlier photos or newly uploaded ones.
	 */
	private String mIdCardAUri;
	private String mIdCardBUri;
	private TextView tv_certify_video;
	/**
	 * These values serve both as startActivityForResult codes and as onRequest ids, so the camera
	 * result and the upload reply for one side share a number, which must stay distinct from
	 * REQUEST_SAVE.
	 */
	private final int REQUEST_CAMERA_A = 0;
	private final int REQUEST_CAMERA_B = 1;
	private final int REQUEST_SAVE = 2;
	
	private User mUserInfo;
	/**
	 * One log per side: changeTime is stamped when the camera opens, and each URL returned by an
	 * upload is appended to detail.
	 */
	private ETLog mLogCardIdA = new ETLog();
	private ETLog mLogCardIdB = new ETLog();
	
	/**
	 * The photo and temp names are overwritten with timestamped names before each capture or
	 * recompression; mIdCardANameBaiduTemp keeps a fixed name because baiduocr() reads that exact
	 * file.
	 */
	private String mIdCardAName = "xcidcardA.jpg";
	private String mIdCardANameTemp = "xcidcardATemp.jpg";
	private String mIdCardANameBaiduTemp = "xcidcardABaiduTemp.jpg";
	private String mIdCardBName = "xcidcardB.jpg";
	private String mIdCardBNameTemp = "xcidcardBTemp.jpg";
	private WheelPopupListener wheelEducationPopupListener = new WheelPopupListener() {

		@Override
		public void getSecondString(int position) {
		}

		@Override
		public void getSecondString(String string) {
		}

		@Override
		public void getFirstString(int position) {
			// position indexes both arrays, so picking index 2 shows the third label and stores
			// "Undergraduate".
			tv_education.setText(educationArrName[position]);
			mEducationId = educationArrId[position];
			
		}

		@Override
		public void getFirstString(String string) {
		}

	};
	private WheelPopupListener wheelMaritalStatusPopupListener = new WheelPopupListener() {
		
		@Override
		public void getSecondString(int position) {
			
		}
		
		@Override
		public void getSecondString(String string) {
		}
		
		@Override
		public void getFirstString(int position) {
			
			tv_maritalStatus.setText( maritalStatusArrName[position]);
			mMaritalStatusId =maritalStatusArrId[position];
			
		}
		
		@Override
		public void getFirstString(String string) {
		}
		
	};
	@Override
	protected int initLayoutRes() {
		return R.layout.new_fragment_base_info;
	}

	@Override
	protected void initView(View view) {
		btn_save = (Button) view.findViewById(R.id.btn_save);
		mRoot = view.findViewById(R.id.root);
		fl_id_a = view.findViewById(R.id.fl_id_a);
		fl_id_b = view.findViewById(R.id.fl_id_b);
		iv_id_a = (ImageView) view.findViewById(R.id.iv_id_a);
		iv_id_b = (ImageView) view.findViewById(R.id.iv_id_b);
		et_realName = (MyEditText) view.findViewById(R.id.et_realName);
		et_identityCard = (MyEditText) view.findViewById(R.id.et_identityCard);
		et_address = (MyEditText) view.findViewById(R.id.et_address);
		tv_education = (MyTextView) view.findViewById(R.id.tv_education);
		tv_maritalStatus = (MyTextView) view.findViewById(R.id.tv_maritalStatus);
		tv_certify_video = (TextView) view.findViewById( R.id.tv_certify_video );
		
		// Each wheel gets its own listener, so a pick in one never changes the other field.
		mWheelSimplePopupwindow = new WheelSimplePopupwindow(getActivity(),wheelEducationPopupListener, 0, 0, educationArrName);
		mWheelSimplePopupwindow.setFocusable(true);
			
		mWheelSimplePopupwindow2 = new WheelSimplePopupwindow(getActivity(),wheelMaritalStatusPopupListener, 0, 0, maritalStatusArrName);
		mWheelSimplePopupwindow2.setFocusable(true);
	}

	@Override
	protected void initListener() {
		btn_save.setOnClickListener(this);
		fl_id_a.setOnClickListener(this);
		fl_id_b.setOnClickListener(this);
		tv_education.setOnClickListener(this);
		tv_maritalStatus.setOnClickListener(this);
		tv_certify_video.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Camera output and all recompressed copies live in this directory, so it is created
		// before any capture.
		File xctemp = new File(Environment.getExternalStorageDirectory() + "/xctemp");
		if (!xctemp.exists()) {
			xctemp.mkdirs();
		}
		// mSize ends up holding the display width and height in pixels.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		 mSize = new Point();
		display.getSize(mSize);

		// customInfo may be null for a new user; fillData then leaves every field at its layout
		// default.
		fillData(XCApplication.userAllInfo.customInfo);
	}

	private void fillData(User userInfo) {
		if (userInfo != null) {
			ImageOptions imageOptionsA = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.ic_input_idcard_2).build();
			// xUtils loads the stored URL into the preview and shows the placeholder drawable
			// while loading.
			x.image().bind(iv_id_a, userInfo.idCardA, imageOptionsA);
			ImageOptions imageOptionsB = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.ic_input_idcard_1).build();
			x.image().bind(iv_id_b, userInfo.idCardB, imageOptionsB);
			et_realName.setText(userInfo.realName);
			et_identityCard.setText(userInfo.idCardNo);
			et_address.setText(userInfo.address);
			mIdCardAUri = userInfo.idCardA;
			mIdCardBUri = userInfo.idCardB;
			
			// The ids are kept even when they match no array entry, so an unknown server value
			// still passes check() although no label is shown.
			mEducationId = userInfo.education;
			mMaritalStatusId = userInfo.maritalState;
			
			// A linear lookup maps the id to its label. The text color changes only on a match, so
			// an unmatched id leaves the default text and color.
			if (!Check.isEmpty(userInfo.education)) {
				for (int i = 0; i < educationArrId.length; i++) {
					if (educationArrId[i].equals(userInfo.education)) {
						tv_education.setText(educationArrName[i]);
						tv_education.setTextColor(getResources().getColor(R.color.info_text));
					}
				}
				
			}else{
				tv_education.setText("");
			}
			if (!Check.isEmpty(userInfo.maritalState)) {
				for (int i = 0; i < maritalStatusArrId.length; i++) {
					if (maritalStatusArrId[i].equals(userInfo.maritalState)) {
						tv_maritalStatus.setText(maritalStatusArrName[i]);
						tv_maritalStatus.setTextColor(getResources().getColor(R.color.info_text));
					}
				}
			}else{
				tv_maritalStatus.setText("");
			}
			
		}
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_id_a:
			mLogCardIdA.changeTime = System.currentTimeMillis();
			// Each capture gets a new name, "xcidcardA" plus the current milliseconds, so an older
			// photo file is not overwritten.
			mIdCardAName = "xcidcardA" + System.currentTimeMillis() + ".jpg";
			Intent intent = new Intent();
			intent.setClass(getActivity(), CameraActivity.class);
			intent.putExtra("path", Environment.getExternalStorageDirectory()+ "/xctemp");
			intent.putExtra("name", mIdCardAName);
			startActivityForResult(intent, REQUEST_CAMERA_A);

			break;
		case R.id.fl_id_b:
			mLogCardIdB.changeTime = System.currentTimeMillis();
			mIdCardBName = "xcidcardB" + System.currentTimeMillis() + ".jpg";
			Intent intentb = new Intent();
			intentb.setClass(getActivity(), CameraActivity.class);
			intentb.putExtra("path",Environment.getExternalStorageDirectory()+ "/xctemp");
			intentb.putExtra("name", mIdCardBName);
			startActivityForResult(intentb, REQUEST_CAMERA_B);

			break;
		case R.id.tv_education:
			// Both wheels are anchored to the bottom of the root view.
			mWheelSimplePopupwindow.showAtLocation(mRoot, Gravity.BOTTOM, 0,0);
			break;
		case R.id.tv_maritalStatus:
			mWheelSimplePopupwindow2.showAtLocation(mRoot, Gravity.BOTTOM, 0,0);
			break;
		case R.id.btn_save:
			//保存
			if(check()){
				requestSave();
			}
			break;
			
		
		default:
			break;
		}
	}

	
	/**
	 * Validates in a fixed order and stops at the first failure, showing one toast; it returns
	 * true only when every check passes. Both photos must have URLs, and name, ID number and
	 * address must be non-empty. The trimmed ID number must be exactly 18 characters, so a
	 * 15-character number is refused. Both wheels must have a selection.
	 */
	private boolean check() {
		boolean result = false;
		if (Check.isEmpty(mIdCardAUri)) {
			MyToast.showToast(getActivity(), "请拍摄<身份证正面>");
		}else if (Check.isEmpty(mIdCardBUri)) {
			MyToast.showToast(getActivity(), "请拍摄<身份证背面>");
		} else if (Check.isEmpty(et_realName)) {
			MyToast.showToast(getActivity(), "请填写<真实姓名>");
		} else if (Check.isEmpty(et_identityCard)) {
			MyToast.showToast(getActivity(), "请填写<身份证号>");
		} else if (et_identityCard.getText().toString().trim().length() != 18) {
			MyToast.showToast(getActivity(), "<身份证号>位数错误");
		} else if (Check.isEmpty(et_address)) {
			MyToast.showToast(getActivity(), "请填写<现居地址>");
		} else if (Check.isEmpty(mEducationId)) {
			MyToast.showToast(getActivity(), "请选择<教育信息>");
		} else if (Check.isEmpty(mMaritalStatusId)) {
			MyToast.showToast(getActivity(), "请选择<婚姻状态>");
		}else {
			result = true;
		}
		return result;
	}
	
	private void requestSave(){
		mUserInfo = new User();
		// The id is carried over only when the cached profile has a non-empty one, so a first save
		// sends none and the reply supplies it.
		if(XCApplication.userAllInfo.customInfo != null && !TextUtils.isEmpty(XCApplication.userAllInfo.customInfo.id)){
			mUserInfo.id = XCApplication.userAllInfo.customInfo.id;
		}
    	mUserInfo.realName = et_realName.getText().toString().trim();
		mUserInfo.idCardNo = et_identityCard.getText().toString().trim();
		mUserInfo.address = et_address.getText().toString().trim();
		mUserInfo.maritalState = mMaritalStatusId;
		mUserInfo.education = mEducationId;
		mUserInfo.idCardA = mIdCardAUri;
		mUserInfo.idCardB = mIdCardBUri;
    	// The whole User is serialized with Gson and encrypted with RRCrypto's AES helper; the
    	// ciphertext is the only body field.
    	Gson gson = new Gson();
    	String json = gson.toJson(mUserInfo);
    	RequestParams params = new RequestParams(UrlConstant.USER_INFO_SAVE);
    	String sign = RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER");
		params.addBodyParameter("json", sign);
    	// The reply is parsed as BaseDto<String>, and onPostSuccess receives that string as the
    	// new id.
    	onRequest(REQUEST_SAVE, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {}.getType());
	}

	/**
	 * Uploads one file as the multipart field "image"; requestId tells onPostSuccess which side
	 * the returned URL belongs to.
	 */
	private void requestPic(int requestId, File file) {
		RequestParams params = new RequestParams(UrlConstant.FILE_UPLOADIMAGE);
		params.setMultipart(true);
		params.addBodyParameter("image", file, null);
		onRequest(requestId, HttpMethod.POST, params, new TypeToken<BaseDto<UploadImageDto>>() {}.getType());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera leaves the old preview and URL untouched.
		if(resultCode == getActivity().RESULT_OK){
			if (requestCode == REQUEST_CAMERA_A) {
				// The preview is bound to the full camera file, while the upload uses a
				// recompressed copy.
				String str = data.getStringExtra("image_path");
				ImageOptions imageOptions = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.ic_input_idcard_2).build();
				x.image().bind(iv_id_a, str, imageOptions);
				// 多加一遍压缩，优化性能
				mIdCardANameTemp = "xcidcardATemp" + System.currentTimeMillis() + ".jpg";
				File file = new File(Environment.getExternalStorageDirectory()+ "/xctemp/" + mIdCardANameTemp);
				// The camera image is decoded again through BitmapUtil3 with 2048 and written
				// under a fresh temp name. That copy, not the camera file, is the one uploaded.
				BitmapUtil3.saveBitmapFile(BitmapUtil3.decodeBitmapFromResponse(str, 2048),Environment.getExternalStorageDirectory() + "/xctemp/" + mIdCardANameTemp);
				//给百度证件识别用的图片
				BitmapUtil3.saveBitmapFile(BitmapUtil3.decodeBitmapFromResponse(str, 320),Environment.getExternalStorageDirectory() + "/xctemp/" + mIdCardANameBaiduTemp);
				requestPic(REQUEST_CAMERA_A, file);
				baiduocr();
			} else if (requestCode == REQUEST_CAMERA_B) {
				String str = data.getStringExtra("image_path");
				// The back side is only uploaded; no OCR request is made for it.
				x.image().bind(iv_id_b, str);
				// 多加一遍压缩，优化性能
				mIdCardBNameTemp = "xcidcardBTemp" + System.currentTimeMillis() + ".jpg";
				File file = new File(Environment.getExternalStorageDirectory()+ "/xctemp/" + mIdCardBNameTemp);
				BitmapUtil3.saveBitmapFile(BitmapUtil3.decodeBitmapFromResponse(str, 2048),Environment.getExternalStorageDirectory() + "/xctemp/" + mIdCardBNameTemp);
				requestPic(REQUEST_CAMERA_B, file);

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Posts the small front-side image to the Baidu ID OCR service as multipart form data, along
	 * with the device IP from getIP(). The callback is separate from onRequest, so its result
	 * never reaches onPostSuccess and only updates the text fields.
	 */
	private void baiduocr() {
		String url = "http://apis.baidu.com/apistore/idlocr/ocr";
		RequestParams params = new RequestParams(url);
		params.addHeader("apikey","BAIDU_API_KEY_PLACEHOLDER");
		params.addBodyParameter("fromdevice","android");
	    params.addBodyParameter("clientip",getIP());
	    params.addBodyParameter("detecttype","LocateRecognize");
	    params.addBodyParameter("bodyParam","CHN_ENG");
	    params.addBodyParameter("imagetype","2");
	    File		picFile = new File(Environment.getExternalStorageDirectory()+ "/xctemp/" + mIdCardANameBaiduTemp);
	    params.addBodyParameter("image",picFile, null);
	    params.setMultipart(true);
	    x.http().request(HttpMethod.POST, params, new Callback.ProgressCallback<String>() {

	        @Override
	        public void onSuccess(String result) {
	            
	            try
				{
	            	
					Gson gson = new Gson();
					OCR ocr = gson.fromJson(result, new TypeToken<OCR>() {}.getType());
					String detailMsg ="";
					// Only errNum "0" counts as a recognized result; anything else, or any
					// exception while parsing or slicing, leaves the fields as they were.
					if(ocr.errNum.equals("0")){
						for (OCRRet ocrret:ocr.retData) {
							// Each recognized word is URL-decoded as UTF-8 and appended to
							// detailMsg, which keeps all the words in order for the address lookup
							// below.
							String rets =URLDecoder.decode(ocrret.word,"UTF-8").trim(); 
							
							detailMsg+=rets;
							// The label comes first in the word, so substring(2) drops the
							// two-character name label and substring(6) drops the six-character ID
							// number label. For an eight-character word starting with the name
							// label, the last six characters become the name.
							if(rets.indexOf("姓名")!=-1)
								et_realName.setText(rets.trim().substring(2,rets.length()));
							if(rets.indexOf("公民身份号码")!=-1)
								et_identityCard.setText(rets.trim().substring(6,rets.length()));
					
						}
						// The address is taken from the joined text between the end of the address
						// label and the start of the ID number label, so it is found even when it
						// spans several OCR words.
						if(detailMsg.indexOf("住址")!=-1&&detailMsg.indexOf("公民身份号码")!=-1)
							et_address.setText(detailMsg.trim().substring(detailMsg.indexOf("住址")+2,detailMsg.indexOf("公民身份号码")));

						
						
					}
					
				} catch (Exception e)
				{
					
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
	        }
	        @Override
	        public void onWaiting() {
	        }
	        @Override
	        public void onStarted() {
	        }
	        @Override
	        public void onLoading(long total, long current, boolean isDownloading) {
	        }
	    });
	}
	
	private String getIP(){
		WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		  if(!wifiManager.isWifiEnabled()){
		            return intToIp(0);
		        }
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		 int ipAddress = wifiInfo.getIpAddress();
		 return intToIp(ipAddress);
	}
	
	 private String intToIp(int i) {          
		   // WifiInfo stores the first octet in the lowest byte, so bytes are read from low to
		   // high: 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF after each shift also strips
		   // sign bits, so negative ints still yield octets from 0 to 255.
		   return (i & 0xFF ) + "." + ((i >> 8 ) & 0xFF) + "." + ((i >> 16 ) & 0xFF) + "." + ((i >> 24 ) & 0xFF);           
		 }	
	
	@Override
	protected void onPostSuccess(int postId, String result, Object bean) {
		// postId is the id passed to onRequest, so it tells whether bean comes from an upload or
		// from the save.
		switch (postId) {
			case REQUEST_CAMERA_A:
				UploadImageDto uploadImageDtoA = (UploadImageDto) bean;
				// The new URL replaces the previous one, so check() and requestSave() always use
				// the latest upload.
				mIdCardAUri = uploadImageDtoA.url;
				mLogCardIdA.detail.add(uploadImageDtoA.url);
				break;
			case REQUEST_CAMERA_B:
				UploadImageDto uploadImageDtoB = (UploadImageDto) bean;
				mIdCardBUri = uploadImageDtoB.url;
				mLogCardIdB.detail.add(uploadImageDtoB.url);
				
				break;
			case REQUEST_SAVE:
				// The saved User, now carrying the server id, replaces the cached profile, so
				// later screens and a return to this one see the saved values.
				mUserInfo.id = (String)bean;
				MyToast.showMyToast(getActivity(), true, "保存成功");
				XCApplication.userAllInfo.customInfo =mUserInfo;
				// The host must be a New_PersonalInfoActivity, or this cast throws; nextTab() then
				// moves to the next step.
				New_PersonalInfoActivity activity = (New_PersonalInfoActivity) getActivity();
				activity.nextTab();
				
				break;
			default:
				break;
		}
	}
}
