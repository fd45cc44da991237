// Stand-in for the Alipay SDK's PayTask: billing is not rebuilt. pay answers, without asking
// anyone, that the user cancelled:
//   resultStatus={6001};result={};memo={用户取消}
// Only a test's own call may change that: PayTask.setNextResult(String raw) makes the next pay
// call (and only that one) answer raw instead, e.g. "resultStatus={9000};result={};memo={}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};result={};memo={用户取消}";
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests: the raw result the next pay call returns. */
    public static synchronized void setNextResult(String raw) {
        nextResult = raw;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : CANCELLED;
            nextResult = null;
            return result;
        }
    }
}
