/*
 * Collects a new-car installment application, sends it encrypted to the server, then reloads the
 * user's borrow record before closing. Taps are routed through onClick. The car model and the
 * store come back from two child activities through onActivityResult. Colors and purpose are
 * picked from wheel popups whose listeners write into the form's TextViews. apply() reads those
 * views and fields, and onPostSuccess chains a second request once the first one succeeds.
 */
package xin.vico.car.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import xin.vico.car.dto.request.NewCarApply;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.EmulatorCheck;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

public class NewCarApplayActivity extends BaseActivity {
    /**
     * pop_color_out and pop_color_in both list out_side_color, and pop_use lists car_use; each
     * popup's listener indexes the matching array.
     */
    private WheelSimplePopupwindow pop_color_out, pop_color_in, pop_use;
    private RelativeLayout root;
    /**
     * REQUEST_BORROW_ADD and REQUEST_BORROW_GET tag network calls and come back in onPostSuccess,
     * while CARLIST_REQUEST_CODE and SCAN tag activity results; the four values differ, so each
     * callback can tell them apart.
     */
    private final int REQUEST_BORROW_ADD = 1;
    private final int CARLIST_REQUEST_CODE = 3;
    private final int REQUEST_BORROW_GET = 2;
    private final int SCAN = 4;
    private TextView tv_title, tv_right, tv_car_ser_lable, tv_usefor, tv_store;
    private TextView tv_car_color_outside, tv_car_color_inside;
    private Button btn_apply;
    private EditText ed_apply_month, ed_apply_amount;// 申请期限和申请金额
    /**
     * Filled from the car list result in onActivityResult; name doubles as the "model chosen" flag
     * checked first in apply().
     */
    private String name, modelId, year, carName, brandId, brandName, seriesId, seriesName, modelName, storeId;
    /**
     * Holds 14 entries, so a wheel index from 0 to 13 maps to a color.
     */
    public String[] out_side_color = new String[]{"黑色", "白色", "银色", "灰色", "黄色", "红色", "橙色", "绿色", "蓝色", "棕色", "蓝绿色", "浅褐色",
            "土豪金", "其他"};

    public String[] car_use = new String[]{"代步", "假日出行", "商务", "载客运营", "其他"};

