/*
 * Settings screen that sends each tapped row to another screen, shares an invitation to WeChat
 * chat or moments, and signs the user out. onCreate registers the activity with EventBus and binds
 * its views; from then until onDestroy unregisters it, each posted CountBean shows or hides the
 * red badge. The bank-card row picks one of three screens from the profile and bank data held in
 * XCApplication.userAllInfo. The exit row opens a confirmation dialog. Its confirm button blanks
 * the stored user on a background thread and calls weike_signout, which opens login, finishes this
 * screen and sends the sign-out request; the request's success, failure, cancel and error
 * callbacks reset the in-memory user through clearLocalUser.
 */
package com.evdeno.tyhj.Activity.Modify;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.Loan.BaseInfoActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.More.IdeaActivity;
import com.evdeno.tyhj.Activity.More.ProblemActivity;
import com.evdeno.tyhj.Bean.CountBean;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.CustomDialog;
import com.evdeno.tyhj.XCApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xin.vico.car.dto.Myinfo;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.JumpIntent;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.http.HttpManagerListener;
import xin.vico.car.utils.http.LoginManager;

/**
 * Extends RongBaseActivity, which supplies the activityName field and the connect method used
 * below.
 */
public class MostActivity extends RongBaseActivity {

    @BindView(R.id.set_layout_right)
    RelativeLayout setLayoutRight;
    @BindView(R.id.set_layout_left)
    RelativeLayout setLayoutLeft;
    @BindView(R.id.people_image)
    ImageView peopleImage; //头像
    @BindView(R.id.frag_rela_people)
    RelativeLayout fragRelaPeople; //个人资料
    @BindView(R.id.frag_rela_set)
    RelativeLayout fragRelaSet;  //我的车辆
    @BindView(R.id.frag_rela_link)
    RelativeLayout fragRelaLink;  //我的订单
    @BindView(R.id.frag_rela_money)
    RelativeLayout fragRelaMoney; //银行卡认证
    @BindView(R.id.frag_rela_address)
    RelativeLayout fragRelaAddress; //通讯地址
    @BindView(R.id.frag_rela_record)
    RelativeLayout fragRelaRecord; //安全通知功能
    @BindView(R.id.frag_rela_share)
    RelativeLayout fragRelaShare; //分享员工码
    @BindView(R.id.frag_rela_quest)
    RelativeLayout fragRelaQuest; //常见问题
    @BindView(R.id.frag_rela_idea)
    RelativeLayout fragRelaIdea; //意见反馈
    @BindView(R.id.most_text_exit)
    TextView mostTextExit; //退出登录

    @BindView(R.id.most_image_red)
    ImageView mostImageRed;

