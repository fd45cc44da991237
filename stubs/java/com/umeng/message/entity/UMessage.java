// Stand-in for the umeng push SDK's UMessage: a push message; extra holds its custom key/values.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public Map<String, String> extra;
}
