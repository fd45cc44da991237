/*
 * Shows a borrow waiting on the bank-card step, with the expected wait taken from
 * XCApplication.borrowDto, so that value must be set before initData runs. Tapping the review area
 * sends the user to bind a card when XCApplication.userAllInfo has none, and otherwise to bank
 * verification. Cancelling goes through a confirmation dialog, an encrypted cancel post, a toast
 * of the server's message and a fresh borrow fetch. That fetch's result is stored globally and the
 * content container is swapped to MainApplyForFragment.
 */
package xin.vico.car.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.BankVerifyActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

/**
 * 银行卡 待处理
 */
public class MainBankFragment extends BasicFragment implements View.OnClickListener {
    //协商中
    private View mRlUnderReview;
    private TextView tvValue, tv_one_time_money, tv_borrow_time, tv_anticipate_check_time, tv_anticipate_check_time_unit;

    /**
     * 获取Borrow数据||元素显示
     */
    private final int REQUEST_BORROW_GET = 1;
    /**
     * 取消借款
     */
    private final int REQUEST_CANCEL = 2;

    //联系客服
    private View tv_call_xc;
    //取消申请
    private View tv_cancle_apply;

    /**
     * Created on the first successful fetch and reused, so later fetches replace the content with
     * the same apply fragment instance.
     */
    private MainApplyForFragment mMainApplyForFragment;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_bank;
    }

    @Override
    protected void initView(View v) {
        mRlUnderReview = v.findViewById(R.id.rl_under_review);
        tvValue = (TextView) v.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView) v.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView) v.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView) v.findViewById(R.id.tv_anticipate_check_time);
        tv_anticipate_check_time_unit = (TextView) v.findViewById(R.id.tv_anticipate_check_time_unit);
        tv_call_xc = v.findViewById(R.id.tv_call_xc);
        tv_cancle_apply = v.findViewById(R.id.tv_cancle_apply);
    }

    @Override
    protected void initListener() {
        mRlUnderReview.setOnClickListener(this);
        tv_call_xc.setOnClickListener(this);
        tv_cancle_apply.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // waitValue and waitUnit come from the last fetched borrow; unit "D" shows days, "H" shows
        // hours, and any other unit leaves the layout's label.
        tv_anticipate_check_time.setText(XCApplication.borrowDto.waitValue);

        if (XCApplication.borrowDto.waitUnit.equals("D")) {
            tv_anticipate_check_time_unit.setText("天");
        } else if (XCApplication.borrowDto.waitUnit.equals("H")) {
            tv_anticipate_check_time_unit.setText("小时");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_under_review:
                // Without a bound card the user is told to bind one and taken to BankInfoActivity;
                // the break skips the verification screen.
                if (XCApplication.userAllInfo.bankcardInfo == null) {
                    MyToast.showMyToast(getActivity(), false, "请先绑定银行卡");
                    startActivity(new Intent(getActivity(), BankInfoActivity.class));
                    break;
                }
                Intent intent = new Intent(getActivity(), BankVerifyActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_cancle_apply:
                // Only OK sends the cancel request; the cancel button closes the dialog with no
                // effect.
                CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {

                    public void ok() {
                        requestCancel();
                    }

                    public void cancle() {
                    }

                }, "是否确认取消借款？", "确定", "取消");
                commonDialog.show();
                break;
            case R.id.tv_call_xc:
                // ACTION_DIAL opens the dialer with the service number filled in but does not
                // place the call; it reads XCApplication.config, which must be loaded.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + XCApplication.config.common.serviceTel)));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_BORROW_GET:
                // Whatever state the fetched borrow has, it is stored globally and the screen
                // returns to the apply fragment.
                XCApplication.borrowDto = (BorrowDto) obj;
                FragmentManager fm = getFragmentManager();
                FragmentTransaction mTransaction =
                        fm.beginTransaction();

                if (mMainApplyForFragment == null) {
                    mMainApplyForFragment = new MainApplyForFragment();
                }
                mTransaction.replace(R.id.content, mMainApplyForFragment);
                mTransaction.commitAllowingStateLoss();
                break;
            case REQUEST_CANCEL:
                // The cancel response is typed BaseDto<String>, so its payload is shown as the
                // toast text before the borrow is fetched again.
                MyToast.showToast(getActivity(), (String) obj);
                requestGetBorrow();
                break;
            default:
                break;
        }
    }

    /**
     * 取消借款
     */
    private void requestCancel() {
        // A fresh BorrowDto carries only the current bid, with other fields at their defaults; the
        // JSON is AES-encrypted and posted as body parameter "json".
        BorrowDto borrowDto = new BorrowDto();
        borrowDto.bid = XCApplication.borrowDto.bid;
        Gson gson = new Gson();
        String json = gson.toJson(borrowDto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_CANCEL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        onRequest(REQUEST_CANCEL, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {
        }.getType());
    }


    /**
     * 查询当前借款
     */
    private void requestGetBorrow() {
        // Issued after a successful cancel; the parsed BorrowDto reaches onPostSuccess under
        // REQUEST_BORROW_GET.
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }
}
