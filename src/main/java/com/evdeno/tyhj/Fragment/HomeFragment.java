/*
 * Home screen fragment that shows a data-package balance in a pull-to-zoom header above four
 * shortcut tiles. onCreateView builds both parts in code and registers with EventBus, and
 * onViewCreated wires the clicks and the pull listener. On each resume, and on each armed pull
 * release, selectHezi requests the balance through the login manager, fills the header and sets
 * isBind; changeBind then uses isBind to show either the balance panel or the bind prompt.
 * FlowBean events fill the same header without a request. The help tile runs a chain: lock pattern
 * (request 50), then contact (request 51 via isLink), then MapActivity with way "1".
 */
package com.evdeno.tyhj.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.tyhj.Activity.Home.FlowPayActivity;
import com.evdeno.tyhj.Activity.Home.MileageActivity;
import com.evdeno.tyhj.Activity.Home.NoBoundActivity;
import com.evdeno.tyhj.Activity.Home.SelectKindActivity;
import com.evdeno.tyhj.Activity.Login.AddLInkManActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.More.CaptureActivity;
import com.evdeno.tyhj.Bean.FlowBean;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.ToastUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.PullToZoomBase;
import com.evdeno.tyhj.View.PullToZoomScrollViewEx;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment  extends BaseFragment implements View.OnClickListener{

    /**
     * Passed both as the startActivityForResult code and as a "requestCode" extra when
     * CaptureActivity opens; onActivityResult below acts only on 50 and 51, so results for this
     * code reach only the superclass call.
     */
    public static final int RequestCode=32;

    private LinearLayout llRecharge,llExchange,llHelp,llBuy;//充值，兑换，帮助，购买
    private TextView tvConnect,tvDate,tvCount,tvMb,tvTime,tvRefresh,tvMessage;//连接按钮
    private PullToZoomScrollViewEx scrollView;
    private ImageView ivArror;
    private  View zoomView;
    private RelativeLayout rlLiuLiang,rlBind;

    /**
     * Holds the latest waiting dialog, or null when none is open, because the onFinish callbacks
     * set it back to null after dismissing.
     */
    private Dialog progressDialog;
    /**
     * Starts from ShpUtils in init, is set by selectHezi and by FlowBean events, and is saved back
     * in selectHezi's onFinish; it picks the panel changeBind shows and the screens the recharge
     * and exchange tiles open.
     */
    private boolean isBind=false;
    /**
     * Always two decimals, e.g. 3.456 gives "3.46" and 100 gives "100.00".
     */
    private DecimalFormat format = new DecimalFormat("0.00");// 格式化设置
    /**
     * True while a pull release must not refresh, including while a query runs; false means the
     * next release starts selectHezi.
     */
    private boolean refreshDisarmed=false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // fragment's container lays out the returned view.
        View view = inflater.inflate(R.layout.fragment_home,null,false);
        loadViewForCode(view);
        // The isRegistered check stops a second onCreateView on the same instance from registering
        // twice, which EventBus rejects with an exception; unregistering happens only in
        // onDestroy.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        fragName="首页";
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the views that loadViewForCode assigned during onCreateView, so it cannot run
        // earlier.
        init();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the pay, scan or exchange screens re-reads the
        // balance.
        selectHezi();
    }

    private void init(){
        tvConnect.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        llExchange.setOnClickListener(this);
        // The stored state decides the first panel, shown before the first query answers.
        isBind= ShpUtils.getBind(getActivity());

        changeBind();

        scrollView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int newScrollValue) {
                // Pulls while unbound leave the arrow and refreshDisarmed untouched.
                if(isBind) {
                    // A pull beyond 50 px shows the up arrow and clears refreshDisarmed, which
                    // arms a refresh for release. Pulling back under 50 px re-sets refreshDisarmed
                    // and cancels it.
                    if (Math.abs(newScrollValue) > 50) {
                        ivArror.setImageResource(R.mipmap.up);
                        refreshDisarmed=false;
                    } else {
                        ivArror.setImageResource(R.mipmap.down);
                        refreshDisarmed=true;
                    }
                }
            }

            @Override
            public void onPullZoomEnd() {
                // The arrow always resets on release; only the refresh depends on the bind state.
                ivArror.setImageResource(R.mipmap.down);
                if(isBind){
                    // refreshDisarmed is set before querying so a second release cannot start
                    // another query until onFinish clears it again.
                    if(!refreshDisarmed){
                        refreshDisarmed=true;
                        selectHezi();
                    }
                }
            }
        });


    }
    /**
     * Each call dismisses any dialog still shown, then builds and shows a new dialog and replaces
     * progressDialog; the callbacks dismiss whichever dialog the field holds when they finish.
     */
    private void refresh(){
        // Dismissing first keeps back-to-back calls (resume plus pull) from leaving an unreachable
        // dialog on screen.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        progressDialog = new Dialog(getActivity(),R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_waiting);
        // Back can close the dialog without stopping the request; onFinish still finds the field
        // set, so in selectHezi it re-arms the pull.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msgText = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        // The dialog shows no message text.
        msgText.setVisibility(View.GONE);
        progressDialog.show();


    }
    /**
     * Exactly one of the balance panel and the bind prompt is visible; call this after each change
     * to isBind.
     */
    private void changeBind(){
        if(isBind){
            rlLiuLiang.setVisibility(View.VISIBLE);
            rlBind.setVisibility(View.GONE);
        }else{
            rlBind.setVisibility(View.VISIBLE);
            rlLiuLiang.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Unbound users get the same CaptureActivity launch with RequestCode as the connect
            // button.
            case R.id.ll_recharge:
                //充值/绑定
                if (isBind) {
                    startActivity(new Intent(getActivity(), FlowPayActivity.class));
                } else {
                    Intent it=new Intent(getActivity(),CaptureActivity.class);
                    Bundle bd=new Bundle();
                    bd.putInt("requestCode",HomeFragment.RequestCode);
                    it.putExtras(bd);
                    startActivityForResult(it,RequestCode);
                }
                break;
            case R.id.ll_exchange:
                //兑换
                if (isBind) {
                    startActivity(new Intent(getActivity(), MileageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NoBoundActivity.class));
                }
                break;
            case R.id.ll_help:
                //帮助
                if(ShpUtils.getLockPattern(getActivity()).size()==0){
                    Intent it=new Intent(getActivity(),SetLockActivity.class);
                    Bundle bd=new Bundle();
                    bd.putInt("requestCode",50);
                    it.putExtras(bd);
                    startActivityForResult(it,50);
                    return;
                }
                // A stored link flag skips the request and goes straight to MapActivity.
                if(ShpUtils.getLink(getActivity())){
                    Intent itself=new Intent(getActivity(), MapActivity.class);
                    itself.putExtra("way", "1");
                    startActivity(itself);
                }else{
                   isLink();
                }
                break;
            case R.id.ll_buy:
                //购买
                startActivity(new Intent(getActivity(), SelectKindActivity.class));
                break;
            case R.id.tv_home_connect:
                Intent intent=new Intent(getActivity(),CaptureActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("requestCode",HomeFragment.RequestCode);
                intent.putExtras(bundle);
                startActivityForResult(intent, HomeFragment.RequestCode);
                break;
        }
    }
    /**
     * Asks the link manager whether this user has a contact. Code 1 opens MapActivity; any other
     * code opens AddLInkManActivity with request 51, and a RESULT_OK from it leads to MapActivity
     * in onActivityResult. Errors are only logged, and onFinish closes the waiting dialog.
     */
    private void isLink(){
        refresh();
        String userId=ShpUtils.getUserId(getActivity());
        RequestManager.getLinkManager(getActivity()).select(userId, new ResultCallback() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code=response.getInt("code");
                    if(code==1){
                        Intent intent=new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("way", "1");
                        startActivity(intent);
                    }else{
                        Intent it=new Intent(getActivity(),AddLInkManActivity.class);
                        Bundle bd=new Bundle();
                        bd.putInt("requestCode",51);
                        it.putExtras(bd);
                        startActivityForResult(it,51);
                    }
                } catch (JSONException e) {
                    // A missing or non-integer "code" leaves the user on this screen with no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error(error);
            }

            @Override
            public void onFinish() {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                    progressDialog=null;
                }
            }
        });
    }
    private void loadViewForCode(View main_view) {
        scrollView = (PullToZoomScrollViewEx) main_view.findViewById(R.id.scroll_view);
         // Header views live in this separately inflated zoom layout, not in the fragment's own
         // layout, so they are looked up here and the view is handed to scrollView.
         zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);
        zoomView.setBackgroundResource(R.mipmap.bg_home);
        tvDate= (TextView) ButterKnife.findById(zoomView,R.id.tv_date);
        tvCount= (TextView) ButterKnife.findById(zoomView,R.id.tv_count);
        tvTime= (TextView) ButterKnife.findById(zoomView,R.id.tv_home_time);
        tvMb= (TextView) ButterKnife.findById(zoomView,R.id.tv_mb);
        tvConnect= (TextView) ButterKnife.findById(zoomView,R.id.tv_home_connect);
        ivArror= (ImageView)ButterKnife.findById(zoomView,R.id.iv_arrow);
        tvRefresh=(TextView)ButterKnife.findById(zoomView,R.id.tv_refresh);
        rlLiuLiang=(RelativeLayout)ButterKnife.findById(zoomView,R.id.rl_liulian);
        tvMessage=(TextView)ButterKnife.findById(zoomView,R.id.tv_message);
        rlBind=(RelativeLayout)ButterKnife.findById(zoomView, R.id.rl_bind);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view, null, false);

        llBuy=(LinearLayout)ButterKnife.findById(contentView,R.id.ll_buy);
        llExchange=(LinearLayout)ButterKnife.findById(contentView,R.id.ll_exchange);
        llHelp=(LinearLayout)ButterKnife.findById(contentView,R.id.ll_help);
        llRecharge=(LinearLayout)ButterKnife.findById(contentView,R.id.ll_recharge);
        ImageView ivBuy=(ImageView)ButterKnife.findById(contentView,R.id.iv_buy);
        ImageView ivExchange=(ImageView)ButterKnife.findById(contentView,R.id.iv_exchange);
        ImageView ivHelp=(ImageView)ButterKnife.findById(contentView,R.id.iv_help);
        ImageView ivRecharge=(ImageView)ButterKnife.findById(contentView,R.id.iv_recharge);

        scrollView.setZoomView(zoomView);
        int mScreenHeight = Utils.getScreenHeight(getActivity());
        int mScreenWidth = Utils.getScreenWidth(getActivity());
        // The content height is the screen height minus 45, 55 and 10 dp and minus width/1.111.
        // Example: on a 1080x1920 screen, with dip2px scaling by 3, the result is
        // 1920-135-165-972.1-30 = 617.9, truncated to 617.
        int height = (int)( mScreenHeight - Utils.dip2px(getActivity(),45)
                - Utils.dip2px(getActivity(), 55)-mScreenWidth/1.111-Utils.dip2px(getActivity(), 10));

        LogUtils.error("height---------->"+height);
        LogUtils.error("height---------->"+mScreenWidth);
        // Sizes each tile image from half the content height. Continuing the example, if sp2px(15)
        // gives 45: 617/2 = 308 (integer division), 308-90-45 = 173 px square.
        int imageHeight=height/2-Utils.dip2px(getActivity(), 10)*3-Utils.sp2px(getActivity(),15);

        ivBuy.setLayoutParams(new LinearLayout.LayoutParams(imageHeight,imageHeight));
        ivExchange.setLayoutParams(new LinearLayout.LayoutParams(imageHeight,imageHeight));
        ivHelp.setLayoutParams(new LinearLayout.LayoutParams(imageHeight,imageHeight));
        ivRecharge.setLayoutParams(new LinearLayout.LayoutParams(imageHeight,imageHeight));

        // The fixed height makes the header and tiles fill the space computed above instead of
        // wrapping their content.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The header is width/1.111 minus 10 dp; in the example, (int)(972.1-30) = 942 px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(mScreenWidth/1.111-Utils.dip2px(getActivity(),10)));
        scrollView.setHeaderLayoutParams(headerParams);
        scrollView.setScrollContentView(contentView);
    }

    /**
     * Runs on the main thread so it may touch views. Null or empty strings count as 0; a
     * non-numeric string makes parseDouble throw NumberFormatException. It sets isBind but calls
     * neither changeBind nor setBind, so the panel and the stored state follow only later
     * changeBind and selectHezi calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlowChanageEvent(FlowBean event) {
        LogUtils.error("收到绑定消息");
        double  flowcount=0.00;
        double packageNumber=0.00;
        if(event.getFlowcount()!=null&&!"".equals(event.getFlowcount())){
            flowcount=Double.parseDouble(event.getFlowcount());
        }
        if(event.getPackageNumber()!=null&&!"".equals(event.getPackageNumber())){
            packageNumber=Double.parseDouble(event.getPackageNumber());
        }
        isBind=true;
        // Remaining is package minus used. Package 100 with used 30 gives count "70.00", used
        // "30.00", total "100.00" and the normal background. Package 100 with used 120 gives count
        // "0", "100.00" in both other fields, the red background and the date text shown.
        if(packageNumber-flowcount<=0){
            tvDate.setVisibility(View.VISIBLE);
            zoomView.setBackgroundResource(R.mipmap.bg_red);
            tvCount.setText("0");
            tvMb.setText(format.format(packageNumber));
            tvTime.setText(format.format(packageNumber));
        }else{
            tvDate.setVisibility(View.GONE);
            zoomView.setBackgroundResource(R.mipmap.bg_home);
            double flow=packageNumber-flowcount;
            tvCount.setText(format.format(flow));
            tvMb.setText(format.format(flowcount));
            tvTime.setText(format.format(packageNumber));
        }
    }


    //查询流量池
    private void selectHezi(){
        // Opens the waiting dialog; onFinish closes it and re-arms the pull refresh.
        refresh();
        RequestManager.getLoginManager(getActivity()).selectHZ(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response){
                try {
                    int code=response.getInt("code");
                    if(code==1) {
                        isBind=true;
                        // Reads data.sim.packageNumber and data.liuliang.resdata.flowcount. Any
                        // missing key throws JSONException into the catch, which skips changeBind,
                        // while isBind is already true from the line above.
                        JSONObject data=response.getJSONObject("data");
                        JSONObject sim=data.getJSONObject("sim");
                        JSONObject liuliang=data.getJSONObject("liuliang");
                        JSONObject joRes=liuliang.getJSONObject("resdata");

                        String gross=sim.getString("packageNumber");
                        String strFlow=joRes.getString("flowcount");
                        double  flowcount=0.00;
                        double packageNumber=0.00;
                        if(strFlow!=null&&!"".equals(strFlow)){
                            flowcount=Double.parseDouble(strFlow);
                        }
                        if(gross!=null&&!"".equals(gross)){
                            packageNumber=Double.parseDouble(gross);
                        }
                        isBind=true;
                        // Same rule and output as onFlowChanageEvent.
                        if(packageNumber-flowcount<=0){
                            tvDate.setVisibility(View.VISIBLE);
                            zoomView.setBackgroundResource(R.mipmap.bg_red);
                            tvCount.setText("0");
                            tvMb.setText(format.format(packageNumber));
                            tvTime.setText(format.format(packageNumber));
                        }else{
                            tvDate.setVisibility(View.GONE);
                            zoomView.setBackgroundResource(R.mipmap.bg_home);
                            double flow=packageNumber-flowcount;
                            tvCount.setText(format.format(flow));
                            tvMb.setText(format.format(flowcount));
                            tvTime.setText(format.format(packageNumber));
                        }
                    } else{
                        // Any code other than 1 means unbound; the response's message is toasted
                        // when present.
                        isBind=false;
                        if(response.has("message"))
                        ToastUtils.showShortToast(getActivity(), response.getString("message"));
                    }
                    // Runs after both branches, so the panel matches the answer just received.
                    changeBind();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Nothing is shown to the user for errors.
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // Saves the bind state that init reads on the next view creation; this runs
                // whether or not a dialog is still open.
                ShpUtils.setBind(getActivity(),isBind);
                if(progressDialog!=null){
                    // refreshDisarmed is cleared only when a dialog was still open, which is what
                    // lets the next pull-to-refresh fire.
                    refreshDisarmed=false;
                    progressDialog.dismiss();
                    progressDialog=null;
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.error("resultCode---->"+resultCode);
        // SetLockActivity.ResultCode from the lock setup screen resumes the help flow at the
        // contact check.
        if(requestCode==50&&resultCode==SetLockActivity.ResultCode){
            if(ShpUtils.getLink(getActivity())){
                Intent intent=new Intent(getActivity(),MapActivity.class);
                intent.putExtra("way", "1");
                startActivity(intent);
            }else{
                LogUtils.error("请求后台---->");
                isLink();
            }
        }
        // RESULT_OK from the contact screen (request 51) goes straight to MapActivity without
        // asking the link manager again.
        if(requestCode==51&&resultCode==Activity.RESULT_OK){
            Intent intent=new Intent(getActivity(), MapActivity.class);
            intent.putExtra("way", "1");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; FlowBean events posted after this no longer
        // reach the fragment.
        EventBus.getDefault().unregister(this);
    }

}
