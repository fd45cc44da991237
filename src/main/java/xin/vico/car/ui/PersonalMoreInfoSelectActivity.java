/*
 * Menu screen listing six supplementary document types. Each row opens
 * PersonalMoreInfoListActivity with a type key and a display title, and the back button closes the
 * screen.
 */
package xin.vico.car.ui;

import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.base.BaseActivity;

/**
 * 补充资料
 */

public class PersonalMoreInfoSelectActivity extends BaseActivity implements View.OnClickListener {
	private View mRoot, mVBack;
	private View vehicle_registration, tv_personal_livePhoto, tv_personal_carLicense, tv_personal_driveLicense, tv_personal_HouseCertificate, tv_personal_CreditReport ;
	private TextView mTvTitle, mTvRight;

	@Override
	protected int initLayoutRes() {
		return R.layout.activity_personal_more_info;
	}

	@Override
	protected void initView() {
		mRoot = findViewById(R.id.root);
		mVBack = findViewById(R.id.iv_back);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvRight = (TextView) findViewById(R.id.tv_right);
		// This screen has no right-hand action, so the title bar button is hidden.
		mTvRight.setVisibility(View.GONE);
		vehicle_registration = findViewById(R.id.vehicle_registration);
		tv_personal_livePhoto = findViewById(R.id.tv_personal_livePhoto);
		tv_personal_carLicense = findViewById(R.id.tv_personal_carLicense);
		tv_personal_driveLicense = findViewById(R.id.tv_personal_driveLicense);
		tv_personal_HouseCertificate = findViewById(R.id.tv_personal_HouseCertificate);
		tv_personal_CreditReport = findViewById(R.id.tv_personal_CreditReport);
	}

	@Override
	protected void initListener() {
		mVBack.setOnClickListener(this);
		vehicle_registration.setOnClickListener(this);
		tv_personal_livePhoto.setOnClickListener(this);
		tv_personal_carLicense.setOnClickListener(this);
		tv_personal_driveLicense.setOnClickListener(this);
		tv_personal_HouseCertificate.setOnClickListener(this);
		tv_personal_CreditReport.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mTvTitle.setText(R.string.more_information);
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one fixed type key, which must match the keys
		// PersonalMoreInfoListActivity compares in requestGetList and requestUpdate. The second
		// argument is only the title shown on that screen, so changing it does not affect which
		// photo field is read or written.
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.vehicle_registration:
				startActivity(PersonalMoreInfoListActivity.getIntent(this, "vehicleRegistration", "登记证"));
				break;
			case R.id.tv_personal_carLicense:
				startActivity(PersonalMoreInfoListActivity.getIntent(this, "carLicense", "行驶证"));
				break;
			case R.id.tv_personal_driveLicense:
				startActivity(PersonalMoreInfoListActivity.getIntent(this, "driveLicense", "驾驶证"));
				break;
			case R.id.tv_personal_HouseCertificate:
				startActivity(PersonalMoreInfoListActivity.getIntent(this, "houseCertificate", "房产证"));
				break;
			case R.id.tv_personal_CreditReport:
				startActivity(PersonalMoreInfoListActivity.getIntent(this, "creditReport", "征信报告"));
				break;
			case R.id.tv_personal_livePhoto:
				startActivity(PersonalMoreInfoListActivity.getIntent(this, "livePhoto", "居住证"));
				break;
			default:
				break;
		}

	}
}
