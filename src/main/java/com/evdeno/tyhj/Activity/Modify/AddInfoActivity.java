/*
 * Collects a recipient name, mobile number, region and street address, then creates or updates a
 * delivery address through LoginManager. init reads the intent: requestCode sets the save button
 * label and decides whether the saved address is handed back to the caller, and an "Address" extra
 * equal to "AddressAdapter" preloads a MyAddressBean whose non-empty id sends saving to
 * updateAddress instead of addAddress. One shared TextWatcher copies the three edit fields into
 * nameStr, phoneStr and addressStr and recolours the save button through payState. The region
 * comes from a PickAddressUtils picker or from EventBus AddressBean events, and the phone field
 * can be filled from a picked contact. The EventBus registration made in onCreate is released in
 * onDestroy.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.AddressBean;
import com.evdeno.tyhj.Bean.MyAddressBean;
import com.evdeno.tyhj.Bean.SetShowBean;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.ContentUtil;
import com.evdeno.tyhj.Utils.GsonUtils;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.PickAddressUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddInfoActivity extends BaseActivity {
    @BindView(R.id.set_layout_on)
    RelativeLayout setLayoutOn;
    @BindView(R.id.addinfo_edit_name)
    EditText addinfoEditName;
    @BindView(R.id.addinfo_contacts)
    ImageView addinfoContacts;
    @BindView(R.id.addinfo_edit_num)
    EditText addinfoEditNum;
    @BindView(R.id.addinfo_text_address)
    TextView addinfoTextAddress;
    @BindView(R.id.addinfo_image_down)
    ImageView addinfoImageDown;
    @BindView(R.id.addinfo_relative_address)
    RelativeLayout addinfoRelativeAddress;
    @BindView(R.id.addinfo_edit_address)
    EditText addinfoEditAddress;
    @BindView(R.id.addingo_image_default)
    ImageView addingoImageDefault;
    @BindView(R.id.add_text_save)
    TextView addTextSave;
    /**
     * True when the next tap on the address row should open the picker; setShow flips it to false
     * on opening and back to true on closing.
     */
    private boolean isPop = true;
    /**
     * Mirrors status: true while status is "1", so each tap on the default icon switches to the
     * other value.
     */
    private boolean isDe = false;
    private PickAddressUtils pickAddress;
    private ProgressDialog dialog;
    /**
     * These three start empty so the length checks in payState work before any typing; afterwards
     * the TextWatcher overwrites them with trimmed field text.
     */
    private String phoneStr = "";
    private String addressStr = "";
    private String nameStr = "";
    /**
     * Default region sent to the server if the user never confirms a picker choice; areaName stays
     * empty in that case.
     */
    private String proviceName = "上海";
    private String cityName = "浦东新区";
    private String areaName = "";
    private String status = "0";                //是否是默认地址   0-不是   1-是
    private String id = "";
    @BindView(R.id.addinfo_relative_status)
    RelativeLayout addinfoRelativeStatus;
    private MyAddressBean bean;
    /**
     * Taken from the extras; when it is 34 a successful save returns the address with RESULT_OK
     * before finishing.
     */
    private int requestCode;//请求码


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addinfo_z);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        activityName = "添加地址";
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode", 0);
            // A missing extra reads as 0, so any value other than 34 keeps the plain label.
            if (requestCode == 34) {
                addTextSave.setText("保存并使用");
            } else {
                addTextSave.setText("保存");
            }
        }
        Intent intent = getIntent();
        String str = intent.getStringExtra("Address");
        LogUtils.error("===========str============" + str);
        // Edit mode: every field is preloaded from the passed bean before the listeners are
        // attached.
        if (str != null && str.equals("AddressAdapter")) {
            bean = intent.getParcelableExtra("bean");
            // A non-empty id is what later routes the save click to updateAddress.
            id = bean.getId();
            nameStr = bean.getName();
            phoneStr = bean.getMobilephone();
            proviceName = bean.getProvinceName();
            cityName = bean.getCityName();
            areaName = bean.getCountyName();
            addressStr = bean.getFull();
            status = bean.getStatus();
            setText();
        }
        // Listeners are attached after setText so preloading does not fire them; setText already
        // calls payState itself.
        addinfoEditName.addTextChangedListener(textWatcher);
        addinfoEditNum.addTextChangedListener(textWatcher);
        addinfoEditAddress.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.set_layout_on, R.id.addinfo_relative_address, R.id.addingo_image_default, R.id.add_text_save, R.id.addinfo_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_on:
                finish();
                break;
            case R.id.addinfo_contacts:
                //打开联系人列表选择联系人
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 0 is the one onActivityResult treats as a contact pick.
                startActivityForResult(intent, 0);
                break;
            case R.id.addinfo_relative_address:
                // With isPop true this opens the picker; with false it only resets the arrow and
                // isPop.
                setShow(isPop);
                break;
            case R.id.addingo_image_default:
                if (isDe) {
                    addingoImageDefault.setImageResource(R.mipmap.address_on_click);
                    status = "0";
                    isDe = false;
                } else {
                    addingoImageDefault.setImageResource(R.mipmap.address_no_click);
                    status = "1";
                    isDe = true;
                }
                break;
            case R.id.add_text_save:
                // New addresses are checked in order name, phone (Utils.isMobileNO), then street
                // address, and only the first failing check shows a toast; an existing id goes
                // straight to updateAddress.
                if (id == null || id.equals("")) {
                    if (nameStr != null && nameStr.length() > 0) {
                        if (phoneStr != null && Utils.isMobileNO(phoneStr)) {
                            if (addressStr != null && addressStr.length() > 0) {
                                addAddress();
                            } else {
                                ToastUtils.showShortToast(AddInfoActivity.this, "请填写收货详细地址!");
                            }
                        } else {
                            ToastUtils.showShortToast(AddInfoActivity.this, "请填写正确手机号码!");
                        }
                    } else {
                        ToastUtils.showShortToast(AddInfoActivity.this, "请填写收货人姓名!");
                    }
                } else {
                    updateAddress();
                }
                break;
        }
    }

    private void addAddress() {
        // The progress dialog stays up until onFinish dismisses it, whatever the response.
        showDialog();
        LoginManager mLoginManager = new LoginManager(this);
        mLoginManager.addAddress(nameStr, phoneStr, proviceName, cityName, areaName, addressStr, status, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" counts as success; with requestCode 34 the response's data
                    // object is parsed into a ShouhuoAddress and returned. Any other code leaves
                    // the screen open.
                    if (response.getString("code").equals("1")) {
                        if (requestCode == 34) {
                            JSONObject data = response.getJSONObject("data");
                            ShouhuoAddress address = GsonUtils.gsonToBean(data.toString(), ShouhuoAddress.class);
                            Intent intent = new Intent();
                            intent.putExtra("data", address);
                            setResult(RESULT_OK, intent);
                        }
                        AddInfoActivity.this.finish();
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    private void updateAddress() {
        showDialog();
        LoginManager mLoginManager = new LoginManager(this);
        // Sends the same fields as addAddress plus the existing id.
        mLoginManager.updateAddress(id, nameStr, phoneStr, proviceName, cityName, areaName, addressStr, status, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        if (requestCode == 34) {
                            // The returned address is built from the local fields rather than read
                            // from the response.
                            ShouhuoAddress address =new ShouhuoAddress();
                            address.setId(id);
                            address.setName(nameStr);
                            address.setMobilephone(phoneStr);
                            address.setProvinceName(proviceName);
                            address.setCityName(cityName);
                            address.setCountyName(areaName);
                            address.setFull(addressStr);
                            Intent intent = new Intent();
                            intent.putExtra("data", address);
                            setResult(RESULT_OK, intent);
                        }
                        AddInfoActivity.this.finish();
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    //该方法返回自己点选的联系人
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // ContentUtil returns an array for the picked contact URI; index 1 is used as the
            // phone number. Setting the text also fires the TextWatcher, which re-reads phoneStr
            // and updates the button.
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    String[] name = ContentUtil.getPhoneContacts(this, uri);
                    if (name != null) {
                        phoneStr = name[1];
                        addinfoEditNum.setText(phoneStr);
                    }
                } else {
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AddressBean event) {
        String str = event.getAddressStr();
        boolean isShow = event.isShow();
        setShow(isShow);
        LogUtils.error("-------------onDataSynEvent---------str------->" + str);
        proviceName = event.getProviceName();
        cityName = event.getCityName();
        areaName = event.getAreaName();
        if (str != null) {
            addinfoTextAddress.setText(str);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SetShowBean event) {
        boolean isShow = event.isShow();
        setShow(isShow);
    }

    /**
     * Fills the views from the preloaded fields. Status "0" hides the default row entirely; "1"
     * shows the marked icon and sets isDe so a tap switches it back to "0".
     */
    private void setText() {
        addinfoEditName.setText(nameStr);
        addinfoEditAddress.setText(addressStr);
        addinfoEditNum.setText(phoneStr);
        addinfoTextAddress.setText(proviceName + "" + cityName + "" + areaName);
        if (status.equals("0")) {//是否是默认地址   0-不是   1-是
            addinfoRelativeStatus.setVisibility(View.GONE);
        } else if (status.equals("1")) {
            addingoImageDefault.setImageResource(R.mipmap.address_no_click);
            isDe = true;
        }
        payState();
    }

    /**
     * The button is enabled only when all three fields are non-empty, e.g. name "A", phone "",
     * address "B" gives the grey, unclickable state.
     */
    private void payState() {
        if (nameStr.length() > 0 && phoneStr.length() > 0 && addressStr.length() > 0) {
            addTextSave.setBackgroundResource(R.drawable.bg_circular_btn_yellow_shape);
            addTextSave.setClickable(true);
        } else {
            addTextSave.setBackgroundResource(R.drawable.bg_circular_btn_gary_shape);
            addTextSave.setClickable(false);
        }
    }


    /**
     * Shared by the name, number and address fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three values are re-read whichever field changed; trimming makes whitespace-only
            // input count as empty in payState.
            nameStr = addinfoEditName.getText().toString().trim();
            phoneStr = addinfoEditNum.getText().toString().trim();
            addressStr = addinfoEditAddress.getText().toString().trim();
            payState();
        }
    };

    /**
     * Opening builds a new picker each time; confirming writes the chosen province, city and area
     * into the fields and the label, then calls setShow(false) to reset the arrow and isPop.
     */
    private void setShow(boolean isShow) {
        if (isShow) {
            pickAddress = new PickAddressUtils(this).setTitle("选择城市").setSureListener(new PickAddressUtils.onSureListener() {
                @Override
                public void onSureClick(String provice, String city, String area) {
                    String str = provice + "" + city + "" + area;
                    setShow(false);
                    LogUtils.error("-------------onDataSynEvent---------str------->" + str);
                    proviceName = provice;
                    cityName = city;
                    areaName = area;
                    if (str != null) {
                        addinfoTextAddress.setText(str);
                    }
                }
            }).show();
            isPop = false;
        } else {
            addinfoImageDown.setImageResource(R.mipmap.arr_down);
            isPop = true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (pickAddress != null && pickAddress.isShowing())) {
            pickAddress.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    private void showDialog() {
        // Any earlier dialog is cancelled first so the field always refers to the single dialog on
        // screen, the one onFinish dismisses.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so this activity receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
