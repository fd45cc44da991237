/*
 * Drives the overdue repayment screen: on each resume it requests the borrow record, stores it in
 * XCApplication.borrowDto, then requests the repayment plan by bid (loan) or fid (lease). When the
 * plan arrives it fills the amount, term and due-date texts and sets the arc progress. A bottom
 * panel (pop_layout) starts pushed down so only 200 px show. Tapping it, the repayment row or the
 * button opens it and after 500 ms moves the ViewPager to page 1; tapping the overlay or touching
 * near the panel top closes it and returns to page 0. The isShow flag, set by open() and close(),
 * decides what each click or touch does, and the overlay is made clickable only on the paths that
 * open the panel.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
 * 还款首页(逾期)
 */

public class New_MainOverdueFragment extends BasicFragment implements View.OnClickListener,
        View.OnTouchListener, ViewPager.OnPageChangeListener {

    private RelativeLayout rl_content;

    /**
     * Overlay view whose clickability is switched on by the opening paths and off by the closing
     * ones, so it only reacts to taps while the panel is open.
     */
    private View bantoumingView;
    //弧度
    private SeekArcZero seekArc;

    private LinearLayout pop_layout; // input set popup
    private ViewPager viewPager;
    private ImageView iv_menu, iv_selected, iv_unselected;  // menu up and dropdown  // bottom page current and other
    private FragmentPagerAdapter mpAdapter; // viewpager adapter

    private RelativeLayout rl_repayment;
    /**
     * Written only by open() and close(); onClick and onTouch read it to choose between opening,
     * closing or only resetting the overlay.
     */
    public boolean isShow = false; // whether repayment set popup is showing

    private TextView tv_repayment_time_type, tv_repayment_stime_type, tv_need_pay, tv_pay_type, tv_need_repayment, tv_month, tv_last_time;
    private Button btn_repayment;

    //fragment 列表
    private LoanInfoFragment borrowInfoFragment = new LoanInfoFragment();
    private New_RepaymentPlanFragment repaymentInfoFragment = new New_RepaymentPlanFragment();
    /**
     * List order is the page order: index 0 is the loan info page and index 1 the repayment plan
     * page, which close() and open() select by number.
     */
    private List<Fragment> fragments = new ArrayList();

    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_repayment;
    }

    @Override
    protected void initView(View v) {
        rl_content = v.findViewById(R.id.rl_content);
        bantoumingView=v.findViewById(R.id.bantouming);
        seekArc = v.findViewById(R.id.seekarc);
        pop_layout = (LinearLayout) v.findViewById(R.id.pop_layout);
        // The plan fragment receives the panel view here, before it is added to the pager.
        repaymentInfoFragment.setPop_layout(pop_layout);
        iv_menu = (ImageView) v.findViewById(R.id.iv_menu);
        viewPager = (ViewPager) v.findViewById(R.id.vp_repayment_bottom);
        iv_selected = (ImageView) v.findViewById(R.id.iv1);
        iv_unselected = (ImageView) v.findViewById(R.id.iv2);
        rl_repayment = v.findViewById(R.id.rl_repayment);
        btn_repayment = v.findViewById(R.id.btn_repayment);

        tv_repayment_time_type = v.findViewById(R.id.tv_repayment_time_type);
        tv_repayment_stime_type = v.findViewById(R.id.tv_repayment_stime_type);
        tv_need_pay = v.findViewById(R.id.tv_need_pay);
        tv_pay_type = v.findViewById(R.id.tv_pay_type);
        tv_need_repayment = v.findViewById(R.id.tv_need_repayment);
        tv_month = v.findViewById(R.id.tv_month);
        tv_last_time = v.findViewById(R.id.tv_last_time);

        //圆处理
        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.white));
        seekArc.setProgressWidth(10);
        seekArc.setProgressColor(getResources().getColor(R.color.white));
        fragments.add(borrowInfoFragment);
        fragments.add(repaymentInfoFragment);
        mpAdapter = new ViewPagerAdapter(this.getChildFragmentManager(), fragments);
        viewPager.setAdapter(mpAdapter);
        viewPager.setOnPageChangeListener(this);
        // Pager height is fixed at half the window height.
        viewPager.getLayoutParams().height = Utils.getWindowScreenHeight(getActivity()) / 2;
        viewPager.requestLayout();
        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // 布局下移,底部只露出200
        pop_layout.measure(0, 0);
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y,
                pop_layout.getMeasuredHeight() - 200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        // A 1 ms duration makes the initial offset apply practically at once.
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
        // Starts non-clickable to match isShow being false.
        bantoumingView.setClickable(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here, not in initData, reloads the borrow and plan data every time the
        // fragment returns to the foreground.
        requestGetBorrow();
    }
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(GET_BORROW_INFO, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }
    /**
     * Request ids passed to onRequest and matched in onPostSuccess to tell the two responses
     * apart.
     */
    private final int GET_REPAYMENT_PLAN = 0;
    private final int GET_BORROW_INFO = 1;

    @Override
    protected void onPostSuccess(int id, String response, Object data) {
        super.onPostSuccess(id, response, data);
        switch (id) {
            // Replaces the plan list, then refreshes the texts; updateDate reads
            // XCApplication.borrowDto, which is set by the borrow response that triggers this plan
            // request.
            case GET_REPAYMENT_PLAN:
                //还款计划
                listData.clear();
                listData.addAll((ArrayList<RepaymentPlan>) data);
                updateDate();
                break;
            case GET_BORROW_INFO:
                //借款信息接口
                XCApplication.borrowDto = (BorrowDto) data;
                // With no borrow record no plan is requested and the screen keeps its previous
                // contents.
                if (null != XCApplication.borrowDto) {
                    if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
                        //借款信息
                        getRepaymentPlan(XCApplication.borrowDto.bid);
                    } else {
                        //租赁
                        getRepaymentPlan(XCApplication.borrowDto.fid);
                    }
                }
                break;
        }
    }

    /**
     * The argument holds either bid or fid; the URL and parameter name are chosen by re-checking
     * borrowDto.bid, the same test the caller uses, so the two stay consistent.
     */
    private void getRepaymentPlan(String bid) {
        RequestParams params;
        //bid为空表示租赁
        if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
            params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            params.addBodyParameter("borrowId", bid);
        } else {
            //租赁
            params = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            params.addBodyParameter("financeleaseId", bid);
        }
        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, params, new TypeToken<BaseDto<List<RepaymentPlan>>>() {
        }.getType());
    }
    ArrayList<RepaymentPlan> listData = new ArrayList<>();

    private void updateDate() {

        // A non-empty fid switches the labels to lease wording; both branches set the same status
        // label.
        if (!TextUtils.isEmpty(XCApplication.borrowDto.fid)) {
            //租赁
            tv_repayment_time_type.setText("付款期数(个月)");
            tv_repayment_stime_type.setText("本期付款时间");
            tv_need_pay.setText("本期应付");
            tv_pay_type.setText("逾期");
        } else {
            tv_pay_type.setText("逾期");
        }

        // The amount string is parsed as a double before formatting.
        tv_need_repayment.setText(Utils.amountConversionFormat(Double.valueOf(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount)));
        // Long amounts get a smaller font: "123456.78" has 9 characters, so the size drops to 32.
        if (XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount.length() > 8) {
            tv_need_repayment.setTextSize(32);
        }
        tv_month.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
        if (listData.size() > 0) {
            // currentTerm is used directly as the list index, so a term of "3" reads the fourth
            // plan entry; dashes in its date become slashes.
            tv_last_time.setText("" + listData.get(Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm)).shouldRepayDate.replaceAll("-", "/"));
        }
        // Progress is currentTerm / month rounded half-up to two decimals, times 100. Example:
        // term 5 of 12 gives 0.4166…, rounded to 0.42, so progress 42.
        BigDecimal bigDecimal = new BigDecimal(XCApplication.borrowDto.repaymentInfo.currentTerm);

        BigDecimal bigDecimal2 = new BigDecimal(XCApplication.borrowDto.auditInfo.month + "");
        // A term of "0" sends -1 instead of the computed ratio.
        if (XCApplication.borrowDto.repaymentInfo.currentTerm.equals("0")) {
            seekArc.setProgress(-1, true);
        } else {
            seekArc.setProgress(bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue(), true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // When closed, a panel tap opens it; when already open it only resets the overlay to
            // non-clickable and stays open.
            case R.id.pop_layout:
                if (isShow) {
                    bantoumingView.setClickable(false);
                } else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
            // The overlay only closes an open panel; otherwise it is left clickable.
            case R.id.bantouming:
                if (isShow) {
                    close();
                    bantoumingView.setClickable(false);
                } else {
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.iv_menu:
                MainMenuPopupWindow popupWindow = new MainMenuPopupWindow(getActivity());
                // Negative y offset of the icon height places the menu popup over the icon rather
                // than below it.
                popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
                break;
            case R.id.rl_repayment:
            case R.id.btn_repayment:
                if (isShow) {
                    bantoumingView.setClickable(false);
                } else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
        }
    }

    // lastY use to judge up or down
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All three are locals, so nothing carries between events; each event is judged only on
        // its own y within the panel.
        int x, y, lastY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                y = (int) event.getY();
                // A touch-down in the top 200 px of an open panel closes it; returning true
                // consumes the event, so the view's own touch handling, including its click, does
                // not run.
                if (isShow && y < 200) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Move and up events use a tighter 100 px band at the top of the panel.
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
        return false;
    }

    private void open() {
        isShow = true;

        // open passes the negative measured height and close the positive one, so the two calls
        // move the views in opposite directions by the same distance.
        MainFragmentAnim.open(getActivity(), isShow, rl_content,pop_layout, bantoumingView,-pop_layout.getMeasuredHeight());
        //延时切换页面
        CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                viewPager.setCurrentItem(1);
            }


        };
        countDownTimer.start();

    }

    private void close() {
        isShow = false;
        // Expects the panel's first child to be a RelativeLayout with at least three
        // RelativeLayout children; closing shows the first and hides the other two, so the panel
        // reopens on its first view.
        RelativeLayout rl = (RelativeLayout) pop_layout.getChildAt(0);
        RelativeLayout rl0 = (RelativeLayout) rl.getChildAt(0);
        RelativeLayout rl1 = (RelativeLayout) rl.getChildAt(1);
        RelativeLayout rl2 = (RelativeLayout) rl.getChildAt(2);
        rl2.setVisibility(View.GONE);
        rl1.setVisibility(View.GONE);
        rl0.setVisibility(View.VISIBLE);
        MainFragmentAnim.close(getActivity(), isShow,rl_content, pop_layout, bantoumingView,pop_layout.getMeasuredHeight());
        //延时切换页面
        CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                viewPager.setCurrentItem(0);
            }
        };
        countDownTimer.start();
    }

    /**
     * Serves the fragments from the shared list in list order, so the page count is the list size,
     * two here.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> lists;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> lists) {
            super(fm);
            this.lists = lists;
        }

        @Override
        public Fragment getItem(int i) {
            return lists.get(i);
        }

        @Override
        public int getCount() {
            return lists.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Swaps the two indicator images so the one for the selected page shows the current-page
        // drawable; only indices 0 and 1 are handled.
        if (arg0 == 0) {
            iv_selected.setImageResource(R.drawable.ic_page_current);
            iv_unselected.setImageResource(R.drawable.ic_page_other);
        } else if (arg0 == 1) {
            iv_unselected.setImageResource(R.drawable.ic_page_current);
            iv_selected.setImageResource(R.drawable.ic_page_other);
        }
    }
}
