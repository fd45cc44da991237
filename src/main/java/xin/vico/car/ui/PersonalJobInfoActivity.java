/*
 * Edits and saves the user's job information. The screen is filled from the global user record,
 * edited through text fields, two wheel pickers and a company-search overlay, checked field by
 * field, then sent as AES-encrypted JSON. While the screen is open, a Handler-posted runnable
 * polls the search box and loads matching companies into the overlay's list. A saved record
 * replaces the global one, and finishing the screen stops the polling and uploads a log of time
 * spent on the page and of each field's input.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.adapter.CompanyListAdapter;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.CompanyDto;
import xin.vico.car.dto.request.ETLogBase;
import xin.vico.car.dto.request.JobInfo;
import xin.vico.car.service.ETLogUService;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MyEditText;
import xin.vico.car.widget.MyTextView;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

/**
 * Description : 工作信息
 */
public class PersonalJobInfoActivity extends BaseActivity implements View.OnClickListener {

    private View mRoot;
    private View iv_back;
    private TextView tv_title;
    private TextView tv_right;

    private TextView et_companyName;
    private MyEditText et_company_area_code_tel;
    private MyEditText et_companyTel;
    private MyEditText et_companyAddress;
    private MyEditText et_workYears;
    private MyEditText et_income;
    private MyTextView tv_company_type;
    private MyTextView tv_job;

    private WheelSimplePopupwindow mWheelSimplePopupwindow;
    private WheelSimplePopupwindow mWheelSimplePopupwindow2;

    private View rl_company_search_layout;
    private ListView list_company;
    private View iv_back_search;
    private View tv_right_search;
    private MyEditText tv_title_search;
    private View progressBar_company_search;

    private List<CompanyDto> mCompanyListData = new ArrayList<>();
    private CompanyListAdapter mCompanyListAdapter;
    private String mCompanyId;

    private JobInfo mJobInfo;

    private String mCompanyType;
    private String mJob;
    private int mCompanyTypeIndex;
    private int mJobIndex;

    /**
     * Display names for the company-type wheel, parallel by index to mCompanyTypeId: a pick at
     * index 3 shows the fourth name here and stores "Medical" as mCompanyType.
     */
    public String[] mCompanyTypeName = {"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "医疗/制药", "房地产/建筑", "教育/培训/专业服务","服务业",
            "物流/运输", "能源/原材料", "政府/非盈利机构", "其它"};

    public String[] mCompanyTypeId = {"Computer", "Finance", "Business", "Medical", "Advertisement", "Education","Service", "Transport", "Energy"
            , "Government", "Others"};

    /**
     * Job names and mCompanyJobId are parallel arrays of 10 entries each, so an index from the job
     * wheel picks a shown name and a stored id together.
     */
    public String[] mCompanyJobName = {"法人", "负责人", "高级管理人员", "中层管理人员", "一般管理人员", "一般正式员工", "派遣员工", "非正式员工", "退休员工", "其它"};
    public String[] mCompanyJobId = {"Corporation", "Director", "SeniorManager", "MiddleManager", "GeneralManager", "RegularEmployee","DispatchEmployee"
            , "NonRegularEmployee", "Retired", "Others"};

