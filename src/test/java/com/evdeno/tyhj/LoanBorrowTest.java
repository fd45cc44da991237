package com.evdeno.tyhj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.evdeno.tyhj.Activity.Loan.LoanApplyActivity;
import com.evdeno.tyhj.Activity.Loan.LoanDetailsActivity;
import com.evdeno.tyhj.Activity.Loan.LoanNewApplyActivity;
import com.evdeno.tyhj.Fragment.LoanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import backend.BackendServer;
import kankan.wheel.widget.WheelView;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Login;
import xin.vico.car.ui.CarListActivity;
import xin.vico.car.ui.ContractActivity;
import xin.vico.car.ui.FastApplyActivity;
import xin.vico.car.ui.PersonalApplyForHistoryActivity;
import xin.vico.car.ui.PersonalApplyForPlanActivity;
import xin.vico.car.ui.activity.MainContractFragment;
import xin.vico.car.widget.AuditDialog;
import xin.vico.car.ui.New_MainActivity;
import xin.vico.car.ui.activity.New_InputInfoFragment;
import xin.vico.car.ui.activity.New_MainCheckingFragment;
import xin.vico.car.ui.activity.New_MainNeedSupplyingFragment;
import xin.vico.car.ui.activity.New_MainWaitCustomerPay;
import xin.vico.car.ui.activity.New_MainRepaymentFragment;
import xin.vico.car.ui.activity.loan.LoanCheckingActivity;
import xin.vico.car.ui.activity.loan.LoanRecordsFragment;
import xin.vico.car.ui.activity.loan.NeedSupplyingActivity;
import xin.vico.car.ui.activity.loan.OverdueActivity;
import xin.vico.car.ui.activity.loan.RepaymentActivity;
import xin.vico.car.utils.http.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan module: applying, the borrow-state screens, the plan and repaying a term. */
@RunWith(RobolectricTestRunner.class)
public class LoanBorrowTest {
    private static int phones;
    private BackendServer backend;
    private String phone;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Registers a fresh member with the loan backend as LoginActivity does, and loads the config. */
    private void login() {
        phone = "137" + String.format("%08d", (System.currentTimeMillis() / 1000 * 100 + phones++) % 100000000L);
        AppRun.loanMember(phone);
    }

