/*
 * Shows repayment progress for the current borrow. Each onResume fetches the borrow info, then
 * that borrow's repayment plan, and fills the amount due, the term counter, the due date and a
 * progress arc. The two requests are chained: the borrow response is stored in
 * XCApplication.borrowDto and supplies the bid for the plan request, and the plan response
 * triggers updateDate, which needs both. A bottom panel, pop_layout, holds a two-page ViewPager of
 * loan info and repayment plan. open() slides the panel up and close() slides it down, with isShow
 * recording which state it is in and bantoumingView's clickability kept in step.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import xin.vico.car.widget.CommonIconDialog;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArcZero;

public class New_MainExtendLimitFailedFragment extends BasicFragment implements View.OnClickListener, View.OnTouchListener, ViewPager.OnPageChangeListener {
    private RelativeLayout rl_content;
    private View bantoumingView;//半透明VIEW
    public boolean isShow=false;
    private SeekArcZero seekArc;
    private LinearLayout pop_layout;
    private ImageView iv_menu;
    private ViewPager viewPager;
    private ImageView iv_selected,iv_unselected;
    /**
     * Both pages are created with the fragment and given to the adapter in this order, so page 0
     * is loan info and page 1 is the repayment plan.
     */
    private LoanInfoFragment borrowInfoFragment = new LoanInfoFragment();
    private New_RepaymentPlanFragment repaymentInfoFragment = new New_RepaymentPlanFragment();
    private List<Fragment> fragments=new ArrayList<>();
    private FragmentPagerAdapter mpAdapter;
    private TextView tv_month,tv_last_time,tv_need_repayment;
    private Button btn_repayment;
    private RelativeLayout rl_repayment;

    private CommonIconDialog commonIconDialog;
    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_repayment;
    }

    @Override
    protected void initView(View view) {
        rl_content= (RelativeLayout) view.findViewById(R.id.rl_content);
        bantoumingView=view.findViewById(R.id.bantouming);
        seekArc= (SeekArcZero) view.findViewById(R.id.seekarc);
        pop_layout= (LinearLayout) view.findViewById(R.id.pop_layout);
        repaymentInfoFragment.setPop_layout(pop_layout);
        iv_menu= (ImageView) view.findViewById(R.id.iv_menu);
        viewPager= (ViewPager) view.findViewById(R.id.vp_repayment_bottom);
        iv_selected= (ImageView) view.findViewById(R.id.iv1);
        iv_unselected= (ImageView) view.findViewById(R.id.iv2);
        rl_repayment= (RelativeLayout) view.findViewById(R.id.rl_repayment);
        btn_repayment= (Button) view.findViewById(R.id.btn_repayment);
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
        mpAdapter=new ViewPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(mpAdapter);
        viewPager.setOnPageChangeListener(this);

        // auditMsg is read from XCApplication.borrowDto when the view is built, so borrowDto must
        // already be non-null at this point.
        commonIconDialog = new CommonIconDialog(getActivity(), R.style.commonDialog, null, R.drawable.icon_dialog_needsupplying,
                XCApplication.borrowDto.auditMsg, "我知道了", null);
    }

    @Override
    protected void initListener() {
        iv_menu.setOnClickListener(this);
        rl_repayment.setOnClickListener(this);
        btn_repayment.setOnClickListener(this);
        bantoumingView.setOnClickListener(this);
        pop_layout.setOnClickListener(this);
        pop_layout.setOnTouchListener(this);
        bantoumingView.setClickable(false);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();

        requestGetBorrow();

        // Sets the pager to half the window height, for example 960 px on a 1920 px screen.
        viewPager.getLayoutParams().height= (Utils.getWindowScreenHeight(getActivity()))/2;
        viewPager.requestLayout();
        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // Measuring with zero specs (UNSPECIFIED) gives the panel's natural height before layout,
        // which the translation below and open()/close() rely on.
        pop_layout.measure(0, 0);
        // Pushes the panel down by its height minus 200, leaving a 200 px strip showing; a
        // measured height of 900 gives translationY 700. The 1 ms duration makes this effectively
        // instant, and it runs again on every resume.
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y, pop_layout.getMeasuredHeight() - 200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        animatorSet.setDuration(1);
        animatorSet.start();

        // The dialog is shown only when the stored state is "ExtendLimitFailed" and it is not
        // already open. This check reads the borrowDto held before the new request above returns.
        if (XCApplication.borrowDto != null
                && !commonIconDialog.isShowing()
                && "ExtendLimitFailed".equals(XCApplication.borrowDto.borrowState)) {
            commonIconDialog.show();
        }
    }

    /**
     * 获取借款信息
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(GET_BORROW_INFO, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }

    /**
     * Request ids passed to onRequest and matched again in onPostSuccess to tell the two responses
     * apart.
     */
    private final int GET_BORROW_INFO = 1;
    private final int GET_REPAYMENT_PLAN=0;
    /**
     * Holds the latest repayment plan. It is cleared before each refill so repeated resumes do not
     * append duplicate entries.
     */
    ArrayList<RepaymentPlan> listData = new ArrayList<RepaymentPlan>();
    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        switch (postId) {
            case GET_REPAYMENT_PLAN:
                listData.clear();
                listData.addAll((ArrayList<RepaymentPlan>) obj);
                updateDate();
                break;
            case GET_BORROW_INFO:
                XCApplication.borrowDto = (BorrowDto) obj;

                // Chains the second request, so the plan is always fetched for the bid that was
                // just loaded.
                getRepaymentPlan(XCApplication.borrowDto.bid);
                break;
        }
    }

    private void getRepaymentPlan(String bid) {
        RequestParams params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
        params.addBodyParameter("borrowId", bid);
        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, params
                , new TypeToken<BaseDto<List<RepaymentPlan>>>() {
                }.getType());
    }

    private void updateDate() {
        tv_need_repayment.setText(XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
        // Amounts longer than 8 characters get a smaller text size so they fit.
        if (XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount.length() > 8) {
            tv_need_repayment.setTextSize(32);
        }
        // Shows the term counter as "currentTerm/month", for example "3/12".
        tv_month.setText(XCApplication.borrowDto.repaymentInfo.currentTerm + "/" + XCApplication.borrowDto.auditInfo.month);
        // The parsed currentTerm is used directly as a list index, so currentTerm "3" reads
        // listData.get(3). A list with no more than that many entries throws
        // IndexOutOfBoundsException, and a non-numeric term throws NumberFormatException.
        tv_last_time.setText(listData.get(Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm)).shouldRepayDate.replaceAll("-", "/") + "");

        BigDecimal bigDecimal = new BigDecimal(XCApplication.borrowDto.repaymentInfo.currentTerm);
        BigDecimal bigDecimal2 = new BigDecimal(XCApplication.borrowDto.auditInfo.month + "");
        // Percentage of terms passed, rounded half-up to 2 decimals and then scaled: 3/12 gives
        // 0.25, then 25; 1/3 gives 0.33, then 33. A month of 0 makes divide throw
        // ArithmeticException.
        seekArc.setProgress(bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue(), true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The panel, rl_repayment and btn_repayment all expand the panel when it is collapsed.
            // When it is already open, they only make the overlay non-clickable and do not close
            // the panel.
            case R.id.pop_layout:
                if (!isShow) {
                    open();
                    bantoumingView.setClickable(true);

                } else {
                    bantoumingView.setClickable(false);
                }
                break;
            // Tapping the overlay while the panel is open collapses it.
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

                // The negative y offset of the icon's height places the popup over the icon
                // instead of below it.
                popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
                break;
            case R.id.rl_repayment:
            case R.id.btn_repayment:
                if (!isShow) {
                    open();
                    bantoumingView.setClickable(true);

                } else {
                    bantoumingView.setClickable(false);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x, y;
        int lastX, lastY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                y = (int) event.getY();
                // While open, a press within the top 200 px of the panel closes it.
                if (isShow && y < 200) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                x = (int) event.getX();
                y = (int) event.getY();

                // A release uses a narrower band: only the top 100 px of the panel closes it.
                if (isShow && y < 100) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }

                break;
            // This case tests the x coordinate, so a move within 100 px of the panel's left edge
            // closes it. Otherwise it falls through to default, which only breaks.
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getX();
                lastY = (int) event.getY();

                if (isShow && lastX < 100) {
                    close();
                    bantoumingView.setClickable(false);
                    return true;
                }

            default:
                break;
        }
        return false;
    }

    private void open() {
        isShow = true;
        // Moves the panel up by its full measured height, which was taken in onResume.
        MainFragmentAnim.open(getActivity(), isShow, rl_content, pop_layout, bantoumingView, -pop_layout
                .getMeasuredHeight());
    }

    private void close() {
        isShow = false;
        RelativeLayout rl,rl2,rl3;
        // Assumes pop_layout's first child is a RelativeLayout with at least three RelativeLayout
        // children; otherwise the casts or child lookups fail.
        rl= (RelativeLayout) pop_layout.getChildAt(0);
        rl2= (RelativeLayout) rl.getChildAt(0);
        rl3= (RelativeLayout) rl.getChildAt(1);
        // rl is reused here to hold the third child.
        rl= (RelativeLayout) rl.getChildAt(2);
        // Hides the second and third inner sections and shows the first, so the panel reopens in
        // its initial inner state.
        rl.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
        rl2.setVisibility(View.VISIBLE);
        MainFragmentAnim.close(getActivity(), isShow, rl_content, pop_layout, bantoumingView, pop_layout
                        .getMeasuredHeight()
        );
        // after the close animation, go back to the first page
        new CountDownTimer(500,500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                viewPager.setCurrentItem(0);
            }
        }.start();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swaps the two indicator dots; only positions 0 and 1 exist.
        if (position==0){
            iv_selected.setImageResource(R.drawable.ic_page_current);
            iv_unselected.setImageResource(R.drawable.ic_page_other);
        }else if (position==1){
            iv_unselected.setImageResource(R.drawable.ic_page_current);
            iv_selected.setImageResource(R.drawable.ic_page_other);
        }
    }

    /**
     * Pages come from the list passed in, and that list's reference is kept, so getCount follows
     * later changes to it.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> lists;
        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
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
