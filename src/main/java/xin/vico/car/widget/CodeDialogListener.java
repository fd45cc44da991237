package xin.vico.car.widget;

/**
 * Callbacks from CodeDialog; ok receives both trimmed strings, even when the password field is
 * hidden.
 */
public interface CodeDialogListener {

	/**
	 * 获取验证码
	 */
	public void getCode();

	/**
	 * 确定
	 *
	 * @param smsCode	短信验证码
	 * @param password	密码
     */
	public void ok(String smsCode, String password);

	/**
	 * 取消
     */
	public void cancle();
	
}
