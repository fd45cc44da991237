/*
 * Sends the app's HTTP requests through xUtils as GET, url-encoded POST, multipart upload or file
 * download, adding sid and version headers from stored preferences to each one. Every method first
 * checks Utils.isNetworkAvailable; a zero result skips the request, shows a toast and calls
 * callback.onError with false. For JSON replies, code 250 clears the stored session and opens
 * LoginActivity, code 0 shows any message as a toast instead of calling back, and other codes
 * reach callback.onResponse. The isToast flag is shared by all replies handled by one instance,
 * and three static fields hold manager objects created on first use.
 */
package com.evdeno.tyhj.Http;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Modify.MyOrderActivity;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.XCApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.http.body.UrlEncodedParamsBody;
import org.xutils.x;

import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.utils.PreferencesUtils;

public class RequestManager {

    /**
     * Each of the three static managers is created once by its getter and keeps the Context passed
     * on that first call; later calls return the same object whatever context they pass.
     */
    private static LoginManager loginManager;

    private static LinkManager linkManager;

    private static InsuranceManager insuranceManager;

    public static LoginManager getLoginManager(Context context) {
        if (loginManager == null) {
            loginManager = new LoginManager(context);
        }
        return loginManager;
    }

    /**
     * A code-0 reply with "message" or a reply passed on to onResponse sets this back to true, so
     * setToast(false) mutes the toast of the next reply only.
     */
    private boolean isToast = true;

    /**
     * Returns this so a caller can chain setToast(false) in front of a request on the same
     * instance.
     */
    public RequestManager setToast(boolean toast) {
        isToast = toast;
        return this;
    }

    public static LinkManager getLinkManager(Context context) {
        if (linkManager == null) {
            linkManager = new LinkManager(context);
        }
        return linkManager;
    }

    public static InsuranceManager getInsuranceManager(Context context) {
        if (insuranceManager == null) {
            insuranceManager = new InsuranceManager(context);
        }
        return insuranceManager;
    }

