/*
 * A title-less dialog that shows an icon, a message and up to two text buttons, all set through
 * the seven-argument constructor and applied in onCreate. An empty or null label hides that button
 * and the divider between the buttons. With no cancel label, the ok button switches to a
 * single-button background. A click on either button is reported to the optional
 * CommonDialogListener, and then the dialog is cancelled.
 */
package xin.vico.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdeno.tyhj.R;

public class CommonIconDialog extends Dialog implements View.OnClickListener {

	private ImageView icon;
	private TextView msg;
	private TextView ok;
	private TextView cancle;
	private View v_line;
	private String msgStr;
	private int iconRes;
	private String okStr;
	private String cancleStr;
    private CommonDialogListener mOnclickListener;


	/**
	 * This constructor leaves iconRes at 0 and both labels null, so onCreate hides both buttons
	 * and the divider.
	 */
	public CommonIconDialog(Context context) {
		super(context);
		// The title feature has to be requested before setContentView, and setContentView only
		// runs later, in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * @param context
	 * @param theme
	 * @param onclickListener
	 * @param iconRes icon
	 * @param msg message
	 * @param okstring ok button
	 * @param cancleString cancel button   if null ,this button is gone
	 */
	public CommonIconDialog(Context context, int theme, CommonDialogListener onclickListener, int iconRes, String msg, String okstring, String cancleString) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.mOnclickListener = onclickListener;
		this.iconRes = iconRes;
		this.msgStr = msg;
		this.okStr = okstring;
		this.cancleStr = cancleString;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_icon);
		icon = (ImageView) findViewById(R.id.icon);
		icon.setImageResource(iconRes);
		msg = (TextView) findViewById(R.id.tv_message);
		msg.setText(msgStr);
		ok = (TextView) findViewById(R.id.tv_ok);
		ok.setOnClickListener(this);
		cancle = (TextView) findViewById(R.id.tv_cancel);
		cancle.setOnClickListener(this);
		v_line = findViewById(R.id.v_line);
		// Either empty label hides the shared divider, so the divider stays visible only when both
		// buttons show.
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
			ok.setBackgroundResource(R.drawable.btn_dialog_ok_single_bg);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ok:
				if(mOnclickListener!=null){
					mOnclickListener.ok();
				}
				// cancel() is used rather than dismiss(), so any cancel listener attached to the
				// dialog also runs, for either button.
				cancel();
				break;
			case R.id.tv_cancel:
				if(mOnclickListener!=null){
					mOnclickListener.cancle();
				}
				cancel();
				break;
		}
	}
}
