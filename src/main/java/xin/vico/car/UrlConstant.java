/*
 * Holds every server endpoint as a mutable static string, each built by appending a fixed path to
 * one of two base addresses. Four upload endpoints use BASE_UPLOAD_URL and the rest use BASE_URL.
 * Class initialization computes the values once, in declaration order, and URLInit recomputes the
 * same fields with the same suffixes from whatever the two bases hold when it is called. Code that
 * reassigns a base must then call URLInit, and the field list and URLInit must stay in step,
 * because a field missing from URLInit keeps the base it had at class load.
 */
package xin.vico.car;

/**
 * 存放URL类
 * 
 */
public class UrlConstant {

	/**
	 * BASE_URL must stay above every field that reads it, because static initializers run top to
	 * bottom and Java rejects a simple-name read of a static field before its declaration. It is
	 * not final, so assigning it later changes nothing already built until URLInit runs.
	 */
	public static String BASE_URL = "https://api.lendingapp.example";
	/**
	 * Only FILE_UPLOADIMAGE, FILE_UPLOADVIDEO, USERGPS_UPLOAD and CONTACT_UPLOAD append to this
	 * base, both here and in URLInit. Every other endpoint uses BASE_URL, so reassigning one base
	 * never moves the other group.
	 */
	public static String BASE_UPLOAD_URL = "https://upload.lendingapp.example";

	/**
	 * 服务器时间
	 */
	public static String COMMON_GETSYSMILLISECOND =BASE_URL+ "/common/getSysMillisecond";

	/**
	 * 1.获取图形验证码
	 */
	public static String CAPTCHA_REGISTERCAPTCHA = BASE_URL+ "/client/captcha/registerCaptcha";

	/**
	 * 2.获取短信验证码
	 */
	public static String SMS_GETREGISTERVERIFYCODE = BASE_URL+ "/client/sms/getRegisterVerifyCode";

	/**
	 * 3.获取我的信息 /client/custom/myInfo
	 */
	public static String USER_MYINFO = BASE_URL + "/client/custom/myInfo";

	/**
	 * 4.注册
	 */
	public static String USER_REGISTER = BASE_URL + "/client/custom/reg";

	/**
	 * 5.登录
	 */
	public static String USER_LOGIN = BASE_URL + "/client/custom/login";

	/**
	 * 6.修改密码
	 */
	public static String CHANGE_PASSWD = BASE_URL +"/client/custom/changePwd";

	/**
	 * 7.退出登录
	 */
	public static String USER_LOGOUT = BASE_URL +"/client/custom/logout";
	
	/**
	 * 8.重置密码
	 */
	public static String USER_RESETPASSWORD = BASE_URL +"/client/custom/resetPassword";
	
	/**
	 * 9.完善个人信息
	 */
	public static String USER_INFO_SAVE = BASE_URL + "/client/custom/info/save";
	
	/**
	 * 10.完善工作信息
	 */
	public static String USER_JOB_SAVE = BASE_URL + "/client/custom/job/save";
	
	/**
	 * 11.获取公司列表
	 */
	public static String USER_COMPANY_LIST = BASE_URL + "/client/job/company/list";

	/**
	 * 12.添加联系人
	 */
	public static String USER_CONTACT_SAVE = BASE_URL + "/client/custom/favoriteContact/save";

	/**
	 * 13.更新运营商密码
	 */
	public static String USER_INFO_SAVECARRIEROPERATORPWD = BASE_URL + "/client/custom/carrierOperator/savePassword";

	/**
	 * 14. 获取运营商查询接口
	 */
	public static String USER_INFO_GETQUERYAPI = BASE_URL + "/client/custom/carrierOperator/getQueryApi";
	
