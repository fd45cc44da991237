/*
 * Dialog that asks for an email address and reports the result to a BindMailDialogListener. On
 * confirm, the address is checked with Check.isEmail. A valid address is passed trimmed to the
 * listener and the dialog closes. An invalid one only shows a toast and leaves the dialog open.
 * Cancel tells the listener and closes. With the one-argument constructor there is no listener, so
 * only the dialog itself reacts to clicks.
 */
package xin.vico.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;

public class BindMailDialog extends Dialog implements android.view.View.OnClickListener {

    private EditText et_mail;
    private TextView ok, cancle;

    private BindMailDialogListener mBindMailDialogListener;
    /**
     * Kept separately for the validation toast shown when the address is rejected.
     */
    private Context mContext;

    public BindMailDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BindMailDialog(Context context, int theme, BindMailDialogListener onclickListener) {
        super(context, theme);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBindMailDialogListener = onclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_mail);
        et_mail = (EditText) findViewById(R.id.et_mail);
        ok = (TextView) findViewById(R.id.tv_ok);
        ok.setOnClickListener(this);
        cancle = (TextView) findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_ok:
                // Validation is done on the EditText itself; the text is trimmed only when it is
                // handed to the listener.
                if (Check.isEmail(et_mail)) {
                    if (mBindMailDialogListener != null) {
                        mBindMailDialogListener.ok(et_mail.getText().toString().trim());
                    }
                    // The dialog closes only after a valid address, whether or not a listener is
                    // set.
                    cancel();
                } else {
                    MyToast.showToast(mContext, "邮箱格式不正确");
                }
                break;
            case R.id.tv_cancel:
                if (mBindMailDialogListener != null) {
                    mBindMailDialogListener.cancle();
                }
                // The dialog closes even when no listener is attached.
                cancel();
                break;

            default:
                break;
        }
    }

}
