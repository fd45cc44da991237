/*
 * Lets the user enter or edit a contact's name, phone, relation, address and a know flag, fill
 * name and phone from the system contacts picker, and submit it. initData picks the mode: an
 * Intent extra "item" switches to edit mode, prefills the form and supplies the id sent back on
 * save. A save validates the fields, sends the item as encrypted JSON, then reloads the full
 * contact list into the application's user info and closes the screen. Each call to finish, by
 * whatever path, also posts a page log with the stay time and the edit fields' logs to a service.
 */
package com.evdeno.tyhj.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.api.ApiClient;
import com.evdeno.tyhj.api.ApiSubscriber;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.crypto.CryptoUtils;
import com.evdeno.tyhj.resDto.ContactListItem;
import com.evdeno.tyhj.resDto.ETLogBase;
import com.evdeno.tyhj.service.ETLogUService;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.OptionPickerDialog;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.widget.MyEditText;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class AddContactActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
    TextView title;

    @BindView(R.id.ed_contact_name)
    MyEditText mEdName;

    @BindView(R.id.ed_contact_phone)
    MyEditText mEdPhone;
    private final int mode = 0;
    private ContactListItem editItem;//编辑模式下需要
    /**
     * Id of the contact being edited, copied from editItem; it stays null for a new contact, and
     * saveContact sends it as the item id.
     */
    private String contactId;

    @BindView(R.id.ed_contact_address)
    MyEditText mEdAddress;

    @BindView(R.id.cb_know)
    CheckBox mCbKnow;

    @BindView(R.id.tv_relation)
    TextView mTvRelation;

    /**
     * Labels shown in the relation picker; they are index-aligned with relationKeys, so the label
     * at index 5 pairs with the key "friend".
     */
    private String[] relationLabels = {"父亲", "母亲", "配偶", "子女", "亲属", "朋友", "同事"};
    /**
     * Keys sent to the server; both arrays must keep the same length and order, because every
     * lookup turns an index in one array into an element of the other.
     */
    private String[] relationKeys = {"father", "mother", "couple", "child", "relatives", "friend", "workmate"};
    /**
     * Set by the picker callback; saveContact works out the key again from the shown label in a
     * local of the same name, so this field is not read there.
     */
    private String relationKey;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void initView() {
        title.setText("添加联系人");
    }

    @Override
    protected void initData() {
        // A serialized "item" extra selects edit mode; without it the form starts empty for a new
        // contact.
        editItem = (ContactListItem) getIntent().getSerializableExtra("item");
        if (editItem != null) fillEditForm();
    }

    @OnClick({R.id.tv_contact_name, R.id.title_iv_back, R.id.iv_contact_name, R.id.btn_save, R.id.ll_contact_phone, R.id.tv_relation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_name:
            case R.id.iv_contact_name:
            case R.id.ll_contact_phone:
                // From API 23 contacts access is a runtime permission; if it is not yet granted,
                // only the request is made and the picker does not open, so the user must tap
                // again after granting.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    } else {
                        // Picks a single phone entry, so the returned URI points at one row that
                        // carries both a name and a number.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(intent, 0);
                    }
                } else {
                    // Below API 23 the install-time permission is enough, so the picker opens
                    // straight away.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.title_iv_back:
                finish();//finish
                break;
            case R.id.btn_save:
                saveContact();
                break;
            case R.id.tv_relation:
                DeviceUtils2.hideSoftKeyboard(AddContactActivity.this);
                // The dialog returns the chosen label, and its index in relationLabels selects the
                // key; for example "同事" at index 6 gives "workmate".
                new OptionPickerDialog(AddContactActivity.this).setItems(relationLabels).setTitle("选择与借款人关系").setOnSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onSelect(String var) {
                        mTvRelation.setText(var);
                        mTvRelation.setTextColor(getResources().getColor(R.color.main_tab_text));
                        int i = Arrays.asList(relationLabels).indexOf(var);
                        relationKey = relationKeys[i];
                    }
                }).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理返回的data,获取选择的联系人信息
        if (data != null && data.getData() != null) {
            handlePickedContact(data);
        }
    }

    /**
     * 处理选择的联系人
     *
     * @param data 数据
     */
    private void handlePickedContact(Intent data) {
        // Any failure while querying or reading columns is caught and shown as a toast asking the
        // user to pick again.
        try {
            Uri uri = data.getData();
            String[] contacts = new String[2];
            //得到ContentResolver对象
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                // An empty cursor is taken as missing contacts access: a toast asks for it and the
                // app details settings page opens so the user can grant it.
                if (!cursor.moveToFirst()) {
                    ToastUtils2.showToast(AddContactActivity.this, "请开启通讯录权限");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return;
                }
                //取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                // The number goes to slot 1 and the name to slot 0; both come from the first row
                // only.
                contacts[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contacts[0] = cursor.getString(nameFieldColumnIndex);
                cursor.close();
            }
            // The picked values overwrite whatever was typed before, and both fields are enabled
            // and made visible.
            if (contacts != null && contacts.length >= 2) {
                mEdName.setText(contacts[0]);
                mEdPhone.setText(contacts[1]);
                mEdName.setEnabled(true);
                mEdPhone.setEnabled(true);
                mEdPhone.setVisibility(View.VISIBLE);
                mEdName.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ToastUtils2.showToast(this, "请重新选择联系人");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial of request 1 is reported; a grant does nothing here, so the picker opens
        // on the next tap.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //拒绝权限
            ToastUtils2.showToast(this, "请开启通讯录权限");
        }
    }

    /**
     * Copies the edited item into the form and switches the title to edit mode; clearRecords runs
     * on each field only after its text has been set.
     */
    private void fillEditForm() {
        title.setText("修改联系人");
        contactId = editItem.id;
        mEdName.setText(editItem.name);
        mEdPhone.setText(editItem.phone);//手机号
        mEdAddress.setText(editItem.address);
        // An unknown relation key leaves the relation view's text unchanged; a known one such as
        // "mother" at index 1 shows the label at index 1.
        if (Arrays.asList(relationKeys).contains(editItem.relation)) {
            int indexOfRelationKey = Arrays.asList(relationKeys).indexOf(editItem.relation);
            mTvRelation.setText(relationLabels[indexOfRelationKey]);
        }
        if (editItem.know) {
            mCbKnow.setChecked(true);
        } else {
            mCbKnow.setChecked(false);
        }
        mEdName.setVisibility(View.VISIBLE);
        mEdPhone.setVisibility(View.VISIBLE);
        mEdName.clearRecords();
        mEdPhone.clearRecords();
        mEdAddress.clearRecords();
    }

    /**
     * Checks name, phone, relation and address in that order and stops at the first empty one with
     * a toast; nothing is sent until all four are filled.
     */
    private void saveContact() {
        String nickName = mEdName.getText().toString().trim();
        String phoneNum = mEdPhone.getText().toString().trim();
        // This local reads the label currently shown in the relation view, not the key kept by the
        // picker.
        String relationKey = mTvRelation.getText().toString().trim();
        String homeAddress = mEdAddress.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils2.showToast(this, "请输入联系人姓名");
        } else if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils2.showToast(this, "请输入联系人电话");
        } else if (TextUtils.isEmpty(relationKey)) {
            ToastUtils2.showToast(this, "请选择与借款人关系");
        } else if (TextUtils.isEmpty(homeAddress)) {
            ToastUtils2.showToast(this, "请输入家庭或单位地址");
        } else {
            ContactListItem saveItem = new ContactListItem();
            saveItem.id = contactId;
            saveItem.name = nickName;
            // Spaces are stripped, so "138 0000 0000" from the contacts picker is sent as
            // "13800000000".
            saveItem.phone = phoneNum.replaceAll(" ", "");
            saveItem.know = mCbKnow.isChecked();
            saveItem.address = homeAddress;
            // Only a label found in relationLabels is turned back into its key; any other text
            // leaves relation unset on the item.
            if (Arrays.asList(relationLabels).contains(relationKey)) {
                int indexOfRelationLabels = Arrays.asList(relationLabels).indexOf(relationKey);
                saveItem.relation = relationKeys[indexOfRelationLabels];
            }
            // The item travels as JSON encrypted with CryptoUtils.encrypt, not as separate plain
            // fields.
            String newData = new Gson().toJson(saveItem);
            //加密
            String params = CryptoUtils.encrypt(newData, "REPLACE_WITH_KEY");
            // The Action0 shows the progress dialog, and both callbacks below dismiss it, but only
            // while it is showing and the activity is not finishing.
            ApiClient.getInstance().saveContact(params).b(b.g.a_2.a())
                    .a(new Action0() {
                        @Override
                        public void call() {
                            progressDialog.show();
                        }
                    })
                    .b(AndroidSchedulers.mainThread())
                    .a(AndroidSchedulers.mainThread())
                    .b(new ApiSubscriber<String>(this) {
                        @Override
                        public void onNext(String res) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                if (!AddContactActivity.this.isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            // Success reloads the list before closing; on error the dialog is
                            // dismissed and the screen stays open with the form as entered.
                            syncContactsAndFinish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                if (!AddContactActivity.this.isFinishing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 同步联系人
     */
    private void syncContactsAndFinish() {
        // Fetches the contact list again and caches it before closing; if this fetch fails the
        // screen stays open even though the save call succeeded.
        ApiClient.getInstance().getContacts()
                .b(b.g.a_2.a())
                .a(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.show();
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber<List<ContactListItem>>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            if (!isFinishing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<ContactListItem> contactListItems) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            if (!isFinishing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // Replaces the cached list in MyApplication.userInfo as a whole; the
                        // finish that follows also triggers the page log.
                        MyApplication.userInfo.contactsList = contactListItems;
                        finish();
                    }
                });
    }

    /**
     * Builds one log record for the visit from the stored user id, the device token, model and OS
     * release, and the page name with timing based on the inherited startTime.
     */
    private void uploadPageLog() {
        ETLogBase imLogBase = new ETLogBase();
        imLogBase.uid = SpUtils.getString(AddContactActivity.this, "USER_ID");
        imLogBase.deviceToken = DeviceUtils2.getDeviceToken();
        imLogBase.model = Build.MODEL;
        imLogBase.systemVersion = "Android-" + Build.VERSION.RELEASE;
        imLogBase.pageStay.pageName = "联系人";
        imLogBase.pageStay.enterTimeMillis = startTime;
        // Stay time runs up to this call, so a startTime of 10000 and a current time of 25000 give
        // 15000 ms.
        imLogBase.pageStay.stayTimeMillis = System.currentTimeMillis() - startTime;
        // Each edit field adds its log only when it has one.
        if (mEdName.getLog() != null)
            imLogBase.log.add(mEdName.getLog());
        if (mEdPhone.getLog() != null)
            imLogBase.log.add(mEdPhone.getLog());
        if (mEdAddress.getLog() != null)
            imLogBase.log.add(mEdAddress.getLog());

        String log = new Gson().toJson(imLogBase);
        // The JSON is handed to ETLogUService through startService, because the activity is
        // already finishing when this runs.
        startService(ETLogUService.createIntent(AddContactActivity.this, log));
    }

    @Override
    public void finish() {
        // super.finish runs first, so the log is built after the activity is marked as finishing;
        // save, back and any other caller of finish all send it.
        super.finish();
        uploadPageLog();
    }
}
