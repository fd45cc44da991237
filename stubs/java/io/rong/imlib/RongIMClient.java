// Stand-in for the RongIM client library: the callback and error code of a connect attempt. The
// chat service is not rebuilt, so the only error is SERVICE_UNAVAILABLE.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        SERVICE_UNAVAILABLE
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
