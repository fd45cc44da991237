/*
 * Collects the applicant's employer details on the second of three steps: company name, phone,
 * address, work years, income, company type and position. When saved data exists it prefills the
 * form, and it polls the company search box to fetch matching companies from the API. On save it
 * validates the input. If anything differs from MyApplication.userInfo.jobInfo, it may geocode a
 * changed address with Baidu's GeoCoder to get coordinates. It then posts the serialized,
 * encrypted record before moving on to NewContactActivity. Finishing always stops the polling and
 * sends a page-stay log built from each input widget's recorded log.
 */
package com.evdeno.tyhj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.adapter.CompanyAdapter;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.a.CryptoUtils;
import com.evdeno.tyhj.b.ApiClient;
import com.evdeno.tyhj.b.ApiSubscriber;
import com.evdeno.tyhj.resDto.CompanyDto;
import com.evdeno.tyhj.resDto.ETLogBase;
import com.evdeno.tyhj.resDto.JobInfo;
import com.evdeno.tyhj.service.ETLogUService;
import com.evdeno.tyhj.utils.DeviceUtils2;
import com.evdeno.tyhj.utils.OptionPickerDialog;
import com.evdeno.tyhj.utils.PickAddressUtils;
import com.evdeno.tyhj.utils.SpUtils;
import com.evdeno.tyhj.utils.StringUtils;
import com.evdeno.tyhj.utils.ToastUtils;
import com.evdeno.tyhj.utils.ToastUtils2;
import com.evdeno.tyhj.widget.MyEditText;
import com.evdeno.tyhj.widget.MyTextView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the callbacks: the picker listeners write companyType and
 * position, the search list writes companyId, and the address picker writes province, city and
 * district. submitJobInfo later reads all of these back into jobInfoDraft.
 */
