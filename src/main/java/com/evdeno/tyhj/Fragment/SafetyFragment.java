/*
 * Builds the safety page. onCreateView binds the layout's views through ButterKnife, and
 * onViewCreated then starts entrance animations on them. Each of the three image buttons runs the
 * same gate: with no saved lock pattern it opens SetLockActivity for a result, with the stored
 * link flag set it opens its screen at once, and otherwise isLink asks the server. The tapped
 * button is kept in state, which the asynchronous response reads to pick the screen. A progress
 * dialog held in dialog is shown for that request and dismissed in its finish callback.
 */
package com.evdeno.tyhj.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.Login.AddLInkManActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.Modify.PeerActivity;
import com.evdeno.tyhj.Activity.Modify.TimSafeActivity;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.R;
import com.evdeno.tyhj.Utils.LogUtils;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:安全页面
 */
public class SafetyFragment extends BaseFragment {

    /**
     * HELP, TIME and ONLY are the values stored in state and sent as the "state" extra;
     * RequestCodeForLink (153) is both the request code for started activities and the
     * "requestCode" extra they receive.
     */
    public static final int HELP = 1, TIME = 2, ONLY = 3, RequestCodeForLink = 153;
    @BindView(R.id.frag_image_help)
    ImageView fragImageHelp;
    @BindView(R.id.frag_image_time)
    ImageView fragImageTime;
    @BindView(R.id.frag_image_only)
    ImageView fragImageOnly;
    @BindView(R.id.frag_image_car)
    ImageView fragImageCar;
    @BindView(R.id.frag_relative_state)
    RelativeLayout fragRelativeState;
    @BindView(R.id.frag_relative_title)
    RelativeLayout fragRelativeTitle;
    @BindView(R.id.frag_relative_click)
    RelativeLayout fragRelativeClick;
    /**
     * translateCar is shared: init starts the same Animation object on both the car image and the
     * title panel.
     */
    private Animation translateCar, translateClick, translateState;
    /**
     * Set by onClick before any branching so the later server response in isLink knows which
     * screen to open; it stays 0 until the first tap.
     */
    private int state = 0;//1 求救提醒 2 陪伴提醒 3私家管家
    private Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safety_z, null);
        fragName = "安全";
        // Binding must happen here, before onViewCreated runs init, because init uses the bound
        // view fields directly.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        //加载动画
        translateCar = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_safe_car);
        translateClick = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_safe_click);
        translateState = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_safe_state);
        //启动动画
        fragImageCar.startAnimation(translateCar);
        fragRelativeClick.startAnimation(translateClick);
        fragRelativeState.startAnimation(translateState);
        fragRelativeTitle.startAnimation(translateCar);
    }

    @OnClick({R.id.frag_image_help, R.id.frag_image_time, R.id.frag_image_only})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_image_help://求救
                state = HELP;
                // Example: if getLockPattern returns an empty list, the user is sent to set a lock
                // first, with state HELP and request code 153 in the extras, and the break skips
                // both link checks.
                if (ShpUtils.getLockPattern(getActivity()).size() == 0) {
                    Intent it = new Intent(getActivity(), SetLockActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("requestCode", RequestCodeForLink);
                    bd.putInt("state", HELP);
                    it.putExtras(bd);
                    startActivityForResult(it, RequestCodeForLink);
                    break;
                }
                // When the stored link flag is true the server query is skipped; the map screen
                // gets "way" set to "1", the same extra isLink adds for HELP.
                if (ShpUtils.getLink(getActivity())) {
                    Intent intent = new Intent(getActivity(), MapActivity.class);
                    intent.putExtra("way", "1");
                    startActivity(intent);
                    break;
                }
                isLink();
                break;
            // Same three-step gate as the help case, differing only in the state value and the
            // destination activity.
            case R.id.frag_image_time://陪伴
                state = TIME;
                if (ShpUtils.getLockPattern(getActivity()).size() == 0) {
                    Intent it = new Intent(getActivity(), SetLockActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("requestCode", RequestCodeForLink);
                    bd.putInt("state", TIME);
                    it.putExtras(bd);
                    startActivityForResult(it, RequestCodeForLink);
                    break;
                }
                if (ShpUtils.getLink(getActivity())) {
                    startActivity(new Intent(getActivity(), TimSafeActivity.class));
                    break;
                }
                isLink();
                break;
            case R.id.frag_image_only://私家管家
                state = ONLY;
                if (ShpUtils.getLockPattern(getActivity()).size() == 0) {
                    Intent it = new Intent(getActivity(), SetLockActivity.class);
                    Bundle bd = new Bundle();
                    bd.putInt("requestCode", RequestCodeForLink);
                    bd.putInt("state", ONLY);
                    it.putExtras(bd);
                    startActivityForResult(it, RequestCodeForLink);
                    break;
                }
                if (ShpUtils.getLink(getActivity())) {
                    startActivity(new Intent(getActivity(), PeerActivity.class));
                    break;
                }
                isLink();
                break;
        }
    }

    /**
     * Shows the progress dialog, then queries contacts for the stored user id; a response code of
     * 1 opens the screen for the current state, and any other code opens AddLInkManActivity for a
     * result with request code and state as extras.
     */
    private void isLink() {
        showDialog();
        String userId = ShpUtils.getUserId(getActivity());
        RequestManager.getLinkManager(getActivity()).select(userId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    int code = json.getInt("code");
                    if (code == 1) {
                        // state is read when the response arrives, so it holds whichever button
                        // was tapped last at that moment.
                        if (state == HELP) {
                            Intent intent = new Intent(getActivity(), MapActivity.class);
                            intent.putExtra("way", "1");
                            startActivity(intent);
                        } else if (state == TIME) {
                            startActivity(new Intent(getActivity(), TimSafeActivity.class));
                        } else if (state == ONLY) {
                            startActivity(new Intent(getActivity(), PeerActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), AddLInkManActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("requestCode", RequestCodeForLink);
                        bundle.putInt("state", state);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, RequestCodeForLink);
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
                // Dismisses whichever dialog the field holds at finish time, which is the newest
                // one if another request started meanwhile.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Cancels any dialog still referenced before creating and showing a new styled ProgressDialog,
     * so repeated taps do not stack dialogs.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.show();
    }
}
