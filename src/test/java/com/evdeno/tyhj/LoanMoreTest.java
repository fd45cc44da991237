package com.evdeno.tyhj;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Loan.LoanApplyActivity;
import com.evdeno.tyhj.Activity.Loan.LoanDetailsActivity;
import com.evdeno.tyhj.Fragment.LoanFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import xin.vico.car.dto.BaseDto;
import xin.vico.car.dto.BorrowDto;
import xin.vico.car.dto.CarBrandNameDto;
import xin.vico.car.dto.GetBankDto;
import xin.vico.car.ui.CarListActivity;
import xin.vico.car.ui.FastApplyActivity;
import xin.vico.car.ui.PersonalApplyForPlanActivity;
import xin.vico.car.ui.PersonalContactInfoActivity;
import xin.vico.car.ui.PersonalJobInfoActivity;
import xin.vico.car.ui.StoreListActivity;
import xin.vico.car.ui.activity.loan.ExtendLimitAuditingActivity;
import xin.vico.car.ui.activity.loan.ExtendLimitNeedSupplyingActivity;
import xin.vico.car.ui.activity.loan.LoanCheckingActivity;
import xin.vico.car.ui.activity.loan.LoanInfoActivity;
import xin.vico.car.view.car.MyLetterListView;
import xin.vico.car.widget.AuditDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The loan screens around the apply forms and the status cards: the car picker, the loan details, the extension cards. */
@RunWith(RobolectricTestRunner.class)
public class LoanMoreTest {
    private static int phones;
    private BackendServer backend;
    private String phone;
    /** The picker's intent as the apply form started it. */
    private Intent cars;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
        // The company's catalogue: brands under A, B, C, D, F, J, L, R (a list longer than the screen).
        String[][] brands = {{"A", "奥迪"}, {"A", "阿斯顿马丁"}, {"B", "宝马"}, {"B", "奔驰"}, {"B", "本田"}, {"B", "别克"},
                {"B", "比亚迪"}, {"C", "长安"}, {"C", "长城"}, {"D", "大众"}, {"D", "东风"}, {"F", "丰田"}, {"F", "福特"},
                {"J", "吉利"}, {"J", "捷豹"}, {"L", "雷克萨斯"}, {"L", "路虎"}, {"R", "日产"}};
        for (String[] brand : brands) {
            backend.addCarModel(brand[0], brand[1], "经典", "标准型", "2016", "自动", "1.6L");
        }
        backend.addCarModel("B", "宝马", "3系", "320Li 时尚型", "2017", "自动", "2.0T");
        backend.addCarModel("B", "宝马", "3系", "316i 手动版", "2017", "手动", "1.6T");
        backend.addCarModel("B", "宝马", "3系", "328Li 豪华型", "2018", "自动", "2.0T");
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Registers a fresh member with the loan backend and keeps the login as LoginActivity keeps it. */
    private void login() {
        phone = "135" + String.format("%08d", (System.currentTimeMillis() / 1000 * 100 + phones++) % 100000000L);
        AppRun.loanMember(phone);
    }

    /** A member whose loan application is in the given state, loaded as LoanFragment loads it. */
    private void borrowing(String state) throws Exception {
        login();
        AppRun.loanPost("/client/custom/borrow/fastApply2", "{\"expectAmount\":\"40000\",\"expectMonth\":\"6\",\"carName\":\"奥迪A4L\","
                + "\"plateNumber\":\"京A54321\",\"reasons\":\"个人消费\"}");
        backend.setBorrowState(phone, state);
        loadBorrow();
    }

    private void loadBorrow() throws Exception {
        XCApplication.borrowDto = new Gson().<BaseDto<BorrowDto>>fromJson(AppRun.loanPost("/client/custom/borrow/get", "{}"),
                new TypeToken<BaseDto<BorrowDto>>() {
                }.getType()).response;
    }

