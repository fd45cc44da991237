/*
 * Dialog for entering an SMS code and, optionally, a password. Button clicks are passed to a
 * CodeDialogListener: getCode for the resend button, ok with the trimmed inputs, and cancle. The
 * password field's visibility is set from the constructor value when onCreate runs. When the
 * password field is GONE its content is not required. Confirming does not close the dialog, so the
 * caller decides when to dismiss it.
 */
package xin.vico.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;

public class CodeDialog extends Dialog implements android.view.View.OnClickListener {

    private EditText et_code, et_password;
    private TextView ok, cancle;
    private TimeButton btn_get_code;
    private CodeDialogListener mCodeDialogListener;
    private Context mContext;
    /**
     * Defaults to GONE, so with the one-argument constructor no password is asked for.
     */
    private int mPwdViewVisibility = View.GONE;

    public CodeDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CodeDialog(Context context, int theme, CodeDialogListener onclickListener,
                      int pwdViewVisibility) {
        super(context, theme);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCodeDialogListener = onclickListener;
        mPwdViewVisibility = pwdViewVisibility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms_code);
        et_code = (EditText) findViewById(R.id.et_code);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_get_code = (TimeButton) findViewById(R.id.btn_get_code);
        // The click is simulated before this dialog registers itself as the button's listener, so
        // this call does not go through the dialog's onClick.
        btn_get_code.performClick();
        btn_get_code.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.tv_ok);
        ok.setOnClickListener(this);
        cancle = (TextView) findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(this);
        setPasswordViewVisibility(mPwdViewVisibility);
    }

    /**
     * 设置是否显示密码输入框
     *
     * @param visibility
     */
    public void setPasswordViewVisibility(int visibility) {
        // et_password exists only after onCreate, so calling this earlier throws a
        // NullPointerException.
        et_password.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                if (mCodeDialogListener != null) {
                    mCodeDialogListener.getCode();
                }
                break;
            case R.id.tv_ok:

                // The password is required whenever its view is not GONE, so an INVISIBLE field
                // still blocks confirmation while it is empty.
                if (TextUtils.isEmpty(et_code.getText().toString().trim())
                        ||(et_password.getVisibility()!= View.GONE && TextUtils.isEmpty(et_password.getText().toString().trim()))) {
                    MyToast.showToast(mContext, "请输入完整信息");
                } else {
                    if (mCodeDialogListener != null) {
                        // Even when the password view is hidden, its trimmed text, usually empty,
                        // is still passed along.
                        mCodeDialogListener.ok(et_code.getText().toString().trim(), et_password
                                .getText().toString().trim());
                    }
                }
                break;
            case R.id.tv_cancel:
                if (mCodeDialogListener != null) {
                    mCodeDialogListener.cancle();
                }
                // Only the cancel button closes the dialog; after a valid confirm it stays open.
                cancel();
                break;

            default:
                break;
        }
    }

}
