package xin.vico.car.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evdeno.tyhj.XCApplication;

import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.utils.Utils;

/**
 * Uploads one page log (the Gson JSON of an ETLogBase: page stay and input logs) per start. It
 * runs on the service's worker thread and stops by itself.
 */
public class ETLogUService extends IntentService {
    private static final String EXTRA_JSON = "json";

    public ETLogUService() {
        super("ETLogUService");
    }

    public static Intent getIntent(Context context, String json) {
        Intent intent = new Intent(context, ETLogUService.class);
        intent.putExtra(EXTRA_JSON, json);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getStringExtra(EXTRA_JSON) == null) {
            return;
        }
        RequestParams params = new RequestParams(UrlConstant.USER_LOG_LOGUPLOAD);
        params.addHeader("CL-app", "CLAC");
        params.addHeader("CL-app-v", Utils.getVersionName(this));
        params.addHeader("CL-app-m", "Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("appKey", XCApplication.appKey);
        params.addHeader("source", "tyhj");
        params.addBodyParameter("json", RRCrypto.encryptAES(intent.getStringExtra(EXTRA_JSON), "YOUR_AES_KEY_16B"));
        try {
            // The answer carries nothing the app uses; a failed upload is dropped without retry.
            x.http().postSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