    /**
     * Sends the map as a UTF-8 url-encoded body on top of the headers from addHead; with a null
     * map no body is set. Values go to KeyValue as objects, whereas getRequestParams calls
     * toString on them. If building the body throws IOException, the params are returned with
     * headers only.
     */
    protected RequestParams postRequestParams(String url, Map<String, Object> map, Context context) {
        RequestParams params = addHead(url, context);
        List<KeyValue> list = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                list.add(new KeyValue(entry.getKey(), entry.getValue()));
            }
            try {
                UrlEncodedParamsBody bodys = new UrlEncodedParamsBody(list, "utf-8");
                params.setRequestBody(bodys);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Each value is turned into text with toString, so a null value in the map throws
     * NullPointerException before any request is made.
     */
    protected RequestParams getRequestParams(String url, Map<String, Object> map, Context context) {
        RequestParams params = addHead(url, context);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        return params;
    }

    /**
     * Runs on reply code 250. It resets the in-memory user data and blanks the stored id, phone,
     * password, session id and user profile. It clears the link and bind flags, then starts
     * LoginActivity with requestCode 153 as an extra. Because the sid is blanked, requests built
     * after this carry an empty sid header until a new one is saved.
     */
    private void startLogin(Context context) {
        XCApplication.userAllInfo = new UserAllInfo();
        XCApplication.borrowDto = null;
        PreferencesUtils.putString(context, "USER_ID", "");
        PreferencesUtils.putString(context, "USER_PHONE", "");
        PreferencesUtils.putString(context, "USER_PASSWORD", "");
        UserBean bean = new UserBean();
        bean.setName("");
        bean.setHead("");
        bean.setId("");
        bean.setIdNum("");
        bean.setMobilephone("");
        bean.setUserId("");
        bean.setRyToken("");
        ShpUtils.saveSid(context, "");
        ShpUtils.setUserInfor(context, bean);
        ShpUtils.setPassword(context, "");
        ShpUtils.setLink(context, false);
        ShpUtils.setBind(context, false);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("requestCode", 153);
        context.startActivity(intent);
    }

    /**
     * Every request path starts here. The sid is read when the params are built, so a sid saved
     * later does not reach params that already exist.
     */
    private RequestParams addHead(String url, Context context) {
        RequestParams params = new RequestParams(url);
        params.setCharset("UTF-8");
        params.addHeader("sid", ShpUtils.getSid(context));
        params.addHeader("version", Utils.getAppVersion(context));
        return params;
    }

    /**
     * GET
     */
    protected void get(final Context context, String url, Map<String, Object> map, final ResultCallback callback) {
        // A zero from isNetworkAvailable means no network: no request is sent, onError gets false
        // as its second argument, and onFinish is not called on this path.
        if (Utils.isNetworkAvailable(context) != 0) {
            RequestParams params = getRequestParams(url, map, context);
            if (params != null) {
                LogUtils.error("请求接口--------------->" + params);
                x.http().get(params, new Callback.CacheCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        LogUtils.error("onSuccess---->" + result.toString());
                        try {
                            // getInt throws JSONException when code is missing or not a number;
                            // the catch only prints the trace, so neither onResponse nor onError
                            // runs for that reply.
                            int code = result.getInt("code");
                            // Example: {"code":250} opens login and passes nothing to the
                            // callback; {"code":0,"message":"x"} shows "x" unless setToast(false)
                            // was called; {"code":1,...} goes to onResponse.
                            if (code == 250) {
                                startLogin(context);
                            } else if (code == 0) {
                                if (result.has("message")) {
                                    if (isToast) {
                                        ToastUtils.showShortToast(context, result.getString("message"));
                                    }
                                    isToast = true;
                                }
                            } else {
                                // Any code other than 250 and 0 reaches onResponse, so the
                                // callback must read code itself to tell success from a
                                // server-reported failure.
                                isToast = true;
                                callback.onResponse(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.error("onError------>" + ex.toString());
                        // An HttpException carries the server's status message and response body,
                        // which are joined with "----" to form the text handed to the callback.
                        if (ex instanceof HttpException) {
                            HttpException httpEx = (HttpException) ex;
                            int responseCode = httpEx.getCode();
                            String responseMsg = httpEx.getMessage();
                            String errorResult = httpEx.getResult();
                            callback.onError(responseMsg + "----" + errorResult, true);
                        } else {
                            // Other failures get the exception text with the boolean isOnCallback
                            // appended directly after it, for example a timeout's toString
                            // followed by "false".
                            callback.onError(ex.toString() + isOnCallback, true);
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        // Cancellation only logs, so the callback gets neither onError nor
                        // onResponse for a cancelled request.
                        LogUtils.error("onCancelled---->" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        LogUtils.error("onFinished---->");
                        // Forwards the end of the request to callback.onFinish once the success or
                        // error handler has run.
                        callback.onFinish();
                    }

                    @Override
                    public boolean onCache(JSONObject result) {
                        // Returning false means no cached result is accepted, so the reply handled
                        // in onSuccess comes from the network.
                        return false;
                    }
                });
            } else {
                callback.onError("请求异常，", true);
                ToastUtils.showShortToast(context, "请求异常");
            }
        } else {
            callback.onError("网络异常，", false);
            ToastUtils.showShortToast(context, "网络异常");
        }
    }

    /**
     * POST
     */
    protected void post(final Context context, String url, Map<String, Object> map, final ResultCallback callback) {
        if (Utils.isNetworkAvailable(context) != 0) {
            RequestParams params = postRequestParams(url, map, context);
            if (params != null) {
                LogUtils.error("请求接口--------------->" + params);
                x.http().post(params, new Callback.CacheCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        LogUtils.error("onSuccess---->" + result.toString());
                        try {
                            int code = result.getInt("code");
                            if (code == 250) {
                                startLogin(context);
                            } else if (code == 0) {
                                if (result.has("message")) {
                                    String message = result.getString("message");
                                    // Only this exact server message shows a dialog instead of a
                                    // toast. The dialog appears even if setToast(false) was
                                    // called, and isToast is not reset in this branch.
                                    if (message.equals("您已购买过盒子，请勿重复购买。")) {
                                        new MaterialDialog.Builder(context)
                                                .theme(Theme.LIGHT)
                                                .title("提示")
                                                .content("目前每个账号仅支持购买一台设备，此设备在“我的订单”中已存在，请前去“我的订单”中查看")
                                                .positiveText("立即查看")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        // Opens the order list with the same context the
                                                        // request was made with, then closes the dialog.
                                                        context.startActivity(new Intent(context, MyOrderActivity.class));
                                                        dialog.dismiss();
                                                    }
                                                }).negativeText("我知道了").onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    } else {
                                        if (isToast) {
                                            ToastUtils.showShortToast(context, message);
                                        }
                                        isToast = true;
                                    }

                                }
                            } else {
                                isToast = true;
                                callback.onResponse(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.error("onError------>" + ex.toString());
                        if (ex instanceof HttpException) {
                            HttpException httpEx = (HttpException) ex;
                            int responseCode = httpEx.getCode();
                            String responseMsg = httpEx.getMessage();
                            String errorResult = httpEx.getResult();
                            callback.onError(responseMsg + "----" + errorResult, true);
                        } else {
                            // Unlike get, isOnCallback is not appended to the error text here.
                            callback.onError(ex.toString(), true);
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        LogUtils.error("onFinished---->");
                    }

                    @Override
                    public void onFinished() {
                        LogUtils.error("onFinished---->");
                        callback.onFinish();
                    }

                    @Override
                    public boolean onCache(JSONObject result) {
                        return false;
                    }
                });
            } else {
                callback.onError("请求异常，", true);
                ToastUtils.showShortToast(context, "请求异常");
            }
        } else {
            callback.onError("网络异常，", false);
            ToastUtils.showShortToast(context, "网络异常");
        }
    }

    /**
     * 上传文件
     */
    protected void upLoadFile(final Context context, String url, Map<String, Object> map, String path, final ResultCallback callback) {
        // Builds a multipart request directly from addHead instead of using the POST helpers. Map
        // values are added with toString, and the file at path is sent as the "upload" part. Reply
        // codes are handled as in get, including login on 250 and the code-0 toast.
        if (Utils.isNetworkAvailable(context) != 0) {
            RequestParams params = addHead(url, context);
            params.setMultipart(true);
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    params.addBodyParameter(entry.getKey(), entry.getValue().toString());
                }
            }
            params.addBodyParameter("upload", new File(path));
            x.http().post(params, new Callback.CacheCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    LogUtils.error("onSuccess---->" + result.toString());
                    try {
                        int code = result.getInt("code");
                        if (code == 250) {
                            startLogin(context);
                        } else if (code == 0) {
                            if (result.has("message")) {
                                if (isToast) {
                                    ToastUtils.showShortToast(context, result.getString("message"));
                                }
                                isToast = true;
                            }
                        } else {
                            isToast = true;
                            callback.onResponse(result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.error("onError---->" + ex.toString());
                    if (ex instanceof HttpException) {
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        String errorResult = httpEx.getResult();
                        callback.onError(responseMsg + "----" + errorResult, true);
                    } else {
                        // Non-HTTP failures get a fixed error text rather than the exception's own
                        // message.
                        callback.onError("其他错误", true);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    LogUtils.error("onFinished---->");
                    callback.onFinish();
                }

                @Override
                public boolean onCache(JSONObject result) {
                    return false;
                }
            });
        } else {
            // Here the toast is shown before onError is called, the reverse of the order in get
            // and post.
            ToastUtils.showShortToast(context, "网络异常");
            callback.onError("网络异常，", false);
        }
    }

    /**
     * 下载文件
     */
    protected void downLoadFile(final Context context, String url, String filepath, final ResultCallback callback) {
        if (Utils.isNetworkAvailable(context) != 0) {
            // Only the sid and version headers are sent; no map parameters exist for downloads.
            // setAutoResume lets xUtils continue a partly written file at filepath, and the
            // request goes out as POST.
            RequestParams params = addHead(url, context);
            params.setAutoResume(true);
            params.setSaveFilePath(filepath);
            // The body is saved to filepath, not parsed, so onResponse gets no JSON.
            x.http().post(params, new Callback.CacheCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    LogUtils.error("onSuccess---->" + result.toString());
                    // Always passes null, so callbacks used with downloads must not read the JSON
                    // argument.
                    callback.onResponse(null);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.error("onSuccess---->" + ex.toString());
                    if (ex instanceof HttpException) {
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        String errorResult = httpEx.getResult();
                        callback.onError(responseMsg + "----" + errorResult, true);
                    } else {
                        // As in upLoadFile, non-HTTP failures get a fixed error text rather than
                        // the exception's message.
                        callback.onError("其他错误", true);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    LogUtils.error("onSuccess---->");
                    // Signals completion to the caller after onSuccess or onError has run.
                    callback.onFinish();
                }

                @Override
                public boolean onCache(File result) {
                    return false;
                }
            });
        } else {
            ToastUtils.showShortToast(context, "网络异常");
            callback.onError("网络异常，", false);
        }
    }
}
