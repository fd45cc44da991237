/*
 * A dialog showing a fixed loading layout, centered in its window, that dismisses itself as soon
 * as its window loses focus.
 */
package com.evdeno.tyhj.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.evdeno.tyhj.R;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.activity_loadding_z);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }
}
