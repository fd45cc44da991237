package com.evdeno.tyhj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evdeno.tyhj.Activity.Home.ActiveMessageActivity;
import com.evdeno.tyhj.Activity.Home.BuyBoxActivity;
import com.evdeno.tyhj.Activity.Home.FlowRecordActivity;
import com.evdeno.tyhj.Activity.Home.MyMessageActivity;
import com.evdeno.tyhj.Activity.Home.OfferMessageActivity;
import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Insurance.AdvanceInsurActivity;
import com.evdeno.tyhj.Activity.Insurance.HardPaySuccessActivity;
import com.evdeno.tyhj.Activity.Insurance.InsurPaySuccessActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Modify.HardDetailActivity;
import com.evdeno.tyhj.Activity.Modify.InsurDetailActivity;
import com.evdeno.tyhj.Activity.Modify.MyOrderActivity;
import com.evdeno.tyhj.Activity.More.SaoActivity;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Driving history weeks, the insurance reminder, order details and pay-success screens, messages and the clause page. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreTest {
    private static int nextPhone = (int) (System.currentTimeMillis() % 5000000);
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
    }

    // ---- helpers ----

    private static synchronized String freshPhone() {
        return "1377" + String.format("%07d", nextPhone++);
    }


    private static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }


    private static boolean toastSays(final String text) {
        return AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shows(final Activity screen, final String... parts) {
        return AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                String shown = AppRun.texts(screen.getWindow().getDecorView());
                for (String part : parts) {
                    if (!shown.contains(part)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.widget.NumberPicker firstWheel(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.NumberPicker found = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment tab(HomeActivity home, int i) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private String addAddress(String sid) throws Exception {
        return AppRun.call("/v1/address/add", sid, "name", "张三", "mobilephone", "13900000000", "provinceName", "广东",
                "cityName", "广州市", "countyName", "天河区", "full", "体育西路1号", "status", "0")
                .getJSONObject("data").getString("id");
    }

    /** An insurance order quoted at 3200 by 平安保险, with the checkout's address set. */
    private String quotedOrder(String sid) throws Exception {
        String order = AppRun.call("/v1/insure/create", sid, "carno", "沪B12345", "ownerName", "李四",
                "ownerIdNumber", "110101199003071234", "carName", "大众朗逸", "province", "北京", "city", "北京",
                "guaranteeJson", "[{\"name\":\"车辆损失险\",\"type\":\"\",\"check\":\"1\",\"buji\":2}]").getString("data");
        backend.quoteInsurance(order, "平安保险", "3200");
        AppRun.call("/v1/orders/tbcreate", sid, "addressId", addAddress(sid), "id", order, "idCard", "110101199003071234");
        return order;
    }

    /** Taps a button of the pay pop-up the screen keeps in its field "window". */
    private static void popupButton(Activity screen, int id) throws Exception {
        Field field = screen.getClass().getDeclaredField("window");
        field.setAccessible(true);
        PopupWindow window = (PopupWindow) field.get(screen);
        assertTrue(window.isShowing());
        AppRun.click(window.getContentView().findViewById(id));
    }

    private static BaseResp weChatAnswer(int errCode) {
        BaseResp resp = new BaseResp() {
        };
        resp.errCode = errCode;
        return resp;
    }

    // ---- driving history ----

    @Test
    public void historyStepsBackAWeekAndForwardToTheCurrentWeekAgain() throws Exception {
        String phone = freshPhone();
        String sid = AppRun.register(phone, "abc12345");
        AppRun.call("/v1/device/bound", sid, "carNo", "沪A12345", "number", "868003");
        backend.setDriveDay(phone, 600000L, "12", "80", "40");
        final FlowRecordActivity records = AppRun.open(screen(FlowRecordActivity.class));
        final ListView rows = (ListView) records.findViewById(R.id.record_list);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getAdapter().getCount() == 1;
            }
        }));
        String week = text(records, R.id.frag_week_text_center);
        assertFalse(records.findViewById(R.id.frag_week_relative_right).isEnabled());
        assertEquals(View.VISIBLE, records.findViewById(R.id.frag_week_item_linear).getVisibility());

        afterRefresh();
        AppRun.click(records.findViewById(R.id.frag_week_relative_left));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getAdapter().getCount() == 0
                        && records.findViewById(R.id.frag_week_item_linear).getVisibility() == View.GONE;
            }
        }));
        String[] last = text(records, R.id.frag_week_text_center).split("---");
        assertEquals(week.split("---")[0], addDays(last[0], 7));
        assertEquals(last[1], addDays(last[0], 6));
        assertTrue(records.findViewById(R.id.frag_week_relative_right).isEnabled());

        afterRefresh();
        AppRun.click(records.findViewById(R.id.frag_week_relative_right));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getAdapter().getCount() == 1;
            }
        }));
        assertEquals(week, text(records, R.id.frag_week_text_center));
        assertFalse(records.findViewById(R.id.frag_week_relative_right).isEnabled());
    }

    /** The list closes its refresh a second after it started one; a user taps the arrows after that. */
    private static void afterRefresh() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    private static String addDays(String day, int days) throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(f.parse(day));
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return f.format(c.getTime());
    }

    // ---- insurance reminder ----

    @Test
    public void reminderLinkCarriesThePlateAndBooksTheReminderButRefusesABadPlate() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        HomeActivity home = AppRun.open(screen(HomeActivity.class));
        View form = tab(home, 2).getView();
        ((EditText) form.findViewById(R.id.et_insurance_plate)).setText("B12345");
        ((EditText) form.findViewById(R.id.et_insurance_name)).setText("张三");
        AppRun.click(form.findViewById(R.id.tv_insurance_alert));
        final AdvanceInsurActivity reminder = AppRun.open(AppRun.started(AdvanceInsurActivity.class));
        assertEquals("沪", text(reminder, R.id.tv_add_abbrev).trim());
        assertEquals("B12345", ((EditText) reminder.findViewById(R.id.advance_insur_num)).getText().toString());
        assertEquals("张三", ((EditText) reminder.findViewById(R.id.advance_insur_name)).getText().toString());

        // The expiry date must lie after today: today is refused, a year on is taken.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DAY_OF_YEAR, 1);
        assertEquals(day.format(next.getTime()), text(reminder, R.id.advance_insur_date).trim());
        AppRun.click(reminder.findViewById(R.id.rl_date));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(toastSays("预约时间必须大于今天"));
        assertEquals(day.format(next.getTime()), text(reminder, R.id.advance_insur_date).trim());
        AppRun.click(reminder.findViewById(R.id.rl_date));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.NumberPicker year = firstWheel(picker);
        year.setValue(year.getValue() + 1);
        find(picker, "确定").performClick();
        int nextYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        assertTrue(text(reminder, R.id.advance_insur_date).startsWith(nextYear + "-"));

        ((EditText) reminder.findViewById(R.id.advance_insur_num)).setText("B1");
        AppRun.click(reminder.findViewById(R.id.advance_click));
        assertTrue(toastSays("车牌号码输入有误,请输入正确车牌号码！"));

        ((EditText) reminder.findViewById(R.id.advance_insur_num)).setText("B12345");
        AppRun.click(reminder.findViewById(R.id.advance_click));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.iv_close) != null;
            }
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(reminder.isFinishing());
    }

    // ---- box orders ----

    @Test
    public void paidBoxOpensTheSuccessScreenWhoseDetailShowsTheOrder() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        addAddress(sid);
        final BuyBoxActivity buy = AppRun.open(screen(BuyBoxActivity.class).putExtra("premium", "365"));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ((TextView) buy.findViewById(R.id.buy_box_address)).getText().length() > 0;
            }
        }));
        AppRun.click(buy.findViewById(R.id.buy_box_relative_alipay));
        PayTask.setNextResult("resultStatus={9000};result={};memo={}");
        AppRun.click(buy.findViewById(R.id.flow_pay_text));
        Intent success = AppRun.started(HardPaySuccessActivity.class);
        assertTrue(toastSays("支付成功"));
        assertTrue(buy.isFinishing());
        String order = AppRun.call("/v1/orders/list", sid, "type", "4").getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals(order, success.getStringExtra("orderId"));

        HardPaySuccessActivity page = AppRun.open(success);
        assertTrue(shows(page, "张三", "365", "支付宝", "我们将尽快为您安排出货"));
        AppRun.click(page.findViewById(R.id.insur_pay_detail));
        assertTrue(page.isFinishing());
        HardDetailActivity detail = AppRun.open(AppRun.started(HardDetailActivity.class));
        assertTrue(shows(detail, "广东广州市天河区体育西路1号", "￥365", "支付宝"));
    }

    @Test
    public void pendingBoxOrderIsPaidFromItsDetailWithAlipay() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        AppRun.call("/v1/orders/sbcreate", sid, "productName", "车载盒子", "premium", "199", "addressId", addAddress(sid),
                "sendInvoice", "1", "invoiceHead", "", "source", "3");
        MyOrderActivity orders = AppRun.open(screen(MyOrderActivity.class));
        final View hard = orders.getSupportFragmentManager().getFragments().get(0).getView();
        final ListView rows = (ListView) hard.findViewById(R.id.hard_list_view);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 1;
            }
        }));
        AppRun.click(rows.getChildAt(0).findViewById(R.id.hard_item_detail));
        final HardDetailActivity detail = AppRun.open(AppRun.started(HardDetailActivity.class));
        assertEquals("待支付", text(detail, R.id.hard_detail_state));

        AppRun.click(detail.findViewById(R.id.hard_detail_pay));
        assertEquals("HardDetail", ShpUtils.getState(detail));
        popupButton(detail, R.id.btn_take_photo);
        assertTrue(toastSays("支付失败"));
        assertFalse(detail.isFinishing());

        AppRun.click(detail.findViewById(R.id.hard_detail_pay));
        PayTask.setNextResult("resultStatus={9000};result={};memo={}");
        popupButton(detail, R.id.btn_take_photo);
        assertTrue(toastSays("支付成功"));
        assertTrue(detail.isFinishing());
    }

    // ---- insurance orders ----

    @Test
    public void weChatPaidInsuranceShowsTheSuccessAndItsPolicyDetail() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        String order = quotedOrder(sid);
        AppRun.call("/pay/prepay", sid, "payPlatform", "7", "payBusiness", "6", "orderId", order);
        ShpUtils.saveState(RuntimeEnvironment.getApplication(), "BuyInsured");
        ShpUtils.saveOrderId(RuntimeEnvironment.getApplication(), order);
        WXPayEntryActivity paid = (WXPayEntryActivity) AppRun.open(screen(WXPayEntryActivity.class));
        paid.onResp(weChatAnswer(0));
        InsurPaySuccessActivity page = AppRun.open(AppRun.started(InsurPaySuccessActivity.class));
        assertTrue(shows(page, "张三", "3200", "微信"));
        AppRun.click(page.findViewById(R.id.insur_pay_detail));
        assertTrue(page.isFinishing());
        InsurDetailActivity detail = AppRun.open(AppRun.started(InsurDetailActivity.class));
        assertTrue(shows(detail, "平安保险", "沪B12345", "李四", "110101199003071234", "广东广州市天河区体育西路1号", "￥3200", "微信"));
    }

    @Test
    public void pendingInsuranceOrderFromTheListOffersWeChatPayWhichIsNotInstalled() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        String order = quotedOrder(sid);
        MyOrderActivity orders = AppRun.open(screen(MyOrderActivity.class));
        final View insur = orders.getSupportFragmentManager().getFragments().get(1).getView();
        final ListView rows = (ListView) insur.findViewById(R.id.hard_list_view);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 1;
            }
        }));
        AppRun.click(rows.getChildAt(0).findViewById(R.id.insur_item_detail));
        InsurDetailActivity detail = AppRun.open(AppRun.started(InsurDetailActivity.class));
        assertEquals("待支付", text(detail, R.id.insur_detail_state));
        assertTrue(shows(detail, "平安保险", "沪B12345"));
        AppRun.click(detail.findViewById(R.id.insur_detail_pay));
        assertEquals("InsurDetail", ShpUtils.getState(detail));
        assertEquals(order, ShpUtils.getOrderid(detail));
        popupButton(detail, R.id.btn_pick_photo);
        assertTrue(toastSays("没有安装微信"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void unquotedOrderAfterAReloadShowsNoOtherOrdersInsurerOrAmount() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        quotedOrder(sid);
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class, screen(MyOrderActivity.class)).setup();
        final ListView rows = (ListView) orders.get().getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.hard_list_view);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(rows).contains("平安保险");
            }
        }));
        AppRun.call("/v1/insure/create", sid, "carno", "沪C12345", "ownerName", "李四");
        // The member comes back to the list after a while: its last pull-refresh has closed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        orders.pause().resume();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() == 2;
            }
        }));
        String unquoted = AppRun.texts(rows.getChildAt(0));
        assertTrue(unquoted, unquoted.contains("待报价") && !unquoted.contains("平安保险") && !unquoted.contains("3200"));
        assertTrue(AppRun.texts(rows.getChildAt(1)).contains("平安保险"));
    }

    @Test
    public void issuedPolicyMessageOpensTheOrderDetailWhichPaysThatOrder() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        String order = quotedOrder(sid);
        // A message about an order (flage "true"), with the extras the message list gives.
        Intent message = screen(OfferMessageActivity.class).putExtra("id", "m1").putExtra("relationId", order)
                .putExtra("isread", "YDQ").putExtra("content", "您的车险订单已生成")
                .putExtra("time", String.valueOf(System.currentTimeMillis())).putExtra("flage", "true");
        final OfferMessageActivity offer = AppRun.open(message);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                try {
                    Field bean = OfferMessageActivity.class.getDeclaredField("bean");
                    bean.setAccessible(true);
                    return bean.get(offer) != null;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }));
        AppRun.click(offer.findViewById(R.id.offer_detail));
        InsurDetailActivity detail = AppRun.open(AppRun.started(InsurDetailActivity.class));
        assertTrue(shows(detail, "平安保险", "沪B12345", "李四", "待支付"));
        AppRun.click(detail.findViewById(R.id.insur_detail_pay));
        assertEquals(order, ShpUtils.getOrderid(detail));
        popupButton(detail, R.id.btn_pick_photo);
        assertTrue(toastSays("没有安装微信"));
    }

    // ---- messages and the clause ----

    @Test
    public void featuredEventsOpenFromMyMessagesAndBackCloses() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        HomeActivity home = AppRun.open(screen(HomeActivity.class));
        AppRun.click(home.findViewById(R.id.set_layout_news));
        MyMessageActivity messages = AppRun.open(AppRun.started(MyMessageActivity.class));
        assertEquals("暂无未读消息", text(messages, R.id.message_insur_name));
        AppRun.click(messages.findViewById(R.id.message_relative_active));
        ActiveMessageActivity events = AppRun.open(AppRun.started(ActiveMessageActivity.class));
        assertFalse(events.isFinishing());
        AppRun.click(events.findViewById(R.id.set_layout_on));
        assertTrue(events.isFinishing());
    }

    @Test
    public void registerPageOpensTheUserAgreementPage() throws Exception {
        LoginActivity login = AppRun.open(screen(LoginActivity.class));
        AppRun.click(login.findViewById(R.id.tv_register_message));
        SaoActivity clause = AppRun.open(AppRun.started(SaoActivity.class));
        assertEquals("用户协议", text(clause, R.id.web_text_title));
        WebView web = (WebView) clause.findViewById(R.id.webView);
        assertEquals("http://static.service.example/clause/index.html", Shadows.shadowOf(web).getLastLoadedUrl());
        AppRun.click(clause.findViewById(R.id.set_layout_on));
        assertTrue(clause.isFinishing());
    }
}
