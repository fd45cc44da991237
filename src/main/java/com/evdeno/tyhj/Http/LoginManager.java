/*
 * Builds one request per app feature (verification codes, account and WeChat sign-in, car moving,
 * profile, orders and payment, addresses, device binding, data plans, driving sign-ins and
 * messages), each pairing a fixed URL with a parameter map. Every method passes the stored
 * Context, its URL, a map or null, and the caller's ResultCallback to the inherited get or post.
 * No method returns a value, so results arrive only through that callback. Apart from the Context,
 * no state is shared between calls, so any ordering between steps is left to the caller.
 */
package com.evdeno.tyhj.Http;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends RequestManager only to reach its get and post; the methods here add no request logic
 * beyond choosing the verb, URL and parameter keys.
 */
public class LoginManager extends RequestManager {
	
	/**
	 * Set once in the constructor and never reassigned in this class; every request receives this
	 * same Context.
	 */
	private Context context;
	
	public LoginManager(Context context) {
		this.context = context;
	}
	
	/**
	 * 图片验证码
	 */
	public void getSid(ResultCallback callback){
		// Passes null instead of a map, so no parameters are added by this class.
		String url = "http://api.verify.example/verify/sid";
		get(context, url, null, callback);
	}
	
	/**
	 * 获取短信验证码
	 */
	public void getNote(String sid,String code,String phone,ResultCallback callback){
		// Sends the sid, the code entered and the phone number; smsType is always the fixed string
		// "8" here, and verifyNote omits it.
		String url = "http://api.verify.example/verify/sms?";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("sid", sid);
		map.put("code", code);
		map.put("smsType", "8");
		map.put("phone",phone);
		post(context, url, map, callback);
	}
	
	/**
	 * 验证短信验证码
	 */
	public void verifyNote(String sid,String code,String phone,ResultCallback callback){
		// Uses the same sid, code and phone keys as getNote, without smsType.
		String url = "http://api.verify.example/verify/checksmscode?";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("sid", sid);
		map.put("code", code);
		map.put("phone",phone);
		post(context, url, map, callback);
	}
	
	/**
	 * 注册
	 */
	public void register(String mobilephone, String password,String sid,ResultCallback callback){
		// The sid argument is sent under the key verifySid rather than sid, and the phone number
		// under mobilephone.
		String url = "http://api.backend.example/v1/member/reg";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("mobilephone",mobilephone);
		map.put("password", password);
		map.put("verifySid", sid);
		post(context, url, map, callback);
	}
	
	/**
	 * 登录
	 */
	public void login(String password,String phone,ResultCallback callback){
		// Parameter order is password before phone, the reverse of register, so callers must not
		// swap them; the phone still goes under mobilephone.
		String url = "http://api.backend.example/v1/member/login";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("mobilephone", phone);
		map.put("password", password);
		post(context, url, map, callback);
	}
	
	/**
	 * 短信重置密码
	 */
	public void updatePw(String phone,String passWord,String sid,ResultCallback callback){
		// The keys differ from register even though the inputs look alike: the phone goes under
		// phone and the new password under newPwd.
		String url = "http://api.backend.example/v1/member/updatepwd";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("phone", phone);
		map.put("newPwd", passWord);
		map.put("verifySid",sid);
		post(context, url, map, callback);
	}
	
	/**
	 * 微信注册
	 */
	public void weixinReg(String wxToken, String mobilephone,String password,String sid,ResultCallback callback){
		// Sends the same keys as register (mobilephone, password, verifySid) plus wxToken.
		String url = "http://api.backend.example/v1/member/wxreg";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("wxToken",wxToken);
		map.put("mobilephone", mobilephone);
		map.put("password", password);
		map.put("verifySid",sid);
		post(context, url, map, callback);
	}
	
	/**
	 * 微信登录
	 */
	public void weixinLogin(String wxToken,ResultCallback callback){
		// Sends only wxToken, with no phone or password.
		String url = "http://api.backend.example/v1/member/wxlogin";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("wxToken", wxToken);
		post(context, url, map, callback);
	}
	
	/**
	 * 微信解绑
	 */
	public void weixinRelieve(String mobilephone, ResultCallback callback){
		// Identifies the account by mobilephone alone.
		String url = "http://api.backend.example/v1/member/relieve";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("mobilephone", mobilephone);
		post(context, url, map, callback);
	}
	
	
	/******************搬车模块********************/
	
	/**
	 * 搬车发起
	 * @param sid
	 * @param type 搬车类型
	 * @param seat 目标车位 
	 * @param time 保障时间
	 * */
	public void getHelp(String sid,String type ,String seat,String time,ResultCallback callback){
		
	    // The time argument is sent under guaranteeTime, while type and seat keep their own names.
	    String url = "http://api.backend.example/v2/help/create";
	    
	    Map<String,Object> map = new HashMap<String,Object>();
	    map.put("type", type);
	    map.put("seat", seat);
	    map.put("guaranteeTime",time);
	    post(context, url, map, callback);
	    
	}
	/**
	 * 取消搬车
	 * */
	public void cancelHelp(String sid,ResultCallback callback){
		
		// Posts an empty map rather than null.
		String url = "http://api.backend.example/v2/help/cancel";
	    Map<String,Object> map = new HashMap<String,Object>();
	    post(context, url, map, callback);
		
	}
	/********************个人中心********************/
	
