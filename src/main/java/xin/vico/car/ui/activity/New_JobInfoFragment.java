/*
 * Edits the applicant's job information. The form is filled from the globally held job record. The
 * user picks a company type and a position from two wheel popups, and a company name from a
 * searchable list; the form is then validated and posted. A repeating runnable started in initView
 * polls the search box and sends company-list requests, and onPostSuccess routes both save and
 * search responses by request id. Selections are kept as ids in mCompanyType, mJob and mCompanyId,
 * which requestSave reads instead of the displayed labels. A successful save replaces the global
 * job record and moves the hosting activity to its next tab.
 */
package xin.vico.car.ui.activity;

import android.content.Context;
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
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MyEditText;
import xin.vico.car.widget.MyTextView;
import xin.vico.car.widget.WheelPopupListener;
import xin.vico.car.widget.WheelSimplePopupwindow;

/**
 * 工作信息
 */
public class New_JobInfoFragment extends BasicFragment implements View.OnClickListener {

	private ImageView iv_clear ;
	private View rl_company_search_layout ;
	private View tv_right_search ;
	private MyEditText tv_title_search ;
	// 公司搜索
	private View progressBar_company_search ;

	/**
	 * Id of the company picked from the search list, sent as companyId on save; it is set to null
	 * when a name is typed and confirmed with the search button instead.
	 */
	private String mCompanyId;
	/**
	 * Id of the chosen company type, taken from mCompanyTypeId; check() requires it to be
	 * non-empty.
	 */
	private String mCompanyType;

	/**
	 * "计算机/互联网/通信/电子",
	 * "会计/金融/银行/保险","贸易/消费/制造/营运","医疗/制药","房地产/建筑","教育/培训/专业服务",
	 * "服务业","物流/运输","能源/原材料","政府/非盈利机构","其它"};
	 **/
	public String[] mCompanyTypeName = {"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "医疗/制药",
			"房地产/建筑", "教育/培训/专业服务", "服务业", "物流/运输", "能源/原材料", "政府/非盈利机构", "其它" };
	/**
	 * Parallel to mCompanyTypeName: entry i here is the id sent for label i, so both arrays must
	 * keep the same order and length (11 entries each).
	 */
	public String[] mCompanyTypeId = { "Computer", "Finance", "Business", "Medical", "Advertisement",
			"Education", "Service", "Transport", "Energy", "Government", "Others" };
	/**
	 * "法人","负责人","高级管理人员","中层管理人员","一般管理人员",
	 * "一般正式员工","派遣员工","非正式员工","退休员工","其它"};
	 **/
	public String mCompanyJobName[] = { "法人", "负责人", "高级管理人员", "中层管理人员", "一般管理人员", "一般正式员工", "派遣员工",
			"非正式员工", "退休员工", "其它" };
	/**
	 * Parallel to mCompanyJobName, 10 entries each; a wheel position indexes both arrays.
	 */
	public String mCompanyJobId[] = { "Corporation", "Director", "SeniorManager", "MiddleManager", "GeneralManager", "RegularEmployee",
			"DispatchEmployee", "NonRegularEmployee", "Retired", "Others" };
	/**
	 * Id of the chosen position from mCompanyJobId, sent as position on save.
	 */
	private String mJob;
	private int mCompanyTypeIndex;
	private int mJobIndex;

	private View mRoot;

	private Button btn_save;
	private TextView et_companyName;
	private MyEditText et_company_area_code_tel;
	private MyEditText et_companyTel;
	private MyEditText et_companyAddress;
	private MyEditText et_workYears;
	private MyEditText et_income;
	
	private MyTextView tv_company_type;
	private MyTextView tv_job;
	
	private WheelSimplePopupwindow mWheelSimplePopupwindow ;
	private WheelSimplePopupwindow mWheelSimplePopupwindow2 ;
	/**
	 * Backing list shared with mCompanyListAdapter; search responses replace its contents in place
	 * so the adapter sees the change after notifyDataSetChanged.
	 */
	private List<CompanyDto> mCompanyListData = new ArrayList();
	private CompanyListAdapter mCompanyListAdapter ;
	private ListView list_company ;

	/**
	 * Request ids passed to onRequest and matched again in onPostSuccess.
	 */
	private final int REQUEST_SAVE = 2;
	private final int REQUEST_SEARCH_COMPANY_NAME = 4 ;

	/**
	 * Record built by requestSave and completed by the save response; onPostSuccess expects it to
	 * be set before the REQUEST_SAVE response arrives.
	 */
	private JobInfo mJobInfo;
	
