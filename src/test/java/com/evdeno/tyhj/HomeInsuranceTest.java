package com.evdeno.tyhj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.Home.BuyBoxActivity;
import com.evdeno.tyhj.Activity.Home.CarNumBoundActivity;
import com.evdeno.tyhj.Activity.Home.FlowRecordActivity;
import com.evdeno.tyhj.Activity.Home.InsurMessageActivity;
import com.evdeno.tyhj.Activity.Home.MyMessageActivity;
import com.evdeno.tyhj.Activity.Home.OfferMessageActivity;
import com.evdeno.tyhj.Activity.Home.SelectKindActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Insurance.CustomeInsuranActivty;
import com.evdeno.tyhj.Activity.Insurance.OfferDetailsActivity;
import com.evdeno.tyhj.Activity.Insurance.PayInsuredActivity;
import com.evdeno.tyhj.Activity.Insurance.QuoteActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Login.NewPassWordActivity;
import com.evdeno.tyhj.Activity.Modify.UpdateCarActivity;
import com.evdeno.tyhj.Activity.More.CaptureActivity;
import com.evdeno.tyhj.Activity.VerifyNoteActivity;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Bean.UserBean;
import com.evdeno.tyhj.Fragment.NewHomeFragment;
import com.evdeno.tyhj.Utils.ShpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import backend.BackendServer;
import xin.vico.car.utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home shell, the home tab (box, driving data, records, box purchase), login and forgotten password, insurance. */
@RunWith(RobolectricTestRunner.class)
public class HomeInsuranceTest {
    private static int nextPhone = (int) (System.currentTimeMillis() % 5000000);
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
        AppRun.enableClicks();
    }

    // ---- helpers ----

    private static synchronized String freshPhone() {
        return "1366" + String.format("%07d", nextPhone++);
    }

    /** Calls the backend stand-in's HTTP route as the app would; answers the JSON. */
    private JSONObject call(String path, String sid, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (sid != null) {
            c.setRequestProperty("sid", sid);
        }
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return new JSONObject(text);
    }

    /** Registers a member through the backend's routes and saves what the login saves; answers the sid. */
    private String loggedIn(String phone, String password) throws Exception {
        String verify = call("/verify/sid", null).getJSONObject("data").getString("sid");
        call("/verify/sms", null, "sid", verify, "phone", phone, "code", "");
        call("/verify/checksmscode", null, "sid", verify, "phone", phone, "code", backend.lastSmsCode(phone));
        JSONObject data = call("/v1/member/reg", null, "mobilephone", phone, "password", MD5.md5(password), "verifySid", verify)
                .getJSONObject("data");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        UserBean user = new UserBean();
        user.setId(data.getString("id"));
        user.setMobilephone(phone);
        user.setIdNum("");
        user.setHead("");
        user.setRyToken(data.getString("ryToken"));
        ShpUtils.setUserInfor(app, user);
        ShpUtils.saveSid(app, data.getString("sid"));
        ShpUtils.setPassword(app, data.getString("password"));
        PreferencesUtils.putString(app, "USER_PHONE", phone);
        return data.getString("sid");
    }

    /** The next started screen of this class, skipping others. */
    private static Intent started(final Class<?> screen) {
        final Intent[] found = new Intent[1];
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                Intent next;
                while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                        found[0] = next;
                        return true;
                    }
                }
                return false;
            }
        });
        assertNotNull("not started: " + screen.getSimpleName(), found[0]);
        return found[0];
    }

    private static boolean toastSays(final String text) {
        return AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void click(View view) throws Exception {
        AppRun.enableClicks();
        view.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static HomeActivity home(Intent intent) throws Exception {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        }
        return AppRun.open(intent);
    }

    private static Fragment tab(HomeActivity home, int i) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static ShouhuoAddress address(JSONObject a) throws Exception {
        ShouhuoAddress s = new ShouhuoAddress();
        s.setId(a.getString("id"));
        s.setName(a.getString("name"));
        s.setMobilephone(a.getString("mobilephone"));
        s.setProvinceName(a.getString("provinceName"));
        s.setCityName(a.getString("cityName"));
        s.setCountyName(a.getString("countyName"));
        s.setFull(a.getString("full"));
        return s;
    }

    private JSONObject addAddress(String sid, String status) throws Exception {
        return call("/v1/address/add", sid, "name", "张三", "mobilephone", "13900000000", "provinceName", "广东",
                "cityName", "广州市", "countyName", "天河区", "full", "体育西路1号", "status", status).getJSONObject("data");
    }

    // ---- the home shell ----

    @Test
    public void titleBarShowsUnreadQuotesAndOpensTheMessages() throws Exception {
        String phone = freshPhone();
        String sid = loggedIn(phone, "abc12345");
        String order = call("/v1/insure/create", sid, "carno", "沪A12345", "ownerName", "张三").getString("data");
        backend.quoteInsurance(order, "平安保险", "3200");
        final HomeActivity home = home(null);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return home.findViewById(R.id.my_home_number).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals("1", text(home, R.id.my_home_number));
        click(home.findViewById(R.id.set_layout_news));
        Intent messages = started(MyMessageActivity.class);
        assertEquals(1, messages.getIntExtra("size", 0));
        Activity screen = AppRun.open(messages);
        assertEquals("您查询的车险报价信息已出", text(screen, R.id.message_insur_name));
    }

    @Test
    public void tabsSwitchTheTitleAndTheInsuranceOrderJumpOpensInsurance() throws Exception {
        loggedIn(freshPhone(), "abc12345");
        HomeActivity home = home(null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("首页", text(home, R.id.main_title));
        click(home.findViewById(R.id.home_relative_tw));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("安全", text(home, R.id.main_title));

        // The insurance orders' "去投保" (InsurFragment) comes back with requestCode 0x30.
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("requestCode", 0x30);
        HomeActivity insurance = home(jump);
        assertEquals(2, ((ViewPager) insurance.findViewById(R.id.home_viewPager)).getCurrentItem());
        assertEquals("保险", text(insurance, R.id.main_title));
    }

    // ---- login and forgotten password ----

    @Test
    public void memberLogsInOnTheLoginPageAndAWrongPasswordIsRefused() throws Exception {
        String phone = freshPhone();
        loggedIn(phone, "abc12345");
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("wrong999");
        click(login.findViewById(R.id.tv_page_login));
        assertTrue(toastSays("密码错误"));

        ((EditText) login.findViewById(R.id.login_edit_password)).setText("abc12345");
        click(login.findViewById(R.id.tv_page_login));
        started(HomeActivity.class);
        assertEquals(phone, PreferencesUtils.getString(login, "USER_PHONE"));
        assertEquals(phone, ShpUtils.getUserNumber(login));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        final String phone = freshPhone();
        loggedIn(phone, "abc12345");
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login.findViewById(R.id.tv_problem));
        final Activity verify = AppRun.open(started(VerifyNoteActivity.class));
        ((EditText) verify.findViewById(R.id.setpass_edit_phone)).setText(phone);
        // The code button does nothing until the verify session came.
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                try {
                    click(verify.findViewById(R.id.setpass_view_num));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).isEmpty()
                        && "验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        ((EditText) verify.findViewById(R.id.setpass_edit_note)).setText(backend.lastSmsCode(phone));
        click(verify.findViewById(R.id.setpass_view_login));
        Intent next = started(NewPassWordActivity.class);
        assertEquals(18, next.getIntExtra("requestCode", 0));
        assertEquals(phone, next.getStringExtra("phone"));
        Activity newPw = AppRun.open(next);
        ((EditText) newPw.findViewById(R.id.new_edit_password)).setText("new54321");
        click(newPw.findViewById(R.id.tv_new_sure));
        started(HomeActivity.class);

        JSONObject relogin = call("/v1/member/login", null, "mobilephone", phone, "password", MD5.md5("new54321"));
        assertEquals(1, relogin.getInt("code"));
    }

    // ---- the home tab ----

    @Test
    public void homeTabShowsTodaysDrivingOfABoundBoxAndTheBindPromptOtherwise() throws Exception {
        String phone = freshPhone();
        String sid = loggedIn(phone, "abc12345");
        final HomeActivity unbound = home(null);
        final View unboundTab = tab(unbound, 0).getView();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return unboundTab.findViewById(R.id.rl_bind).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.GONE, unboundTab.findViewById(R.id.rl_mileage).getVisibility());

        call("/v1/device/bound", sid, "carNo", "沪A12345", "number", "868001");
        backend.setDriveDay(phone, 5400000L, "42.5", "96", "38");
        HomeActivity bound = home(null);
        final View tab = tab(bound, 0).getView();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return tab.findViewById(R.id.rl_mileage).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals("42.50", text(tab, R.id.tv_mileage));
        assertEquals("1小时30分", text(tab, R.id.tv_time));
        assertEquals("96", text(tab, R.id.tv_height));
        assertEquals("38", text(tab, R.id.tv_average));
    }

    @Test
    public void scanningTheBoxAndBindingItUpdatesTheHomeTab() throws Exception {
        String phone = freshPhone();
        loggedIn(phone, "abc12345");
        HomeActivity home = home(null);
        final View tab = tab(home, 0).getView();
        click(tab.findViewById(R.id.tv_home_connect));
        Intent capture = started(CaptureActivity.class);
        assertEquals(NewHomeFragment.RequestCode, capture.getIntExtra("requestCode", 0));
        Activity captureScreen = AppRun.open(capture);
        Intent scanner = started(cn.hugo.android.scanner.CaptureActivity.class);
        Shadows.shadowOf(captureScreen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("code", "868002"));
        Intent bindIntent = started(CarNumBoundActivity.class);
        Activity bind = AppRun.open(bindIntent);
        assertEquals("868002", text(bind, R.id.et_bind_num));

        ((EditText) bind.findViewById(R.id.buy_box_edit_num)).setText("A1");
        click(bind.findViewById(R.id.car_num_bound));
        assertTrue(toastSays("你输入的车牌号码不符合规则，请重新输入!"));

        ((EditText) bind.findViewById(R.id.buy_box_edit_num)).setText("B54321");
        click(bind.findViewById(R.id.car_num_bound));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return tab.findViewById(R.id.rl_mileage).getVisibility() == View.VISIBLE;
            }
        }));
        assertTrue(ShpUtils.getBind(bind));
        assertEquals("0.00", text(tab, R.id.tv_mileage));
        JSONObject device = call("/v1/tianyi/corpinfo", ShpUtils.getSid(bind)).getJSONObject("data");
        assertEquals("沪B54321", device.getString("carNo"));
        assertEquals("868002", device.getString("number"));
    }

    @Test
    public void drivingRecordsListTodayForABoundBoxAndAskToBindOtherwise() throws Exception {
        String phone = freshPhone();
        String sid = loggedIn(phone, "abc12345");
        HomeActivity unbound = home(null);
        final View unboundTab = tab(unbound, 0).getView();
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return unboundTab.findViewById(R.id.rl_bind).getVisibility() == View.VISIBLE;
            }
        });
        click(unboundTab.findViewById(R.id.ll_exchange));
        Dialog bindDialog = ShadowDialog.getLatestDialog();
        assertTrue(bindDialog.isShowing());
        assertNotNull(bindDialog.findViewById(R.id.tv_bind));

        call("/v1/device/bound", sid, "carNo", "沪A12345", "number", "868003");
        backend.setDriveDay(phone, 600000L, "12.3", "80", "40");
        HomeActivity home = home(null);
        final View tab = tab(home, 0).getView();
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return tab.findViewById(R.id.rl_mileage).getVisibility() == View.VISIBLE;
            }
        });
        click(tab.findViewById(R.id.ll_exchange));
        final Activity records = AppRun.open(started(FlowRecordActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(records.getWindow().getDecorView()).contains("12.3");
            }
        }));
    }

    @Test
    public void buyingTheBoxWithAChosenAddressCreatesTheOrderAndAlipayAnswersUnpaid() throws Exception {
        String sid = loggedIn(freshPhone(), "abc12345");
        JSONObject a = addAddress(sid, "0");
        HomeActivity home = home(null);
        click(tab(home, 0).getView().findViewById(R.id.ll_recharge));
        Activity kinds = AppRun.open(started(SelectKindActivity.class));
        AppRun.enableClicks();
        Intent buyIntent = null;
        for (int id : new int[]{R.id.select_kind_buy}) {
            click(kinds.findViewById(id));
        }
        buyIntent = started(BuyBoxActivity.class);
        assertEquals("365", buyIntent.getStringExtra("premium"));
        final Activity buy = AppRun.open(buyIntent);
        // No default address: the prompt shows.
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return buy.findViewById(R.id.buy_box_state).getVisibility() == View.VISIBLE;
            }
        }));
        click(buy.findViewById(R.id.buy_box_relative_address));
        Intent pick = Shadows.shadowOf(buy).getNextStartedActivity();
        Shadows.shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address(a)));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_box_relative_message).getVisibility());
        assertEquals("广东广州市天河区体育西路1号", text(buy, R.id.buy_box_address));

        click(buy.findViewById(R.id.buy_box_relative_alipay));
        click(buy.findViewById(R.id.flow_pay_text));
        assertTrue(toastSays("支付失败"));
        JSONArray orders = call("/v1/orders/list", sid, "type", "4").getJSONArray("data");
        assertEquals(1, orders.length());
        assertEquals("DZF", orders.getJSONObject(0).getString("status"));
        assertEquals("365", orders.getJSONObject(0).getString("premium"));
        assertFalse(buy.isFinishing());
    }
}