	/**
	 * 修改昵称
	 */
	public void upName(String sid,String name,ResultCallback callback){
		// The sid argument is sent as memberId, as in sendIdea, stateHelp and upToken.
		String url = "http://api.backend.example/v1/member/updatename?";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("memberId",sid);
		map.put("newName", name);
		post(context, url, map, callback);
	}
	
	/**
	 * 意见反馈
	 */
	public void sendIdea(String sid,String idea,ResultCallback callback){
		// The feedback text goes under the key content.
		String url = "http://api.backend.example/v1/feedback/create?";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("memberId",sid);
		map.put("content", idea);
		post(context, url, map, callback);
	}
	
	/**
	 * 搬车状态 
	 */
	public void stateHelp(String sid,ResultCallback callback){
		// Uses get with a populated map whose only entry is memberId.
		String url = "http://api.backend.example/v1/help/activity?";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("memberId", sid);
		get(context, url, map, callback);
	}

	/**
	 * 选择车位搬车的
	 */
	public void finishHelp(String sid,ResultCallback callback){
		// Posts an empty map, as cancelHelp does.
		String url = "http://api.backend.example/v1/help/sendmsg";
		Map<String,Object> map = new HashMap<String, Object>();
		post(context, url, map, callback);
	}
	
	/**
	 * 位置更新
	 */
	public void helpUpdate(String sid,String seat,ResultCallback callback){
		// Only the new seat is sent, under the key seat.
		String url = "http://api.backend.example/v1/help/dsqzupdate";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("seat", seat);
		post(context, url, map, callback);
		
	}
	
	/**
	 * 更新token
	 */
	public void upToken(String sid,ResultCallback callback){
		// Posts memberId; any token comes back only through the callback.
		String url = "http://api.backend.example/v1/member/gettoken";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("memberId", sid);
		post(context, url, map, callback);
	}
	
	/**
	 * 创建订单
	 */
	public void puyBox(String addressId,String invoice,String invoiceState,String preminm,String productName,ResultCallback callback){
		// source is always the fixed string "3" here, whereas setFlowOrder takes source from its
		// caller. The invoice arguments go under invoiceHead and sendInvoice, and preminm is sent
		// as premium.
		String url = "http://api.backend.example/v1/orders/sbcreate?";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("addressId", addressId);
		map.put("invoiceHead",invoice);
		map.put("sendInvoice", invoiceState);
		map.put("premium", preminm);
		map.put("productName", productName);
		map.put("source", "3");
		post(context, url, map, callback);
	}
	
	/**
	 * 获取支付payIntent
	 */
	public void payOrder(String payPlatform,String payBusiness,String orderId,ResultCallback callback){
		// All three values are passed through as strings, with no checks in this method.
		String url = "http://api.backend.example/pay/prepay?";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("payPlatform", payPlatform);
		map.put("payBusiness",payBusiness);
		map.put("orderId",orderId);
		post(context, url, map, callback);
	}
	/**
	 * 我的收获地址
	 */
	public void myAddress(ResultCallback callback){
		// Passes an empty map to get, while getFaultAdd passes null; neither adds parameters.
		String url = "http://api.backend.example/v1/address/all";
		Map<String,Object> map = new HashMap<String, Object>();
		get(context, url, map, callback);
	}
	
	/**
	 * 添加地址
	 */
	public void addAddress(String name,String phone,String province,String city,String county,String full,String status,ResultCallback callback){
		// Sends seven keys: phone as mobilephone and province, city and county with a Name suffix.
		// updateAddress sends these same keys plus id.
		String url = "http://api.backend.example/v1/address/add";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("name", name);
		map.put("mobilephone",phone);
		map.put("provinceName", province);
		map.put("cityName", city);
		map.put("countyName",county);
		map.put("full", full);
		map.put("status", status);
		post(context, url, map, callback);
	}
	
	/**
	 * 删除地址
	 */
	public void deleteAddress(String id,ResultCallback callback){
		// The id goes under addressId, as in faultAddress, whereas updateAddress uses the key id.
		String url = "http://api.backend.example/v1/address/delete";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("addressId", id);
		post(context, url, map, callback);
	}
	
	/**
	 * 修改地址
	 */
	public void updateAddress(String id,String name,String phone,String province,String city,String county,String full,String status,ResultCallback callback){
		// All eight keys are put on every call, whatever their values, so the caller must supply
		// each field it wants sent.
		String url = "http://api.backend.example/v1/address/update";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("name", name);
		map.put("mobilephone",phone);
		map.put("provinceName", province);
		map.put("cityName", city);
		map.put("countyName",county);
		map.put("full", full);
		map.put("status", status);
		post(context, url, map, callback);		
	}
	
