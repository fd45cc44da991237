/*
 * Lets the user rename one contact, which arrives as a UserBean parcelable under the "link" extra;
 * its name fills the edit box and its mobile number is shown read-only. Saving checks the trimmed
 * name, writes it into that same bean and sends it through RequestManager's link manager. The
 * screen closes only when the reply has code 1. A progress dialog held in the dialog field covers
 * the request and is dismissed in the callback's onFinish, and any key press opens a confirm
 * dialog that either saves or leaves without saving.
 */
package com.evdeno.tyhj.Activity.More;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.View.CustomDialog;
import com.evdeno.tyhj.View.CustomProgressDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改联系人
 */

public class UpdateLinkManActivity extends BaseActivity {

    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    /**
     * Bound to tv_link_cancel, but a click on it runs the save path in onClick, not a cancel.
     */
    @BindView(R.id.tv_link_cancel)
    TextView tvLinkSave;
    @BindView(R.id.et_link_name)
    EditText etLinkName;
    @BindView(R.id.iv_link_delete)
    ImageView ivLinkDelete;
    @BindView(R.id.ll_link_center)
    LinearLayout llLinkCenter;
    @BindView(R.id.tv_link_mobile)
    TextView tvLinkMobile;

    /**
     * Contact being edited; set only from the intent extras, then passed to the update request
     * after its name is replaced.
     */
    private UserBean man;

    /**
     * Progress dialog of the pending save, or null when none is showing.
     */
    private Dialog dialog;

    private CustomDialog alertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_link);

        activityName = "修改联系人页面";

        ButterKnife.bind(this);

        initDate();

    }

    private void initDate() {

        // Without extras, man stays null and both views keep their layout text.
        if (getIntent().getExtras() != null) {
            man = getIntent().getExtras().getParcelable("link");
            // The text is set before the watcher below is added, so a prefilled name leaves the
            // clear icon hidden until the first edit.
            etLinkName.setText(man.getName());
            tvLinkMobile.setText("手机号" + man.getMobilephone());
        }

        ivLinkDelete.setVisibility(View.GONE);

        etLinkName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The icon shows while the box holds at least one character, spaces included,
                // because this length is untrimmed.
                if (s.length() > 0) {
                    ivLinkDelete.setVisibility(View.VISIBLE);
                } else {
                    ivLinkDelete.setVisibility(View.GONE);
                }
            }
        });

    }


    @OnClick({R.id.set_layout_on, R.id.tv_link_cancel, R.id.iv_link_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.tv_link_cancel:
                // Saving needs a non-blank trimmed name with no digit or listed symbol, and both
                // failing checks show the same toast. Example: " Li 2" trims to "Li 2", isEdit
                // finds '2', and the save is refused.
                if (!etLinkName.getText().toString().trim().equals("")) {
                    if (isEdit()) {
                        save();
                    } else {
                        ToastUtils.showShortToast(UpdateLinkManActivity.this, "请输入姓名");
                    }

                } else {
                    ToastUtils.showShortToast(UpdateLinkManActivity.this, "请输入姓名");
                }
                break;
            case R.id.iv_link_delete:
                // Clearing the text fires the watcher, which hides this icon again.
                etLinkName.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 保存数据
     */
    private void save() {
        showDialog();
        // The trimmed name is set on the shared UserBean before the request, so the object changes
        // even if the update then fails.
        man.setName(etLinkName.getText().toString().trim());

        // A reply with code 1 closes the screen; any other code shows a toast and keeps the user
        // here, and a reply without an int "code" is only logged.
        RequestManager.getLinkManager(this).update(man, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        finish();
                    } else {
                        ToastUtils.showShortToast(UpdateLinkManActivity.this, "删除失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                ToastUtils.showShortToast(UpdateLinkManActivity.this, "网络异常");
            }

            @Override
            public void onFinish() {
                // The null check and reset make a repeated onFinish harmless.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * 创建加载框
     */
    private void showDialog() {
        // The dialog is kept in the field so the request's onFinish can dismiss it.
        dialog = CustomProgressDialog.createDialog(this);
        dialog.show();
    }


    /**
     * 判断是否输入数字或符号
     */
    private boolean isEdit() {

        // One character class of ASCII and full-width punctuation plus the digits 0 to 9. find()
        // succeeds on the first such character anywhere, so isEdit returns true only when none
        // appears: "Wang" gives true, "Wang." gives false.
        String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？0123456789]";
               Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(etLinkName.getText().toString().trim());
                return !m.find();

    }

    /**
     * Every key code, not only back, opens the confirm dialog; returning false reports the event
     * as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        showAlertDialog();

        return false;
    }

    /**
     * 弹出决定对话框
     */
    private void showAlertDialog() {
        // Confirm calls save() when the name passes the save button's checks, and save() leaves
        // only on a code 1 reply. Cancel finishes without saving.
        alertDialog = new CustomDialog.Builder(this)
                .setBoolean(false)
                .setMessage("是否保存更改信息?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!etLinkName.getText().toString().trim().equals("") && isEdit()) {
                            save();
                        } else {
                            // On a rejected name the dialog closes before the toast, so the user
                            // stays on the screen to correct the text.
                            dialog.dismiss();
                            ToastUtils.showShortToast(UpdateLinkManActivity.this, "请输入姓名");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        alertDialog.show();
        // Applied after show, this keeps a tap outside from dismissing the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
    }

}
