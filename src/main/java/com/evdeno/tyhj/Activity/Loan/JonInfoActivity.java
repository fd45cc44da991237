/*
 * Collects an applicant's employer details, prefills them from the globally held job record,
 * validates them and posts them to the server as one AES-encrypted JSON body. Company type and
 * position are chosen in two wheel popups, and the chosen index maps into parallel name and id
 * arrays. The company name comes either from a search panel or from the raw typed text. The search
 * panel is fed by a Runnable that re-posts itself and queries the company list when the input
 * changes enough. Both server replies come back through onPostSuccess, told apart by their request
 * ids.
 */
package com.evdeno.tyhj.Activity.Loan;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import xin.vico.car.dto.request.JobInfo;
import xin.vico.car.ui.PersonalContactInfoActivity;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.MyEditText;
import xin.vico.car.widget.MyTextView;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

/**
 * 工作单位信息
 */
public class JonInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView et_companyName;//单位
    private MyEditText et_company_area_code_tel;//区号- 单位固定电话
    private MyEditText et_companyAddress;//单位地址
    private MyEditText et_workYears;//工作年限
    private MyEditText et_income;//月均收入
    private MyTextView tv_company_type;//公司类型
    private MyTextView tv_job;//职位
    private ImageView iv_clear;
    private Button btn_save;
    private View mRoot;
    /**
     * Holds the English id from mCompanyTypeId, not the displayed name; check() requires it before
     * a save is sent.
     */
    private String mCompanyType;//所提交的公司类型
    private String mJob;//所提交的职位
    /**
     * Index into mCompanyTypeName and mCompanyTypeId, set by the wheel callback and by fillData
     * when a stored type matches.
     */
    private int mCompanyTypeIndex;//选中
    private int mJobIndex;//职位分类选中位置

    private WheelSimplePopupwindow mWheelSimplePopupwindow;//公司类型popuwindow
    private WheelSimplePopupwindow mWheelSimplePopupwindow2;//职位popuwindow

    private JobInfo mJobInfo;

    private View rl_company_search_layout;//搜索单位模块
    private ListView list_company;//结果列表
    private View progressBar_company_search;//搜索模块进度
    private View tv_right_search;//搜索
    private MyEditText tv_title_search;//输入框
    /**
     * Set only when a name is picked from the search results or loaded from the saved record;
     * cleared to null when free text is accepted.
     */
    private String mCompanyId;//公司id
    private CompanyListAdapter mCompanyListAdapter;

    /**
     * The same list instance is handed to CompanyListAdapter, so search results must be copied
     * into it rather than assigned to the field, or the adapter would keep showing the old rows.
     */
    private List<CompanyDto> mCompanyListData=new ArrayList<>();


    /**
     * Parallel to mCompanyTypeId: the name at index i is shown and the id at the same index is
     * submitted, e.g. index 1 shows "会计/金融/银行/保险" and submits "Finance".
     */
    public String[] mCompanyTypeName = {"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "医疗/制药", "房地产/建筑",
            "教育/培训/专业服务", "服务业", "物流/运输", "能源/原材料", "政府/非盈利机构", "其它"};
    public String[] mCompanyTypeId = {"Computer", "Finance", "Business", "Medical", "Advertisement", "Education", "Service", "Transport", "Energy", "Government", "Others"};

    /**
     * Parallel to mCompanyJobId in the same way, e.g. index 2 shows "高级管理人员" and submits
     * "SeniorManager".
     */
    public String[] mCompanyJobName = {"法人", "负责人", "高级管理人员", "中层管理人员", "一般管理人员", "一般正式员工", "派遣员工", "非正式员工", "退休员工", "其它"};
    public String[] mCompanyJobId = {"Corporation", "Director", "SeniorManager", "MiddleManager", "GeneralManager", "RegularEmployee", "DispatchEmployee", "NonRegularEmployee", "Retired", "Others"};

    /**
     * Request ids passed to onRequest and matched in onPostSuccess to tell the save reply from the
     * search reply.
     */
    private final int REQUEST_SAVE = 2;
    private final int REQUEST_SEARCH_COMPANY_NAME = 4;


    /**
     * Only the int callback is used: the wheel index picks both the label and the submitted id,
     * and the label colour is switched away from the placeholder colour.
     */
    private WheelPopupListener wheelCompanyTypePopupListener = new WheelPopupListener() {
        @Override
        public void getFirstString(int id) {
            mCompanyTypeIndex = id;//保存选中位置
            tv_company_type.setText(mCompanyTypeName[id]);
            mCompanyType = mCompanyTypeId[id];
            tv_company_type.setTextColor(getResources().getColor(R.color.info_text));
        }

        @Override
        public void getSecondString(int id) {

        }

        @Override
        public void getFirstString(String id) {

        }

        @Override
        public void getSecondString(String id) {

        }
    };


    /**
     * Same scheme as the company-type listener, but for positions, storing the submitted id in
     * mJob and the index in mJobIndex.
     */
    private WheelPopupListener wheelCompanyJobPopupListener = new WheelPopupListener() {
        @Override
        public void getFirstString(int id) {
            tv_job.setText(mCompanyJobName[id]);
            tv_job.setTextColor(getResources().getColor(R.color.info_text));
            mJob = mCompanyJobId[id];
            mJobIndex = id;
        }

        @Override
        public void getSecondString(int id) {
        }

        @Override
        public void getFirstString(String id) {

        }

        @Override
        public void getSecondString(String id) {

        }
    };



    private TextWatcher companyNameWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    protected int initLayoutRes() {
        return R.layout.activity_jon_info;
    }

    @Override
    protected void initView() {
        btn_save = (Button) findViewById(R.id.btn_save);
        mRoot = findViewById(R.id.root);
        et_companyName = (TextView) findViewById(R.id.et_companyName);
        et_company_area_code_tel = (MyEditText) findViewById(R.id.et_company_area_code_tel);
        et_companyAddress = (MyEditText) findViewById(R.id.et_companyAddress);
        et_workYears = (MyEditText) findViewById(R.id.et_workYears);
        et_income = (MyEditText) findViewById(R.id.et_income);
        tv_company_type = (MyTextView) findViewById(R.id.tv_company_type);
        tv_job = (MyTextView) findViewById(R.id.tv_job);
        iv_clear= (ImageView) findViewById(R.id.iv_clear);

        /**公司类型pop*/
         mWheelSimplePopupwindow = new WheelSimplePopupwindow(this,wheelCompanyTypePopupListener, 0, 0, mCompanyTypeName);
        mWheelSimplePopupwindow.setFocusable(true);

        /**职位pop*/
        mWheelSimplePopupwindow2 = new WheelSimplePopupwindow(this, wheelCompanyJobPopupListener, 0, 0, mCompanyJobName);
        mWheelSimplePopupwindow2.setFocusable(true);

        //单位搜索相关模块
        rl_company_search_layout=findViewById(R.id.rl_company_search_layout);
        //搜索
        tv_right_search=findViewById(R.id.tv_right_search);
        //输入
        tv_title_search= (MyEditText) findViewById(R.id.tv_title_search);

        list_company= (ListView) findViewById(R.id.list_company);

        // The adapter reads mCompanyListData directly, so later in-place changes to that list only
        // need notifyDataSetChanged.
        mCompanyListAdapter=new CompanyListAdapter(this,mCompanyListData);
        list_company.setAdapter(mCompanyListAdapter);

        progressBar_company_search=findViewById(R.id.progressBar_company_search);


        // Starts the search poll one second after the views are bound; the runnable then keeps
        // re-posting itself until onDestroy removes it.
        handler.postDelayed(runnable,1000);
    }



    @Override
    protected void initListener() {
        btn_save.setOnClickListener(this);
        tv_company_type.setOnClickListener(this);
        tv_job.setOnClickListener(this);
        et_companyName.setOnClickListener(this);
        tv_title_search.addTextChangedListener(companyNameWatcher);
        tv_right_search.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        // Picking a result fills both the visible name and mCompanyId from the same row, so the
        // submitted id always matches the shown name.
        list_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_companyName.setText(mCompanyListData.get(position).name);
                mCompanyId=mCompanyListData.get(position).id;
                rl_company_search_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For REQUEST_SAVE, data is taken as the String id of the saved record. For the search
     * request, it is taken as the list of matching companies.
     */
    @Override
    protected void onPostSuccess(int requestId, String url, Object data) {
        switch (requestId) {
            case REQUEST_SAVE:
                // Keeps the returned id on the record, so the next requestSave copies it from the
                // global jobInfo instead of sending the record without an id.
                mJobInfo.id = (String) data;//服务器返回数据保存到journinfo对象
                MyToast.showMyToast(JonInfoActivity.this, true, "保存成功");
                XCApplication.userAllInfo.jobInfo = mJobInfo;//全局保存数据
                JonInfoActivity.this.finish();
                // PersonalContactInfoActivity is the next step after a successful save. This screen is
                // finished first, so back does not return to it.
                startActivity(new Intent(JonInfoActivity.this, PersonalContactInfoActivity.class));
                break;
            case REQUEST_SEARCH_COMPANY_NAME:{
                // The list and the spinner are only updated when data is non-null, so on a null
                // result the spinner stays visible and the old rows remain.
                if(data!=null){
                    List<CompanyDto> listDto= (List<CompanyDto>) data;
                    // The list is cleared and refilled in place rather than replaced, for the
                    // adapter reason given at the field.
                    mCompanyListData.clear();
                    mCompanyListData.addAll(listDto);
                    mCompanyListAdapter.notifyDataSetChanged();
                    progressBar_company_search.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    @Override
    protected void initData() {
        fillData(XCApplication.userAllInfo.jobInfo);
    }

    /**
     * Does nothing when no record is stored. Otherwise it copies the text fields and maps the
     * stored type and position ids back to display names by linear search. If an id matches no
     * entry, the label keeps its previous text while mCompanyType or mJob still holds that id.
     */
    private void fillData(JobInfo jobInfo) {
        if (jobInfo != null) {
            et_companyName.setText(jobInfo.companyName);
            mCompanyId=jobInfo.companyId;
            // An empty stored phone becomes an explicit empty string in the field.
            if (!Check.isEmpty(jobInfo.companyTel)) {
                et_company_area_code_tel.setText(jobInfo.companyTel);
            } else {
                et_company_area_code_tel.setText("");
            }
            et_companyAddress.setText(jobInfo.companyAddress);
            et_workYears.setText(jobInfo.workYears);
            et_income.setText(jobInfo.income);
            mCompanyType = jobInfo.companyType;
            mJob = jobInfo.position;

            if (!Check.isEmpty(jobInfo.companyType)) {
                for (int i = 0;i < mCompanyTypeId.length;i++) {
                    if (mCompanyTypeId[i].equals(jobInfo.companyType)) {
                        mCompanyTypeIndex = i;
                        tv_company_type.setText(mCompanyTypeName[i]);
                        tv_company_type.setTextColor(getResources().getColor(R.color.info_text));
                    }
                }
            } else {
                tv_company_type.setText("请选择");
            }

            if (!Check.isEmpty(jobInfo.position)) {
                for (int i = 0;i < mCompanyJobId.length;i++) {
                    if (mCompanyJobId[i].equals(jobInfo.position)) {
                        tv_job.setText(mCompanyJobName[i]);
                        tv_job.setTextColor(getResources().getColor(R.color.info_text));
                    }
                }
            } else {
                tv_job.setText("请选择");
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save://保存

                // The save request is only sent when every required field passes check();
                // otherwise check() has already shown a toast.
                if (check()) {
                    requestSave();
                }
                break;
            // Tapping the name opens the search panel and moves focus to its input. Focus is
            // requested before showSoftInput so the keyboard attaches to that input.
            case R.id.et_companyName://单位名称
                rl_company_search_layout.setVisibility(View.VISIBLE);
                /**获取输入框焦点*/
                tv_title_search.setFocusable(true);
                tv_title_search.setFocusableInTouchMode(true);
                tv_title_search.requestFocus();
                //弹出软键盘
                InputMethodManager inputManager = (InputMethodManager) tv_title_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(tv_title_search, 0);
                break;
            case R.id.tv_company_type:
                mWheelSimplePopupwindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_job://职位
                if (mWheelSimplePopupwindow2 != null) {
                    mWheelSimplePopupwindow2.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
                }
                break;
            // Accepts whatever was typed as the company name. mCompanyId is cleared because the
            // text no longer matches any picked search result.
            case R.id.tv_right_search:
                rl_company_search_layout.setVisibility(View.GONE);
                et_companyName.setText(tv_title_search.getText().toString());
                mCompanyId=null;
                break;
            case R.id.iv_clear:
                tv_title_search.setText("");
                break;
            case R.id.iv_back_search:
                rl_company_search_layout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds a fresh JobInfo from the current views and selections each time. Only the server id
     * is carried over from the global record, when one exists and is non-empty.
     */
    private void requestSave() {
        mJobInfo = new JobInfo();
        if (XCApplication.userAllInfo.jobInfo != null) {
            if (!TextUtils.isEmpty(XCApplication.userAllInfo.jobInfo.id)) {
                mJobInfo.id = XCApplication.userAllInfo.jobInfo.id;//服务器如果已有编号则保存
            }
        }
        mJobInfo.companyName = et_companyName.getText().toString().trim();
        mJobInfo.companyId=mCompanyId;
        mJobInfo.companyTel = et_company_area_code_tel.getText().toString().trim();
        mJobInfo.companyAddress = et_companyAddress.getText().toString().trim();
        mJobInfo.companyType = mCompanyType;
        mJobInfo.workYears = et_workYears.getText().toString().trim();
        mJobInfo.position = mJob;
        mJobInfo.income = et_income.getText().toString().trim();
        // The whole record is serialized with Gson, encrypted with RRCrypto.encryptAES, and sent
        // as the single "json" body parameter of a POST.
        Gson gson = new Gson();
        String json = gson.toJson(mJobInfo);
        RequestParams params = new RequestParams(UrlConstant.USER_JOB_SAVE);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        // The reply is parsed as BaseDto<String>, which matches the String cast in onPostSuccess.
        onRequest(REQUEST_SAVE, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, so only one toast shows per
     * tap. For example, with the name filled but no phone, only the phone message appears. It
     * returns true only when all seven values are present.
     */
    private boolean check() {
        boolean ok = false;
        if (Check.isEmpty(et_companyName)) {
            MyToast.showToast(this ,"请填写<单位全称>");
        } else if (Check.isEmpty(et_company_area_code_tel)) {
            MyToast.showToast(this ,"请填写<固定电话>");
        } else if (Check.isEmpty(et_companyAddress)) {
            MyToast.showToast(this ,"请填写<单位地址>");
        } else if (Check.isEmpty(et_workYears)) {
            MyToast.showToast(this ,"请填写<工作年限>");
        } else if (Check.isEmpty(et_income)) {
            MyToast.showToast(this ,"请填写<月均收入>");
        } else if (Check.isEmpty(mCompanyType)) {
            MyToast.showToast(this ,"请选择<公司类型>");
        } else if (Check.isEmpty(mJob)) {
            MyToast.showToast(this ,"请选择<职位分类>");
        } else {
            ok = true;
        }
        return ok;
    }


    /**
     * Sends the keyword as the companyName parameter of a GET. The reply is parsed as a BaseDto
     * holding a list of CompanyDto and handled under REQUEST_SEARCH_COMPANY_NAME.
     */
    protected void getCompanyList(String companyName){

        RequestParams params = new RequestParams(UrlConstant.USER_COMPANY_LIST);
        params.addBodyParameter("companyName", companyName);
        onRequest(REQUEST_SEARCH_COMPANY_NAME, HttpMethod.GET, params, new TypeToken<BaseDto<List<CompanyDto>>>() {
        }.getType());
    }


    /**
     * The last keyword actually searched; it suppresses repeat requests while the input is
     * unchanged between polls.
     */
    private String preHistoryComanyKey;

    Handler handler=new Handler();

    /**
     * Runs every 400 ms after the first delayed post, re-reading the search input on each pass
     * instead of reacting to text-change events.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
           String companyName= tv_title_search.getText().toString();
            StringBuffer keyWords = new StringBuffer();
            for (int i = 0; i < companyName.length(); i++) {
                char c = companyName.charAt(i);
                // Keeps only characters whose default-charset encoding takes more than one byte.
                // Under UTF-8, ASCII letters, digits and spaces are dropped. For example,
                // "abc北京市科技" yields "北京市科技".
                if (("" + c).getBytes().length > 1) {//是中文关键字
                    keyWords.append(c);
                }
            }
            // A search starts only when the kept characters exceed two. "北京" (2) is skipped, while
            // "北京市" (3) qualifies.
            if(!TextUtils.isEmpty(keyWords.toString().trim())&&keyWords.toString().trim().length()>2){//中文字符大于2字
                // Comparing with preHistoryComanyKey means an unchanged input sends one request,
                // not one every 400 ms. The spinner is shown before the request and hidden in
                // onPostSuccess.
                if(!keyWords.toString().trim().equals(preHistoryComanyKey)){//跟上一次搜索的字符不一样才允许搜索
                    progressBar_company_search.setVisibility(View.VISIBLE);
                    preHistoryComanyKey=keyWords.toString().trim();
                    getCompanyList(keyWords.toString().trim());
                }
            }
            // The runnable re-posts itself on every pass, whether or not a search was sent, so
            // polling continues for the life of the screen.
            handler.postDelayed(this,400);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending runnable so polling stops with the screen and no longer touches its
        // views after destruction.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
