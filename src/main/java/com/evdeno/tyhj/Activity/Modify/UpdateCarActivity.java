/*
 * Lets the user edit a car's owner name, model, identification code, engine number and
 * registration date, starting from a CarBean passed in the launching intent's extras. onCreate
 * binds the views, attaches a shared TextWatcher and then fills the form, so the filled values
 * already pass through the watcher that enables or greys out the confirm button. The confirm click
 * validates each field, writes the values back into the same CarBean, saves it through
 * BaseCarUtils.updateCar and returns it under the "car" extra with RESULT_OK. The date can only be
 * chosen through a PickTimeUtils picker, which refuses a date unless Utils.compareToTime against
 * today's date returns zero or less.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.GsonUtils;
import com.evdeno.tyhj.Utils.PickTimeUtils;
import com.evdeno.tyhj.Utils.Provider.BaseCarUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.ProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:修改车辆信息
 */
public class UpdateCarActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.et_updatecar_plate)
    TextView tvPlate;
    @BindView(R.id.et_updatecar_name)
    EditText tvName;
    @BindView(R.id.et_updatecar_type)
    EditText etType;
    @BindView(R.id.et_updatecar_code)
    EditText etCode;
    @BindView(R.id.et_updatecar_engine)
    EditText etEngine;
    @BindView(R.id.et_updatecar_date)
    TextView etDate;
    @BindView(R.id.tv_update_sure)
    TextView tvSure;
    @BindView(R.id.tv_update_problem)
    TextView tProblem;

    private Dialog dialog, alertDialog, helpDialog;
    /**
     * Stays 0 when no extras arrive, and any value other than 17 or 118 leaves car null.
     */
    private int requestCode = 0;//17：从文件中获得车辆数据，118：从被选择的车辆里获取数据
    private CarBean car;
    /**
     * The pattern ends with a space, so the default date text carries a trailing blank that the
     * trim() calls in the watcher and the confirm step remove before use.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");//设置日期格式
    /**
     * Kept in a field so onKeyDown can close the picker on Back; each tap on the date field builds
     * a new one.
     */
    private PickTimeUtils pickTime;//时间选择的弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_car);
        // Binding must come before listener() and init(), which use the injected views; it also
        // attaches click listeners, and on Android that makes the confirm view clickable.
        ButterKnife.bind(this);
        activityName = "车辆信息";
        // listener() runs before init() on purpose: the setText calls in init() then fire
        // afterTextChanged, so a car that arrives with all four text fields filled starts with the
        // confirm button enabled and yellow.
        listener();
        init();
    }

    //接收传递过来的数据并初始化界面
    private void init() {
        // Undoes the clickable flag that attaching the ButterKnife click listener set; taps on
        // confirm do nothing until the watcher sees every field filled.
        tvSure.setClickable(false);
        //默认显示的时间是昨天
        Calendar calendar = Calendar.getInstance();
        // Steps back one calendar day, rolling over month and year as needed, so the date field
        // never starts empty; a non-empty registration time from the car replaces it below.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        etDate.setText(df.format(calendar.getTime()));
        etDate.setTextColor(getResources().getColor(R.color.text_color));
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleMiddle.setText("车辆信息");
        //获得数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            if (requestCode == 17) {//从文件中获得数据
                car = bundle.getParcelable("data");
            } else if (requestCode == 118) {//从被选择的车辆里获取数据
                car = bundle.getParcelable("carBean");
            }
        }
        //给界面的属性赋值
        if (car != null) {
            if (car.getOwnerName() != null && !"".equals(car.getOwnerName())) {
                tvName.setText(car.getOwnerName());
            }
            if (car.getCarno() != null && !"".equals(car.getCarno())) {
                tvPlate.setText(car.getCarno());
            }
            if (car.getCarName() != null && !"".equals(car.getCarName())) {
                etType.setText(car.getCarName());
            }
            if (car.getClassno() != null && !"".equals(car.getClassno())) {
                etCode.setText(car.getClassno());
            }
            if (car.getEngineno() != null && !"".equals(car.getEngineno())) {
                etEngine.setText(car.getEngineno());
            }
            if (car.getRegisterTime() != null && !"".equals(car.getRegisterTime())) {
                etDate.setText(car.getRegisterTime());
            }
        }
    }

    //添加监听
    private void listener() {
        tvName.addTextChangedListener(watcher);
        etType.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etEngine.addTextChangedListener(watcher);
    }

    /**
     * Shared by the four EditTexts; etDate is a TextView without this watcher, which is why
     * onSureClick repeats the same check after it sets the date.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //获取界面控件的属性
            String name = tvName.getText().toString().trim();
            String type = etType.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            String engine = etEngine.getText().toString().trim();
            String date = etDate.getText().toString().trim();
            // Any empty field, including the date, disables confirm and shows the grey background;
            // otherwise confirm becomes clickable with the yellow background.
            if (name.equals("") || type.equals("") || code.equals("") || engine.equals("") || date.equals("")) {
                tvSure.setClickable(false);
                tvSure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
            } else {
                tvSure.setClickable(true);
                tvSure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            }
        }
    };

    /**
     * ButterKnife routes clicks from the back icon, confirm, help and date views here, through its
     * debouncing wrapper.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_update_sure, R.id.tv_update_problem, R.id.et_updatecar_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
            case R.id.tv_update_sure://确定
                //获取界面控件的属性
                String name = tvName.getText().toString().trim();
                String carName = etType.getText().toString().trim();
                String classon = etCode.getText().toString().trim();
                String engine = etEngine.getText().toString().trim();
                //校验界面的属性是否符合规则
                if(!Utils.isName(name)){
                    ToastUtils.showShortToast(this, "你输入的姓名不符合规则，请重新输入!");
                    return;
                }
                if(!Utils.isHasSymbol(carName)){
                    ToastUtils.showShortToast(this, "你输入的车辆型号不符合规则，请重新输入!");
                    return;
                }
                if(!Utils.isPassWord(classon)){
                    ToastUtils.showShortToast(this, "你输入的车辆识别码不符合规则，请重新输入!");
                    return;
                }
                if(!Utils.isPassWord(engine)){
                    ToastUtils.showShortToast(this, "你输入的发动机型号不符合规则，请重新输入!");
                    return;
                }
                // Changes the CarBean instance received from the extras, then stores it locally
                // and sends it back, where the caller reads it from the "car" extra.
                car.setOwnerName(name);
                car.setCarName(carName);
                car.setClassno(classon);
                car.setEngineno(engine);
                car.setRegisterTime(etDate.getText().toString().trim());
                BaseCarUtils.updateCar(car);//在本地文件中修改车辆信息
                Intent intent = new Intent();
                intent.putExtra("car", car);
                setResult(RESULT_OK, intent);//把修改后的车辆信息传回
                this.finish();
                break;
            case R.id.et_updatecar_date:
                //显示注册时间
                pickTime = new PickTimeUtils(UpdateCarActivity.this).setTitle("注册日期")
                        .setType("yyyy-MM-dd")
                        .setSureListener(new PickTimeUtils.onSureListener() {
                            @Override
                            public void onSureClick(String time) {
                                // Today's date in the same yyyy-MM-dd shape as the picker result,
                                // so Utils.compareToTime can compare the two strings.
                                String time2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                // Only a result of zero or less is accepted; otherwise the toast
                                // appears and the previous date stays in the field.
                                if (Utils.compareToTime(time, time2) <= 0) {
                                    etDate.setText(time);//设置注册时间
                                    //获取界面控件的属性
                                    String name = tvName.getText().toString().trim();
                                    String type = etType.getText().toString().trim();
                                    String code = etCode.getText().toString().trim();
                                    String engine = etEngine.getText().toString().trim();
                                    String date = etDate.getText().toString().trim();
                                    //属性不能为空，无效果
                                    if (name.equals("") || type.equals("") || code.equals("") || engine.equals("") || date.equals("")) {
                                        tvSure.setClickable(false);
                                        tvSure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                                    } else {
                                        //能点击确定，显示点击后的颜色
                                        tvSure.setClickable(true);
                                        tvSure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                                    }

                                } else {
                                    ToastUtils.showShortToast(UpdateCarActivity.this, "车辆注册时间必须在今天之前");
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_update_problem://弹出温馨提示
                showHelpDialog();
                break;
        }
    }

    //作用是对点击回退键对应操作的响应：
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the date picker is open, Back closes only the picker and the event is consumed;
        // otherwise the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && pickTime != null && pickTime.isShowing()) {
            pickTime.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //提交请求
    private void RequestCarMsg() {
        showDialog();
        car.setCarName(etType.getText().toString().trim());
        car.setClassno(etCode.getText().toString().trim());
        car.setEngineno(etEngine.getText().toString().trim());
        car.setRegisterTime(etDate.getText().toString().trim());
        RequestManager.getInsuranceManager(UpdateCarActivity.this).updateCar(car, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        ToastUtils.showShortToast(UpdateCarActivity.this, "修改车辆信息成功");
                        JSONObject data = response.getJSONObject("data");
                        car = GsonUtils.gsonToBean(data.toString(), CarBean.class);
                        //传回车辆信息
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("car", car);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        UpdateCarActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean is) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }


    //弹出温馨提示
    private void showHelpDialog() {
        // Disabled while the dialog is open so repeated taps cannot stack dialogs; only the cancel
        // view enables it again, and touches outside the dialog are ignored so they cannot close
        // it while the trigger stays disabled.
        tProblem.setClickable(false);
        View contentView = LayoutInflater.from(UpdateCarActivity.this).inflate(R.layout.dialog_update_car_help, null);
        TextView tvCancel = ButterKnife.findById(contentView, R.id.tv_cancel);
        tvCancel.setVisibility(View.VISIBLE);
        // show() creates and displays the dialog first, and the custom layout then replaces the
        // dialog's content through setContentView.
        helpDialog = new AlertDialog.Builder(this).show();
        helpDialog.setContentView(contentView);
        helpDialog.setCanceledOnTouchOutside(false);
        //添加点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
                tProblem.setClickable(true);
            }
        });
    }

    /**
     * 等待条
     */
    private void showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }
}
