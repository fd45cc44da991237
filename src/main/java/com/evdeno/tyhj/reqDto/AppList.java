/*
 * Carries a list of strings in its single public field, appList.
 */
package com.evdeno.tyhj.reqDto;

import java.util.List;

public class AppList {
    public List<String> appList;
}
