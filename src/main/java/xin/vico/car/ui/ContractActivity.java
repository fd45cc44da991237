/*
 * Shows a loan contract, looked up by the borrow id in the launching intent, in a WebView and lets
 * the user accept or give up the loan. initData reads the bid and requests the contract. The
 * stored ContractDto is what requestAccept needs, so accepting does nothing until the contract has
 * loaded. A successful accept or cancel refetches the borrow record into the app-wide
 * XCApplication.borrowDto and then closes the screen. Each request is tagged with a REQUEST_* id
 * that the success and failure callbacks switch on, and accept failures may open a dialog that
 * binds an email or resends the accept.
 */
package xin.vico.car.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.lang.reflect.Type;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.ContractDto;
import xin.vico.car.dto.request.Mail;
import xin.vico.car.ui.base.BaseActivity;
import xin.vico.car.utils.MyToast;
import xin.vico.car.widget.BindMailDialog;
import xin.vico.car.widget.BindMailDialogListener;
import xin.vico.car.widget.CommonDialog;
import xin.vico.car.widget.CommonDialogListener;

/**
 * 借款协议
 *
 * @see BaseActivity
 */
public class ContractActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Borrow id from the "bid" extra; it is sent with both the contract fetch and the cancel
     * request.
     */
    private String mBid;
    /**
     * Null until REQUEST_GET succeeds; requestAccept returns early while it is null, so accept
     * taps before the contract loads send nothing.
     */
    private ContractDto mContractDto;
    private View mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private WebView web_view;
    private View tv_give_up;
    private View tv_accept;
    /**
     * Ids passed to onRequest; onPostSuccess and onPostFailure switch on them to tell which
     * response arrived.
     */
    private final int REQUEST_GET = 0;
    private final int REQUEST_ACCEPT = 1;
    private final int REQUEST_CANCEL = 2;
    private final int REQUEST_BORROW_GET = 3;
    private final int REQUEST_BIND_MAIL = 4;

    /**
     * The "bid" key set here must match the one read back in initData.
     */
    public static Intent getIntent(Context mContext, String bid) {
        Intent intent = new Intent(mContext, ContractActivity.class);
        intent.putExtra("bid", bid);
        return intent;
    }

    @Override
    protected int initLayoutRes() {
        return R.layout.activity_contract;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mTvRight.setVisibility(View.GONE);
        web_view = findViewById(R.id.web_view);
        // Matches the UTF-8 encoding passed to loadDataWithBaseURL when the contract HTML is
        // shown.
        web_view.getSettings().setDefaultTextEncodingName("UTF-8");
        tv_give_up = findViewById(R.id.tv_give_up);
        tv_accept = findViewById(R.id.tv_accept);
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(this);
        tv_give_up.setOnClickListener(this);
        tv_accept.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mBid = getIntent().getStringExtra("bid");
        mTvTitle.setText(R.string.review_contract_title);
        requestGet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_give_up:
                // Giving up asks for confirmation first; only ok() sends the cancel request, and
                // cancle() just closes the dialog.
                CommonDialog commonDialog = new CommonDialog(ContractActivity.this, R.style.commonDialog, new CommonDialogListener() {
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
            case R.id.tv_accept:
                // The first accept always passes checkTime true; only the retry offered after
                // failure code 10406 sends false.
                requestAccept(true);
                break;
        }
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        switch (postId) {
            case REQUEST_GET:
                mContractDto = (ContractDto) obj;
                // The contract arrives as an HTML string, so it is loaded as data with no base URL
                // rather than fetched by the WebView.
                web_view.loadDataWithBaseURL(null, mContractDto.content, "text/html", "UTF-8", null);
                break;
            case REQUEST_ACCEPT:
                MyToast.showToast(ContractActivity.this, (String) obj);
                // Accept and cancel both refetch the borrow record, so XCApplication.borrowDto
                // holds the new state before the REQUEST_BORROW_GET branch closes the screen.
                requestGetBorrow();
                break;
            case REQUEST_BORROW_GET:
                XCApplication.borrowDto = (BorrowDto) obj;
                finish();
                break;
            case REQUEST_CANCEL:
                MyToast.showToast(ContractActivity.this, (String) obj);
                requestGetBorrow();
                break;
            case REQUEST_BIND_MAIL:
                // mEmail was set when the bind request was sent; it is copied into the user info
                // only after the server confirms.
                XCApplication.userAllInfo.email = mEmail;
                MyToast.showToast(ContractActivity.this, (String) obj);
                break;
        }
    }

    @Override
    protected void onPostFailure(int postId, int code, String msg) {
        // Only accept failures are handled in this override; failures of the other requests fall
        // through the switch with nothing done here.
        switch (postId) {
            case REQUEST_ACCEPT:
                // Code 10407 opens a dialog to enter an email and bind it; the accept itself is
                // not resent after binding, so the user taps accept again.
                if (code == 10407) {
                    BindMailDialog bindMailDialog = new BindMailDialog(ContractActivity.this, R.style.commonDialog, new BindMailDialogListener() {
                        @Override
                        public void ok(String str) {
                            requestBindMail(str);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                    bindMailDialog.show();
                } else if (code == 10406) {
                    CommonDialog commonDialog = new CommonDialog(ContractActivity.this, R.style.commonDialog, new CommonDialogListener() {
                        @Override
                        public void ok() {
                            requestAccept(false);
                        }

                        @Override
                        public void cancle() {
                        }
                    }, msg, "接受", "关闭");
                    commonDialog.show();
                }
                break;
        }
    }

    private void requestGet() {
        RequestParams params = new RequestParams(UrlConstant.CONTRACT_GET);
        params.addBodyParameter("bid", mBid);
        Type type = new TypeToken<BaseDto<ContractDto>>() {
        }.getType();
        onRequest(REQUEST_GET, HttpMethod.GET, params, type);
    }

    private void requestAccept(boolean checkTime) {
        if (mContractDto == null) {
            return;
        }
        // A fresh DTO carries only the contract id and checkTime, so the loaded contract's HTML
        // content is not posted back.
        ContractDto contractDto = new ContractDto();
        contractDto.contractId = mContractDto.contractId;
        contractDto.checkTime = checkTime;
        Gson gson = new Gson();
        String json = gson.toJson(contractDto);
        RequestParams params = new RequestParams(UrlConstant.CONTRACT_ACCEPT);
        // The JSON is AES-encrypted by RRCrypto and sent as the single "json" form field, the same
        // shape the cancel and bind-mail requests use.
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        Type type = new TypeToken<BaseDto<String>>() {
        }.getType();
        onRequest(REQUEST_ACCEPT, HttpMethod.POST, params, type);
    }

    private void requestCancel() {
        BorrowDto borrowDto = new BorrowDto();
        borrowDto.bid = mBid;
        Gson gson = new Gson();
        String json = gson.toJson(borrowDto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_CANCEL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        Type type = new TypeToken<BaseDto<String>>() {
        }.getType();
        onRequest(REQUEST_CANCEL, HttpMethod.POST, params, type);
    }

    /**
     * Takes no parameters; it fetches the current borrow record, which the success branch stores
     * app-wide before finishing.
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        Type type = new TypeToken<BaseDto<BorrowDto>>() {
        }.getType();
        onRequest(REQUEST_BORROW_GET, HttpMethod.GET, params, type);
    }

    /**
     * Last address submitted for binding, kept so the success branch can store it without the
     * dialog.
     */
    private String mEmail;

    private void requestBindMail(String email) {
        Mail m = new Mail();
        m.email = email;
        mEmail = email;
        Gson gson = new Gson();
        String json = gson.toJson(m);
        RequestParams params = new RequestParams(UrlConstant.USER_INFO_BINDEMAIL);
        params.addBodyParameter("json", RRCrypto.encryptAES(json, "AES_KEY_PLACEHOLDER"));
        Type type = new TypeToken<BaseDto<String>>() {
        }.getType();
        onRequest(REQUEST_BIND_MAIL, HttpMethod.POST, params, type);
    }
}
