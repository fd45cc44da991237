/*
 * Receives RequestManager outcomes: error text, completion, or a parsed JSON reply.
 */
package com.evdeno.tyhj.Http;

import org.json.JSONObject;

public interface ResultCallback {

    void onError(String errorMessage, boolean isNetworkAvailable);

    void onFinish();

    void onResponse(JSONObject jsonObject);
}
