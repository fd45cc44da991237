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
import com.evdeno.tyhj.Activity.Home.MileageActivity;
import com.evdeno.tyhj.Activity.Home.MyMessageActivity;
import com.evdeno.tyhj.Activity.Home.OfferMessageActivity;
import com.evdeno.tyhj.Activity.Home.SelectKindActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Insurance.CustomeInsuranActivty;
import com.evdeno.tyhj.Activity.Insurance.InsurPaySuccessActivity;
import com.evdeno.tyhj.Activity.Insurance.OfferDetailsActivity;
import com.evdeno.tyhj.Activity.Insurance.PayInsuredActivity;
import com.evdeno.tyhj.Activity.Insurance.QuoteActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Login.NewPassWordActivity;
import com.evdeno.tyhj.Activity.Modify.AddressActivity;
import com.evdeno.tyhj.Activity.Modify.UpdateCarActivity;
import com.evdeno.tyhj.Activity.More.CaptureActivity;
import com.evdeno.tyhj.Activity.VerifyNoteActivity;
import com.evdeno.tyhj.Bean.CarBean;
import com.evdeno.tyhj.Bean.ShouhuoAddress;
import com.evdeno.tyhj.Fragment.NewHomeFragment;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.ProgressDialog;
import com.evdeno.tyhj.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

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

