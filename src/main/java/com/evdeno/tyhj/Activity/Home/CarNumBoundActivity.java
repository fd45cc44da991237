/*
 * Lets the user bind a car plate to a number entered in etBindNum or passed in the code extra. The
 * plate is abbrev, a province prefix picked from a pop-up grid, plus carNum, which a TextWatcher
 * shared by both text fields copies from the plate field; the same watcher enables the bind button
 * only while both fields hold text. Pressing bind checks the joined plate with Utils.isCarnumberNO
 * and, if it passes, sends it with the number through LoginManager.boundFacility under a progress
 * dialog. A success reply records the binding in ShpUtils, broadcasts the returned time, mileage
 * and speed values and opens a help dialog whose close icon finishes the screen.
 */
package com.evdeno.tyhj.Activity.Home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CarNumBoundActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.car_num_abbrev)
    TextView carNumAbbrev;
    @BindView(R.id.car_num_image_arrow)
    ImageView carNumImageArrow;
    @BindView(R.id.car_num_linear_plate)
    LinearLayout carNumLinearPlate;
    @BindView(R.id.buy_box_edit_num)
    EditText buyBoxEditNum;
    @BindView(R.id.car_num_bound)
    TextView carNumBound;
    /**
     * carNum is refreshed on every edit of either field; abbrev shows 沪 until a province is
     * picked.
     */
    private String carNum = "", abbrev = "沪";
    @BindView(R.id.et_bind_num)
    EditText etBindNum;
    /**
     * carNumber is set only when bind is pressed and is then read by setBound's request.
     */
    private String carNumber;
    private int requestCode;
    private String number;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnum_z);
        ButterKnife.bind(this);
        activityName = "车牌号绑定";
        init();
    }

    /**
     * Watchers are attached before setText so filling etBindNum from the extras runs the watcher
     * and sets the button state at once; a missing requestCode reads as 0.
     */
    private void init() {
        buyBoxEditNum.addTextChangedListener(textWatcher);
        etBindNum.addTextChangedListener(textWatcher);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            number = bundle.getString("code");
            etBindNum.setText(number);
            requestCode = bundle.getInt("requestCode");
        }
    }

    @OnClick({R.id.set_layout_on, R.id.car_num_linear_plate, R.id.car_num_bound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                // 返回
                finish();
                break;
            case R.id.car_num_linear_plate:
                // 添加车牌的缩写地方
                carNumImageArrow.setImageResource(R.mipmap.arr_up);
                initPopWindow();
                break;
            case R.id.car_num_bound:
                // 绑定车牌号
                carNumber = abbrev + carNum;
                String number = etBindNum.getText().toString().trim();
                if (Utils.isCarnumberNO(carNumber)) {
                    setBound(number);
                } else {
                    ToastUtils.showShortToast(this, "你输入的车牌号码不符合规则，请重新输入!");
                }
                break;
        }
    }

    /**
     * The progress dialog opens before the request and onFinish dismisses it. Only a code string
     * of 1 counts as success; any other code shows the server's message as a toast.
     */
    private void setBound(String number) {
        showDialog();
        new LoginManager(this).boundFacility(carNumber, number, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")){
                        // The binding is recorded before data is read, so a code 1 reply with a
                        // missing data key still sets it, then stops at the JSONException without
                        // broadcasting or showing the help dialog.
                        ShpUtils.setBind(CarNumBoundActivity.this, true);
                        JSONObject data = response.getJSONObject("data");
                        int time = data.getInt("time");
                        String mileage = data.getString("mileage");
                        String speedMax = data.getString("speedMax");
                        String speedAvg = data.getString("speedAvg");
                        // 更新首界面的数据
                                Intent intent = new Intent("NEWHOMEFRAGMENT");
                                intent.putExtra("time",time );
                                intent.putExtra("mileage",mileage );
                                intent.putExtra("speedMax",speedMax );
                                intent.putExtra("speedAvg",speedAvg );
                                sendBroadcast(intent);
                                showHelpDialog();
                    }else {
                        ToastUtils.showShortToast(CarNumBoundActivity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Kept in a field so the close icon's listener can dismiss it.
     */
    private Dialog helpDialog;
    /**
     * 绑定之后的弹框
     */

    private void showHelpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_car_help, null);
        ImageView ivHelp = ButterKnife.findById(view, R.id.iv_dialog_help);
        ivHelp.setImageResource(R.mipmap.dialog_home);
        ImageView ivClose = ButterKnife.findById(view, R.id.iv_close);
        ivClose.setVisibility(View.VISIBLE);
        // The dialog is shown before its content view is set, and outside taps don't close it;
        // closing through the icon also finishes the activity.
        helpDialog = new AlertDialog.Builder(this).show();
        helpDialog.setContentView(view);
        helpDialog.setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * A new pop-up is built on every tap of the plate row; the view and sizes passed to its
     * constructor are replaced right after by the inflated grid, full width and wrap-content
     * height, and the white ColorDrawable replaces the first background.
     */
    private void initPopWindow() {
        final String name[] = getResources().getStringArray(R.array.province);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_car_plate, null);
        PopupWindow popupWindow = new PopupWindow(carNumLinearPlate, 200, 700);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw;
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        GridView gridView = (GridView) contentView.findViewById(R.id.list);
        // Each province string fills tv_add_abbrev in one grid cell, so the clicked position
        // indexes straight back into name.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_pop_addcar, R.id.tv_add_abbrev, name);
        gridView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a prefix doesn't rerun seleBound, since the button state depends only
                // on the two text fields.
                abbrev = name[position];
                carNumAbbrev.setText(abbrev);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(carNumLinearPlate, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                carNumImageArrow.setImageResource(R.mipmap.arr_down);
            }
        });
    }

    /**
     * One watcher serves both fields, so an edit in either re-reads both, trimmed, before deciding
     * the button state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            carNum = buyBoxEditNum.getText().toString().trim();
            String number = etBindNum.getText().toString().trim();
            seleBound(number);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private ProgressDialog dialog;

    /**
     * Any earlier progress dialog is cancelled first so repeated binds don't stack them; onFinish
     * dismisses the one held here.
     */
    private void showDialog() {
        if (dialog != null){
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

    /**
     * 是否能现在设备绑定
     */
    private void seleBound(String number) {
        // The button is yellow and clickable only when number is non-null and non-empty and carNum
        // is non-empty; for example number 123 with an empty plate field stays gray.
        if (number != null && !number.equals("") && carNum.length() > 0) {
            carNumBound.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            carNumBound.setClickable(true);
        } else {
            carNumBound.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
            carNumBound.setClickable(false);
        }
    }

}
