/*
 * Shows the awaiting-payment screen for an application, filled entirely from the shared
 * XCApplication.borrowDto, which must be loaded before initData runs; this fragment makes no
 * request of its own. The arc is fixed at 50. Taps on the panel, the overlay or rl_checking toggle
 * the white panel through open() and close(), which keep isShow and the overlay's clickability in
 * step. Touches near the top of the open panel close it. A non-empty fid switches the labels to
 * car-purchase wording and routes some auditInfo fields to different views.
 */
package xin.vico.car.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import xin.vico.car.ui.base.BasicFragment;
import xin.vico.car.utils.MainFragmentAnim;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.MainMenuPopupWindow;
import xin.vico.car.widget.SeekArc;

public class New_MainWaitCustomerPay extends BasicFragment implements View.OnClickListener, View.OnTouchListener {
    private RelativeLayout rl_content;//主界面布局
    private View bantoumingView;//半透明的布局
    private LinearLayout pop_layout;//白色背景的布局
    /**
     * True while the white panel is slid up; open() sets it, close() clears it, and every toggle
     * branches on it.
     */
    public boolean isShow=false;//白色布局是否弹出
    //控件
    private ImageView iv_menu;//弹出菜单按钮
    private RelativeLayout rl_checking;//白色背景布局按钮
    private Button btn_amount_tip;
    private SeekArc seekArc;
    private TextView tv_month,tv_check_time,tv_month_lable;
    private TextView tv_main_total_money;
    private TextView tv_in,tv_out,tv_state_type;
    //弹出布局内控件
    private TextView tv_store_name;
    private TextView tv_store_phone;
    private TextView tv_wait_time;
    private TextView tv_pop_amount;
    private TextView tv_reason;
    private TextView tv_pop_month;
    private TextView tv_sale_phone;//联系电话
    private TextView tv_sale_name;//销售顾问
    private TextView tv_car_plate_number;//车牌号
    private TextView tv_car_size;//车型

    private TextView tv_amount_label;//借款金额
    private TextView tv_month_tag;//借款期数
    private TextView tv_use;//车辆用途

    @Override
    protected int initLayoutRes() {
        return R.layout.new_fragment_main_checking;
    }

    @Override
    protected void initView(View view) {
        rl_content=(RelativeLayout)view.findViewById(R.id.rl_content);
        bantoumingView=view.findViewById(R.id.bantouming);
        seekArc=(SeekArc) view.findViewById(R.id.seekarc);
        pop_layout=(LinearLayout)view.findViewById(R.id.pop_layout);
        iv_menu= (ImageView) view.findViewById(R.id.iv_menu);
        rl_checking= (RelativeLayout) view.findViewById(R.id.rl_checking);
        btn_amount_tip= (Button) view.findViewById(R.id.btn_amount_tip);
        tv_main_total_money= (TextView) view.findViewById(R.id.tv_main_total_money);
        tv_month= (TextView) view.findViewById(R.id.tv_month);
        tv_check_time= (TextView) view.findViewById(R.id.tv_check_time);
        tv_month_lable= (TextView) view.findViewById(R.id.tv_month_lable);

        tv_store_name= (TextView) pop_layout.findViewById(R.id.tv_store_name);
        tv_store_phone= (TextView) pop_layout.findViewById(R.id.tv_store_tel);
        tv_wait_time= (TextView) pop_layout.findViewById(R.id.tv_wait_time);
        tv_pop_amount= (TextView) pop_layout.findViewById(R.id.tv_pop_amount);
        tv_reason= (TextView) pop_layout.findViewById(R.id.tv_reason);
        tv_pop_month= (TextView) pop_layout.findViewById(R.id.tv_pop_month);
        tv_sale_phone= (TextView) pop_layout.findViewById(R.id.tv_sale_phone);
        tv_sale_name= (TextView) pop_layout.findViewById(R.id.tv_sale_name);
        tv_car_plate_number= (TextView) pop_layout.findViewById(R.id.tv_car_plate_number);
        tv_car_size= (TextView) pop_layout.findViewById(R.id.tv_car_size);
        tv_amount_label= (TextView) pop_layout.findViewById(R.id.tv_amount_label);
        tv_month_tag= (TextView) pop_layout.findViewById(R.id.tv_month_tag);
        tv_use= (TextView) pop_layout.findViewById(R.id.tv_use);
        tv_out= (TextView) pop_layout.findViewById(R.id.tv_out);
        tv_in= (TextView) pop_layout.findViewById(R.id.tv_in);
        tv_state_type= (TextView) pop_layout.findViewById(R.id.tv_state_type);

        seekArc.setEnabled(false);
        seekArc.setTouchEnable(false);
        seekArc.setFocusable(false);
        seekArc.setArcFillColor(getResources().getColor(R.color.white));
        // Progress is a constant 50 here and is not derived from data.
        seekArc.setProgress(50,true);
        seekArc.setProgressWidth(10);
        seekArc.setProgressColor(getResources().getColor(R.color.white));

        pop_layout.setBackgroundResource(R.drawable.ic_bottom_up);
        // Unspecified specs give the panel's natural height before layout; open(), close() and the
        // offset below all use it.
        pop_layout.measure(0,0);
        // Leaves about 200 px of the panel showing; e.g. a 1000 px panel starts at translationY
        // 800, applied within 1 ms.
        ObjectAnimator oAnimator=ObjectAnimator.ofFloat(pop_layout, View.TRANSLATION_Y,pop_layout.getMeasuredHeight()-200);
        AnimatorSet animatorSet=new AnimatorSet();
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
        // Setting the click listener made the overlay clickable, so it is turned off until the
        // panel opens.
        bantoumingView.setClickable(false);
    }

