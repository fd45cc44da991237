/*
 * Shows the repayment dashboard for the current loan or lease. Each time the fragment resumes, or
 * a swipe refresh fires, it fetches the borrow record and stores it in the shared
 * XCApplication.borrowDto. It then uses that record's bid or fid to fetch the repayment plan, and
 * finally fills the amount, term and date views and the progress arc. A white bottom panel
 * (pop_layout) starts mostly below the screen and slides up over the content. open() and close()
 * keep isShow, the translucent overlay's clickability and the inner ViewPager page in step, and
 * broadcast a "refresh" intent saying whether refreshing is allowed.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.ui.activity.loan.LoanInfoFragment;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MainFragmentAnim;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArcZero;

/**
 * Acts as its own listener for clicks, panel touches, pager page changes and swipe refresh; both
 * page fragments are created with the instance, so initView can give pop_layout to the plan page
 * before the pager attaches them.
 */
public class New_MainRepaymentFragment extends BasicFragment implements View.OnClickListener, View.OnTouchListener, ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener{
    private RelativeLayout rl_content;//主界面布局
    private View bantoumingView;//半透明的布局
    private LinearLayout pop_layout;//白色背景的布局
    /**
     * True while the white panel is slid up; open() sets it and close() clears it, and the click
     * and touch handlers branch on it.
     */
    public boolean isShow=false;//白色布局是否弹出

    //控件
    private ImageView iv_menu,iv_selected,iv_unselected;//弹出菜单按钮
    private RelativeLayout rl_repayment;//白色背景布局按钮
    private Button btn_repayment;//按钮
    private SeekArcZero seekArc;
    private ViewPager viewPager;
    private FragmentPagerAdapter mpAdapter;
    private TextView tv_repayment_time_type,tv_repayment_stime_type;
    private TextView tv_need_pay,tv_pay_type;
    private TextView tv_need_repayment;
    private TextView tv_month,tv_last_time;