import java.lang.reflect.Field;
import java.util.Locale;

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
        backend = AppRun.fresh();
    }

    // ---- helpers ----

    private static synchronized String freshPhone() {
        return "1366" + String.format("%07d", nextPhone++);
    }



    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean toastSays(final String text) {
        return AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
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
        return AppRun.call("/v1/address/add", sid, "name", "张三", "mobilephone", "13900000000", "provinceName", "广东",
                "cityName", "广州市", "countyName", "天河区", "full", "体育西路1号", "status", status).getJSONObject("data");
    }

    // ---- the home shell ----

    @Test
    public void titleBarShowsUnreadQuotesAndOpensTheMessages() throws Exception {
        String phone = freshPhone();
        String sid = AppRun.register(phone, "abc12345");
        String order = AppRun.call("/v1/insure/create", sid, "carno", "沪A12345", "ownerName", "张三").getString("data");
        backend.quoteInsurance(order, "平安保险", "3200");
        final HomeActivity home = home(null);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return home.findViewById(R.id.my_home_number).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals("1", text(home, R.id.my_home_number));
        AppRun.click(home.findViewById(R.id.set_layout_news));
        Intent messages = AppRun.started(MyMessageActivity.class);
        assertEquals(1, messages.getIntExtra("size", 0));
        Activity screen = AppRun.open(messages);
        assertEquals("您查询的车险报价信息已出", text(screen, R.id.message_insur_name));

        // Reading the quote message marks it read and lowers the count.
        AppRun.click(screen.findViewById(R.id.message_relative_insur));
        Activity quotes = AppRun.open(AppRun.started(InsurMessageActivity.class));
        final ListView list = (ListView) quotes.findViewById(R.id.insur_message_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        }));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppRun.open(AppRun.started(OfferMessageActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ShpUtils.getMessage(home) == 0;
            }
        }));
        assertEquals(0, AppRun.call("/v1/message/allread", sid).getInt("data"));
    }

    @Test
    public void tabsSwitchTheTitleAndTheInsuranceOrderJumpOpensInsurance() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        HomeActivity home = home(null);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("首页", text(home, R.id.main_title));
        AppRun.click(home.findViewById(R.id.home_relative_tw));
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
        AppRun.register(phone, "abc12345");
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("wrong999");
        AppRun.click(login.findViewById(R.id.tv_page_login));
        assertTrue(toastSays("密码错误"));

        ((EditText) login.findViewById(R.id.login_edit_password)).setText("abc12345");
        AppRun.click(login.findViewById(R.id.tv_page_login));
        AppRun.started(HomeActivity.class);
        assertEquals(phone, PreferencesUtils.getString(login, "USER_PHONE"));
        assertEquals(phone, ShpUtils.getUserNumber(login));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        final String phone = freshPhone();
        AppRun.register(phone, "abc12345");
        Activity login = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppRun.click(login.findViewById(R.id.tv_problem));
        final Activity verify = AppRun.open(AppRun.started(VerifyNoteActivity.class));
        ((EditText) verify.findViewById(R.id.setpass_edit_phone)).setText(phone);
        // The code button does nothing until the verify session came.
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return field(verify, "sId") != null;
            }
        }));
        ((EditText) verify.findViewById(R.id.setpass_edit_note)).setText(AppRun.smsCode(verify.findViewById(R.id.setpass_view_num), phone));
        AppRun.click(verify.findViewById(R.id.setpass_view_login));
        Intent next = AppRun.started(NewPassWordActivity.class);
        assertEquals(18, next.getIntExtra("requestCode", 0));
        assertEquals(phone, next.getStringExtra("phone"));
        Activity newPw = AppRun.open(next);
        ((EditText) newPw.findViewById(R.id.new_edit_password)).setText("new54321");
        AppRun.click(newPw.findViewById(R.id.tv_new_sure));
        AppRun.started(HomeActivity.class);

        JSONObject relogin = AppRun.call("/v1/member/login", null, "mobilephone", phone, "password", MD5.md5("new54321"));
        assertEquals(1, relogin.getInt("code"));
    }

    // ---- the home tab ----

    @Test
    public void homeTabShowsTodaysDrivingOfABoundBoxAndTheBindPromptOtherwise() throws Exception {
        String phone = freshPhone();
        String sid = AppRun.register(phone, "abc12345");
        final HomeActivity unbound = home(null);
        final View unboundTab = tab(unbound, 0).getView();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return unboundTab.findViewById(R.id.rl_bind).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.GONE, unboundTab.findViewById(R.id.rl_mileage).getVisibility());

        AppRun.call("/v1/device/bound", sid, "carNo", "沪A12345", "number", "868001");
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
        AppRun.register(phone, "abc12345");
        HomeActivity home = home(null);
        final View tab = tab(home, 0).getView();
        AppRun.click(tab.findViewById(R.id.tv_home_connect));
        Intent capture = AppRun.started(CaptureActivity.class);
        assertEquals(NewHomeFragment.RequestCode, capture.getIntExtra("requestCode", 0));
        Activity captureScreen = AppRun.open(capture);
        Intent scanner = AppRun.started(cn.hugo.android.scanner.CaptureActivity.class);
        Shadows.shadowOf(captureScreen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("code", "868002"));
        Intent bindIntent = AppRun.started(CarNumBoundActivity.class);
        Activity bind = AppRun.open(bindIntent);
        assertEquals("868002", text(bind, R.id.et_bind_num));

        ((EditText) bind.findViewById(R.id.buy_box_edit_num)).setText("A1");
        AppRun.click(bind.findViewById(R.id.car_num_bound));
        assertTrue(toastSays("你输入的车牌号码不符合规则，请重新输入!"));

        ((EditText) bind.findViewById(R.id.buy_box_edit_num)).setText("B54321");
        AppRun.click(bind.findViewById(R.id.car_num_bound));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return tab.findViewById(R.id.rl_mileage).getVisibility() == View.VISIBLE;
            }
        }));
        assertTrue(ShpUtils.getBind(bind));
        assertEquals("0.00", text(tab, R.id.tv_mileage));
        JSONObject device = AppRun.call("/v1/tianyi/corpinfo", ShpUtils.getSid(bind)).getJSONObject("data");
        assertEquals("沪B54321", device.getString("carNo"));
        assertEquals("868002", device.getString("number"));
    }

    @Test
    public void drivingRecordsListTodayForABoundBoxAndAskToBindOtherwise() throws Exception {
        String phone = freshPhone();
        String sid = AppRun.register(phone, "abc12345");
        HomeActivity unbound = home(null);
        final View unboundTab = tab(unbound, 0).getView();
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return unboundTab.findViewById(R.id.rl_bind).getVisibility() == View.VISIBLE;
            }
        });
        AppRun.click(unboundTab.findViewById(R.id.ll_exchange));
        Dialog bindDialog = ShadowDialog.getLatestDialog();
        assertTrue(bindDialog.isShowing());
        assertNotNull(bindDialog.findViewById(R.id.tv_bind));

        AppRun.call("/v1/device/bound", sid, "carNo", "沪A12345", "number", "868003");
        backend.setDriveDay(phone, 600000L, "12.5", "80", "40");
        HomeActivity home = home(null);
        final View tab = tab(home, 0).getView();
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return tab.findViewById(R.id.rl_mileage).getVisibility() == View.VISIBLE;
            }
        });
        AppRun.click(tab.findViewById(R.id.ll_exchange));
        final Activity records = AppRun.open(AppRun.started(FlowRecordActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(records.getWindow().getDecorView()).contains("12.50");
            }
        }));
    }

    @Test
    public void mileageGaugeRunsUpToTodayUnderACommaLocaleAndTheBackArrowClosesIt() throws Exception {
        String phone = freshPhone();
        String sid = AppRun.register(phone, "abc12345");
        AppRun.call("/v1/device/bound", sid, "carNo", "沪A12345", "number", "868004");
        backend.setDriveDay(phone, 600000L, "12.5", "80", "40");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            final MileageActivity mileage = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MileageActivity.class));
            assertTrue(AppRun.await(new AppRun.Condition() {
                @Override
                public boolean holds() {
                    return Float.valueOf(12.5f).equals(field(mileage, "runFlow")) && !(Boolean) field(mileage, "start");
                }
            }));
            AppRun.click(mileage.findViewById(R.id.iv_title_left));
            assertTrue(mileage.isFinishing());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void buyingTheBoxWithAChosenAddressCreatesTheOrderAndAlipayAnswersUnpaid() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        JSONObject a = addAddress(sid, "1");
        HomeActivity home = home(null);
        AppRun.click(tab(home, 0).getView().findViewById(R.id.ll_recharge));
        Activity kinds = AppRun.open(AppRun.started(SelectKindActivity.class));
        AppRun.click(kinds.findViewById(R.id.sele_pay_text));
        Intent buyIntent = AppRun.started(BuyBoxActivity.class);
        assertEquals("365", buyIntent.getStringExtra("premium"));
        final Activity buy = AppRun.open(buyIntent);
        // No default address: the prompt shows.
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return buy.findViewById(R.id.buy_box_state).getVisibility() == View.VISIBLE;
            }
        }));
        AppRun.click(buy.findViewById(R.id.buy_box_relative_address));
        Intent pick = AppRun.started(AddressActivity.class);
        Shadows.shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address(a)));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_box_relative_message).getVisibility());
        assertEquals("广东广州市天河区体育西路1号", text(buy, R.id.buy_box_address));

        AppRun.click(buy.findViewById(R.id.buy_box_relative_alipay));
        AppRun.click(buy.findViewById(R.id.flow_pay_text));
        assertTrue(toastSays("支付失败"));
        JSONArray orders = AppRun.call("/v1/orders/list", sid, "type", "4").getJSONArray("data");
        assertEquals(1, orders.length());
        assertEquals("DZF", orders.getJSONObject(0).getString("status"));
        assertEquals("365", orders.getJSONObject(0).getString("premium"));
        assertFalse(buy.isFinishing());
    }

    // ---- insurance ----

    private static CarBean completeCar(Intent custom) {
        CarBean car = custom.getParcelableExtra("data");
        car.setCarName("大众朗逸").setClassno("LSVAB1234").setEngineno("EA211").setRegisterTime("2015-06-01");
        return car;
    }

    private Intent quoteForm(String plate, String idNumber) throws Exception {
        HomeActivity home = home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("requestCode", 0x30));
        View form = tab(home, 2).getView();
        ((EditText) form.findViewById(R.id.et_insurance_plate)).setText(plate);
        AppRun.click(form.findViewById(R.id.ll_insurance_area));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) form.findViewById(R.id.et_insurance_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_insurance_number)).setText("123456");
        AppRun.click(form.findViewById(R.id.tv_insurance_sure));
        assertTrue(toastSays("你输入的身份证号码不符合规则，请重新输入!"));
        ((EditText) form.findViewById(R.id.et_insurance_number)).setText(idNumber);
        AppRun.click(form.findViewById(R.id.tv_insurance_sure));
        Intent custom = AppRun.started(CustomeInsuranActivty.class);
        assertEquals(text(form, R.id.tv_insurance_address), custom.getStringExtra("province") + custom.getStringExtra("city"));
        return custom;
    }

    @Test
    public void quoteFormOpensTheCustomCoverWithTheCarAndItsAreaAndRejectsABadId() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        Intent custom = quoteForm("B12345", "110101199003071234");
        assertEquals(16, custom.getIntExtra("requestCode", 0));
        CarBean car = custom.getParcelableExtra("data");
        assertEquals("沪B12345", car.getCarno());
        assertEquals("张三", car.getOwnerName());
        assertEquals("110101199003071234", car.getOwnerIdNumber());
    }

    @Test
    public void customCoverAsksForTheCarDetailsThenCreatesTheQuoteOrder() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        Intent custom = quoteForm("B12345", "110101199003071234");
        Activity cover = AppRun.open(custom);
        assertEquals("沪B12345", text(cover, R.id.tv_insur_plate));
        assertEquals("张三", text(cover, R.id.tv_insur_name));
        AppRun.click(cover.findViewById(R.id.tb_insure_look));
        // The car lacks model, frame and engine numbers: only the prompt shows, no spinner is left under it,
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
        // and the prompt leads to the car page.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent update = AppRun.started(UpdateCarActivity.class);
        assertEquals(CustomeInsuranActivty.RequestCode, update.getIntExtra("requestCode", 0));
        Shadows.shadowOf(cover).receiveResult(update, Activity.RESULT_OK, new Intent().putExtra("car", completeCar(custom)));
        assertEquals("大众朗逸", text(cover, R.id.tv_insur_type));

        AppRun.click(cover.findViewById(R.id.tb_insure_look));
        Intent quote = AppRun.started(QuoteActivity.class);
        assertNull(quote.getStringExtra("relationId"));
        assertTrue(cover.isFinishing());
        JSONObject order = AppRun.call("/v1/orders/list", sid, "type", "6").getJSONArray("data").getJSONObject(0);
        JSONObject car = order.getJSONObject("additionalJson").getJSONObject("car");
        assertEquals("沪B12345", car.getString("carno"));
        assertEquals("大众朗逸", car.getString("carName"));
        assertEquals(6, order.getJSONArray("guarantee").length());
        assertEquals("商业第三者责任险", order.getJSONArray("guarantee").getJSONObject(1).getString("name"));
        assertEquals("15万", order.getJSONArray("guarantee").getJSONObject(1).getString("type"));
    }

    /** The car page, reached from the cover page of a new car, filled with a real VIN and saved. */
    private Activity carPage(String plate) throws Exception {
        Activity cover = AppRun.open(quoteForm(plate, "110101199003071234"));
        AppRun.click(cover.findViewById(R.id.tb_insure_look));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Activity car = AppRun.open(AppRun.started(UpdateCarActivity.class));
        ((EditText) car.findViewById(R.id.et_updatecar_type)).setText("大众朗逸");
        ((EditText) car.findViewById(R.id.et_updatecar_code)).setText("LSVAB2BR5FN123456");
        ((EditText) car.findViewById(R.id.et_updatecar_engine)).setText("CSS123456");
        AppRun.click(car.findViewById(R.id.tv_update_sure));
        return car;
    }

    @Test
    public void carPageTakesASeventeenCharacterVin() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        Activity car = carPage("B23456");
        assertTrue(car.isFinishing());
        CarBean saved = Shadows.shadowOf(car).getResultIntent().getParcelableExtra("car");
        assertEquals("LSVAB2BR5FN123456", saved.getClassno());
        assertEquals("CSS123456", saved.getEngineno());
    }

    @Test
    public void coverPageOfAKnownCarShowsItsModel() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        carPage("B34567");
        Activity cover = AppRun.open(quoteForm("B34567", "110101199003071234"));
        assertEquals("沪B34567", text(cover, R.id.tv_insur_plate));
        assertEquals("大众朗逸", text(cover, R.id.tv_insur_type));
    }

    /** An insurance order for the member with a quote on it; answers the order id. */
    private String quotedOrder(String sid) throws Exception {
        String order = AppRun.call("/v1/insure/create", sid, "carno", "沪B12345", "ownerName", "张三",
                "ownerIdNumber", "110101199003071234", "carName", "大众朗逸", "province", "北京", "city", "北京",
                "guaranteeJson", "[{\"name\":\"车辆损失险\",\"type\":\"\",\"check\":\"1\",\"buji\":2}]").getString("data");
        backend.quoteInsurance(order, "平安保险", "3200");
        return order;
    }

    @Test
    public void quoteMessageLeadsThroughTheQuoteToItsDetailsAndTheCheckout() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        String order = quotedOrder(sid);
        final Activity messages = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InsurMessageActivity.class));
        final ListView list = (ListView) messages.findViewById(R.id.insur_message_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        }));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent offer = AppRun.started(OfferMessageActivity.class);
        assertEquals(order, offer.getStringExtra("relationId"));
        Activity offerScreen = AppRun.open(offer);
        assertEquals("平安保险报价：3200元", text(offerScreen, R.id.offer_content));
        AppRun.click(offerScreen.findViewById(R.id.offer_detail));
        final Activity quote = AppRun.open(AppRun.started(QuoteActivity.class));
        final RecyclerView rows = (RecyclerView) quote.findViewById(R.id.rv_insurance_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1;
            }
        }));
        assertTrue(AppRun.texts(rows).contains("平安保险 | ¥ 3200"));
        AppRun.click(rows.getChildAt(0));
        final Activity details = AppRun.open(AppRun.started(OfferDetailsActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return "¥ 3200".equals(text(details, R.id.tv_head_price));
            }
        }));
        AppRun.click(details.findViewById(R.id.tv_foot_insure));
        Intent pay = AppRun.started(PayInsuredActivity.class);
        assertEquals(order, pay.getStringExtra("oderIds"));
        assertEquals("3200", pay.getStringExtra("premium"));
        assertEquals("沪B12345", ((CarBean) pay.getParcelableExtra("car")).getCarno());
    }

    @Test
    public void paidInsuranceClosesTheMessageListToo() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        quotedOrder(sid);
        Activity messages = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InsurMessageActivity.class));
        final ListView list = (ListView) messages.findViewById(R.id.insur_message_list);
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getCount() == 1;
            }
        });
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent offer = AppRun.started(OfferMessageActivity.class);
        // The message screen answers RESULT_OK once the quote was paid.
        Shadows.shadowOf(messages).receiveResult(offer, Activity.RESULT_OK, null);
        assertTrue(messages.isFinishing());
    }

    @Test
    public void checkoutWithAlipayCreatesThePolicyOrderAndTheStandInAnswersUnpaid() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        String order = quotedOrder(sid);
        JSONObject a = addAddress(sid, "0");
        CarBean car = new CarBean().setCarno("沪B12345").setOwnerName("张三").setOwnerIdNumber("110101199003071234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayInsuredActivity.class)
                .putExtra("oderIds", order).putExtra("premium", "3200").putExtra("companyName", "平安保险").putExtra("car", car);
        Activity pay = AppRun.open(intent);
        assertEquals("110101199003071234", text(pay, R.id.et_pay_number));
        AppRun.click(pay.findViewById(R.id.ll_receive));
        Intent pick = AppRun.started(AddressActivity.class);
        Shadows.shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address(a)));
        AppRun.click(pay.findViewById(R.id.ll_alipay));
        AppRun.click(pay.findViewById(R.id.tv_pay_insure));
        assertTrue(toastSays("支付失败"));
        JSONObject detail = AppRun.call("/v1/orders/detail", sid, "id", order).getJSONObject("data");
        assertEquals("110101199003071234", detail.getString("idCard"));
        assertEquals("DZF", detail.getString("status"));
        assertEquals("ALIPAY", detail.getJSONObject("additionalJson").getString("platform"));
        assertFalse(pay.isFinishing());
    }

    private static BaseResp weChatAnswer(int errCode) {
        BaseResp resp = new BaseResp() {
        };
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void weChatPayResultOpensTheInsuranceSuccessOrSaysCancelled() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        ShpUtils.saveState(any, "BuyInsured");
        ShpUtils.saveOrderId(any, "4711");
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        paid.onResp(weChatAnswer(0));
        assertTrue(ShpUtils.getPayState(any));
        assertEquals("4711", AppRun.started(InsurPaySuccessActivity.class).getStringExtra("orderId"));
        assertTrue(paid.isFinishing());

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        cancelled.onResp(weChatAnswer(-2)); // the user cancelled in WeChat
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        failed.onResp(weChatAnswer(-1)); // a general error
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
