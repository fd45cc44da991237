/*
 * Sends one xUtils HTTP request and turns its raw string reply into listener calls. onRequest
 * first checks connectivity, then stamps the fixed app, version, device-id and source headers onto
 * the caller's RequestParams and starts an asynchronous request. On a reply it parses a BaseDto
 * with the caller's Gson type and branches on the code field. Code 10000 is success. Code 10401
 * wipes the stored session and opens the login screen. Any other code shows the server's info text
 * as a toast and reports a failure. The listener's start, progress, cancel and error callbacks are
 * forwarded from the xUtils callback.
 */
package xin.vico.car.utils.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Modify.MostActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;
import xin.vico.car.utils.NetWorkUtil;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;

/**
 * http数据请求处理类
 *
 */
public class WkHttpManager {
    /**
     * http请求
     *
     * @param context
     * @param methodType          请求类型
     * @param params              请求地址以及请求参数设置
     * @param type                gson实体类型
     * @param httpManagerListener 回调接口
     */
    public void onRequest(final Context context, HttpMethod methodType, RequestParams params, final Type type,
                          final HttpManagerListener httpManagerListener) {
        // When offline only a toast is shown; no listener method runs, so callers waiting on
        // onStarted or onError get nothing.
        if (!NetWorkUtil.isNetworkConnected(context)) {
            MyToast.showToast(context, "请检查网络");
            return;
        }
        // The headers are added to the caller's own params object, so reusing that object for a
        // second request adds them again.
        params.addHeader("CL-app", "CLAC");
        params.addHeader("CL-app-v", Utils.getVersionName(context));
        params.addHeader("CL-app-m", "Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("source", "tyhj");
        x.http().request(methodType, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body or a null type ends the call silently; neither onPostSuccess nor
                // onPostFailure is called.
                if (!TextUtils.isEmpty(result) && null != type) {
                    Gson gson = new Gson();
                    // The raw type lets the reply be read as BaseDto<Object> here, while the
                    // response field keeps the concrete type given by the caller's TypeToken.
                    BaseDto<Object> baseResponse = gson.fromJson(result, type);
                    // Example: a reply with code 10000 passes both the raw JSON string and the
                    // already parsed response field to onPostSuccess.
                    if (baseResponse.code == 10000) {

                        httpManagerListener.onPostSuccess(result, baseResponse.response);
                    } else if (baseResponse.code == 10401) {//登录失效
                        // The listener hears about the failure first, before the in-memory user,
                        // the stored preferences and the ShpUtils session values are cleared.
                        httpManagerListener.onPostFailure(baseResponse.code, baseResponse.info);
                        // The global user is replaced with an empty UserAllInfo rather than null,
                        // and the borrow record is dropped.
                        XCApplication.userAllInfo = new UserAllInfo();
                        XCApplication.borrowDto = null;
                        PreferencesUtils.putString(context, "USER_ID", "");
                        PreferencesUtils.putString(context, "USER_PHONE", "");
                        PreferencesUtils.putString(context, "USER_PASSWORD", "");
                        UserBean userBean = new UserBean();
                        userBean.setName("");
                        userBean.setHead("");
                        userBean.setId("");
                        userBean.setIdNum("");
                        userBean.setMobilephone("");
                        userBean.setUserId("");
                        userBean.setRyToken("");
                        ShpUtils.saveSid(context, "");//保存当前用户sid
                        ShpUtils.setUserInfor(context, userBean);//保存当前用户信息
                        ShpUtils.setPassword(context, "");
                        ShpUtils.setLink(context, false);
                        ShpUtils.setBind(context, false);
                        // When the current context is a MostActivity the login screen is not
                        // started; the session is still cleared.
                        Intent intent = new Intent(context, LoginActivity.class);
                        if (!(context instanceof MostActivity)) {
                            intent.putExtra("requestCode", 153);
                            context.startActivity(intent);
                        }
                    } else {
                        // For every other code the server's info text is shown before the listener
                        // is told, so callers need not show it again.
                        MyToast.showToast(context, baseResponse.info);
                        httpManagerListener.onPostFailure(baseResponse.code, baseResponse.info);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The listener is told before any toast, and the toast uses the application
                // context, so it works even if the calling screen is gone.
                httpManagerListener.onError();
                if (!Check.isEmpty(ex.getMessage())) {
                    Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                httpManagerListener.onCancelled();
            }

            // onFinished and onWaiting are not forwarded, so the listener has no single callback
            // for completion.
            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                httpManagerListener.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Only the fact that progress happened is forwarded; the total and current byte
                // counts are dropped.
                httpManagerListener.onLoading();
            }
        });
    }
}
