// Stand-in for the umeng social SDK's Config: dialog is the app's progress dialog, which the SDK
// dismisses when a sign-in request has been answered.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static Dialog dialog;
}
