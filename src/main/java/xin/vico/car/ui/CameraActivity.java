package xin.vico.car.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.evdeno.tyhj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.MyToast;

/**
 * Stands in for the camera (a device, not rebuilt): "拍照" writes a small solid-colour JPEG to
 * path + "/" + name and returns its path as extra "image_path" with RESULT_OK, so the caller's
 * upload flow runs. Extras: "path" (directory, no trailing "/") and "name" (file name).
 */
public class CameraActivity extends BaseActivity {
	private View btn_take_photo;

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_camera;
	}

	@Override
	protected void initView() {
		btn_take_photo = findViewById(R.id.btn_take_photo);
	}

	@Override
	protected void initListener() {
		btn_take_photo.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected String getTitleString() {
		return "拍照";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_take_photo) {
			File dir = new File(getIntent().getStringExtra("path"));
			dir.mkdirs();
			File file = new File(dir, getIntent().getStringExtra("name"));
			Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.LTGRAY);
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} catch (IOException e) {
				MyToast.showToast(this, "拍照失败");
				return;
			} finally {
				bitmap.recycle();
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			Intent data = new Intent();
			data.putExtra("image_path", file.getAbsolutePath());
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
