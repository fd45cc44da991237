/*
 * Runs the home screen: a pull-to-zoom header shows either today's driving figures or a prompt to
 * bind, and four tiles sit below it. onCreateView builds the header and content views in code and
 * registers for EventBus events. onViewCreated wires the clicks, shows the panel for the stored
 * bind flag and asks the server for today's mileage. Pulling the header far enough and letting go
 * repeats that request. isBind is shared state, set from preferences, server replies, FlowBean
 * events and setMileage; changeBind turns it into panel visibility. progressDialog is shared by
 * refresh and both network callbacks, whose onFinish dismisses it and clears it.
 */
package com.evdeno.tyhj.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.tyhj.Activity.Home.FlowRecordActivity;
import com.evdeno.tyhj.Activity.Home.SelectKindActivity;
import com.evdeno.tyhj.Activity.Login.AddLInkManActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.More.CaptureActivity;
import com.evdeno.tyhj.Bean.FlowBean;
import com.evdeno.tyhj.Http.LoginManager;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.Utils.Utils;
import com.evdeno.tyhj.View.PullToZoomBase;
import com.evdeno.tyhj.View.PullToZoomScrollViewEx;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The screen width divided by this gives the header height, e.g. 1080 / 1.3711 ≈ 787.7 px.
     */
    public static final double ratio = 1.3711151736745886;
    /**
     * Sent both as the startActivityForResult code and as the "requestCode" extra when the scan
     * screen is opened from the connect button or the bind dialog.
     */
    public static final int RequestCode = 32;
    private PullToZoomScrollViewEx scrollView;
    private View zoomView;
    private TextView tvDate, tvCount, tvTime, tvMb, tvConnect, tvRefresh, tvMessage, tvMileage, tvAverage, tvMileTime, tvHeight;
    private ImageView ivArror;
    private RelativeLayout rlLiuLiang, rlBind, rlMileage;
    private LinearLayout llBuy, llExchange, llHelp, llRecharge;
    private Dialog helpDialog, bindDialog, progressDialog;
    /**
     * True shows the mileage panel and false shows the bind panel, but only once changeBind runs;
     * it also decides whether pulling can refresh.
     */
    private boolean isBind = false;
    /**
     * Pattern "0.00" always prints two decimals, e.g. 12.5 becomes "12.50"; getMileage and
     * setMileage build local copies with the same pattern.
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * While true, letting go of the header does nothing; a pull of more than 50 px clears it.
     */
    private boolean refreshDisarmed = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        // Must run first, because init, changeBind and every callback use the view fields it
        // fills.
        loadViewForCode(view);
        /* 注册广播 */
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        fragName = "新首页";
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.error("--------->注册广播");
        // init shows the panel for the stored flag at once, and getMileage may then change isBind
        // from the server reply.
        init();
        getMileage();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        tvConnect.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        llExchange.setOnClickListener(this);
        /** 读取本地保存的是否绑定，如果绑定着显示查询历程， 未绑定显示绑定 **/
        isBind = ShpUtils.getBind(getActivity());
        changeBind();
        scrollView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int newScrollValue) {
                // When unbound the pull has no effect on the arrow or the flag, so letting go can
                // never refresh.
                if (isBind) {
                    // Pulling past 50 px either way sets refreshDisarmed to false, which arms a
                    // refresh on release. Smaller pulls leave it true, so releasing does nothing.
                    if (Math.abs(newScrollValue) > 50) {
                        ivArror.setImageResource(R.mipmap.up);
                        refreshDisarmed = false;
                    } else {
                        ivArror.setImageResource(R.mipmap.down);
                        refreshDisarmed = true;
                    }
                }
            }

            @Override
            public void onPullZoomEnd() {
                // The arrow resets on every release, whether or not a refresh follows.
                ivArror.setImageResource(R.mipmap.down);
                /* 下拉足够距离后松开时刷新一次 */
                if (isBind && !refreshDisarmed) {
                    // Disarms again before the request, so the next release refreshes only after
                    // another pull of more than 50 px.
                    refreshDisarmed = true;
                    getMileage();
                }
            }
        });
    }

    /**
     * Despite its name this only shows a cancelable waiting dialog and stores it in
     * progressDialog, replacing any earlier reference.
     */
    private void refresh() {
        progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_waiting);
        progressDialog.setCancelable(true);
        // A transparent window background leaves only the inflated layout visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setVisibility(View.GONE);
        progressDialog.show();
    }


    /**
     * 如果绑定了：显示查询历程，隐藏绑定界面
     * 如果没绑定：显示绑定界面，隐藏查询历程
     */
    private void changeBind() {

        // Only visibility changes here; the figures in either panel are set elsewhere.
        if (isBind) {
            rlMileage.setVisibility(View.VISIBLE);
            rlBind.setVisibility(View.GONE);
        } else {
            rlBind.setVisibility(View.VISIBLE);
            rlMileage.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge:
                startActivity(new Intent(getActivity(), SelectKindActivity.class));
                break;
            // Flow records open only when bound; otherwise the bind dialog offers the scan screen.
            case R.id.ll_exchange:
                if (isBind)
                    startActivity(new Intent(getActivity(), FlowRecordActivity.class));
                else
                    showBindDialog();
                break;

            case R.id.ll_help:

                // With no stored lock pattern the user first sets one (state 1, request 153).
                // Otherwise a stored link flag opens the map with way "1", and without that flag
                // isLink asks the server.
                if (ShpUtils.getLockPattern(getActivity()).size() == 0) {
                    Intent it = new Intent(getActivity(), SetLockActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("requestCode", 153);
                    bd.putInt("state", 1);
                    it.putExtras(bd);
                    startActivityForResult(it, 153);
                } else {
                    if (ShpUtils.getLink(getActivity())) {
                        Intent itself = new Intent(getActivity(), MapActivity.class);
                        itself.putExtra("way", "1");
                        startActivity(itself);
                    } else {
                        isLink();
                    }

                }
                break;
            // This tile opens the dialog built in showHelpDialog.
            case R.id.ll_buy:
                showHelpDialog();
                break;
            // Opens the scan screen for a result under RequestCode (32).
            case R.id.tv_home_connect:
                /** 跳转到扫描连接界面 **/
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode", RequestCode);
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCode);
                break;
        }
    }


    /**
     * Shows the waiting dialog and looks up the stored user id. Reply code 1 opens the map with
     * way "1"; any other code opens AddLInkManActivity with state 1 and request 153. onError only
     * logs.
     */
    private void isLink() {
        refresh();
        String userId = ShpUtils.getUserId(getActivity());
        RequestManager.getLinkManager(getActivity()).select(userId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The reply can arrive after the fragment has been detached, when getActivity
                    // is null and no Intent can be built.
                    if (getActivity() == null)
                        return;
                    int code = response.getInt("code");
                    if (code == 1) {
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("way", "1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), AddLInkManActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("state", 1);
                        bundle.putInt("requestCode", 153);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 153);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                LogUtils.error(error);
            }

            @Override
            public void onFinish() {
                // getMileage's callback dismisses and clears the same field, so it may already be
                // null here.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    private void loadViewForCode(View view) {
        // Only the scroll view comes from the fragment layout; the header and content views are
        // inflated apart from it and passed in below.
        scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.scroll_view);
        /** 下拉view **/
        zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);
        // The default background; onFlowChanageEvent switches between this one and the red one.
        zoomView.setBackgroundResource(R.mipmap.bg_home);

        tvDate = ButterKnife.findById(zoomView, R.id.tv_date);
        tvCount = ButterKnife.findById(zoomView, R.id.tv_count);
        tvTime = ButterKnife.findById(zoomView, R.id.tv_home_time);
        tvMb = ButterKnife.findById(zoomView, R.id.tv_mb);
        tvConnect = ButterKnife.findById(zoomView, R.id.tv_home_connect);
        ivArror = ButterKnife.findById(zoomView, R.id.iv_arrow);
        tvRefresh = ButterKnife.findById(zoomView, R.id.tv_refresh);
        rlLiuLiang = ButterKnife.findById(zoomView, R.id.rl_liulian);

        tvMessage = ButterKnife.findById(zoomView, R.id.tv_message);

        /** 未绑定界面 **/
        rlBind = ButterKnife.findById(zoomView, R.id.rl_bind);
        /** 已绑定界面 **/
        rlMileage = ButterKnife.findById(zoomView, R.id.rl_mileage);
        /** 里程 **/
        tvMileage = ButterKnife.findById(zoomView, R.id.tv_mileage);
        /** 平均速度 **/
        tvAverage = ButterKnife.findById(zoomView, R.id.tv_average);
        /** 时长 **/
        tvMileTime = ButterKnife.findById(zoomView, R.id.tv_time);
        /** 最高速度 **/
        tvHeight = ButterKnife.findById(zoomView, R.id.tv_height);

        /** 内容界面 **/
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view, null, false);

        llBuy = ButterKnife.findById(contentView, R.id.ll_buy);
        llExchange = ButterKnife.findById(contentView, R.id.ll_exchange);
        llHelp = ButterKnife.findById(contentView, R.id.ll_help);
        llRecharge = ButterKnife.findById(contentView, R.id.ll_recharge);

        ImageView ivBuy = ButterKnife.findById(contentView, R.id.iv_buy);
        ImageView ivExchange = ButterKnife.findById(contentView, R.id.iv_exchange);
        ImageView ivHelp = ButterKnife.findById(contentView, R.id.iv_help);
        ImageView ivRecharge = ButterKnife.findById(contentView, R.id.iv_recharge);

        scrollView.setZoomView(zoomView);
        int mScreenHeight = Utils.getScreenHeight(getActivity());
        int mScreenWidth = Utils.getScreenWidth(getActivity());
        // The arithmetic mixes int and double and is truncated at the end. On a 1080x1920 screen,
        // if the three dip2px calls give 135, 165 and 30 px: 1920 - 135 - 165 - 787.69 - 30 =
        // 802.31, so height = 802.
        int height = (int) (mScreenHeight - Utils.dip2px(getActivity(), 45) - Utils.dip2px(getActivity(), 55) - (mScreenWidth / ratio) - Utils.dip2px(getActivity(), 10));
        // Continuing that example, if 15 dp and 15 sp both give 45 px: 802 / 2 = 401, minus 135,
        // minus 45 = 221, so each tile icon is a 221 x 221 px square.
        int imageHeight = (height / 2) - Utils.dip2px(getActivity(), 15) * 3 - Utils.sp2px(getActivity(), 15);
        ivBuy.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
        ivExchange.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
        ivHelp.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
        ivRecharge.setLayoutParams(new LinearLayout.LayoutParams(imageHeight, imageHeight));
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The header fills the width and is width / ratio minus 10 dp high, e.g. 787.69 - 30 = 757
        // px after truncation.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenWidth / ratio - Utils.dip2px(getActivity(), 10)));
        scrollView.setHeaderLayoutParams(layoutParams);
        // The zoom view, header size and content view are all handed to the scroll view here,
        // after their sizes are known.
        scrollView.setScrollContentView(contentView);

    }


    /* 接收绑定消息的事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlowChanageEvent(FlowBean event) {

        // Runs on the main thread (ThreadMode.MAIN), so it can set views directly. A null or empty
        // count counts as 0, but other non-numeric text makes parseDouble throw
        // NumberFormatException.
        LogUtils.error("收到绑定消息");
        double flowcount = 0;
        double packageNumber = 0;
        if (event.getFlowcount() != null && !"".equals(event.getFlowcount()))
            flowcount = Double.parseDouble(event.getFlowcount());
        if (event.getPackageNumber() != null && !"".equals(event.getPackageNumber()))
            packageNumber = Double.parseDouble(event.getPackageNumber());
        // isBind changes here, but which panel shows changes only at the next changeBind call.
        isBind = true;

        /* 如果剩余流量不大于0, 红色的背景 */
        if (packageNumber - flowcount <= 0) {
            tvDate.setVisibility(View.VISIBLE);
            zoomView.setBackgroundResource(R.mipmap.bg_red);
            tvCount.setText("0");
            tvMb.setText(format.format(packageNumber));
            tvTime.setText(format.format(packageNumber));
        } else {
            tvDate.setVisibility(View.GONE);
            zoomView.setBackgroundResource(R.mipmap.bg_home);
            double flow = packageNumber - flowcount;
            tvCount.setText(format.format(flow));
            tvMb.setText(format.format(flowcount));
            tvTime.setText(format.format(packageNumber));
        }

    }

    /**
     * Shows the waiting dialog, then requests today's drive with the manager's toast flag off.
     * Code 1 marks the user bound, saves that and fills the figures; code 3 marks them unbound;
     * any other code leaves isBind unchanged. onError is empty.
     */
    private void getMileage() {
        refresh();
        LoginManager manager = (LoginManager) RequestManager.getLoginManager(getActivity()).setToast(false);
        manager.driveDayNew(
                new ResultCallback() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            int code = response.getInt("code");
                            if (code == 1) {
                                isBind = true;
                                // The flag is saved only while the fragment is attached, but the
                                // fields and views are still updated.
                                if (getActivity() != null)
                                    ShpUtils.setBind(getActivity(), true);
                                JSONObject data = response.getJSONObject("data");
                                int time = data.getInt("time");
                                /** 时长**/
                                tvMileTime.setText(Utils.secToHm(time / 1000));
                                DecimalFormat format = new DecimalFormat("0.00");
                                /** 里程**/
                                double mileage = Double.parseDouble(data.getString("mileage"));
                                String speedMax = data.getString("speedMax");
                                String speedAvg = data.getString("speedAvg");
                                // Both speeds are shown exactly as received, with no number
                                // formatting.
                                tvAverage.setText(speedAvg);
                                tvHeight.setText(speedMax);
                                tvMileage.setText(format.format(mileage));
                            } else if (code == 3) {
                                isBind = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error, boolean isRequest) {
                    }

                    @Override
                    public void onFinish() {
                        // changeBind runs in onFinish so the visible panel follows isBind whatever
                        // the reply code was.
                        changeBind();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 帮助弹框
     */
    private void showHelpDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_car_help, null);
        ImageView ivHelp = ButterKnife.findById(view, R.id.iv_dialog_help);
        ivHelp.setImageResource(R.mipmap.jingqingqidai);
        ImageView ivClose = ButterKnife.findById(view, R.id.iv_close);
        ivClose.setVisibility(View.VISIBLE);
        // The AlertDialog is shown first and then given this view as its content; touches outside
        // it do not close it, so only the close icon or Back does.
        helpDialog = new AlertDialog.Builder(getActivity()).show();
        helpDialog.setContentView(view);
        helpDialog.setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });


    }

    /**
     * 绑定弹窗
     */
    private void showBindDialog() {

        // The bind panel is inflated fresh on each call, and bindDialog then points to the newest
        // dialog, which both click handlers dismiss.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bind_heizi, null);

        /** dialog的宽度 **/
        int weight = Utils.getScreenWidth(getActivity()) / 7 * 6;
        // The alpha of the parent's background is set to 255, so it is drawn fully opaque.
        LinearLayout llParent = ButterKnife.findById(view, R.id.ll_parent);
        /* 背景不透明 */
        llParent.getBackground().setAlpha(255);
        ImageView ivClose = ButterKnife.findById(view, R.id.iv_close);
        TextView tvBind = ButterKnife.findById(view, R.id.tv_bind);

        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the scan screen starts, so it is gone when the user
                // returns.
                bindDialog.dismiss();
                /** 跳转扫描界面 **/
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode", RequestCode);
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCode);
            }
        });
        // The window attributes below are changed after show, so the new width applies to the
        // dialog already on screen.
        bindDialog = new AlertDialog.Builder(getActivity()).show();
        bindDialog.setContentView(view);
        bindDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = bindDialog.getWindow();
        getActivity().getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is six sevenths of the screen, using integer division first: 1080 / 7 = 154,
        // times 6 = 924 px; the height wraps the content.
        p.width = weight;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindDialog.dismiss();
            }
        });
    }


    /**
     * 销毁时注销事件订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.error("--------->注销广播");
        // Unregistering in onDestroy pairs with the guarded registration in onCreateView, so
        // events can still arrive between onDestroyView and onDestroy.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 根据传入的Intent显示当天的行驶信息
     */
    public void setMileage(Intent intent) {

        // A null intent is ignored. A missing time gives 0 and a missing or empty mileage shows
        // "0.00". Unlike onFlowChanageEvent, this also calls changeBind, so the mileage panel
        // appears at once.
        if (intent != null) {
            isBind = true;
            int time = intent.getIntExtra("time", 0);
            /* 时长*/
            tvMileTime.setText(Utils.secToHm(time / 1000));

            DecimalFormat format = new DecimalFormat("0.00");

            String ml = intent.getStringExtra("mileage");
            /* 里程*/
            double mileage = 0;
            if (ml != null && !ml.equals("")) {
                mileage = Double.parseDouble(ml);
            }
            String speedMax = intent.getStringExtra("speedMax");
            String speedAvg = intent.getStringExtra("speedAvg");
            /* 平均速度和最高速度*/
            tvAverage.setText(speedAvg);
            tvHeight.setText(speedMax);
            /* 里程*/
            tvMileage.setText(format.format(mileage));
            changeBind();
        }
    }


}
