package xin.vico.car.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.utils.Utils;

/**
 * Tells the server that the push message msgId was opened, once per start. It runs on the
 * service's worker thread and stops by itself.
 */
public class NotificationOpenService extends IntentService {
    private static final String EXTRA_MSG_ID = "msgId";

    public NotificationOpenService() {
        super("NotificationOpenService");
    }

    public static Intent getIntent(Context context, String msgId) {
        Intent intent = new Intent(context, NotificationOpenService.class);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("msgId", intent.getStringExtra(EXTRA_MSG_ID));
        RequestParams params = new RequestParams(UrlConstant.NOTIFICATION_OPEN);
        params.addHeader("CL-app", "CLAC");
        params.addHeader("CL-app-v", Utils.getVersionName(this));
        params.addHeader("CL-app-m", "Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("appKey", XCApplication.appKey);
        params.addHeader("source", "tyhj");
        params.addBodyParameter("json", RRCrypto.encryptAES(new Gson().toJson(body), "YOUR_AES_KEY_16B"));
        try {
            // The answer carries nothing the app uses; a failed notice is dropped without retry.
            x.http().postSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
