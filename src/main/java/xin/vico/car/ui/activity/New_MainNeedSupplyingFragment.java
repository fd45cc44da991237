/*
 * Shows a pending application's audit details from XCApplication.borrowDto on a main screen and in
 * a slide-up detail panel (pop_layout), and lets the user submit the application again. initView
 * must run before initData, because initData writes into the views looked up there. Tapping
 * rl_apply_supply opens a confirm dialog whose OK posts the encrypted borrow id. A successful
 * reply swaps this fragment for New_MainCheckingFragment. The panel's open state lives in isShow
 * and is mirrored by whether the translucent overlay (bantoumingView) is clickable; onClick,
 * onTouch, open and close all read or change that pair together.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MainFragmentAnim;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialogListener;
import xin.vico.car.widget.CommonIconDialog;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArc;

public class New_MainNeedSupplyingFragment extends BasicFragment implements View.OnClickListener,View.OnTouchListener,ViewPager.OnPageChangeListener{

    /**
     * Main-screen labels; the block from tv_store_name to tv_car_size is looked up inside
     * pop_layout rather than the root view.
     */
    private TextView tv_main_total_money;
    private TextView tv_month;
    private TextView tv_check_time;
    private TextView tv_store_name;
    private TextView tv_store_phone;
    private TextView tv_wait_time;
    private TextView tv_pop_amount;
    private TextView tv_reason;
    private TextView tv_pop_month;
    private TextView tv_sale_name;
    private TextView tv_sale_phone;
    private TextView tv_car_plate_number;
    private TextView tv_car_size;
    private TextView tv_time_lable;


    private Button btn_amount_tip;
    private TextView tv_month_lable;
    private RelativeLayout rl_apply_supply;
    private RelativeLayout rl_checking;

    private SeekArc seekArc;
    private ImageView iv_menu;

    private LinearLayout pop_layout;
    private View bantoumingView;
    private RelativeLayout rl_content;

    /**
     * Written only by open() and close(); onClick and onTouch read it to decide whether a tap or
     * drag should open or close the panel.
     */
    public boolean isShow = false;//标记窗口的打开状态
    private New_MainCheckingFragment mMainCheckingFragment;
    /**
     * Request id passed to onRequest and matched again in onPostSuccess to recognise the resubmit
     * reply.
     */
    private final int REQUEST_AGAIN = 3;
    private TextView tv_amount_label;
    private TextView tv_month_tag;
    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_needsupplying;
    }

    @Override
    protected void initView(View view) {
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        bantoumingView = view.findViewById(R.id.bantouming);

        seekArc = (SeekArc)view.findViewById(R.id.seekarc);
        pop_layout = (LinearLayout)view.findViewById(R.id.pop_layout);
        iv_menu = (ImageView)view.findViewById(R.id.iv_menu);
        rl_apply_supply = (RelativeLayout)view.findViewById(R.id.rl_apply_supply);
        rl_checking = (RelativeLayout)view.findViewById(R.id.rl_checking);
        btn_amount_tip = (Button)view.findViewById(R.id.btn_amount_tip);
        tv_main_total_money = (TextView)view.findViewById(R.id.tv_main_total_money);
        tv_month = (TextView)view.findViewById(R.id.tv_month);
        tv_check_time = (TextView)view.findViewById(R.id.tv_check_time);
        tv_month_lable = (TextView)view.findViewById(R.id.tv_month_lable);
        tv_time_lable = (TextView)view.findViewById(R.id.tv_time_lable);

        // The arc is display-only: input and focus are off, and progress is fixed at 50 with white
        // colours rather than being driven by data.
        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.white));
        seekArc.setProgress(50,true);
        seekArc.setProgressWidth(10);
        seekArc.setProgressColor(getResources().getColor(R.color.white));

        tv_store_name = (TextView)pop_layout.findViewById(R.id.tv_store_name);
        tv_store_phone = (TextView)pop_layout.findViewById(R.id.tv_store_tel);
        tv_wait_time = (TextView)pop_layout.findViewById(R.id.tv_wait_time);
        tv_pop_amount = (TextView)pop_layout.findViewById(R.id.tv_pop_amount);
        tv_reason = (TextView)pop_layout.findViewById(R.id.tv_reason);
        tv_pop_month = (TextView)pop_layout.findViewById(R.id.tv_pop_month);
        tv_sale_phone = (TextView)pop_layout.findViewById(R.id.tv_sale_phone);
        tv_sale_name = (TextView)pop_layout.findViewById(R.id.tv_sale_name);
        tv_car_plate_number = (TextView)pop_layout.findViewById(R.id.tv_car_plate_number);
        tv_car_size = (TextView)pop_layout.findViewById(R.id.tv_car_size);
        tv_amount_label = (TextView)pop_layout.findViewById(R.id.tv_amount_label);
        tv_month_tag = (TextView)pop_layout.findViewById(R.id.tv_month_tag);
        // Measuring with zero (unspecified) specs gives the panel's natural height before layout,
        // which the offset below and open()/close() all rely on.
        pop_layout.measure(0,0);
        //初始化进入页面的时候，将popupWindow隐藏起来
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y, pop_layout.getMeasuredHeight()-200);
        // Shifts the panel down by its height minus 200 px so only a 200 px strip shows; for
        // example, an 800 px panel moves down 600 px. The 1 ms duration makes the move effectively
        // instant.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        animatorSet.setDuration(1);
        animatorSet.start();
    }

    @Override
    protected void initListener() {
        iv_menu.setOnClickListener(this);
        bantoumingView.setOnClickListener(this);
        pop_layout.setOnClickListener(this);
        pop_layout.setOnTouchListener(this);
        rl_apply_supply.setOnClickListener(this);
        // The overlay starts non-clickable so taps pass through it while the panel is closed; it
        // becomes clickable only alongside isShow.
        bantoumingView.setClickable(false);
    }

    @Override
    protected void initData() {
        // A non-empty fid selects car-price wording and maps different auditInfo fields into the
        // panel labels; otherwise only the amount wording changes and the store phone is filled.
        if (!TextUtils.isEmpty(XCApplication.borrowDto.fid)){
            tv_month_lable.setText("申请期限(月)");
            tv_amount_label.setText("申请车价(元)");
            tv_month_tag.setText("申请期限(月)");
            btn_amount_tip.setText("申请车价");
            tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.reason);
            tv_reason.setText(XCApplication.borrowDto.auditInfo.outerColor);
            tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.innerColor);
        }else {
            btn_amount_tip.setText("申请金额");
            tv_reason.setText(XCApplication.borrowDto.auditInfo.reason);
            tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.salePhone);
            tv_store_phone.setText(XCApplication.borrowDto.auditInfo.storePhone);
            tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.carPlateNumber);
        }
        // The amount is formatted the same way here and in tv_pop_amount. Joining month with ""
        // makes a CharSequence, so setText never takes it as a string resource id.
        tv_main_total_money.setText(Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
        tv_month.setText(""+XCApplication.borrowDto.auditInfo.month);
        tv_check_time.setText(XCApplication.borrowDto.auditInfo.borrowTime);


        tv_store_name.setText("门店名称:"+XCApplication.borrowDto.auditInfo.storeName);
        // Opening hours appear as openTime-closeTime joined by a dash.
        tv_wait_time.setText(XCApplication.borrowDto.auditInfo.openTime+"-"+XCApplication.borrowDto.auditInfo.closeTime);
        tv_pop_amount.setText(""+Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
        tv_pop_month.setText(""+XCApplication.borrowDto.auditInfo.month);
        tv_sale_name.setText(XCApplication.borrowDto.auditInfo.saleName);
        tv_car_size.setText(XCApplication.borrowDto.auditInfo.carName);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_menu:
                // A negative y offset equal to the icon height lifts the popup so its top lines up
                // with the icon instead of sitting below it.
                MainMenuPopupWindow popupWindow = new MainMenuPopupWindow(getActivity());
                popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
                break;
            case R.id.rl_apply_supply:
                // The dialog shows auditMsg; only OK leads to requestAgain, and cancel does
                // nothing.
                CommonIconDialog commonIconDialog = new CommonIconDialog(getActivity(), R.style.commonDialog,new CommonDialogListener() {
                    @Override
                    public void ok() {
                        requestAgain();
                    }

                    @Override
                    public void cancle() {
                    }
                }, R.drawable.icon_dialog_needsupplying,XCApplication.borrowDto.auditMsg,"重新审核","取消");
                commonIconDialog.show();
                break;
            case R.id.pop_layout:
                // A click on the panel only ever opens it; closing happens through the overlay or
                // through onTouch.
                if(isShow){
                    bantoumingView.setClickable(false);
                }else {
                    open();
                    //open
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.bantouming:
                // While the panel is open, the now-clickable overlay receives taps outside it and
                // closes the panel.
                if(isShow){
                    close();
                    bantoumingView.setClickable(false);
                }else {
                    bantoumingView.setClickable(true);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds a fresh BorrowDto carrying only the earlier borrow id, serializes it with Gson and
     * AES-encrypts it via RRCrypto. It then POSTs it as the form field json to BORROW_RECOMMIT.
     * The reply is parsed as BaseDto<String> and comes back through onPostSuccess under
     * REQUEST_AGAIN.
     */
    private void requestAgain() {
        BorrowDto borrowDto = new BorrowDto();
        //传前面已借款id
        borrowDto.bid = XCApplication.borrowDto.bid;
        Gson gson = new Gson();
        String json = gson.toJson(borrowDto);
        RequestParams params = new RequestParams(UrlConstant.BORROW_RECOMMIT);
        params.addBodyParameter("json", RRCrypto.encryptAES(json,"PLACEHOLDER_KEY_"));
        onRequest(REQUEST_AGAIN, HttpMethod.POST, params, new TypeToken<BaseDto<String>>() {}.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        // The base class handles the reply first; only the resubmit id leads to a screen change
        // here.
        super.onPostSuccess(postId, result, obj);
        switch (postId){
            case REQUEST_AGAIN:
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // The checking fragment is created once and reused if this fragment handles
                // another successful resubmit.
                if(mMainCheckingFragment == null){
                    mMainCheckingFragment = new New_MainCheckingFragment();
                }
                transaction.replace(R.id.content, mMainCheckingFragment);
                // Allowing state loss lets the replace go through even if the reply arrives after
                // the activity saved its state; the swap may then be lost on restore.
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Serves fragments from the supplied list in list order, with the page count equal to the list
     * size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> lists;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            lists = list;
        }

        @Override
        public Fragment getItem(int position) {
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }
    }

    /**
     * Page-change callbacks take no action.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    //主动打开popupwindow
    private void open() {
        // isShow is set before the call so MainFragmentAnim receives the new state. The negative
        // measured height moves the panel up, and close() passes the positive height to move it
        // back.
        isShow = true;
        MainFragmentAnim.open(getActivity(),isShow,rl_content,pop_layout,bantoumingView,-pop_layout.getMeasuredHeight());
    }
    // 主动关闭popupwindow
    private void close() {
        isShow = false;
        MainFragmentAnim.close(getActivity(),isShow,rl_content,pop_layout,bantoumingView,pop_layout.getMeasuredHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are relative to pop_layout. While the panel is open, a press in its top 200
        // px, or a move or release in its top 100 px, closes it and consumes the event so no click
        // follows.
        int lastY;
        int x=0,y=0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                y = (int) event.getY();
                if (isShow && y < 200) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = (int) event.getY();
                if (isShow && lastY < 100) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                x = (int) event.getX();
                y = (int) event.getY();
                if (isShow && y < 100) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }

                break;
        }
        // Unconsumed events reach the click handling, which is how a tap on the closed panel's
        // visible strip ends up in onClick and opens it.
        return false;
    }
}
