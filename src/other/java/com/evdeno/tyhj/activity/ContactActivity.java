/*
 * Lets the user pick up to four contacts from the device contact picker: family, couple-or-child,
 * friend and colleague. Each contact has a name field, a phone field and a checkbox. Every field
 * starts disabled and becomes editable only once a pick or the stored
 * `MyApplication.userInfo.contactInfo` fills it. Saving builds a new `Contact` from the trimmed
 * fields and closes at once if all four groups match the stored contact; otherwise it sends the
 * encrypted JSON through `ApiClient` and, on success, stores the returned id and the contact back
 * into `userInfo`. Every `finish()` also hands a page-stay log, with the eight fields' own logs,
 * to `ETLogUService`, and each field runs an `EmojiInputWatcher` that strips emoji as they are
 * typed.
 */
package com.evdeno.tyhj.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.a.CryptoUtils;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.resDto.Contact;
import com.evdeno.tyhj.resDto.ETLogBase;
import com.evdeno.tyhj.service.ETLogUService;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.widget.MyEditText;
import com.google.gson.Gson;

public class ContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the fixed text "3/4", set in initView.
     */
    @BindView(R.id.title_tv_right) TextView right;
    @BindView(R.id.title_tv_title) TextView title;
    /**
     * The eight name and phone fields are MyEditText so that reportPageStay can collect each
     * field's getLog() result.
     */
    @BindView(R.id.et_contact_family_name) MyEditText et_contact_family_name;
    @BindView(R.id.et_contact_couple_name) MyEditText et_contact_couple_name;
    @BindView(R.id.et_contact_friend_name) MyEditText et_contact_friend_name;
    @BindView(R.id.et_contact_colleague_name) MyEditText et_contact_colleague_name;
    @BindView(R.id.et_contact_family_phone) MyEditText et_contact_family_phone;
    @BindView(R.id.et_contact_couple_phone) MyEditText et_contact_couple_phone;
    @BindView(R.id.et_contact_friend_phone) MyEditText et_contact_friend_phone;
    @BindView(R.id.et_contact_colleague_phone) MyEditText et_contact_colleague_phone;
    /**
     * Each checkbox is copied into the matching parentKnow, coupleOrChildKnow, friendKnow or
     * workmateKnow flag on save, and stays disabled until its group has been filled.
     */
    @BindView(R.id.cb_isparent_know) CheckBox cb_family;
    @BindView(R.id.cb_iscouple_know) CheckBox cb_couple;
    @BindView(R.id.cb_isfriend_know) CheckBox cb_friend;
    @BindView(R.id.cb_isworkmate_know) CheckBox cb_colleague;
    /**
     * Tip layouts open the contact picker when tapped and are hidden once their group is filled.
     */
    @BindView(R.id.ll_contact_family_tip) LinearLayout ll_contact_family_tip;
    @BindView(R.id.ll_contact_couple_tip) LinearLayout ll_contact_couple_tip;
    @BindView(R.id.ll_contact_friend_tip) LinearLayout ll_contact_friend_tip;
    @BindView(R.id.ll_contact_colleague_tip) LinearLayout ll_contact_colleague_tip;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to decide which group
     * a picked contact fills, so the four values must stay distinct. The permission request uses
     * code 1 as well, but it arrives in onRequestPermissionsResult, so it does not clash with
     * REQUEST_FRIEND.
     */
    private final int REQUEST_FAMILY = 0;
    private final int REQUEST_COUPLE = 3;
    private final int REQUEST_FRIEND = 1;
    private final int REQUEST_COLLEAGUE = 2;
    /**
     * Built fresh on every save; on a successful submit this same instance gets the server id and
     * becomes userInfo.contactInfo.
     */
    private Contact contact;

    /**
     * Reads the picked contact's display name and _id from the first row of the picker URI. It
     * then queries Phone.CONTENT_URI filtered by CONTACT_ID and takes DATA1 of the first row as
     * the phone, so a contact with several numbers yields only the first one returned. Any
     * exception, such as an empty cursor or a missing column, is caught before the fields are
     * touched and only shows a toast asking the user to choose again.
     */
    private void fillContactFromPicker(EditText editText_name, TextView tv_phone, View view_tip, Intent data) {
        try {
            String[] strs = null;
            Uri uri = data.getData();
            strs = new String[2];
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                strs[0] = name;

                // The _id of the picked row is concatenated into the selection string as the
                // CONTACT_ID filter for the phone query.
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                if (phone != null) {
                    phone.moveToFirst();
                    String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    strs[1] = phoneNumber;
                }
                phone.close();
                cursor.close();
            }
            // strs is always a two-element array at this point, so this branch runs whenever no
            // exception was thrown above.
            if (strs != null && strs.length >= 2) {
                editText_name.setText(strs[0]);
                tv_phone.setText(strs[1]);
                // Hides the tip and enables both fields, so the user can edit the picked name and
                // number before saving.
                view_tip.setVisibility(View.GONE);
                editText_name.setEnabled(true);
                tv_phone.setEnabled(true);
            }
        } catch (Exception e) {
            ToastUtils2.show(ContactActivity.this, "请重新选择联系人");
        }
    }

    /**
     * Restores a stored contact into the form. Each phone is set unconditionally, but the fields,
     * tip and checkbox of a group are enabled only when its stored name is non-empty. For example,
     * a stored friendTel with an empty friendName shows the number in a disabled field, with the
     * tip still visible.
     */
    private void fillContactFields(Contact info) {
        if (info != null) {
            et_contact_family_phone.setText(info.parentTel);
            if (!StringUtils.isEmpty(info.parentName)) {
                et_contact_family_name.setText(info.parentName);
                et_contact_family_name.setEnabled(true);
                et_contact_family_phone.setEnabled(true);
                ll_contact_family_tip.setVisibility(View.GONE);
                cb_family.setChecked(info.parentKnow);
                cb_family.setEnabled(true);
            }
            et_contact_couple_phone.setText(info.coupleOrChildTel);
            if (!StringUtils.isEmpty(info.coupleOrChildName)) {
                et_contact_couple_name.setText(info.coupleOrChildName);
                et_contact_couple_name.setEnabled(true);
                et_contact_couple_phone.setEnabled(true);
                ll_contact_couple_tip.setVisibility(View.GONE);
                cb_couple.setChecked(info.coupleOrChildKnow);
                cb_couple.setEnabled(true);
            }
            et_contact_friend_phone.setText(info.friendTel);
            if (!StringUtils.isEmpty(info.friendName)) {
                et_contact_friend_name.setText(info.friendName);
                et_contact_friend_name.setEnabled(true);
                et_contact_friend_phone.setEnabled(true);
                ll_contact_friend_tip.setVisibility(View.GONE);
                cb_friend.setChecked(info.friendKnow);
                cb_friend.setEnabled(true);
            }
            et_contact_colleague_phone.setText(info.workmateTel);
            if (!StringUtils.isEmpty(info.workmateName)) {
                et_contact_colleague_name.setText(info.workmateName);
                et_contact_colleague_name.setEnabled(true);
                et_contact_colleague_phone.setEnabled(true);
                ll_contact_colleague_tip.setVisibility(View.GONE);
                cb_colleague.setChecked(info.workmateKnow);
                cb_colleague.setEnabled(true);
            }
        }
    }

    private void closeActivity() {
        this.finish();
    }

    /**
     * Reads all twelve inputs into a new Contact, carrying over the stored id when one exists so
     * the submitted JSON includes it, then either closes or submits.
     */
    private void saveContact() {
        contact = new Contact();
        if (MyApplication.userInfo.contactInfo != null) {
            if (!TextUtils.isEmpty(MyApplication.userInfo.contactInfo.id)) {
                contact.id = MyApplication.userInfo.contactInfo.id;
            }
        }
        contact.parentTel = et_contact_family_phone.getText().toString().trim();
        contact.parentName = et_contact_family_name.getText().toString().trim();
        contact.parentKnow = cb_family.isChecked();
        contact.coupleOrChildTel = et_contact_couple_phone.getText().toString().trim();
        contact.coupleOrChildName = et_contact_couple_name.getText().toString().trim();
        contact.coupleOrChildKnow = cb_couple.isChecked();
        contact.friendTel = et_contact_friend_phone.getText().toString().trim();
        contact.friendName = et_contact_friend_name.getText().toString().trim();
        contact.friendKnow = cb_friend.isChecked();
        contact.workmateTel = et_contact_colleague_phone.getText().toString().trim();
        contact.workmateName = et_contact_colleague_name.getText().toString().trim();
        contact.workmateKnow = cb_colleague.isChecked();

        // 未修改则直接关闭，否则提交到服务器
        if (isFamilyUnchanged() && isCoupleUnchanged() && isFriendUnchanged() && isColleagueUnchanged()) {
            closeActivity();
        } else {
            // The contact is serialised with Gson and encrypted by CryptoUtils before being passed
            // to submitContact.
            Gson gson = new Gson();
            String contactJson = gson.toJson(contact);
            ApiClient.getInstance()
                    .submitContact(CryptoUtils.encrypt(contactJson, "YOUR_16_CHAR_KEY"))
                    .b(b.g.a_2.a())
                    .a(new b.c.a_2() {
                        // Shows the progress dialog when the request starts; the ApiSubscriber
                        // below dismisses it on either outcome.
                        @Override
                        public void call() {
                            progressDialog.show();
                        }
                    })
                    .b(b.a.b.a_2.a())
                    .a(b.a.b.a_2.a())
                    .b(new ApiSubscriber<String>(this) {
                        @Override
                        public void onSuccess(String response) {
                            // Dismisses only while the dialog is showing and the activity is not
                            // finishing.
                            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                progressDialog.dismiss();
                            }
                            // The response string becomes the contact id, and the stored contact
                            // is replaced, so later saves compare against these values.
                            contact.id = response;
                            MyApplication.userInfo.contactInfo = contact;
                            closeActivity();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On failure the dialog is dismissed and the activity stays open with
                            // the entered values, so the user can tap save again.
                            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Builds an ETLogBase from the user id in SpUtils under "USER_ID", the device token, model and
     * OS version, and the page stay time. It appends each name field's log and then each phone
     * field's log, skipping nulls, and starts ETLogUService with the Gson JSON. For example, a
     * startTime of 1000 ms and a current time of 46000 ms give stayTimeMillis 45000.
     */
    private void reportPageStay() {
        ETLogBase eLog = new ETLogBase();
        eLog.uid = SpUtils.getString(this, "USER_ID");
        eLog.deviceToken = DeviceUtils2.getDeviceToken();
        eLog.model = android.os.Build.MODEL;
        eLog.systemVersion = "Android-" + android.os.Build.VERSION.RELEASE;
        eLog.pageStay.pageName = "联系人";
        eLog.pageStay.enterTimeMillis = startTime;
        eLog.pageStay.stayTimeMillis = System.currentTimeMillis() - startTime;

        // getLog() is called once for the null check and again for the add.
        if (et_contact_family_name.getLog() != null) {
            eLog.log.add(et_contact_family_name.getLog());
        }
        if (et_contact_couple_name.getLog() != null) {
            eLog.log.add(et_contact_couple_name.getLog());
        }
        if (et_contact_friend_name.getLog() != null) {
            eLog.log.add(et_contact_friend_name.getLog());
        }
        if (et_contact_colleague_name.getLog() != null) {
            eLog.log.add(et_contact_colleague_name.getLog());
        }
        if (et_contact_family_phone.getLog() != null) {
            eLog.log.add(et_contact_family_phone.getLog());
        }
        if (et_contact_couple_phone.getLog() != null) {
            eLog.log.add(et_contact_couple_phone.getLog());
        }
        if (et_contact_friend_phone.getLog() != null) {
            eLog.log.add(et_contact_friend_phone.getLog());
        }
        if (et_contact_colleague_phone.getLog() != null) {
            eLog.log.add(et_contact_colleague_phone.getLog());
        }
        Gson gson = new Gson();
        Intent intent = ETLogUService.createIntent(this, gson.toJson(eLog));
        startService(intent);
    }

    /**
     * Runs after super.finish(), so every close path through finish, including the back button and
     * closeActivity, sends the page-stay log.
     */
    @Override
    public void finish() {
        super.finish();
        reportPageStay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    /**
     * Disables all eight fields and four checkboxes; only a picker result or fillContactFields
     * enables them. Phone fields get the emoji watcher too, because they stay editable once
     * filled.
     */
    @Override
    protected void initView() {
        title.setText("常用联系人");
        right.setText("3/4");
        right.setVisibility(View.VISIBLE);
        right.setTextColor(getResources().getColor(R.color.main_tab_pressed));
        et_contact_family_name.setEnabled(false);
        et_contact_couple_name.setEnabled(false);
        et_contact_friend_name.setEnabled(false);
        et_contact_colleague_name.setEnabled(false);
        et_contact_family_phone.setEnabled(false);
        et_contact_couple_phone.setEnabled(false);
        et_contact_friend_phone.setEnabled(false);
        et_contact_colleague_phone.setEnabled(false);
        et_contact_family_name.addTextChangedListener(new EmojiInputWatcher(et_contact_family_name));
        et_contact_couple_name.addTextChangedListener(new EmojiInputWatcher(et_contact_couple_name));
        et_contact_friend_name.addTextChangedListener(new EmojiInputWatcher(et_contact_friend_name));
        et_contact_colleague_name.addTextChangedListener(new EmojiInputWatcher(et_contact_colleague_name));
        et_contact_family_phone.addTextChangedListener(new EmojiInputWatcher(et_contact_family_phone));
        et_contact_couple_phone.addTextChangedListener(new EmojiInputWatcher(et_contact_couple_phone));
        et_contact_friend_phone.addTextChangedListener(new EmojiInputWatcher(et_contact_friend_phone));
        et_contact_colleague_phone.addTextChangedListener(new EmojiInputWatcher(et_contact_colleague_phone));
        cb_family.setEnabled(false);
        cb_couple.setEnabled(false);
        cb_friend.setEnabled(false);
        cb_colleague.setEnabled(false);
    }

    /**
     * Prefills the form only when a stored contact exists; otherwise every group keeps its tip
     * visible.
     */
    @Override
    protected void initData() {
        if (MyApplication.userInfo.contactInfo != null) {
            fillContactFields(MyApplication.userInfo.contactInfo);
        }
    }

    /**
     * True only when a stored contact exists and the trimmed phone, trimmed name and checkbox all
     * equal the stored values. For example, a stored name "Ann " loaded into the field is saved as
     * "Ann", which does not equal "Ann ", so the group counts as changed.
     */
    public boolean isFamilyUnchanged() {
        boolean unchanged = false;
        if (MyApplication.userInfo.contactInfo != null) {
            if (contact.parentTel.equals(MyApplication.userInfo.contactInfo.parentTel) && contact.parentName.equals(MyApplication.userInfo.contactInfo.parentName) && contact.parentKnow == MyApplication.userInfo.contactInfo.parentKnow) {
                unchanged = true;
            }
        }
        return unchanged;
    }

    /**
     * Same comparison as isFamilyUnchanged, for the coupleOrChild fields.
     */
    public boolean isCoupleUnchanged() {
        boolean unchanged = false;
        if (MyApplication.userInfo.contactInfo != null) {
            if (contact.coupleOrChildTel.equals(MyApplication.userInfo.contactInfo.coupleOrChildTel) && contact.coupleOrChildName.equals(MyApplication.userInfo.contactInfo.coupleOrChildName) && contact.coupleOrChildKnow == MyApplication.userInfo.contactInfo.coupleOrChildKnow) {
                unchanged = true;
            }
        }
        return unchanged;
    }

    /**
     * Same comparison as isFamilyUnchanged, for the friend fields.
     */
    public boolean isFriendUnchanged() {
        boolean unchanged = false;
        if (MyApplication.userInfo.contactInfo != null) {
            if (contact.friendTel.equals(MyApplication.userInfo.contactInfo.friendTel) && contact.friendName.equals(MyApplication.userInfo.contactInfo.friendName) && contact.friendKnow == MyApplication.userInfo.contactInfo.friendKnow) {
                unchanged = true;
            }
        }
        return unchanged;
    }

    /**
     * Same comparison as isFamilyUnchanged, for the workmate fields.
     */
    public boolean isColleagueUnchanged() {
        boolean unchanged = false;
        if (MyApplication.userInfo.contactInfo != null) {
            if (contact.workmateTel.equals(MyApplication.userInfo.contactInfo.workmateTel) && contact.workmateName.equals(MyApplication.userInfo.contactInfo.workmateName) && contact.workmateKnow == MyApplication.userInfo.contactInfo.workmateKnow) {
                unchanged = true;
            }
        }
        return unchanged;
    }

    /**
     * resultCode is not checked; a result is used whenever data and its URI are non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FAMILY:
                if (data != null && data.getData() != null) {
                    fillContactFromPicker(et_contact_family_name, et_contact_family_phone, ll_contact_family_tip, data);
                    // The checkbox is enabled after the call whether or not fillContactFromPicker
                    // filled the fields.
                    cb_family.setEnabled(true);
                }
                break;
            case REQUEST_COUPLE:
                if (data != null && data.getData() != null) {
                    fillContactFromPicker(et_contact_couple_name, et_contact_couple_phone, ll_contact_couple_tip, data);
                    cb_couple.setEnabled(true);
                }
                break;
            case REQUEST_FRIEND:
                if (data != null && data.getData() != null) {
                    fillContactFromPicker(et_contact_friend_name, et_contact_friend_phone, ll_contact_friend_tip, data);
                    cb_friend.setEnabled(true);
                }
                break;
            case REQUEST_COLLEAGUE:
                if (data != null && data.getData() != null) {
                    fillContactFromPicker(et_contact_colleague_name, et_contact_colleague_phone, ll_contact_colleague_tip, data);
                    cb_colleague.setEnabled(true);
                }
                break;
        }
    }

    /**
     * ButterKnife routes clicks on the listed view ids to this method, and the switch below picks
     * the action by v.getId().
     */
    @OnClick({2131624213, 2131624219, 2131624226, 2131624233, 2131624245, 2131624091, 2131624215, 2131624217,
            2131624221, 2131624224, 2131624228, 2131624231, 2131624235, 2131624237, 2131624216, 2131624222,
            2131624229, 2131624236})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveContact();
                break;
            case R.id.tv_contact_family_tip:
            case R.id.ll_contact_family_tip:
                // When the check result is not PERMISSION_GRANTED, READ_CONTACTS is requested with
                // code 1 and the picker is not opened, so the user has to tap again after
                // granting.
                if (android.support.v4.content.c.b(ContactActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    try {
                        // Opens the picker on Contacts.CONTENT_URI; REQUEST_FAMILY tells
                        // onActivityResult which group to fill. Any exception thrown while
                        // starting it shows a toast asking the user to check the contacts
                        // permission.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_FAMILY);
                    } catch (Exception e) {
                        ToastUtils.show(ContactActivity.this,"请检查是否开启了<通讯录>权限");
                    }
                }
                break;
            case R.id.tv_couple_contact_tip:
            case R.id.ll_contact_couple_tip:
                // Same permission check and picker launch as the family case, with REQUEST_COUPLE.
                if (android.support.v4.content.c.b(ContactActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    try {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_COUPLE);
                    } catch (Exception e) {
                        ToastUtils.show(ContactActivity.this,"请检查是否开启了<通讯录>权限");
                    }
                }
                break;
            case R.id.tv_contact_contact_tip:
            case R.id.ll_contact_friend_tip:
                // Same flow, with REQUEST_FRIEND.
                if (android.support.v4.content.c.b(ContactActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    try {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_FRIEND);
                    } catch (Exception e) {
                        ToastUtils.show(ContactActivity.this,"请检查是否开启了<通讯录>权限");
                    }
                }
                break;
            case R.id.tv_contact_colleague_tip:
            case R.id.ll_contact_colleague_tip:
                // Same flow, with REQUEST_COLLEAGUE.
                if (android.support.v4.content.c.b(ContactActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    try {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_COLLEAGUE);
                    } catch (Exception e) {
                        ToastUtils.show(ContactActivity.this,"请检查是否开启了<通讯录>权限");
                    }
                }
                break;
            // Closes through finish, so the page-stay log is sent without saving.
            case R.id.title_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1; a denial shows a toast, and a grant does nothing further
        // until the next tap.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils2.show(this, "请开启通讯录权限");
            }
        }
    }

    /**
     * Only calls through to super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    // 过滤输入中的emoji表情
    public class EmojiInputWatcher implements TextWatcher {
        /**
         * The field whose text is replaced when emoji are found.
         */
        EditText editText;

        public EmojiInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks only the inserted range start..start+count; a deletion has count 0 and is
            // skipped. For example, an emoji typed after "ab" as a two-char surrogate pair gives
            // start 2 and count 2, so chars 2..4 are checked.
            CharSequence subSequence = s.subSequence(start, start + count);
            if (count != 0 && DeviceUtils2.containsEmoji(subSequence)) {
                ToastUtils2.show(ContactActivity.this,"禁止输入emoji表情符号");
                // Replaces the whole text with the filtered version, which fires this watcher
                // again for the new text. The cursor is then moved to the end, because setText
                // resets it.
                editText.setText(DeviceUtils2.filterEmoji(s));
                editText.setSelection(editText.getText().toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

}
