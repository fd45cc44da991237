/*
 * Shows the user's bound bank card, read from MyApplication.userInfo.getBankDto each time the
 * screen resumes. A chain of code comparisons picks the bank logo and the hotline text. The card
 * number is spaced into groups of four, and the verified flag switches the badge and the
 * visibility of the 修改 edit action. Tapping that action opens AddBankActivity; because the display
 * is refreshed in onResume rather than initData, coming back from that screen shows the current
 * card. BaseActivity.onCreate binds the views before calling initView, so the fields are ready
 * there.
 */
package com.evdeno.tyhj.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.app.MyApplication;
import com.evdeno.tyhj.resDto.BankCardLimit;
import com.evdeno.tyhj.resDto.GetBankDto;

import java.util.ArrayList;

/**
 * 查看银行卡信息
 */
public class BankCardActivity extends BaseActivity {
    @BindView(R.id.bank_verified)
    ImageView bank_verified;
    @BindView(R.id.bank_logo)
    ImageView bank_logo;
    @BindView(R.id.bank_id)
    TextView bank_id;
    @BindView(R.id.bank_tel)
    TextView bank_tel;
    @BindView(R.id.title_tv_title)
    TextView title;
    /**
     * Right-hand title bar action, labelled 修改 in initView and shown only while the card is not
     * verified.
     */
    @BindView(R.id.title_tv_right)
    TextView right;
    @BindView(R.id.tv_limit_tips)
    TextView tv_limit_tips;

