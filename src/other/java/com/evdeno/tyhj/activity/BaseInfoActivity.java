/*
 * Collects the first step of a three-step profile form: two photographed ID card sides, name, ID
 * number, region, street, education and marital status. Photos come back through onActivityResult
 * or the static idCardAListener and idCardBListener, then go to uploadIdCardImage, whose returned
 * URLs fill idCardAUrl and idCardBUrl; the front side also goes to recognizeIdCard, which fills
 * name and number. Saving runs validateForm, then saveBaseInfo, which either skips the network
 * when nothing differs from MyApplication.userInfo.customInfo or geocodes and calls
 * submitBaseInfo. Every exit goes through finish, which sends the page log built by reportEtLog.
 */
package com.evdeno.tyhj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import b.c_2;
import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.http.ApiClient;
import com.evdeno.tyhj.http.ApiSubscriber;
import com.evdeno.tyhj.camera.react.ReactCameraActivity;
import com.evdeno.tyhj.reqDto.ETLog;
import com.evdeno.tyhj.resDto.ETLogBase;
import com.evdeno.tyhj.resDto.IdCardDto;
import com.evdeno.tyhj.resDto.UploadImageDto;
import com.evdeno.tyhj.resDto.User;
import com.evdeno.tyhj.service.ETLogUService;
import com.evdeno.tyhj.utils.BitmapUtils;
import com.evdeno.tyhj.utils.PickAddressUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ImageLoader;
import com.evdeno.tyhj.utils.OptionPickerDialog;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.widget.MyEditText;
import com.evdeno.tyhj.widget.MyTextView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoActivity extends BaseActivity {

    @BindView(R.id.iv_id_a)
    ImageView mIvIda;
    @BindView(R.id.iv_id_b)
    ImageView mIvIdb;
    @BindView(R.id.et_realName)
    MyEditText et_realName;
    @BindView(R.id.et_identityCard)
    MyEditText et_identityCard;
    @BindView(R.id.et_address)
    MyTextView et_address;
    @BindView(R.id.et_address_detail)
    MyEditText et_address_detail;
    @BindView(R.id.tv_education)
    MyTextView tv_education;
    @BindView(R.id.tv_maritalStatus)
    MyTextView tv_maritalStatus;
    @BindView(R.id.title_tv_right)
    TextView right;
    @BindView(R.id.title_tv_title)
    TextView title;

    /**
     * Set from the map picker result, from the geocoder in saveBaseInfo, or copied from the stored
     * profile when the address is unchanged; they stay 0 if none of these ran.
     */
    private double latitude; //纬度
    private double longitude;//经度
    /**
     * Hold the English codes from educationCodes and maritalCodes, not the labels on screen; these
     * are what validateForm checks and what submitBaseInfo sends.
     */
    private String education;
    private String maritalState;
    /**
     * Created fresh in saveBaseInfo and filled in submitBaseInfo, so submitBaseInfo must only run
     * after saveBaseInfo has assigned it.
     */
    private User customUser;

    /**
     * Each label array is parallel to the code array below it, so one index links a label to its
     * code. For example, "本科" is at index 2 and maps to "Undergraduate".
     */
    private String[] educationLabels = {"博士", "研究生", "本科", "大专", "中专", "技校", "高中", "初中", "小学", "文盲"};
    private String[] educationCodes = {"Doctor", "Master", "Undergraduate", "College", "SpecialSchool", "TechnicalSchool", "HighSchool", "MiddleSchool", "PrimarySchool", "Illiteracy"};
    private String[] maritalLabels = {"未婚", "已婚有子女", "已婚无子女", "丧偶", "离异"};
    private String[] maritalCodes = {"Unmarried", "WithChildren", "WithoutChildren", "Widowed", "Divorce"};

    /**
     * File names for captured images. The temp names get a timestamp on each capture so a new
     * photo does not overwrite the previous file.
     */
    private String idCardAFileName = "xcidcardA.jpg", idCardATempName = "xcidcardATemp.jpg", idCardABaiduTempName = "xcidcardABaiduTemp.jpg";
    private String idCardBFileName = "xcidcardB.jpg", idCardBTempName = "xcidcardBTemp.jpg";
    /**
     * Each successful upload appends its URL to detail. reportEtLog only includes a side's log if
     * at least one upload of that side succeeded.
     */
    private ETLog idCardALog = new ETLog();
    private ETLog idCardBLog = new ETLog();
    /**
     * Static so that code holding the class, not the instance, can push a captured image path into
     * this screen. They are reassigned on every initData.
     */
    public static i<String> idCardAListener;
    public static i<String> idCardBListener;

    /**
     * Server URLs of the uploaded sides. They are prefilled from the stored profile and must be
     * non-empty to pass validateForm.
     */
    private String idCardAUrl;
    private String idCardBUrl;
    /**
     * Set only by the address picker. An empty province in saveBaseInfo means the picker was not
     * used on this screen.
     */
    private String province;
    private String city;
    private String district;

    // "A" for the front side of the ID card, "B" for the back side
    private String idCardSide;

    /**
     * Request codes for onActivityResult. The camera and storage permission requests use the
     * literal codes 101 and 102 instead.
     */
    private final int requestCodeIdCardA = 0;
    private final int requestCodeIdCardB = 1;
    private final int requestCodeAddress = 2;
    private final int requestCodeLocationPermission = 103;

    /**
     * Builds a File for folderPath + fileName by plain string concatenation, so folderPath must
     * end with a separator, as "/xctemp/" does. The folder is created first if it is missing; the
     * file itself is not created here.
     */
    public static File createFile(String folderPath, String fileName) {
        ensureDirectory(folderPath);

        File file = null;
        try {
            file = new File(folderPath + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info;
    }

    @Override
    protected void initView() {
        title.setText("基本信息");
        right.setText("1/3");
        right.setTextColor(getResources().getColor(R.color.main_tab_pressed));
        right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Prefills the form only when a stored profile exists; otherwise the fields keep their
        // layout defaults.
        if(MyApplication.userInfo.customInfo!=null){
            showUserInfo(MyApplication.userInfo.customInfo);
        }

        idCardAListener = new i<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            // This path uploads the file at the given path as is, with no compressed copy. The
            // front side is also sent for OCR.
            @Override
            public void onNext(String idCardAPath) {
                idCardATempName = "xcidcardATemp"+ System.currentTimeMillis()+".jpg";
                File idCardA = new File(idCardAPath);
                uploadIdCardImage("A",idCardA);
                recognizeIdCard(idCardA);
            }
        };

        idCardBListener = new i<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String idCardBPath) {
                idCardBTempName = "xcidcardBTemp"+System.currentTimeMillis()+".jpg";
                File idCardB = new File(idCardBPath);
                uploadIdCardImage("B",idCardB);
            }
        };

    }

    /**
     * Handles only RESULT_OK results. Camera results are compressed into /xctemp/ before being
     * uploaded; map results fill the region text and coordinates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeIdCardA) {
                String idCardAPath = data.getStringExtra("image_path");
                idCardATempName = "xcidcardATemp"+System.currentTimeMillis()+".jpg";
                // The File points at the same path that saveImage writes the compressed copy to on
                // the next line. As a result, the upload and OCR read the compressed image, not
                // the original at idCardAPath.
                File idCardA = createFile(Environment.getExternalStorageDirectory()+"/xctemp/",idCardATempName);
                BitmapUtils.saveImage(BitmapUtils.compressImage(idCardAPath,2048), Environment.getExternalStorageDirectory()+"/xctemp/"+idCardATempName);
                // A second, smaller copy of the front side is written to the fixed
                // idCardABaiduTempName. It is not the file passed on below.
                BitmapUtils.saveImage(BitmapUtils.compressImage(idCardAPath, 320), Environment.getExternalStorageDirectory()+"/xctemp/"+idCardABaiduTempName);
                uploadIdCardImage("A",idCardA);
                recognizeIdCard(idCardA);
            } else if (requestCode == requestCodeIdCardB) {
                String idCardBPath = data.getStringExtra("image_path");
                idCardBTempName = "xcidcardBTemp"+System.currentTimeMillis()+".jpg";
                File idCardB = createFile(Environment.getExternalStorageDirectory()+"/xctemp/",idCardBTempName);
                BitmapUtils.saveImage(BitmapUtils.compressImage(idCardBPath,2048), Environment.getExternalStorageDirectory()+"/xctemp/"+idCardBTempName);
                uploadIdCardImage("B",idCardB);
            }else if(requestCode == requestCodeAddress){
                // The address branch returns early on a null intent. The branch also requires a
                // non-empty address before it takes the POI name and coordinates, which default to
                // 0 when absent.
                if (data == null){
                    return;
                }
                String mAddress = data.getStringExtra("address");
                String mPoiNmae = data.getStringExtra("name");
                if (!TextUtils.isEmpty(mAddress)){
                    et_address.setText(mPoiNmae);
                    latitude = data.getDoubleExtra("lat",0);
                    longitude = data.getDoubleExtra("lon",0);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chains permissions: a camera grant (101) then checks storage and either asks for it (102) or
     * opens the camera. A storage grant opens the camera. A location grant (103) opens
     * MapViewActivity for an address result. Each denial shows a toast asking the user to enable
     * that permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==101&&grantResults.length>0){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
                }else{
                    openCamera();
                }
            }else{
                ToastUtils2.show(BaseInfoActivity.this,"请开启相机权限");
            }
        }

        if(requestCode==102&&grantResults.length>0){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else{
                ToastUtils2.show(BaseInfoActivity.this,"请开启文件存储权限");
            }
        }

        if(requestCode == requestCodeLocationPermission &&grantResults.length>0){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED && grantResults[1]==PackageManager.PERMISSION_GRANTED){
                startActivityForResult(new Intent(this, MapViewActivity.class), requestCodeAddress);
            }else{
                ToastUtils2.show(BaseInfoActivity.this,"请开启定位权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The save button only proceeds when validateForm passes. The address, education and marital
     * buttons hide the keyboard before showing a picker.
     */
    @OnClick({R.id.title_iv_back,R.id.btn_save,R.id.fl_id_a,R.id.fl_id_b,R.id.et_address,R.id.tv_education,R.id.tv_maritalStatus})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.btn_save:
                if(validateForm()){
                    saveBaseInfo();
                }
                break;
            case R.id.fl_id_a:
                selectIdCardA();
                break;
            case R.id.fl_id_b:
                selectIdCardB();
                break;
            case R.id.et_address:
                DeviceUtils2.hideSoftInput(this);
                showAddressPicker();
                break;
            case R.id.tv_education:
                DeviceUtils2.hideSoftInput(this);
                new OptionPickerDialog(BaseInfoActivity.this).setOptions(educationLabels).setTitle("教育程度").setOptionSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(String option) {
                        tv_education.setText(option);
                        tv_education.setTextColor(getResources().getColor(R.color.title_text));
                        // The picked label is mapped back to its code by its index in the label
                        // array. For example, "高中" at index 6 stores "HighSchool".
                        int codeIndex = Arrays.asList(educationLabels).indexOf(option);
                        education = educationCodes[codeIndex];
                    }
                }).show();
                break;
            case R.id.tv_maritalStatus:
                DeviceUtils2.hideSoftInput(this);
                new OptionPickerDialog(BaseInfoActivity.this).setOptions(maritalLabels).setTitle("婚姻状态").setOptionSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(String option) {
                        int codeIndex = Arrays.asList(maritalLabels).indexOf(option);
                        tv_maritalStatus.setText(option);
                        maritalState = maritalCodes[codeIndex];
                        tv_maritalStatus.setTextColor(getResources().getColor(R.color.title_text));
                    }
                }).show();
                break;
        }
    }

    /**
     * Fills the widgets from the stored profile and puts each cursor at the end of its text. The
     * stored education and marital codes are turned back into labels by a linear search; a code
     * not in the arrays leaves the label unchanged.
     */
    private void showUserInfo(User customInfo) {
        ImageLoader.load(this, customInfo.idCardA, R.drawable.ic_input_idcard_2, mIvIda);
        ImageLoader.load(this, customInfo.idCardB, R.drawable.ic_input_idcard_1, mIvIdb);
        et_realName.setText(customInfo.realName);
        et_realName.setSelection(customInfo.realName.length());
        et_identityCard.setText(customInfo.idCardNo);
        et_identityCard.setSelection(customInfo.idCardNo.length());
        et_address.setText(customInfo.address+"");
        et_address_detail.setText(customInfo.street+"");
        et_address_detail.setSelection(customInfo.street.length());
        idCardAUrl = customInfo.idCardA;
        idCardBUrl = customInfo.idCardB;
        education = customInfo.education;
        maritalState = customInfo.maritalState;

        if(!TextUtils.isEmpty(customInfo.education)){
            for(int i=0;i<educationCodes.length;i++){
                if(educationCodes[i].equals(customInfo.education)){
                    tv_education.setText(educationLabels[i]);
                    tv_education.setTextColor(getResources().getColor(R.color.title_text));
                }
            }
        }else{
            tv_education.setText("");
        }

        if(!TextUtils.isEmpty(customInfo.maritalState)){
            for(int i=0;i<maritalCodes.length;i++){
                if(maritalCodes[i].equals(customInfo.maritalState)){
                    tv_maritalStatus.setText(maritalLabels[i]);
                    tv_maritalStatus.setTextColor(getResources().getColor(R.color.title_text));
                }
            }
        }else{
            tv_maritalStatus.setText("");
        }

        // The emoji watchers are added after the prefilled text is set, so filling the fields does
        // not pass through the emoji check.
        et_realName.addTextChangedListener(new EmojiTextWatcher(et_realName));
        et_identityCard.addTextChangedListener(new EmojiTextWatcher(et_identityCard));
        et_address_detail.addTextChangedListener(new EmojiTextWatcher(et_address_detail));

        // Runs last so that all the setText calls above happen before the records are cleared.
        et_address.clearRecords();
        tv_education.clearRecords();
        tv_maritalStatus.clearRecords();
        et_realName.clearRecords();
        et_identityCard.clearRecords();
        et_address_detail.clearRecords();
    }

    /**
     * Sends the image as multipart part "image" together with a fixed text body, "ocr0001". The
     * c_2 chains push "show" and then "close" into ReactCameraActivity.progressCallback around the
     * request. Name and ID number are filled only when the response has no errMsg; otherwise
     * errMsg is shown.
     */
    private void recognizeIdCard(File idCard){
        c_2.a(new c_2.a_2<String>() {
            @Override
            public void call(i<? super String> subscriber) {
                subscriber.onNext("show");
            }
        }).a(b.a.b.a_2.a()).b(ReactCameraActivity.progressCallback);;
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),idCard);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image",idCard.getName(),requestFile);
        String loginTime = "ocr0001";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),loginTime);
        ApiClient.getService().ocrIdCard(requestBody, body).b(b.g.a_2.a()).a(b.a.b.a_2.a()).b(new ApiSubscriber<IdCardDto>(this){
            @Override
            public void onSuccess(IdCardDto response) {
                c_2.a(new c_2.a_2<String>() {
                    @Override
                    public void call(i<? super String> subscriber) {
                        subscriber.onNext("close");
                    }
                }).a(b.a.b.a_2.a()).b(ReactCameraActivity.progressCallback);
                if(TextUtils.isEmpty(response.errMsg)){
                    et_realName.setText(response.name);
                    et_identityCard.setText(response.idCardNo);
                }else{
                    ToastUtils2.show(BaseInfoActivity.this,response.errMsg);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                c_2.a(new c_2.a_2<String>() {
                    @Override
                    public void call(i<? super String> subscriber) {
                        subscriber.onNext("close");
                    }
                }).a(b.a.b.a_2.a()).b(ReactCameraActivity.progressCallback);;
            }
        });
    }

    /**
     * Uses mkdir, which creates only the last folder of the path. Any exception is swallowed, so
     * later writes to the folder are where a failure would show up.
     */
    public static void ensureDirectory(String dir) {
        try {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdir();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uploads the raw file to the upload server. type selects which URL field, log and image view
     * the returned URL goes to. A successful front-side upload pushes "ok" into
     * frontUploadCallback, and a back-side upload pushes "11" into finishCallback. Failure only
     * pushes "close".
     */
    private void uploadIdCardImage(final String type, File idCard){
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCard);
        ApiClient.getService(ApiClient.UPLOAD_SERVER).uploadImage(requestBody)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        c_2.a(new c_2.a_2<String>() {
                            @Override
                            public void call(i<? super String> subscriber) {
                                subscriber.onNext("show");
                            }
                        }).a(b.a.b.a_2.a()).b(ReactCameraActivity.progressCallback);;
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<UploadImageDto>(this){
                    @Override
                    public void onSuccess(UploadImageDto response) {
                        c_2.a(new c_2.a_2<String>() {
                            @Override
                            public void call(i<? super String> subscriber) {
                                subscriber.onNext("close");
                            }
                        }).a(b.a.b.a_2.a()).b(ReactCameraActivity.progressCallback);
                        if(type.equals("A")){
                            idCardAUrl = response.url;
                            idCardALog.detail.add(idCardAUrl);
                            ImageLoader.load(BaseInfoActivity.this, idCardAUrl,mIvIda);

                            c_2.a(new c_2.a_2<String>() {
                                @Override
                                public void call(i<? super String> subscriber) {
                                    subscriber.onNext("ok");
                                }
                            }).a(b.a.b.a_2.a()).b(ReactCameraActivity.frontUploadCallback);

                        }else if(type.equals("B")){
                            idCardBUrl = response.url;
                            idCardBLog.detail.add(idCardBUrl);
                            ImageLoader.load(BaseInfoActivity.this, idCardBUrl,mIvIdb);
                            c_2.a(new c_2.a_2<String>() {
                                @Override
                                public void call(i<? super String> subscriber) {
                                    subscriber.onNext("11");
                                }
                            }).a(b.a.b.a_2.a()).b(ReactCameraActivity.finishCallback);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        c_2.a(new c_2.a_2<String>() {
                            @Override
                            public void call(i<? super String> subscriber) {
                                subscriber.onNext("close");
                            }
                        }).a(b.a.b.a_2.a()).b(ReactCameraActivity.progressCallback);;
                    }
                });
    }

    /**
     * type 1 checks education and type 2 checks marital state. option is a stored code, and the
     * screen label is compared with that code's label. An unknown or null code returns false. Any
     * other type returns false.
     */
    private boolean isOptionSelected(int type,String option){
        if(type==1){
            List educationList = Arrays.asList(educationCodes);
            int codeIndex = educationList.indexOf(option);
            if(codeIndex < 0){
                return false;
            }
            if(tv_education.getText().toString().trim().equals(educationLabels[codeIndex])){
                return true;
            }else{
                return false;
            }
        }else if(type==2){
            List maritalList = Arrays.asList(maritalCodes);
            int codeIndex = maritalList.indexOf(option);
            if(codeIndex < 0){
                return false;
            }
            if(tv_maritalStatus.getText().toString().trim().equals(maritalLabels[codeIndex])){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * Loads the region tree from the asset pro_city.txt. Its keys are "citylist", then "p" for
     * province with "c" for cities, then "n" for city with "a" for districts, then "s" for
     * district.
     */
    private void showAddressPicker(){
        JSONObject obj = null;

        try {
            InputStream is = getResources().getAssets()
                    .open("pro_city.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "utf-8");
            obj = new JSONObject(json);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Start indices for the picker. Each stays 0 unless the matching name in MyApplication is
        // non-empty and found. Only the district loop breaks, so a repeated province or city name
        // keeps its last match.
        int pi = 0, ci = 0, di = 0;
        try {
            JSONArray provinceArray = obj.getJSONArray("citylist");
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObj = provinceArray.getJSONObject(i);
                String province = provinceObj.getString("p");
                if (!TextUtils.isEmpty(MyApplication.province) && province.equals(MyApplication.province)) {
                    pi = i;
                    JSONArray cityArray;
                    // A province or city without a child array is skipped with continue, so the
                    // indices found so far are kept.
                    try {
                        cityArray = provinceObj.getJSONArray("c");
                    } catch (Exception e) {
                        continue;
                    }
                    for (int j = 0; j < cityArray.length(); j++) {
                        JSONObject cityObj = cityArray.getJSONObject(j);
                        String city = cityObj.getString("n");
                        if (!TextUtils.isEmpty(MyApplication.city) && city.equals(MyApplication.city)) {
                            ci = j;
                            JSONArray districtArray;
                            try {
                                districtArray = cityObj.getJSONArray("a");
                            } catch (Exception e) {
                                continue;
                            }
                            for (int k = 0; k < districtArray.length(); k++) {
                                JSONObject districtObj = districtArray.getJSONObject(k);
                                String district = districtObj.getString("s");
                                if (!TextUtils.isEmpty(MyApplication.district) && district.equals(MyApplication.district)) {
                                    di = k;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        PickAddressUtils pickAddressUtils = new PickAddressUtils(this).setTitle("选择城市").setOnAddressSelectListener(new PickAddressUtils.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String district) {
                BaseInfoActivity.this.province = province;
                BaseInfoActivity.this.city = city;
                BaseInfoActivity.this.district = district;

                // Avoids repeating the name when province and city are the same. For example,
                // province "北京", city "北京" and district "海淀" display as "北京海淀".
                if (province.equals(city)) {
                    et_address.setText(province + "" + district);
                } else {
                    et_address.setText(province + city + district);
                }
            }
        });
        pickAddressUtils.setPvOptions(pi, ci, di);
        pickAddressUtils.show();
    }

    /**
     * Records which side is being captured and when, then runs the permission check. openCamera
     * later reads idCardSide to choose the file name and request code.
     */
    private void selectIdCardA(){
        idCardSide = "A";
        idCardALog.changeTime = System.currentTimeMillis();
        checkCameraPermission();
    }

    private void selectIdCardB(){
        idCardSide = "B";
        idCardBLog.changeTime = System.currentTimeMillis();
        checkCameraPermission();
    }

    /**
     * Closes this screen after starting the job step, so the overridden finish also sends the page
     * log.
     */
    private void goToJobInfo(){
        startActivity(new Intent(this, JobInfoActivity.class));
        finish();
    }

    /**
     * Reached only after validateForm passed, so idCardAUrl and idCardBUrl are non-empty here.
     */
    private void saveBaseInfo(){
        // When the images, name, number, address and both options all match the stored profile, no
        // request is sent and the flow moves straight on.
        if(MyApplication.userInfo.customInfo!=null
                && idCardAUrl.equals(MyApplication.userInfo.customInfo.idCardA)
                && idCardBUrl.equals(MyApplication.userInfo.customInfo.idCardB)
                && et_realName.getText().toString().trim().equals(MyApplication.userInfo.customInfo.realName)
                && et_identityCard.getText().toString().trim().equals(MyApplication.userInfo.customInfo.idCardNo)
                && isAddressUnchanged()
                && isOptionSelected(1,MyApplication.userInfo.customInfo.education)
                && isOptionSelected(2,MyApplication.userInfo.customInfo.maritalState)
                ){
            goToJobInfo();
        }else{
            customUser = new User();
            // Keeps the stored id so the save applies to the existing record, not a new one.
            if(MyApplication.userInfo.customInfo!=null&&!TextUtils.isEmpty(MyApplication.userInfo.customInfo.id)){
                customUser.id = MyApplication.userInfo.customInfo.id;
            }

            //通过地址获取经纬度
            if(MyApplication.userInfo.customInfo!=null && isAddressUnchanged()){
                latitude = MyApplication.userInfo.customInfo.latitude;
                longitude = MyApplication.userInfo.customInfo.longitude;
                submitBaseInfo();
            }else{
                GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        if(geoCodeResult!=null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
                            Log.e("la",geoCodeResult.getLocation()+"");
                            latitude = geoCodeResult.getLocation().latitude;
                            longitude = geoCodeResult.getLocation().longitude;
                        }
                        submitBaseInfo();
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if(reverseGeoCodeResult!=null && reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR){

                        }
                    }
                });
                // An empty province means the address picker was not used on this screen, so the
                // stored address and current street are geocoded instead of the picked values.
                if(TextUtils.isEmpty(province)){
                    geoCoder.geocode(new GeoCodeOption().city(MyApplication.userInfo.customInfo.address).address(et_address_detail.getText().toString().trim()));
                }else{
                    geoCoder.geocode(new GeoCodeOption().city(province).address(city+district+et_address_detail.getText().toString().trim()));
                }
            }
        }
    }

    /**
     * Copies the form into customUser, serializes it with Gson and encrypts the JSON with
     * CryptoUtils before sending. On success, the returned string becomes the record id, the user
     * becomes the in-memory profile and the flow moves to the job step.
     */
    private void submitBaseInfo() {
        customUser.realName = et_realName.getText().toString().trim();
        customUser.idCardNo = et_identityCard.getText().toString().trim();
        customUser.address = et_address.getText().toString().trim();
        customUser.street = et_address_detail.getText().toString().trim();
        customUser.maritalState = maritalState;
        customUser.education = education;
        customUser.idCardA = idCardAUrl;
        customUser.idCardB = idCardBUrl;
        customUser.latitude = latitude;
        customUser.longitude = longitude;
        String json = new Gson().toJson(customUser);
        json = CryptoUtils.encrypt(json,"REPLACE_WITH_KEY");
        ApiClient.getService().saveCustomInfo(json)
                .b(b.g.a_2.a())
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this){

                    @Override
                    public void onSuccess(String response) {
                        // Dismisses only a dialog that is still showing on a screen that is not
                        // finishing.
                        if(progressDialog!=null&&progressDialog.isShowing()&&!isFinishing()){
                            progressDialog.dismiss();
                        }
                        customUser.id = response;
                        ToastUtils.show(BaseInfoActivity.this,true,"保存成功");
                        MyApplication.userInfo.customInfo = customUser;
                        goToJobInfo();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(progressDialog!=null&&progressDialog.isShowing()&&!isFinishing()){
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requires both the region text and the street to equal the stored values after trimming. It
     * dereferences customInfo, so callers check it for null first.
     */
    private boolean isAddressUnchanged(){
        return et_address.getText().toString().trim().equals(MyApplication.userInfo.customInfo.address)
                && et_address_detail.getText().toString().trim().equals(MyApplication.userInfo.customInfo.street);
    }

    /**
     * Checks fields in a fixed order and shows a toast only for the first one that fails. For
     * example, a 15-character ID number passes the empty check but fails the 18-length check.
     */
    private boolean validateForm() {
        boolean isV = false;

        if (TextUtils.isEmpty(idCardAUrl)) {
            ToastUtils.show(this, "请拍摄<身份证正面>");
        } else if (TextUtils.isEmpty(idCardBUrl)) {
            ToastUtils.show(this, "请拍摄<身份证背面>");
        } else if (TextUtils.isEmpty(et_realName.getText().toString().trim())) {
            ToastUtils.show(this, "请填写<真实姓名>");
        } else if (TextUtils.isEmpty(et_identityCard.getText().toString().trim())) {
            ToastUtils.show(this, "请填写<身份证号>");
        } else if(et_identityCard.getText().toString().trim().length()!=18){
            ToastUtils.show(this, "<身份证号>位数错误");
        } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtils.show(this, "请填写<现居地址>");
        } else if (TextUtils.isEmpty(et_address_detail.getText().toString().trim())) {
            ToastUtils.show(this, "请填写<详细地址>");
        } else if (TextUtils.isEmpty(education)) {
            ToastUtils.show(this, "请选择<教育信息>");
        } else if (TextUtils.isEmpty(maritalState)) {
            ToastUtils.show(this, "请选择<婚姻状态>");
        } else {
            isV = true;
        }

        return isV;
    }

    private ETLogBase pageLog = new ETLogBase();
    /**
     * Builds one page record with the device, system version and time on page, measured from
     * startTime. It adds only the widget logs that exist and the ID card logs that have at least
     * one uploaded URL, then hands the JSON to ETLogUService.
     */
    private void reportEtLog() {
        pageLog.uid = SpUtils.getString(this,"USER_ID");
        pageLog.deviceToken = DeviceUtils2.getDeviceToken();
        pageLog.model = Build.MODEL;
        pageLog.systemVersion = "Android-" + Build.VERSION.RELEASE;
        pageLog.pageStay.pageName = "个人基本信息";
        pageLog.pageStay.enterTimeMillis = startTime;
        pageLog.pageStay.stayTimeMillis = System.currentTimeMillis() - startTime;
        if (et_realName.getLog() != null) {
            pageLog.log.add(et_realName.getLog());
        }
        if (et_identityCard.getLog() != null) {
            pageLog.log.add(et_identityCard.getLog());
        }
        if (et_address.getLog() != null) {
            pageLog.log.add(et_address.getLog());
        }

        if (et_address_detail.getLog() != null) {
            pageLog.log.add(et_address_detail.getLog());
        }
        if (idCardALog.detail.size() > 0) {
            idCardALog.label = "身份证正面";
            pageLog.log.add(idCardALog);
        }
        if (idCardBLog.detail.size() > 0) {
            idCardBLog.label = "身份证反面";
            pageLog.log.add(idCardBLog);
        }
        if (tv_education.getLog() != null) {
            pageLog.log.add(tv_education.getLog());
        }
        if (tv_maritalStatus.getLog() != null) {
            pageLog.log.add(tv_maritalStatus.getLog());
        }

        startService(ETLogUService.createIntent(this, new Gson().toJson(pageLog)));
    }


    /**
     * Opens the camera only if both camera and read-storage are granted; otherwise it asks for
     * camera with code 101 and continues in onRequestPermissionsResult.
     */
    private void checkCameraPermission(){
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            openCamera();
        }else{
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},101);
        }
    }

    /**
     * Each capture gets a timestamped file name under /xctemp. This path has no trailing slash,
     * unlike the one used in onActivityResult. The "type" extra tells the camera screen which side
     * is being taken.
     */
    private void openCamera() {
        if (idCardSide.equals("A")) {
            idCardAFileName = "xcidcardA"+System.currentTimeMillis()+".jpg";
            Intent intent = new Intent();
            intent.setClass(this, ReactCameraActivity.class);
            intent.putExtra("path", Environment.getExternalStorageDirectory() + "/xctemp");
            intent.putExtra("name", idCardAFileName);
            intent.putExtra("type", "idCarda");
            startActivityForResult(intent, requestCodeIdCardA);
        } else if (idCardSide.equals("B")) {
            idCardBFileName = "xcidcardB"+System.currentTimeMillis()+".jpg";
            Intent intent = new Intent();
            intent.setClass(this, ReactCameraActivity.class);
            intent.putExtra("path", Environment.getExternalStorageDirectory() + "/xctemp");
            intent.putExtra("name", idCardBFileName);
            intent.putExtra("type", "idCardb");
            startActivityForResult(intent, requestCodeIdCardB);
        }
    }

    /**
     * Sends the page log on every exit, both back and after saving.
     */
    @Override
    public void finish() {
        super.finish();
        reportEtLog();
    }

    public class EmojiTextWatcher implements TextWatcher {

        EditText editText;
        public EmojiTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Inspects only the inserted range, start to start + count, and skips deletions where
         * count is 0. When an emoji is found, the whole text is replaced with the stripped version
         * and the cursor moves to the end. That setText runs this method again on the new text.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CharSequence cs = s.subSequence(start,start + count);
            if (count != 0 && DeviceUtils2.containsEmoji(cs)) {
                ToastUtils2.show(BaseInfoActivity.this,"禁止输入emoji表情符号");
                editText.setText(DeviceUtils2.removeEmoji(s));
                editText.setSelection(editText.getText().toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
