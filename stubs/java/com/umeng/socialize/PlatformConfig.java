// Stand-in for the umeng social SDK's PlatformConfig: the WeChat app id and secret are kept;
// WeChat sign-in is not rebuilt, so nothing reads them.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