    /**
     * Filled only by the bank-card branch of onClick when userAllInfo.cid is non-empty. When cid
     * is empty it keeps the value from an earlier tap; it is null until then, which sends the user
     * to BaseInfoActivity.
     */
    private Myinfo myinfo;
    /**
     * Each tap on the exit row builds a new dialog and replaces this reference.
     */
    private CustomDialog dialog;
    /**
     * Share targets offered by the share panel, in this order: WeChat chat and WeChat moments.
     */
    final SHARE_MEDIA[] displaylist = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_most_z);
        // Paired with the unregister in onDestroy; without that pair the bus would keep holding,
        // and delivering to, a destroyed activity.
        EventBus.getDefault().register(this);
        activityName = "设置";
        // Binding has to happen before any click or event arrives, since onClick and
        // onDataSynEvent use bound fields such as mostImageRed.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

    }


    /**
     * One handler for all twelve listed ids; the switch dispatches on the tapped view's id.
     */
    @OnClick({R.id.set_layout_right, R.id.set_layout_left, R.id.frag_rela_people, R.id.frag_rela_set, R.id.frag_rela_link, R.id.frag_rela_money, R.id.frag_rela_address, R.id.frag_rela_record, R.id.frag_rela_share, R.id.frag_rela_quest, R.id.frag_rela_idea, R.id.most_text_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_layout_left:
                finish();
                break;
            case R.id.set_layout_right:
                connect();
                break;
            case R.id.frag_rela_people:
                //个人资料
                startActivity(new Intent(this,BaseInfoActivity.class));
                break;
            case R.id.frag_rela_set:
                //我的车辆
                startActivity(new Intent(this,MyCarActivity.class));
                break;
            case R.id.frag_rela_link://我的订单
                startActivity(new Intent(this,MyOrderActivity.class));
                break;
            case R.id.frag_rela_money: //银行卡认证
                // Completeness flags are recomputed only for a user with a non-empty cid. Example:
                // with cid set, basic and job info filled but contact info empty,
                // isContactInfoFull is false, so the check below opens BaseInfoActivity.
                if (!Check.isEmpty( XCApplication.userAllInfo.cid )) {
                    myinfo = new Myinfo();
                    myinfo.isBasicInfoFull = !JumpIntent.isEmptyUserInfo();
                    myinfo.isJobInfoFull = !JumpIntent.isEmptyJobInfo();
                    myinfo.isContactInfoFull = !JumpIntent.isEmptyContactInfo();
                }
                // A null myinfo or any missing section sends the user to the profile form first;
                // only a fully filled profile reaches the bank screens.
                if (myinfo == null || !myinfo.isBasicInfoFull || !myinfo.isJobInfoFull || !myinfo.isContactInfoFull) {
                    //基本信息页面
                    startActivity(new Intent(this, BaseInfoActivity.class));
                } else {
                    // A stored bank card opens PersonalBankActivity; without one, BankInfoActivity
                    // opens.
                    if(XCApplication.userAllInfo.bankcardInfo != null){
                        startActivity(new Intent(this, PersonalBankActivity.class));
                    } else{
                        startActivity(new Intent(this,BankInfoActivity.class));
                    }
                }
                break;
            case R.id.frag_rela_address: //通讯地址
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.frag_rela_record: //安全通知设置
                startActivity(new Intent(this,MySafetyActivity.class));
                break;
            case R.id.frag_rela_share: //分享员工码
                // Opens the share panel over displaylist with fixed text, title, link and the app
                // logo; the listener only reports each platform's outcome with a short toast.
                new ShareAction(this).setDisplayList( displaylist )
                        .withText( "坐专车不在怕，邀请好友一起保障吧" )
                        .withTitle( "天易护驾App|网约车安全防护神器" )
                        .withTargetUrl( "http://share.example/")
                        .withMedia( new UMImage(this,R.mipmap.logo) )
                        .setListenerList( new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toast.makeText( MostActivity.this,share_media + " 分享成功啦",Toast.LENGTH_SHORT ).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Toast.makeText( MostActivity.this,share_media + " 分享失败啦",Toast.LENGTH_SHORT ).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Toast.makeText( MostActivity.this,share_media + " 分享取消了",Toast.LENGTH_SHORT ).show();
                            }
                        } ).open();
                break;
            case R.id.frag_rela_quest: //常见问题
                startActivity(new Intent(this,ProblemActivity.class));
                break;
            case R.id.frag_rela_idea: //意见反馈
                startActivity(new Intent(this,IdeaActivity.class));
                break;
            case R.id.most_text_exit: //退出登录
                startDialog();
                break;
        }
    }

    /**
     * Requests bank data through LoginManager, then on success routes by XCApplication.userAllInfo
     * as it stands when the response arrives. A stored card opens PersonalBankActivity; otherwise
     * customInfo, jobInfo and contactInfo must all be non-null to open BankInfoActivity, else a
     * toast asks the user to complete personal info. The other callbacks do nothing.
     */
    private void getbank() {
        //银行卡认证
        LoginManager loginManager=new LoginManager();
        loginManager.getBank(this, new HttpManagerListener() {
            @Override
            public void onPostSuccess(String response, Object obj) {
                if(XCApplication.userAllInfo.bankcardInfo != null){
                    startActivity(new Intent(MostActivity.this, PersonalBankActivity.class));
                } else if(XCApplication.userAllInfo.customInfo != null && XCApplication.userAllInfo.jobInfo != null && XCApplication.userAllInfo.contactInfo != null) {
                    startActivity(new Intent(MostActivity.this,BankInfoActivity.class));
                } else{
                    Toast.makeText(MostActivity.this,"请先完善个人信息",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onPostFailure(int code, String msg) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStarted() {

            }
        });
    }

    /**
     * Builds and shows the exit confirmation. Confirming clears the session and signs out; the
     * negative button only dismisses the dialog.
     */
    private void startDialog() {
        dialog = new CustomDialog.Builder(this)
                .setBoolean(false)
                .setMessage("是否确定要退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Blanks the saved session on a worker thread. An empty UserBean
                        // overwrites the stored user, and sid, password and the link and bind
                        // flags are reset. The thread is not awaited, so weike_signout below
                        // starts while these writes may still be running.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                UserBean bean = new UserBean();
                                bean.setName( "" );
                                bean.setHead( "" );
                                bean.setId( "" );
                                bean.setIdNum( "" );
                                bean.setMobilephone( "" );
                                bean.setUserId( "" );
                                bean.setRyToken( "" );
                                 ShpUtils.saveSid( MostActivity.this, "" );
                                ShpUtils.setUserInfor( MostActivity.this, bean);
                                ShpUtils.setPassword(MostActivity.this, "");
                                ShpUtils.setLink(MostActivity.this, false);
                                ShpUtils.setBind(MostActivity.this, false);
                            }
                        }.start();

                        //退出账号
                        weike_signout();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
        // Applied after show. Taps outside the dialog then leave it open, so the user must pick
        // one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Opens the login screen and finishes this one before the sign-out request returns. The
     * in-memory user, borrowDto and the stored USER_ID, USER_PHONE and USER_PASSWORD are cleared
     * on success, and also on failure, error or cancel. On failure the code and message are logged.
     */
    private void weike_signout(){
        startActivity(new Intent(this,LoginActivity.class));
        finish();
        LoginManager loginManager=new LoginManager();
        loginManager.signout(this, new HttpManagerListener() {
            @Override
            public void onPostSuccess(String response, Object obj) {
                clearLocalUser();
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onPostFailure(int code, String msg) {
                LogUtils.error("code---->"+code);
                LogUtils.error("msg----->"+msg);
                clearLocalUser();
            }

            @Override
            public void onCancelled() {
                clearLocalUser();
            }

            @Override
            public void onError() {
                clearLocalUser();
            }

            @Override
            public void onStarted() {

            }
        });
    }

    /**
     * Resets the in-memory user to an empty UserAllInfo rather than null, so code that
     * dereferences it, such as the cid check in onClick, keeps working. The three stored keys are
     * overwritten with empty strings.
     */
    private void clearLocalUser() {
        XCApplication.userAllInfo= new UserAllInfo();
        XCApplication.borrowDto=null;
        PreferencesUtils.putString(MostActivity.this,"USER_ID","");
        PreferencesUtils.putString(MostActivity.this,"USER_PHONE","");
        PreferencesUtils.putString(MostActivity.this,"USER_PASSWORD","");
    }

    //消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CountBean event){
        int i = event.getCount();
        LogUtils.error("-------most------onDataSynEvent---------i------->"+i);
        // Any non-zero count shows the badge, negative values included. For example, a count of 3
        // shows it, and 0 hides it with GONE, which also frees its layout space.
        if(i != 0){
            mostImageRed.setVisibility( View.VISIBLE );
        }else {
            mostImageRed.setVisibility( View.GONE );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
    }
}
