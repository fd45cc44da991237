/*
 * A wrap-content popup that offers to pick an image from the gallery or take a photo with the
 * camera. Results go to the hosting Activity's onActivityResult under the two public request
 * codes: RCAPTURE_PICK_IMAGE for gallery picks and CAPTURE_EQUESTCODE for the camera. Every option
 * dismisses the popup.
 */
package xin.vico.car.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evdeno.tyhj.R;

import java.io.File;

public class SelectPhotoPopupwindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Request codes that the host Activity matches in onActivityResult.
	 */
	public static final int CAPTURE_EQUESTCODE = 99;
	public static final int RCAPTURE_PICK_IMAGE = 100;
	private Activity context;
	private View mainView;
	private View tv_select;
	private View tv_take;
	private View tv_cancle;

	private WheelPopupListener mWheelPopupListener;

	public SelectPhotoPopupwindow(Activity context) {
		super(context);
		this.context = context;
		initViews(context);
		this.setContentView(mainView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimTools);
		// A background with color value 0, which is fully transparent.
		ColorDrawable dw = new ColorDrawable(0x00);
		this.setBackgroundDrawable(dw);
	}



	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(R.layout.popup_image_upload, null);
		tv_select = mainView.findViewById(R.id.tv_select);
		tv_take = mainView.findViewById(R.id.tv_take);
		tv_cancle = mainView.findViewById(R.id.tv_cancle);
		tv_select.setOnClickListener(this);
		tv_take.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_select:
				Intent intent = new Intent(Intent.ACTION_PICK);
			/* 开启Pictures画面Type设定为image */
				intent.setType("image/*");
			/* 取得相片后返回本画面 */
				context.startActivityForResult(intent, RCAPTURE_PICK_IMAGE);
				dismiss();
				break;
			case R.id.tv_take:
				Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the picture to this fixed file on external storage rather than
				// into the result intent. Each capture replaces the previous file.
				intent2.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"moreinfo.jpg")));
				context.startActivityForResult(intent2, CAPTURE_EQUESTCODE);
				dismiss();
				break;
			case R.id.tv_cancle:
				dismiss();
				break;
		}

	}

}
