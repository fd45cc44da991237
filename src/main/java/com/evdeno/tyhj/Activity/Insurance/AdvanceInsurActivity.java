/*
 * Screen for booking a car insurance appointment: the user picks a plate region abbreviation from
 * a popup grid, types the rest of the plate and the owner name, and picks an expiry date that must
 * be later than today. initData fills the form from intent extras and defaults the date to
 * tomorrow, and one shared TextWatcher restyles the submit button whenever either text field
 * changes. On submit the abbreviation and number are joined and checked with Utils.isCarnumberNO
 * before subscribe sends the request behind a progress dialog. A response code of 1 opens a
 * success dialog whose close button ends the activity.
 */
package com.evdeno.tyhj.Activity.Insurance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.PickTimeUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.ProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceInsurActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.advance_insur_num)
    EditText advanceInsurNum;
    @BindView(R.id.advance_insur_name)
    EditText advanceInsurName;
    @BindView(R.id.advance_insur_date)
    TextView advanceInsurDate;
    @BindView(R.id.advance_click)
    TextView advanceClick;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.ll_add_plate)
    LinearLayout llAddPlate;
    @BindView(R.id.tv_add_abbrev)
    TextView tvAbbrev;
    @BindView(R.id.advance_text_date)
    TextView advanceTextDate;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Region abbreviations from the province string array, loaded in onCreate and shown in the
     * popup grid; grid positions index into it.
     */
    private String name[];
    /**
     * Index of the last abbreviation chosen in the popup; starts at 2 and in this class is written
     * only by the grid click handler.
     */
    private int mPosition = 2;
    /**
     * Date picker from the last rl_date click; onKeyDown checks it so the back key closes the
     * picker first.
     */
    private PickTimeUtils pickTime;
    /**
     * The pattern ends with a space, so formatted dates carry a trailing space that the submit
     * path trims away.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
    /**
     * helpDialog is the success dialog; dialog is the progress dialog that showDialog replaces and
     * onFinish clears.
     */
    private Dialog helpDialog, dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_z);
        ButterKnife.bind(this);
        activityName = "预约车险";
        // initData runs before the province array is loaded, which works because it only reads
        // intent extras; the array is first needed when the popup opens on a click.
        initData();
        name = getResources().getStringArray(R.array.province);
    }

    private void initData() {
        advanceInsurNum.addTextChangedListener(watcher);
        advanceInsurName.addTextChangedListener(watcher);
        Calendar calendar = Calendar.getInstance();
        // Default date is tomorrow; adding one day of year also rolls over into the next year on
        // the last day.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        advanceInsurDate.setText(df.format(calendar.getTime()));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String plate = bundle.getString("data");
            String name = bundle.getString("owerName");
            // The first character of the plate extra becomes the abbreviation and the rest goes
            // into the number field: "AB123" shows "  A  " and "B123". A one-character extra fills
            // only the abbreviation.
            if (plate.length() == 1) {
                tvAbbrev.setText("  " + plate + "  ");
            } else {
                tvAbbrev.setText("  " + plate.charAt(0) + "  ");
                advanceInsurNum.setText(plate.substring(1));
            }
            advanceInsurName.setText(name);
        }
    }

    @OnClick({R.id.set_layout_on, R.id.advance_click, R.id.rl_date, R.id.ll_add_plate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.ll_add_plate:
                initPopWindow();
                break;
            case R.id.rl_date:
                pickTime = new PickTimeUtils(this).setTitle("车险到期日期").setSureListener(new PickTimeUtils.onSureListener() {
                    @Override
                    public void onSureClick(String time) {
                        // Today is formatted with the same pattern and compared with the picked
                        // time by Utils.compareToTime; only a positive result updates the field,
                        // any other result shows a toast and keeps the old date.
                        String time2 = df.format(new Date());
                        long time3 = Utils.compareToTime(time, time2);
                        if (time3 > 0) {
                            advanceInsurDate.setText(time);
                        } else {
                            ToastUtils.showShortToast(AdvanceInsurActivity.this, "预约时间必须大于今天");
                        }
                    }
                }).setType("yyyy-MM-dd").show();
                break;
            case R.id.advance_click:
                // The abbreviation text is padded with spaces, so trimming both parts before
                // joining yields for example "A" + "B123" = "AB123".
                String plate = tvAbbrev.getText().toString().trim() + advanceInsurNum.getText().toString().trim();
                String name = advanceInsurName.getText().toString().trim();
                String date = advanceInsurDate.getText().toString().trim();
                if (Utils.isCarnumberNO(plate)) {
                    subscribe(plate, name, date);
                } else {
                    ToastUtils.showShortToast(this, "车牌号码输入有误,请输入正确车牌号码！");
                }
                break;
        }
    }

    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_car_plate, null);
        // The 200 by 700 size given here is replaced by the match-parent width and wrap-content
        // height set just after.
        PopupWindow popupWindow = new PopupWindow(findViewById(R.id.rl_date), 200,
                700);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // The white ColorDrawable replaces the bitmap background set above and is the one the
        // popup keeps.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setContentView(contentView);

        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);

        GridView gridView = (GridView) contentView.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, R.layout.item_pop_addcar, R.id.tv_add_abbrev, name);
        gridView.setAdapter(adapter);
        popupWindow.setFocusable(true);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same padding as initData, so the trim in onClick strips it the same
                // way.
                tvAbbrev.setText("  " + name[position] + "  ");
                mPosition = position;
                popupWindow.dismiss();
            }
        });

        // Shown at the bottom of the window that holds rl_date.
        popupWindow.showAtLocation((View) findViewById(R.id.rl_date), Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    private void showHelpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_car_help, null);
        ((ImageView) ButterKnife.findById(view, R.id.iv_dialog_help)).setImageResource(R.mipmap.appoint_success);
        ImageView ivClose = ButterKnife.findById(view, R.id.iv_close);
        ivClose.setVisibility(View.VISIBLE);
        // AlertDialog.Builder.show creates and displays the dialog, and setContentView then
        // replaces its content with the inflated help view.
        helpDialog = new AlertDialog.Builder(this).show();
        helpDialog.setContentView(view);
        // Touches outside the dialog leave it open; the close button dismisses it and also
        // finishes the activity.
        helpDialog.setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
                finish();
            }
        });

    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String plate = advanceInsurNum.getText().toString().trim();
            String name = advanceInsurName.getText().toString().trim();
            if (!"".equals(plate) && !"".equals(name)) {
                advanceClick.setClickable(true);
                advanceClick.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                advanceClick.setTextColor(getResources().getColor(R.color.back_ground_w));
            } else {
                advanceClick.setClickable(false);
                advanceClick.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                advanceClick.setTextColor(getResources().getColor(R.color.back_ground_w));
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back first closes an open date picker and consumes the key; in every other case the key
        // goes to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pickTime != null && pickTime.isShowing()) {
            pickTime.dismiss();
            handled = true;
        }
        return handled ? handled : super.onKeyDown(keyCode, event);
    }

    private Dialog showDialog() {
        // Cancels any earlier progress dialog so only one is referenced at a time.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
        return dialog;
    }


    private void subscribe(String plate, String name, String date) {
        // The progress dialog stays up until onFinish dismisses it.
        showDialog();
        RequestManager.getInsuranceManager(this).subscribe(plate, name, date, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // Only code 1 opens the success dialog; other codes and JSON parse failures
                    // leave the form as it is.
                    if (code == 1) {
                        showHelpDialog();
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
                // Nulling the field leaves a later showDialog nothing to cancel.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

    }
}