public class JobInfoActivity extends BaseActivity {
    @BindView(R.id.title_tv_right)
    TextView right;
    @BindView(R.id.title_tv_title)
    TextView title;
    @BindView(R.id.et_companyName)
    TextView et_companyName;
    @BindView(R.id.et_company_area_code_tel)
    MyEditText et_company_area_code_tel;
    @BindView(R.id.et_companyAddress)
    MyTextView et_companyAddress;
    @BindView(R.id.et_companyAddress_detail)
    MyEditText et_companyAddress_detail;
    @BindView(R.id.et_workYears)
    MyEditText et_workYears;
    @BindView(R.id.et_income)
    MyEditText et_income;
    @BindView(R.id.tv_company_type)
    MyTextView tv_company_type;
    @BindView(R.id.tv_job)
    MyTextView tv_job;
    @BindView(R.id.tv_title_search)
    MyEditText tv_title_search;
    @BindView(R.id.list_company)
    ListView list_company;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_right_search)
    TextView tv_right_search;
    @BindView(R.id.rl_company_search_layout)
    LinearLayout rl_company_search_layout;
    @BindView(R.id.progressBar_company_search)
    ProgressBar progressBar_company_search;
    /**
     * Coordinates sent with the record. They come from the saved jobInfo when the address is
     * unchanged, from the geocoder on success, or from onActivityResult. Otherwise they keep their
     * previous value, which is 0 when nothing ever set them.
     */
    private double latitude;
    private double longitude;
    private CompanyAdapter companyAdapter;
    /**
     * Last keyword actually sent to searchCompany, so the 400 ms poll does not repeat the same
     * request while the text stays the same.
     */
    private String lastSearchKeyword;

    /**
     * Set only by the address picker callback, so an empty province tells saveJobInfo that the
     * picker was not used during this visit.
     */
    private String province;
    private String city;
    private String district;



    /**
     * Created fresh in saveJobInfo before any geocode or submit. submitJobInfo depends on that
     * order because it writes into this object without creating it.
     */
    private JobInfo jobInfoDraft;

    private OptionPickerDialog pickerDialog;
    /**
     * Parallel arrays with 11 entries each: the label shown at index i is sent as the code at the
     * same index. For example, "会计/金融/银行/保险" at index 1 maps to "Finance". Reordering one array
     * without the other breaks both the prefill and the picker mapping.
     */
    public String[] companyTypeNames = {"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "医疗/制药", "房地产/建筑", "教育/培训/专业服务", "服务业", "物流/运输", "能源/原材料", "政府/非盈利机构", "其它"};
    public String[] companyTypeCodes = {"Computer", "Finance", "Business", "Medical", "Advertisement", "Education", "Service", "Transport", "Energy", "Government", "Others"};
    private String companyType;
    private int selectedCompanyTypeIndex;

    /**
     * Same pairing for positions with 10 entries each. For example, index 8 pairs "退休员工" with
     * "Retired".
     */
    public String[] jobNames = {"法人", "负责人", "高级管理人员", "中层管理人员", "一般管理人员", "一般正式员工", "派遣员工", "非正式员工", "退休员工", "其它"};
    public String[] jobCodes = {"Corporation", "Director", "SeniorManager", "MiddleManager", "GeneralManager", "RegularEmployee", "DispatchEmployee", "NonRegularEmployee", "Retired", "Others"};
    private String position;
    private int selectedJobIndex;
    private final int stepCount = 2;
    private List<CompanyDto> companyList = new ArrayList<>();
    /**
     * Identifier of a company picked from the search results or loaded from saved data. It is set
     * to null when the user keeps free-typed text, so the record then carries a name without an
     * id.
     */
    private String companyId;
    private ETLogBase logData = new ETLogBase();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_info;
    }

    @Override
    protected void initView() {
        title.setText("工作信息");
        // Progress indicator for the multi-step form, showing this screen as step 2 of 3.
        right.setText("2/3");
        right.setTextColor(getResources().getColor(R.color.main_tab_pressed));
        right.setVisibility(View.VISIBLE);

        companyAdapter = new CompanyAdapter(JobInfoActivity.this, companyList);
        list_company.setAdapter(companyAdapter);
        // Starts the keyword poll 1 second after the view is set up. searchRunnable then
        // reschedules itself every 400 ms until finish or onDestroy removes it.
        handler.postDelayed(searchRunnable, 1000);

        list_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_companyName.setText(companyList.get(position).name);
                companyId = companyList.get(position).id;
                rl_company_search_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // Prefills only when a saved record exists. For a first-time entry the form keeps its
        // layout defaults and fillForm is never called.
        if (MyApplication.userInfo.jobInfo != null) {
            fillForm(MyApplication.userInfo.jobInfo);
        }
    }

    /**
     * Created during construction on the main thread, so it posts to the main looper and
     * searchRunnable may touch views directly.
     */
    Handler handler = new Handler();
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Strips single-byte characters before searching. With Android's default UTF-8
            // encoding, ASCII letters, digits and spaces encode to one byte and are dropped, while
            // Chinese characters encode to three bytes and are kept. For example, "abc腾讯科技"
            // becomes "腾讯科技".
            String string = tv_title_search.getText().toString();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < string.length(); i++) {
                String s = string.charAt(i) + "";
                byte[] bytes = s.getBytes();
                if (bytes.length > 1) {
                    //如果是双字节字符不处理
                    buffer.append(string.charAt(i));
                } else {
                    //单字节字符就丢弃
                }
            }
            // A search needs more than 2 kept characters after trimming. "腾讯" (2) is ignored while
            // "腾讯科" (3) triggers a request, but only if it differs from lastSearchKeyword.
            if (!TextUtils.isEmpty(buffer.toString().trim()) && buffer.toString().trim().length() > 2) {
                //搜索公司关键字
                if (!buffer.toString().trim().equals(lastSearchKeyword)) {
                    progressBar_company_search.setVisibility(View.VISIBLE);
                    lastSearchKeyword = buffer.toString().trim();
                    searchCompany(buffer.toString().trim());
                }
            }
            // Reschedules unconditionally, so polling continues even when no search was made. The
            // only things that stop it are the removeCallbacks calls in finish and onDestroy.
            handler.postDelayed(this, 400);
        }
    };

    /**
     * Copies the saved record into the widgets and sets companyType and position from the saved
     * codes, so validateInput passes without the user re-picking them. Each code is looked up in
     * its code array to show the matching label; for example, position "Retired" shows "退休员工". A
     * code found in neither array leaves the label as the layout set it.
     */
    private void fillForm(JobInfo jobInfo) {
        if (jobInfo != null) {
            et_companyName.setText(jobInfo.companyName);
            companyId = jobInfo.companyId;
            et_company_area_code_tel.setText(!TextUtils.isEmpty(jobInfo.companyTel) ? jobInfo.companyTel : "");
            et_companyAddress.setText(jobInfo.companyAddress);
            et_companyAddress_detail.setText(jobInfo.street + "");
            et_companyAddress_detail.setSelection(jobInfo.street.length());
            et_workYears.setText(jobInfo.workYears);
            et_income.setText(jobInfo.income);
            companyType = jobInfo.companyType;
            position = jobInfo.position;
            if (!TextUtils.isEmpty(jobInfo.companyType)) {
                for (int i = 0; i < companyTypeCodes.length; i++) {
                    if (companyTypeCodes[i].equals(jobInfo.companyType)) {
                        selectedCompanyTypeIndex = i;
                        tv_company_type.setText(companyTypeNames[i]);
                        tv_company_type.setTextColor(getResources().getColor(R.color.title_text));
                    }
                }
            } else {
                tv_company_type.setText("请选择");
            }
            if (!TextUtils.isEmpty(jobInfo.position)) {
                for (int j = 0; j < jobCodes.length; j++) {
                    if (jobCodes[j].equals(jobInfo.position)) {
                        tv_job.setText(jobNames[j]);
                        tv_job.setTextColor(getResources().getColor(R.color.title_text));
                    }
                }
            } else {
                tv_job.setText("请选择");
            }

            // The emoji-blocking watchers and the record clearing below sit inside this method, so
            // they are applied only when a saved record is being prefilled.
            et_company_area_code_tel.addTextChangedListener(new EmojiTextWatcher(et_company_area_code_tel));
            et_companyAddress_detail.addTextChangedListener(new EmojiTextWatcher( et_companyAddress_detail));
            et_workYears.addTextChangedListener(new EmojiTextWatcher(et_workYears));
            et_income.addTextChangedListener(new EmojiTextWatcher( et_income));
            tv_title_search.addTextChangedListener(new EmojiTextWatcher(tv_title_search));

            /**清除历史记录*/
            tv_title_search.clearRecords();
            // Clearing after the programmatic setText calls keeps the prefill out of each widget's
            // recorded input log, which sendPageLog later collects through getLog.
            et_company_area_code_tel.clearRecords();
            et_companyAddress.clearRecords();
            et_companyAddress_detail.clearRecords();
            et_workYears.clearRecords();
            et_income.clearRecords();
            tv_company_type.clearRecords();
            tv_job.clearRecords();
        }
    }

    /**
     * One handler for all clickable views, dispatching on the view id.
     */
    @OnClick({R.id.title_iv_back, R.id.btn_save, R.id.et_companyName, R.id.et_companyAddress, R.id.tv_company_type,
            R.id.tv_job, R.id.tv_right_search, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Saving only proceeds when every required field passes. validateInput shows a
                // toast for the first missing one.
                if (validateInput()) {
                    saveJobInfo();
                }
                break;
            case R.id.et_companyName:
                //搜索公司
                rl_company_search_layout.setVisibility(View.VISIBLE);
                // Opens the search overlay and forces focus and the soft keyboard onto the search
                // box, so typing starts immediately and searchRunnable can pick the text up on its
                // next tick.
                tv_title_search.setFocusable(true);
                tv_title_search.setFocusableInTouchMode(true);
                tv_title_search.requestFocus();
                InputMethodManager ipm = (InputMethodManager) tv_title_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                ipm.showSoftInput(tv_title_search, 0);
                break;
            case R.id.et_companyAddress:
                //选择所在城市
                DeviceUtils2.hideKeyboard(JobInfoActivity.this);
                showAddressPicker();
                break;
            case R.id.tv_company_type:
                DeviceUtils2.hideKeyboard(JobInfoActivity.this);
                // Both pickers receive label arrays and return the chosen label, which is mapped
                // back to its code by position in the parallel arrays. Labels must stay distinct,
                // because indexOf returns the first match; a label not in the array would give -1
                // and an out-of-bounds index.
                pickerDialog = new OptionPickerDialog(JobInfoActivity.this).setOptions(companyTypeNames).setTitle("公司类型").setOnOptionSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(String name) {
                        int i = Arrays.asList(companyTypeNames).indexOf(name);
                        tv_company_type.setText(name);
                        companyType = companyTypeCodes[i];
                        tv_company_type.setTextColor(getResources().getColor(R.color.title_text));
                    }
                }).show();
                break;
            case R.id.tv_job:
                DeviceUtils2.hideKeyboard(JobInfoActivity.this);
                pickerDialog = new OptionPickerDialog(JobInfoActivity.this).setOptions(jobNames).setTitle("职位类型").setOnOptionSelectListener(new OptionPickerDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(String name) {
                        int i = Arrays.asList(jobNames).indexOf(name);
                        tv_job.setText(name);
                        tv_job.setTextColor(getResources().getColor(R.color.title_text));
                        position = jobCodes[i];
                        selectedJobIndex = i;
                    }
                }).show();
                break;
            // Accepts the typed search text as the company name even though no result row was
            // chosen. The company id is cleared because the text no longer refers to a listed
            // company.
            case R.id.tv_right_search:
                //隐藏搜索框
                rl_company_search_layout.setVisibility(View.GONE);
                et_companyName.setText(tv_title_search.getText().toString());
                companyId = null;
                break;
            case R.id.iv_clear:
                // Emptying the box stops further searches, since the next poll finds fewer than 3
                // kept characters. The list keeps its last results.
                tv_title_search.setText("");
                break;
        }
    }

    /**
     * Fetches companies that match the keyword. The callback registered before subscribing shows
     * progressDialog, and both result callbacks dismiss it only if it exists, is showing and the
     * activity is not finishing. A failed request only dismisses the dialog, so the inline
     * progress bar stays visible until a later search succeeds.
     */
    private void searchCompany(String keyword) {
        ApiClient.getInstance().searchCompany(keyword)
                .b(b.g.a_2.a()).a(new b.c.a_2() {
            @Override
            public void call() {
                JobInfoActivity.this.progressDialog.show();
            }
        })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<List<CompanyDto>>(this) {
                    @Override
                    public void a(Throwable e) {
                        if (JobInfoActivity.this.progressDialog != null &&
                                JobInfoActivity.this.progressDialog.isShowing() &&
                                !JobInfoActivity.this.isFinishing()) {
                            JobInfoActivity.this.progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void a(List<CompanyDto> companyDtos) {
                        if (JobInfoActivity.this.progressDialog != null &&
                                JobInfoActivity.this.progressDialog.isShowing() &&
                                !JobInfoActivity.this.isFinishing()) {
                            JobInfoActivity.this.progressDialog.dismiss();
                        }
                        // A non-null result replaces the whole list in place. The adapter holds
                        // this same companyList instance, so notifyDataSetChanged is enough to
                        // redraw it.
                        if (companyDtos != null) {
                            //刷新UI
                            companyList.clear();
                            companyList.addAll(companyDtos);
                            companyAdapter.notifyDataSetChanged();
                            progressBar_company_search.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 判断是编辑操作还是重新选择操作
     */
    private boolean isOptionSelected(int type, String str) {
        // Returns true only when the label on screen still matches the label of the given saved
        // code. Type 1 checks company type and type 2 checks position; any other type, or a code
        // not found, returns false. For example, saved "Finance" with "会计/金融/银行/保险" displayed
        // returns true, and saveJobInfo treats false as a changed field.
        boolean b = false;
        if (type == 1) {
            int i = Arrays.asList(companyTypeCodes).indexOf(str);
            if (i < 0) {
                return false;
            }
            b = tv_company_type.getText().toString().trim().equals(companyTypeNames[i]);
        } else if (type == 2) {
            int i = Arrays.asList(jobCodes).indexOf(str);
            if (i < 0) {
                return false;
            }
            b = tv_job.getText().toString().trim().equals(jobNames[i]);
        }
        return b;
    }

    /**
     * 显示选择地址控件
     */
    private void showAddressPicker() {
        // Loads the province, city and district tree from the asset pro_city.txt in one read sized
        // by available() and decodes it as UTF-8 JSON.
        JSONObject obj = null;
        try {
            InputStream is = getResources().getAssets().open("pro_city.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "utf-8");
            obj = new JSONObject(json);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Indices that preselect the picker on the user's current province, city and district from
        // MyApplication. Any level without a match stays at 0, which selects the first entry.
        int proIndex = 0;
        int cityIndex = 0;
        int countryIndex = 0;
        try {
            // Expected shape: "citylist" holds provinces named by "p", each with a "c" array of
            // cities named by "n", each with an "a" array of districts named by "s". A province or
            // city missing its child array is skipped with continue.
            JSONArray citylist = obj.getJSONArray("citylist");
            for (int i = 0; i < citylist.length(); i++) {
                JSONObject proJson = citylist.getJSONObject(i);
                String proName = proJson.getString("p");
                // The outer loops do not break on a match, so if a name appeared twice the last
                // matching index would win.
                if (!TextUtils.isEmpty(MyApplication.province) && proName.equals(MyApplication.province)) {
                    proIndex = i;
                    JSONArray clist;
                    try {
                        clist = proJson.getJSONArray("c");
                    } catch (Exception e) {
                        continue;
                    }
                    for (int j = 0; j < clist.length(); j++){
                        JSONObject cJson = clist.getJSONObject(j);
                        String cName = cJson.getString("n");
                        if (!TextUtils.isEmpty(MyApplication.city) && cName.equals(MyApplication.city)){
                            cityIndex = j;
                            JSONArray aList;
                            try {
                                aList = cJson.getJSONArray("a");
                            } catch (Exception e) {
                                continue;
                            }
                            for (int k = 0; k < aList.length(); k++) {
                                JSONObject countryJson = aList.getJSONObject(k);
                                String countryName = countryJson.getString("s");
                                if (!TextUtils.isEmpty(MyApplication.district) && countryName.equals(MyApplication.district)){
                                    countryIndex = k;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        PickAddressUtils utils = new PickAddressUtils(this)
                .setTitle("选择城市")
                .setOnAddressSelectListener(new PickAddressUtils.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(String p, String c, String a) {
                        province = p;
                        city = c;
                        district = a;
                        // When province and city carry the same name, the city is not repeated in
                        // the display text. For example, p "北京", c "北京", a "朝阳区" gives "北京朝阳区"
                        // rather than "北京北京朝阳区".
                        if (p.equals(c)) {
                            et_companyAddress.setText(p + a);
                        } else {
                            et_companyAddress.setText(p + c + a);
                        }
                    }
                });
        // Applies the preselection before show so the wheels open on the computed indices.
        utils.setPvOptions(proIndex,cityIndex,countryIndex);
        utils.show();
    }


    /**
     * Compares each field with the saved record. If nothing changed, it skips the network entirely
     * and moves to the contact page. Otherwise it builds a new draft and gets coordinates, either
     * reused or geocoded, before submitJobInfo sends it. When the saved record is null, the first
     * condition short-circuits, so isAddressUnchanged is never reached from here.
     */
    private void saveJobInfo() {
        if (MyApplication.userInfo.jobInfo == null ||
                !et_companyName.getText().toString().trim().equals(MyApplication.userInfo.jobInfo.companyName) ||
                !et_company_area_code_tel.getText().toString().trim().equals(MyApplication.userInfo.jobInfo.companyTel) ||
                !isAddressUnchanged() ||
                !et_workYears.getText().toString().trim().equals(MyApplication.userInfo.jobInfo.workYears) ||
                !et_income.getText().toString().trim().equals(MyApplication.userInfo.jobInfo.income) ||
                !isOptionSelected(1, MyApplication.userInfo.jobInfo.companyType) ||
                !isOptionSelected(2, MyApplication.userInfo.jobInfo.position)) {
            jobInfoDraft = new JobInfo();
            // Carries the existing record id into the new draft. submitJobInfo then overwrites it
            // with the id returned by the server.
            if (MyApplication.userInfo.jobInfo != null && !TextUtils.isEmpty(MyApplication.userInfo.jobInfo.id)) {
                jobInfoDraft.id = MyApplication.userInfo.jobInfo.id;
            }
            //跳联系人页面，但发起接口请求，获取地址经纬度
            if (MyApplication.userInfo.jobInfo != null && isAddressUnchanged()) {
                //地址没有修改过
                latitude = MyApplication.userInfo.jobInfo.latitude;
                // With the address unchanged, the saved coordinates are reused and the submit
                // happens synchronously, with no geocoding round trip.
                longitude = MyApplication.userInfo.jobInfo.longitude;
                submitJobInfo();
            } else {
                //地址修改过，需要更新经纬度
                GeoCoder geoCoder = GeoCoder.newInstance();

                // Geocoding is asynchronous, so submitJobInfo runs from this callback rather than
                // after geocode returns.
                OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                    /**
                     * 地理编码查询结果回调函数
                     * @param result  地理编码查询结果
                     */
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        // On a failed or empty lookup the coordinates are left as they were, and
                        // the record is still submitted with those values.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            //没有检索到结果

                        } else {
                            Log.e("la", result.getLocation() + "");
                            latitude = result.getLocation().latitude;
                            longitude = result.getLocation().longitude;
                        }
                        submitJobInfo();
                    }

                    /**
                     * 反地理编码查询结果回调函数
                     * @param result  反地理编码查询结果
                     */
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            //没有找到检索结果
                        }
                    }
                };
                geoCoder.setOnGetGeoCodeResultListener(listener);
                // An empty province means the picker was never used on this screen, so the saved
                // address text is passed as the city and the current street detail as the address.
                if (TextUtils.isEmpty(province)) {//没有重新选过地址，城市还是所在城市
                    geoCoder.geocode(new GeoCodeOption().city(MyApplication.userInfo.jobInfo.companyAddress).address(et_companyAddress_detail.getText().toString().trim()));
                } else {//重新选过地址
                    // With a picked address the province is the search city, and city, district
                    // and street form the address. For example, "广东省" with "深圳市", "南山区" and
                    // "科技园1号" gives the address "深圳市南山区科技园1号".
                    geoCoder.geocode(new GeoCodeOption().city(province).address(city + district + et_companyAddress_detail.getText().toString().trim()));
                }
            }
        } else {
            // An unchanged form skips both the geocoding and the post, since the saved record
            // already matches.
            goToContactPage();
        }
    }

    /**
     * Copies the current widget text, trimmed, along with the picked codes, companyId and
     * coordinates into jobInfoDraft. It then posts the record. jobInfoDraft must already exist,
     * which saveJobInfo guarantees by creating it first.
     */
    private void submitJobInfo() {
        jobInfoDraft.companyName = et_companyName.getText().toString().trim();
        jobInfoDraft.companyId = companyId;
        jobInfoDraft.companyTel = et_company_area_code_tel.getText().toString().trim();
        jobInfoDraft.companyAddress = et_companyAddress.getText().toString().trim();
        jobInfoDraft.street = et_companyAddress_detail.getText().toString().trim();
        jobInfoDraft.companyType = companyType;
        jobInfoDraft.workYears = et_workYears.getText().toString().trim();
        jobInfoDraft.position = position;
        jobInfoDraft.income = et_income.getText().toString().trim();
        jobInfoDraft.latitude = latitude;
        jobInfoDraft.longitude = longitude;

        // The draft is serialized with Gson and passed through CryptoUtils.encrypt with a fixed
        // key string before posting.
        String json = new Gson().toJson(jobInfoDraft);
        ApiClient.getInstance().postJobInfo(CryptoUtils.encrypt(json, "YOUR_16_CHAR_KEY"))
                .b(b.g.a_2.a()).a(new b.c.a_2() {
            @Override
            public void call() {
                JobInfoActivity.this.progressDialog.show();
            }
        })
                .b(b.a.b.a_2.a())
                .a(b.a.b.a_2.a())
                .b(new ApiSubscriber<String>(this) {
                    @Override
                    public void a(String s) {
                        if (JobInfoActivity.this.progressDialog != null &&
                                JobInfoActivity.this.progressDialog.isShowing() &&
                                !JobInfoActivity.this.isFinishing()) {
                            JobInfoActivity.this.progressDialog.dismiss();
                        }
                        // The string returned on success is stored as the record id. The draft
                        // then replaces the cached MyApplication.userInfo.jobInfo, so returning to
                        // this screen compares against what was just sent. On failure nothing is
                        // cached and the user stays here to retry.
                        jobInfoDraft.id = s;//jobId
                        MyApplication.userInfo.jobInfo = jobInfoDraft;
                        goToContactPage();
                    }

                    @Override
                    public void a(Throwable e) {
                        if (JobInfoActivity.this.progressDialog != null &&
                                JobInfoActivity.this.progressDialog.isShowing() &&
                                !JobInfoActivity.this.isFinishing()) {
                            JobInfoActivity.this.progressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Finishing after starting the next screen also runs this class's finish override, which stops
     * polling and sends the page log.
     */
    private void goToContactPage() {
        startActivity(new Intent(this, NewContactActivity.class));
        finish();
    }

    /**
     * 判断地址是否有更改
     *
     * @return 没有更改就是true，有更改就是false
     */
    private boolean isAddressUnchanged() {
        // Requires MyApplication.userInfo.jobInfo to be non-null, which both callers in
        // saveJobInfo ensure first. Both the address line and the street detail must match after
        // trimming, so a saved null street always counts as changed.
        return et_companyAddress.getText().toString().trim().equals(MyApplication.userInfo.jobInfo.companyAddress) &&
                et_companyAddress_detail.getText().toString().trim().equals(MyApplication.userInfo.jobInfo.street);
    }

    /**
     * Checks run in display order and stop at the first failure, so only one toast appears per
     * save. Company type and position are checked through their stored codes rather than the label
     * text, so a "请选择" placeholder does not count as a value.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(et_companyName)) {
            ToastUtils.showToast(JobInfoActivity.this, "请填写<单位全称>");
            return false;
        }
        if (StringUtils.isEmptyInput(et_company_area_code_tel)) {
            ToastUtils.showToast(JobInfoActivity.this, "请填写<固定电话>");
            return false;
        }
        if (StringUtils.isEmpty(et_companyAddress)) {
            ToastUtils.showToast(JobInfoActivity.this, "请填写<单位地址>");
            return false;
        }
        if (StringUtils.isEmptyInput(et_workYears)) {
            ToastUtils.showToast(JobInfoActivity.this, "请填写<工作年限>");
            return false;
        }
        if (StringUtils.isEmptyInput(et_income)) {
            ToastUtils.showToast(JobInfoActivity.this, "请填写<月均收入>");
            return false;
        }
        if (StringUtils.isEmpty(companyType)) {
            ToastUtils.showToast(JobInfoActivity.this, "请选择<公司类型>");
            return false;
        }
        if (StringUtils.isEmpty(position)) {
            ToastUtils.showToast(JobInfoActivity.this, "请选择<职位分类>");
            return false;
        }
        return true;
    }

    /**
     * Builds the page-stay record with the user id, device and OS details, entry time and stay
     * time. It then adds each input widget's log when one exists and hands the JSON to
     * ETLogUService through a started service intent.
     */
    private void sendPageLog() {
        logData.uid = SpUtils.getString(this, "USER_ID");
        logData.deviceToken = DeviceUtils2.getDeviceToken();
        logData.model = Build.MODEL;
        logData.systemVersion = "Android-" + Build.VERSION.RELEASE;
        logData.pageStay.pageName = "工作信息";
        // startTime is inherited from BaseActivity. The stay time is the difference between now
        // and that moment.
        logData.pageStay.enterTimeMillis = startTime;
        logData.pageStay.stayTimeMillis = System.currentTimeMillis() - startTime;
        if (tv_title_search.getLog() != null) {
            logData.log.add(tv_title_search.getLog());
        }
        if (et_company_area_code_tel.getLog() != null) {
            logData.log.add(et_company_area_code_tel.getLog());
        }
        if (et_companyAddress.getLog() != null) {
            logData.log.add(et_companyAddress.getLog());
        }
        if (et_companyAddress_detail.getLog() != null) {
            logData.log.add(et_companyAddress_detail.getLog());
        }
        if (et_workYears.getLog() != null) {
            logData.log.add(et_workYears.getLog());
        }
        if (et_income.getLog() != null) {
            logData.log.add(et_income.getLog());
        }
        if (tv_company_type.getLog() != null) {
            logData.log.add(tv_company_type.getLog());
        }
        if (tv_job.getLog() != null) {
            logData.log.add(tv_job.getLog());
        }
        Intent service = ETLogUService.createIntent(this, new Gson().toJson(logData));
        startService(service);
    }

    /**
     * Every exit through finish, whether from the title back button or after saving, stops the
     * search poll and sends the page log exactly where the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        handler.removeCallbacks(searchRunnable);
        sendPageLog();
    }

    @Override
    protected void onDestroy() {
        // Also removes the poll here, covering a destruction that did not pass through finish.
        // Removing callbacks that are not queued has no effect.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any returned intent regardless of request or result code. A non-empty "address"
        // extra switches the address text to the "name" extra and takes the coordinates from "lat"
        // and "lon", with 0 as the default when they are missing.
        if (data != null) {
            String address = data.getStringExtra("address");
            String name = data.getStringExtra("name");

            if (!TextUtils.isEmpty(address)) {
                et_companyAddress.setText(name);
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rejects emoji as they are typed into the wrapped field. Only the newly inserted span is
     * inspected, and a match replaces the whole text with the filtered version.
     */
    public class EmojiTextWatcher implements TextWatcher {
        EditText editText;

        public EmojiTextWatcher(EditText editText) {
            this.editText = editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The inserted span runs from start to start plus count. Pure deletions have count 0
            // and are skipped by the check below.
            CharSequence charSequence = s.subSequence(start, start + count);
            if(count!=0 && DeviceUtils2.containsEmoji(charSequence)){//判断是否有emoji
                ToastUtils2.showToast(JobInfoActivity.this,"禁止输入emoji表情符号");
                // This setText fires the watcher again for the new text, so the filtered text has
                // to contain no emoji for the change to settle after one extra pass.
                editText.setText(DeviceUtils2.filterEmoji(s));
                // Puts the cursor at the end after the replacement, even if the emoji was typed in
                // the middle of the text.
                editText.setSelection(((EditText) editText).getText().toString().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }
}
