/*
 * Two-button message dialog whose text and button captions come from the constructor and are
 * applied in onCreate. A button whose caption is empty or null is hidden, and so is the divider
 * between the buttons. Either button tells the CommonDialogListener and then closes the dialog.
 */
package xin.vico.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evdeno.tyhj.R;

public class CommonDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView msg, ok, cancle;
    private View v_line;

    private CommonDialogListener mOnclickListener;
    private String msgStr;
    private String okStr;
    /**
     * Empty or null hides the cancel button, for example a dialog with only a confirm button.
     */
    private String cancleStr;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CommonDialog(Context context, int theme, CommonDialogListener onclickListener,
                        String msg, String okstring, String cancleString) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOnclickListener = onclickListener;
        msgStr = msg;
        okStr = okstring;
        cancleStr = cancleString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        msg = (TextView) findViewById(R.id.tv_message);
        msg.setText(msgStr);
        ok = (TextView) findViewById(R.id.tv_ok);
        ok.setOnClickListener(this);
        cancle = (TextView) findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(this);
        v_line = findViewById(R.id.v_line);
        // Example: okStr "确定" with cancleStr null shows only the confirm button, and the divider
        // is hidden by the second check.
        if (!TextUtils.isEmpty(okStr)) {
            ok.setText(okStr);
        } else {
            v_line.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancleStr)) {
            cancle.setText(cancleStr);
        } else {
            v_line.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_ok:
                if (mOnclickListener != null) {
                    mOnclickListener.ok();
                }
                // The dialog closes after the callback even when no listener was given.
                cancel();
                break;
            case R.id.tv_cancel:
                if (mOnclickListener != null) {
                    mOnclickListener.cancle();
                }
                cancel();
                break;

            default:
                break;
        }
    }

}
