/*
 * Screen for entering a vehicle: a plate number, a name and a number, plus a province abbreviation
 * picked from a bottom popup grid. onCreate inflates the layout, binds the views and calls init,
 * which attaches one shared TextWatcher to all three fields. On every edit the watcher shows or
 * hides each field's clear icon, and it enables the confirm button only when all three fields are
 * filled. The title back arrow and the hardware back key share one rule: with all fields blank the
 * screen finishes at once, and otherwise a dialog asks whether to save before leaving. The popup
 * dims the window while it is open and restores full opacity when it is dismissed.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.View.CustomDialog;

/**
 * 添加车辆
 */
public class addMyCarActivity extends BaseActivity {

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
    @BindView(R.id.et_add_plate)
    EditText etPlate;
    @BindView(R.id.et_add_name)
    EditText etName;
    @BindView(R.id.et_add_number)
    EditText etNumber;
    @BindView(R.id.tv_add_sure)
    TextView tvSure;
    @BindView(R.id.iv_add_plate)
    ImageView ivPlate;
    @BindView(R.id.iv_add_name)
    ImageView ivName;
    @BindView(R.id.iv_add_number)
    ImageView ivNumber;
    @BindView(R.id.tv_add_abbrev)
    TextView tvAddAbbrev;
    @BindView(R.id.iv_add_arrow)
    ImageView ivAddArrow;
    @BindView(R.id.ll_add_plate)
    LinearLayout llAddPlate;
    /**
     * Holds the most recently built exit dialog; its button listeners read this field, so they
     * dismiss whichever dialog showAlertDialog created last.
     */
    private Dialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up every annotated
        // view in it, and init runs after binding because it uses those fields.
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);
        activityName="添加车辆";
        init();
    }

    private void init() {
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("添加车辆");
        ivTitleRight.setVisibility(View.INVISIBLE);
        // The same watcher instance serves all three fields, and the icon and button states are
        // only recomputed after an edit, not here.
        etName.addTextChangedListener(watcher);
        etNumber.addTextChangedListener(watcher);
        etPlate.addTextChangedListener(watcher);
    }

    /**
     * Clicks on all six ids land here; a clear icon empties its own field, which fires the watcher
     * and hides that icon again.
     */
    @OnClick({R.id.iv_title_left, R.id.iv_add_plate, R.id.iv_add_name, R.id.iv_add_number, R.id.tv_add_sure, R.id.ll_add_plate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_plate:
                initPopWindow();
                break;
            case R.id.iv_add_plate:
                etPlate.setText("");
                break;
            case R.id.iv_add_name:
                etName.setText("");
                break;
            case R.id.iv_add_number:
                etNumber.setText("");
                break;
            case R.id.iv_title_left:
                // Values are trimmed, so a field holding only spaces counts as blank; this check
                // mirrors the one in onKeyDown, and both should change together.
                String plate = etPlate.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                if (plate.equals("") && name.equals("") && number.equals("")) {
                    finish();
                } else {
                    showAlertDialog();
                }
                break;
        }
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
            // Reads all three fields rather than just s, because one watcher cannot tell which
            // field changed.
            String plate = etPlate.getText().toString().trim();
            String name = etName.getText().toString().trim();
            String number = etNumber.getText().toString().trim();
            // Hiding alone is not enough: clickable is also turned off so an invisible clear icon
            // cannot be tapped.
            if (plate.equals("")) {
                ivPlate.setVisibility(View.INVISIBLE);
                ivPlate.setClickable(false);
            } else {
                ivPlate.setVisibility(View.VISIBLE);
                ivPlate.setClickable(true);
            }
            if (name.equals("")) {
                ivName.setVisibility(View.INVISIBLE);
                ivName.setClickable(false);
            } else {
                ivName.setVisibility(View.VISIBLE);
                ivName.setClickable(true);
            }
            if (number.equals("")) {
                ivNumber.setVisibility(View.INVISIBLE);
                ivNumber.setClickable(false);
            } else {
                ivNumber.setVisibility(View.VISIBLE);
                ivNumber.setClickable(true);
            }
            // Example: plate "A123", name "x" and number " " trim the number to empty, so the
            // button stays unclickable with the grey background.
            if (!plate.equals("") && !name.equals("") && !number.equals("")) {
                tvSure.setClickable(true);
                tvSure.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            } else {
                tvSure.setClickable(false);
                tvSure.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back, so the event is never reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String plate = etPlate.getText().toString().trim();
            String name = etName.getText().toString().trim();
            String number = etNumber.getText().toString().trim();
            if (plate.equals("") && name.equals("") && number.equals("")) {
                finish();
            } else {
                showAlertDialog();
            }
        }
        return false;
    }

    private void showAlertDialog() {
        // Confirming only dismisses the dialog and keeps the user on this screen; cancelling
        // dismisses it and finishes the activity.
        alertDialog = new CustomDialog.Builder(this).setBoolean(false).setMessage("是否保存更改信息?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                })
                .create();
        alertDialog.show();
        // Called after show, so touching outside the dialog does not close it and the user must
        // pick a button.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the alpha of this activity's whole window, from 0 (transparent) to 1 (opaque).
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void initPopWindow() {
        final String[] name = getResources().getStringArray(R.array.province);
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_add_car_plate, null);
        // The 200 by 700 size given here is replaced at once by full width and content height.
        final PopupWindow popupWindow = new PopupWindow(findViewById(R.id.ll_add_plate), 200, 700);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the window to 0.8 while the popup is open; the dismiss listener below restores 1.
        backgroundAlpha(0.8f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // Of the two backgrounds set, the white ColorDrawable is the one that stays; a non-null
        // background together with focus lets the popup close on a touch outside or on back.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        GridView gridView = (GridView) contentView.findViewById(R.id.list);
        // Each entry of the province string array becomes one grid cell, rendered into the
        // tv_add_abbrev text view of item_pop_addcar.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_pop_addcar, R.id.tv_add_abbrev, name);
        gridView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter was built from, so the chosen cell's
                // text is copied to the abbreviation label.
                tvAddAbbrev.setText(name[position]);
                popupWindow.dismiss();
            }
        });
        // The title view is used only to reach this window, and the popup sits at its bottom edge;
        // the dismiss listener is added after showing, which works because dismissal always comes
        // later.
        popupWindow.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

}
