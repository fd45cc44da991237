package com.evdeno.tyhj;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.MainActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.More.LinkManActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Http.RequestManager;
import com.evdeno.tyhj.Http.ResultCallback;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import xin.vico.car.ui.PersonalApplyForHistoryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.HashMap;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;
import xin.vico.car.dto.request.ETLogBase;
import xin.vico.car.service.ConfigGetService;
import xin.vico.car.service.ContactUService;
import xin.vico.car.service.ETLogUService;
import xin.vico.car.service.NotificationOpenService;
import xin.vico.car.ui.umeng.push.CustomNotificationHandler;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.widget.MyEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background parts: application start, push clicks, the chat's location provider, uploads, location, logout. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private static int nextPhone = (int) (System.currentTimeMillis() % 5000000);
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- helpers ----

    private static synchronized String freshPhone() {
        return "1399" + String.format("%07d", nextPhone++);
    }

    /** Runs the next service the app started (it must be of the given class), as the system would. */
    private void runStartedService(Class<? extends android.app.Service> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        assertNotNull("not started: " + type.getSimpleName(), intent);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private void clearStartedServices() {
        while (shadowOf(app).getNextStartedService() != null) {
            // drop what the start (ConfigGetService) asked for
        }
    }

    /** The last report the backend stand-in got on a loan path, waited for until it holds the text. */
    private JsonObject report(final String path, final String holding) {
        assertTrue("no report on " + path, AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                String json = backend.lastReport(path);
                return json != null && json.contains(holding);
            }
        }));
        return JsonParser.parseString(backend.lastReport(path)).getAsJsonObject();
    }

    /** The phone book the contacts upload reads: name, number, times contacted, last contact. */
    public static class PhoneBook extends ContentProvider {
        static Object[][] rows = new Object[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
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

    // ---- start, push clicks, chat location, uploads, location, logout, mileage ----

    @Test
    public void startInitsHttpLoadsTheConfigAndKeepsThePushToken() throws Exception {
        assertTrue(app instanceof XCApplication);
        assertNotNull(x.app());
        // The push stand-in answers the start's registration on the main looper, not yet run.
        XCApplication.device_token = null;
        XCApplication.config = null;
        runStartedService(ConfigGetService.class);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return XCApplication.config != null && XCApplication.device_token != null;
            }
        }));
        assertEquals("400-000-0000", XCApplication.config.common.serviceTel);
        assertNotNull(XCApplication.config.repaymentCalculateParams);
        assertTrue(XCApplication.device_token, XCApplication.device_token.matches("[0-9a-f]{32}"));
    }

    @Test
    public void pushClickRecordsTheOpenAndOpensTheLauncherWithItsPage() throws Exception {
        clearStartedServices();
        UMessage msg = new UMessage();
        msg.extra = new HashMap<>();
        String msgId = "m" + System.nanoTime();
        msg.extra.put("msgId", msgId);
        msg.extra.put("toPage", "historyList");
        new CustomNotificationHandler().dealWithCustomAction(app, msg);

        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("historyList", launcher.getStringExtra("toPage"));
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        runStartedService(NotificationOpenService.class);
        assertEquals(msgId, report("/notification/open", msgId).get("msgId").getAsString());
        // The launcher keeps the page; home opens it once it shows.
        Robolectric.buildActivity(MainActivity.class, launcher).create();
        AppRun.nextStarted();
        AppRun.open(new Intent(app, HomeActivity.class));
        boolean history = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            history |= PersonalApplyForHistoryActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(history);
    }

    @Test
    public void pushClickBranchesOnItsExtra() throws Exception {
        clearStartedServices();
        CustomNotificationHandler handler = new CustomNotificationHandler();
        // "index" without a message id: the launcher alone, with no page to move on to.
        UMessage index = new UMessage();
        index.extra = new HashMap<>();
        index.extra.put("toPage", "index");
        handler.dealWithCustomAction(app, index);
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertFalse(launcher.hasExtra("toPage"));
        assertNull(shadowOf(app).getNextStartedService());
        // An unknown page only records the open; no extra at all does nothing.
        UMessage other = new UMessage();
        other.extra = new HashMap<>();
        other.extra.put("msgId", "x1");
        other.extra.put("toPage", "somewhere");
        handler.dealWithCustomAction(app, other);
        handler.dealWithCustomAction(app, new UMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("x1", shadowOf(app).getNextStartedService().getStringExtra("msgId"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void chatLocationRequestOpensTheMapWhoseSendButtonAnswersThePlace() throws Exception {
        Field field = RongIM.class.getDeclaredField("locationProvider");
        field.setAccessible(true);
        RongIM.LocationProvider provider = (RongIM.LocationProvider) field.get(null);
        assertNotNull("XCApplication registers no location provider", provider);
        final LocationMessage[] sent = new LocationMessage[1];
        final String[] failed = new String[1];
        RongIM.LocationProvider.LocationCallback callback = new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                sent[0] = message;
            }

            @Override
            public void onFailure(String msg) {
                failed[0] = msg;
            }
        };
        provider.onStartLocation(app, callback);
        Intent map = AppRun.nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("3", map.getStringExtra("way"));
        MapActivity screen = AppRun.open(map);
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return true;
            }
        });
        AppRun.click(screen.findViewById(R.id.set_layout_right));
        assertNotNull(sent[0]);
        assertNull(failed[0]);
        assertEquals(39.9087, sent[0].getLat(), 1e-6);
        assertEquals(116.3975, sent[0].getLng(), 1e-6);
        assertTrue(screen.isFinishing());

        // Leaving the map without sending answers a failure.
        provider.onStartLocation(app, callback);
        ActivityController<MapActivity> again = Robolectric.buildActivity(MapActivity.class, AppRun.nextStarted()).setup();
        sent[0] = null;
        again.pause().stop().destroy();
        assertNull(sent[0]);
        assertNotNull(failed[0]);
    }

    @Test
    public void inputLogUploadReachesTheBackend() throws Exception {
        clearStartedServices();
        // As the profile pages build it: the page stay and each field's input log.
        MyEditText name = new MyEditText(app);
        name.setText("张三");
        ETLogBase log = new ETLogBase();
        log.uid = "c1";
        log.pageStay.pageName = "联系人";
        log.pageStay.enterTimeMillis = System.currentTimeMillis();
        log.log.add(name.getLog());
        app.startService(ETLogUService.getIntent(app, new Gson().toJson(log)));
        runStartedService(ETLogUService.class);
        JsonObject got = report("/client/custom/l/u", "张三");
        assertEquals("联系人", got.getAsJsonObject("pageStay").get("pageName").getAsString());
        assertTrue(got.getAsJsonArray("log").get(0).getAsJsonObject().getAsJsonArray("detail").get(0).getAsString().startsWith("张三"));
    }

    @Test
    public void phoneBookUploadSendsEveryNumberForTheCustomer() throws Exception {
        clearStartedServices();
        PhoneBook.rows = new Object[][]{{"李四", "13900000001", 3L, 1500000000000L}, {"王五", "13900000002", 0L, 0L}};
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        String cid = "cid" + System.nanoTime();
        app.startService(ContactUService.getIntent(app, cid));
        runStartedService(ContactUService.class);
        JsonObject got = report("/ct/u", cid);
        JsonArray contacts = got.getAsJsonArray("contacts");
        assertEquals(2, contacts.size());
        assertEquals("李四", contacts.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("13900000001", contacts.get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals(3, contacts.get(0).getAsJsonObject().get("callTimes").getAsInt());
        assertEquals(1500000000000L, contacts.get(0).getAsJsonObject().get("lastCallTimeMillis").getAsLong());
        assertEquals("王五", contacts.get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void loginScreenFillsTheLocationFields() throws Exception {
        String[][] fix = {{"amap.latitude", "31.2304"}, {"amap.longitude", "121.4737"}, {"amap.province", "上海市"},
                {"amap.city", "上海市"}, {"amap.district", "黄浦区"}, {"amap.street", "南京东路"}, {"amap.streetNum", "8号"},
                {"amap.address", "上海市黄浦区南京东路8号"}};
        for (String[] kv : fix) {
            System.setProperty(kv[0], kv[1]);
        }
        try {
            XCApplication.address = null;
            XCApplication.latitude = null;
            AppRun.open(new Intent(app, LoginActivity.class));
            assertTrue(AppRun.await(new AppRun.Condition() {
                @Override
                public boolean holds() {
                    return XCApplication.address != null;
                }
            }));
        } finally {
            for (String[] kv : fix) {
                System.clearProperty(kv[0]);
            }
        }
        assertEquals("上海市黄浦区南京东路8号", XCApplication.address);
        assertEquals(31.2304, Double.parseDouble(XCApplication.latitude), 1e-6);
        assertEquals(121.4737, Double.parseDouble(XCApplication.longitude), 1e-6);
        assertEquals("上海市", XCApplication.province);
        assertEquals("上海市", XCApplication.city);
        assertEquals("黄浦区", XCApplication.district);
        assertEquals("南京东路", XCApplication.street);
        assertEquals("8号", XCApplication.streetNumber);
    }

    @Test
    public void expiredSessionLogsOutAndAsksToLogInAgain() throws Exception {
        String phone = freshPhone();
        AppRun.register(phone, "abc12345");
        assertEquals(phone, PreferencesUtils.getString(app, "USER_PHONE"));
        // The server forgot the session: the next request answers 250.
        ShpUtils.saveSid(app, "expired");
        AppRun.open(new Intent(app, LinkManActivity.class));
        Intent login = AppRun.nextStarted();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(153, login.getIntExtra("requestCode", 0));
        assertEquals("", ShpUtils.getSid(app));
        assertEquals("", ShpUtils.getUser(app).getMobilephone());
        assertEquals("", PreferencesUtils.getString(app, "USER_PHONE"));
        assertEquals("", PreferencesUtils.getString(app, "USER_PASSWORD"));
        assertNull(XCApplication.userAllInfo.cid);

        AppRun.open(login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("登录已失效"));
    }

    @Test
    public void homeMileageMutesOnlyItsOwnMessage() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        // The home tab asks for today's mileage with its toast off; a member without a box gets code 3.
        AppRun.open(new Intent(app, HomeActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        }));
        ShadowToast.reset();
        // A later request that the server refuses shows its message again.
        RequestManager.getLoginManager(app).getNote("no-such-sid", "", "13900000000", new ResultCallback() {
            @Override
            public void onResponse(org.json.JSONObject response) {
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
            }
        });
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return "验证会话已失效，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }
}
