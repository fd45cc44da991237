/*
 * Builds the account and bank-card requests and hands each one to the inherited onRequest, which
 * adds common headers, sends it and routes the reply to the listener. login, weixin_login,
 * register and changePasswd serialize their request object with Gson, encrypt that JSON with
 * RRCrypto.encryptAES and send it as the single body field "json". signout and getBank send no
 * body at all. Each method also picks the BaseDto type that Gson parses the reply into, and that
 * type decides what kind of object the listener's onPostSuccess receives.
 */
package xin.vico.car.utils.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.ChangePasswd;
import xin.vico.car.dto.request.Login;
import xin.vico.car.dto.request.Register;
import xin.vico.car.dto.request.WxLogin;

/**
 * 用户登录注册Controller
 *
 */

public class LoginManager extends WkHttpManager {

    /**
     * 登录
     *
     * @param context
     * @param loginEntity
     * @param httpManagerListener
     */
    public void login(Context context, Login loginEntity, HttpManagerListener httpManagerListener) {
        // A new Gson is built on every call, so no serializer state is shared between requests.
        Gson gson = new Gson();
        String strJson = gson.toJson(loginEntity);
        RequestParams params = new RequestParams(UrlConstant.USER_LOGIN);
        // The server gets only the encrypted form of the serialized Login, never plain JSON
        // fields.
        params.addBodyParameter("json", RRCrypto.encryptAES(strJson, "YOUR_AES_KEY_16B"));
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson fills
        // BaseDto.response with a UserAllInfo instead of a generic map.
        Type type = new TypeToken<BaseDto<UserAllInfo>>() {
        }.getType();
        onRequest(context, HttpMethod.POST, params, type, httpManagerListener);
    }

    /**
     * 微信登录
     *
     * @param context
     * @param loginEntity
     * @param httpManagerListener
     */
    public void weixin_login(Context context, WxLogin loginEntity, HttpManagerListener httpManagerListener) {
        Gson gson = new Gson();
        String strJson = gson.toJson(loginEntity);
        // Posts to the same USER_LOGIN address as login; the only difference is that the body is
        // the serialized WxLogin object.
        RequestParams params = new RequestParams(UrlConstant.USER_LOGIN);
        params.addBodyParameter("json", RRCrypto.encryptAES(strJson, "YOUR_AES_KEY_16B"));
        Type type = new TypeToken<BaseDto<UserAllInfo>>() {
        }.getType();
        onRequest(context, HttpMethod.POST, params, type, httpManagerListener);
    }


    /**
     * 用户注册
     *
     * @param context
     * @param requestRegister
     * @param httpManagerListener
     */
    public void register(Context context, Register requestRegister, HttpManagerListener httpManagerListener) {
        Gson gson = new Gson();
        String strJson = gson.toJson(requestRegister);
        // Registration replies are parsed the same way as login replies, so the listener receives
        // a UserAllInfo on success.
        RequestParams params = new RequestParams(UrlConstant.USER_REGISTER);
        params.addBodyParameter("json", RRCrypto.encryptAES(strJson, "YOUR_AES_KEY_16B"));
        Type type = new TypeToken<BaseDto<UserAllInfo>>() {
        }.getType();
        onRequest(context, HttpMethod.POST, params, type, httpManagerListener);
    }

    /**
     * 更改密码
     *
     * @param context
     * @param changePasswd
     * @param httpManagerListener
     */
    public void changePasswd(Context context, ChangePasswd changePasswd, HttpManagerListener httpManagerListener) {
        Gson gson = new Gson();
        String strJson = gson.toJson(changePasswd);
        RequestParams params = new RequestParams(UrlConstant.CHANGE_PASSWD);
        params.addBodyParameter("json", RRCrypto.encryptAES(strJson, "YOUR_AES_KEY_16B"));
        // The reply is parsed as BaseDto<String>, so onPostSuccess receives the response field as
        // a String.
        Type type = new TypeToken<BaseDto<String>>() {
        }.getType();
        onRequest(context, HttpMethod.POST, params, type, httpManagerListener);
    }

    /**
     * 退出当前用户账号
     *
     * @param context
     * @param httpManagerListener
     */
    public void signout(Context context, HttpManagerListener httpManagerListener) {
        // No body parameters are added, so the request carries only the headers that onRequest
        // adds.
        RequestParams params = new RequestParams(UrlConstant.USER_LOGOUT);
        Type type = new TypeToken<BaseDto<Object>>() {
        }.getType();
        onRequest(context, HttpMethod.POST, params, type, httpManagerListener);

    }

    /**
     * 获取银行卡信息
     * @param context
     * @param httpManagerListener
     */
    public void getBank(Context context, HttpManagerListener httpManagerListener) {
        // The reply is parsed into GetBankDto, and the caller casts the object passed to
        // onPostSuccess to that type.
        RequestParams params = new RequestParams(UrlConstant.BANKCARD_GETMINE);
        Type type = new TypeToken<BaseDto<GetBankDto>>() {
        }.getType();
        onRequest(context, HttpMethod.POST, params, type, httpManagerListener);
    }

}
