package xin.vico.car.utils;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Form checks. Texts are trimmed before they are checked.
 */
public class Check {

    /**
     * True for null, "" or only spaces.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when the field's text is empty after trimming.
     */
    public static boolean isEmpty(TextView textView) {
        return textView == null || isEmpty(textView.getText().toString());
    }

    /**
     * True when the field holds a mainland mobile number (11 digits, 1 then 3-9). The callers
     * show the "手机号格式不正确" toast themselves.
     */
    public static boolean isPhone(EditText editText) {
        return editText != null && editText.getText().toString().trim().matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when the field holds an e-mail address.
     */
    public static boolean isEmail(TextView textView) {
        return textView != null && textView.getText().toString().trim()
                .matches("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    }
}
