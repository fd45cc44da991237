/*
 * Collects a loan application and submits it. The user picks a one-character plate prefix from a
 * grid of buttons, types the rest of the plate, an amount, a term and a reason, and supplies a
 * scanned code that arrives through the launching intent. When the next button is pressed, onClick
 * checks the fields in a fixed order, serialises a FastApply with Gson, passes the JSON through
 * CryptoUtils.encrypt and submits it. After a successful submit, checkLoanStatus and
 * loadLoanDetail store a BorrowDto in MyApplication.borrowDto, open MainActivity, finish this
 * screen and push the loan state to CarFinanceFragment.statusSubscriber. The car choice comes back
 * through onActivityResult.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c_2;
import b.i;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.fragment.CarFinanceFragment;
import com.evdeno.tyhj.reqDto.FastApply;
import com.evdeno.tyhj.resDto.BorrowDto;
import com.evdeno.tyhj.utils.DeviceUtils;
import com.evdeno.tyhj.utils.WebUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.OptionPickerDialog;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.google.gson.Gson;

import java.util.List;

/**
 * 抵押贷款
 */
public class MortagageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used both when starting CarListActivity and when matching its result in onActivityResult, so
     * the two uses must stay equal.
     */
    private final int REQUEST_CODE_CAR = 101;
    /**
     * Sent as the "tab" extra to MainActivity on both navigation paths, from checkLoanStatus and
     * from loadLoanDetail.
     */
    private final String TAB_LOAN = "2";
    /**
     * Buttons of the plate-prefix grid inside layout_provance. They are looked up in initView
     * instead of bound, and every one of them sends its text to tv_provance through onClick.
     */
    private Button provinceHei, provinceWan, provinceE, provinceXiang, provinceGan, provinceMin, provinceShan, provinceGan2, provinceNing, provinceMeng, provinceJin2, provinceGui,
            provinceYun, provinceGui2, provinceJing, provinceQiong, provinceQing, provinceXin, provinceZang, provinceYue, provinceLu, provinceJin, provinceJi, provinceLiao,provinceSu;
    private Button provinceJi2, provinceChuan, provinceYu, provinceYu2, provinceHu, provinceZhe;
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.tv_provance)
    TextView tv_provance;
    @BindView(R.id.et_car_licence_number)
    EditText et_car_licence_number;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    /**
     * Checked first in the next-button validation, before any field content is looked at.
     */
    @BindView(R.id.cb_is_know)
    CheckBox cb_protocol;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Grid of prefix buttons. Tapping tv_provance toggles it, and a tap on the root view or
     * choosing a prefix hides it.
     */
    @BindView(R.id.layout_provance)
    LinearLayout layout_provance;
    /**
     * Shows the chosen car name. FastApply.carName is taken from this text, not from the carName
     * field.
     */
    @BindView(R.id.tv_car_ser_lable)
    TextView tv_car_ser_lable;
    @BindView(R.id.et_expect_amount)
    EditText et_expect_amount;//期望贷款金额
    @BindView(R.id.et_expect_month)
    EditText et_expect_month;//期望贷款月
    @BindView(R.id.tv_borrow_reason)
    TextView tv_borrow_reason;

    /**
     * Options for the reason picker. The chosen string is written to tv_borrow_reason and later
     * sent as FastApply.reasons.
     */
    public String[] borrowReasons = new String[] {"公司经营周转","个人资金周转","个人消费","创业投资","其他"};


    /**
     * Set from the CarListActivity result; carName and carNameFromResult are both read from the
     * same "name" extra.
     */
    private String carName,modelId,carYear,carNameFromResult;//车型名称、车型id、年款
    /**
     * Read from the launching intent in initData.
     */
    private String storeId;//网点ID
    private OptionPickerDialog borrowReasonDialog;

    /**
     * Runs after a successful submit to decide where to go next. It requests the borrow list while
     * the progress dialog is shown. A null or empty list hands over to loadLoanDetail; otherwise
     * the first entry becomes the shared loan state.
     */
    private void checkLoanStatus(){
        ApiClient.getInstance().getBorrowList()
                .b(b.g.a_2.a())//在子线程完成
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())//在主线程
                .a(b.a.b.a_2.a())//在主线程
                .b(new ApiSubscriber<List<BorrowDto>>(this) {
            @Override
            public void onFailure(Throwable error) {
                // Dismisses only while the dialog is still showing and the activity is not
                // finishing, so a late response does not touch the dialog of a closing screen.
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(List<BorrowDto> borrowDtos) {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                // For example, an empty list means no loan record was found, so the detail
                // endpoint is asked instead.
                if(null == borrowDtos||borrowDtos.size() == 0){
                    loadLoanDetail();
                }else{
                    // Only index 0 is used: with three loans returned, the first one alone is
                    // stored and the rest are ignored.
                    MyApplication.borrowDto = borrowDtos.get(0);
                    Intent intent = new Intent();
                    intent.setClass(MortagageActivity.this, MainActivity.class);
                    intent.putExtra("tab", TAB_LOAN);
                    startActivity(intent);
                    // The screen finishes before the state is emitted, and the emitter reads
                    // MyApplication.borrowDto, not anything held by this activity.
                    finish();
                    // Emits borrowState, or the literal "noloan" when borrowDto is null, to the
                    // shared CarFinanceFragment.statusSubscriber.
                    c_2.a(new c_2.a_2<String>() {
                        @Override
                        public void call(i<? super String> subscriber) {
                            if (MyApplication.borrowDto != null) {
                                subscriber.onNext(MyApplication.borrowDto.borrowState);
                            } else {
                                subscriber.onNext("noloan");
                            }
                        }
                    }).a(b.a.b.a_2.a())
                            .b(CarFinanceFragment.statusSubscriber);
                }
            }
        });
    }

    /**
     * Fallback used by checkLoanStatus when the borrow list is empty. It uses the same dialog
     * handling and navigation, but stores whatever detail comes back, even null.
     */
    private void loadLoanDetail() {
        ApiClient.getInstance().getBorrowDetail()
                .b(b.g.a_2.a())//在子线程完成
                .a(new b.c.a_2() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(b.a.b.a_2.a())//在主线程
                .a(b.a.b.a_2.a())//在主线程
                .b(new ApiSubscriber<BorrowDto>(this) {
                    @Override
                    public void onSuccess(BorrowDto borrowDto) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // If the response is null, MyApplication.borrowDto becomes null and the
                        // emitter below sends "noloan".
                        MyApplication.borrowDto = borrowDto;
                        Intent intent = new Intent();
                        intent.setClass(MortagageActivity.this, MainActivity.class);
                        intent.putExtra("tab", TAB_LOAN);
                        startActivity(intent);
                        finish();
                        // Same emission as in checkLoanStatus: the current borrowState, or
                        // "noloan" when no BorrowDto is stored.
                        c_2.a(new c_2.a_2<String>() {
                            @Override
                            public void call(i<? super String> subscriber) {
                                if (MyApplication.borrowDto != null) {
                                    subscriber.onNext(MyApplication.borrowDto.borrowState);
                                } else {
                                    subscriber.onNext("noloan");
                                }
                            }
                        }).a(b.a.b.a_2.a())
                                .b(CarFinanceFragment.statusSubscriber);
                    }
                    @Override
                    public void onFailure(Throwable error) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mortagage;
    }

    @Override
    protected void initView() {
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

        provinceJing.setOnClickListener(this);
        provinceHu.setOnClickListener(this);
        provinceZhe.setOnClickListener(this);
        provinceSu.setOnClickListener(this);
        provinceYue.setOnClickListener(this);
        provinceLu.setOnClickListener(this);
        provinceJin.setOnClickListener(this);
        provinceJi.setOnClickListener(this);
        provinceYu.setOnClickListener(this);
        provinceChuan.setOnClickListener(this);
        provinceYu2.setOnClickListener(this);
        provinceLiao.setOnClickListener(this);
        provinceJi2.setOnClickListener(this);
        provinceHei.setOnClickListener(this);
        provinceWan.setOnClickListener(this);
        provinceE.setOnClickListener(this);
        provinceXiang.setOnClickListener(this);
        provinceGan.setOnClickListener(this);
        provinceMin.setOnClickListener(this);
        provinceShan.setOnClickListener(this);
        provinceGan2.setOnClickListener(this);
        provinceNing.setOnClickListener(this);
        provinceMeng.setOnClickListener(this);
        provinceJin2.setOnClickListener(this);
        provinceGui.setOnClickListener(this);
        provinceYun.setOnClickListener(this);
        provinceGui2.setOnClickListener(this);
        provinceJing.setOnClickListener(this);
        provinceQiong.setOnClickListener(this);
        provinceQing.setOnClickListener(this);
        provinceXin.setOnClickListener(this);
        provinceZang.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title.setText("抵押贷款");
        // Needs MyApplication.carInfo and its plateNumber to be non-null. A 7-character plate
        // gives its first character to tv_provance and the remaining 6 to et_car_licence_number.
        if(getIntent().getBooleanExtra("isHaveCar",false)){
            tv_car_ser_lable.setText(MyApplication.carInfo.name);
            tv_provance.setText(MyApplication.carInfo.plateNumber.substring(0,1));
            et_car_licence_number.setText(MyApplication.carInfo.plateNumber.substring(1,MyApplication.carInfo.plateNumber.length()));
            tv_car_ser_lable.setTextColor(getResources().getColor(R.color.title_text));
        }
        scanResult = getIntent().getStringExtra("scanResult");
        storeId = getIntent().getStringExtra("storeId");
        // With the -1 limit, split keeps trailing empty pieces, and codes[1] is the text between
        // the first "desc=" and the next one. For example, "abc desc=XYZ" shows "XYZ" in et_code.
        if(!TextUtils.isEmpty(scanResult) && scanResult.contains("desc=")){
            String[] codes = scanResult.split("desc=", -1);
            et_code.setText(codes[1]);
        }else{
            et_code.setText(scanResult);
        }
        et_code.setTextColor(getResources().getColor(R.color.title_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAR) {
            if(data!=null){
                carName = data.getStringExtra("name");
                modelId = data.getStringExtra("modelId");
                carYear = data.getStringExtra("year");
                carNameFromResult = data.getStringExtra("name");
                tv_car_ser_lable.setText(carName);
                tv_car_ser_lable.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }

    /**
     * Raw scanned text from the intent. It is sent unchanged as FastApply.qrcode, even when
     * et_code shows only the part after "desc=".
     */
    private String scanResult;

    @Override
    @OnClick({2131624245, 2131624125, 2131624336, 2131624140, 2131624198, 2131624128, 2131624075, 2131624142,
            2131624144})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next://下一步
                // The request object is filled from the current field text before validation, so a
                // failed check simply discards it.
                FastApply fastApply = new FastApply();
                fastApply.expectMonth = et_expect_month.getText().toString();
                fastApply.expectAmount = et_expect_amount.getText().toString();
                // The prefix text is joined to the trimmed, upper-cased rest. For example, prefix
                // "X" with typed " ab1234 " gives "XAB1234".
                fastApply.plateNumber =  tv_provance.getText().toString() + et_car_licence_number.getText().toString().trim().toUpperCase();
                fastApply.carName = tv_car_ser_lable.getText().toString().trim();
                fastApply.isEm = DeviceUtils.isEmulator(this);
                fastApply.longitude = MyApplication.longitude;
                fastApply.latitude = MyApplication.latitude;
                fastApply.reasons = tv_borrow_reason.getText().toString().trim();
                fastApply.qrcode = scanResult;

                // The checks run in this order: agreement, amount, term, plate length, reason,
                // scanned code. The first one that fails shows a toast and returns before any
                // request is made.
                if(!cb_protocol.isChecked()){
                    ToastUtils2.showToast(this,"请先阅读并勾选借款协议");
                    return;
                }
                if(TextUtils.isEmpty(fastApply.expectAmount)){
                    ToastUtils2.showToast(this,"请填写[借款金额]");
                    return;
                }
                if(TextUtils.isEmpty(fastApply.expectMonth)){
                    ToastUtils2.showToast(this,"请填写[借款周期]");
                    return;
                }
                // The length is counted on the raw text before trimming. For example, "12345" (5
                // characters) fails, while any 6 characters pass.
                if(et_car_licence_number.getText().toString().length()<6){
                    ToastUtils2.showToast(this,"请填写正确的[车牌号]");
                    return;
                }
                if(TextUtils.isEmpty(fastApply.reasons)){
                    ToastUtils2.showToast(this,"请选择[借款原因]");
                    return;
                }
                if(TextUtils.isEmpty(fastApply.qrcode)){
                    ToastUtils2.showToast(this,"请扫描二维码");
                    return;
                }
                // The FastApply is turned into JSON, passed with a fixed key string to
                // CryptoUtils.encrypt, and the returned string is the only thing given to
                // submitFastApply.
                Gson gson = new Gson();
                String body = gson.toJson(fastApply);
                final String json = CryptoUtils.encrypt(body, "<ENCRYPTION_KEY>");
                ApiClient.getInstance().submitFastApply(json).b(b.g.a_2.a())//在子线程完成
                        .a(new b.c.a_2() {
                            @Override
                            public void call() {
                                progressDialog.show();
                            }
                        }).b(b.a.b.a_2.a())//在主线程
                        .a(b.a.b.a_2.a())//在主线程
                        .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void onFailure(Throwable error) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // After the success toast, checkLoanStatus decides which loan record to
                        // store and opens MainActivity.
                        ToastUtils.show(MortagageActivity.this, true, "申请成功");
                        checkLoanStatus();
                    }
                });
                break;
            case R.id.tv_car_ser_lable:
                // Started for a result so onActivityResult can fill in the car name, model id and
                // year.
                Intent intent1 = new Intent(MortagageActivity.this, CarListActivity.class);
                startActivityForResult(intent1,REQUEST_CODE_CAR);
                break;
            // A tap on the root view only closes the prefix grid when it is open; otherwise it
            // does nothing.
            case R.id.root:
                if (layout_provance.getVisibility() == View.VISIBLE) {
                    layout_provance.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_protocol://借款协议
                // The agreement page address is built from ApiClient.baseUrl, so it follows
                // whatever server the client points at.
                WebUtils.openUrl(this, ApiClient.baseUrl + "/client/agreement/borrow", "安途借款协议");
                break;
            case R.id.tv_provance:
                if (layout_provance.getVisibility() == View.VISIBLE) {
                    layout_provance.setVisibility(View.GONE);
                } else {
                    layout_provance.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.tv_borrow_reason:
                // Hides the keyboard first so it does not cover the picker. A new dialog is built
                // on each tap, replacing the previous reference.
                DeviceUtils2.hideKeyboard(this);
                borrowReasonDialog = new OptionPickerDialog(this).setItems(borrowReasons).setTitle("借款原因").setOnSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onSelect(String selected) {
                        tv_borrow_reason.setText(selected);
                    }
                }).show();
                break;
            // Every grid button shares this branch: its visible text becomes the prefix in
            // tv_provance and the grid is hidden. A new prefix button needs its id added here.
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
                Button btn = (Button) view;
                String btnText = btn.getText().toString();
                tv_provance.setText(btnText);
                layout_provance.setVisibility(View.GONE);
                break;
        }
    }
}
