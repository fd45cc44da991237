// Stand-in for the RongIM chat kit: the chat service is not rebuilt. connect never connects: it
// answers ConnectCallback.onError on the main looper. A customer-service chat only shows the toast
// "客服暂不可用". The location provider is kept; with no chat screen nothing asks it for a location.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    private static final RongIM INSTANCE = new RongIM();
    private static LocationProvider locationProvider;

    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.SERVICE_UNAVAILABLE);
                }
            }
        });
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        this.currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        this.messageAttachedUserInfo = attached;
    }

    /** No chat service, so no unread count ever changes; the listener is not kept. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
    }

    public void startCustomerServiceChat(Context context, String customServiceId, String title,
                                         CSCustomServiceInfo info) {
        Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
