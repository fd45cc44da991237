package xin.vico.car.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.dto.request.Contact;
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.PersonalContactInfoActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.Check;

/**
 * 联系人 step, tab 3 of New_PersonalInfoActivity. Shows the saved contacts; the form itself is
 * PersonalContactInfoActivity (phone-book picker and save), opened for a result. A save there moves
 * the host to the next tab.
 */
public class New_ContactFragment extends BasicFragment implements View.OnClickListener {
	private TextView tv_contact;
	private Button btn_contact;

	private final int REQUEST_CONTACT = 1;

	@Override
	protected int initLayoutRes() {
		return R.layout.new_fragment_contact;
	}

	@Override
	protected void initView(View view) {
		tv_contact = (TextView) view.findViewById(R.id.tv_contact);
		btn_contact = (Button) view.findViewById(R.id.btn_contact);
	}

	@Override
	protected void initListener() {
		btn_contact.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		fillData(XCApplication.userAllInfo.contactInfo);
	}

	private void fillData(Contact contact) {
		if (contact == null) {
			tv_contact.setText("");
			return;
		}
		tv_contact.setText(line("父母", contact.parentName, contact.parentTel)
				+ line("配偶/子女", contact.coupleOrChildName, contact.coupleOrChildTel)
				+ line("好友", contact.friendName, contact.friendTel)
				+ line("同事", contact.workmateName, contact.workmateTel));
	}

	private String line(String label, String name, String tel) {
		if (Check.isEmpty(name) && Check.isEmpty(tel)) {
			return "";
		}
		return label + "：" + (name == null ? "" : name) + " " + (tel == null ? "" : tel) + "\n";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_contact) {
			startActivityForResult(new Intent(getActivity(), PersonalContactInfoActivity.class), REQUEST_CONTACT);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CONTACT) {
			fillData(XCApplication.userAllInfo.contactInfo);
			if (resultCode == Activity.RESULT_OK && getActivity() instanceof New_PersonalInfoActivity) {
				((New_PersonalInfoActivity) getActivity()).nextTab();
			}
		}
	}
}
