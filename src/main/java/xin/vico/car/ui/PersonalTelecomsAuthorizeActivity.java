package xin.vico.car.ui;

import android.view.View;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.activity.New_OperatorFragment;
import xin.vico.car.ui.base.BaseActivity;

/**
 * 运营商授权 as a screen of its own: hosts New_OperatorFragment, which closes this screen once the
 * carrier step is saved.
 */
public class PersonalTelecomsAuthorizeActivity extends BaseActivity {

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_personal_telecoms_authorize;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.content, new New_OperatorFragment()).commitAllowingStateLoss();
		}
	}

	@Override
	protected String getTitleString() {
		return "运营商授权";
	}

	@Override
	public void onClick(View v) {
	}
}
