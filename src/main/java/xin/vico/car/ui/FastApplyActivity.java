/*
 * Collects a quick loan application and posts it as encrypted JSON. The application holds the
 * amount, the months, a plate number built from a tapped prefix button plus typed characters, a
 * reason chosen from a wheel popup, and a code from the store list or a scanned QR. initView binds
 * the views and builds the popup, initListener sends every click to onClick, and initData fills
 * the title and runs getStoreList. Results from the car list, the store list and the scanner come
 * back through onActivityResult and fill the shared fields that btn_next later reads. A successful
 * post starts a borrow GET, whose result is stored in XCApplication.borrowDto before the screen
 * closes.
 */
package xin.vico.car.ui;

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
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

public class FastApplyActivity extends BaseActivity implements View.OnClickListener {
    private View mRoot;
    private View iv_back;
    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_car_ser_lable, tv_car_licence_locality;
    /**
     * Panel of plate-prefix buttons. Tapping tv_car_licence_locality shows it, and picking any
     * button hides it again.
     */
    private View keyboard_layout;
    private View rl_plate_name;

    private TextView tv_plate_name, tv_plate_address, tv_plate_tel, tv_plate_time;
    private EditText et_expect_amount, et_expect_month, et_car_licence_number;

    private TextView tv_paper_materials_forLoan, tv_borrow_reason, tv_salesman_phone;
    private View btn_next;

    // 键盘控件
    private Button jing, hu, zhe, su, yue, lu, jin, ji, yu, chuan;
    private Button yu2, liao, ji2, hei, wan, hubeiButton, xiang, gan;
    private Button min, shan, gan2, ning, meng, jin2, gui, yun;
    private Button gui2, qiong, qing, xin_2, zang;

    /**
     * storeId is set by the store list result or by a valid scan, whichever arrives last, and
     * btn_next sends it as the application's qrcode.
     */
    private String name, modelId, year, carName, storeId;// storeId二唯码

    /**
     * REQUEST_BORROW_ADD and REQUEST_BORROW_GET tag onRequest calls so onPostSuccess can tell the
     * replies apart. CARLIST_REQUEST_CODE and SCAN tag startActivityForResult calls, and the store
     * list uses the literal 0, so these must stay distinct from 0.
     */
    private final int REQUEST_BORROW_ADD = 1;
    private final int REQUEST_BORROW_GET = 2;
    private final int CARLIST_REQUEST_CODE = 3;// 获取车系选择车型信息
    private final int SCAN = 4;

