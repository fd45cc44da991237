/*
 * Full-screen camera screen that shows a live preview with a centered capture frame and shoots a
 * card picked by the "type" extra: a vehicle licence, either side of an ID card, or a bank card.
 * onCreate reads the target path, name and type, sets the mask text, and publishes three static
 * callbacks through which other code reports upload results and progress. onPreviewReady, the
 * CameraCallback method, starts the preview on the surface. The shutter passes the capture size,
 * type and file path to the shared CameraController. After a front ID upload the screen can switch
 * itself to shooting the back side.
 */
package com.evdeno.tyhj.camera.react;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.i;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.utils.ConfirmCallback;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.ActivityInitUtils;
import com.evdeno.tyhj.view.ConfirmDialog;
import com.evdeno.tyhj.view.LoadingDialog;

public class ReactCameraActivity extends Activity implements View.OnClickListener
	,CameraController.CameraCallback {
	ImageView shutterButton;
	private RelativeLayout bottomLayout;
	private String path;
	private  String fileName;
	private  String filePath;
	private String type;

	public static i<String> frontUploadCallback;
	public static i<String> finishCallback;
	public static i<String> progressCallback;

	CameraSurfaceView surfaceView = null;
	MaskView maskView = null;
	
	float previewRotation = -1;

	int captureWidth = 320;
	int captureHeight = 200;
	private LoadingDialog progressDialog;

	// Maps a size on the screen to the matching size in the camera preview
	private Point toCameraPoint(int x, int y) {
		// Screen x is the width and preview y is the preview height, so x is scaled by preview y
		// over screen width and y by preview x over screen height, then truncated; e.g. a
		// 1080-wide screen with preview y 720 maps x = 960 to 640.
		int deviceHeight = ScreenUtils.getScreenSize(this).x;//屏幕的宽
		int deviceWidth = ScreenUtils.getScreenSize(this).y;//屏幕的高
		int cameraHeight = CameraController.getInstance().getPreviewSize().y;
		int cameraWidth = CameraController.getInstance().getPreviewSize().x;
		return new Point(
				(int)((float)cameraHeight / (float)deviceHeight * (float)x),
				(int)((float)cameraWidth / (float)deviceWidth * (float)y)
				);
	}

	private Rect buildCenterRect(int width, int height) {
		// Centers horizontally on the screen, and vertically within the screen height minus 100
		// dp; e.g. a 1080x1920 screen at 3x density and a 600x400 rect give left 240 and top
		// (1920-300)/2-200 = 610.
		int left = ScreenUtils.getScreenSize(this).x / 2 - width / 2;
		int top = (ScreenUtils.getScreenSize(this).y - ScreenUtils.dpToPx(this, 100)) / 2 - height / 2;
		return new Rect(left, top, width + left, height + top);
	}

	/**
	 * Capture size in preview pixels, computed on the first shutter press and reused for every
	 * later shot in this activity.
	 */
	Point captureSize = null;

	private void initViews() {
		surfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
		shutterButton = (ImageView) findViewById(R.id.btn_shutter);
		maskView = (MaskView) findViewById(R.id.view_mask);
		bottomLayout = (RelativeLayout) findViewById(R.id.camera_bottom);

		findViewById(R.id.camera_cancle).setOnClickListener(this);
		findViewById(R.id.camera_flash).setOnClickListener(this);
	}

	private void adjustLayoutSizes() {
		
		// surfaceView
		ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
		Point size = ScreenUtils.getScreenSize(this);
		params.width = size.x;
		params.height = size.y;
		// Kept for onPreviewReady, which passes it to startPreview; the field stays -1 until
		// onCreate runs this.
		previewRotation = ScreenUtils.getScreenRatio(this);
		surfaceView.setLayoutParams(params);
		// shutterButton
		params = shutterButton.getLayoutParams();
		params.width = ScreenUtils.dpToPx(this, 80);
		params.height = ScreenUtils.dpToPx(this, 80);
		shutterButton.setLayoutParams(params);

	}
	
	@Override
	public void onPreviewReady() {
		if (surfaceView != null) {
			SurfaceHolder holder = surfaceView.getSurfaceHolder();
			CameraController.getInstance().startPreview(holder, previewRotation, this);
		}
		
		
		if (maskView != null) {
			// The frame uses the same 320x200 dp size that the shutter converts to preview pixels
			// for the capture.
			Rect centerRect = buildCenterRect(
					ScreenUtils.dpToPx(this, captureWidth),
					ScreenUtils.dpToPx(this, captureHeight)
					);
			
			maskView.setCenterRect(centerRect);
		}
	}
	
	
	private class ShutterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_shutter:
					if (captureSize == null) {
						captureSize = toCameraPoint(
								ScreenUtils.dpToPx(ReactCameraActivity.this, captureWidth),
								ScreenUtils.dpToPx(ReactCameraActivity.this, captureHeight)
								);
					}
					// Reads type and filePath at press time, so after frontUploadCallback switches
					// to the back side the next shot uses the new name and type.
					CameraController.getInstance().takePicture(ReactCameraActivity.this, captureSize.x, captureSize.y,type,filePath);
					break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera_cancle:
				finish();
				break;
			case R.id.camera_flash:
				ToastUtils2.show(this,"打开闪光灯");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		initViews();
		adjustLayoutSizes();
		ActivityInitUtils.init(this);
		shutterButton.setOnClickListener(new ShutterClickListener());
		progressDialog = new LoadingDialog(this,R.style.MyProgressDialog);
		path = getIntent().getStringExtra("path");
		fileName=getIntent().getStringExtra("name");
		// Plain concatenation, so path must already end with a separator for the file to land
		// inside it.
		filePath=path+fileName;
		type=getIntent().getStringExtra("type");
		// The type extra must be present because equals is called on it; an unknown type leaves
		// the mask text unchanged.
		if (type.equals("car")){
			maskView.setText("请拍摄机动车行驶证左页");
		}else if (type.equals("idCarda")){
			maskView.setText("请拍身份证正面");
		}else if (type.equals("idCardb")){
			maskView.setText("请拍身份证反面");
		}else if(type.equals("bankcard")){
			maskView.setText("请拍摄银行卡正面");
		}
		// These static fields are replaced on every onCreate, so outside code reaches only the
		// latest instance; onCompleted and onError do nothing.
		frontUploadCallback = new i<String>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(String s) {
				// Finishes when the user info already holds the back of the ID card; otherwise
				// asks whether to shoot it now.
				if (MyApplication.userInfo.customInfo != null && !TextUtils.isEmpty(MyApplication.userInfo.customInfo.idCardB)){
					finish();
				}else{
					new ConfirmDialog(ReactCameraActivity.this, R.style.commonDialog, new ConfirmCallback() {
						@Override public void onConfirm() {
							// Switches to the back side with a fresh timestamped file name, so the
							// next shutter press writes a new file instead of overwriting the
							// front image.
							fileName= "xcidcardB"+System.currentTimeMillis()+".jpg";
							filePath=path+fileName;
							type="idCardb";
							maskView.setText("请拍身份证反面");
							maskView.postInvalidate();
						}
						@Override public void onCancel() {
							finish();
						}
					}, "身份证正面上传成功，是否拍摄反面", "拍摄","取消").show();
				}
			}
		};

		finishCallback = new i<String>() {
			@Override public void onCompleted() {

			}
			@Override public void onError(Throwable e) {

			}
			@Override public void onNext(String s) {
				finish();
			}
		};

		progressCallback = new i<String>() {
			@Override public void onCompleted() {

			}
			@Override public void onError(Throwable e) {

			}

			@Override public void onNext(String s) {
				// Only "show" and "close" are acted on and other strings are ignored; closing is
				// skipped when the dialog is not showing or the activity is finishing.
				if (s.equals("show")) {
					progressDialog.show();
				} else if (s.equals("close")){
					if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
						progressDialog.dismiss();
					}

				}
			}
		};
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CameraController.getInstance().stopPreview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the controller's callback from a worker thread after about 50
		// ms, so onResume returns first; an interrupted sleep is only logged and the callback is
		// still set.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				CameraController.getInstance().setCallback(ReactCameraActivity.this);
			}
		}).start();
	}

}
