/*
 * Shows the audit details of a pending application. initView wires the views and parks a bottom
 * detail panel mostly off-screen. initData fills the main card and the panel from the
 * application-wide XCApplication.borrowDto, and clicks or touches slide the panel open or closed
 * through MainFragmentAnim. The shared state is isShow: open and close set it, onClick and onTouch
 * branch on it, and the half-transparent bantouming overlay is clickable only while it is true. A
 * refresh sends a GET whose parsed result replaces XCApplication.borrowDto.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import xin.vico.car.UrlConstant;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MainFragmentAnim;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArc;

/**
 * 用户审核
 */

public class New_MainCheckingFragment extends BasicFragment implements
        View.OnClickListener, View.OnTouchListener,
        SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_content;
    private ImageView iv_menu;
    private TextView tv_main_total_money;
    private TextView tv_month;
    private TextView tv_check_time;
    /**
     * Bottom detail panel; its height, measured once in initView, sets both the parked offset and
     * the open and close distances.
     */
    private LinearLayout pop_layout;
    private RelativeLayout rl_checking;
    /**
     * Overlay that toggles the panel when tapped; initListener and the open and close paths switch
     * its clickability.
     */
    private View bantoumingView;
    private SeekArc seekArc;
    /**
     * True while the panel is open; open() and close() set it here before starting their
     * animation.
     */
    public boolean isShow = false;
    private TextView tv_store_name;
    private TextView tv_store_phone;
    private TextView tv_wait_time;
    private TextView tv_pop_amount;
    private TextView tv_pop_month;
    private TextView tv_sale_name;
    private TextView tv_car_plate_number;
    private TextView tv_car_size;
    private TextView tv_month_lable;
    private TextView tv_amount_label;
    private TextView tv_month_tag;
    private TextView tv_use;
    private TextView tv_reason;
    private TextView tv_sale_phone;
    private TextView tv_out;
    private TextView tv_in;
    private Button btn_amount_tip;

    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_checking;
    }

    @Override
    protected void initView(View view) {
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        bantoumingView = view.findViewById(R.id.bantouming);
        seekArc = (SeekArc) view.findViewById(R.id.seekarc);
        pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
        iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        rl_checking = (RelativeLayout) view.findViewById(R.id.rl_checking);
        btn_amount_tip = (Button) view.findViewById(R.id.btn_amount_tip);
        tv_main_total_money = (TextView) view
                .findViewById(R.id.tv_main_total_money);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_check_time = (TextView) view.findViewById(R.id.tv_check_time);
        tv_month_lable = (TextView) view.findViewById(R.id.tv_month_lable);
        tv_store_name = (TextView) pop_layout.findViewById(R.id.tv_store_name);
        tv_store_phone = (TextView) pop_layout.findViewById(R.id.tv_store_tel);
        tv_wait_time = (TextView) pop_layout.findViewById(R.id.tv_wait_time);
        tv_pop_amount = (TextView) pop_layout.findViewById(R.id.tv_pop_amount);
        tv_reason = (TextView) pop_layout.findViewById(R.id.tv_reason);
        tv_pop_month = (TextView) pop_layout.findViewById(R.id.tv_pop_month);
        tv_sale_phone = (TextView) pop_layout.findViewById(R.id.tv_sale_phone);
        tv_sale_name = (TextView) pop_layout.findViewById(R.id.tv_sale_name);
        tv_car_plate_number = (TextView) pop_layout
                .findViewById(R.id.tv_car_plate_number);
        tv_car_size = (TextView) pop_layout.findViewById(R.id.tv_car_size);
        tv_amount_label = (TextView) pop_layout
                .findViewById(R.id.tv_amount_label);
        tv_month_tag = (TextView) pop_layout.findViewById(R.id.tv_month_tag);

        tv_use = (TextView) pop_layout.findViewById(R.id.tv_use);
        tv_out = (TextView) pop_layout.findViewById(R.id.tv_out);
        tv_in = (TextView) pop_layout.findViewById(R.id.tv_in);

        // The arc is display-only: disabled, not touchable, not focusable, drawn half full in
        // white.
        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.white));
        seekArc.setProgress(50, true);
        seekArc.setProgressWidth(10);
        seekArc.setProgressColor(getResources().getColor(R.color.white));
        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the panel's natural
        // height before any layout pass; open and close reuse that value.
        pop_layout.measure(0, 0);
        // Pushes the panel down by its height minus 200 px, so a 200 px strip stays visible; a 900
        // px panel, for example, gets translationY 700.
        ObjectAnimator oAnimator = ObjectAnimator.ofFloat(pop_layout,
                View.TRANSLATION_Y,
                pop_layout.getMeasuredHeight() - 200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oAnimator);
        // A one-millisecond duration makes the parking move effectively instant when the view is
        // built.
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
        // The overlay starts unclickable, so taps fall through to the content while the panel is
        // closed.
        bantoumingView.setClickable(false);
    }

    @Override
    protected void initData() {
        // Nothing is filled until borrow data exists. auditInfo is then read without a check, so
        // it must be present whenever borrowDto is.
        if (XCApplication.borrowDto != null) {

            // A non-empty fid selects the car-purchase texts: labels are rewritten for car price
            // and term, and three panel views take reason and colour fields. Otherwise the
            // layout's own labels stay, and those views take reason, sale phone and plate number.
            if (!TextUtils.isEmpty(XCApplication.borrowDto.fid)) {
                // 买车借款
                tv_month_lable.setText("申请期限(月)");
                tv_amount_label.setText("申请车价(元)");
                tv_month_tag.setText("申请期限(月)");
                tv_use.setText("购车用途");
                tv_in.setText("内饰颜色");
                tv_out.setText("外观颜色");
                btn_amount_tip.setText("申请车价");

                tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.reason);
                tv_reason.setText(XCApplication.borrowDto.auditInfo.outerColor);
                tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.innerColor);
            } else {
                // 普通借款
                btn_amount_tip.setText("申请金额");
                tv_reason.setText(XCApplication.borrowDto.auditInfo.reason);
                tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.salePhone);
                tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.carPlateNumber);
            }
            // These fields are filled the same way for both kinds of application.
            tv_store_phone.setText(XCApplication.borrowDto.auditInfo.storePhone);
            tv_main_total_money.setText(Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
            // The empty-string prefix turns month into text. If month is numeric, this avoids
            // setText(int), which would treat the number as a resource id.
            tv_month.setText("" + XCApplication.borrowDto.auditInfo.month);
            tv_check_time
                    .setText(XCApplication.borrowDto.auditInfo.borrowTime);
            tv_store_name.setText("门店名称:" + XCApplication.borrowDto.auditInfo.storeName);
            // Shows opening hours as "open-close", built from the two auditInfo fields.
            tv_wait_time.setText(XCApplication.borrowDto.auditInfo.openTime
                    + "-" + XCApplication.borrowDto.auditInfo.closeTime);
            tv_pop_amount.setText("" + Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
            tv_pop_month.setText("" + XCApplication.borrowDto.auditInfo.month);
            tv_sale_name.setText(XCApplication.borrowDto.auditInfo.saleName);
            tv_car_size.setText(XCApplication.borrowDto.auditInfo.carName);
        }
    }

    /**
     * Request id; onPostSuccess matches the response to this request by it.
     */
    private final int GET_BORROW_INFO = 1;

    /**
     * GET to BORROW_GET. The TypeToken passes the BaseDto<BorrowDto> type so onRequest can parse
     * the response.
     */
    private void requestGetBorrow() {
        RequestParams params = new RequestParams(UrlConstant.BORROW_GET);
        onRequest(GET_BORROW_INFO, HttpMethod.GET, params, new TypeToken<BaseDto<BorrowDto>>() {
        }.getType());
    }


    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        switch (postId) {
            case GET_BORROW_INFO:
                // Only replaces the shared borrowDto; the views read it in initData. The cast
                // assumes obj arrives as a BorrowDto.
                XCApplication.borrowDto = (BorrowDto) obj;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The header, the overlay and the panel all toggle the same way, so any of them opens a
        // closed panel or closes an open one.
        switch (v.getId()) {
            case R.id.iv_menu:
                MainMenuPopupWindow popupWin = new MainMenuPopupWindow(
                        getActivity());
                // A negative y offset equal to the icon height lifts the popup so it starts level
                // with the icon's top instead of below it.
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
        // isShow is set first because its new value is passed into the animation call.
        isShow = true;
        // A negative distance of the full measured height slides the panel up into view.
        MainFragmentAnim.open(getActivity(), isShow, rl_content, pop_layout,
                bantoumingView, (-pop_layout.getMeasuredHeight()));
    }

    /**
     * 关闭动画
     */
    private void close() {
        isShow = false;
        // A positive distance of the same height slides the panel back down to its parked spot.
        MainFragmentAnim.close(getActivity(), isShow, rl_content, pop_layout,
                bantoumingView, (pop_layout.getMeasuredHeight()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These are locals reset on every event, so no position carries over between events. Each
        // check uses only the current event's coordinates, relative to pop_layout.
        int lastX = 0;
        int lastY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // While open, a press in the top 200 px of the panel closes it, for example a
                // press at y = 150. Returning true consumes the event so onClick does not toggle
                // it again.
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
                // While open, a drag that reaches within 100 px of the panel's left edge also
                // closes it.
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
                    // A release in the top 100 px closes an open panel. Other releases fall
                    // through to the click handling.
                    if (lastY < 100) {
                        close();
                        bantoumingView.setClickable(false);
                        return true;
                    }
                }
                break;
        }

        // Returning false leaves the event to the view's normal handling, so an ordinary tap
        // reaches onClick and toggles the panel.
        return false;
    }

    /**
     * Pull-to-refresh callback; it reloads the borrow data from the server.
     */
    @Override
    public void onRefresh() {
        requestGetBorrow();
    }
}
