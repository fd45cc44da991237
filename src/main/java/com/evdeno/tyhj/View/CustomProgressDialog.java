package com.evdeno.tyhj.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.evdeno.tyhj.R;

/**
 * Loading dialog: the same loading layout and theme as the screens' ProgressDialog.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.activity_loadding_z);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }
}
