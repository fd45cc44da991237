/*
 * Shows the security settings screen and sends each row to a follow-up screen, gating the lock and
 * contact rows on whether a lock pattern is stored. When no pattern exists, both rows first open
 * SetLockActivity for a result, and continueToContactsAfterLock records which row started it.
 * onActivityResult reads that flag to decide whether to go on to the contact lookup. The contact
 * row uses a cached flag from ShpUtils to skip the server query, and initDate sets that flag once
 * the server reports that contacts exist. showDialog and the request callback share the dialog
 * field: it is shown before the query and dismissed in onFinish.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Activity.Login.AddLInkManActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Activity.More.LinkManActivity;
import com.evdeno.tyhj.Activity.More.LockPatterActivity;
import com.evdeno.tyhj.Activity.More.RecordActivity;
import com.evdeno.tyhj.Activity.VerifyNoteActivity;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MySafetyActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_safe_update_pw)
    LinearLayout llUpdatePw;
    @BindView(R.id.ll_safe_update_lock)
    LinearLayout llUpdateLock;
    @BindView(R.id.ll_safe_link)
    LinearLayout llLink;
    @BindView(R.id.ll_safe_record)
    LinearLayout llRecord;
    /**
     * Set to true only when lock setup starts from the contact row. The lock row resets it to
     * false, so a value left from an earlier tap cannot trigger the contact lookup.
     */
    public boolean continueToContactsAfterLock = false;
    /**
     * Request codes go both to startActivityForResult and into a "requestCode" extra, so the
     * launched screen can tell which row opened it. RequestCode is only sent as an extra, because
     * the password screen is started without expecting a result.
     */
    public static final int RequestCode = 0x31;
    public static final int RequestCodeForLock = 0x32;
    public static final int RequestCodeForLink = 0x33;
    /**
     * The current progress dialog, replaced by showDialog and dismissed when the contact query
     * finishes.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_safety);
        activityName = "我的安全";
        // init must run after ButterKnife.bind, because it uses the bound title views, which are
        // null until then.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // INVISIBLE keeps the right icon's space in the title bar, while GONE collapses the two
        // text views.
        ivTitleRight.setVisibility(View.INVISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
        tvTitleMiddle.setText("我的安全");
    }

    @OnClick({R.id.iv_title_left, R.id.ll_safe_update_pw, R.id.ll_safe_update_lock, R.id.ll_safe_link, R.id.ll_safe_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_safe_update_pw:
                // Starts verification without asking for a result, so the password flow's outcome
                // is never read back here.
                Intent intent = new Intent(MySafetyActivity.this,VerifyNoteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode",RequestCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_safe_update_lock:
                // An empty stored pattern list means no lock has been set yet, so one must be
                // created before it can be changed.
                if (ShpUtils.getLockPattern(this).size() == 0) {
                    continueToContactsAfterLock = false;
                    Intent it1 = new Intent(this, SetLockActivity.class);
                    Bundle bd1 = new Bundle();
                    bd1.putInt("requestCode", RequestCodeForLock);
                    it1.putExtras(bd1);
                    this.startActivityForResult(it1, RequestCodeForLock);
                } else {
                    startActivity(new Intent(MySafetyActivity.this, LockPatterActivity.class));
                }
                break;
            case R.id.ll_safe_link:
                if (ShpUtils.getLockPattern(this).size() == 0) {
                    continueToContactsAfterLock = true;
                    Intent it1 = new Intent(this, SetLockActivity.class);
                    Bundle bd1 = new Bundle();
                    bd1.putInt("requestCode", RequestCodeForLink);
                    it1.putExtras(bd1);
                    this.startActivityForResult(it1, RequestCodeForLink);
                } else {
                    // A cached true skips the network. For example, once initDate has received
                    // code 1, later taps open LinkManActivity directly.
                    if (ShpUtils.getLink(this))
                        startActivity(new Intent(MySafetyActivity.this, LinkManActivity.class));
                    else
                        initDate();
                }
                break;
            case R.id.ll_safe_record:
                startActivity(new Intent(this, RecordActivity.class));
                break;
        }
    }

    private void initDate() {
        showDialog();
        // The query is keyed by the stored user id, and the dialog shown just before it is
        // dismissed in onFinish.
        String userId = ShpUtils.getUserId(this);
        RequestManager.getLinkManager(this).select(userId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject result) {
                try {
                    int code = result.getInt("code");
                    // Code 1 means contacts exist, so the flag is cached and the list opens. Any
                    // other code opens AddLInkManActivity for a result under RequestCodeForLink.
                    if (code == 1) {
                        ShpUtils.setLink(MySafetyActivity.this, true);
                        startActivity(new Intent(MySafetyActivity.this, LinkManActivity.class));
                    } else {
                        Intent intent = new Intent(MySafetyActivity.this, AddLInkManActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("requestCode", RequestCodeForLink);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, RequestCodeForLink);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                // Errors are only logged, and the user stays on this screen.
                LogUtils.error(error);
            }

            @Override
            public void onFinish() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for a lock-setup result with SetLockActivity.ResultCode, and only when
        // continueToContactsAfterLock is set and no contact is cached.
        if (requestCode == RequestCodeForLock && resultCode == SetLockActivity.ResultCode)
            if (continueToContactsAfterLock && !ShpUtils.getLink(this))
                initDate();
    }

    public void showDialog() {
        // Cancelling any earlier dialog first keeps a repeated tap from leaving an old dialog on
        // screen after the field points to the new one.
        if (dialog != null)
            dialog.cancel();
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.show();
    }
}
