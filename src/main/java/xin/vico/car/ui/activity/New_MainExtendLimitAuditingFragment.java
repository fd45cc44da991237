/*
 * Shows the current repayment state of a loan. Each onResume requests the repayment plan,
 * onPostSuccess replaces listData, and updateDate writes the amount due, term progress and a due
 * date from the plan into the main card. A two-page ViewPager in the bottom panel holds a loan
 * info page and a repayment plan page, and two indicator images track the selected page. The panel
 * slides open or closed through MainFragmentAnim, guarded by isShow. Closing also returns the
 * pager to its first page after half a second.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.RepaymentPlan;
import xin.vico.car.ui.activity.loan.LoanInfoFragment;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MainFragmentAnim;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArc;

/**
 * 还款页
 */

public class New_MainExtendLimitAuditingFragment extends BasicFragment
        implements View.OnClickListener, View.OnTouchListener,
        ViewPager.OnPageChangeListener {
    private RelativeLayout rl_content;
    private ImageView iv_menu;
    private TextView tv_main_total_money;
    private TextView tv_month;
    private TextView tv_check_time;
    private LinearLayout pop_layout;
    private RelativeLayout rl_checking;
    private View bantoumingView;
    private SeekArc seekArc;
    public boolean isShow = false;
    /**
     * Indicator image for page 0; onPageSelected swaps its image with iv_unselected's.
     */
    private ImageView iv_selected;
    private ImageView iv_unselected;
    private ViewPager viewPager;

    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_extend_limit_auditing;
    }

    @Override
    protected void initView(View view) {
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        bantoumingView = view.findViewById(R.id.bantouming);
        seekArc = (SeekArc) view.findViewById(R.id.seekarc);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
        iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        rl_checking = (RelativeLayout) view.findViewById(R.id.rl_checking);
        tv_main_total_money = (TextView) view
                .findViewById(R.id.tv_main_total_money);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_check_time = (TextView) view.findViewById(R.id.tv_check_time);
        iv_selected = (ImageView) view.findViewById(R.id.iv1);
        iv_unselected = (ImageView) view.findViewById(R.id.iv2);

        viewPager = (ViewPager) view.findViewById(R.id.vp_repayment_bottom);

        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.white));
        // The arc is display-only and drawn completely full.
        seekArc.setProgress(100, true);
        seekArc.setProgressWidth(10);
        seekArc.setProgressColor(getResources().getColor(R.color.white));

        // Insertion order fixes the page indices: loan info is 0 and the repayment plan is 1.
        // onPageSelected and close rely on this. Both fragments are created at construction, so
        // they exist here.
        fragments.add(borrowInfoFragment);
        fragments.add(repaymentInfoFragment);
        mpAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mpAdapter);
        viewPager.setOnPageChangeListener(this);
        // Sets the pager to half the window height, for example 960 px on a 1920 px screen.
        // requestLayout makes the changed params take effect.
        viewPager.getLayoutParams().height = Utils
                .getWindowScreenHeight(getActivity()) / 2;
        viewPager.requestLayout();

        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // Parks the panel with only a 200 px strip showing, using the natural height from an
        // UNSPECIFIED measure.
        pop_layout.measure(0, 0);
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout,
                View.TRANSLATION_Y,
                pop_layout.getMeasuredHeight() - 200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        animatorSet.setDuration(1);
        animatorSet.start();
    }

    @Override
    protected void initListener() {
        iv_menu.setOnClickListener(this);
        rl_checking.setOnClickListener(this);
        bantoumingView.setOnClickListener(this);
        pop_layout.setOnClickListener(this);
        pop_layout.setOnTouchListener(this);
        bantoumingView.setClickable(false);
    }

    /**
     * Left empty. Loading happens in onResume instead, so the data is fetched again each time the
     * fragment returns to the foreground.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (XCApplication.borrowDto != null) {
            // Uses bid when present and fid otherwise. getRepaymentPlan checks bid again to pick
            // the matching endpoint.
            if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
                getRepaymentPlan(XCApplication.borrowDto.bid);
            } else {
                getRepaymentPlan(XCApplication.borrowDto.fid);
            }
        }
    }

    private void updateDate() {
        // Needs both borrowDto and repaymentInfo. auditInfo is read without a check, so it must
        // also be present.
        if (XCApplication.borrowDto != null && XCApplication.borrowDto.repaymentInfo != null) {
            tv_main_total_money
                    .setText("" + XCApplication.borrowDto.repaymentInfo.latestShouldPayAmount);
            // Shows the current term over the total, for example currentTerm 3 with month 12 gives
            // "3/12".
            tv_month.setText(XCApplication.borrowDto.repaymentInfo.currentTerm
                    + "/" + XCApplication.borrowDto.auditInfo.month); // 当前期数/总期数
            // With an empty plan the date is skipped. Otherwise currentTerm is used directly as
            // the index: "3" reads listData.get(3), the fourth entry, so it must be below the list
            // size. Dashes in the date are turned into slashes.
            if (listData.size() > 0) {
                tv_check_time
                        .setText(""
                                + listData.get(
                                Integer.valueOf(XCApplication.borrowDto.repaymentInfo.currentTerm))
                                .shouldRepayDate.replaceAll("-", "/"));
            }
        }
    }

    /**
     * Pager pages; the adapter holds this same list object.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter mpAdapter;
    private New_RepaymentPlanFragment repaymentInfoFragment = new New_RepaymentPlanFragment();
    private LoanInfoFragment borrowInfoFragment = new LoanInfoFragment();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                MainMenuPopupWindow popupWin = new MainMenuPopupWindow(
                        getActivity());
                popupWin.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
                break;
            case R.id.rl_checking:
                if (isShow) {
                    close();
                    bantoumingView.setClickable(false);
                } else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.bantouming:
                if (isShow) {
                    close();
                    bantoumingView.setClickable(false);
                } else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.pop_layout:
                if (isShow) {
                    close();
                    bantoumingView.setClickable(false);
                } else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
        }
    }

    /**
     * 打开动画
     */
    private void open() {
        isShow = true;
        MainFragmentAnim.open(getActivity(), isShow, rl_content, pop_layout,
                bantoumingView, (-pop_layout.getMeasuredHeight()));
    }

    /**
     * 关闭动画
     */
    private void close() {
        isShow = false;
        MainFragmentAnim.close(getActivity(), isShow, rl_content, pop_layout,
                bantoumingView, (pop_layout.getMeasuredHeight()));

        // The tick interval equals the duration, so only onFinish matters. After 500 ms it resets
        // the pager to page 0, and the panel reopens on the loan info page.
        new CountDownTimer(500, 500) {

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
    public boolean onTouch(View v, MotionEvent event) {
        // Same touch rules as the audit screen: an open panel closes on a press in the top 200 px,
        // a drag within 100 px of the left edge, or a release in the top 100 px.
        int lastX = 0;
        int lastY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (isShow) {
                    if (lastY < 200) {
                        close();
                        bantoumingView.setClickable(false);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getX();
                if (isShow) {
                    if (lastX < 100) {
                        close();
                        bantoumingView.setClickable(false);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                if (isShow) {
                    if (lastY < 100) {
                        close();
                        bantoumingView.setClickable(false);
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only pages 0 and 1 exist; the current-page image moves to the indicator of the selected
        // page.
        if (arg0 == 0) {
            iv_selected.setImageResource(R.drawable.ic_page_current);
            iv_unselected.setImageResource(R.drawable.ic_page_other);
        } else if (arg0 == 1) {
            iv_unselected.setImageResource(R.drawable.ic_page_current);
            iv_selected.setImageResource(R.drawable.ic_page_other);
        }

    }

    /**
     * Inner adapter that serves fragments straight from the list it was given. getCount follows
     * that list's size.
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
     * Request id that onPostSuccess uses to route the plan response.
     */
    private final int GET_REPAYMENT_PLAN = 0;
    /**
     * Holds the latest plan only; each successful response replaces its whole contents.
     */
    ArrayList<RepaymentPlan> listData = new ArrayList<RepaymentPlan>();

    /**
     * The parameter may hold a bid or a fid. Whether borrowDto.bid is non-empty decides both the
     * endpoint and the key, borrowId or financeleaseId, which matches the choice made in onResume.
     */
    private void getRepaymentPlan(String bid) {
        RequestParams params = null;
        if (!TextUtils.isEmpty(XCApplication.borrowDto.bid)) {
            params = new RequestParams(UrlConstant.GET_REPAYMENT_PLAN);
            params.addBodyParameter("borrowId", bid);
        } else {
            params = new RequestParams(UrlConstant.NEW_CAR_REPAY_PLAN);
            params.addBodyParameter("financeleaseId", bid);
        }
        // The TypeToken passes BaseDto<List<RepaymentPlan>> so the response is parsed as a list of
        // plan entries.
        onRequest(GET_REPAYMENT_PLAN, HttpMethod.GET, params,
                new TypeToken<BaseDto<List<RepaymentPlan>>>() {
                }.getType());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        switch (postId) {
            case GET_REPAYMENT_PLAN:
                // Clearing first keeps entries from an earlier response out of the list. The cast
                // assumes obj arrives as an ArrayList. updateDate then refreshes the card.
                listData.clear();
                listData.addAll((ArrayList<RepaymentPlan>) obj);
                updateDate();
                break;
        }
    }
}
