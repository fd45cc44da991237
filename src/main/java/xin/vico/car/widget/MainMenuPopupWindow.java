/*
 * A full-screen popup menu that sends each button to a screen and checks most destinations against
 * the login state in XCApplication.userAllInfo. An empty cid counts as logged out: the user sees a
 * toast and is sent to the login screen instead. The bank button has a second check: an existing
 * bank record opens the bank view, and otherwise the bank form opens only once customer, job and
 * contact info all exist. Every handled button dismisses the popup after it starts an activity,
 * and touches on the backdrop dismiss it too.
 */
package xin.vico.car.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evdeno.tyhj.R;
import com.evdeno.tyhj.XCApplication;

import xin.vico.car.ui.AboutUsActivity;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.LoginOrRegisterActivity;
import xin.vico.car.ui.New_PersonalInfoActivity;
import xin.vico.car.ui.PersonalApplyForHistoryActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.utils.Check;
import xin.vico.car.utils.MyToast;

public class MainMenuPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used to start every destination activity and to show the toasts.
     */
    private Context context;

    public MainMenuPopupWindow(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_menu_pop, null);
        this.setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key input such as back, and outside touches can close
        // it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // This runs only for touches that no child button consumes. Tapping the backdrop therefore
        // dismisses the menu, while the buttons keep their own clicks.
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        getContentView().findViewById(R.id.btn_close).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_personal_info).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_bank_info).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_loan_record).setOnClickListener(this);
        getContentView().findViewById(R.id.btn_more).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_personal_info:
                // The same empty-cid check guards the personal-info, bank and loan-record buttons,
                // but not More.
                if (Check.isEmpty(XCApplication.userAllInfo.cid)) {
                    MyToast.showToast(context, "请登录");
                    intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, New_PersonalInfoActivity.class));
                }
                dismiss();
                break;
            case R.id.btn_bank_info:
                if (Check.isEmpty(XCApplication.userAllInfo.cid)) {
                    MyToast.showToast(context, "请登录");
                    intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                } else {
                    // A present getBankDto means a bank record exists, so it is shown. Otherwise
                    // the bank form needs all three profile parts, or a toast asks the user to
                    // complete personal info first.
                    if (XCApplication.userAllInfo.getBankDto != null) {
                        context.startActivity(new Intent(context, PersonalBankActivity.class));
                    } else {
                        if (XCApplication.userAllInfo.customInfo != null  && XCApplication.userAllInfo.jobInfo != null && XCApplication.userAllInfo.contactInfo != null) {
                            context.startActivity(new Intent(context, BankInfoActivity.class));
                        } else {
                            Toast.makeText(context, "请先完善个人信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                dismiss();
                break;
            case R.id.btn_loan_record:
                if (Check.isEmpty(XCApplication.userAllInfo.cid)) {
                    MyToast.showToast(context, "请登录");
                    intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, PersonalApplyForHistoryActivity.class));
                }
                dismiss();
                break;
            // More opens the about screen with no login check.
            case R.id.btn_more:
                context.startActivity(new Intent(context, AboutUsActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }
}
