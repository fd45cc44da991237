/*
 * Fetches the app configuration from the config endpoint with xUtils, parses the JSON body into
 * BaseDto<Config> with Gson, and stores its response in the shared static XCApplication.config.
 * Each start command sends a new request. The service then stops itself after a success, a parse
 * failure or a network error. It offers no binding, because onBind returns null.
 */
package xin.vico.car.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.Config;
import xin.vico.car.utils.Utils;

public class ConfigGetService extends Service {
    public ConfigGetService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so each start triggers a fresh fetch. The return value
        // is whatever the base Service class returns.
        getConfig();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getConfig() {
        RequestParams params = new RequestParams(UrlConstant.CONFIG_GET);
        // These headers identify the app name, its version name, the build mode, a device id and
        // the application key to the server.
        params.addHeader("CL-app", "CLAC");
        params.addHeader("CL-app-v", Utils.getVersionName(this));
        params.addHeader("CL-app-m", "Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("appKey", XCApplication.appKey);
        x.http().request(HttpMethod.GET, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // If parsing throws, the catch leaves XCApplication.config at its previous
                    // value.
                    BaseDto<Config> configDto = gson.fromJson(result, new TypeToken<BaseDto<Config>>() {
                    }.getType());
                    // Other screens read this field; for example, AboutUsActivity dials
                    // config.common.serviceTel from it.
                    XCApplication.config = configDto.response;
                } catch (Exception e) {
                    stopSelf();
                }
                stopSelf();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the config stays unchanged and the service ends.
                stopSelf();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
}
