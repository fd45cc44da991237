/*
 * Maps a short lowercase bank code to the bank's Chinese display name through a chain of exact,
 * case-sensitive comparisons.
 */
package xin.vico.car.utils;

public class BankUtils {
    public static String getBanNameWithCode(String code) {
        // An unrecognised or differently cased code such as "ICBC" yields the empty string, and a
        // null code throws NullPointerException because equals is called on it.
        return  code.equals("icbc") ? "工商银行" :
                code.equals("abc") ? "工农业银行" :
                code.equals("boc") ? "中国银行" :
                code.equals("ccb") ? "建设银行" :
                code.equals("psbc") ? "中国邮政银行" :
                code.equals("clb") ? "兴业银行" :
                code.equals("ceb") ? "光大银行" :
                code.equals("ecltlc") ? "中信银行" :
                code.equals("bocom") ? "交通银行" :
                code.equals("pab") ? "平安银行" :
                code.equals("hxb") ? "华夏银行" :
                code.equals("cmbc") ? "民生银行" :
                code.equals("spdb") ? "上海浦东发展银行" :
                code.equals("gdb") ? "广东发展银行" :
                code.equals("bos") ? "上海银行" :
                code.equals("cmb") ? "招商银行" :
                        "";
    }
}
