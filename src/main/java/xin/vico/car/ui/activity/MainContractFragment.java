/*
 * Shows a loan that is in the contract-signing stage, reading its details from the shared
 * XCApplication.borrowDto, and reacts to three taps: open the contract, dial customer service, or
 * cancel the loan. Cancelling runs as a chain of steps. A confirm dialog calls requestCancel,
 * which posts the encrypted loan id. The REQUEST_CANCEL branch of onPostSuccess shows the server
 * message and calls requestGetBorrow. The REQUEST_BORROW_GET branch then stores the fresh loan
 * state globally and swaps this fragment for MainApplyForFragment. Responses are routed by the
 * integer request ids passed to onRequest.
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
import xin.vico.car.ui.ContractActivity;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

public class MainContractFragment extends BasicFragment implements View.OnClickListener {

    //合约签署中 -- 等待客服联系
    private View mRlUnderReview;
    private TextView tvValue;
    private TextView tv_one_time_money;
    private TextView tv_borrow_time;
    private TextView tv_anticipate_check_time;
    private TextView tv_anticipate_check_time_unit;
    private View tv_call_xc;
    private View tv_cancle_apply;

    /**
     * Created on first use and kept, so a later refresh reuses the same MainApplyForFragment
     * instance instead of building a new one.
     */
    private MainApplyForFragment mMainApplyForFragment;

    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_main_contract;
    }

    @Override
    protected void initView(View view) {
        mRlUnderReview = view.findViewById(R.id.rl_under_review);
        tvValue = (TextView)view.findViewById(R.id.tvValue);
        tv_one_time_money = (TextView)view.findViewById(R.id.tv_one_time_money);
        tv_borrow_time = (TextView)view.findViewById(R.id.tv_borrow_time);
        tv_anticipate_check_time = (TextView)view.findViewById(R.id.tv_anticipate_check_time);
        tv_anticipate_check_time_unit = (TextView)view.findViewById(R.id.tv_anticipate_check_time_unit);
        tv_call_xc = view.findViewById(R.id.tv_call_xc);
        tv_cancle_apply = view.findViewById(R.id.tv_cancle_apply);
    }

    @Override
    protected void initListener() {
        mRlUnderReview.setOnClickListener(this);
        tv_call_xc.setOnClickListener(this);
        tv_cancle_apply.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Requires XCApplication.borrowDto and its waitUnit to be non-null, because equals is
        // called on waitUnit. Only "D" and "H" set a unit label; any other value leaves the
        // layout's own text in place.
        tv_anticipate_check_time.setText(XCApplication.borrowDto.waitValue);
        if (XCApplication.borrowDto.waitUnit.equals("D")) {
            tv_anticipate_check_time_unit.setText("天");
        } else if(XCApplication.borrowDto.waitUnit.equals("H")){
            tv_anticipate_check_time_unit.setText("小时");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //合约签署中
            case R.id.rl_under_review:
                //合约
                startActivity(ContractActivity.getIntent(getActivity(), XCApplication.borrowDto.bid));
                break;
            case R.id.tv_cancle_apply:
                // The loan is cancelled only from ok(); choosing the cancel button just closes the
                // dialog without a request.
                CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog, new CommonDialogListener() {
                    @Override
                    public void ok() {
                        requestCancel();
                    }

                    @Override
                    public void cancle() {

                    }
                }, "是否确认取消借款？", "确定", "取消");
                commonDialog.show();
                break;
            case R.id.tv_call_xc:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + XCApplication.config.common.serviceTel)));
                break;
        }
    }

    /**
     * Request ids are matched in onPostSuccess to tell which request a response belongs to.
     */
    private final int REQUEST_BORROW_GET = 1;

    private final int REQUEST_CANCEL = 2;

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            //刷新数据
            case REQUEST_BORROW_GET:
                // The global is overwritten so that the next screen, and any other screen, reads
                // the state that follows the cancellation.
                XCApplication.borrowDto = (BorrowDto) obj;

                FragmentManager fm = getFragmentManager();
                FragmentTransaction mTransaction = fm.beginTransaction();
                if (mMainApplyForFragment == null) {
                    mMainApplyForFragment = new MainApplyForFragment();
                }
                // Replacing the fragment in R.id.content removes this one. commitAllowingStateLoss
                // lets the commit go through even if the response arrives after the activity saved
                // its state, at the risk of the swap not being restored.
                mTransaction.replace(R.id.content, mMainApplyForFragment);
                mTransaction.commitAllowingStateLoss();

                break;
            case REQUEST_CANCEL:
                // For REQUEST_CANCEL, obj is the String payload of BaseDto<String>, which is the
                // server's message.
                MyToast.showToast(getActivity(), (String)obj);

                // The loan is fetched again after cancelling so that the screen change above is
                // based on the server's new state and not on the stale global.
                requestGetBorrow();
                break;
        }
    }

    private void requestCancel() {
        // Only bid is set on a new BorrowDto, and Gson's default settings omit null fields, so the
        // body carries little besides the id. The JSON is AES-encrypted with RRCrypto and sent as
        // the form field "json".
        BorrowDto borrowDto = new BorrowDto();
        borrowDto.bid = XCApplication.borrowDto.bid;
        Gson gson = new Gson();
        String json = gson.toJson(borrowDto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_CANCEL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "YOUR_AES_KEY_16B"));
        onRequest(REQUEST_CANCEL, HttpMethod.POST, params, new TypeToken<BaseDto<String>>(){}.getType());
    }

    /**
     * 获取节点最新借款状态
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        // A GET with no parameters. The response type BaseDto<BorrowDto> matches the BorrowDto
        // cast in onPostSuccess.
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>(){}.getType());
    }
}