    @Override
    public void onClick(View v) {
        // The car model and store buttons open child activities for a result, the three selector
        // views open bottom popups anchored to root, and the apply button submits.
        switch (v.getId()) {
            case R.id.tv_car_ser_lable:
                Intent intent = new Intent(this, CarListActivity.class);
                intent.putExtra("fromApply", "fromApply");
                startActivityForResult(intent, CARLIST_REQUEST_CODE);
                break;
            case R.id.tv_car_color_outside:
                pop_color_out.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_car_color_inside:
                pop_color_in.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_usefor:
                pop_use.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_store:
                Intent intent_sacn = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent_sacn, SCAN);
                break;
            case R.id.btn_applay:
                apply();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so a tap
     * shows only one message; every field must be non-empty before parsing.
     */
    private void apply() {
        if (TextUtils.isEmpty(name)) {
            MyToast.showMyToast(this, false, "请选择汽车型号");
            return;
        }
        if (TextUtils.isEmpty(tv_car_color_outside.getText().toString().trim())) {
            MyToast.showMyToast(this, false, "请选择外观颜色");
            return;
        }
        if (TextUtils.isEmpty(tv_car_color_inside.getText().toString().trim())) {
            MyToast.showMyToast(this, false, "请选择内饰颜色");
            return;
        }
        if (TextUtils.isEmpty(ed_apply_amount.getText().toString().trim())) {
            MyToast.showMyToast(this, false, "请请输入申请金额");
            return;
        }
        if (TextUtils.isEmpty(ed_apply_month.getText().toString().trim())) {
            MyToast.showMyToast(this, false, "请输入申请期限");
            return;
        }
        if (TextUtils.isEmpty(tv_usefor.getText().toString().trim())) {
            MyToast.showMyToast(this, false, "请选择购车用途");
            return;
        }
        if (TextUtils.isEmpty(storeId)) {
            MyToast.showMyToast(this, false, "请扫描二维码绑定门店");
            return;
        }
        // Integer.valueOf throws NumberFormatException for text that is not a whole number within
        // int range; the checks above only reject empty input, so it is caught here.
        int expectMonth, carPrice;
        try {
            carPrice = Integer.valueOf(ed_apply_amount.getText().toString().trim());
            expectMonth = Integer.valueOf(ed_apply_month.getText().toString().trim());
        } catch (NumberFormatException e) {
            MyToast.showMyToast(this, false, "请输入正确的申请金额和申请期限");
            return;
        }
        // Text fields are re-read and trimmed here, so the request carries what the views show at
        // submit time rather than copies kept elsewhere.
        NewCarApply newCarApply = new NewCarApply();
        newCarApply.qrcode = storeId;
        newCarApply.expectMonth = expectMonth;
        // The result of the emulator check travels with the application as isEm.
        newCarApply.isEm = EmulatorCheck.isQEmuEnvDetected(this);
        newCarApply.reason = tv_usefor.getText().toString().trim();
        newCarApply.brandId = brandId;
        newCarApply.brandName = brandName;
        newCarApply.seriesId = seriesId;
        newCarApply.seriesName = seriesName;
        newCarApply.modelId = modelId;
        newCarApply.modelName = modelName;
        newCarApply.innerColor = tv_car_color_inside.getText().toString().trim();
        newCarApply.outerColor = tv_car_color_outside.getText().toString().trim();
        newCarApply.carPrice = carPrice;
        newCarApply.carName = name;
        Gson gson = new Gson();
        String json = gson.toJson(newCarApply);
        RequestParams params = new RequestParams(UrlConstant.FAST_APPLY_NEW);
        // The Gson JSON is encrypted with RRCrypto.encryptAES and sent as the single "json" body
        // parameter.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY"));
        // The BaseDto<String> type makes dataDto a String in onPostSuccess, which is why that
        // method casts it for the toast.
        onRequest(REQUEST_BORROW_ADD, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_new_car_apply;
    }

    @Override
    protected void initView() {
        // initListener and initData use these fields, so they depend on this method having
        // assigned the views first; otherwise they would call methods on null.
        root = (RelativeLayout) findViewById(R.id.root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_car_ser_lable = (TextView) findViewById(R.id.tv_car_ser_lable);
        tv_car_color_outside = (TextView) findViewById(R.id.tv_car_color_outside);
        tv_car_color_inside = (TextView) findViewById(R.id.tv_car_color_inside);
        tv_usefor = (TextView) findViewById(R.id.tv_usefor);
        tv_store = (TextView) findViewById(R.id.tv_store);
        ed_apply_month = (EditText) findViewById(R.id.ed_apply_month);
        // The amount field is looked up by the id tv_expect_amount, not an ed_ id.
        ed_apply_amount = (EditText) findViewById(R.id.tv_expect_amount);
        btn_apply = (Button) findViewById(R.id.btn_applay);
    }

    @Override
    protected void initListener() {
        tv_car_ser_lable.setOnClickListener(this);
        tv_car_color_outside.setOnClickListener(this);
        tv_car_color_inside.setOnClickListener(this);
        tv_usefor.setOnClickListener(this);
        tv_store.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("新车分期申请");
        tv_right.setVisibility(View.GONE);

        // The popups need the listener fields, which are initialized with the object before this
        // runs; creating them here lets onClick show them without null checks.
        pop_color_out = new WheelSimplePopupwindow(this, wheelColorOutPopupListener, 0, 0, out_side_color);
        pop_color_out.setFocusable(true);
        pop_color_in = new WheelSimplePopupwindow(this, wheelColorInPopupListener, 0, 0, out_side_color);
        pop_color_in.setFocusable(true);
        pop_use = new WheelSimplePopupwindow(this, wheelUseTypePopupListener, 0, 0, car_use);
        pop_use.setFocusable(true);

    }

    /**
     * Only getFirstString(int) acts: the wheel's selected index, for example 2, puts
     * out_side_color[2] ("银色") into the exterior color view.
     */
    private WheelPopupListener wheelColorOutPopupListener = new WheelPopupListener() {
        @Override
        public void getSecondString(int second) {
        }

        @Override
        public void getSecondString(String second) {
        }

        @Override
        public void getFirstString(int first) {
            tv_car_color_outside.setText(out_side_color[first]);
        }

        @Override
        public void getFirstString(String first) {
        }
    };
    /**
     * Uses out_side_color as well, so interior colors share the exterior list and indexes.
     */
    private WheelPopupListener wheelColorInPopupListener = new WheelPopupListener() {
        @Override
        public void getSecondString(int second) {
        }

        @Override
        public void getSecondString(String second) {
        }

        @Override
        public void getFirstString(int first) {
            tv_car_color_inside.setText(out_side_color[first]);
        }

        @Override
        public void getFirstString(String first) {
        }
    };
    /**
     * Index into car_use, which has 5 entries, so valid indexes are 0 to 4.
     */
    private WheelPopupListener wheelUseTypePopupListener = new WheelPopupListener() {
        @Override
        public void getSecondString(int second) {
        }

        @Override
        public void getSecondString(String second) {
        }

        @Override
        public void getFirstString(int first) {
            tv_usefor.setText(car_use[first]);
        }

        @Override
        public void getFirstString(String first) {
        }
    };

    @Override
    protected void onPostSuccess(int resultForCode, String url, Object dataDto) {
        super.onPostSuccess(resultForCode, url, dataDto);
        // A successful submit leads to a borrow fetch, and a successful fetch ends the activity,
        // so the screen closes only after both calls succeed.
        switch (resultForCode) {
            case REQUEST_BORROW_ADD:
                MyToast.showMyToast(this, true, (String) dataDto);
                // Reloads the borrow record so the stored copy reflects the new application.
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                // The fetched BorrowDto is kept in the shared XCApplication field for other
                // screens before this one finishes.
                XCApplication.borrowDto = (BorrowDto) dataDto;
                finish();
                break;
            default:
                break;
        }
    }

    private void requestGetBorrow() {
        RequestParams requestParams = new RequestParams(UrlConstant.BORROW_GET);
        // Uses GET with no extra parameters, and its reply is parsed as BaseDto<BorrowDto>.
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, requestParams, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned Intent overwrites all the car fields, and name
        // and carName both take the "name" extra.
        if (requestCode == CARLIST_REQUEST_CODE && data != null) {
            name = data.getStringExtra("name");
            modelId = data.getStringExtra("modelId");
            year = data.getStringExtra("year");
            carName = data.getStringExtra("name");
            brandName = data.getStringExtra("brandName");
            seriesId = data.getStringExtra("seriesId");
            seriesName = data.getStringExtra("seriesName");
            modelName = data.getStringExtra("modelName");
            brandId = data.getStringExtra("brandId");
            tv_car_ser_lable.setText(name);
        }
        if (requestCode == SCAN && data != null) {
            // An empty scan result is ignored silently, leaving any earlier storeId in place.
            if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                if (Utils.isHttpUrl(data.getStringExtra("code"))) {
                    // The whole scanned text is kept as storeId and sent as qrcode; for a code
                    // ending in "desc=East", the split gives two parts and the label shows "East",
                    // while a code without "desc=" gives one part and the label shows the full
                    // code.
                    storeId = data.getStringExtra("code");
                    // 门店名称取自二维码链接中 desc= 之后的部分
                    String[] parts = data.getStringExtra("code").split("desc=");
                    tv_store.setText(parts.length > 1 ? parts[1] : storeId);
                } else {
                    // A non-URL scan only shows this toast and does not clear a storeId bound
                    // earlier.
                    MyToast.showMyToast(this, false, "请扫描正确的门店二维码");
                }
            }
        }
    }
}