	/**
	 * This field has no number in the existing sequence, which jumps from 14 to 15 around it, but
	 * it is built the same way and has its twin in URLInit. Some nearby pairs look alike but
	 * resolve to different paths: CHANGE_PASSWD and USER_CHANGEPASSWORD, and GET_REPAYMENT_PLAN
	 * and REPAYMENT_REPAYMENTPLAN. Neither member of a pair can stand in for the other.
	 */
	public static String CARRIEROPERATOR_SAVEBILLS = BASE_URL + "/client/custom/carrierOperator/saveBills";

	/**
	 * 15. 绑定邮箱
	 */
	public static String USER_INFO_BINDEMAIL = BASE_URL + "/client/custom/bindEmail";
	
	/**
	 * 16. 发送邮箱验证
	 */
	public static String USER_INFO_SENDVERIFYEMAIL = BASE_URL + "/client/custom/sendVerifyEmail";
	
	/**
	 * 17. 验证邮箱
	 */
	public static String USER_INFO_VERIFYEMAIL = BASE_URL + "/client/custom/verifyEmail";
	
	/**
	 * 18. 上传日志
	 */
	public static String USER_LOG_LOGUPLOAD = BASE_URL + "/client/custom/l/u";

	/**
	 * 19. 修改密码
	 */
	public static String USER_CHANGEPASSWORD = BASE_URL + "/client/custom/changePassword";

	/**
	 * 20. 获取照片集合
	 */
	public static String USER_LOG_MOREPHOTOINFO_GETBYTYPE = BASE_URL + "/user/morePhotoInfo/getByType";

	/**
	 * 21. 上传照片集
	 */
	public static String USER_LOG_MOREPHOTOINFO_UPLOAD = BASE_URL + "/user/morePhotoInfo/upload";

	/**
	 * 22. 删除照片集
	 */
	public static String USER_LOG_MOREPHOTOINFO_REOMVE = BASE_URL + "/user/morePhotoInfo/reomve";

	/**
	 * 23.  保存照片
	 */
	public static String PHOTO_SAVE = BASE_URL + "/client/custom/photo/save";

	/**
	 * 24. 借款申请
	 */
	public static String BORROW_ADD = BASE_URL + "/client/custom/borrow/add";
	
	/**
	 * 25. 获取借款
	 */
	public static String BORROW_GET = BASE_URL + "/client/custom/borrow/get";
	
	/**
	 * 26. 取消借款
	 */
	public static String BORROW_CANCEL = BASE_URL + "/client/custom/borrow/cancel";

	/**
	 * 27.  借款申请记录
	 */
	public static String BORROW_APPLYRECORDS = BASE_URL + "/client/custom/borrow/applyRecords";

	/**
	 * 28.借款重新申请
	 */
	public static String BORROW_RECOMMIT = BASE_URL + "/client/custom/borrow/reCommit";
	
	/**
	 * 29.还款计划
	 */
	public static String GET_REPAYMENT_PLAN = BASE_URL + "/client/custom/borrow/getRepaymentPlan";

	/**
	 * 30.合同
	 */
	public static String CONTRACT_GET = BASE_URL + "/contract/get";

	/**
	 * 31. 接受合同
	 */
	public static String CONTRACT_ACCEPT = BASE_URL + "/contract/accept";

	/**
	 * 32. 添加银行卡
	 */
	public static String BANKCARD_ADD = BASE_URL + "/client/custom/bankCard/add";

	/**
	 * 33. 绑定银行卡
	 */
	public static String BANKCARD_BIND = BASE_URL + "/client/custom/bankCard/bind";

	/**
	 * 34. 获取我的银行卡
	 */
	public static String BANKCARD_GETMINE = BASE_URL + "/client/custom/bankCard/getMine";

	/**
	 * 35 .偿还最近一期
	 */
	public static String REPAYMENT_REPAYLATESTTERM = BASE_URL + "/client/custom/repayment/repayLatestTerm";

	/**
	 * 36 .还款计划
	 */
	public static String REPAYMENT_REPAYMENTPLAN = BASE_URL + "/repayment/repaymentPlan";

	/**
	 * 37 .还款相关
	 */
	public static String REPAYMENT_REPAYALLINFO = BASE_URL + "/repayment/repayAllInfo";

