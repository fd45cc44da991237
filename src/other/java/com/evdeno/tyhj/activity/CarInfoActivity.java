/*
 * Edits the user's current car record. The form is filled from the global MyApplication.carInfo.
 * It can also be filled by picking a model in CarListActivity, by taking a photo in
 * ReactCameraActivity whose image is uploaded for recognition, or by hand using a province button
 * grid and a year-month picker. Saving checks the fields in a fixed order, turns them into JSON
 * with Gson, encrypts the JSON and posts it. It then reloads the car list, puts its first entry
 * into MyApplication.carInfo and finishes with RESULT_OK. The fields carYear and modelId carry the
 * latest model pick from onActivityResult to the save path.
 */
package com.evdeno.tyhj.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.a.CryptoUtils;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.camera.react.ReactCameraActivity;
import com.evdeno.tyhj.reqDto.CarInfo;
import com.evdeno.tyhj.resDto.IdCardDto;
import com.evdeno.tyhj.utils.DatePickerHelper;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.view.PendingDialog;
import com.evdeno.tyhj.view.TipsPopupWindow;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener so that one onClick method handles both the views bound by
 * ButterKnife and the province buttons wired by hand in initView.
 */
public class CarInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 101 for the
     * model picker and 102 for the camera scan.
     */
    private final int requestCarChoose = 101;
    private final int requestCameraScan = 102;
    private final int requestReserved = 103;

    /**
     * Both are set from the model picker result. modelId stays null until a pick is made, and in
     * that case submitCarInfo takes the model id from the stored car instead.
     */
    private String carName;
    private String modelId;
    @BindView(R.id.activity_car_info)
    RelativeLayout rootView;
    @BindView(R.id.car_info_chose)
    TextView mTvCar;
    @BindView(R.id.car_info_number)
    EditText mTvNum;
    @BindView(R.id.car_info_code)
    EditText mEdCode;
    @BindView(R.id.car_info_engine_num)
    EditText mEdEngineNum;
    @BindView(R.id.et_km)
    EditText mEdKm;
    @BindView(R.id.car_info_register_time)
    TextView mTvRegisterTime;
    @BindView(R.id.tv_provance)
    TextView mTvProvance;

    @BindView(R.id.layout_provance)
    LinearLayout layout_provance;
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.title_tv_right)
    TextView title_right;
    @BindView(R.id.car_info_top_tips)
    TextView mTvTips;
    /**
     * A new helper is built each time the registration date field is tapped.
     */
    private DatePickerHelper datePicker;
    private PendingDialog pendingDialog;
    /**
     * Year of the picked model. It is also written to SpUtils under YEAR and copied onto the
     * reloaded car in fetchCarList.
     */
    private String carYear;
    private String selectedName;
    /**
     * The pid returned by the model picker, written to SpUtils under PID.
     */
    private String carPid;

    //车牌
    private Button provinceJing;
    private Button provinceHu;
    private Button provinceZhe;
    private Button provinceSu;
    private Button provinceYue;
    private Button provinceLu;
    private Button provinceJin;
    private Button provinceJi;
    private Button provinceYu;
    private Button provinceChuan;
    private Button provinceYu2;
    private Button provinceLiao;
    private Button provinceJi2;
    private Button provinceHei;
    private Button provinceWan;
    private Button provinceE;
    private Button provinceXiang;
    private Button provinceGan;
    private Button provinceMin;
    private Button provinceShan;
    private Button provinceGan2;
    private Button provinceNing;
    private Button provinceMeng;
    private Button provinceJin2;

    private Button provinceGui;
    private Button provinceYun;
    private Button provinceGui2;
    private Button provinceQiong;
    private Button provinceQing;
    private Button provinceXin;
    private Button provinceZang;

    /**
     * Installs a filter that swallows an inserted chunk only when it is exactly one space: it
     * returns "" to drop it and null to keep the source as typed. Pasted text that contains spaces
     * still gets through. setFilters replaces any filters already on the field.
     */
    public static void disableSpaceInput(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                return source.equals(" ") ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @Override
    protected void initView() {
        // The province buttons are looked up and wired by hand. Their ids are also listed in
        // onClick's switch, so adding a button needs both a lookup and listener here and a case
        // there.
        provinceJing = (Button) findViewById(R.id.jing);
        provinceHu = (Button) findViewById(R.id.hu);
        provinceZhe = (Button) findViewById(R.id.zhe);
        provinceSu = (Button) findViewById(R.id.su);
        provinceYue = (Button) findViewById(R.id.yue);
        provinceLu = (Button) findViewById(R.id.lu);
        provinceJin = (Button) findViewById(R.id.jin);
        provinceJi = (Button) findViewById(R.id.ji);
        provinceYu = (Button) findViewById(R.id.yu);
        provinceChuan = (Button) findViewById(R.id.chuan);
        provinceYu2 = (Button) findViewById(R.id.yu2);

        provinceLiao = (Button) findViewById(R.id.liao);
        provinceJi2 = (Button) findViewById(R.id.ji2);
        provinceHei = (Button) findViewById(R.id.hei);
        provinceWan = (Button) findViewById(R.id.wan);
        provinceE = (Button) findViewById(R.id.e);
        provinceXiang = (Button) findViewById(R.id.xiang);
        provinceGan = (Button) findViewById(R.id.gan);
        provinceMin = (Button) findViewById(R.id.min);
        provinceShan = (Button) findViewById(R.id.shan);
        provinceGan2 = (Button) findViewById(R.id.gan2);
        provinceNing = (Button) findViewById(R.id.ning);
        provinceMeng = (Button) findViewById(R.id.meng);
        provinceJin2 = (Button) findViewById(R.id.jin2);

        provinceGui = (Button) findViewById(R.id.gui);
        provinceYun = (Button) findViewById(R.id.yun);
        provinceGui2 = (Button) findViewById(R.id.gui2);
        provinceJing = (Button) findViewById(R.id.jing);
        provinceQiong = (Button) findViewById(R.id.qiong);
        provinceQing = (Button) findViewById(R.id.qing);
        provinceXin = (Button) findViewById(R.id.xin);
        provinceZang = (Button) findViewById(R.id.zang);

        provinceJing.setOnClickListener(this); //北京
        provinceHu.setOnClickListener(this); //沪
        provinceZhe.setOnClickListener(this); //浙
        provinceSu.setOnClickListener(this); //苏
        provinceYue.setOnClickListener(this); //粤
        provinceLu.setOnClickListener(this); //鲁
        provinceJin.setOnClickListener(this); //津
        provinceJi.setOnClickListener(this); //冀
        provinceYu.setOnClickListener(this); //豫
        provinceChuan.setOnClickListener(this); //川

        provinceYu2.setOnClickListener(this); //渝
        provinceLiao.setOnClickListener(this); //辽
        provinceJi2.setOnClickListener(this); //吉
        provinceHei.setOnClickListener(this); //黑
        provinceWan.setOnClickListener(this); //皖
        provinceE.setOnClickListener(this); //鄂
        provinceXiang.setOnClickListener(this); //湘
        provinceGan.setOnClickListener(this); //赣
        provinceMin.setOnClickListener(this); //闽
        provinceShan.setOnClickListener(this); //陕

        provinceGan2.setOnClickListener(this); //甘
        provinceNing.setOnClickListener(this); //宁
        provinceMeng.setOnClickListener(this); //蒙
        provinceJin2.setOnClickListener(this); //晋

        provinceGui.setOnClickListener(this); //贵
        provinceYun.setOnClickListener(this); //云
        provinceGui2.setOnClickListener(this); //桂
        provinceJing.setOnClickListener(this); //京
        provinceQiong.setOnClickListener(this); //琼
        provinceQing.setOnClickListener(this); //青
        provinceXin.setOnClickListener(this); //新
        provinceZang.setOnClickListener(this); //藏
    }

    @Override
    protected void initData() {
        // The screen title reads "My vehicle".
        title.setText("我的车辆");

        // The span covers indexes 2 up to 4, that is, the third and fourth characters, the word
        // for camera, which are drawn in the main_tab_pressed color.
        SpannableString s = new SpannableString("点击相机,可自动识别行驶证信息");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_tab_pressed)), 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置指定位置文字的颜色
        mTvTips.setText(s);

        // A caller may pass an image path in the file extra. Recognition runs asynchronously, so
        // its results arrive after the stored-car prefill below and overwrite those fields.
        String file = getIntent().getStringExtra("file");
        if (!TextUtils.isEmpty(file)) {
            recognizeVehicleImage(file);
        }

        // Fills the form from the stored car. The plate's first character, e.g. 京 from 京A12345,
        // goes to the province field, and the rest, A12345, goes to the number field.
        if (MyApplication.carInfo != null) {
            mTvCar.setText(MyApplication.carInfo.name);
            mTvNum.setText(MyApplication.carInfo.plateNumber.substring(1, MyApplication.carInfo.plateNumber.length()));
            mEdCode.setText(MyApplication.carInfo.frameNo);
            mEdEngineNum.setText(MyApplication.carInfo.engineNo);
            mTvProvance.setText(MyApplication.carInfo.plateNumber.substring(0, 1));
            // Appending "" turns the numeric mileage into text for the field.
            mEdKm.setText(MyApplication.carInfo.mileage + "");
            if (!TextUtils.isEmpty(MyApplication.carInfo.leaveFactoryDate)) {
                // Only the year-month part is shown. A stored date such as 2019-05-01 is cut to
                // its first seven characters, 2019-05, which matches what the picker produces and
                // what submitCarInfo extends.
                String registerDate = MyApplication.carInfo.leaveFactoryDate.length() > 7 ? MyApplication.carInfo.leaveFactoryDate.substring(0, 7) : MyApplication.carInfo.leaveFactoryDate;
                mTvRegisterTime.setText(registerDate);
            } else {
                mTvRegisterTime.setText("");
            }
            // Switches both fields to the title_text color once they hold real values; the picker
            // and the model result do the same.
            mTvCar.setTextColor(getResources().getColor(R.color.title_text));
            mTvRegisterTime.setTextColor(getResources().getColor(R.color.title_text));
        }
        pendingDialog = new PendingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when they come back with RESULT_OK and non-null data.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCarChoose && data != null) {
                carName = data.getStringExtra("name");
                modelId = data.getStringExtra("modelId");
                carYear = data.getStringExtra("year");
                // selectedName reads the same name extra as carName.
                selectedName = data.getStringExtra("name");
                carPid = data.getStringExtra("pid");
                mTvCar.setText(carName);
                mTvCar.setTextColor(getResources().getColor(R.color.title_text));
                // The picked pid and year are written to SpUtils under the keys PID and YEAR.
                SpUtils.putString(this, "PID", carPid);
                SpUtils.putString(this, "YEAR", carYear);
            }
            if (requestCode == requestCameraScan && data != null) {
                // The camera screen returns the path of the captured image, which goes through the
                // same recognition as a file passed in at launch.
                String file = data.getStringExtra("file");
                recognizeVehicleImage(file);
            }
        }
    }

    @Override
    @OnClick({R.id.title_iv_back, R.id.title_tv_right, R.id.iv_car_cam, R.id.car_info_chose, R.id.iv_engine_tips,
            R.id.iv_frame_tips, R.id.tv_provance, R.id.car_info_register_time, R.id.btn_car_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.iv_car_cam:
                // Without camera permission, the permission is requested with code 1, and
                // onRequestPermissionsResult opens the camera once it is granted. With permission,
                // the camera opens at once with type car.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(this, ReactCameraActivity.class);
                    intent.putExtra("type", "car");
                    startActivityForResult(intent, requestCameraScan);
                }
                break;
            case R.id.car_info_chose:
                // The model picker's result supplies name, modelId, year and pid, which
                // onActivityResult reads.
                Intent intent = new Intent(this, CarListActivity.class);
                startActivityForResult(intent, requestCarChoose);
                break;
            case R.id.iv_engine_tips:
            case R.id.iv_frame_tips:
                // Both tip icons open the same popup, anchored to the bottom of the root layout.
                TipsPopupWindow popupWindow = new TipsPopupWindow(this);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.car_info_register_time:
                // Hides the soft keyboard before the picker is built and shown.
                DeviceUtils2.hideKeyboard(this);
                datePicker = new DatePickerHelper(this, pickerview.b_2.b_3.YEAR_MONTH)
                        .setTitle("注册日期")
                        .setFormat("yyyy年MM月")
                        .setOnDateSelectListener(new DatePickerHelper.OnDateSelectListener() {
                            @Override
                            public void onDateSelect(String dateStr) {
                                // The picker returns text in the yyyy年MM月 format, e.g. 2019年05月.
                                // Replacing 年 with a dash and dropping 月 gives 2019-05, the form
                                // that submitCarInfo extends with -01.
                                dateStr = dateStr.replace("年", "-").replace("月", "");
                                mTvRegisterTime.setText(dateStr);
                                mTvRegisterTime.setTextColor(getResources().getColor(R.color.title_text));
                            }
                        })
                        .build();
                break;
            case R.id.btn_car_save:
                submitCarInfo();
                break;
            case R.id.tv_provance:
                // Toggles the province grid. Picking a province also hides it.
                if (layout_provance.getVisibility() == View.VISIBLE) {
                    layout_provance.setVisibility(View.GONE);
                } else {
                    layout_provance.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.jing:
            case R.id.hu:
            case R.id.zhe:
            case R.id.su:
            case R.id.yue:
            case R.id.lu:
            case R.id.jin:
            case R.id.ji:
            case R.id.yu:
            case R.id.chuan:
            case R.id.yu2:
            case R.id.liao:
            case R.id.ji2:
            case R.id.hei:
            case R.id.wan:
            case R.id.e:
            case R.id.xiang:
            case R.id.gan:
            case R.id.min:
            case R.id.shan:
            case R.id.gan2:
            case R.id.ning:
            case R.id.meng:
            case R.id.jin2:
            case R.id.gui:
            case R.id.yun:
            case R.id.gui2:
            case R.id.qiong:
            case R.id.qing:
            case R.id.xin:
            case R.id.zang:
                // The button's label becomes the province prefix, so the prefix is whatever text
                // the layout gives each button.
                mTvProvance.setText(((Button) view).getText());
                layout_provance.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, leads to no action and no toast.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(this, ReactCameraActivity.class);
                        intent.putExtra("type", "car");
                        startActivityForResult(intent, requestCameraScan);
                    } else {
                        // The toast says permission was denied.
                        ToastUtils2.show(this, "权限被拒绝");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void recognizeVehicleImage(String file) {
        // Shows the progress dialog before building the upload; both callbacks dismiss it.
        progressDialog.show();

        File image = new File(file);

        // The image file is sent as a form part named image, using the file's own name. A separate
        // body carries the fixed type value passed to uploadVehicleImage.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image", image.getName(), body);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "ocr0004");
        ApiClient.getInstance().uploadVehicleImage(type, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<IdCardDto>(this) {
                    @Override
                    public void onNext(IdCardDto resp) {
                        // Dismiss runs only while the dialog is showing and the activity is not
                        // finishing.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // An empty errMsg means recognition succeeded. Otherwise errMsg is shown
                        // as a toast and no field changes.
                        if (TextUtils.isEmpty(resp.errMsg)) {
                            // The VIN and engine number overwrite their fields without a check, so
                            // a blank value in the response clears what was there.
                            mEdCode.setText(resp.VIN);
                            mEdEngineNum.setText(resp.engineNumber);
                            // The plate is split only when it has at least two characters, e.g.
                            // 粤B12345 gives 粤 and B12345. Shorter plates leave both fields as they
                            // were.
                            if (!TextUtils.isEmpty(resp.plateNumber) && resp.plateNumber.length() > 1) {
                                mTvProvance.setText(resp.plateNumber.substring(0, 1));
                                mTvNum.setText(resp.plateNumber.substring(1, resp.plateNumber.length()));
                            }
                            // Dates of seven characters or fewer are skipped and the previous date
                            // stays. Longer ones are cut to their first seven characters.
                            if (!TextUtils.isEmpty(resp.registDate) && resp.registDate.length() > 7) {
                                mTvRegisterTime.setText(resp.registDate.substring(0, 7));
                            }
                            mTvRegisterTime.setTextColor(getResources().getColor(R.color.title_text));
                            // The toast tells the user that recognition succeeded and asks them to
                            // check the scanned results carefully.
                            ToastUtils2.show(CarInfoActivity.this, "识别成功，请仔细核对扫描结果！");
                        } else {
                            ToastUtils2.show(CarInfoActivity.this, resp.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is closed, and the form keeps its current
                        // values.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    private void submitCarInfo() {
        // Reads every field and strips spaces. It then checks the fields in a fixed order, shows
        // only the first problem as a toast, and posts only when every check passes.
        String name = mTvCar.getText().toString().trim();
        String number = mTvNum.getText().toString().trim();
        // Spaces are removed and the text is upper-cased, so a1 23 45 becomes A12345. The province
        // text is put in front afterwards, giving e.g. 京A12345.
        number = number.replaceAll(" ", "").toUpperCase();
        // The space filter is installed on the number field here, so it applies to typing after
        // the first save attempt.
        disableSpaceInput(mTvNum);
        String plateNumber = mTvProvance.getText().toString().trim() + number;
        String frameNo = mEdCode.getText().toString().trim();
        frameNo = frameNo.replaceAll(" ", "");
        String engineNo = mEdEngineNum.getText().toString().trim();
        engineNo = engineNo.replaceAll(" ", "");
        String mileage = mEdKm.getText().toString().trim();
        mileage = mileage.replaceAll(" ", "");
        String date = mTvRegisterTime.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, "请选择车辆信息");
        } else if (TextUtils.isEmpty(number)) {
            ToastUtils2.show(this, "请填写车牌");
        } else if (number.length() < 6) {
            ToastUtils2.show(this, "车牌号位数不对");
        } else if (TextUtils.isEmpty(frameNo)) {
            ToastUtils2.show(this, "请填写车辆识别代码");
        } else if (TextUtils.isEmpty(engineNo)) {
            ToastUtils2.show(this, "请填写发动机号");
        } else if (TextUtils.isEmpty(date)) {
            ToastUtils2.show(this, "请选择注册日期");
        } else if (TextUtils.isEmpty(mileage)) {
            ToastUtils2.show(this, "请填写形式公里数");
        } else {
            CarInfo carInfo = new CarInfo();
            // The id is carried over from the stored car when one exists; otherwise it stays
            // unset.
            if (MyApplication.carInfo != null) {
                carInfo.id = MyApplication.carInfo.id;
            }
            // If no model was picked in this session, the stored car's modelId is reused.
            if (TextUtils.isEmpty(modelId)) {
                carInfo.modelId = MyApplication.carInfo.modelId;
            } else {
                carInfo.modelId = modelId;
            }
            carInfo.name = name;
            carInfo.plateNumber = plateNumber;
            carInfo.frameNo = frameNo;
            carInfo.engineNo = engineNo;
            // Double.valueOf parses the mileage text. A non-numeric entry such as 12km throws
            // NumberFormatException here, before any request is made.
            carInfo.mileage = Double.valueOf(mileage);
            // Appending -01 turns the year-month 2019-05 into the full date 2019-05-01.
            carInfo.leaveFactoryDate = date + "-01";

            // The record is turned into JSON with Gson and encrypted with CryptoUtils under a
            // fixed key. Only the encrypted string is sent.
            String json = new Gson().toJson(carInfo);
            String key = "CHANGE_ME_16CHAR";
            String code = CryptoUtils.encrypt(json, key);

            // The first subscribeOn puts the network request on the io scheduler. The later
            // subscribeOn(mainThread) makes doOnSubscribe run on the main thread, so the dialog is
            // shown from the UI thread.
            ApiClient.getInstance().saveCarInfo(code)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            progressDialog.show();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<String>(this) {
                        @Override
                        public void onNext(String s) {
                            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                progressDialog.dismiss();
                            }
                            // The id string returned by the server is stored on the global car, if
                            // there is one, and then the list is reloaded.
                            if (MyApplication.carInfo != null) {
                                MyApplication.carInfo.id = s;
                            }
                            fetchCarList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    private void fetchCarList() {
        // Uses the same scheduler arrangement as the save call: the request runs on io, while the
        // dialog is shown and the result is handled on the main thread.
        ApiClient.getInstance().listCars()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<CarInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed reload closes the dialog and leaves the activity open with its
                        // current form.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(List<CarInfo> carInfos) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // The first entry of the reloaded list replaces the global current car.
                        // Its year comes from carYear when a model was picked in this session;
                        // otherwise the previous record's year is kept. RESULT_OK is set before
                        // finish so the caller sees the change.
                        String previousYear = MyApplication.carInfo != null ? MyApplication.carInfo.year : null;
                        MyApplication.carInfo = carInfos.get(0);
                        MyApplication.carInfo.year = carYear != null ? carYear : previousYear;
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