    /**
     * 借款原因
     */
    public String[] borrow_reason_arr = new String[]{"公司经营周转", "个人资金周转", "个人消费", "创业投资", "其他"};
    /**
     * Wheel popup over borrow_reason_arr. Its listener's getFirstString(int) indexes that array
     * directly, so a picked index must be within its five entries.
     */
    private WheelSimplePopupwindow mWheelSimplePopupwindow;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_fast_apply;
    }

    @Override
    protected void initView() {
        mRoot = findViewById(R.id.root);
        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);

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
        hubeiButton = (Button) findViewById(R.id.e);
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
        tv_salesman_phone = (TextView) findViewById(R.id.tv_salesman_phone);
        // Created in initView, which runs before initListener, so the popup already exists when
        // tv_borrow_reason becomes clickable.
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
        hubeiButton.setOnClickListener(this);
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
        tv_title.setText("立即申请");
        // paperMaterialsForLoan comes from the global config with a leading space added. carName
        // from the launching intent stays the default until the car list returns a choice.
        tv_paper_materials_forLoan.setText(" " + XCApplication.config.common.paperMaterialsForLoan);
        carName = getIntent().getStringExtra("carName");
        // getStoreList builds the location request for the store list from the global latitude,
        // longitude and city.
        getStoreList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // fa is filled before validation, so the checks below test its fields. Any failing
                // check shows a toast and breaks out of the switch without sending.
                FastApply fa = new FastApply();
                fa.expectMonth = et_expect_month.getText().toString();
                fa.expectAmount = et_expect_amount.getText().toString();
                // The plate is the prefix label followed by the typed part, trimmed and
                // upper-cased. For example, prefix 京 and input " ab1234 " give 京AB1234.
                fa.plateNumber = tv_car_licence_locality.getText().toString() + et_car_licence_number.getText().toString().trim().toUpperCase();
                fa.carName = carName;
                // The flag from EmulatorCheck is sent as part of the application.
                fa.isEm = EmulatorCheck.isQEmuEnvDetected(this);
                fa.longitude = XCApplication.longitude;
                fa.latitude = XCApplication.latitude;
                fa.reasons = tv_borrow_reason.getText().toString().trim();
                fa.qrcode = storeId;
                if (TextUtils.isEmpty(fa.expectAmount)) {
                    MyToast.showToast(FastApplyActivity.this, "请填写[借款金额]");
                    break;
                }
                if (TextUtils.isEmpty(fa.expectMonth)) {
                    MyToast.showToast(FastApplyActivity.this, "请填写[借款周期]");
                    break;
                }
                // This checks the untrimmed input, so leading or trailing spaces count towards the
                // six characters.
                if (et_car_licence_number.getText().toString().length() < 6) {
                    MyToast.showToast(FastApplyActivity.this, "请填写正确的[车牌号]");
                    break;
                }
                if (TextUtils.isEmpty(fa.reasons)) {
                    MyToast.showToast(FastApplyActivity.this, "请选择[借款原因]");
                    break;
                }
                // Submission stops here unless storeId has been set, either by the store list or
                // by a scan whose text contains "desc=".
                if (TextUtils.isEmpty(fa.qrcode)) {
                    MyToast.showToast(FastApplyActivity.this, "请填写[业务员手机号]");
                    break;
                }
                // fa is serialised with Gson, AES-encrypted through RRCrypto, and sent as the
                // single "json" body field, the same way getStoreList packs its LocationDto.
                Gson gson = new Gson();
                String json = gson.toJson(fa);
                RequestParams params = new RequestParams(UrlConstant.FAST_APPLY);
                params.addBodyParameter("json", RRCrypto.encryptAES(json, "REPLACE_WITH_KEY"));
                // The reply is parsed as BaseDto<String>. On success, onPostSuccess handles it
                // under REQUEST_BORROW_ADD.
                onRequest(REQUEST_BORROW_ADD, HttpMethod.POST, params,
                        new TypeToken<BaseDto<String>>() {
                        }.getType());

                break;
            case R.id.tv_car_ser_lable:// 选择车系
                Intent intent2 = new Intent(this, CarListActivity.class);
                // The "fromApply" extra goes to CarListActivity, and its result comes back under
                // CARLIST_REQUEST_CODE.
                intent2.putExtra("fromApply", "fromApply");
                startActivityForResult(intent2, CARLIST_REQUEST_CODE);
                break;
            case R.id.tv_car_licence_locality:
                keyboard_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_borrow_reason:// 借款原因
                mWheelSimplePopupwindow.showAtLocation(mRoot, Gravity.BOTTOM,
                        0, 0);
                Utils.closeBoard(this);
                break;
            case R.id.tv_salesman_phone:
                Intent intent_sacn = new Intent(this, CaptureActivity.class);
                // The scanner's result returns under SCAN, and onActivityResult reads its "code"
                // extra.
                startActivityForResult(intent_sacn, SCAN);
                break;
            case R.id.rl_plate_name:// 选择门店
                Intent intent = new Intent(this, StoreListActivity.class);
                // Request code 0 matches the store branch in onActivityResult, which reads storeId
                // and the four label extras.
                startActivityForResult(intent, 0);
                break;

            // Every prefix button falls through to the same handler. It copies the button's own
            // label into tv_car_licence_locality, which then becomes the plate prefix used by
            // btn_next, and closes the panel.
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
                tv_car_licence_locality.setText(((Button) v).getText());
                keyboard_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 门店列表
     */
    private void getStoreList() {
        // The location comes from the XCApplication globals, and the LocationDto is serialised and
        // encrypted into a "json" body field, as in the btn_next request.
        LocationDto ld = new LocationDto();
        ld.latitude = XCApplication.latitude;
        ld.longitude = XCApplication.longitude;
        ld.city = XCApplication.city;
        Gson gson = new Gson();
        String json = gson.toJson(ld);
        RequestParams params = new RequestParams(UrlConstant.STORE_LIST);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "REPLACE_WITH_KEY"));
    }

    /**
     * 借款原因事件
     */
    private WheelPopupListener wheelCompanyTypePopupListener = new WheelPopupListener() {

        // Maps the wheel index to a reason string. For example, index 1 sets 个人资金周转, which
        // btn_next sends trimmed as fa.reasons. The string-based and second-column callbacks do
        // nothing.
        @Override
        public void getFirstString(int i) {
            tv_borrow_reason.setText(borrow_reason_arr[i]);
        }

        @Override
        public void getFirstString(String first) {
        }

        @Override
        public void getSecondString(String second) {
        }

        @Override
        public void getSecondString(int i) {

        }
    };

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_BORROW_ADD:
                MyToast.showMyToast(FastApplyActivity.this, true, "申请成功");
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                XCApplication.borrowDto = (BorrowDto) obj;
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the store list's result (request code 0) sets storeId and the store labels.
        if (requestCode == 0 && data != null) {// 门店
            storeId = data.getStringExtra("storeId");
            tv_plate_name.setText(data.getStringExtra("tv_plate_name"));
            tv_plate_address.setText(data.getStringExtra("tv_plate_address"));
            tv_plate_tel.setText(data.getStringExtra("tv_plate_tel"));
            tv_plate_time.setText(data.getStringExtra("tv_plate_time"));
        }
        if (requestCode == CARLIST_REQUEST_CODE && data != null) {
            // name and carName both take the "name" extra, so the car list's choice replaces the
            // carName passed in by the launching intent.
            name = data.getStringExtra("name");
            modelId = data.getStringExtra("modelId");
            year = data.getStringExtra("year");
            carName = data.getStringExtra("name");
            tv_car_ser_lable.setText(name);
        }
        // A valid scan sets storeId to the full scanned text, not only the part after "desc=".
        if (requestCode == SCAN && data != null) {
            // An empty or missing code leaves storeId and the label unchanged, with no toast.
            if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                // the salesman's QR code carries the text to show after "desc="
                if (Utils.isHttpUrl(data.getStringExtra("code")) && data.getStringExtra("code").split("desc=").length > 1) {
                    storeId = data.getStringExtra("code");
                    tv_salesman_phone.setText(data.getStringExtra("code").split("desc=")[1]);
                } else {
                    MyToast.showMyToast(this, false, "请扫描正确的业务员二维码");
                }
            }
        }
    }

    /**
     * Fetches the borrow record after a successful application. The reply is parsed as
     * BaseDto<BorrowDto> and handled in onPostSuccess under REQUEST_BORROW_GET.
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params,
                new TypeToken<BaseDto<BorrowDto>>() {
                }.getType());
    }
}
