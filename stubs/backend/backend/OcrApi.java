/*
 * Stand-in for the outside ID-card text recognition service that the loan form's ID photo is sent
 * to (New_BaseInfoFragment.baiduocr). Reading a photo is not rebuilt: every request is answered in
 * that service's format (errNum, errMsg, retData) with nothing read, so the form's fields stay for
 * the member to type.
 */
package backend;

import com.google.gson.JsonArray;

import static backend.BackendServer.obj;

class OcrApi {

    private final BackendServer server;

    OcrApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("/apistore/idlocr/ocr", r -> obj("errNum", "0", "errMsg", "success", "retData", new JsonArray()));
    }
}