    private ArrayList<BankCardLimit> bankCardLimits = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        title.setText("银行卡");
        right.setText("修改");
        // Colors the edit action with the app's pressed-tab color, looked up from resources.
        right.setTextColor(getResources().getColor(R.color.main_tab_pressed));
    }

    /**
     * Does nothing when bankDto is null, leaving every view as it was. When bankDto is not null,
     * bankName and bankNum must be non-null, because methods are called on both. The comparisons
     * run top to bottom and the first match wins. The first three codes are compared
     * case-sensitively, so "ICBC" matches none of them and reaches the final else. The rest ignore
     * case, so "CCB" and "ccb" both select the same logo.
     */
    private void showBankInfo(GetBankDto bankDto) {
        if (bankDto != null) {
            // Case-sensitive comparison: only the exact lowercase code selects this branch.
            if (bankDto.bankName.equals("icbc")) {
                bank_logo.setImageResource(R.drawable.ic_icbc);
                bank_tel.setText("银行客服电话：" + "95588");
            } else if (bankDto.bankName.equals("abc")) {
                bank_logo.setImageResource(R.drawable.ic_abc);
                bank_tel.setText("银行客服电话：" + "95599");
            } else if (bankDto.bankName.equals("boc")) {
                bank_logo.setImageResource(R.drawable.ic_boc);
                bank_tel.setText("银行客服电话：" + "95566");
            } else if (bankDto.bankName.equalsIgnoreCase("ccb")) {
                bank_logo.setImageResource(R.drawable.ic_ccb);
                bank_tel.setText("银行客服电话：" + "95533");
            } else if (bankDto.bankName.equalsIgnoreCase("psbc")) {
                bank_logo.setImageResource(R.drawable.ic_psbc);
                bank_tel.setText("银行客服电话：" + "95580");
            } else if (bankDto.bankName.equalsIgnoreCase("clb")) {
                bank_logo.setImageResource(R.drawable.ic_clb);
                bank_tel.setText("银行客服电话：" + "95561");
            } else if (bankDto.bankName.equalsIgnoreCase("ceb")) {
                bank_logo.setImageResource(R.drawable.ic_ceb);
                bank_tel.setText("银行客服电话：" + "95595");
            } else if (bankDto.bankName.equalsIgnoreCase("cltlc")) {
                bank_logo.setImageResource(R.drawable.ic_ecltlc);
                bank_tel.setText("银行客服电话：" + "95558");
            } else if (bankDto.bankName.equalsIgnoreCase("bocom")) {
                bank_logo.setImageResource(R.drawable.ic_bocom);
                bank_tel.setText("银行客服电话：" + "95559");
            } else if (bankDto.bankName.equalsIgnoreCase("pab")) {
                bank_logo.setImageResource(R.drawable.ic_pab);
                bank_tel.setText("银行客服电话：" + "95511");
            } else if (bankDto.bankName.equalsIgnoreCase("hxb")) {
                bank_logo.setImageResource(R.drawable.ic_huaxia_bank);
                bank_tel.setText("银行客服电话：" + "95577");
            } else if (bankDto.bankName.equalsIgnoreCase("cmbc")) {
                bank_logo.setImageResource(R.drawable.ic_minsheng_bank);
                bank_tel.setText("银行客服电话：" + "95568");
            } else if (bankDto.bankName.equalsIgnoreCase("spdb")) {
                bank_logo.setImageResource(R.drawable.ic_pudong_development_bank);
                bank_tel.setText("银行客服电话：" + "95528");
            } else if (bankDto.bankName.equalsIgnoreCase("gdb")) {
                bank_logo.setImageResource(R.drawable.ic_guangdong_development_ban);
                bank_tel.setText("银行客服电话：" + "400-830-8003");
            } else if (bankDto.bankName.equalsIgnoreCase("cmb")) {
                bank_logo.setImageResource(R.drawable.ic_bank_zhaos);
                bank_tel.setText("银行客服电话：" + "95555");
            } else if (bankDto.bankName.equalsIgnoreCase("bob")) {
                bank_logo.setImageResource(R.drawable.ic_bank_beij);
                bank_tel.setText("银行客服电话：" + "95526");
            } else if (bankDto.bankName.equalsIgnoreCase("bos")) {
                bank_logo.setImageResource(R.drawable.ic_shanghaibank);
                bank_tel.setText("银行客服电话：" + "95594");
            } else if (bankDto.bankName.equalsIgnoreCase("bmrc")) {
                bank_logo.setImageResource(R.drawable.ic_bank_nongs);
                bank_tel.setText("银行客服电话：" + "400-669-6198");
            } else if (bankDto.bankName.equalsIgnoreCase("bsb")) {
                bank_logo.setImageResource(R.drawable.ic_baoshang);
                bank_tel.setText("银行客服电话：" + "95352");
            } else if (bankDto.bankName.equalsIgnoreCase("cbhb")) {
                bank_logo.setImageResource(R.drawable.ic_bohai);
                bank_tel.setText("银行客服电话：" + "400-888-8811");
            } else if (bankDto.bankName.equalsIgnoreCase("fda")) {
                bank_logo.setImageResource(R.drawable.ic_fudian);
                bank_tel.setText("银行客服电话：" + "400-889-6533");
            } else if (bankDto.bankName.equalsIgnoreCase("boga")) {
                bank_logo.setImageResource(R.drawable.ic_gansu);
                bank_tel.setText("银行客服电话：" + "400-86-96666");
            } else if (bankDto.bankName.equalsIgnoreCase("gdny")) {
                bank_logo.setImageResource(R.drawable.ic_guangdongnane);
                bank_tel.setText("银行客服电话：" + "400-069-1818");
            } else if (bankDto.bankName.equalsIgnoreCase("glb")) {
                bank_logo.setImageResource(R.drawable.ic_guilin);
                bank_tel.setText("银行客服电话：" + "400-869-6299");
            } else if (bankDto.bankName.equalsIgnoreCase("hyb")) {
                bank_logo.setImageResource(R.drawable.ic_hanya);
                bank_tel.setText("银行客服电话：" + "400-650-9226");
            } else if (bankDto.bankName.equalsIgnoreCase("hkb")) {
                bank_logo.setImageResource(R.drawable.ic_hankou);
                bank_tel.setText("银行客服电话：" + "400-609-6558");
            } else if (bankDto.bankName.equalsIgnoreCase("hzcb")) {
                bank_logo.setImageResource(R.drawable.ic_hangzhou);
                bank_tel.setText("银行客服电话：" + "95398");
            } else if (bankDto.bankName.equalsIgnoreCase("egb")) {
                bank_logo.setImageResource(R.drawable.ic_hengfeng);
                bank_tel.setText("银行客服电话：" + "95395");
            } else if (bankDto.bankName.equalsIgnoreCase("hxb")) {
                bank_logo.setImageResource(R.drawable.ic_huaxia);
                bank_tel.setText("银行客服电话：" + "95577");
            } else if (bankDto.bankName.equalsIgnoreCase("hsb")) {
                bank_logo.setImageResource(R.drawable.ic_huishang);
                bank_tel.setText("银行客服电话：" + "400-889-6588");
            } else if (bankDto.bankName.equalsIgnoreCase("boj")) {
                bank_logo.setImageResource(R.drawable.ic_jilin);
                bank_tel.setText("银行客服电话：" + "400-889-6666");
            } else if (bankDto.bankName.equalsIgnoreCase("jsbc")) {
                bank_logo.setImageResource(R.drawable.ic_jiangsu);
                bank_tel.setText("银行客服电话：" + "95319 ");
            } else if (bankDto.bankName.equalsIgnoreCase("lzyh")) {
                bank_logo.setImageResource(R.drawable.ic_lanzhou);
                bank_tel.setText("银行客服电话：" + "400-889-6799");
            } else if (bankDto.bankName.equalsIgnoreCase("njcb")) {
                bank_logo.setImageResource(R.drawable.ic_nanjing);
                bank_tel.setText("银行客服电话：" + "400-889-6400");
            } else if (bankDto.bankName.equalsIgnoreCase("nbcb")) {
                bank_logo.setImageResource(R.drawable.ic_ningbo);
                bank_tel.setText("银行客服电话：" + "95574");
            } else if (bankDto.bankName.equalsIgnoreCase("pab")) {
                bank_logo.setImageResource(R.drawable.ic_pingan);
                bank_tel.setText("银行客服电话：" + "95511");
            } else if (bankDto.bankName.equalsIgnoreCase("srcb")) {
                bank_logo.setImageResource(R.drawable.ic_shnongshang);
                bank_tel.setText("银行客服电话：" + "400-696-2999");
            } else if (bankDto.bankName.equalsIgnoreCase("bosh")) {
                bank_logo.setImageResource(R.drawable.ic_shanghai);
                bank_tel.setText("银行客服电话：" + "95594");
            } else if (bankDto.bankName.equalsIgnoreCase("sjb")) {
                bank_logo.setImageResource(R.drawable.ic_shengjing);
                bank_tel.setText("银行客服电话：" + "95337");
            } else if (bankDto.bankName.equalsIgnoreCase("xab")) {
                bank_logo.setImageResource(R.drawable.ic_xian);
                bank_tel.setText("银行客服电话：" + "400-869-6779");
            } else if (bankDto.bankName.equalsIgnoreCase("yzb")) {
                // 该银行不设置图标和客服电话，保持当前显示
            } else if (bankDto.bankName.equalsIgnoreCase("boyk")) {
                bank_logo.setImageResource(R.drawable.ic_yinkou);
                bank_tel.setText("银行客服电话：" + "400-789-6178");
            } else if (bankDto.bankName.equalsIgnoreCase("czcb")) {
                bank_logo.setImageResource(R.drawable.ic_chouzhou);
                bank_tel.setText("银行客服电话：" + "400-809-6527");
            } else if (bankDto.bankName.equalsIgnoreCase("czb")) {
                bank_logo.setImageResource(R.drawable.ic_zheshang);
                bank_tel.setText("银行客服电话：" + "95527");
            } else if (bankDto.bankName.equalsIgnoreCase("cmbc")) {
                bank_logo.setImageResource(R.drawable.ic_mingsheng);
                bank_tel.setText("银行客服电话：" + "95568");
            } else if (bankDto.bankName.equalsIgnoreCase("cqrcb")) {
                bank_logo.setImageResource(R.drawable.ic_cqnongshang);
                bank_tel.setText("银行客服电话：" + "966866");
            } else {
                bank_logo.setVisibility(View.INVISIBLE);
                bank_tel.setVisibility(View.INVISIBLE);
            }
            // Inserts a space after every four characters. For example, "1234567890123456789"
            // becomes "1234 5678 9012 3456 789". A 16-character number also gets a space after its
            // last group, because the final group is complete.
            String str = bankDto.bankNum.replaceAll("(.{4})", "$1 ");
            bank_id.setText(str);
            // A verified card shows the authenticated badge and removes the edit action with GONE.
            // Otherwise it shows the not-authenticated badge and the edit action.
            if (bankDto.verified) {
                bank_verified.setImageResource(R.drawable.pic_authentication);
                right.setVisibility(View.GONE);
            } else {
                bank_verified.setImageResource(R.drawable.pic_no_authentication);
                right.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Left empty because the card is displayed from onResume, which also covers returning from
     * AddBankActivity.
     */
    @Override
    protected void initData() {
    }

    /**
     * Both title bar views call this through the generated binding, which wraps each in a
     * debouncing click listener.
     */
    @OnClick({R.id.title_iv_back, R.id.title_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                // Started without expecting a result; the card is shown again by onResume when
                // this screen returns to the front.
                startActivity(new Intent(this, AddBankActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication.userInfo must be non-null whenever this screen resumes, since its
        // getBankDto is read directly.
        showBankInfo(MyApplication.userInfo.getBankDto);
    }
}
