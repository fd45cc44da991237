/*
 * Callbacks that WkHttpManager.onRequest drives: start, progress, parsed success, server-code
 * failure, cancel and transport error.
 */
package xin.vico.car.utils.http;

/**
 * http请求回调接口
 *
 */
public interface HttpManagerListener {
    void onStarted();

    void onLoading();

    void onPostSuccess(String result, Object object);

    void onPostFailure(int code, String message);

    void onCancelled();

    void onError();
}