	@Override
	protected int initLayoutRes() { return R.layout.new_fragment_job_info; }
	@Override
	protected void initView(View v) {
		btn_save = (Button) v.findViewById(R.id.btn_save);
		
		mRoot = v.findViewById(R.id.root);
		et_companyName = (TextView) v.findViewById(R.id.et_companyName);
		et_company_area_code_tel = (MyEditText) v.findViewById(R.id.et_company_area_code_tel);
		et_companyTel = (MyEditText) v.findViewById(R.id.et_companyTel);
		et_companyAddress = (MyEditText) v.findViewById(R.id.et_companyAddress);
		et_workYears = (MyEditText) v.findViewById(R.id.et_workYears);
		et_income = (MyEditText) v.findViewById(R.id.et_income);
		
		tv_company_type = (MyTextView) v.findViewById(R.id.tv_company_type);
		tv_job = (MyTextView) v.findViewById(R.id.tv_job);
		
		// Each wheel shows a label array, and its listener maps the picked position back to the id
		// array at the same index.
		mWheelSimplePopupwindow = new WheelSimplePopupwindow(getActivity(), wheelCompanyTypePopupListener, 0, 0,
				mCompanyTypeName);
		mWheelSimplePopupwindow.setFocusable(true);
		mWheelSimplePopupwindow2 = new WheelSimplePopupwindow(getActivity(), wheelCompanyJobPopupListener, 0, 0,
				mCompanyJobName);
		mWheelSimplePopupwindow2.setFocusable(true);

		rl_company_search_layout = v.findViewById(R.id.rl_company_search_layout);
		tv_right_search = v.findViewById(R.id.tv_right_search);
		tv_title_search = (MyEditText) v.findViewById(R.id.tv_title_search);
		iv_clear = (ImageView) v.findViewById(R.id.iv_clear);
		list_company = (ListView) v.findViewById(R.id.list_company);
		mCompanyListAdapter = new CompanyListAdapter(getActivity(), mCompanyListData);
		list_company.setAdapter(mCompanyListAdapter);

		progressBar_company_search = v.findViewById(R.id.progressBar_company_search);
		// Starts the search poll one second after the views exist; the runnable then reschedules
		// itself until onDestroyView removes it.
		handler.postDelayed(runnable, 1000);
	}
	@Override
	protected void initListener() {
		btn_save.setOnClickListener(this);

		tv_company_type.setOnClickListener(this);
		tv_job.setOnClickListener(this);
		et_companyName.setOnClickListener(this) ;
		tv_title_search.addTextChangedListener(companyNameWatcher) ;
		tv_right_search.setOnClickListener(this) ;
		iv_clear.setOnClickListener(this) ;
		// Picking a result sets the shown name and its id together, then hides the search overlay
		// and closes the keyboard.
		list_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				et_companyName.setText(mCompanyListData.get(position).name);
				mCompanyId = mCompanyListData.get(position).id ;
				rl_company_search_layout.setVisibility(View.GONE);
				// 收起键盘
				Utils.closeBoard(getActivity());
			}
		});
	}

	@Override
	protected void onPostSuccess(int postId, String result, Object obj) {
		switch (postId) {
		case REQUEST_SAVE:
			// The response object is used as the saved record's id string, matching the
			// BaseDto<String> type given in requestSave.
			mJobInfo.id = (String) obj;
			MyToast.showMyToast(getActivity(), true, "保存成功");
			// Storing the record globally lets initData refill the form from it later; the cast
			// below assumes the host is New_PersonalInfoActivity.
			XCApplication.userAllInfo.jobInfo = mJobInfo;
			New_PersonalInfoActivity activity = (New_PersonalInfoActivity) getActivity();
			activity.nextTab();
			break;
		case REQUEST_SEARCH_COMPANY_NAME:
			// The old results are cleared before the new ones are added, and the progress bar is
			// hidden only when a list arrives.
			if (obj != null) {
				List<CompanyDto> companyList = (List<CompanyDto>) obj ;
				mCompanyListData.clear();
				mCompanyListData.addAll(companyList);
				mCompanyListAdapter.notifyDataSetChanged();
				progressBar_company_search.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initData() {
		fillData(XCApplication.userAllInfo.jobInfo);
	}
	
	/**
	 * Copies a stored record into the form and into the id fields; a null record leaves the layout
	 * defaults in place. Type and position ids are turned into labels by scanning the id arrays,
	 * so an id not found there leaves the label unchanged.
	 */
	private void fillData(JobInfo jobInfo) {
		if(jobInfo != null){
			et_companyName.setText(jobInfo.companyName);
			mCompanyId = jobInfo.companyId;
			// An empty stored phone clears both phone fields instead of writing the stored value.
			if((!Check.isEmpty(jobInfo.companyTel))){
				et_companyTel.setText(jobInfo.companyTel);
			}else{
				et_company_area_code_tel.setText("");
				et_companyTel.setText("");
			}
			et_companyAddress.setText(jobInfo.companyAddress);
			et_workYears.setText(jobInfo.workYears);
			et_income.setText(jobInfo.income);
			
			mCompanyType = jobInfo.companyType;
			mJob = jobInfo.position;
			
			// Example: companyType "Finance" matches index 1, so the label becomes
			// mCompanyTypeName[1] and mCompanyTypeIndex becomes 1.
			if(!Check.isEmpty(jobInfo.companyType)){
				for(int i=0;i<mCompanyTypeId.length;i++){
					if(mCompanyTypeId[i].equals(jobInfo.companyType)){
						mCompanyTypeIndex = i ;
						tv_company_type.setText(mCompanyTypeName[i]);
						tv_company_type.setTextColor(getResources().getColor(R.color.info_text));
					}
				}
			}else{
				tv_company_type.setText("请选择");
			}
			
			if(!Check.isEmpty(jobInfo.position)){
				for(int i=0;i<mCompanyJobId.length;i++){
					if(mCompanyJobId[i].equals(jobInfo.position)){
						tv_job.setText(mCompanyJobName[i]);
						tv_job.setTextColor(getResources().getColor(R.color.info_text));
					}
				}
			}else{
				tv_job.setText("请选择");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Saving goes ahead only when check() passes; otherwise check() has already shown a toast
		// for the first missing field.
		case R.id.btn_save:
			if (check()) {
				requestSave();
			}
			break;
		case R.id.et_companyName:
			// Opens the search overlay and focuses its box with the soft keyboard shown, so the
			// poll picks up what is typed.
			rl_company_search_layout.setVisibility(View.VISIBLE);
			tv_title_search.setFocusable(true);
			tv_title_search.setFocusableInTouchMode(true);
			tv_title_search.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) tv_title_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(tv_title_search, 0);
			break ;
		case R.id.tv_company_type:
			mWheelSimplePopupwindow.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.tv_job:
			if (mWheelSimplePopupwindow2 != null) {
				mWheelSimplePopupwindow2.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
			}
			break ;
		case R.id.tv_right_search:
			// Accepts the typed text as the company name without a list pick, so mCompanyId is
			// cleared and no id from an earlier pick is sent with it.
			rl_company_search_layout.setVisibility(View.GONE) ;
			et_companyName.setText(tv_title_search.getText().toString());
			mCompanyId = null ;
			break ;
		case R.id.iv_clear:
			tv_title_search.setText("");
			break;
		case R.id.iv_back_search:
			rl_company_search_layout.setVisibility(View.GONE) ;
			break ;
		default:
			break;
		}
	}
	
	/**
	 * Builds a fresh JobInfo from the form and the stored ids, serialises it with Gson, encrypts
	 * the JSON with encryptAES and posts it as the json body field.
	 */
	private void requestSave() {
		mJobInfo = new JobInfo();
		// When a job record with a non-empty id already exists globally, its id is copied so the
		// request carries it.
		if (XCApplication.userAllInfo.jobInfo != null && !TextUtils.isEmpty(XCApplication.userAllInfo.jobInfo.id)) {
			mJobInfo.id = XCApplication.userAllInfo.jobInfo.id ;
		}
		mJobInfo.companyName = et_companyName.getText().toString().trim();
		mJobInfo.companyId = mCompanyId;
		mJobInfo.companyTel =  et_companyTel.getText().toString().trim();
		mJobInfo.companyAddress = et_companyAddress.getText().toString().trim();
		mJobInfo.companyType = mCompanyType;
		mJobInfo.workYears = et_workYears.getText().toString().trim();
		mJobInfo.position = mJob;
		mJobInfo.income = et_income.getText().toString().trim();
		
		Gson gson = new Gson();
		String json = gson.toJson(mJobInfo);
		
		RequestParams params = new RequestParams(UrlConstant.USER_JOB_SAVE);
		params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
		
		onRequest(REQUEST_SAVE, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
	}

	/**
	 * Checks the fields in a fixed order and shows a toast for only the first empty one; type and
	 * position are checked through their stored ids, not the displayed labels.
	 */
	private boolean check() {
		boolean isSuccess = false;
		if (Check.isEmpty(et_companyName)) {
			MyToast.showToast(getActivity(), "请填写<单位全称>");
		} else if (Check.isEmpty(et_companyTel)) {
			MyToast.showToast(getActivity(), "请填写<固定电话>");
		} else if (Check.isEmpty(et_companyAddress)) {
			MyToast.showToast(getActivity(), "请填写<单位地址>");
		} else if (Check.isEmpty(et_workYears)) {
			MyToast.showToast(getActivity(), "请填写<工作年限>");
		} else if (Check.isEmpty(et_income)) {
			MyToast.showToast(getActivity(), "请填写<月均收入>");
		} else if (Check.isEmpty(mCompanyType)) {
			MyToast.showToast(getActivity(), "请选择<公司类型>");
		} else if (Check.isEmpty(mJob)) {
			MyToast.showToast(getActivity(), "请选择<职位分类>");
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Only the position callback acts: it updates the label, text colour, index and id of the
	 * chosen company type together.
	 */
	private WheelPopupListener wheelCompanyTypePopupListener = new WheelPopupListener() {

		@Override
		public void getSecondString(String str) {
		}

		@Override
		public void getSecondString(int position) {
		}

		@Override
		public void getFirstString(String str) {

		}

		@Override
		public void getFirstString(int position) {
			mCompanyTypeIndex = position;
			tv_company_type.setText(mCompanyTypeName[position]);
			mCompanyType = mCompanyTypeId[position] ;
			tv_company_type.setTextColor(getResources().getColor(R.color.info_text));
		}
	};
	
	private WheelPopupListener wheelCompanyJobPopupListener = new WheelPopupListener() {

		@Override
		public void getSecondString(String str) {
		}

		@Override
		public void getSecondString(int position) {
		}

		@Override
		public void getFirstString(String str) {

		}

		@Override
		public void getFirstString(int position) {
			// Example: position 5 shows mCompanyJobName[5] and sets mJob to "RegularEmployee".
			tv_job.setText(mCompanyJobName[position]);
			tv_job.setTextColor(getResources().getColor(R.color.info_text));
			mJob = mCompanyJobId[position] ;
			mJobIndex = position ;
		}
	};
	
	Handler handler = new Handler() ;
	// Polls the search box and queries companies by its multi-byte characters
	Runnable runnable = new Runnable() {

		@Override
		public void run() {

			String s = tv_title_search.getText().toString();
			StringBuffer companyName = new StringBuffer();
			for (int i = 0; i < s.length(); i++) {
				// Keeps only characters whose encoding in the default charset takes more than one
				// byte; ASCII letters, digits and spaces take one byte and are dropped.
				int f = ("" + s.charAt(i)).getBytes().length;
				if (f > 1) {
					companyName.append(s.charAt(i));
				}
			}
			// Example: "abc华为科技" filters to "华为科技", four characters, so a query is sent unless
			// that key was the last one sent; a key of one or two characters is never sent.
			if (!TextUtils.isEmpty(companyName.toString().trim())
					&& companyName.toString().trim().length() > 2 && !companyName.toString().trim().equals(preHistoryComanyKey)) {
				progressBar_company_search.setVisibility(View.VISIBLE);
				preHistoryComanyKey = companyName.toString().trim() ;
				getCompanyList(companyName.toString().trim());
			}
			// Reschedules every 400 ms whether or not a query was sent.
			handler.postDelayed(this, 400);
		}
	};
	/**
	 * Last key sent, so the same filtered text is not queried again on each poll.
	 */
	private String preHistoryComanyKey;

	@Override
	public void onDestroyView() {
		// Stops the poll before the views go away, since the runnable reads tv_title_search and
		// the progress bar.
		handler.removeCallbacks(runnable);
		super.onDestroyView();
	}

	/**
	 * Sends the filtered name as the companyName parameter of a GET; the response arrives in
	 * onPostSuccess as a list of CompanyDto.
	 */
	protected void getCompanyList(final String companyName) {
		RequestParams params = new RequestParams(UrlConstant.USER_COMPANY_LIST);
		params.addBodyParameter("companyName", companyName);
		onRequest(REQUEST_SEARCH_COMPANY_NAME, HttpMethod.GET, params, new TypeToken<BaseDto<List<CompanyDto>>>(){}.getType());
	}

	private TextWatcher companyNameWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

}