    /**
     * Request ids passed to onRequest and matched again in onPostSuccess to route each response.
     */
    private final int REQUEST_SAVE = 2;
    private final int REQUEST_SEARCH_COMPANY_NAME = 4;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_personal_job;
    }

    @Override
    protected void initView() {
        mRoot = findViewById(R.id.root);
        iv_back = findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);

        et_companyName = (TextView) findViewById(R.id.et_companyName);
        et_company_area_code_tel = (MyEditText) findViewById(R.id.et_company_area_code_tel);
        et_companyTel = (MyEditText) findViewById(R.id.et_companyTel);
        et_companyAddress = (MyEditText) findViewById(R.id.et_companyAddress);
        et_workYears = (MyEditText) findViewById(R.id.et_workYears);
        et_income = (MyEditText) findViewById(R.id.et_income);
        tv_company_type = (MyTextView) findViewById(R.id.tv_company_type);
        tv_job = (MyTextView) findViewById(R.id.tv_job);

        // Both wheels are built from the name arrays, so the index they report back is also a
        // valid index into the matching id array.
        mWheelSimplePopupwindow = new WheelSimplePopupwindow(this, wheelCompanyTypePopupListener, 0, 0,
                mCompanyTypeName);
        mWheelSimplePopupwindow.setFocusable(true);

        mWheelSimplePopupwindow2 = new WheelSimplePopupwindow(this, wheelCompanyJobPopupListener, 0,
                0, mCompanyJobName);
        mWheelSimplePopupwindow2.setFocusable(true);

        rl_company_search_layout = findViewById(R.id.rl_company_search_layout);
        iv_back_search = findViewById(R.id.iv_back_search);
        tv_right_search = findViewById(R.id.tv_right_search);
        tv_title_search = (MyEditText) findViewById(R.id.tv_title_search);

        list_company = (ListView) findViewById(R.id.list_company);
        // The adapter is built on mCompanyListData, and onPostSuccess changes that list in place
        // before notifying it, so this list instance is never replaced.
        mCompanyListAdapter = new CompanyListAdapter(this, mCompanyListData);
        list_company.setAdapter(mCompanyListAdapter);

        progressBar_company_search = findViewById(R.id.progressBar_company_search);

        // Starts the search polling one second after setup. After that the runnable posts itself
        // again every 400 ms.
        handler.postDelayed(runnable, 1000);

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_company_type.setOnClickListener(this);
        tv_job.setOnClickListener(this);
        et_companyName.setOnClickListener(this);
        tv_title_search.addTextChangedListener(companyNameWatcher);
        iv_back_search.setOnClickListener(this);
        tv_right_search.setOnClickListener(this);
        // Picking a listed company sets both its name and its id, unlike the confirm button, which
        // keeps only the typed text.
        list_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_companyName.setText(mCompanyListData.get(position).name);
                mCompanyId = mCompanyListData.get(position).id;
                rl_company_search_layout.setVisibility(View.GONE);
                Utils.closeBoard(PersonalJobInfoActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.job_information);
        tv_right.setText(R.string.save);
        // Pre-fills the form from the globally held job info. fillData returns early when that is
        // null, which leaves a blank form.
        fillData(XCApplication.userAllInfo.jobInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (check()) {
                    requestSave();
                }
                break;
            // The company name field opens the search overlay instead of taking input. Focus is
            // forced onto the search box so that showSoftInput has a focused view to open the
            // keyboard for.
            case R.id.et_companyName:
                rl_company_search_layout.setVisibility(View.VISIBLE);
                tv_title_search.setFocusable(true);
                tv_title_search.setFocusableInTouchMode(true);
                tv_title_search.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager)tv_title_search.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(tv_title_search, 0);
                break;
            case R.id.tv_company_type:
                mWheelSimplePopupwindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_job:
                if (mWheelSimplePopupwindow2 != null) {
                    mWheelSimplePopupwindow2.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                }
                break;
            // Confirms free text as the company name. The id is cleared because typed text does
            // not match a listed company.
            case R.id.tv_right_search:
                rl_company_search_layout.setVisibility(View.GONE);
                et_companyName.setText(tv_title_search.getText().toString());
                Utils.closeBoard(PersonalJobInfoActivity.this);
                mCompanyId = null;
                break;
            case R.id.iv_back_search:
                rl_company_search_layout.setVisibility(View.GONE);
                Utils.closeBoard(PersonalJobInfoActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search overlay is open, Back only closes it and returns true, so the screen is
        // not finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && rl_company_search_layout.getVisibility() == View.VISIBLE) {
            rl_company_search_layout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WheelPopupListener wheelCompanyTypePopupListener = new WheelPopupListener() {

        @Override
        public void getSecondString(int index) {

        }

        // Only the int-index callback is handled. It records the wheel index, shows the display
        // name and stores the parallel id that check() and requestSave() use.
        @Override
        public void getFirstString(int index) {
            mCompanyTypeIndex = index;
            tv_company_type.setText(mCompanyTypeName[index]);
            mCompanyType = mCompanyTypeId[index];
        }

        @Override
        public void getSecondString(String name) {

        }

        @Override
        public void getFirstString(String name) {

        }
    };

    private WheelPopupListener wheelCompanyJobPopupListener = new WheelPopupListener() {

        @Override
        public void getSecondString(int index) {

        }

        // Same mapping as the company-type wheel, using the job arrays.
        @Override
        public void getFirstString(int index) {
            tv_job.setText(mCompanyJobName[index]);
            mJob = mCompanyJobId[index];
            mJobIndex = index;
        }

        @Override
        public void getSecondString(String name) {

        }

        @Override
        public void getFirstString(String name) {

        }
    };

    /**
     * Checks the fields in on-screen order and shows a toast for the first one that is empty. The
     * two picker values are only set by a wheel pick or by fillData, so an untouched picker blocks
     * saving.
     */
    private boolean check() {
        if (Check.isEmpty(et_companyName)) {
            MyToast.showToast(PersonalJobInfoActivity.this, "请填写<单位全称>");
            return false;

        } else if (Check.isEmpty(et_company_area_code_tel)) {
            MyToast.showToast(PersonalJobInfoActivity.this, "请填写<电话区号>");
            return false;

        } else if (Check.isEmpty(et_companyTel)) {
            MyToast.showToast(PersonalJobInfoActivity.this, "请填写<固定电话>");
            return false;

        } else if (Check.isEmpty(et_companyAddress)) {
            MyToast.showToast(PersonalJobInfoActivity.this, "请填写<单位地址>");
            return false;

        } else if (Check.isEmpty(et_workYears)) {

            MyToast.showToast(PersonalJobInfoActivity.this, "请填写<工作年限>");
            return false;
        } else if (Check.isEmpty(et_income)) {

            MyToast.showToast(PersonalJobInfoActivity.this, "请填写<月均收入>");
            return false;
        } else if (Check.isEmpty(mCompanyType)) {
            MyToast.showToast(this, "请选择<公司类型>");
            return false;
        } else if (Check.isEmpty(mJob)) {
            MyToast.showToast(this, "请选择<职位分类>");
            return false;
        }


        return true;

    }

    private void requestSave() {
        // A fresh JobInfo is built on every save. The existing server id is copied in when one
        // exists, so the record is saved under that id rather than as a new one.
        mJobInfo = new JobInfo();
        if (XCApplication.userAllInfo.jobInfo != null && !TextUtils.isEmpty(XCApplication.userAllInfo.jobInfo.id)) {
            mJobInfo.id = XCApplication.userAllInfo.jobInfo.id;
        }
        mJobInfo.companyName = et_companyName.getText().toString().trim();
        mJobInfo.companyId = mCompanyId;
        // Area code and number are joined with "-": "010" and "12345678" become "010-12345678".
        // fillData splits on the same character to fill the two fields again.
        mJobInfo.companyTel = et_company_area_code_tel.getText() + "-" + et_companyTel.getText().toString().trim();
        mJobInfo.companyAddress = et_companyAddress.getText().toString().trim();

        mJobInfo.companyType = mCompanyType;
        mJobInfo.workYears = et_workYears.getText().toString().trim();
        mJobInfo.position = mJob;
        mJobInfo.income = et_income.getText().toString().trim();

        Gson gson = new Gson();
        String json = gson.toJson(mJobInfo);
        RequestParams params = new RequestParams(UrlConstant.USER_JOB_SAVE);
        // The whole JobInfo JSON is AES-encrypted and sent as a single "json" body field.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
        onRequest(REQUEST_SAVE, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());

    }

    private String preHistoryComanyKey;
    Handler handler = new Handler();

    // Polls the search box and queries companies once the non-ASCII part of the input changes
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Keeps only characters whose default-charset encoding takes more than one byte, so
            // "abc北京市人" reduces to "北京市人". A query is sent only when at least three such
            // characters remain and they differ from the last key searched.
            String str = tv_title_search.getText().toString();
            StringBuffer buff = new StringBuffer();
            char temp;
            for (int i = 0; i < str.length(); i++) {
                temp = str.charAt(i);
                if ((temp + "").getBytes().length > 1) {
                    buff.append(temp);
                }
            }
            if (!TextUtils.isEmpty(buff.toString().trim()) && buff.toString().trim().length() > 2 && !buff.toString().trim().equals(preHistoryComanyKey)) {
                progressBar_company_search.setVisibility(View.VISIBLE);
                preHistoryComanyKey = buff.toString().trim();
                getCompanyList(buff.toString().trim());
            }
            // The runnable re-posts itself every 400 ms for the life of the screen. The
            // removeCallbacks in finish() and onDestroy() stops it.
            handler.postDelayed(this, 400);

        }

    };

    /**
     * The extra false argument is passed to onRequest for this search request only. The save
     * request uses the shorter overload.
     */
    private void getCompanyList(String companyName) {
        RequestParams params = new RequestParams(UrlConstant.USER_COMPANY_LIST);
        params.addBodyParameter("companyName", companyName);
        onRequest(REQUEST_SEARCH_COMPANY_NAME, HttpMethod.GET, params, new TypeToken<BaseDto<List<CompanyDto>>>() {
        }.getType(), false);
    }

    /**
     * All three callbacks are empty. Search results are driven by the polling runnable instead.
     */
    private TextWatcher companyNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_SAVE:
                // The save response body is taken as the record id. It is stored on mJobInfo
                // before that object becomes the global job info, so a later save reuses the id.
                mJobInfo.id = (String) obj;
                MyToast.showMyToast(PersonalJobInfoActivity.this, true, "保存成功");
                XCApplication.userAllInfo.jobInfo = mJobInfo;
                JumpIntent.supplementInfo(this);
                finish();
                break;
            case REQUEST_SEARCH_COMPANY_NAME:
                // The progress bar is only hidden when the result list is non-null. The list
                // contents are swapped in place so that the adapter sees them.
                if (obj != null) {
                    List<CompanyDto> companyList = (List<CompanyDto>) obj;
                    mCompanyListData.clear();
                    mCompanyListData.addAll(companyList);
                    mCompanyListAdapter.notifyDataSetChanged();
                    progressBar_company_search.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void fillData(JobInfo jobInfo) {
        if (jobInfo == null) {
            return;
        }
        et_companyName.setText(jobInfo.companyName);
        mCompanyId = jobInfo.companyId;
        if (!Check.isEmpty(jobInfo.companyTel)) {
            // "010-12345678" splits into area code "010" and number "12345678". With no "-", the
            // whole string goes into the area code field. With more than one "-", only the first
            // part is used.
            String[] tels = jobInfo.companyTel.split("-");
            et_company_area_code_tel.setText(tels[0]);
            if (tels.length == 2) {
                et_companyTel.setText(tels[1]);
            }
        } else {
            et_company_area_code_tel.setText("");
            et_companyTel.setText("");
        }
        et_companyAddress.setText(jobInfo.companyAddress);
        et_workYears.setText(jobInfo.workYears);
        et_income.setText(jobInfo.income);
        mCompanyType = jobInfo.companyType;
        mJob = jobInfo.position;
        // Maps the stored id back to its display name by a linear search. If no id matches, the
        // view keeps the text it already had.
        if (!Check.isEmpty(jobInfo.companyType)) {
            for (int i = 0; i < mCompanyTypeId.length; i++) {
                if (mCompanyTypeId[i].equals(jobInfo.companyType)) {
                    mCompanyTypeIndex = i;
                    tv_company_type.setText(mCompanyTypeName[i]);
                }
            }
        } else {
            tv_company_type.setText("请选择");
        }

        if (!Check.isEmpty(jobInfo.position)) {
            for (int i = 0; i < mCompanyJobId.length; i++) {
                if (mCompanyJobId[i].equals(jobInfo.position)) {
                    tv_job.setText(mCompanyJobName[i]);
                }
            }
        } else {
            tv_job.setText("请选择");
        }
    }

    @Override
    public void finish() {
        // Polling is stopped before the log upload and super.finish(), so the runnable does not
        // fire again during teardown.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        uploadLog();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Builds a page-stay record from mEnterTimeMillis, set outside this file, and the current
     * time. Each field widget's own log is added only when non-null, and the result is passed as
     * JSON to a service for upload.
     */
    private void uploadLog() {
        ETLogBase eTLogBase = new ETLogBase();
        eTLogBase.uid = PreferencesUtils.getString(this, "USER_ID");
        eTLogBase.deviceToken = Utils.getUniquePsuedoID();
        eTLogBase.model = Build.MODEL;
        eTLogBase.systemVersion = "Android-" + Build.VERSION.RELEASE;
        eTLogBase.pageStay.pageName = "工作信息";
        eTLogBase.pageStay.enterTimeMillis = mEnterTimeMillis;
        eTLogBase.pageStay.stayTimeMillis = System.currentTimeMillis() - mEnterTimeMillis;
        if (tv_title_search.getLog() != null) {
            eTLogBase.log.add(tv_title_search.getLog());
        }
        if (et_company_area_code_tel.getLog() != null) {
            eTLogBase.log.add(et_company_area_code_tel.getLog());
        }
        if (et_companyTel.getLog() != null) {
            eTLogBase.log.add(et_companyTel.getLog());
        }
        if (et_companyAddress.getLog() != null) {
            eTLogBase.log.add(et_companyAddress.getLog());
        }
        if (et_workYears.getLog() != null) {
            eTLogBase.log.add(et_workYears.getLog());
        }
        if (et_income.getLog() != null) {
            eTLogBase.log.add(et_income.getLog());
        }
        if (tv_company_type.getLog() != null) {
            eTLogBase.log.add(tv_company_type.getLog());
        }
        if (tv_job.getLog() != null) {
            eTLogBase.log.add(tv_job.getLog());
        }
        Gson gson = new Gson();
        String json = gson.toJson(eTLogBase);
        startService(ETLogUService.getIntent(this, json));
    }

}
