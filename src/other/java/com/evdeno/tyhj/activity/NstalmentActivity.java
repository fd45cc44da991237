/*
 * Collects a new-car instalment application. The user picks a car model in a separate list screen,
 * chooses colours and a purpose from pickers, enters an amount and a term, and must tick the
 * agreement box. The store QR text comes in through the launching intent and is shown in et_code,
 * but the raw scanned string is what gets submitted. submitApply checks the fields in a fixed
 * order, builds a NewCarApply, turns it into JSON with Gson and posts it. On success,
 * loadBorrowState fetches the borrow list and falls back to loadBorrowDetail, and the record found
 * is stored in MyApplication.borrowDto, MainActivity opens on tab "2", and its state is pushed to
 * CarFinanceFragment.statusSubscriber.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.http.ApiClient;
import com.evdeno.tyhj.http.ApiSubscriber;
import com.evdeno.tyhj.fragment.CarFinanceFragment;
import com.evdeno.tyhj.reqDto.NewCarApply;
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
 * 新车分期
 */
public class NstalmentActivity extends BaseActivity {
    @BindView(R.id.tv_car_ser_lable)
    TextView tv_car_ser_lable;
    @BindView(R.id.tv_car_color_outside)
    TextView tv_car_color_outside;
    @BindView(R.id.tv_car_color_inside)
    TextView tv_car_color_inside;
    @BindView(R.id.tv_usefor)
    TextView tv_usefor;
    @BindView(R.id.ed_apply_amount)
    EditText ed_apply_amount;
    @BindView(R.id.ed_apply_month)
    EditText ed_apply_month;
    @BindView(R.id.tv_qrcode)
    TextView tv_store;
    @BindView(R.id.btn_applay)
    Button btn_apply;
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.cb_is_know)
    CheckBox cb_protocol;
    @BindView(R.id.activity_nstalment)
    RelativeLayout root_view;
    /**
     * Request code passed to startActivityForResult for CarListActivity; onActivityResult reads
     * the model extras only when a result comes back with this code and a non-null Intent.
     */
    private final int requestCode = 101;
    /**
     * Set only from the model-list result; submitApply treats an empty value as "no model chosen",
     * making it the first validation gate.
     */
    private String carSeriesName;
    /**
     * The brand, series and model ids and names from here down to brandId are copied verbatim into
     * NewCarApply and stay null until a model is picked.
     */
    private String modelId;
    private String year;
    private String carDisplayName;
    private String brandName;
    private String seriesId;
    private String seriesName;
    private String modelName;
    private String brandId;
    /**
     * Raw text from the "scanResult" extra; it is submitted whole even when et_code shows only the
     * part after "desc=", and an empty value blocks submission.
     */
    private String qrCode;
    private String storeId;
    /**
     * Holds the most recent picker; each picker click replaces it with a new dialog.
     */
    private OptionPickerDialog pickerDialog;
    /**
     * Shared by the exterior and interior colour pickers; the chosen string is written into the
     * label and later sent unchanged.
     */
    public String[] colorOptions = {"黑色", "白色", "银色", "灰色", "黄色", "红色", "橙色", "绿色", "蓝色", "棕色", "蓝绿色", "浅褐色", "土豪金", "其他"};
    /**
     * Options for the purchase-purpose picker; the chosen entry becomes NewCarApply.reason.
     */
    public String[] usageOptions = {"代步", "假日出行", "商务", "载客运营", "其他"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nstalment;
    }

    @Override
    protected void initView() {
        title.setText("新车分期");
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        qrCode = getIntent().getStringExtra("scanResult");
        // Show only the part after "desc=" when the scanned code carries one
        if (!TextUtils.isEmpty(qrCode) && qrCode.contains("desc=")) {
            // With limit -1 the split keeps trailing empty strings, so index 1 exists whenever
            // "desc=" is present: "s?desc=Store 8" shows "Store 8", and "s?desc=" shows an empty
            // field. Text after a second "desc=" would land in index 2 and is not shown.
            String[] split = qrCode.split("desc=", -1);
            et_code.setText(split[1]);
        } else {
            // Covers both a code without "desc=" and a missing extra; a null qrCode leaves the
            // field empty.
            et_code.setText(qrCode);
        }
        et_code.setTextColor(getResources().getColor(R.color.title_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another request code, or a cancelled pick that returns no Intent, leaves
        // the previous selection in place.
        if (requestCode == this.requestCode && data != null) {
            // carSeriesName and carDisplayName both take the "name" extra; the label shows it, and
            // its presence is what submitApply checks first.
            carSeriesName = data.getStringExtra("name");
            modelId = data.getStringExtra("modelId");
            year = data.getStringExtra("year");
            carDisplayName = data.getStringExtra("name");
            brandName = data.getStringExtra("brandName");
            seriesId = data.getStringExtra("seriesId");
            seriesName = data.getStringExtra("seriesName");
            modelName = data.getStringExtra("modelName");
            brandId = data.getStringExtra("brandId");
            tv_car_ser_lable.setText(carSeriesName);
            tv_car_ser_lable.setTextColor(getResources().getColor(R.color.title_text));
        }
    }

    @OnClick({R.id.tv_car_ser_lable, R.id.tv_car_color_outside, R.id.tv_car_color_inside, R.id.tv_usefor, R.id.btn_applay, R.id.title_iv_back, R.id.iv_qrcode, R.id.tv_qrcode, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.tv_car_ser_lable:
                // The chosen model comes back through onActivityResult under requestCode.
                startActivityForResult(new Intent(this, CarListActivity.class), requestCode);
                break;
            case R.id.tv_car_color_outside:
                // The keyboard is hidden first so it does not stay open over the picker while an
                // amount or term field has focus.
                DeviceUtils2.hideSoftInput(this);
                // The selection only updates the label text; submitApply reads it back from the
                // view, so no separate field stores the colour.
                pickerDialog = new OptionPickerDialog(this)
                        .withOptions(colorOptions)
                        .withTitle("外观颜色")
                        .withListener(new OptionPickerDialog.OptionSelectListener() {
                            @Override
                            public void onSelect(String selectedOpt) {
                                tv_car_color_outside.setText(selectedOpt);
                            }
                        })
                        .showPicker();
                break;
            case R.id.tv_car_color_inside:
                DeviceUtils2.hideSoftInput(this);
                pickerDialog = new OptionPickerDialog(this)
                        .withOptions(colorOptions)
                        .withTitle("内饰颜色")
                        .withListener(new OptionPickerDialog.OptionSelectListener() {
                            @Override
                            public void onSelect(String selectedOpt) {
                                tv_car_color_inside.setText(selectedOpt);
                            }
                        })
                        .showPicker();
                break;
            case R.id.tv_usefor:
                DeviceUtils2.hideSoftInput(this);
                pickerDialog = new OptionPickerDialog(this)
                        .withOptions(usageOptions)
                        .withTitle("购车用途")
                        .withListener(new OptionPickerDialog.OptionSelectListener() {
                            @Override
                            public void onSelect(String selectedOpt) {
                                tv_usefor.setText(selectedOpt);
                            }
                        })
                        .showPicker();
                break;
            case R.id.btn_applay:
                submitApply();
                break;
            case R.id.tv_protocol:
                // Opens the agreement page under ApiClient.BASE_URL; viewing it does not tick
                // cb_protocol, which the user must still check.
                WebUtils.openWebPage(this, ApiClient.BASE_URL + "/client/agreement/borrow", "安途借款协议");
                break;
            default:
                break;
        }
    }

    /**
     * Checks inputs in a fixed order and shows a toast for the first failure only: model, exterior
     * colour, interior colour, amount, term, purpose, then the agreement box. Text is trimmed, so
     * whitespace-only input counts as empty. Only when all checks pass is the request built and
     * sent.
     */
    private void submitApply() {
        if (TextUtils.isEmpty(carSeriesName)) {
            ToastUtils.show(this, false, "请选择汽车型号");
        } else if (TextUtils.isEmpty(tv_car_color_outside.getText().toString().trim())) {
            ToastUtils.show(this, false, "请选择外观颜色");
        } else if (TextUtils.isEmpty(tv_car_color_inside.getText().toString().trim())) {
            ToastUtils.show(this, false, "请选择内饰颜色");
        } else if (TextUtils.isEmpty(ed_apply_amount.getText().toString().trim())) {
            ToastUtils.show(this, false, "请请输入申请金额");
        } else if (TextUtils.isEmpty(ed_apply_month.getText().toString().trim())) {
            ToastUtils.show(this, false, "请输入申请期限");
        } else if (TextUtils.isEmpty(tv_usefor.getText().toString().trim())) {
            ToastUtils.show(this, false, "请选择购车用途");
        } else if (!cb_protocol.isChecked()) {
            ToastUtils2.show(this, "请先阅读并勾选借款协议");
        } else {
            NewCarApply newCarApply = new NewCarApply();
            // The term is parsed before the amount, so when both are invalid the term error is the
            // one shown. Integer.valueOf rejects decimals and out-of-range values: "12.5" or
            // "99999999999" both reach the catch and stop submission with a toast.
            try {
                newCarApply.expectMonth = Integer.valueOf(ed_apply_month.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.show(this, false, "请输入正确的申请期限");
                return;
            }
            // The emulator flag and the coordinates last stored on MyApplication are sent along
            // with the form.
            newCarApply.isEm = DeviceUtils.isEmulator(this);
            newCarApply.longitude = MyApplication.longitude;
            newCarApply.latitude = MyApplication.latitude;
            newCarApply.reason = tv_usefor.getText().toString().trim();
            newCarApply.brandId = brandId;
            newCarApply.brandName = brandName;
            newCarApply.seriesId = seriesId;
            newCarApply.seriesName = seriesName;
            newCarApply.modelId = modelId;
            newCarApply.modelName = modelName;
            newCarApply.innerColor = tv_car_color_inside.getText().toString().trim();
            newCarApply.outerColor = tv_car_color_outside.getText().toString().trim();
            // carPrice takes the amount as a whole number: "150000" becomes 150000, while
            // "150,000" fails parsing and stops submission.
            try {
                newCarApply.carPrice = Integer.valueOf(ed_apply_amount.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.show(this, false, "请输入正确的申请金额");
                return;
            }
            // carName is read back from the label, which holds the same text as carSeriesName once
            // a model has been picked.
            newCarApply.carName = tv_car_ser_lable.getText().toString().trim();
            newCarApply.qrcode = qrCode;
            // The QR check runs after all field checks and parsing, so a form with no scan passes
            // everything else and is stopped only here.
            if (TextUtils.isEmpty(newCarApply.qrcode)) {
                ToastUtils.show(this, false, "请扫描正确的二维码");
            } else {
                Gson gson = new Gson();
                String req = gson.toJson(newCarApply);
                // The request body is sent encrypted
                ApiClient.getInstance().applyNewCar(com.evdeno.tyhj.crypto.CryptoUtils.encrypt(req, "REPLACE_WITH_KEY")).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        // The dismissal is guarded so that a dialog already closed, or an activity
                        // that is finishing, is left alone; the same guard appears in each
                        // callback below.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.show(NstalmentActivity.this, true, "申请成功");
                        // After a successful apply, the current borrow record is looked up before
                        // this screen is left.
                        loadBorrowState();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure only dismisses the dialog; the form keeps its values so it can
                        // be sent again.
                        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the borrow list and takes its first entry as the current record; if the list is null
     * or empty, loadBorrowDetail is asked for a single record instead.
     */
    private void loadBorrowState() {
        ApiClient.getInstance().getBorrowList().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                progressDialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<List<BorrowDto>>(this) {
            @Override
            public void onFailure(Throwable throwable) {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(List<BorrowDto> result) {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                if (result != null && result.size() != 0) {
                    // Only index 0 is used; any later entries are ignored.
                    MyApplication.borrowDto = result.get(0);
                    Intent intent = new Intent();
                    intent.setClass(NstalmentActivity.this, MainActivity.class);
                    intent.putExtra("tab", "2");
                    startActivity(intent);
                    // This screen finishes once MainActivity is started, so going back does not
                    // return to the submitted form.
                    NstalmentActivity.this.finish();
                    // Observable.create runs this block at subscription and emits the record's
                    // borrowState, or "noloan" when the stored DTO is null (a null first list
                    // element); observeOn passes that single value to the fragment's subscriber on
                    // the main thread.
                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            if (MyApplication.borrowDto != null) {
                                subscriber.onNext(MyApplication.borrowDto.borrowState);
                            } else {
                                subscriber.onNext("noloan");
                            }
                        }
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CarFinanceFragment.statusSubscriber);
                } else {
                    // An empty list means no record to read here, so the single-record endpoint is
                    // tried.
                    loadBorrowDetail();
                }
            }
        });

    }

    /**
     * Runs only when the list call returned nothing. Whatever this call returns, including null,
     * replaces MyApplication.borrowDto before MainActivity opens on tab "2".
     */
    private void loadBorrowDetail() {
        ApiClient.getInstance().getBorrowInfo().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                progressDialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<BorrowDto>(this) {
            @Override
            public void onSuccess(BorrowDto borrowDto) {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
                MyApplication.borrowDto = borrowDto;
                Intent intent = new Intent();
                intent.setClass(NstalmentActivity.this, MainActivity.class);
                intent.putExtra("tab", "2");
                startActivity(intent);
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // A null record reaches the fragment as "noloan".
                        if (MyApplication.borrowDto != null) {
                            subscriber.onNext(MyApplication.borrowDto.borrowState);
                        } else {
                            subscriber.onNext("noloan");
                        }
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CarFinanceFragment.statusSubscriber);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
