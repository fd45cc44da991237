/*
 * Collects a name and mobile number for a new emergency contact, either typed in or picked from
 * the device contacts, and submits it through RequestManager's link manager. onCreate binds the
 * views and calls initDate, which reads the caller's extras, picks a layout by requestCode and
 * adds text watchers that make the next button clickable only while both fields are non-blank.
 * Both submit views run the same checks in onClick, and isComment rejects repeated numbers before
 * addLink sends the request and, on success, routes by requestCode and state. A picked contact
 * comes back through onActivityResult and getPhoneContacts, which fill the two fields.
 */
package com.evdeno.tyhj.Activity.Login;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.Modify.PeerActivity;
import com.evdeno.tyhj.Activity.Modify.TimSafeActivity;
import com.evdeno.tyhj.Activity.More.LinkManActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.CustomDialog;
import com.evdeno.tyhj.View.ProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLInkManActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.set_layout_tw)
    RelativeLayout setLayoutTw;
    @BindView(R.id.tv_addlink_message)
    TextView tvAddlinkMessage;
    @BindView(R.id.link_edit_note)
    EditText linkEditNote;
    @BindView(R.id.link_edit_phone)
    EditText linkEditPhone;
    @BindView(R.id.tv_link_local)
    TextView tvLinkLocal;
    @BindView(R.id.link_view_next)
    TextView linkViewNext;
    @BindView(R.id.ll_top)
    LinearLayout llTop;


    /**
     * Caller's mode from the extras, 0 when absent; 1 selects the layout with set_layout_tw as the
     * submit control, and 51 or 153 choose where addLink goes after a success.
     */
    private int requestCode = 0;
    /**
     * Optional user passed in as a Parcelable; when present, its mobile number becomes userMobile
     * instead of the stored one.
     */
    private UserBean user;
    /**
     * Progress dialog created by showDialog for each request and dismissed in onFinish.
     */
    private ProgressDialog dialog;
    /**
     * Existing contacts, read only when requestCode is 1; isComment compares new numbers against
     * it.
     */
    private ArrayList<UserBean> linkList;

    /**
     * Used only with requestCode 153 to choose the screen opened after a successful add (values 1,
     * 2 or 3).
     */
    private int state;
    /**
     * The user's own number, which a new contact may not reuse.
     */
    private String userMobile;
    /**
     * Permission prompt built by setjuDialog, kept in a field so its own button listeners can
     * dismiss it.
     */
    private Dialog juDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityName = "添加紧急联系人";
        setContentView(R.layout.activity_addlink);
        // Binding must follow setContentView and come before initDate, since initDate touches the
        // bound views.
        ButterKnife.bind(this);
        initDate();
    }


    /**
     * Reads the launch extras, derives userMobile, switches the layout by requestCode and ties
     * both text fields to the next button's look.
     */
    private void initDate() {
        // Without extras, requestCode and state stay 0, so the default layout is used.
        if (getIntent().getExtras() != null) {
            user = getIntent().getExtras().getParcelable("user");
            requestCode = getIntent().getExtras().getInt("requestCode");
            state = getIntent().getExtras().getInt("state");
        }
        // Falls back to the number saved in preferences when no user was passed.
        if (user != null) {
            userMobile = user.getMobilephone();
        } else {
            userMobile = ShpUtils.getUserNumber(this);
        }
        // Mode 1 hides the top area, the message and the next button and submits through
        // set_layout_tw; every other mode does the reverse.
        if (requestCode == 1) {
            llTop.setVisibility(View.GONE);
            tvAddlinkMessage.setVisibility(View.GONE);
            linkViewNext.setVisibility(View.GONE);
            setLayoutTw.setVisibility(View.VISIBLE);
            setLayoutTw.setClickable(true);
            // Read only in this mode, so the check against earlier contacts in isComment has a
            // list only here.
            linkList = getIntent().getParcelableArrayListExtra("links");
        } else {
            llTop.setVisibility(View.VISIBLE);
            tvAddlinkMessage.setVisibility(View.VISIBLE);
            linkViewNext.setVisibility(View.VISIBLE);
            setLayoutTw.setVisibility(View.INVISIBLE);
            setLayoutTw.setClickable(false);
        }
        // Starts unclickable because both fields start empty; the watchers below flip it.
        linkViewNext.setClickable(false);
        linkEditNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks both fields, not just the one edited; a name with an empty phone keeps
                // the button grey and unclickable.
                if (linkEditNote.getText().toString().trim().equals("") || linkEditPhone.getText().toString().trim().equals("")) {
                    linkViewNext.setClickable(false);
                    linkViewNext.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                    linkViewNext.setTextColor(getResources().getColor(R.color.back_ground_w));
                } else {
                    linkViewNext.setClickable(true);
                    linkViewNext.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                }

            }
        });
        // Same check as the name watcher, so an edit to either field re-evaluates the button.
        linkEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (linkEditNote.getText().toString().trim().equals("") || linkEditPhone.getText().toString().trim().equals("")) {
                    linkViewNext.setClickable(false);
                    linkViewNext.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
                    linkViewNext.setTextColor(getResources().getColor(R.color.back_ground_w));
                } else {
                    linkViewNext.setClickable(true);
                    linkViewNext.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
                }
            }
        });
    }

    /**
     * Handles the back view, the two submit views and the contact picker; both submit branches run
     * identical validation.
     */
    @OnClick({R.id.set_layout_on, R.id.set_layout_tw, R.id.tv_link_local,R.id.link_view_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.set_layout_tw:
                // Checks run in order: non-blank name, Utils.isName, Utils.isMobileNO, then the
                // repeat test; the first failure shows its own toast and stops.
                if (!linkEditNote.getText().toString().trim().equals("")) {
                    if (Utils.isName(linkEditNote.getText().toString().trim())) {
                        if (Utils.isMobileNO(linkEditPhone.getText().toString().trim())) {
                            if (!isComment()) {
                                // Kept unclickable until onFinish restores it, so a second tap
                                // cannot send another create while one is pending.
                                setLayoutTw.setClickable(false);
                                addLink();
                            }
                        } else {
                            ToastUtils.showShortToast(AddLInkManActivity.this, "输入的电话号码有误,请重新输入");
                        }
                    } else {
                        ToastUtils.showShortToast(AddLInkManActivity.this, "输入姓名有误，请重新输入");
                    }
                } else {
                    ToastUtils.showShortToast(AddLInkManActivity.this, "请输入联系人姓名");
                }
                break;
            case R.id.tv_link_local:
                // Request code 0 here is the case onActivityResult matches to read the picked
                // contact.
                Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent,0);
                break;
            case R.id.link_view_next:
                if (!linkEditNote.getText().toString().trim().equals("")) {
                    if (Utils.isName(linkEditNote.getText().toString().trim())) {
                        if (Utils.isMobileNO(linkEditPhone.getText().toString().trim())) {
                            if (!isComment()) {
                                setLayoutTw.setClickable(false);
                                addLink();
                            }
                        } else {
                            ToastUtils.showShortToast(AddLInkManActivity.this, "输入的电话号码有误,请重新输入");
                        }
                    } else {
                        ToastUtils.showShortToast(AddLInkManActivity.this, "输入姓名有误，请重新输入");
                    }
                } else {
                    ToastUtils.showShortToast(AddLInkManActivity.this, "请输入联系人姓名");
                }
                break;
        }
    }

    /**
     * Builds a UserBean from the trimmed fields, posts it through the link manager and reads the
     * JSON reply, where code 1 means success and anything else shows the server's message.
     */
    private void addLink() {
        showDialog();
        UserBean man = new UserBean();
        man.setName(linkEditNote.getText().toString().trim());
        man.setMobilephone(linkEditPhone.getText().toString().trim());
        RequestManager.getLinkManager(this).create(man, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // On success the caller's requestCode picks the exit: 51 sets the link flag
                    // and opens LinkManActivity, 153 sets the flag and opens a screen by state,
                    // and any other code returns RESULT_OK to the caller.
                    if (code == 1) {
                        ToastUtils.showShortToast(AddLInkManActivity.this, "添加成功");
                        if (requestCode == 51) {
                            ShpUtils.setLink(AddLInkManActivity.this, true);
                            startActivity(new Intent(AddLInkManActivity.this, LinkManActivity.class));
                            finish();
                        } else {
                            if (requestCode == 153) {
                                ShpUtils.setLink(AddLInkManActivity.this, true);
                                // State 1 opens MapActivity with way "1", 2 opens TimSafeActivity,
                                // 3 opens PeerActivity; for any other state nothing starts and the
                                // screen just finishes.
                                if (state == 1) {
                                    Intent intent = new Intent(AddLInkManActivity.this, MapActivity.class);
                                    intent.putExtra("way", "1");
                                    startActivity(intent);
                                } else if (state == 2) {
                                    startActivity(new Intent(AddLInkManActivity.this, TimSafeActivity.class));
                                } else if (state == 3) {
                                    startActivity(new Intent(AddLInkManActivity.this, PeerActivity.class));
                                }
                                finish();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                    } else {
                        // A rejected create keeps the screen open with the entered values so the
                        // user can correct them.
                        String msg = response.getString("message");
                        ToastUtils.showShortToast(AddLInkManActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // A reply missing code or message is only logged, and no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                ToastUtils.showShortToast(AddLInkManActivity.this, "网络异常");
            }

            @Override
            public void onFinish() {
                // Restores set_layout_tw, which the submit branch made unclickable, and closes the
                // progress dialog opened by showDialog.
                setLayoutTw.setClickable(true);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 0, the contact picker, is handled; a null data Intent returns at once.
        switch (requestCode){
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    String result[] = getPhoneContacts(uri);
                    // null when the contact could not be read
                    if (result != null) {
                        // Setting the text fires both watchers, so a picked contact that has a
                        // number makes the next button clickable.
                        linkEditNote.setText(result[0]);
                        linkEditPhone.setText(result[1]);
                    }
                } else {
                    return;
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the picked contact URI into a name and a first phone number with two queries: the
     * contact row for its display name and _ID, then the phone table filtered by that CONTACT_ID.
     * Returns null if the first query gives no cursor or anything throws; the number slot stays
     * null when the contact has no phone row.
     */
    private String[] getPhoneContacts(Uri uri){
        String[] contact = new String[2];
        try {

            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
                if (phone != null) {
                    if (phone.moveToFirst()) {
                        // data1 is the column of the phone data table that holds the number.
                        contact[1] = phone.getString(phone.getColumnIndex("data1"));
                    }
                }
                phone.close();
                cursor.close();
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure is handled as missing contact access: the user is offered a route to
            // settings and the caller gets null.
            setjuDialog();
            return null;
        }
        return contact;
    }

    /**
     * Builds a prompt asking the user to allow contact access; confirming opens the system
     * Settings screen, and both buttons dismiss it.
     */
    private void setjuDialog() {
        juDialog = new CustomDialog.Builder(this)
                .setBoolean(false)
                .setMessage("您的获取联系人权限没有打开，是否前往设置打开权限？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        juDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        juDialog.dismiss();
                    }
                }).create();
        juDialog.show();
        // Touches outside do not close it, so the user has to choose a button.
        juDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns true, after a toast, when the entered phone equals userMobile or any number in
     * linkList; typing the user's own digits is thus stopped before any request is sent. With a
     * null userMobile nothing is checked and it returns false.
     */
    private boolean isComment() {
        String phone = linkEditPhone.getText().toString().trim();
        if (userMobile != null) {
            if (userMobile.equals(phone)) {
                ToastUtils.showShortToast(AddLInkManActivity.this, "紧急联系人电话不允许与本人电话相同");
                return true;
            }
            if (linkList != null) {
                for (UserBean man : linkList) {
                    if (man.getMobilephone().equals(phone)) {
                        ToastUtils.showShortToast(AddLInkManActivity.this, "紧急联系人电话不允许与以前相同");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Cancels any earlier progress dialog before creating a new one, so only one shows per
     * request.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }

}
