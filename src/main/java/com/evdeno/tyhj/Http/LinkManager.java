/*
 * Sends contact and member requests to the server. Each method builds a map of server key names
 * and passes it, with a GlobalConsts URL and the caller's callback, to the inherited get, post or
 * upLoadFile. SafetyFragment calls select and reads the integer "code" of the response to choose
 * its next screen.
 */
package com.evdeno.tyhj.Http;

import android.content.Context;

import com.evdeno.tyhj.Bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:管理联系人
 */

public class LinkManager extends RequestManager {

    private Context context;

    public LinkManager(Context context) {
        this.context = context;
    }


    /**
     * 查询联系人 专属联系人
     */
    public void select(String userId, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", userId);
        get(context, GlobalConsts.QUERYLINK, null, resultCallback);
    }

    /**
     * 查询所有联系人
     */
    public void selectAll(ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        get(context, GlobalConsts.allLink, null, resultCallback);
    }

    /**
     * 删除联系人
     */
    public void delete(String linkId, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("linkmanId", linkId);
        post(context, GlobalConsts.DELETELINK, map, resultCallback);
    }

    /**
     * 更新联系人
     */
    public void update(UserBean man, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", man.getId());
        map.put("mobilephone", man.getMobilephone());
        map.put("name", man.getName());
        post(context, GlobalConsts.UPDATELINK, map, resultCallback);
    }

    /**
     * 新建联系人
     */
    public void create(UserBean man,
                       ResultCallback resultCallback) {
        // create sends linkName and linkMobilephone with no id, while update identifies the
        // contact by id and sends mobilephone and name, so the two endpoints use different keys
        // for the same UserBean fields.
        Map<String, Object> map = new HashMap<>();
        map.put("linkName", man.getName());
        map.put("linkMobilephone", man.getMobilephone());
        post(context, GlobalConsts.CRETE, map, resultCallback);

    }

    /**
     * 上传联系人头像
     */
    public void upLinkHead(String userId, String path, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        // The userId argument is sent under the key linkmanId, whereas upUserHead sends its
        // same-named argument as memberId; both pass path on to upLoadFile with the map.
        map.put("linkmanId", userId);
        upLoadFile(context, GlobalConsts.LINKUPHEAD, map, path, resultCallback);
    }

    /**
     * 上传用户头像
     */
    public void upUserHead(String userId, String path, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", userId);
        upLoadFile(context, GlobalConsts.USERHEAD, map, path, resultCallback);
    }

    /**
     * 版本更新
     */
    public void checkUpdrage(String version, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        // The id is a fixed 2 on every call; only version comes from the caller.
        map.put("id", 2);
        map.put("version", version);
        post(context, GlobalConsts.VERSION, map, resultCallback);
    }

    /**
     * 获取用户的信息
     */
    public void getUserInfor(String userId, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", userId);
        post(context, GlobalConsts.USERSELECT, map, resultCallback);
    }
}