    private LoanInfoFragment borrowInfoFragment = new LoanInfoFragment();
    private New_RepaymentPlanFragment repaymentInfoFragment = new New_RepaymentPlanFragment();
    /**
     * Order matters: index 0 is the loan info page and index 1 the repayment plan page, which
     * open() and close() select by number.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Request ids passed to onRequest and handed back as postId in onPostSuccess, so the two
     * responses can be told apart.
     */
    private final int GET_BORROW_INFO=1;
    private final int GET_REPAYMENT_PLAN=0;

    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_repayment;
    }

    @Override
    protected void initView(View view) {
        rl_content=(RelativeLayout)view.findViewById(R.id.rl_content);
        bantoumingView=view.findViewById(R.id.bantouming);
        seekArc=(SeekArcZero) view.findViewById(R.id.seekarc);
        pop_layout=(LinearLayout)view.findViewById(R.id.pop_layout);
        // The plan page gets the panel layout before it is attached by the pager.
        repaymentInfoFragment.setPop_layout(pop_layout);
        iv_menu= (ImageView) view.findViewById(R.id.iv_menu);
        viewPager=(ViewPager)view.findViewById(R.id.vp_repayment_bottom);
        iv_selected= (ImageView) view.findViewById(R.id.iv1);
        iv_unselected= (ImageView) view.findViewById(R.id.iv2);
        rl_repayment= (RelativeLayout) view.findViewById(R.id.rl_repayment);
        btn_repayment= (Button) view.findViewById(R.id.btn_repayment);
        tv_repayment_time_type= (TextView) view.findViewById(R.id.tv_repayment_time_type);
        tv_repayment_stime_type= (TextView) view.findViewById(R.id.tv_repayment_stime_type);
        tv_need_pay= (TextView) view.findViewById(R.id.tv_need_pay);
        tv_pay_type= (TextView) view.findViewById(R.id.tv_pay_type);
        tv_need_repayment= (TextView) view.findViewById(R.id.tv_need_repayment);
        tv_month= (TextView) view.findViewById(R.id.tv_month);
        tv_last_time= (TextView) view.findViewById(R.id.tv_last_time);

        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.white));
        seekArc.setProgressWidth(10);
        seekArc.setProgressColor(getResources().getColor(R.color.white));

        fragments.add(borrowInfoFragment);
        fragments.add(repaymentInfoFragment);
        mpAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mpAdapter);
        viewPager.setOnPageChangeListener(this);
        // The pager takes half the window height, e.g. 960 px on a 1920 px tall screen.
        viewPager.getLayoutParams().height=Utils.getWindowScreenHeight(getActivity())/2;
        viewPager.requestLayout();
        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // Measuring with zero (unspecified) specs gives the panel's natural height before layout,
        // so getMeasuredHeight is usable here and later in open() and close().
        pop_layout.measure(0,0);
        // Shifts the panel down by its height minus 200, leaving about 200 px showing; e.g. a 1200
        // px panel gets translationY 1000.
        ObjectAnimator oAnimator=ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y,pop_layout.getMeasuredHeight()-200);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        // A 1 ms duration makes this starting offset take effect almost at once.
        animatorSet.setDuration(1);
        animatorSet.start();
    }

    @Override
    protected void initListener() {
        iv_menu.setOnClickListener(this);
        rl_repayment.setOnClickListener(this);
        btn_repayment.setOnClickListener(this);
        bantoumingView.setOnClickListener(this);
        pop_layout.setOnClickListener(this);
        pop_layout.setOnTouchListener(this);
        // setOnClickListener makes a view clickable, so the overlay is switched back to
        // non-clickable here and lets touches through until the panel opens.
        bantoumingView.setClickable(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so the figures follow the latest server state.
        requestGetBorrow();
    }

    private void requestGetBorrow(){
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        // onPostSuccess receives this response under GET_BORROW_INFO and casts its payload to
        // BorrowDto.
        onRequest(GET_BORROW_INFO, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        switch (postId){
            case GET_BORROW_INFO:
                // Kept in the application-wide static so other screens, such as
                // New_MainWaitCustomerPay.initData, read the same record; a null record stops the
                // chain and leaves the views as they were.
                XCApplication.borrowDto=(BorrowDto)obj;
                if(XCApplication.borrowDto!=null) {
                    // A non-empty bid is used for the plan request, otherwise fid is passed.
                    if(!TextUtils.isEmpty(XCApplication.borrowDto.bid))
                    getRepaymentPlan(XCApplication.borrowDto.bid);
                    else
                    getRepaymentPlan(XCApplication.borrowDto.fid);
                }
                break;
            case GET_REPAYMENT_PLAN:
                // Clearing first makes each refresh replace the plan instead of appending to it.
                listData.clear();
                listData.addAll((ArrayList)obj);
                updateDate();
                break;
        }
    }

    ArrayList<RepaymentPlan> listData=new ArrayList<RepaymentPlan>();
    /**
     * The parameter holds whichever id the caller picked. The endpoint is chosen by checking
     * borrowDto.bid again, so both choices agree: bid present sends borrowId to
     * GET_REPAYMENT_PLAN, otherwise financeleaseId goes to NEW_CAR_REPAY_PLAN.
     */
    private void getRepaymentPlan(String bid){
        RequestParams params;
        if(!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
            params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            params.addBodyParameter("borrowId", bid);
        }
        else {
            params = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            params.addBodyParameter("financeleaseId", bid);
        }

        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, params, new TypeToken<BaseDto<List<RepaymentPlan>>>(){
        }.getType());
    }

    /**
     * Called only after the plan response, so borrowDto and listData are both loaded; reads
     * repaymentInfo and auditInfo without null checks.
     */
    private void updateDate(){
        // A non-empty fid switches the labels to lease wording; there is no else branch, so in the
        // other case the labels keep their layout text.
        if(!TextUtils.isEmpty(XCApplication.borrowDto.fid)){
            tv_repayment_time_type.setText("付款期数(个月)");
            tv_repayment_stime_type.setText("本期付款时间");
            tv_need_pay.setText("本期应付");
            tv_pay_type.setText("付租中");
        }
        tv_need_repayment.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
        // Amounts longer than 8 characters shrink to 32 so they fit; e.g. a 9-character amount is
        // shown at that size.
        if(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount.length()>8)tv_need_repayment.setTextSize(32);
        tv_month.setText( XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
        // currentTerm is parsed and used directly as the index into the plan list, and each '-' in
        // the due date becomes '/'.
        if(listData.size()>0)tv_last_time.setText(""+(listData.get(Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm))).shouldRepayDate.replaceAll("-","/"));

        // Progress is currentTerm / month, rounded half-up to 2 decimals and then times 100; e.g.
        // 3/12 gives 0.25 and then 25, and 1/3 gives 0.33 and then 33.
        BigDecimal bigDecimal=new BigDecimal(XCApplication.borrowDto.repaymentInfo.currentTerm);
        BigDecimal bigDecimal2=new BigDecimal(""+XCApplication.borrowDto.auditInfo.month);
        // A term of "0" sets progress -1 instead of dividing.
        if(XCApplication.borrowDto.repaymentInfo.currentTerm.equals("0"))seekArc.setProgress(-1,true);
        else seekArc.setProgress(bigDecimal.divide(bigDecimal2,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue(),true);

    }

    /**
     * Taps on the panel, rl_repayment or the button open the panel when it is closed; when it is
     * already open they only make the overlay non-clickable. A tap on the overlay closes an open
     * panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pop_layout:
                if(isShow){
                    bantoumingView.setClickable(false);
                }else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.bantouming:
                if(isShow){
                    close();
                    bantoumingView.setClickable(false);
                }else{
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.iv_menu:
                MainMenuPopupWindow popupWindow = new MainMenuPopupWindow(getActivity());
                // A negative y offset of the icon's height puts the popup's top level with the
                // icon instead of below it.
                popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
                break;
            case R.id.rl_repayment:
            case R.id.btn_repayment:
                if(isShow){
                    bantoumingView.setClickable(false);
                }else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
        }
    }

    /**
     * Touches near the top of the open panel close it: within 200 px on press, or within 100 px on
     * move or release. getY is relative to pop_layout. Returning true consumes the event so the
     * click handler does not also run; false lets normal clicks proceed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int lastX;
        int lastY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if(isShow&&lastY<200){
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = (int) event.getY();
                if(isShow&&lastY<100){
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if(isShow&&lastY<100){
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * isShow is set before animating because MainFragmentAnim.open receives it; the negative
     * measured height moves the panel up.
     */
    private void open(){
        isShow=true;
        MainFragmentAnim.open(getActivity(),isShow,rl_content,pop_layout,bantoumingView,-pop_layout.getMeasuredHeight());
        // One-shot 500 ms timer; only onFinish acts, switching the pager to the plan page.
        CountDownTimer timer=new CountDownTimer(500,500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                viewPager.setCurrentItem(1);
            }
        };
        timer.start();
        // Broadcasts the "refresh" action with refreshAble false while the panel is open; close()
        // sends true.
        Intent iUpdate = new Intent();
        iUpdate.setAction("refresh");
        iUpdate.putExtra("refreshAble",false);
        getActivity().sendBroadcast(iUpdate);
    }

    /**
     * Resets the panel so that, of the three child layouts inside its first child, only the first
     * is visible. This requires pop_layout's child 0 to be a RelativeLayout holding at least three
     * RelativeLayout children.
     */
    private void close(){
        isShow=false;
        RelativeLayout relativeLayout=(RelativeLayout)pop_layout.getChildAt(0);
        RelativeLayout relativeLayout0=(RelativeLayout)relativeLayout.getChildAt(0);
        RelativeLayout relativeLayout1=(RelativeLayout)relativeLayout.getChildAt(1);
        RelativeLayout relativeLayout2=(RelativeLayout)relativeLayout.getChildAt(2);
        relativeLayout2.setVisibility(View.GONE);
        relativeLayout1.setVisibility(View.GONE);
        relativeLayout0.setVisibility(View.VISIBLE);

        MainFragmentAnim.close(getActivity(), isShow, rl_content, pop_layout, bantoumingView, (pop_layout.getMeasuredHeight()));
        CountDownTimer timer=new CountDownTimer(500,500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Returns the pager to the loan info page 500 ms after closing.
                viewPager.setCurrentItem(0);
            }
        };
        timer.start();
        Intent iUpdate = new Intent();
        iUpdate.setAction("refresh");
        iUpdate.putExtra("refreshAble",true);
        getActivity().sendBroadcast(iUpdate);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swaps the two indicator images: iv_selected shows current on page 0, and iv_unselected shows
     * current on page 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            iv_selected.setImageResource(R.drawable.ic_page_current);
            iv_unselected.setImageResource(R.drawable.ic_page_other);
            //借款信息
        } else if (position == 1) {
            iv_unselected.setImageResource(R.drawable.ic_page_current);
            iv_selected.setImageResource(R.drawable.ic_page_other);
            //查看还款计划
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // Reruns the same borrow-then-plan chain as onResume.
        requestGetBorrow();
    }

    /**
     * Serves the given list by position; it keeps the caller's list reference, so the list order
     * is the page order.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> lists;
        public ViewPagerAdapter(FragmentManager fm,List<Fragment> list) {
            super(fm);
            lists=list;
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
}
