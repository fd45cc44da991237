/*
 * Shows the stored photo for one document type from the shared user profile and lets the user
 * upload a replacement. The type key and title arrive as intent extras, and requestGetList fills
 * the grid from XCApplication.userAllInfo.photos. Uploading has two steps keyed by request id: the
 * picked or captured image is posted as a multipart file, then its returned URL is written into
 * the photo record. That record is encrypted and saved, stored back in the profile and shown
 * again. Temporary images live in xctemp on external storage, which initData creates and finish
 * empties.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.adapter.PersonalMoreInfoListAdapter;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.MorePhotoInfo;
import xin.vico.car.dto.PhotoDto;
import xin.vico.car.dto.UploadImageDto;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.BitmapUtil3;
import xin.vico.car.utils.UriUitils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.SelectPhotoPopupwindow;

public class PersonalMoreInfoListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View mRoot, mVBack;
	private GridView mGridView;
	private String mInfoType, mInfoTypeName;
	private TextView mTvTitle, mTvRight;
	private PersonalMoreInfoListAdapter mPersonalMoreInfoListAdapter;
	private SelectPhotoPopupwindow mSelectPhotoPopupwindow;
	private ImageView iv_empty;

	/**
	 * Backing list shared with the grid adapter and passed whole to the image viewer; it is
	 * cleared and refilled in place so the adapter keeps the same reference.
	 */
	ArrayList<MorePhotoInfo> listData = new ArrayList<MorePhotoInfo>();

	/**
	 * Builds the launch intent with the two extra keys that initData reads back. infoType must be
	 * one of the keys that requestGetList and requestUpdate compare against; with any other key
	 * nothing is listed and no field is set.
	 */
	public static Intent getIntent(Context context, String infoType, String infoTypeName) {
		Intent intent = new Intent(context, PersonalMoreInfoListActivity.class);
		intent.putExtra("infoType", infoType);
		intent.putExtra("infoTypeName", infoTypeName);
		return intent;
	}

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_personal_more_list;
	}

	@Override
	protected void initView() {
		mRoot = findViewById(R.id.root);
		mVBack = findViewById(R.id.iv_back);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvRight = (TextView) findViewById(R.id.tv_right);
		mGridView = (GridView) findViewById(R.id.gridView);
		iv_empty = (ImageView) findViewById(R.id.iv_empty);
	}

	@Override
	protected void initListener() {
		mVBack.setOnClickListener(this);
		mTvRight.setOnClickListener(this);
		mGridView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		// Creates the temp folder before any picked image is re-saved into it.
		File file = new File(Environment.getExternalStorageDirectory() + "/xctemp");
		if (!file.exists()) {
			file.mkdirs();
		}
		mTvRight.setText(R.string.upload);
		mTvRight.setTag("upload");
		mInfoType = getIntent().getStringExtra("infoType");
		mInfoTypeName = getIntent().getStringExtra("infoTypeName");
		mTvTitle.setText(mInfoTypeName);
		// The adapter is attached before requestGetList runs, so its notifyDataSetChanged call
		// reaches the grid.
		mPersonalMoreInfoListAdapter = new PersonalMoreInfoListAdapter(this, listData);
		mGridView.setAdapter(mPersonalMoreInfoListAdapter);
		requestGetList();
		mSelectPhotoPopupwindow = new SelectPhotoPopupwindow(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_right:
				// The popup starts the pick or capture, and its result comes back through
				// onActivityResult.
				mSelectPhotoPopupwindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId) {
			// First step done: the server's URL for the uploaded file goes into the photo record.
			case REQUEST_UPLOAD_IMAGE:
				UploadImageDto uid = (UploadImageDto) obj;
				requestUpdate(uid.url, mInfoType);
				break;
			case REQUEST_UPLOAD_UPDATE:
				// Second step done: the returned string becomes the record id. The record built in
				// requestUpdate, kept in pd between the two calls, then becomes the profile's
				// photos before the grid is rebuilt.
				pd.id = (String) obj;
				XCApplication.userAllInfo.photos = pd;

				requestGetList();
				break;
		}
	}

	/**
	 * Reads the profile, not the network, and adds at most one entry: the URL of the field named
	 * by mInfoType, when it is non-empty. For example, mInfoType "carLicense" with a stored
	 * carLicense URL gives one item and hides the empty image, while an empty URL gives zero items
	 * and shows it. With no photos record the list is left as it was and only the empty image is
	 * shown.
	 */
	private void requestGetList() {
		if (null == XCApplication.userAllInfo.photos) {
			iv_empty.setVisibility(View.VISIBLE);
		} else {
			listData.clear();
			List<MorePhotoInfo> list = new ArrayList<>();
			if ("vehicleRegistration".equals(mInfoType) && !TextUtils.isEmpty(XCApplication.userAllInfo.photos.vehicleRegistration)) {
				MorePhotoInfo mpi = new MorePhotoInfo();
				mpi.url = XCApplication.userAllInfo.photos.vehicleRegistration;
				list.add(mpi);
			} else if ("livePhoto".equals(mInfoType) && !TextUtils.isEmpty(XCApplication.userAllInfo.photos.livePhoto)) {
				MorePhotoInfo mpi = new MorePhotoInfo();
				mpi.url = XCApplication.userAllInfo.photos.livePhoto;
				list.add(mpi);
			} else if ("carLicense".equals(mInfoType) && !TextUtils.isEmpty(XCApplication.userAllInfo.photos.carLicense)) {
				MorePhotoInfo mpi = new MorePhotoInfo();
				mpi.url = XCApplication.userAllInfo.photos.carLicense;
				list.add(mpi);
			} else if ("driveLicense".equals(mInfoType) && !TextUtils.isEmpty(XCApplication.userAllInfo.photos.driveLicense)) {
				MorePhotoInfo mpi = new MorePhotoInfo();
				mpi.url = XCApplication.userAllInfo.photos.driveLicense;
				list.add(mpi);
			} else if ("houseCertificate".equals(mInfoType) && !TextUtils.isEmpty(XCApplication.userAllInfo.photos.houseCertificate)) {
				MorePhotoInfo mpi = new MorePhotoInfo();
				mpi.url = XCApplication.userAllInfo.photos.houseCertificate;
				list.add(mpi);
			} else if ("creditReport".equals(mInfoType) && !TextUtils.isEmpty(XCApplication.userAllInfo.photos.creditReport)) {
				MorePhotoInfo mpi = new MorePhotoInfo();
				mpi.url = XCApplication.userAllInfo.photos.creditReport;
				list.add(mpi);
			}
			listData.addAll(list);
			mPersonalMoreInfoListAdapter.notifyDataSetChanged();

			if (listData.size() == 0) {
				iv_empty.setVisibility(View.VISIBLE);
			} else {
				iv_empty.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Request id passed to onRequest and matched in onPostSuccess; it must differ from
	 * REQUEST_UPLOAD_UPDATE.
	 */
	private final int REQUEST_UPLOAD_IMAGE = 1;

	/**
	 * Posts the image as the multipart field "image"; the reply is parsed as
	 * BaseDto<UploadImageDto> and handed to onPostSuccess.
	 */
	private void requestPic(File file) {
		RequestParams params = new RequestParams(UrlConstant.FILE_UPLOADIMAGE);
		params.setMultipart(true);
		params.addBodyParameter("image", file, null);
		onRequest(REQUEST_UPLOAD_IMAGE, HttpMethod.POST, params, new TypeToken<BaseDto<UploadImageDto>>() {
		}.getType());
	}

	private final int REQUEST_UPLOAD_UPDATE = 2;
	private PhotoDto pd;

	/**
	 * If the profile already has a photos record, that record is reused, so the other document
	 * fields are sent unchanged and only the field chosen by mInfoType gets the new URL; otherwise
	 * a fresh record is started. The record is turned into JSON with Gson, AES-encrypted through
	 * RRCrypto and sent as the "json" body field.
	 */
	private void requestUpdate(String url, String infoType) {
		pd = new PhotoDto();
		if (null != XCApplication.userAllInfo.photos) {
			pd = XCApplication.userAllInfo.photos;
		}
		if ("vehicleRegistration".equals(mInfoType)) {
			pd.vehicleRegistration = url;
		} else if ("livePhoto".equals(mInfoType)) {
			pd.livePhoto = url;
		} else if ("carLicense".equals(mInfoType)) {
			pd.carLicense = url;
		} else if ("driveLicense".equals(mInfoType)) {
			pd.driveLicense = url;
		} else if ("houseCertificate".equals(mInfoType)) {
			pd.houseCertificate = url;
		} else if ("creditReport".equals(mInfoType)) {
			pd.creditReport = url;
		}

		Gson gson = new Gson();
		String json = gson.toJson(pd);
		RequestParams params = new RequestParams(UrlConstant.PHOTO_SAVE);
		params.addBodyParameter("json", RRCrypto.encryptAES(json, "REPLACE_WITH_KEY"));
		onRequest(REQUEST_UPLOAD_UPDATE, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
		}.getType());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled pick does nothing.
		if (resultCode == RESULT_OK) {
			// RCAPTURE_PICK_IMAGE carries a URI in data, which is resolved to a file path. The image is
			// decoded with 2048 and re-saved under xctemp before upload.
			if (requestCode == SelectPhotoPopupwindow.RCAPTURE_PICK_IMAGE) {
				// Gallery path: the URI from the result intent is resolved to a file, re-saved as
				// moreinfo.jpg in xctemp, and that copy is uploaded.
				File file = new File(UriUitils.getImageAbsolutePath(this, data.getData()));
				Bitmap bitmap = BitmapUtil3.decodeBitmapFromResponse(file.getAbsolutePath(), 2048);
				BitmapUtil3.saveBitmapFile(bitmap, Environment.getExternalStorageDirectory() + "/xctemp/moreinfo.jpg");
				requestPic(new File(Environment.getExternalStorageDirectory() + "/xctemp/moreinfo.jpg"));
			} else if (requestCode == SelectPhotoPopupwindow.CAPTURE_EQUESTCODE) {
				// Camera path: reads moreinfo.jpg from the storage root and uploads a re-saved
				// copy under a name distinct from the gallery copy.
				File file = new File(Environment.getExternalStorageDirectory() + "/moreinfo.jpg");
				Bitmap bitmap = BitmapUtil3.decodeBitmapFromResponse(file.getAbsolutePath(), 2048);
				BitmapUtil3.saveBitmapFile(bitmap, Environment.getExternalStorageDirectory() + "/xctemp/moreinfo2.jpg");
				requestPic(new File(Environment.getExternalStorageDirectory() + "/xctemp/moreinfo2.jpg"));
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the full-size viewer with the whole list and the tapped index.
		startActivity(PersonalMoreInfoImageActivity.getIntent(this, listData, position));
	}

	@Override
	public void finish() {
		// Every exit through finish, including the back button, clears the xctemp folder first.
		File file = new File(Environment.getExternalStorageDirectory() + "/xctemp");
		Utils.deleteAllFilesOfDir(file);
		super.finish();
	}
}
