/*
 * Lets the user pick a bank and hands the choice back to the calling activity. The caller must
 * start this screen for a result to receive it. Each of the fourteen bank views maps, in onClick,
 * to one fixed pair of extras: "bank_name", the Chinese display name, and "bank_tag", a short
 * code. These are returned with RESULT_OK before the screen closes. The back view finishes without
 * setting a result, so the caller gets Android's default RESULT_CANCELED and no extras.
 */
package xin.vico.car.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evdeno.tyhj.R;

import xin.vico.car.ui.base.BaseActivity;

/**
 * 选择要绑定的银行Activity
 */
public class BankBindSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The back arrow; tapping it returns no bank.
     */
    private View mVBack;
    /**
     * Each bank field holds one clickable row from the layout and is bound in initView by the
     * matching id.
     */
    private View tv_lcbc;
    private View tv_abc;
    private View tv_boc;
    private View tv_ccb;

    private View tv_psbc;
    private View tv_clb;
    private View tv_ceb;
    private View tv_ecltlc;

    private View tv_bocom;
    private View tv_pab;
    private View tv_hxb;
    private View tv_spdb;

    private View tv_gdb;
    private View tv_cmb;

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_bind_bank_selected;
    }

    @Override
    protected void initView() {
        mVBack = findViewById(R.id.iv_back);
        tv_lcbc = findViewById(R.id.tv_lcbc);
        tv_abc = findViewById(R.id.tv_abc);
        tv_boc = findViewById(R.id.tv_boc);
        tv_ccb = findViewById(R.id.tv_ccb);

        tv_psbc = findViewById(R.id.tv_psbc);
        tv_clb = findViewById(R.id.tv_clb);
        tv_ceb = findViewById(R.id.tv_ceb);
        tv_ecltlc = findViewById(R.id.tv_ecltlc);

        tv_bocom = findViewById(R.id.tv_bocom);
        tv_pab = findViewById(R.id.tv_pab);
        tv_hxb = findViewById(R.id.tv_hxb);
        tv_spdb = findViewById(R.id.tv_spdb);

        tv_gdb = findViewById(R.id.tv_gdb);
        tv_cmb = findViewById(R.id.tv_cmb);
    }

    @Override
    protected void initListener() {
        mVBack.setOnClickListener(this);

        // All rows share this activity as their listener, and onClick tells them apart by view id.
        tv_lcbc.setOnClickListener(this);
        tv_abc.setOnClickListener(this);
        tv_boc.setOnClickListener(this);
        tv_ccb.setOnClickListener(this);

        tv_psbc.setOnClickListener(this);
        tv_clb.setOnClickListener(this);
        tv_ceb.setOnClickListener(this);
        tv_ecltlc.setOnClickListener(this);

        tv_bocom.setOnClickListener(this);
        tv_pab.setOnClickListener(this);
        tv_hxb.setOnClickListener(this);
        tv_spdb.setOnClickListener(this);

        tv_gdb.setOnClickListener(this);
        tv_cmb.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // A new Intent is built for each click but only carries data in the bank cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            // No setResult here, so the caller sees a cancel.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_lcbc:
                // The view id is tv_lcbc, but the tag sent is "icbc". Tapping this row yields
                // bank_name 工商银行 and bank_tag "icbc", so callers must match on the tag value, not
                // the view id.
                intent.putExtra("bank_name", "工商银行");
                intent.putExtra("bank_tag", "icbc");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_abc:
                intent.putExtra("bank_name", "农业银行");
                intent.putExtra("bank_tag", "abc");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_boc:
                intent.putExtra("bank_name", "中国银行");
                intent.putExtra("bank_tag", "boc");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_ccb:
                intent.putExtra("bank_name", "建设银行");
                intent.putExtra("bank_tag", "ccb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_psbc:
                intent.putExtra("bank_name", "中国邮政银行");
                intent.putExtra("bank_tag", "psbc");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_clb:
                intent.putExtra("bank_name", "兴业银行");
                intent.putExtra("bank_tag", "clb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_ceb:
                intent.putExtra("bank_name", "光大银行");
                intent.putExtra("bank_tag", "ceb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_ecltlc:
                intent.putExtra("bank_name", "中信银行");
                // The tag "ecltlc" is sent exactly as written, matching this row's view id.
                intent.putExtra("bank_tag", "ecltlc");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_bocom:
                intent.putExtra("bank_name", "交通银行");
                intent.putExtra("bank_tag", "bocom");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_pab:
                intent.putExtra("bank_name", "平安银行");
                intent.putExtra("bank_tag", "pab");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_hxb:
                intent.putExtra("bank_name", "华夏银行");
                intent.putExtra("bank_tag", "hxb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Case order in the switch does not matter, since each id matches exactly one case.
            case R.id.tv_cmb:
                intent.putExtra("bank_name", "招商银行");
                intent.putExtra("bank_tag", "cmb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_spdb:
                intent.putExtra("bank_name", "上海浦东发展银行");
                intent.putExtra("bank_tag", "spdb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_gdb:
                // Every bank case follows the same pattern: two extras, then RESULT_OK, then
                // finish. A new bank needs a layout row, a field, a listener binding and a case
                // like this one.
                intent.putExtra("bank_name", "广东发展银行");
                intent.putExtra("bank_tag", "gdb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
        // Runs after every click, so any view id not matched above also closes the screen without
        // a result.
        finish();
    }
}