    /** Saves the basic, job and contact sections, then logs in again as LoginActivity does. */
    private void completeProfile() throws Exception {
        AppRun.loanPost("/client/custom/info/save", "{\"name\":\"张三\",\"idNumber\":\"110101199001011234\"}");
        AppRun.loanPost("/client/custom/job/save", "{\"companyName\":\"北京某公司\"}");
        AppRun.loanPost("/client/custom/favoriteContact/save", "{\"parentName\":\"张父\",\"parentTel\":\"13911110001\"}");
        Login login = new Login();
        login.phone = phone;
        login.password = "abc12345";
        login.deviceToken = xin.vico.car.utils.Utils.getUniquePsuedoID();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XCApplication.userAllInfo = new UserAllInfo();
        new LoginManager().login(activity, login, AppRun.saveLoanLogin(activity, phone));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return XCApplication.userAllInfo.contactInfo != null;
            }
        }));
    }

    /** A member with a borrow of the given amount and months in the given state, and a bound card; loaded as LoanFragment loads it. */
    private void borrowing(int amount, int months, String state) throws Exception {
        login();
        AppRun.loanPost("/client/custom/borrow/fastApply2", "{\"expectAmount\":\"" + amount + "\",\"expectMonth\":\"" + months
                + "\",\"carName\":\"奥迪A4L\",\"plateNumber\":\"京A12345\",\"reasons\":\"个人消费\"}");
        card(state);
    }

    /** The same with a new-car lease. */
    private void leasing(int price, int months, String state) throws Exception {
        login();
        AppRun.loanPost("/client/custom/financelease/fastApply", "{\"carPrice\":" + price + ",\"expectMonth\":" + months
                + ",\"carName\":\"大众 帕萨特\",\"outerColor\":\"白色\",\"innerColor\":\"黑色\",\"reason\":\"代步\"}");
        card(state);
    }

    private void card(String state) throws Exception {
        card();
        backend.setBorrowState(phone, state);
        loadBorrow();
    }

    private void card() throws Exception {
        AppRun.loanPost("/client/custom/bankCard/add", "{\"bankNum\":\"6222020200112233445\",\"bankName\":\"icbc\",\"bankMobile\":\"" + phone + "\"}");
        AppRun.loanPost("/client/custom/bankCard/bind", "{}");
        AppRun.loanPost("/client/custom/bankCard/add", "{\"bankNum\":\"6222020200112233445\",\"verifyCode\":\"" + backend.lastSmsCode(phone) + "\"}");
        loadBorrow();
    }

    private void loadBorrow() throws Exception {
        Gson gson = new Gson();
        XCApplication.borrowDto = gson.<BaseDto<BorrowDto>>fromJson(AppRun.loanPost("/client/custom/borrow/get", "{}"),
                new TypeToken<BaseDto<BorrowDto>>() {
                }.getType()).response;
        XCApplication.userAllInfo.getBankDto = gson.<BaseDto<GetBankDto>>fromJson(AppRun.loanPost("/client/custom/bankCard/getMine", "{}"),
                new TypeToken<BaseDto<GetBankDto>>() {
                }.getType()).response;
    }

    private String planStatus(int term) throws Exception {
        return com.google.gson.JsonParser.parseString(AppRun.loanPost("/client/custom/borrow/getRepaymentPlan", "{}")).getAsJsonObject()
                .getAsJsonArray("response").get(term).getAsJsonObject().get("status").getAsString();
    }

    /** The text of the last toast, plain or with the app's own view. */
    private static String toast() {
        android.widget.Toast last = ShadowToast.getLatestToast();
        return last == null ? "" : last.getView() != null ? AppRun.texts(last.getView()) : ShadowToast.getTextOfLatestToast();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(root, text);
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void scan(Activity screen, int trigger, String code) {
        screen.findViewById(trigger).performClick();
        Intent capture = Shadows.shadowOf(screen).getNextStartedActivity();
        Shadows.shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("code", code));
    }

    private static void pickWheel(Activity screen, int trigger, int index) {
        screen.findViewById(trigger).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.country)).setCurrentItem(index);
        popup.getContentView().findViewById(R.id.ok).performClick();
    }

    @Test
    public void applyingForALoanCreatesAnAuditingBorrowAndOpensTheCheckingScreen() throws Exception {
        login();
        final LoanApplyActivity apply = AppRun.open(intent(LoanApplyActivity.class));
        ((EditText) apply.findViewById(R.id.et_expect_amount)).setText("30000");
        ((EditText) apply.findViewById(R.id.et_expect_month)).setText("12");
        apply.findViewById(R.id.tv_car_licence_locality).performClick();
        apply.findViewById(R.id.hu).performClick();
        ((EditText) apply.findViewById(R.id.et_car_licence_number)).setText("a12345");
        pickWheel(apply, R.id.tv_borrow_reason, 1);
        scan(apply, R.id.tv_salesman_phone, "http://sale.example/s?id=7&desc=王五");
        assertEquals("王五", ((TextView) apply.findViewById(R.id.tv_salesman_phone)).getText().toString());
        AppRun.enableClicks();
        apply.findViewById(R.id.btn_next).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(LoanCheckingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Auditing", XCApplication.borrowDto.borrowState);
        assertEquals("30000", String.valueOf(XCApplication.borrowDto.auditInfo.amount));
        assertEquals("沪A12345", XCApplication.borrowDto.auditInfo.carPlateNumber);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void aCarPickedAfterTheSalesmanScanKeepsTheSalesmanAndABadScanIsRefused() throws Exception {
        login();
        final LoanApplyActivity apply = AppRun.open(intent(LoanApplyActivity.class));
        ((EditText) apply.findViewById(R.id.et_expect_amount)).setText("20000");
        ((EditText) apply.findViewById(R.id.et_expect_month)).setText("6");
        ((EditText) apply.findViewById(R.id.et_car_licence_number)).setText("B54321");
        pickWheel(apply, R.id.tv_borrow_reason, 0);
        scan(apply, R.id.tv_salesman_phone, "http://sale.example/s?desc=");
        assertTrue(toast().contains("请扫描正确的业务员二维码"));
        scan(apply, R.id.tv_salesman_phone, "http://sale.example/s?id=8&desc=赵六");
        apply.findViewById(R.id.tv_car_ser_lable).performClick();
        Intent cars = Shadows.shadowOf(apply).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), screen(cars));
        Shadows.shadowOf(apply).receiveResult(cars, Activity.RESULT_OK, new Intent().putExtra("name", "宝马 320Li").putExtra("modelId", "m1"));
        assertEquals("赵六", ((TextView) apply.findViewById(R.id.tv_salesman_phone)).getText().toString());
        AppRun.enableClicks();
        apply.findViewById(R.id.btn_next).performClick();
        assertEquals(LoanCheckingActivity.class.getName(), screen(AppRun.nextStarted()));
        assertEquals("宝马 320Li", XCApplication.borrowDto.auditInfo.carName);
    }

    @Test
    public void applyingForANewCarLeaseCreatesALeaseUnderAudit() throws Exception {
        login();
        LoanNewApplyActivity apply = AppRun.open(intent(LoanNewApplyActivity.class));
        apply.findViewById(R.id.tv_car_ser_lable).performClick();
        Intent cars = Shadows.shadowOf(apply).getNextStartedActivity();
        Shadows.shadowOf(apply).receiveResult(cars, Activity.RESULT_OK, new Intent().putExtra("name", "大众 帕萨特 2017款")
                .putExtra("modelId", "m9").putExtra("brandId", "b1").putExtra("brandName", "大众").putExtra("seriesId", "s3"));
        pickWheel(apply, R.id.tv_car_color_outside, 1);
        pickWheel(apply, R.id.tv_car_color_inside, 0);
        pickWheel(apply, R.id.tv_usefor, 2);
        ((EditText) apply.findViewById(R.id.tv_expect_amount)).setText("180000.5");
        ((EditText) apply.findViewById(R.id.ed_apply_month)).setText("36");
        scan(apply, R.id.tv_store, "http://store.example/q?sid=3&desc=朝阳店");
        assertEquals("朝阳店", ((TextView) apply.findViewById(R.id.tv_store)).getText().toString());
        AppRun.enableClicks();
        apply.findViewById(R.id.btn_applay).performClick();
        assertTrue(toast().contains("请输入正确的申请金额和申请期限"));
        ((EditText) apply.findViewById(R.id.tv_expect_amount)).setText("180000");
        apply.findViewById(R.id.btn_applay).performClick();
        assertEquals(LoanCheckingActivity.class.getName(), screen(AppRun.nextStarted()));
        assertEquals("Auditing", XCApplication.borrowDto.borrowState);
        assertEquals("CarLease", XCApplication.borrowDto.auditInfo.loanType);
        assertEquals("白色", XCApplication.borrowDto.auditInfo.outerColor);
        assertEquals(180000, XCApplication.borrowDto.auditInfo.amount);
    }

    @Test
    public void repayingTheCurrentTermWithTheSmsCodeMarksItPaid() throws Exception {
        borrowing(3000, 3, "Repayment");
        final RepaymentActivity repay = AppRun.open(intent(RepaymentActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ((TextView) repay.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}/.*");
            }
        }));
        assertEquals("¥1000.00", ((TextView) repay.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("0/3", ((TextView) repay.findViewById(R.id.tv_month)).getText().toString());
        repay.findViewById(R.id.tv_supply).performClick();
        Button pay = (Button) repay.findViewById(R.id.btn_repayment);
        assertEquals("立即支付  1000.0元", pay.getText().toString());
        ((EditText) repay.findViewById(R.id.ed_repay_vericode)).setText(AppRun.smsCode(pay, phone));
        repay.findViewById(R.id.btn_confirm_repay).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return "1/3".equals(((TextView) repay.findViewById(R.id.tv_month)).getText().toString());
            }
        }));
        assertEquals("Success", planStatus(0));
    }

    @Test
    public void theLoanHomeShowsTheRepaymentPageWhosePlanPaysATerm() throws Exception {
        borrowing(3000, 3, "Repayment");
        final New_MainActivity home = AppRun.open(intent(New_MainActivity.class));
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page instanceof New_MainRepaymentFragment);
        View root = page.getView();
        ((ViewPager) root.findViewById(R.id.vp_repayment_bottom)).setCurrentItem(1);
        final ListView plan = (ListView) root.findViewById(R.id.list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return plan.getAdapter() != null && plan.getAdapter().getCount() == 3;
            }
        }));
        View row = plan.getAdapter().getView(0, null, plan);
        assertTrue(AppRun.texts(row).contains("未还"));
        find(row, Button.class).performClick();
        Button pay = (Button) ((View) root.findViewById(R.id.ll_detail).getParent()).findViewById(R.id.btn_repayment);
        assertTrue(pay.isShown());
        assertEquals("立即支付  1000.0元", pay.getText().toString());
        ((EditText) root.findViewById(R.id.ed_repay_vericode)).setText(AppRun.smsCode(pay, phone));
        root.findViewById(R.id.btn_confirm_repay).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(New_MainActivity.class.getName(), screen(next));
        assertEquals(false, next.getBooleanExtra("isActive", true));
        assertEquals("Success", planStatus(0));
        assertEquals("Plan", planStatus(1));
    }

    @Test
    public void aLeaseThatNeedsMaterialShowsItsLeaseTermsAndRecommittingPutsItBackUnderAudit() throws Exception {
        leasing(150000, 24, "NeedSupplying");
        final New_MainActivity home = AppRun.open(intent(New_MainActivity.class));
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page instanceof New_MainNeedSupplyingFragment);
        String shown = AppRun.texts(page.getView());
        assertTrue(shown, shown.contains("申请车价(元)") && shown.contains("白色") && shown.contains("24"));
        page.getView().findViewById(R.id.rl_apply_supply).performClick();
        clickInDialog("重新审核");
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof New_MainCheckingFragment;
            }
        }));
        loadBorrow();
        assertEquals("Auditing", XCApplication.borrowDto.borrowState);
    }

    @Test
    public void aLoanAwaitingTheCustomersPaymentShowsWhatIsToBePaid() throws Exception {
        borrowing(30000, 6, "WaitCustomerPayActivity");
        New_MainActivity home = AppRun.open(intent(New_MainActivity.class));
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page instanceof New_MainWaitCustomerPay);
        assertTrue(AppRun.texts(page.getView()).contains("需支付费用"));
    }

    @Test
    public void aLoanThatNeedsMaterialIsRecommittedFromItsStatusCard() throws Exception {
        borrowing(50000, 12, "NeedSupplying");
        NeedSupplyingActivity card = AppRun.open(intent(NeedSupplyingActivity.class));
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("需补充资料"));
        card.findViewById(R.id.tv_supply).performClick();
        clickInDialog("重新审核");
        assertEquals(LoanCheckingActivity.class.getName(), screen(AppRun.nextStarted()));
        assertTrue(card.isFinishing());
        loadBorrow();
        assertEquals("Auditing", XCApplication.borrowDto.borrowState);
    }

    @Test
    public void theContractOfAnApprovedLoanIsShownAndAcceptingItSendsItToVerification() throws Exception {
        borrowing(40000, 12, "SignContract");
        New_MainActivity home = AppRun.open(intent(New_MainActivity.class));
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page instanceof MainContractFragment);
        page.getView().findViewById(R.id.rl_under_review).performClick();
        Intent contract = AppRun.nextStarted();
        assertEquals(ContractActivity.class.getName(), screen(contract));
        assertEquals(XCApplication.borrowDto.bid, contract.getStringExtra("bid"));
        final ContractActivity screen = AppRun.open(contract);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return Shadows.shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null;
            }
        }));
        assertTrue(Shadows.shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("40000元"));
        screen.findViewById(R.id.tv_accept).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        }));
        assertEquals("VerifyContract", XCApplication.borrowDto.borrowState);
    }

    @Test
    public void theApplyRecordsListTheMembersLoansAndARepayingOneOpensItsPlan() throws Exception {
        borrowing(20000, 1, "Canceled");
        AppRun.loanPost("/client/custom/borrow/fastApply2", "{\"expectAmount\":\"60000\",\"expectMonth\":\"3\",\"carName\":\"奥迪A6L\","
                + "\"plateNumber\":\"京B12345\",\"reasons\":\"创业投资\"}");
        backend.setBorrowState(phone, "Repayment");
        loadBorrow();
        PersonalApplyForHistoryActivity history = AppRun.open(intent(PersonalApplyForHistoryActivity.class));
        final ListView records = (ListView) ((ViewPager) history.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return records.getAdapter() != null && records.getAdapter().getCount() == 2 + records.getHeaderViewsCount()
                        + records.getFooterViewsCount();
            }
        }));
        ListAdapter rows = records.getAdapter();
        int first = records.getHeaderViewsCount();
        assertTrue(AppRun.texts(rows.getView(first, null, records)).contains("60000元 | 还款中"));
        assertTrue(AppRun.texts(rows.getView(first + 1, null, records)).contains("20000元 | 已取消"));
        rows.getView(first, null, records).performClick();
        Intent planIntent = AppRun.nextStarted();
        assertEquals(PersonalApplyForPlanActivity.class.getName(), screen(planIntent));
        final PersonalApplyForPlanActivity plan = AppRun.open(planIntent);
        final ListView terms = (ListView) plan.findViewById(R.id.list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return terms.getAdapter().getCount() == 3;
            }
        }));
        assertTrue(AppRun.texts(terms.getAdapter().getView(0, null, terms)).contains("20000.00元 | 未还"));
        plan.findViewById(R.id.btn_apply_plan_detail).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof AuditDialog;
            }
        }));
        String audit = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(audit, audit.contains("创业投资") && audit.contains("京B12345"));
    }

    @Test
    public void theLoanTabOpensTheScreenOfAnOverdueBorrowWithTheAmountDue() throws Exception {
        borrowing(6000, 3, "Overdue");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoanFragment tab = new LoanFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.btn_main_loan_old).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(OverdueActivity.class.getName(), screen(next));
        final OverdueActivity overdue = AppRun.open(next);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(overdue.getWindow().getDecorView()).contains("2,000.00 | 0/3");
            }
        }));
        assertTrue(AppRun.texts(overdue.getWindow().getDecorView()).contains("逾期"));
    }

    @Test
    public void theDetailsOfALeaseInRepaymentShowItsTermsInLeaseWording() throws Exception {
        leasing(120000, 2, "Repayment");
        RepaymentActivity repay = AppRun.open(intent(RepaymentActivity.class));
        repay.findViewById(R.id.btn_detail).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(LoanDetailsActivity.class.getName(), screen(next));
        assertEquals("Repayment", next.getStringExtra("borrowStatus"));
        LoanDetailsActivity details = AppRun.open(next);
        ((ViewPager) details.findViewById(R.id.vp_loan_details)).setCurrentItem(1);
        ListView found = null;
        for (Fragment page : details.getSupportFragmentManager().getFragments()) {
            found = page instanceof LoanRecordsFragment ? (ListView) find(page.getView(), ListView.class) : found;
        }
        final ListView terms = found;
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return terms.getAdapter() != null && terms.getAdapter().getCount() == 2;
            }
        }));
        View row = terms.getAdapter().getView(0, null, terms);
        row.findViewById(R.id.ll_apply).performClick();
        String first = AppRun.texts(row);
        assertTrue(first, first.contains("60000.00元 | 未还") && first.contains("已付金额 | 0.00元"));
    }

    @Test
    public void givingUpAtTheContractCancelsTheLoan() throws Exception {
        borrowing(40000, 12, "SignContract");
        final ContractActivity screen = AppRun.open(ContractActivity.getIntent(RuntimeEnvironment.getApplication(), XCApplication.borrowDto.bid));
        screen.findViewById(R.id.tv_give_up).performClick();
        clickInDialog("确定");
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        }));
        assertEquals(null, XCApplication.borrowDto);
    }

    @Test
    public void fromTheLoanHomeAMemberAppliesThroughTheQuickFormAndTheHomeThenShowsTheReview() throws Exception {
        login();
        completeProfile();
        card();
        ActivityController<New_MainActivity> screen = Robolectric.buildActivity(New_MainActivity.class, intent(New_MainActivity.class)).setup();
        final New_MainActivity home = screen.get();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof New_InputInfoFragment;
            }
        }));
        // 申请 shakes the two entries: each starts 50 px to the left.
        home.findViewById(R.id.rl_apply_borrow).performClick();
        assertEquals(-50f, home.findViewById(R.id.tv_borrow_new).getTranslationX(), 0);
        home.findViewById(R.id.ll_borrow_old).performClick();
        Intent form = AppRun.nextStarted();
        assertEquals(FastApplyActivity.class.getName(), screen(form));
        FastApplyActivity apply = AppRun.open(form);
        ((EditText) apply.findViewById(R.id.et_expect_amount)).setText("80000");
        ((EditText) apply.findViewById(R.id.et_expect_month)).setText("24");
        ((EditText) apply.findViewById(R.id.et_car_licence_number)).setText("C88888");
        pickWheel(apply, R.id.tv_borrow_reason, 2);
        scan(apply, R.id.tv_salesman_phone, "http://sale.example/s?desc=");
        assertTrue(toast().contains("请扫描正确的业务员二维码"));
        scan(apply, R.id.tv_salesman_phone, "http://sale.example/s?id=9&desc=钱七");
        apply.findViewById(R.id.tv_car_ser_lable).performClick();
        Shadows.shadowOf(apply).receiveResult(Shadows.shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "丰田 凯美瑞").putExtra("modelId", "m5"));
        AppRun.enableClicks();
        apply.findViewById(R.id.btn_next).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return XCApplication.borrowDto != null;
            }
        }));
        assertTrue(apply.isFinishing());
        assertEquals("丰田 凯美瑞", XCApplication.borrowDto.auditInfo.carName);
        assertEquals(80000, XCApplication.borrowDto.auditInfo.amount);
        screen.pause().resume();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof New_MainCheckingFragment);
    }
}