	/**
	 * 设置默认地址
	 */
	public void faultAddress(String id,ResultCallback callback){
		// Sends the chosen address id under addressId.
		String url = "http://api.backend.example/v1/address/updatedefault";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("addressId", id);
		post(context, url, map, callback);
	}
	
	/**
	 * 获取默认地址
	 */
	public void getFaultAdd(ResultCallback callback){
		String url = "http://api.backend.example/v1/address/default";
		get(context, url, null, callback);
	}
	
	/**
	 * 绑定设备
	 */
	public void boundFacility(String carNum,String fracityNum,ResultCallback callback){
		// carNum goes out as carNo and fracityNum as number.
		String url = "http://api.backend.example/v1/device/bound";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("carNo", carNum);
		map.put("number",fracityNum);
		post(context, url, map, callback);
	}
	
	/**
	 * 流量首页数据获取
	 */
	public void setFlowMess(ResultCallback callback){
		// Fetches with an empty map and no parameters.
		String url = "http://api.backend.example/v1/sim/index";
		Map<String,Object> map = new HashMap<String, Object>();
		get(context, url, map, callback);
	}
	
	/**
	 * 流量充值
	 */
	public void setFlowOrder(String productName,String simId,String simData,String source,String premium,ResultCallback callback){
		// All five values are passed through unchanged; unlike puyBox, source is supplied by the
		// caller.
		String url = "http://api.backend.example/v1/orders/llcreate";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("productName", productName);
		map.put("simId",simId);
		map.put("simData", simData);
		map.put("source", source);
		map.put("premium",premium);
		post(context, url, map, callback);
	}
	
	/**
	 * 查询车辆信息
	 */
	public void seleAllCar(ResultCallback callback){
		// Fetches with an empty map and no filters.
		String url = "http://api.backend.example/v1/car/selectall";
		Map<String,Object> map = new HashMap<String, Object>();
		get(context, url, map, callback);
	}
	
	/**
	 * 我的订单信息的
	 */
	public void setMyOrder(String type,ResultCallback callback){
		// type is the only parameter sent.
		String url = "http://api.backend.example/v1/orders/list";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("type",type);
		get(context, url, map, callback);
	}
	
	/**
	 * 查询车联设备信息
	 */
	public void selectHZ(ResultCallback callback){
		String url = "http://api.backend.example/v1/car/hzselect";
		get(context, url, null, callback);
	}
	/**
	 * 判断是否签到行驶
	 */
	public void driveDayNew(ResultCallback callback){
		String url = "http://api.backend.example/v1/tianyi/drivedaynew";
		get(context, url, null, callback);
	}
	/**
	 * 签到历史记录
	 */
	public void getHistory(String startDate,String endDate,ResultCallback callback){
		// Both dates are sent as the strings given; neither their format nor whether startDate
		// precedes endDate is checked here.
		String url = "http://api.backend.example/v1/tianyi/driveweek";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		get(context, url, map, callback);
	}
	/**
	 * 查询未读消息
	 */
	public void getAllRead(ResultCallback callback){
		String url = "http://api.backend.example/v1/message/allread";
		get(context, url, null, callback);
	}
	/**
	 * 查询订单详情信息
	 */
	public void setOrderDetail(String id,ResultCallback callback){
		// The order is identified by the key id.
		String url = "http://api.backend.example/v1/orders/detail";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("id", id);
		get(context, url, map, callback);
	}
	/**
	 * 保险优惠活动
	 */
	public void getInsurOffer(ResultCallback callback){
		String url = "http://api.backend.example/v1/message/all";
		get(context, url, null, callback);
	}
	/**
	 * 更新已读
	 */
	public void setUpdateRead(String id,ResultCallback callback){
		// Posts one message id under id.
		String url = "http://api.backend.example/v1/message/read";
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("id", id);
		post(context, url, map, callback);
	}
	/**
	 * 添加签到
	 */
	public void setSignin(ResultCallback callback){
		// Posts with null in place of a map, as setGift does.
		String url = "http://api.backend.example/v1/tianyi/signin";
		post(context, url, null, callback);
	}
	/**
	 * 获取创建订单的productid
	 */
	public void getProduct(ResultCallback callback){
		// Fetches with null parameters; the response is handed to the callback unchanged by this
		// class.
		String url = "http://api.backend.example/v1/orders/hzproduct";
		get(context, url, null, callback);
	}
	/**
	 * 领取礼品
	 */
	public void setGift(ResultCallback callback){
		// Posts with null parameters.
		String url = "http://api.backend.example/v1/orders/gift";
		post(context, url, null, callback);
	}
	
	/**
	 * Sends a get with null parameters, like the other getters here that take no arguments.
	 */
	public void getExchange(ResultCallback callback){
		String url = "http://api.backend.example/v1/sim/exchange";
		get(context, url, null, callback);
	}
}