    /** Opens the car picker from the quick apply form and waits for the brands. */
    private CarListActivity picker(LoanApplyActivity apply) throws Exception {
        apply.findViewById(R.id.tv_car_ser_lable).performClick();
        cars = Shadows.shadowOf(apply).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), cars.getComponent().getClassName());
        final CarListActivity picker = AppRun.open(cars);
        final ListView brands = (ListView) picker.findViewById(R.id.public_allcity_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return brands.getAdapter() != null && brands.getAdapter().getCount() > brands.getHeaderViewsCount() + 15;
            }
        }));
        return picker;
    }

    /** Taps the row of the list whose text contains the given text; answers its position. */
    private static int tapRow(final ListView list, final String text) {
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && row(list, text) >= 0;
            }
        }));
        int position = row(list, text);
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, position);
        return position;
    }

    private static int row(ListView list, String text) {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (AppRun.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            out.append(AppRun.texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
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

    // ---- the car picker ----

    @Test
    public void theCarPickerGoesFromBrandToSeriesToModelAndGivesTheModelToTheApplyForm() throws Exception {
        login();
        LoanApplyActivity apply = AppRun.open(intent(LoanApplyActivity.class));
        CarListActivity picker = picker(apply);
        ListView brands = (ListView) picker.findViewById(R.id.public_allcity_list);
        int bmw = row(brands, "宝马");
        View bmwRow = brands.getAdapter().getView(bmw, null, brands);
        assertTrue(AppRun.texts(bmwRow), AppRun.texts(bmwRow).startsWith("B | 宝马"));
        assertNotNull("brand icon from car_icon/", ((ImageView) bmwRow.findViewById(R.id.iv_icon)).getDrawable());
        assertTrue(AppRun.texts(brands.getAdapter().getView(bmw + 1, null, brands)).startsWith("奔驰"));
        tapRow(brands, "宝马");
        ListView series = (ListView) picker.findViewById(R.id.model_list);
        tapRow(series, "经典");
        final ListView models = (ListView) picker.findViewById(R.id.model_detail_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return models.getAdapter() != null && names(models).contains("标准型");
            }
        }));
        picker.findViewById(R.id.rl_model_detail_back).performClick();
        tapRow(series, "3系");
        tapRow(models, "320Li 时尚型");
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("宝马 3系 2017款 320Li 时尚型", result.getStringExtra("name"));
        assertEquals("宝马 3系", result.getStringExtra("seriesName"));
        assertEquals("320Li 时尚型", result.getStringExtra("modelName"));
        Shadows.shadowOf(apply).receiveResult(cars, Activity.RESULT_OK, result);
        assertEquals("宝马 3系 2017款 320Li 时尚型", ((TextView) apply.findViewById(R.id.tv_car_ser_lable)).getText().toString());
    }

    @Test
    public void theLetterBarScrollsTheBrandsToTheFirstBrandOfTheLetter() throws Exception {
        login();
        LoanApplyActivity apply = AppRun.open(intent(LoanApplyActivity.class));
        CarListActivity picker = picker(apply);
        final ListView brands = (ListView) picker.findViewById(R.id.public_allcity_list);
        MyLetterListView bar = (MyLetterListView) picker.findViewById(R.id.cityLetterListView);
        assertTrue(bar.getHeight() > 0);
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * (5.5f / 26);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                Object top = brands.getItemAtPosition(brands.getFirstVisiblePosition());
                return top instanceof CarBrandNameDto && "F".equals(((CarBrandNameDto) top).prefix);
            }
        }));
        Object top = brands.getItemAtPosition(brands.getFirstVisiblePosition());
        assertEquals("丰田", ((CarBrandNameDto) top).name);
    }

    @Test
    public void theGearAndLiterButtonsNarrowTheModelsAndATapAgainClearsTheFilter() throws Exception {
        login();
        LoanApplyActivity apply = AppRun.open(intent(LoanApplyActivity.class));
        CarListActivity picker = picker(apply);
        tapRow((ListView) picker.findViewById(R.id.public_allcity_list), "宝马");
        tapRow((ListView) picker.findViewById(R.id.model_list), "3系");
        final ListView models = (ListView) picker.findViewById(R.id.model_detail_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return models.getAdapter() != null && models.getAdapter().getCount() == 3;
            }
        }));
        assertEquals("2017 | 320Li 时尚型 | 316i 手动版 | 2018 | 328Li 豪华型 | ", names(models));
        ViewGroup gears = (ViewGroup) picker.findViewById(R.id.gearsRadioGroup);
        ViewGroup liters = (ViewGroup) picker.findViewById(R.id.litersRadioGroup);
        assertEquals("自动 | 手动 | ", AppRun.texts(gears));
        assertEquals("2.0T | 1.6T | ", AppRun.texts(liters));
        clickText(gears, "手动");
        assertEquals("2017 | 316i 手动版 | ", names(models));
        clickText(gears, "手动");
        clickText(liters, "2.0T");
        assertEquals("2017 | 320Li 时尚型 | 2018 | 328Li 豪华型 | ", names(models));
        clickText(gears, "手动");
        assertEquals("", names(models));
    }

    // ---- status cards ----

    @Test
    public void theReviewCardOpensTheLoanDetailsOfTheApplication() throws Exception {
        borrowing("Auditing");
        LoanCheckingActivity card = AppRun.open(intent(LoanCheckingActivity.class));
        card.findViewById(R.id.btn_detail).performClick();
        Intent next = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(LoanInfoActivity.class.getName(), next.getComponent().getClassName());
        LoanInfoActivity info = AppRun.open(next);
        String shown = AppRun.texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("40,000") && shown.contains("6") && shown.contains("奥迪A4L")
                && shown.contains("京A54321") && shown.contains("个人消费"));
    }

    @Test
    public void anExtensionThatNeedsMaterialIsRecommittedAndThenShownUnderReview() throws Exception {
        borrowing("ExtendLimitNeedSupplying");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoanFragment tab = new LoanFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.btn_main_loan_old).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(ExtendLimitNeedSupplyingActivity.class.getName(), next.getComponent().getClassName());
        ExtendLimitNeedSupplyingActivity card = AppRun.open(next);
        String shown = AppRun.texts(card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("展期需补充资料") && shown.contains("¥40000"));
        card.findViewById(R.id.btn_detail).performClick();
        Intent details = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(LoanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ExtendLimitNeedSupplying", details.getStringExtra("borrowStatus"));
        card.findViewById(R.id.tv_supply).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新审核");
        Intent review = AppRun.nextStarted();
        assertEquals(ExtendLimitAuditingActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(card.isFinishing());
        loadBorrow();
        assertEquals("ExtendLimitAuditing", XCApplication.borrowDto.borrowState);
        ExtendLimitAuditingActivity auditing = AppRun.open(review);
        assertTrue(AppRun.texts(auditing.getWindow().getDecorView()).contains("展期审核中"));
    }

    // ---- the store list of the quick apply form ----

    @Test
    public void aStorePickedFromTheStoreListIsShownOnTheQuickApplyForm() throws Exception {
        pickStore(FastApplyActivity.class);
    }

    @Test
    public void aStorePickedFromTheStoreListIsShownOnTheLoanForm() throws Exception {
        pickStore(LoanApplyActivity.class);
    }

    /** Picks the second of two stores from the form's store row; the form shows it. */
    private void pickStore(Class<? extends Activity> form) throws Exception {
        backend.addStore("朝阳店", "北京市朝阳区建国路1号", "010-65550001", "09:00", "18:00");
        backend.addStore("海淀店", "北京市海淀区中关村大街2号", "010-62220002", "08:30", "20:00");
        login();
        Activity apply = AppRun.open(intent(form));
        apply.findViewById(R.id.rl_plate_name).performClick();
        Intent storesIntent = Shadows.shadowOf(apply).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), storesIntent.getComponent().getClassName());
        StoreListActivity stores = AppRun.open(storesIntent);
        ListView list = (ListView) stores.findViewById(R.id.list);
        tapRow(list, "海淀店");
        assertTrue(stores.isFinishing());
        Intent picked = Shadows.shadowOf(stores).getResultIntent();
        Shadows.shadowOf(apply).receiveResult(storesIntent, Shadows.shadowOf(stores).getResultCode(), picked);
        assertEquals("海淀店", ((TextView) apply.findViewById(R.id.tv_plate_name)).getText().toString());
        assertEquals("北京市海淀区中关村大街2号", ((TextView) apply.findViewById(R.id.tv_plate_address)).getText().toString());
        assertEquals("010-62220002", ((TextView) apply.findViewById(R.id.tv_plate_tel)).getText().toString());
        assertEquals("08:30-20:00", ((TextView) apply.findViewById(R.id.tv_plate_time)).getText().toString());
    }

    // ---- the repayment plan of an application ----

    @Test
    public void aTermOfThePlanIsPaidWithTheSmsCodeAndAWrongCodeLeavesTheNextTermUnpaid() throws Exception {
        borrowing("Repayment");
        AppRun.loanPost("/client/custom/bankCard/add", "{\"bankNum\":\"6222020200112233445\",\"bankName\":\"icbc\",\"bankMobile\":\"" + phone + "\"}");
        AppRun.loanPost("/client/custom/bankCard/bind", "{}");
        loadBorrow();
        XCApplication.userAllInfo.getBankDto = new Gson().<BaseDto<GetBankDto>>fromJson(AppRun.loanPost("/client/custom/bankCard/getMine", "{}"),
                new TypeToken<BaseDto<GetBankDto>>() {
                }.getType()).response;
        PersonalApplyForPlanActivity plan = AppRun.open(PersonalApplyForPlanActivity.getIntent(RuntimeEnvironment.getApplication(),
                XCApplication.borrowDto.bid, "Repayment", "b"));
        final ListView terms = (ListView) plan.findViewById(R.id.list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return terms.getAdapter().getCount() == 6;
            }
        }));
        pay(plan, terms, 0, null);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(terms.getAdapter().getView(0, null, terms)).contains("已还");
            }
        }));
        pay(plan, terms, 1, "000x");
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        loadBorrow();
        assertEquals("1", XCApplication.borrowDto.repaymentInfo.currentTerm);
        assertTrue(AppRun.texts(terms.getAdapter().getView(1, null, terms)).contains("未还"));
    }

    /** Pays a term from its row: the pay button, the sheet's pay button, then the code sent by SMS (or the given one). */
    private void pay(PersonalApplyForPlanActivity plan, ListView terms, int term, String code) throws Exception {
        assertTrue(clickText(terms.getAdapter().getView(term, null, terms), "立即支付"));
        String sent = AppRun.smsCode(plan.findViewById(R.id.btn_repayment), phone);
        ((EditText) plan.findViewById(R.id.ed_repay_vericode)).setText(code != null ? code : sent);
        plan.findViewById(R.id.btn_confirm_repay).performClick();
    }

    // ---- the job info screen (opened when the job step is missing) ----

    @Test
    public void theJobScreenNeedsEveryFieldFindsTheCompanySavesAndMovesToTheContacts() throws Exception {
        login();
        StringBuilder digits = new StringBuilder();
        for (char d : phone.substring(3).toCharArray()) {
            digits.append("零一二三四五六七八九".charAt(d - '0'));
        }
        final String company = "华信" + digits + "公司";
        AppRun.loanPost("/client/custom/job/save", "{\"companyName\":\"" + company + "\",\"companyAddress\":\"上海\"}");
        login();
        AppRun.loanPost("/client/custom/info/save", "{\"realName\":\"李四\",\"idCardNo\":\"110101199001011234\"}");
        XCApplication.userAllInfo.customInfo = new xin.vico.car.dto.request.User();

        final PersonalJobInfoActivity job = AppRun.open(intent(PersonalJobInfoActivity.class));
        job.findViewById(R.id.et_companyName).performClick();
        assertEquals(View.VISIBLE, job.findViewById(R.id.rl_company_search_layout).getVisibility());
        ((EditText) job.findViewById(R.id.tv_title_search)).setText(company);
        final ListView found = (ListView) job.findViewById(R.id.list_company);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
                return found.getAdapter().getCount() == 1;
            }
        }));
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertEquals(company, ((TextView) job.findViewById(R.id.et_companyName)).getText().toString());
        assertEquals(View.GONE, job.findViewById(R.id.rl_company_search_layout).getVisibility());
        ((EditText) job.findViewById(R.id.et_companyTel)).setText("66668888");
        ((EditText) job.findViewById(R.id.et_companyAddress)).setText("上海市浦东新区");
        ((EditText) job.findViewById(R.id.et_workYears)).setText("4");
        ((EditText) job.findViewById(R.id.et_income)).setText("9000");
        job.findViewById(R.id.tv_right).performClick();
        assertEquals("请填写<电话区号>", ShadowToast.getTextOfLatestToast());
        ((EditText) job.findViewById(R.id.et_company_area_code_tel)).setText("021");
        job.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择<公司类型>", ShadowToast.getTextOfLatestToast());
        job.findViewById(R.id.tv_company_type).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        job.findViewById(R.id.tv_job).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        job.findViewById(R.id.tv_right).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(PersonalContactInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(job.isFinishing());
        com.google.gson.JsonObject saved = com.google.gson.JsonParser.parseString(AppRun.loanPost("/client/custom/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"abc12345\"}")).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonObject("jobInfo");
        String companyId = com.google.gson.JsonParser.parseString(AppRun.loanPost("/client/job/company/list?companyName="
                + java.net.URLEncoder.encode(company, "UTF-8"), "{}")).getAsJsonObject().getAsJsonArray("response")
                .get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(companyId, saved.get("companyId").getAsString());
        assertEquals("021-66668888", saved.get("companyTel").getAsString());
        assertEquals("上海市浦东新区", saved.get("companyAddress").getAsString());
        assertTrue(saved.get("companyType").getAsString().length() > 0 && saved.get("position").getAsString().length() > 0);
    }

    @Test
    public void theRentPlanOfALeaseShowsItsTermsAndItsLeaseAudit() throws Exception {
        login();
        AppRun.loanPost("/client/custom/financelease/fastApply", "{\"carPrice\":90000,\"expectMonth\":3,\"carName\":\"大众 帕萨特\","
                + "\"outerColor\":\"白色\",\"innerColor\":\"米色\",\"reason\":\"代步\"}");
        backend.setBorrowState(phone, "Repayment");
        loadBorrow();
        final PersonalApplyForPlanActivity plan = AppRun.open(PersonalApplyForPlanActivity.getIntent(RuntimeEnvironment.getApplication(),
                XCApplication.borrowDto.fid, "Repayment", "f"));
        assertEquals("还租计划表", ((TextView) plan.findViewById(R.id.tv_title)).getText().toString());
        final ListView terms = (ListView) plan.findViewById(R.id.list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return terms.getAdapter().getCount() == 3;
            }
        }));
        assertTrue(AppRun.texts(terms.getAdapter().getView(0, null, terms)).contains("30000.00元 | 未还"));
        plan.findViewById(R.id.btn_apply_plan_detail).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof AuditDialog;
            }
        }));
        String audit = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(audit, audit.contains("外观颜色") && audit.contains("白色") && audit.contains("米色") && audit.contains("代步"));
    }
}