	/**
	 * 38 .还款
	 */
	public static String REPAYMENT_REPAYALL = BASE_URL + "/repayment/repayAll";
	
	/**
	 * 39.客户端向服务器确认还款
	 */
	public static String CONFIRM_REPAY = BASE_URL + "/client/custom/repayment/confirmPay";

	/**
	 * 40 .获取还款额度
	 */
	public static String GET_LIMITE = BASE_URL + "/client/custom/bankCard/limitation";

	/**
	 * 41 .轮播图
	 */
	public static String BANNER_LIST = BASE_URL + "/client/banner/list";

	/**
	 * 42 .配置
	 */
	public static String CONFIG_GET = BASE_URL + "/client/config/get";

	/**
	 * 43 .版本升级
	 */
	public static String VERSION_GET = BASE_URL + "/version/get";

	/**
	 * 44. 上传上报信息
	 */
	public static String UNCLASSIFIEDINFO_SAVE = BASE_URL + "/client/custom/unClassifiedInfo/save";

	/**
	 * 45. 上传图片
	 */
	public static String FILE_UPLOADIMAGE = BASE_UPLOAD_URL + "/file/uploadImage";

	/**
	 * 46. 上传视频
	 */
	public static String FILE_UPLOADVIDEO = BASE_UPLOAD_URL + "/file/uploadVideo";

	/**
	 * 47. 上传位置信息
	 */
	public static String USERGPS_UPLOAD = BASE_UPLOAD_URL + "/us/u";

	/**
	 * 48. 上传联系人信息
	 */
	public static String CONTACT_UPLOAD = BASE_UPLOAD_URL + "/ct/u";

	/**
	 * 49. 客户端推送
	 */
	public static String NOTIFICATION_OPEN = BASE_URL + "/notification/open";
	
	/**
	 * 50. 获取借款审核进度
	 */
	public static String AUDIT_GET = BASE_URL + "/client/custom/borrow/audit/get";

	/**
	 * From here to the eval fields no endpoint has a doc comment. Each still follows the
	 * base-plus-path rule, and each is reassigned with the same suffix in URLInit.
	 */
	public static String EXTENDLIMIT_APPLY = BASE_URL + "/client/custom/extendLimit/apply";


	/**
	 * The seven agreement fields share the /client/agreement prefix on BASE_URL. A new agreement
	 * page must be added both here and in the matching block of URLInit.
	 */
	public static String AGREEMENT_REGISTER = BASE_URL + "/client/agreement/register";

	public static String AGREEMENT_ABOUTUS = BASE_URL + "/client/agreement/aboutUs";

	public static String AGREEMENT_HELP = BASE_URL + "/client/agreement/help";

	public static String AGREEMENT_BORROW = BASE_URL + "/client/agreement/borrow";

	public static String AGREEMENT_OPERATOR = BASE_URL + "/client/agreement/operator";

	public static String AGREEMENT_BINDBANKCARD = BASE_URL + "/client/agreement/bindBankCard";
	
	/**
	 * This is the last agreement field, and its suffix matches its URLInit twin exactly.
	 */
	public static String AGREEMENT_REPAYBYZFB = BASE_URL + "/client/agreement/repayByZFB";

	/**
	 * Like the contract, repayment-plan and eval paths, STORE_LIST attaches to BASE_URL without
	 * the /client segment that most endpoints carry.
	 */
	public static String STORE_LIST = BASE_URL + "/store/list";

	/**
	 * FAST_APPLY ends in fastApply2 under the borrow path, while FAST_APPLY_NEW uses the
	 * financelease prefix. They are separate endpoints even though their names differ by only one
	 * word.
	 */
	public static String FAST_APPLY = BASE_URL + "/client/custom/borrow/fastApply2";
	
	/**
	 * The four eval fields sit directly under /eval on BASE_URL and are reassigned in URLInit in
	 * the same order as declared here.
	 */
	public static String EVAL_BRAND_LIST = BASE_URL + "/eval/brand/list";
	