    /**
     * Reads borrowDto and its auditInfo with no null checks, so both must already be set when this
     * runs.
     */
    @Override
    protected void initData() {
        // With fid set, the labels change and tv_sale_phone, tv_reason and tv_car_plate_number
        // receive reason, outerColor and innerColor. Otherwise they get reason, salePhone and
        // carPlateNumber in a different mapping.
        if(!TextUtils.isEmpty(XCApplication.borrowDto.fid)){
            tv_month_lable.setText("申请期限(月)");
            tv_amount_label.setText("申请车价(元)");
            tv_month_tag.setText("申请期限(月)");
            tv_use.setText("购车用途");
            tv_in.setText("内饰颜色");
            tv_out.setText("外观颜色");
            btn_amount_tip.setText("申请车价");
            tv_state_type.setText("需支付费用");
            tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.reason);
            tv_reason.setText(XCApplication.borrowDto.auditInfo.outerColor);
            tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.innerColor);
        }else{
            btn_amount_tip.setText("申请金额");
            tv_state_type.setText("需支付费用");
            tv_reason.setText(XCApplication.borrowDto.auditInfo.reason);
            tv_sale_phone.setText(XCApplication.borrowDto.auditInfo.salePhone);
            tv_car_plate_number.setText(XCApplication.borrowDto.auditInfo.carPlateNumber);
        }

        // These fields are filled the same way in both branches.
        tv_store_phone.setText(XCApplication.borrowDto.auditInfo.storePhone);
        tv_main_total_money.setText(Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
        tv_month.setText(""+XCApplication.borrowDto.auditInfo.month);

        tv_check_time.setText(XCApplication.borrowDto.auditInfo.borrowTime);

        tv_store_name.setText("门店名称:"+ XCApplication.borrowDto.auditInfo.storeName);
        // Shows opening and closing times joined by '-'.
        tv_wait_time.setText(XCApplication.borrowDto.auditInfo.openTime+"-"+XCApplication.borrowDto.auditInfo.closeTime);
        tv_pop_amount.setText(""+Utils.amountConversionFormat(XCApplication.borrowDto.auditInfo.amount));
        tv_pop_month.setText(""+XCApplication.borrowDto.auditInfo.month);

        tv_sale_name.setText(XCApplication.borrowDto.auditInfo.saleName);
        tv_car_size.setText(XCApplication.borrowDto.auditInfo.carName);

    }

    /**
     * Unlike the repayment screen, a tap on the panel, the overlay or rl_checking always toggles:
     * it closes when isShow is set and opens otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pop_layout:
                if(isShow){
                    close();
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
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
            case R.id.iv_menu:
                MainMenuPopupWindow popupWindow = new MainMenuPopupWindow(getActivity());
                // The negative y offset lines the popup's top up with the icon's top.
                popupWindow.showAsDropDown(iv_menu, 0, -iv_menu.getHeight());
                break;
            case R.id.rl_checking:
                if(isShow){
                    close();
                    bantoumingView.setClickable(false);
                }else {
                    open();
                    bantoumingView.setClickable(true);
                }
                break;
        }
    }

    /**
     * Only animates and sets state; there is no pager switch or broadcast in this fragment.
     */
    private void open(){
        isShow=true;
        MainFragmentAnim.open(getActivity(),isShow,rl_content,pop_layout,bantoumingView,-pop_layout.getMeasuredHeight());
    }


    private void close(){
        isShow=false;
        MainFragmentAnim.close(getActivity(), isShow, rl_content, pop_layout, bantoumingView, (pop_layout.getMeasuredHeight()));
    }

    /**
     * Closes the open panel for a press within 200 px, or a move or release within 100 px, of its
     * top (y relative to pop_layout). Returning true consumes the event, so the click toggle does
     * not also fire.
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
}
