/*
 * Obtains a code in three ways and passes each to submitQrCode: a live camera capture through
 * CaptureFragment, an image picked from storage, or text typed into InputCodeDialog. Camera and
 * album results must pass DeviceUtils2.isValidCode first; typed codes are sent without that check.
 * submitQrCode sends the code as encrypted JSON to getListFlow, stores the reply in
 * MyApplication.listFlow and opens the next flow screen. Request codes 201 (storage permission)
 * and 5 (image picker) connect each request to its result handler.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.camera.react.UriUtil;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.reqDto.RequestFlowDto;
import com.evdeno.tyhj.resDto.ListFlowDto;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.InputCodeDialog;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class ScanActivity extends BaseActivity implements InputCodeDialog.InputCodeListener {

    /**
     * Static, so the flash state is shared by every ScanActivity instance in the process and
     * outlives any single one; only the flash button's listener changes it.
     */
    public static boolean flashOn = false;
    private CaptureFragment captureFragment;
    @BindView(R.id.activity_second)
    FrameLayout rootView;

    private InputCodeDialog inputDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        captureFragment = new CaptureFragment();
        com.uuzuche.lib_zxing.activity.a_2.a(captureFragment, R.layout.my_camera);
        captureFragment.a(captureCallback);
        e().a().b(R.id.fl_my_container, captureFragment).b();
    }

    @Override
    protected void initData() {
        // Declared final so the click listener below can swap its icon.
        final ImageView flashView = (ImageView) findViewById(R.id.camera_flash);
        flashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips flashOn and sets the icon to match, so icon and flag move
                // together.
                if (!flashOn) {
                    com.uuzuche.lib_zxing.activity.a_2.a(true);
                    flashOn = true;
                    flashView.setImageResource(R.drawable.ic_flash_open);
                } else {
                    com.uuzuche.lib_zxing.activity.a_2.a(false);
                    flashOn = false;
                    flashView.setImageResource(R.drawable.ic_flash_close1);
                }
            }
        });

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_scan_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission the picker is not opened yet: the request goes out with
                // code 201, and onRequestPermissionsResult opens the same picker if access is
                // granted.
                if (ContextCompat.checkSelfPermission(ScanActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // 申请READ_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(ScanActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                } else {
                    // Asks for any openable image; request code 5 is what onActivityResult checks.
                    Intent intentPic = new Intent(Intent.ACTION_GET_CONTENT);
                    intentPic.addCategory(Intent.CATEGORY_OPENABLE);
                    intentPic.setType("image/*");
                    startActivityForResult(intentPic, 5);
                }
            }
        });

        findViewById(R.id.btn_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog. The listener is attached after showing it, and
                // its code reaches onInputCode.
                inputDialog = new InputCodeDialog(ScanActivity.this);

                inputDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                inputDialog.setInputCodeListener(ScanActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the image picker with returned data are handled; every other result is
        // ignored.
        if (requestCode == 5 && data != null) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // UriUtil turns the picked content Uri into a file path. The two-argument
                    // callback validates the decoded text and submits it, and the no-argument
                    // callback reports a decode failure. Any exception from this call is printed
                    // and otherwise dropped.
                    com.uuzuche.lib_zxing.activity.a_2.a(UriUtil.getPath(this, uri), new com.uuzuche.lib_zxing.activity.a_2.a_3() {
                        @Override
                        public void a(Bitmap bitmap, String result) {
                            if (DeviceUtils2.isValidCode(result)) {
                                submitQrCode(result);
                            } else {
                                ToastUtils2.show(ScanActivity.this, "请扫描正确的二维码");
                            }
                        }

                        @Override
                        public void a() {
                            ToastUtils2.show(ScanActivity.this, "解析二维码失败");
                        }


                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Callback for live capture. A valid code is submitted and an invalid one gets a toast. The
     * no-argument path instead ends the activity with RESULT_OK and a bundle holding result_type 2
     * and an empty result_string.
     */
    com.uuzuche.lib_zxing.activity.a_2.a_3 captureCallback = new com.uuzuche.lib_zxing.activity.a_2.a_3() {
        @Override
        public void a(Bitmap bitmap, String qrCode) {
            if (DeviceUtils2.isValidCode(qrCode)) {
                submitQrCode(qrCode);
            } else {
                ToastUtils2.show(ScanActivity.this, "请扫描正确的二维码");
            }
        }

        @Override
        public void a() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    /**
     * Wraps the code in RequestFlowDto, turns it into JSON with Gson and encrypts it with
     * CryptoUtils before the request. Album, camera and typed input all end here.
     */
    private void submitQrCode(final String qrCode) {
        RequestFlowDto requestFlowDto = new RequestFlowDto();
        requestFlowDto.qrcode = qrCode;
        String st = new Gson().toJson(requestFlowDto);

        ApiClient.getInstance().getListFlow(CryptoUtils.encrypt(st, "YOUR_AES_KEY_16B"))
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<ListFlowDto>(this) {
                    @Override
                    public void onSuccess(ListFlowDto listFlowDto) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }

                        // Stored in MyApplication so later screens can read the whole response;
                        // the intent itself carries only storeId, recommendId and the raw code.
                        MyApplication.listFlow = listFlowDto;

                        Intent intent = new Intent();
                        intent.putExtra("storeId", listFlowDto.storeId);
                        intent.putExtra("scanResult", qrCode);
                        intent.putExtra("recommendId", listFlowDto.recommendId);

                        //没有业务流程时直接选择借款类型
                        if (listFlowDto.flowInfoList == null || listFlowDto.flowInfoList.size() == 0) {
                            // Both a null list and an empty list lead here; any entries send the
                            // user to BusinessFlowActivity instead. This activity is not finished,
                            // so it stays on the back stack.
                            intent.setClass(ScanActivity.this, BorrowTypeActivity.class);
                        } else {
                            intent.setClass(ScanActivity.this, BusinessFlowActivity.class);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onInputCode(String flowCode) {
        submitQrCode(flowCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which is what an interrupted request returns, is ignored
        // without a toast.
        if (requestCode == 201 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intentPic = new Intent(Intent.ACTION_GET_CONTENT);
                intentPic.addCategory(Intent.CATEGORY_OPENABLE);
                intentPic.setType("image/*");
                startActivityForResult(intentPic, 5);
            } else {
                ToastUtils2.show(ScanActivity.this, "请开启文件存储权限");
            }
        }
    }
}