	public static String EVAL_BRAND_FINDSERIES = BASE_URL + "/eval/brand/findSeries";
	
	public static String EVAL_SERIES_FINDMODEL = BASE_URL + "/eval/series/findModel";

	/**
	 * This is the last undocumented field before the new-car group. Its value depends only on
	 * BASE_URL at the moment it is built.
	 */
	public static String EVAL_GETCAREVAL = BASE_URL + "/eval/getCarEval";

	/**
	 * 新车申请贷款
	 */

	public static String FAST_APPLY_NEW = BASE_URL + "/client/custom/financelease/fastApply";

	/**
	 * 新车申请记录
	 */

	public static String NEW_CAR_APPLY_RECORDS = BASE_URL + "/client/custom/financelease/applyRecords";

	/**
	 * 新车还款计划
	 */
	public static String NEW_CAR_REPAY_PLAN = BASE_URL + "/client/custom/finance/getRepaymentPlan";

	/**
	 * 新车审核详情
	 */
	public static String GET_AUDIT_NEW = BASE_URL + "/client/custom/financelease/audit/get";

	/**
	 * URLInit rebuilds each derived field from the current bases and never changes the bases
	 * themselves, so callers set BASE_URL or BASE_UPLOAD_URL first and call this afterward. For
	 * example, after BASE_URL is assigned a new base B, USER_LOGIN still holds the old base plus
	 * /client/custom/login until this runs, and then becomes B plus /client/custom/login.
	 * FILE_UPLOADIMAGE instead follows BASE_UPLOAD_URL. Calling it twice with unchanged bases
	 * gives the same values.
	 */
	public static void URLInit() {

		/**
		 * 服务器时间
		 */
		COMMON_GETSYSMILLISECOND =BASE_URL+ "/common/getSysMillisecond";

		/**
		 * 获取图形验证码
		 */
		CAPTCHA_REGISTERCAPTCHA = BASE_URL+ "/client/captcha/registerCaptcha";

		/**
		 * 获取短信验证码
		 */
		SMS_GETREGISTERVERIFYCODE = BASE_URL+ "/client/sms/getRegisterVerifyCode";

		/**
		 * 获取我的信息 /client/custom/myInfo
		 */
		USER_MYINFO = BASE_URL + "/client/custom/myInfo";

		/**
		 * 注册
		 */
		USER_REGISTER = BASE_URL + "/client/custom/reg";

		/**
		 * 登录
		 */
		USER_LOGIN = BASE_URL + "/client/custom/login";

		/**
		 * 修改密码
		 */
		CHANGE_PASSWD = BASE_URL +"/client/custom/changePwd";

		/**
		 * 退出登录
		 */
		USER_LOGOUT = BASE_URL +"/client/custom/logout";

		/**
		 * 重置密码
		 */
		USER_RESETPASSWORD = BASE_URL +"/client/custom/resetPassword";

		/**
		 * 完善个人信息
		 */
		USER_INFO_SAVE = BASE_URL + "/client/custom/info/save";

		/**
		 * 完善工作信息
		 */
		USER_JOB_SAVE = BASE_URL + "/client/custom/job/save";

		/**
		 * 获取公司列表
		 */
		USER_COMPANY_LIST = BASE_URL + "/client/job/company/list";

		/**
		 * 添加联系人
		 */
		USER_CONTACT_SAVE = BASE_URL + "/client/custom/favoriteContact/save";

		/**
		 * 更新运营商密码
		 */
		USER_INFO_SAVECARRIEROPERATORPWD = BASE_URL + "/client/custom/carrierOperator/savePassword";

		/**
		 * 获取运营商查询接口
		 */
		USER_INFO_GETQUERYAPI = BASE_URL + "/client/custom/carrierOperator/getQueryApi";
		
		// This field has no comment in either list but is rebuilt like the rest. If this line were
		// dropped, the field would keep the base that was active when the class loaded.
		CARRIEROPERATOR_SAVEBILLS = BASE_URL + "/client/custom/carrierOperator/saveBills";

		/**
		 * 绑定邮箱
		 */
		USER_INFO_BINDEMAIL = BASE_URL + "/client/custom/bindEmail";
		
		/**
		 * 发送邮箱验证
		 */
		USER_INFO_SENDVERIFYEMAIL = BASE_URL + "/client/custom/sendVerifyEmail";
		
		/**
		 * 验证邮箱
		 */
		USER_INFO_VERIFYEMAIL = BASE_URL + "/client/custom/verifyEmail";
		
		/**
		 * 上传日志
		 */
		USER_LOG_LOGUPLOAD = BASE_URL + "/client/custom/l/u";

		/**
		 * 修改密码
		 */
		USER_CHANGEPASSWORD = BASE_URL + "/client/custom/changePassword";

		/**
		 * 获取照片集合
		 */
		USER_LOG_MOREPHOTOINFO_GETBYTYPE = BASE_URL + "/user/morePhotoInfo/getByType";

		/**
		 * 上传照片集
		 */
		USER_LOG_MOREPHOTOINFO_UPLOAD = BASE_URL + "/user/morePhotoInfo/upload";

		/**
		 * 删除照片集
		 */
		USER_LOG_MOREPHOTOINFO_REOMVE = BASE_URL + "/user/morePhotoInfo/reomve";

		/**
		 * 保存照片
		 */
		PHOTO_SAVE = BASE_URL + "/client/custom/photo/save";

		/**
		 * 借款申请
		 */
		BORROW_ADD = BASE_URL + "/client/custom/borrow/add";
		
		/**
		 * 获取借款
		 */
		BORROW_GET = BASE_URL + "/client/custom/borrow/get";
		
		/**
		 * 取消借款
		 */
		BORROW_CANCEL = BASE_URL + "/client/custom/borrow/cancel";

		/**
		 * 借款申请记录
		 */
		BORROW_APPLYRECORDS = BASE_URL + "/client/custom/borrow/applyRecords";

		/**
		 * 借款重新申请
		 */
		BORROW_RECOMMIT = BASE_URL + "/client/custom/borrow/reCommit";
		
		/**
		 * 还款计划
		 */
		GET_REPAYMENT_PLAN = BASE_URL + "/client/custom/borrow/getRepaymentPlan";

		/**
		 * 合同
		 */
		CONTRACT_GET = BASE_URL + "/contract/get";

		/**
		 * 接受合同
		 */
		CONTRACT_ACCEPT = BASE_URL + "/contract/accept";

		/**
		 * 添加银行卡
		 */
		BANKCARD_ADD = BASE_URL + "/client/custom/bankCard/add";

		/**
		 * 绑定银行卡
		 */
		BANKCARD_BIND = BASE_URL + "/client/custom/bankCard/bind";

		/**
		 * 获取我的银行卡
		 */
		BANKCARD_GETMINE = BASE_URL + "/client/custom/bankCard/getMine";

		/**
		 * 偿还最近一期
		 */
		REPAYMENT_REPAYLATESTTERM = BASE_URL + "/client/custom/repayment/repayLatestTerm";

		/**
		 * 还款计划
		 */
		REPAYMENT_REPAYMENTPLAN = BASE_URL + "/repayment/repaymentPlan";

		/**
		 * 还款相关
		 */
		REPAYMENT_REPAYALLINFO = BASE_URL + "/repayment/repayAllInfo";

		/**
		 * 还款
		 */
		REPAYMENT_REPAYALL = BASE_URL + "/repayment/repayAll";
		
		/*
		 * 客户端向服务器确认还款
		 */
		CONFIRM_REPAY = BASE_URL + "/client/custom/repayment/confirmPay";

		/**
		 * 获取还款额度
		 */
		GET_LIMITE = BASE_URL + "/client/custom/bankCard/limitation";

		/**
		 * 轮播图
		 */
		BANNER_LIST = BASE_URL + "/client/banner/list";

		/**
		 * 配置
		 */
		CONFIG_GET = BASE_URL + "/client/config/get";

		/**
		 * 版本升级
		 */
		VERSION_GET = BASE_URL + "/version/get";

		/**
		 * 上传上报信息
		 */
		UNCLASSIFIEDINFO_SAVE = BASE_URL + "/client/custom/unClassifiedInfo/save";

		/**
		 * 上传图片
		 */
		FILE_UPLOADIMAGE = BASE_UPLOAD_URL + "/file/uploadImage";

		/**
		 * 上传视频
		 */
		FILE_UPLOADVIDEO = BASE_UPLOAD_URL + "/file/uploadVideo";

		/**
		 * 上传位置信息
		 */
		USERGPS_UPLOAD = BASE_UPLOAD_URL + "/us/u";

		/**
		 * 上传联系人信息
		 */
		CONTACT_UPLOAD = BASE_UPLOAD_URL + "/ct/u";

		/**
		 * 客户端推送
		 */
		NOTIFICATION_OPEN = BASE_URL + "/notification/open";

		/**
		 * 获取借款审核进度
		 */
		AUDIT_GET = BASE_URL + "/client/custom/borrow/audit/get";

		// The reassignments from here down mirror the undocumented fields above in the same order,
		// so comparing the two lists side by side shows a missing or mismatched twin.
		EXTENDLIMIT_APPLY = BASE_URL + "/client/custom/extendLimit/apply";

		// The agreement paths are rebuilt in the same order as their declarations, each on
		// BASE_URL.
		AGREEMENT_REGISTER = BASE_URL + "/client/agreement/register";

		AGREEMENT_ABOUTUS = BASE_URL + "/client/agreement/aboutUs";

		AGREEMENT_HELP = BASE_URL + "/client/agreement/help";

		AGREEMENT_BORROW = BASE_URL + "/client/agreement/borrow";

		AGREEMENT_OPERATOR = BASE_URL + "/client/agreement/operator";

		AGREEMENT_BINDBANKCARD = BASE_URL + "/client/agreement/bindBankCard";
		
		// Each of the seven agreement fields declared above is rebuilt in this block, so none is
		// left on an old base.
		AGREEMENT_REPAYBYZFB = BASE_URL + "/client/agreement/repayByZFB";


		// STORE_LIST is rebuilt on BASE_URL without the /client segment, matching its declaration.
		STORE_LIST = BASE_URL + "/store/list";

		// The fastApply2 suffix is repeated exactly, so this value equals the class-load value
		// whenever BASE_URL is unchanged.
		FAST_APPLY = BASE_URL + "/client/custom/borrow/fastApply2";


		// The eval fields are rebuilt in declaration order, with the same /eval prefixes as above.
		EVAL_BRAND_LIST = BASE_URL + "/eval/brand/list";

		EVAL_BRAND_FINDSERIES = BASE_URL + "/eval/brand/findSeries";

		EVAL_SERIES_FINDMODEL = BASE_URL + "/eval/series/findModel";

		// This is the last undocumented reassignment. The new-car group below closes the method,
		// and each of its four suffixes matches its declaration.
		EVAL_GETCAREVAL = BASE_URL + "/eval/getCarEval";

		/**
		 * 新车申请贷款
		 */

		FAST_APPLY_NEW = BASE_URL + "/client/custom/financelease/fastApply";

		/**
		 * 新车申请记录
		 */

		NEW_CAR_APPLY_RECORDS = BASE_URL + "/client/custom/financelease/applyRecords";

		/**
		 * 新车还款计划
		 */
		NEW_CAR_REPAY_PLAN = BASE_URL + "/client/custom/finance/getRepaymentPlan";

		/**
		 * 新车审核详情
		 */
		GET_AUDIT_NEW = BASE_URL + "/client/custom/financelease/audit/get";

	}
}
