package com.evdeno.tyhj;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Loan.BaseInfoActivity;
import com.evdeno.tyhj.Activity.Loan.LoanApplyActivity;
import com.evdeno.tyhj.Activity.Loan.LoanNewApplyActivity;
import com.evdeno.tyhj.Activity.Loan.VicoLoginActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.LockPatternView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.ui.AboutUsActivity;
import xin.vico.car.ui.BankBindSelectActivity;
import xin.vico.car.ui.BankInfoActivity;
import xin.vico.car.ui.BankVerifyActivity;
import xin.vico.car.ui.CameraActivity;
import xin.vico.car.ui.EmailVerifyActivity;
import xin.vico.car.ui.ForgetPasswordActivity;
import xin.vico.car.ui.ForgetPasswordFinishActivity;
import xin.vico.car.ui.LoginOrRegisterActivity;
import xin.vico.car.ui.PersonalBankActivity;
import xin.vico.car.ui.PersonalContactInfoActivity;
import xin.vico.car.ui.PersonalSafeActivity;
import xin.vico.car.ui.SafeModifyPasswordActivity;
import xin.vico.car.ui.New_MainActivity;
import xin.vico.car.ui.activity.MainBankFragment;
import xin.vico.car.ui.activity.MainLoaningFragment;
import xin.vico.car.ui.activity.New_ContactFragment;
import xin.vico.car.ui.activity.New_JobInfoFragment;
import xin.vico.car.ui.activity.New_OperatorFragment;
import xin.vico.car.ui.activity.RegisterFinishFragment;
import xin.vico.car.ui.activity.RegisterFragment;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.Utils;
import xin.vico.car.widget.CommonDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The loan module's entry, its profile steps, its own login/register, bank card and account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoanProfileTest {
    private static long lastPhone;
    private BackendServer backend;
    private String phone;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static synchronized String newPhone() {
        lastPhone = Math.max(lastPhone + 1, System.currentTimeMillis() % 100000000L);
        return "136" + String.format("%08d", lastPhone);
    }

    /** A loan-backend request from this device (as the app's requests carry it); answers the JSON reply. */
    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("uuid", Utils.getUniquePsuedoID());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /**
     * Registers a fresh loan customer with password abc12345 and saves the first {@code steps}
     * profile sections (basic, job, contacts, carrier), then keeps what the login keeps: the
     * customer in XCApplication.userAllInfo and USER_ID / USER_PHONE.
     */
    private void member(int steps) throws Exception {
        phone = newPhone();
        post("/client/custom/reg", "{\"phone\":\"" + phone + "\",\"password\":\"abc12345\"}");
        steps(0, steps);
    }

    /** Saves profile sections from..to-1 (basic, job, contacts, carrier) for the customer and logs in again. */
    private void steps(int from, int to) throws Exception {
        String[][] sections = {
                {"/client/custom/info/save", "{\"realName\":\"张三\",\"idCardNo\":\"110101199001011234\",\"address\":\"北京\","
                        + "\"education\":\"Master\",\"maritalState\":\"Unmarried\",\"idCardA\":\"a\",\"idCardB\":\"b\"}"},
                {"/client/custom/job/save", "{\"companyName\":\"汇通科技公司\",\"companyTel\":\"12345678\",\"companyAddress\":\"北京\","
                        + "\"workYears\":\"3\",\"income\":\"8000\",\"companyType\":\"Computer\",\"position\":\"Director\"}"},
                {"/client/custom/favoriteContact/save", "{\"parentName\":\"张父\",\"parentTel\":\"13900000001\"}"},
                {"/client/custom/carrierOperator/savePassword", "{\"carrieroperatorPwd\":\"123456\"}"}};
        for (int i = from; i < to; i++) {
            post(sections[i][0], sections[i][1]);
        }
        relogin("abc12345");
    }

    /** A member-API form request (the main app's host); answers the JSON reply. */
    private JsonObject form(String path, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(query.getBytes("UTF-8"));
        return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /** The same phone as a member of the main app, registered through the verify service, its sid kept as LoginActivity keeps it. */
    private void mainMember() throws Exception {
        String sid = form("/verify/sid", "").getAsJsonObject("data").get("sid").getAsString();
        form("/verify/sms", "sid=" + sid + "&phone=" + phone);
        form("/verify/checksmscode", "sid=" + sid + "&phone=" + phone + "&code=" + backend.lastSmsCode(phone));
        JsonObject data = form("/v1/member/reg", "mobilephone=" + phone + "&password=abc12345&verifySid=" + sid).getAsJsonObject("data");
        ShpUtils.saveSid(RuntimeEnvironment.getApplication(), data.get("sid").getAsString());
    }

    /** Logs the customer in again through the backend and keeps its answer as the login does. */
    private JsonObject relogin(String password) throws Exception {
        JsonObject answer = post("/client/custom/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        if (answer.get("code").getAsInt() == 10000) {
            XCApplication.userAllInfo = new Gson().fromJson(answer.get("response"), UserAllInfo.class);
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", XCApplication.userAllInfo.cid);
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_PHONE", phone);
        }
        return answer;
    }


    private static void drainStarted() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop
        }
    }

    private static boolean toastShown(final String text) {
        return AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                android.widget.Toast latest = ShadowToast.getLatestToast();
                return ShadowToast.showedToast(text) || text.equals(ShadowToast.getTextOfLatestToast())
                        || latest != null && latest.getView() != null && AppRun.texts(latest.getView()).contains(text);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Picks the first entry of a wheel popup the app shows from the given field. */
    private static void pickFirst(Object owner, String popupField) throws Exception {
        PopupWindow popup = field(owner, popupField);
        popup.getContentView().findViewById(R.id.ok).performClick();
    }

    private static Fragment shownStep(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    /** The phone book: one contact per row (name, lookup key, number), served as the contacts provider serves them. */
    public static class PhoneBook extends ContentProvider {
        static final String[][] CONTACTS = {{"王父", "k1", "13911110001"}, {"刘友", "k2", "13911110002"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor numbers = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                for (String[] c : CONTACTS) {
                    if (c[1].equals(args[0])) {
                        numbers.addRow(new Object[]{c[2]});
                    }
                }
                return numbers;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.LOOKUP_KEY});
            String[] c = CONTACTS[Integer.parseInt(uri.getLastPathSegment())];
            contact.addRow(new Object[]{c[0], c[1]});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks the phone-book contact at {@code index} through the picker the screen starts for the row. */
    private static void pickContact(Activity screen, int row, int index) {
        screen.findViewById(row).performClick();
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(index))));
    }

    // ---- the loan tab ----

    @Test
    public void loanTabSendsAMemberWithoutBorrowToTheProfileUntilItIsCompleteThenToTheApplyForms() throws Exception {
        member(1);
        mainMember();
        final HomeActivity home = AppRun.open(intent(HomeActivity.class));
        home.findViewById(R.id.btn_main_loan_old).performClick();
        AppRun.started(BaseInfoActivity.class);

        steps(1, 3);
        drainStarted();
        home.findViewById(R.id.btn_main_loan_old).performClick();
        AppRun.started(LoanApplyActivity.class);
        home.findViewById(R.id.btn_main_loan_new).performClick();
        AppRun.started(LoanNewApplyActivity.class);
        assertNull(XCApplication.borrowDto);
    }

    @Test
    public void loanTabOpensTheStatePageOfABorrowAwaitingItsCardOrItsMoney() throws Exception {
        member(3);
        mainMember();
        post("/client/custom/borrow/fastApply2", "{\"expectAmount\":\"6000\",\"expectMonth\":\"3\"}");
        post("/client/custom/bankCard/add", "{\"bankNum\":\"6222020200112233445\",\"bankName\":\"icbc\"}");
        backend.setBorrowState(phone, "SignContract");
        final HomeActivity home = AppRun.open(intent(HomeActivity.class));
        home.findViewById(R.id.btn_main_loan_old).performClick();
        final FragmentActivity states = AppRun.open(AppRun.started(New_MainActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownIn(states) instanceof MainBankFragment;
            }
        }));

        backend.setBorrowState(phone, "Loaning");
        drainStarted();
        home.findViewById(R.id.btn_main_loan_new).performClick();
        final FragmentActivity loaning = AppRun.open(AppRun.started(New_MainActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownIn(loaning) instanceof MainLoaningFragment;
            }
        }));
    }

    // ---- the profile steps ----

    @Test
    public void baseInfoStepTakesTheIdPhotosUploadsThemAndSavesThenMovesToTheJobStep() throws Exception {
        member(0);
        final BaseInfoActivity profile = AppRun.open(intent(BaseInfoActivity.class));
        final Fragment base = shownStep(profile);
        View root = base.getView();
        for (int side : new int[]{R.id.fl_id_a, R.id.fl_id_b}) {
            root.findViewById(side).performClick();
            Intent camera = AppRun.started(CameraActivity.class);
            Activity shot = AppRun.open(camera);
            shot.findViewById(R.id.btn_take_photo).performClick();
            assertTrue(shot.isFinishing());
            Shadows.shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, Shadows.shadowOf(shot).getResultIntent());
        }
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                try {
                    return field(base, "mIdCardAUri") != null && field(base, "mIdCardBUri") != null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }));
        type((EditText) root.findViewById(R.id.et_realName), "李四");
        type((EditText) root.findViewById(R.id.et_identityCard), "110101199001011234");
        type((EditText) root.findViewById(R.id.et_address), "北京市东城区");
        root.findViewById(R.id.tv_education).performClick();
        pickFirst(base, "mWheelSimplePopupwindow");
        root.findViewById(R.id.tv_maritalStatus).performClick();
        pickFirst(base, "mWheelSimplePopupwindow2");
        assertEquals("博士", ((TextView) root.findViewById(R.id.tv_education)).getText().toString());
        root.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return XCApplication.userAllInfo.customInfo != null && shownStep(profile) != base;
            }
        }));
        JsonObject saved = relogin("abc12345").getAsJsonObject("response").getAsJsonObject("customInfo");
        assertEquals("李四", saved.get("realName").getAsString());
        assertEquals("Doctor", saved.get("education").getAsString());
        assertTrue(saved.get("idCardA").getAsString().startsWith("http://upload.lendingapp.example/file/"));
        assertTrue(saved.get("idCardB").getAsString().startsWith("http://upload.lendingapp.example/file/"));
        assertEquals(New_JobInfoFragment.class, shownStep(profile).getClass());
    }

    @Test
    public void contactStepSavesContactsPickedFromThePhoneBookThenMovesToTheCarrierStep() throws Exception {
        member(2);
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        final BaseInfoActivity profile = AppRun.open(intent(BaseInfoActivity.class));
        assertEquals(New_ContactFragment.class, shownStep(profile).getClass());
        shownStep(profile).getView().findViewById(R.id.btn_contact).performClick();
        Intent form = AppRun.started(PersonalContactInfoActivity.class);
        final Activity contacts = AppRun.open(form);
        pickContact(contacts, R.id.ll_contact_family_tip, 0);
        pickContact(contacts, R.id.ll_contact_friend_tip, 1);
        assertEquals("13911110001", ((TextView) contacts.findViewById(R.id.et_contact_family_phone)).getText().toString());
        contacts.findViewById(R.id.tv_right).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return contacts.isFinishing();
            }
        }));
        JsonObject saved = relogin("abc12345").getAsJsonObject("response").getAsJsonObject("contactInfo");
        assertEquals("王父", saved.get("parentName").getAsString());
        assertEquals("13911110002", saved.get("friendTel").getAsString());
        Shadows.shadowOf(profile).receiveResult(form, Shadows.shadowOf(contacts).getResultCode(), Shadows.shadowOf(contacts).getResultIntent());
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownStep(profile) instanceof New_OperatorFragment;
            }
        });
        assertEquals(New_OperatorFragment.class, shownStep(profile).getClass());
    }

    @Test
    public void carrierStepSavesTheServicePasswordAndClosesTheProfile() throws Exception {
        member(3);
        final BaseInfoActivity profile = AppRun.open(intent(BaseInfoActivity.class));
        Fragment carrier = shownStep(profile);
        assertEquals(New_OperatorFragment.class, carrier.getClass());
        assertEquals(phone, ((TextView) carrier.getView().findViewById(R.id.tv_phone)).getText().toString());
        carrier.getView().findViewById(R.id.btn_save).performClick();
        assertTrue(toastShown("请填写<服务密码>"));
        type((EditText) carrier.getView().findViewById(R.id.et_password), "654321");
        carrier.getView().findViewById(R.id.btn_save).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return profile.isFinishing();
            }
        }));
        assertEquals("654321", relogin("abc12345").getAsJsonObject("response").getAsJsonObject("carrierOperatorInfo")
                .get("carrieroperatorPwd").getAsString());
    }

    // ---- the loan module's own login and register ----

    /** Waits for the image captcha the screen (or its fragment) loaded and answers its text. */
    private String captchaOf(final Object screen) throws Exception {
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                try {
                    return field(screen, "mCaptchaId") != null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }));
        return backend.captchaCode(LoanProfileTest.<String>field(screen, "mCaptchaId"));
    }

    private static Fragment shownIn(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void registerWithImageCaptchaAndSmsCodeKeepsTheNewLogin() throws Exception {
        phone = newPhone();
        final LoginOrRegisterActivity screen = AppRun.open(intent(LoginOrRegisterActivity.class));
        screen.findViewById(R.id.tv_right).performClick();
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownIn(screen) instanceof RegisterFragment;
            }
        });
        Fragment register = shownIn(screen);
        View form = register.getView();
        type((EditText) form.findViewById(R.id.et_phone), phone);
        type((EditText) form.findViewById(R.id.et_password), "abc12345");
        type((EditText) form.findViewById(R.id.et_tv_register_code), captchaOf(register));
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownIn(screen) instanceof RegisterFinishFragment;
            }
        }));
        View finish = shownIn(screen).getView();
        assertEquals(phone, ((TextView) finish.findViewById(R.id.tv_phone)).getText().toString());
        String code = backend.lastSmsCode(phone);
        type((EditText) finish.findViewById(R.id.et_tv_register_code), code.equals("000000") ? "111111" : "000000");
        finish.findViewById(R.id.btn_submit).performClick();
        assertTrue(toastShown("短信验证码错误"));
        assertFalse(screen.isFinishing());
        type((EditText) finish.findViewById(R.id.et_tv_register_code), code);
        finish.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        }));
        assertEquals(phone, XCApplication.userAllInfo.phone);
        assertEquals(XCApplication.userAllInfo.cid, PreferencesUtils.getString(screen, "USER_ID"));
        assertEquals(phone, PreferencesUtils.getString(screen, "USER_PHONE"));
        assertEquals(10000, relogin("abc12345").get("code").getAsInt());
    }

    @Test
    public void loginChecksThePasswordWithTheBackendAndReturnsLoggedIn() throws Exception {
        member(0);
        XCApplication.userAllInfo = new UserAllInfo();
        final LoginOrRegisterActivity screen = AppRun.open(intent(LoginOrRegisterActivity.class));
        View form = shownIn(screen).getView();
        type((EditText) form.findViewById(R.id.et_phone), phone);
        type((EditText) form.findViewById(R.id.et_password), "wrong999");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toastShown("手机号或密码错误"));
        assertTrue(!screen.isFinishing());
        type((EditText) form.findViewById(R.id.et_password), "abc12345");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(Shadows.shadowOf(screen).getResultIntent().getBooleanExtra("loginSuccess", false));
        assertEquals(phone, XCApplication.userAllInfo.phone);
        assertEquals(phone, PreferencesUtils.getString(screen, "USER_PHONE"));
    }

    @Test
    public void bridgeLoginOpensTheProfileAndCloses() throws Exception {
        member(0);
        XCApplication.userAllInfo = new UserAllInfo();
        final VicoLoginActivity screen = AppRun.open(intent(VicoLoginActivity.class));
        type((EditText) screen.findViewById(R.id.et_phone), phone);
        type((EditText) screen.findViewById(R.id.et_password), "abc12345");
        screen.findViewById(R.id.btn_submit).performClick();
        AppRun.started(BaseInfoActivity.class);
        assertEquals(phone, XCApplication.userAllInfo.phone);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithCaptchaAndSmsCode() throws Exception {
        member(0);
        XCApplication.userAllInfo = new UserAllInfo();
        LoginOrRegisterActivity login = AppRun.open(intent(LoginOrRegisterActivity.class));
        shownIn(login).getView().findViewById(R.id.tv_forgetpassword).performClick();
        final ForgetPasswordActivity forget = AppRun.open(AppRun.started(ForgetPasswordActivity.class));
        type((EditText) forget.findViewById(R.id.et_phone), phone);
        type((EditText) forget.findViewById(R.id.et_password), "xyz98765");
        type((EditText) forget.findViewById(R.id.et_tv_register_code), captchaOf(forget));
        forget.findViewById(R.id.btn_submit).performClick();
        final Activity finish = AppRun.open(AppRun.started(ForgetPasswordFinishActivity.class));
        assertTrue(forget.isFinishing());
        assertEquals(phone, ((TextView) finish.findViewById(R.id.tv_phone)).getText().toString());
        type((EditText) finish.findViewById(R.id.et_tv_register_code), backend.lastSmsCode(phone));
        finish.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return finish.isFinishing();
            }
        }));
        assertEquals(10001, relogin("abc12345").get("code").getAsInt());
        assertEquals(10000, relogin("xyz98765").get("code").getAsInt());
    }

    // ---- the bank card ----

    /** Types the text one key at a time where the cursor is, as a keyboard does. */
    private static void typeKeys(EditText field, String keys) {
        field.requestFocus();
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(key));
        }
    }

    @Test
    public void addingABankCardNeedsANumberAndABankThenSavesAndBindsIt() throws Exception {
        member(3);
        final BankInfoActivity screen = AppRun.open(intent(BankInfoActivity.class));
        assertEquals(phone, ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(toastShown("请填写<银行卡号>"));
        EditText number = (EditText) screen.findViewById(R.id.et_bank_num);
        typeKeys(number, "6222020200112233445");
        assertEquals("6222 0202 0011 2233 445", number.getText().toString());
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(toastShown("请选择正确的<银行>"));

        screen.findViewById(R.id.tv_bank_tag).performClick();
        Intent select = AppRun.started(BankBindSelectActivity.class);
        Activity banks = AppRun.open(select);
        banks.findViewById(R.id.tv_lcbc).performClick();
        Shadows.shadowOf(screen).receiveResult(select, Shadows.shadowOf(banks).getResultCode(), Shadows.shadowOf(banks).getResultIntent());
        assertEquals("工商银行", ((TextView) screen.findViewById(R.id.tv_bank_tag)).getText().toString());
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        }));
        assertEquals("62220**********3445", XCApplication.userAllInfo.getBankDto.bankNum);
        JsonObject card = relogin("abc12345").getAsJsonObject("response").getAsJsonObject("bankcardInfo");
        assertEquals("6222020200112233445", card.get("bankNum").getAsString());
        assertEquals("icbc", card.get("bankName").getAsString());
    }

    @Test
    public void cardStepOfAnApprovedLoanAsksForAMissingCardThenVerifiesTheAddedCardWithItsSmsCode() throws Exception {
        member(3);
        post("/client/custom/borrow/fastApply2", "{\"expectAmount\":\"6000\",\"expectMonth\":\"3\"}");
        backend.setBorrowState(phone, "SignContract");
        cardStep().findViewById(R.id.rl_under_review).performClick();
        AppRun.started(BankInfoActivity.class);

        post("/client/custom/bankCard/add", "{\"bankNum\":\"6222020200112233445\",\"bankName\":\"icbc\",\"bankMobile\":\"" + phone + "\"}");
        relogin("abc12345");
        XCApplication.borrowDto = null;
        cardStep().findViewById(R.id.rl_under_review).performClick();
        final Activity verify = AppRun.open(AppRun.started(BankVerifyActivity.class));
        type((EditText) verify.findViewById(R.id.et_verifyCode), AppRun.smsCode(verify.findViewById(R.id.btn_get_code), phone));
        verify.findViewById(R.id.btn_submit).performClick();
        assertTrue(toastShown("银行卡验证成功"));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return verify.isFinishing();
            }
        }));
    }

    /** The state page of the loan module, waited for until it is the card step. */
    private View cardStep() throws Exception {
        final FragmentActivity states = AppRun.open(intent(New_MainActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownIn(states) instanceof MainBankFragment;
            }
        }));
        return shownIn(states).getView();
    }

    @Test
    public void boundCardScreenShowsTheCardAndDialsTheBankHotline() throws Exception {
        member(3);
        post("/client/custom/bankCard/add", "{\"bankNum\":\"6222020200112233445\",\"bankName\":\"icbc\",\"bankMobile\":\"" + phone + "\"}");
        post("/client/custom/bankCard/bind", "{}");
        final PersonalBankActivity screen = AppRun.open(intent(PersonalBankActivity.class));
        final TextView id = (TextView) screen.findViewById(R.id.bank_id);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return id.getText().length() > 0;
            }
        }));
        assertEquals("6222 0*** **** ***3 445", id.getText().toString().trim());
        screen.findViewById(R.id.bank_tel).performClick();
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95588", dial.getData().toString());
    }

    // ---- job info with the company search ----

    private static String chinese(String digits) {
        StringBuilder out = new StringBuilder();
        for (char d : digits.toCharArray()) {
            out.append("零一二三四五六七八九".charAt(d - '0'));
        }
        return out.toString();
    }

    @Test
    public void jobStepFindsTheCompanyBySearchSavesItsIdThenMovesToTheContactStep() throws Exception {
        String company = "汇通" + chinese(newPhone().substring(3)) + "公司";
        phone = newPhone();
        post("/client/custom/reg", "{\"phone\":\"" + phone + "\",\"password\":\"abc12345\"}");
        post("/client/custom/job/save", "{\"companyName\":\"" + company + "\",\"companyAddress\":\"北京\"}");
        String companyId = relogin("abc12345").getAsJsonObject("response").getAsJsonObject("jobInfo").get("companyId").getAsString();
        member(1);

        final BaseInfoActivity profile = AppRun.open(intent(BaseInfoActivity.class));
        final Fragment job = shownStep(profile);
        assertEquals(New_JobInfoFragment.class, job.getClass());
        View form = job.getView();
        form.findViewById(R.id.et_companyName).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_company_search_layout).getVisibility());
        type((EditText) form.findViewById(R.id.tv_title_search), company.substring(0, 8));
        final ListView found = (ListView) form.findViewById(R.id.list_company);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
                return found.getAdapter().getCount() == 1;
            }
        }));
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertEquals(company, ((TextView) form.findViewById(R.id.et_companyName)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.rl_company_search_layout).getVisibility());
        type((EditText) form.findViewById(R.id.et_companyTel), "66668888");
        type((EditText) form.findViewById(R.id.et_companyAddress), "北京市海淀区");
        type((EditText) form.findViewById(R.id.et_workYears), "5");
        type((EditText) form.findViewById(R.id.et_income), "12000");
        form.findViewById(R.id.tv_company_type).performClick();
        pickFirst(job, "mWheelSimplePopupwindow");
        form.findViewById(R.id.tv_job).performClick();
        pickFirst(job, "mWheelSimplePopupwindow2");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shownStep(profile) instanceof New_ContactFragment;
            }
        }));
        JsonObject saved = relogin("abc12345").getAsJsonObject("response").getAsJsonObject("jobInfo");
        assertEquals(companyId, saved.get("companyId").getAsString());
        assertEquals("66668888", saved.get("companyTel").getAsString());
        assertEquals("Computer", saved.get("companyType").getAsString());
        assertEquals("Corporation", saved.get("position").getAsString());
    }

    // ---- safety: e-mail, password, gesture lock; my info: logout ----

    @Test
    public void emailIsBoundWithTheCodeSentToIt() throws Exception {
        member(0);
        PersonalSafeActivity safe = AppRun.open(intent(PersonalSafeActivity.class));
        safe.findViewById(R.id.rl_safe_email_layout).performClick();
        final Activity screen = AppRun.open(AppRun.started(EmailVerifyActivity.class));
        String email = "m" + phone + "@example.com";
        type((EditText) screen.findViewById(R.id.et_email), "m" + phone);
        screen.findViewById(R.id.btn_get_code).performClick();
        assertTrue(toastShown("邮箱格式错误"));
        type((EditText) screen.findViewById(R.id.et_email), email);
        screen.findViewById(R.id.btn_get_code).performClick();
        assertTrue(toastShown("验证邮件已发送"));
        type((EditText) screen.findViewById(R.id.et_code), backend.lastSmsCode(email));
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return screen.isFinishing();
            }
        }));
        assertEquals(email, XCApplication.userAllInfo.email);
        JsonObject info = relogin("abc12345").getAsJsonObject("response");
        assertEquals(email, info.get("email").getAsString());
        assertTrue(info.get("emailVerified").getAsBoolean());
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTheSameNewOneTwiceAndTheNewOneLogsInToBoth() throws Exception {
        member(0);
        mainMember();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "USER_PASSWORD", "saved");
        PersonalSafeActivity safe = AppRun.open(intent(PersonalSafeActivity.class));
        safe.findViewById(R.id.tv_safe_modify_password).performClick();
        final Activity screen = AppRun.open(AppRun.started(SafeModifyPasswordActivity.class));
        type((EditText) screen.findViewById(R.id.et_old), "abc12345");
        type((EditText) screen.findViewById(R.id.et_new), "new12345");
        type((EditText) screen.findViewById(R.id.et_again), "new54321");
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(toastShown("两次密码不一致"));
        type((EditText) screen.findViewById(R.id.et_old), "bad12345");
        type((EditText) screen.findViewById(R.id.et_again), "new12345");
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(toastShown("原密码错误"));
        type((EditText) screen.findViewById(R.id.et_old), "abc12345");
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功，下次请使用新密码登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("", PreferencesUtils.getString(screen, "USER_PASSWORD"));
        assertEquals(10000, relogin("new12345").get("code").getAsInt());
        Activity login = AppRun.open(intent(LoginActivity.class));
        type((EditText) login.findViewById(R.id.login_edit_phone), phone);
        type((EditText) login.findViewById(R.id.login_edit_password), "new12345");
        AppRun.click(login.findViewById(R.id.tv_page_login));
        AppRun.started(HomeActivity.class);
    }

    @Test
    public void gestureLockSwitchSetsANewPatternOrClearsTheSavedOne() throws Exception {
        member(0);
        PersonalSafeActivity safe = AppRun.open(intent(PersonalSafeActivity.class));
        safe.findViewById(R.id.iv_gesture_lock_switch).performClick();
        assertEquals(1, AppRun.started(SetLockActivity.class).getIntExtra("requestCode", 0));

        ShpUtils.setLockPattern(safe, Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1),
                LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(2, 1)));
        safe = AppRun.open(intent(PersonalSafeActivity.class));
        safe.findViewById(R.id.rl_gesture_lock).performClick();
        assertTrue(toastShown("手势解锁已取消"));
        assertEquals(0, ShpUtils.getLockPattern(safe).size());
        assertNull(Shadows.shadowOf(safe).getNextStartedActivity());
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheSavedLogin() throws Exception {
        member(0);
        final AboutUsActivity about = AppRun.open(intent(AboutUsActivity.class));
        final TextView loginOrOut = (TextView) about.findViewById(R.id.tv_login_or_out);
        assertEquals("退出登录", loginOrOut.getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_security_center).getVisibility());
        loginOrOut.performClick();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return "登录".equals(loginOrOut.getText().toString());
            }
        }));
        assertNull(XCApplication.userAllInfo.cid);
        assertEquals("", PreferencesUtils.getString(about, "USER_ID"));
        assertEquals("", PreferencesUtils.getString(about, "USER_PHONE"));
        assertEquals(View.GONE, about.findViewById(R.id.tv_security_center).getVisibility());
        assertEquals(10401, post("/client/custom/borrow/get", "{}").get("code").getAsInt());
        loginOrOut.performClick();
        AppRun.started(LoginActivity.class);
    }
}
