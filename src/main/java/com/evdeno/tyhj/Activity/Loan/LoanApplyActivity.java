/*
 * Collects a loan application (amount, term, plate number, borrowing reason and a scanned salesman
 * code), checks it, and posts it to FAST_APPLY as AES-encrypted Gson JSON. Views are looked up in
 * initView and wired in initListener, and onClick dispatches every tap by view id. The store list,
 * car list and scanner report back through onActivityResult, which fills storeId and carName for
 * the next submit. A successful submit triggers a GET for the new borrow record, which is stored
 * in XCApplication.borrowDto before LoanCheckingActivity opens and this screen closes.
 */
package com.evdeno.tyhj.Activity.Loan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import xin.vico.car.dto.request.FastApply;
import xin.vico.car.dto.request.LocationDto;
import xin.vico.car.ui.CarListActivity;
import xin.vico.car.ui.StoreListActivity;
import xin.vico.car.ui.activity.loan.LoanCheckingActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

/**
 * Registers itself as the click listener for every interactive view, so all tap handling lives in
 * the single onClick switch.
 */
public class LoanApplyActivity extends BaseActivity implements View.OnClickListener {

    private View iv_back;
    /**
     * Request ids passed to onRequest and matched again in onPostSuccess to tell the submit reply
     * from the borrow-record reply.
     */
    private final int REQUEST_BORROW_ADD = 1;
    private final int REQUEST_BORROW_GET = 2;
    private TextView tv_car_ser_lable;
    private View btn_next;//下一步
    /**
     * Request code for the car list; the store list uses the literal 0 and the scanner uses SCAN,
     * all matched in onActivityResult.
     */
    private final int CARLIST_REQUEST_CODE = 3;
    private WheelSimplePopupwindow mWheelSimplePopupwindow;
    /**
     * carName starts as the launching intent's "carName" extra and is replaced by the car list's
     * "name"; modelId and year are kept from that same result.
     */
    private String carName, name, modelId, year;
    /**
     * Sent as FastApply.qrcode, and submit refuses to proceed while it is empty; either a
     * store-list result or a valid scanned code sets it, the later one winning.
     */
    private String storeId;
    private final int SCAN = 4;
    private TextView tv_car_licence_locality;
    /**
     * Grid of province-prefix keys, shown by tapping the locality label and hidden again once a
     * key is picked.
     */
    private View keyboard_layout;
    private EditText et_expect_amount;
    private EditText et_expect_month;
    private EditText et_car_licence_number;
    private View rl_plate_name;
    private TextView tv_plate_name;
    private TextView tv_plate_address;
    private TextView tv_plate_tel;
    private TextView tv_plate_time;
    private Button jing;
    private Button hu;
    private Button zhe;
    private Button su;
    private Button yue;
    private Button lu;
    private Button yu;
    private Button jin;
    private Button ji;
    private Button chuan;
    private Button yu2;
    private Button liao;
    private Button ji2;
    private Button hei;
    private Button wan;
    private Button e;
    private Button xiang;
    private Button gan;
    private Button min;
    private Button shan;
    private Button gan2;
    private Button ning;
    private Button meng;
    private Button jin2;
    private Button gui;
    private Button yun;
    private Button gui2;
    private Button qiong;
    private Button qing;
    private Button xin_2;
    private Button zang;
    private TextView tv_paper_materials_forLoan;
    /**
     * Anchor view for showing the borrowing-reason popup at the bottom of the screen.
     */
    private View mRoot;
    private TextView tv_borrow_reason;
    private TextView tv_salesman_phone;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_loan_apply;
    }

    @Override
    protected void initView() {
        mRoot = findViewById(R.id.root);
        iv_back = findViewById(R.id.iv_back);
        tv_car_ser_lable = (TextView) findViewById(R.id.tv_car_ser_lable);
        tv_car_licence_locality = (TextView) findViewById(R.id.tv_car_licence_locality);
        keyboard_layout = findViewById(R.id.keyboard_layout);
        jing = (Button) findViewById(R.id.jing);
        hu = (Button) findViewById(R.id.hu);
        zhe = (Button) findViewById(R.id.zhe);
        su = (Button) findViewById(R.id.su);
        yue = (Button) findViewById(R.id.yue);
        lu = (Button) findViewById(R.id.lu);
        jin = (Button) findViewById(R.id.jin);
        ji = (Button) findViewById(R.id.ji);
        yu = (Button) findViewById(R.id.yu);
        chuan = (Button) findViewById(R.id.chuan);
        yu2 = (Button) findViewById(R.id.yu2);
        liao = (Button) findViewById(R.id.liao);
        ji2 = (Button) findViewById(R.id.ji2);
        hei = (Button) findViewById(R.id.hei);
        wan = (Button) findViewById(R.id.wan);
        e = (Button) findViewById(R.id.e);
        xiang = (Button) findViewById(R.id.xiang);
        gan = (Button) findViewById(R.id.gan);
        min = (Button) findViewById(R.id.min);
        shan = (Button) findViewById(R.id.shan);
        gan2 = (Button) findViewById(R.id.gan2);
        ning = (Button) findViewById(R.id.ning);
        meng = (Button) findViewById(R.id.meng);
        jin2 = (Button) findViewById(R.id.jin2);
        gui = (Button) findViewById(R.id.gui);
        yun = (Button) findViewById(R.id.yun);
        gui2 = (Button) findViewById(R.id.gui2);
        jing = (Button) findViewById(R.id.jing);
        qiong = (Button) findViewById(R.id.qiong);
        qing = (Button) findViewById(R.id.qing);
        xin_2 = (Button) findViewById(R.id.xin);
        zang = (Button) findViewById(R.id.zang);
        tv_plate_name = (TextView) findViewById(R.id.tv_plate_name);
        tv_plate_address = (TextView) findViewById(R.id.tv_plate_address);
        tv_plate_tel = (TextView) findViewById(R.id.tv_plate_tel);
        tv_plate_time = (TextView) findViewById(R.id.tv_plate_time);
        et_expect_amount = (EditText) findViewById(R.id.et_expect_amount);
        et_expect_month = (EditText) findViewById(R.id.et_expect_month);
        et_car_licence_number = (EditText) findViewById(R.id.et_car_licence_number);
        rl_plate_name = findViewById(R.id.rl_plate_name);
        btn_next = findViewById(R.id.btn_next);
        tv_paper_materials_forLoan = (TextView) findViewById(R.id.tv_paper_materials_forLoan);
        tv_borrow_reason = (TextView) findViewById(R.id.tv_borrow_reason);
        tv_salesman_phone = (TextView)findViewById( R.id.tv_salesman_phone );
        // borrow_reason_arr and the listener are field initializers, so they already hold values
        // when initView builds the popup from them.
        mWheelSimplePopupwindow = new WheelSimplePopupwindow(this, wheelCompanyTypePopupListener, 0, 0, borrow_reason_arr);
        mWheelSimplePopupwindow.setFocusable(true);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_car_licence_locality.setOnClickListener(this);
        tv_car_ser_lable.setOnClickListener(this);
        tv_salesman_phone.setOnClickListener(this);
        jing.setOnClickListener(this);
        hu.setOnClickListener(this);
        zhe.setOnClickListener(this);
        su.setOnClickListener(this);
        yue.setOnClickListener(this);
        lu.setOnClickListener(this);
        jin.setOnClickListener(this);
        ji.setOnClickListener(this);
        yu.setOnClickListener(this);
        chuan.setOnClickListener(this);
        yu2.setOnClickListener(this);
        liao.setOnClickListener(this);
        ji2.setOnClickListener(this);
        hei.setOnClickListener(this);
        wan.setOnClickListener(this);
        e.setOnClickListener(this);
        xiang.setOnClickListener(this);
        gan.setOnClickListener(this);
        min.setOnClickListener(this);
        shan.setOnClickListener(this);
        gan2.setOnClickListener(this);
        ning.setOnClickListener(this);
        meng.setOnClickListener(this);
        jin2.setOnClickListener(this);
        gui.setOnClickListener(this);
        yun.setOnClickListener(this);
        gui2.setOnClickListener(this);
        jing.setOnClickListener(this);
        qiong.setOnClickListener(this);
        qing.setOnClickListener(this);
        xin_2.setOnClickListener(this);
        zang.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        rl_plate_name.setOnClickListener(this);
        tv_borrow_reason.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Dereferences XCApplication.config.common, so the app config has to be loaded before this
        // screen starts.
        tv_paper_materials_forLoan.setText(" " + XCApplication.config.common.paperMaterialsForLoan);
        // May be null if the caller passed no extra; it stays null until the car list returns a
        // name.
        carName = getIntent().getStringExtra("carName");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // The request object is filled from the current inputs first; the checks below run in
            // order, and the first failing one shows its toast and breaks out of the switch
            // without sending.
            case R.id.btn_next:
                FastApply fa = new FastApply();
                fa.expectMonth = et_expect_month.getText().toString();
                fa.expectAmount = et_expect_amount.getText().toString();
                // The plate is the locality label's text plus the typed part trimmed and
                // upper-cased, e.g. label P and typed " ab1234 " give P followed by "AB1234".
                fa.plateNumber = tv_car_licence_locality.getText().toString() + et_car_licence_number.getText().toString().trim().toUpperCase();
                fa.carName = carName;
                fa.isEm = EmulatorCheck.isQEmuEnvDetected(this);
                fa.longitude = XCApplication.longitude;
                fa.latitude = XCApplication.latitude;
                fa.reasons = tv_borrow_reason.getText().toString().trim();
                fa.qrcode = storeId;

                if (TextUtils.isEmpty(fa.expectAmount)) {
                    MyToast.showToast(this, "请填写[借款金额]");
                    break;
                }
                if (TextUtils.isEmpty(fa.expectMonth)) {
                    MyToast.showToast(this, "请填写[借款周期]");
                    break;
                }
                // Length is taken on the raw, untrimmed text, so spaces count: " ab12 " has length
                // 6 and passes, while "ab123" has length 5 and is rejected.
                if (et_car_licence_number.getText().toString().length()<6){
                    MyToast.showToast(this, "请填写正确的[车牌号]");
                    break;
                }

                if (TextUtils.isEmpty(fa.reasons)) {
                    MyToast.showToast(this, "请选择[借款原因]");
                    break;
                }

                // qrcode carries storeId, set either by the store list or by a scanned salesman
                // code.
                if (TextUtils.isEmpty(fa.qrcode)) {
                    MyToast.showToast(this, "请填写[业务员手机号]");
                    break;
                }


                Gson gson = new Gson();
                String json = gson.toJson(fa);

                RequestParams params = new RequestParams(UrlConstant.FAST_APPLY);
                // The whole request travels as one form field "json", holding the JSON text
                // encrypted by RRCrypto.encryptAES.
                params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_16_CHARS"));

                // The TypeToken tells onRequest to parse the reply as BaseDto<String>; success
                // returns through onPostSuccess with REQUEST_BORROW_ADD.
                onRequest(REQUEST_BORROW_ADD, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
                }.getType());
                break;

            case R.id.rl_plate_name:// 选择门店
                // Started with request code 0, which onActivityResult treats as the store-list
                // result.
                Intent intent = new Intent(this, StoreListActivity.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.tv_car_ser_lable:
                Intent intent2 = new Intent(this, CarListActivity.class);
                // The "fromApply" extra marks this screen as the caller; the chosen car comes back
                // under CARLIST_REQUEST_CODE.
                intent2.putExtra("fromApply", "fromApply");
                startActivityForResult(intent2, CARLIST_REQUEST_CODE);
                break;
            case R.id.tv_car_licence_locality:
                keyboard_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_borrow_reason:
                // Opens the reason wheel over the root view, then closes the soft keyboard so it
                // does not cover the wheel.
                mWheelSimplePopupwindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                Utils.closeBoard(this);
                break;
            case R.id.tv_salesman_phone:
                //扫码
                Intent intent_sacn = new Intent(this, CaptureActivity.class);
                // The scanned text comes back under SCAN and is checked in onActivityResult before
                // it replaces storeId.
                startActivityForResult( intent_sacn, SCAN );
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
                // All province keys share this branch: the tapped button's own label becomes the
                // plate prefix, then the grid hides.
                tv_car_licence_locality.setText(((Button) v).getText());
                keyboard_layout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Builds the same encrypted "json" body from the stored latitude, longitude and city for
     * STORE_LIST, held in a local RequestParams.
     */
    private void getStoreList() {
        LocationDto ld = new LocationDto();
        ld.latitude = XCApplication.latitude;
        ld.longitude = XCApplication.longitude;
        ld.city = XCApplication.city;

        Gson gson = new Gson();
        String json = gson.toJson(ld);

        RequestParams params = new RequestParams(UrlConstant.STORE_LIST);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_16_CHARS"));
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_BORROW_ADD: //申请成功
                MyToast.showMyToast(this, true, "申请成功");
                // Submission alone does not give the order data, so a second request fetches the
                // newly created borrow record.
                requestGetBorrow();

                break;

            case REQUEST_BORROW_GET: //获取新订单
                // The cast holds because REQUEST_BORROW_GET was requested with BaseDto<BorrowDto>;
                // the record is stored globally for LoanCheckingActivity to read.
                XCApplication.borrowDto = (BorrowDto) obj;
                startActivity(new Intent(this, LoanCheckingActivity.class));
                // Finishing removes the form from the back stack, so Back from the checking screen
                // does not reopen a submitted form.
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below also requires non-null data, so a result returned without an intent
        // changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a store-list result (request code 0, as in FastApplyActivity) sets storeId and the
        // four plate labels.
        if (requestCode == 0 && data != null) {
            storeId = data.getStringExtra("storeId");
            tv_plate_name.setText(data.getStringExtra("tv_plate_name"));
            tv_plate_address.setText(data.getStringExtra("tv_plate_address"));
            tv_plate_tel.setText(data.getStringExtra("tv_plate_tel"));
            tv_plate_time.setText(data.getStringExtra("tv_plate_time"));
        }

        if (requestCode == CARLIST_REQUEST_CODE && data != null) {
            name = data.getStringExtra("name");
            modelId = data.getStringExtra("modelId");
            year = data.getStringExtra("year");
            // carName is what submit sends, so picking a car overrides the name passed in by the
            // launching intent.
            carName = data.getStringExtra("name");
            tv_car_ser_lable.setText(name);
        }

        // A valid scanned code replaces storeId.
        if (requestCode == SCAN && data != null && !TextUtils.isEmpty(data.getStringExtra("code"))) { //扫码
            // the salesman's name follows "desc=" in the scanned link
            if (Utils.isHttpUrl(data.getStringExtra("code")) && data.getStringExtra("code").split("desc=").length > 1) {
                // The whole scanned link becomes storeId; only the text after the first "desc=" is
                // shown. A link ending in "desc=" splits into one part, since trailing empty
                // strings are dropped, so it is rejected.
                storeId = data.getStringExtra("code");
                tv_salesman_phone.setText( data.getStringExtra("code").split("desc=")[1]);
                // Re-enables the next button on every valid scan.
                btn_next.setEnabled(true);
            } else {
                // storeId is kept.
                MyToast.showMyToast(this, false, "请扫描正确的业务员二维码");
            }
        }
    }

    /**
     * 借款申请 - 查询 接口
     */
    private void requestGetBorrow() {
        // Plain GET with no parameters; the reply is parsed as BaseDto<BorrowDto> and handled
        // under REQUEST_BORROW_GET.
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }


    /**
     * Order matters: wheel positions map straight to these indices, and the selected entry's text
     * is sent as FastApply.reasons.
     */
    public String[] borrow_reason_arr = new String[]{
            "公司经营周转", "个人资金周转", "个人消费", "创业投资", "其他"};
    /**
     * Only the first-column index callback acts; the other three callbacks are left empty.
     */
    private WheelPopupListener wheelCompanyTypePopupListener = new WheelPopupListener() {
        @Override
        public void getSecondString(String name) {

        }

        @Override
        public void getFirstString(String name) {

        }

        @Override
        public void getSecondString(int index) {

        }

        @Override
        public void getFirstString(int index) {
            // The index comes from the wheel built on this same array, so it lies within 0 to 4.
            tv_borrow_reason.setText(borrow_reason_arr[index]);
        }
    };


}
