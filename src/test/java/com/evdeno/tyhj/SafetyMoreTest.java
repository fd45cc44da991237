package com.evdeno.tyhj;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Login.AddLInkManActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.Login.SetLockActivity;
import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.Activity.Modify.AddInfoActivity;
import com.evdeno.tyhj.Activity.Modify.AddressActivity;
import com.evdeno.tyhj.Activity.Modify.HardDetailActivity;
import com.evdeno.tyhj.Activity.Modify.MostActivity;
import com.evdeno.tyhj.Activity.Modify.MyCarActivity;
import com.evdeno.tyhj.Activity.Modify.MyOrderActivity;
import com.evdeno.tyhj.Activity.Modify.MySafetyActivity;
import com.evdeno.tyhj.Activity.Modify.PeerActivity;
import com.evdeno.tyhj.Activity.Modify.TimSafeActivity;
import com.evdeno.tyhj.Activity.More.IdeaActivity;
import com.evdeno.tyhj.Activity.More.LinkManActivity;
import com.evdeno.tyhj.Activity.More.LockPatterActivity;
import com.evdeno.tyhj.Activity.More.MySetActivity;
import com.evdeno.tyhj.Activity.More.NameActivity;
import com.evdeno.tyhj.Activity.More.RecordActivity;
import com.evdeno.tyhj.Activity.More.UpdateLinkManActivity;
import com.evdeno.tyhj.Bean.RecordBean;
import com.evdeno.tyhj.Dao.DbHelper;
import com.evdeno.tyhj.Fragment.SafetyFragment;
import com.evdeno.tyhj.Utils.ShpUtils;
import com.evdeno.tyhj.View.LockPatternView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import xin.vico.car.utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Safety tab (one-key help, timed protection, private butler), the member's settings and records. */
@RunWith(RobolectricTestRunner.class)
public class SafetyMoreTest {
    private static int next;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
    }

    // ---- helpers ----

    private static String freshPhone() {
        return "136" + String.format("%08d", (System.currentTimeMillis() / 1000 * 100 + next++) % 100000000L);
    }

    private static JsonObject call(String path, String sid, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.backend.example" + path).openConnection();
        c.setRequestProperty("sid", sid == null ? "" : sid);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds, for up to n times AppRun.await's bound. */
    private static boolean awaitLong(AppRun.Condition condition, int n) {
        for (int i = 0; i < n; i++) {
            if (AppRun.await(condition)) {
                return true;
            }
        }
        return false;
    }

    private static final List<LockPatternView.Cell> Z = Arrays.asList(LockPatternView.Cell.of(0, 0),
            LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 1),
            LockPatternView.Cell.of(2, 0));

    /** Draws the cells on the gesture view with a finger. */
    private static void draw(LockPatternView view, List<LockPatternView.Cell> cells) {
        float cw = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float ch = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.size(); i++) {
            float x = view.getPaddingLeft() + cells.get(i).getColumn() * cw + cw / 2;
            float y = view.getPaddingTop() + cells.get(i).getRow() * ch + ch / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.size() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return true;
            }
        });
    }

    /** The home screen on its safety tab. */
    private static SafetyFragment safetyTab() throws Exception {
        HomeActivity home = AppRun.open(screen(HomeActivity.class));
        ViewPager tabs = (ViewPager) home.findViewById(R.id.home_viewPager);
        tabs.setCurrentItem(1);
        SafetyFragment safety = (SafetyFragment) ((FragmentPagerAdapter) tabs.getAdapter()).instantiateItem(tabs, 1);
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen opened by itself
        }
        return safety;
    }

    private static JsonElement help(String sid) throws Exception {
        return call("/v1/help/activity", sid, null).get("data");
    }

    // ---- safety tab: one-key help ----

    @Test
    public void helpFromSafetyTabSetsGestureThenAddsContactThenOpensHelpMap() throws Exception {
        String phone = freshPhone();
        AppRun.register(phone, "abc12345");
        SafetyFragment safety = safetyTab();
        AppRun.click(safety.getView().findViewById(R.id.frag_image_help));

        Intent lock = AppRun.nextStarted();
        assertEquals(SetLockActivity.class.getName(), name(lock));
        final SetLockActivity setLock = AppRun.open(lock);
        LockPatternView pattern = (LockPatternView) setLock.findViewById(R.id.lock_pattern);
        draw(pattern, Z);
        draw(pattern, Z);
        assertEquals(LockPatternView.patternToString(Z), LockPatternView.patternToString(ShpUtils.getLockPattern(setLock)));

        // No contact yet: the contact form comes next.
        Intent add = AppRun.nextStarted();
        assertEquals(AddLInkManActivity.class.getName(), name(add));
        AddLInkManActivity addLink = AppRun.open(add);
        ((EditText) addLink.findViewById(R.id.link_edit_note)).setText("张三");
        ((EditText) addLink.findViewById(R.id.link_edit_phone)).setText(phone);
        AppRun.click(addLink.findViewById(R.id.link_view_next));
        assertEquals("紧急联系人电话不允许与本人电话相同", toast());
        ((EditText) addLink.findViewById(R.id.link_edit_phone)).setText("13900000001");
        AppRun.click(addLink.findViewById(R.id.link_view_next));

        Intent map = AppRun.nextStarted();
        assertNotNull(map);
        assertEquals(MapActivity.class.getName(), name(map));
        assertEquals("1", map.getStringExtra("way"));
        assertTrue(ShpUtils.getLink(addLink));
    }

    @Test
    public void helpMapCountsDownSendsHelpAndGestureCancelsIt() throws Exception {
        final String sid = AppRun.register(freshPhone(), "abc12345");
        ShpUtils.setLockPattern(RuntimeEnvironment.getApplication(), Z);
        Intent intent = screen(MapActivity.class).putExtra("way", "1");
        final MapActivity map = AppRun.open(intent);
        assertTrue(awaitLong(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(map.getWindow().getDecorView()).contains(map.getString(R.string.send_result));
            }
        }, 3));
        assertTrue(help(sid).isJsonObject());
        assertEquals("0", help(sid).getAsJsonObject().get("type").getAsString());

        AppRun.click(map.findViewById(R.id.map_rela_cancel));
        Intent check = AppRun.nextStarted();
        assertEquals(LockPatterActivity.class.getName(), name(check));
        final LockPatterActivity lock = AppRun.open(check);
        draw((LockPatternView) lock.findViewById(R.id.lock_pattern), Z);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return lock.isFinishing();
            }
        }));
        assertEquals(200, org.robolectric.Shadows.shadowOf(lock).getResultCode());
        assertTrue(help(sid).isJsonNull());
        org.robolectric.Shadows.shadowOf(map).receiveResult(check, 200, null);
        assertEquals("取消成功", toast());
        assertTrue(map.isFinishing());
    }

    /** Turns the wheel up by the given number of rows with a finger. */
    private static void turn(View wheel, int rows) {
        int item = (int) (android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 25,
                wheel.getResources().getDisplayMetrics()) * 2);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() - 2;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - rows * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - rows * item, 0));
    }

    private static JsonObject addContact(String sid, String name, String phone) throws Exception {
        return call("/v2/linkman/create", sid, "linkName=" + enc(name) + "&linkMobilephone=" + phone).getAsJsonObject("data");
    }

    private static String contacts(String sid) throws Exception {
        return call("/v2/linkman/all", sid, null).get("data").toString();
    }

    // ---- timed protection and private butler ----

    @Test
    public void timedProtectionNeedsATimeThenStartsTheGuaranteeOnTheMap() throws Exception {
        final String sid = AppRun.register(freshPhone(), "abc12345");
        TimSafeActivity safe = AppRun.open(screen(TimSafeActivity.class));
        AppRun.click(safe.findViewById(R.id.safe_text_begin));
        assertEquals("时间设置不能为0", toast());
        turn(safe.findViewById(R.id.wheel_view_tw), 1);
        AppRun.click(safe.findViewById(R.id.safe_text_begin));
        Intent map = AppRun.nextStarted();
        assertEquals(MapActivity.class.getName(), name(map));
        assertEquals("2", map.getStringExtra("way"));
        assertEquals(300000L, map.getLongExtra("ms", 0));

        final MapActivity guard = AppRun.open(map);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                try {
                    return help(sid).isJsonObject();
                } catch (Exception e) {
                    return false;
                }
            }
        }));
        JsonObject h = help(sid).getAsJsonObject();
        assertEquals("1", h.get("type").getAsString());
        assertEquals("300000", h.get("guaranteeTime").getAsString());
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ((android.widget.TextView) guard.findViewById(R.id.main_title)).getText().toString().startsWith("00:04:5");
            }
        }));
    }

    @Test
    public void backingOutOfTheGestureCheckResumesTheGuaranteeInsteadOfCallingForHelp() throws Exception {
        final String sid = AppRun.register(freshPhone(), "abc12345");
        ShpUtils.setLockPattern(RuntimeEnvironment.getApplication(), Z);
        final MapActivity guard = AppRun.open(screen(MapActivity.class).putExtra("way", "2").putExtra("ms", 300000L));
        final TextView title = (TextView) guard.findViewById(R.id.main_title);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                try {
                    return help(sid).isJsonObject() && title.getText().toString().startsWith("00:04:5");
                } catch (Exception e) {
                    return false;
                }
            }
        }));
        AppRun.click(guard.findViewById(R.id.map_rela_cancel));
        Intent check = AppRun.nextStarted();
        assertEquals(LockPatterActivity.class.getName(), name(check));
        LockPatterActivity lock = AppRun.open(check);
        AppRun.click(lock.findViewById(R.id.set_layout_on));
        assertTrue(lock.isFinishing());
        final String stopped = title.getText().toString();
        Shadows.shadowOf(guard).receiveResult(check, Shadows.shadowOf(lock).getResultCode(), null);
        // The guarantee counts on from where it stopped; no help countdown takes over.
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                String now = title.getText().toString();
                return now.startsWith("00:04:") && !now.equals(stopped);
            }
        }));
        assertEquals("1", help(sid).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void privateButlerWithAContactOnTheServerShowsWhereTheMemberIs() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        addContact(sid, "李四", "13900000002");
        ShpUtils.setLockPattern(RuntimeEnvironment.getApplication(), Z);
        SafetyFragment safety = safetyTab();
        AppRun.click(safety.getView().findViewById(R.id.frag_image_only));
        Intent peer = AppRun.nextStarted();
        assertEquals(PeerActivity.class.getName(), name(peer));
        final PeerActivity butler = AppRun.open(peer);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ((android.widget.TextView) butler.findViewById(R.id.peer_text_address)).getText().toString().contains("北京");
            }
        }));
    }

    // ---- emergency contacts ----

    @Test
    public void contactListAddsANewContactButRejectsOwnAndKnownNumbers() throws Exception {
        String phone = freshPhone();
        String sid = AppRun.register(phone, "abc12345");
        addContact(sid, "李四", "13900000002");
        final LinkManActivity links = AppRun.open(screen(LinkManActivity.class));
        final android.widget.GridView grid = (android.widget.GridView) links.findViewById(R.id.gv_link);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
            }
        }));
        AppRun.click(links.findViewById(R.id.tv_link_cancel));
        Intent add = AppRun.nextStarted();
        assertEquals(AddLInkManActivity.class.getName(), name(add));
        final AddLInkManActivity form = AppRun.open(add);
        ((EditText) form.findViewById(R.id.link_edit_note)).setText("王五");
        ((EditText) form.findViewById(R.id.link_edit_phone)).setText("13900000002");
        AppRun.click(form.findViewById(R.id.set_layout_tw));
        assertEquals("紧急联系人电话不允许与以前相同", toast());
        ((EditText) form.findViewById(R.id.link_edit_phone)).setText(phone);
        AppRun.click(form.findViewById(R.id.set_layout_tw));
        assertEquals("紧急联系人电话不允许与本人电话相同", toast());
        ((EditText) form.findViewById(R.id.link_edit_phone)).setText("13900000003");
        AppRun.click(form.findViewById(R.id.set_layout_tw));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return form.isFinishing();
            }
        }));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(form).getResultCode());
        assertTrue(contacts(sid).contains("13900000003"));
        assertTrue(contacts(sid).contains("王五"));
    }

    @Test
    public void tappingAContactRenamesIt() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        addContact(sid, "李四", "13900000002");
        final LinkManActivity links = AppRun.open(screen(LinkManActivity.class));
        final android.widget.GridView grid = (android.widget.GridView) links.findViewById(R.id.gv_link);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
            }
        }));
        assertTrue(AppRun.texts(grid).contains("李四"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent edit = AppRun.nextStarted();
        assertEquals(UpdateLinkManActivity.class.getName(), name(edit));
        final UpdateLinkManActivity update = AppRun.open(edit);
        assertEquals("李四", ((EditText) update.findViewById(R.id.et_link_name)).getText().toString());
        // Backing out with the name cleared: the prompt's 确定 checks it as the save button does.
        ((EditText) update.findViewById(R.id.et_link_name)).setText("");
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.click(dialogButton("确定"));
        assertEquals("请输入姓名", toast());
        assertFalse(update.isFinishing());
        assertTrue(contacts(sid).contains("李四"));
        ((EditText) update.findViewById(R.id.et_link_name)).setText("Tom2");
        AppRun.click(update.findViewById(R.id.tv_link_cancel));
        assertEquals("请输入姓名", toast());
        ((EditText) update.findViewById(R.id.et_link_name)).setText("老李");
        AppRun.click(update.findViewById(R.id.tv_link_cancel));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return update.isFinishing();
            }
        }));
        assertTrue(contacts(sid).contains("老李"));
        assertTrue(contacts(sid).contains("13900000002"));
    }

    @Test
    public void deleteModeRemovesAContactButKeepsTheLastOne() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        addContact(sid, "李四", "13900000002");
        addContact(sid, "王五", "13900000003");
        final LinkManActivity links = AppRun.open(screen(LinkManActivity.class));
        final android.widget.GridView grid = (android.widget.GridView) links.findViewById(R.id.gv_link);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
            }
        }));
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return grid.getAdapter().getCount() == 1;
            }
        }));
        assertFalse(contacts(sid).contains("李四"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("必须留下一个联系人！", toast());
        assertTrue(contacts(sid).contains("王五"));
        // Outside delete mode a tap edits instead.
        AppRun.click(links.findViewById(R.id.tv_link_cancel));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(UpdateLinkManActivity.class.getName(), name(AppRun.nextStarted()));
    }

    // ---- gesture lock ----

    private static final List<LockPatternView.Cell> L = Arrays.asList(LockPatternView.Cell.of(0, 0),
            LockPatternView.Cell.of(1, 0), LockPatternView.Cell.of(2, 0), LockPatternView.Cell.of(2, 1));

    @Test
    public void mySafetySetsAFirstGestureAndReturns() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        MySafetyActivity safety = AppRun.open(screen(MySafetyActivity.class));
        AppRun.click(safety.findViewById(R.id.ll_safe_update_lock));
        Intent lock = AppRun.nextStarted();
        assertEquals(SetLockActivity.class.getName(), name(lock));
        SetLockActivity setLock = AppRun.open(lock);
        LockPatternView view = (LockPatternView) setLock.findViewById(R.id.lock_pattern);
        draw(view, Z.subList(0, 3));
        assertEquals("必须选中四个点以上", ((android.widget.TextView) setLock.findViewById(R.id.tv_lock_alert)).getText().toString());
        draw(view, Z);
        draw(view, L);
        assertEquals("两次手势不一致，请重新绘制", ((android.widget.TextView) setLock.findViewById(R.id.tv_lock_alert)).getText().toString());
        assertEquals(0, ShpUtils.getLockPattern(setLock).size());
        draw(view, Z);
        assertEquals(LockPatternView.patternToString(Z), LockPatternView.patternToString(ShpUtils.getLockPattern(setLock)));
        assertTrue(setLock.isFinishing());
        assertEquals(SetLockActivity.ResultCode, org.robolectric.Shadows.shadowOf(setLock).getResultCode());
    }

    @Test
    public void changingTheGestureNeedsTheOldOneFirst() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        ShpUtils.setLockPattern(RuntimeEnvironment.getApplication(), Z);
        MySafetyActivity safety = AppRun.open(screen(MySafetyActivity.class));
        AppRun.click(safety.findViewById(R.id.ll_safe_update_lock));
        Intent check = AppRun.nextStarted();
        assertEquals(LockPatterActivity.class.getName(), name(check));
        LockPatterActivity lock = AppRun.open(check);
        LockPatternView view = (LockPatternView) lock.findViewById(R.id.lock_pattern);
        draw(view, L);
        assertEquals("密码错误，还可以再输入4次", ((android.widget.TextView) lock.findViewById(R.id.unlock_text)).getText().toString());
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        draw(view, Z);
        Intent set = AppRun.nextStarted();
        assertEquals(SetLockActivity.class.getName(), name(set));
        SetLockActivity setLock = AppRun.open(set);
        LockPatternView again = (LockPatternView) setLock.findViewById(R.id.lock_pattern);
        draw(again, L);
        draw(again, L);
        assertEquals(LockPatternView.patternToString(L), LockPatternView.patternToString(ShpUtils.getLockPattern(setLock)));
        assertTrue(setLock.isFinishing());
        org.robolectric.Shadows.shadowOf(lock).receiveResult(set, org.robolectric.Shadows.shadowOf(setLock).getResultCode(), null);
        assertTrue(lock.isFinishing());
    }

    private static View byText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = byText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialogButton(String text) {
        return byText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    // ---- settings ----

    @Test
    public void logoutClearsTheSavedLoginAndOpensLogin() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        ShpUtils.setLink(RuntimeEnvironment.getApplication(), true);
        org.xutils.x.Ext.setDebug(true);
        final MostActivity most = AppRun.open(screen(MostActivity.class));
        // The screen first renews the chat token (the chat stand-in never connects); a member taps
        // logout after that.
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                    if (item.msg != null && item.msg.contains("rytoken")) {
                        return true;
                    }
                }
                return false;
            }
        }));
        AppRun.click(most.findViewById(R.id.most_text_exit));
        AppRun.click(dialogButton("不用了"));
        assertFalse(most.isFinishing());
        AppRun.click(most.findViewById(R.id.most_text_exit));
        AppRun.click(dialogButton("确定"));
        assertEquals(LoginActivity.class.getName(), name(AppRun.nextStarted()));
        assertTrue(most.isFinishing());
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return ShpUtils.getSid(most).isEmpty() && ShpUtils.getUserId(most).isEmpty() && !ShpUtils.getLink(most)
                        && "".equals(PreferencesUtils.getString(most, "USER_PHONE"))
                        && "".equals(PreferencesUtils.getString(most, "USER_PASSWORD"));
            }
        }));
    }

    @Test
    public void nicknameIsChangedOnTheServerAndKeptLocally() throws Exception {
        final String sid = AppRun.register(freshPhone(), "abc12345");
        MySetActivity set = AppRun.open(screen(MySetActivity.class));
        AppRun.click(set.findViewById(R.id.my_set_name));
        Intent nameScreen = AppRun.nextStarted();
        assertEquals(NameActivity.class.getName(), name(nameScreen));
        final NameActivity name = AppRun.open(nameScreen);
        ((EditText) name.findViewById(R.id.name_edit_text)).setText("  ");
        AppRun.click(name.findViewById(R.id.name_text_save));
        assertEquals("昵称不能为空!", toast());
        ((EditText) name.findViewById(R.id.name_edit_text)).setText("小明");
        AppRun.click(name.findViewById(R.id.name_text_save));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return name.isFinishing();
            }
        }));
        assertEquals("小明", ShpUtils.getUser(name).getName());
        assertEquals("小明", call("/v1/member/select", sid, null).getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        final IdeaActivity idea = AppRun.open(screen(IdeaActivity.class));
        AppRun.click(idea.findViewById(R.id.idea_text_send));
        assertEquals("意见内容不能为空!", toast());
        ((EditText) idea.findViewById(R.id.idea_edit_text)).setText("  地图很好用 ");
        assertEquals("5", ((android.widget.TextView) idea.findViewById(R.id.idea_text_num)).getText().toString());
        AppRun.click(idea.findViewById(R.id.idea_text_send));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return idea.isFinishing();
            }
        }));
        assertEquals("您的意见我们已经收到，感谢您的支持!", toast());
    }

    // ---- addresses ----

    /** The address list, resumed until it shows the given number of rows. */
    private static AddressActivity addresses(org.robolectric.android.controller.ActivityController<AddressActivity> screen,
                                             final int rows) {
        final AddressActivity list = screen.get();
        final android.widget.ListView view = (android.widget.ListView) list.findViewById(R.id.add_list_view);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return view.getAdapter().getCount() == rows + 1
                        && (rows > 0) == (list.findViewById(R.id.add_Linear_no).getVisibility() != View.VISIBLE);
            }
        }));
        return list;
    }

    @Test
    public void addingAnAddressChecksTheFormAndShowsItInTheList() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        org.robolectric.android.controller.ActivityController<AddressActivity> screen =
                org.robolectric.Robolectric.buildActivity(AddressActivity.class, screen(AddressActivity.class)).setup();
        AddressActivity list = addresses(screen, 0);
        AppRun.click(list.findViewById(R.id.add_text_add));
        Intent add = AppRun.nextStarted();
        assertEquals(AddInfoActivity.class.getName(), name(add));
        final AddInfoActivity form = AppRun.open(add);
        ((EditText) form.findViewById(R.id.addinfo_edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.addinfo_edit_num)).setText("1380013");
        ((EditText) form.findViewById(R.id.addinfo_edit_address)).setText("世纪大道1号");
        AppRun.click(form.findViewById(R.id.add_text_save));
        assertEquals("请填写正确手机号码!", toast());
        ((EditText) form.findViewById(R.id.addinfo_edit_num)).setText("13800138000");
        AppRun.click(form.findViewById(R.id.add_text_save));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return form.isFinishing();
            }
        }));
        assertTrue(call("/v1/address/all", sid, null).toString().contains("世纪大道1号"));
        // The member comes back to the list after a while: its last pull-refresh has closed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AddressActivity again = addresses(screen.pause().resume(), 1);
        String shown = AppRun.texts(again.findViewById(R.id.add_list_view));
        assertTrue(shown, shown.contains("张三") && shown.contains("13800138000") && shown.contains("上海浦东新区世纪大道1号"));
    }

    @Test
    public void addressRowsAreEditedAndDeleted() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        call("/v1/address/add", sid, "name=" + enc("张三") + "&mobilephone=13800138000&provinceName=" + enc("上海")
                + "&cityName=" + enc("浦东新区") + "&countyName=&full=" + enc("世纪大道1号") + "&status=0");
        org.robolectric.android.controller.ActivityController<AddressActivity> screen =
                org.robolectric.Robolectric.buildActivity(AddressActivity.class, screen(AddressActivity.class)).setup();
        AddressActivity list = addresses(screen, 1);
        final android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.add_list_view);
        AppRun.click(rows.getChildAt(0).findViewById(R.id.address_item_alter));
        Intent edit = AppRun.nextStarted();
        assertEquals(AddInfoActivity.class.getName(), name(edit));
        final AddInfoActivity form = AppRun.open(edit);
        assertEquals("张三", ((EditText) form.findViewById(R.id.addinfo_edit_name)).getText().toString());
        ((EditText) form.findViewById(R.id.addinfo_edit_name)).setText("李四");
        AppRun.click(form.findViewById(R.id.add_text_save));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return form.isFinishing();
            }
        }));
        String stored = call("/v1/address/all", sid, null).toString();
        assertTrue(stored, stored.contains("李四") && stored.contains("世纪大道1号") && !stored.contains("张三"));

        // The member comes back to the list after a while: its last pull-refresh has closed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AddressActivity again = addresses(screen.pause().resume(), 1);
        final android.widget.ListView shown = (android.widget.ListView) again.findViewById(R.id.add_list_view);
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(shown).contains("李四");
            }
        }));
        AppRun.click(shown.getChildAt(0).findViewById(R.id.address_item_clear));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return shown.getAdapter().getCount() == 1;
            }
        }));
        assertEquals(View.VISIBLE, again.findViewById(R.id.add_Linear_no).getVisibility());
        assertEquals("[]", call("/v1/address/all", sid, null).get("data").toString());
    }

    // ---- recordings and the help map's photo ----

    @Test
    public void savedRecordingIsListedAndSwipeDeleted() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        RecordBean clip = new RecordBean();
        clip.setName("rec1");
        clip.setPath(RuntimeEnvironment.getApplication().getCacheDir() + "/rec1.amr");
        clip.setTime("2026-12-15 10:00");
        clip.setLength("65000");
        // What the help map saves when a recording is kept.
        org.xutils.x.getDb(DbHelper.getConfig(RuntimeEnvironment.getApplication())).save(clip);
        final RecordActivity records = AppRun.open(screen(RecordActivity.class));
        final android.widget.ListView list = (android.widget.ListView) records.findViewById(R.id.lv_record_list);
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return list.getChildCount() == 1;
            }
        });
        String shown = AppRun.texts(list);
        assertTrue(shown, shown.contains("2026-12-15 10:00") && shown.contains("00:00/01:05"));
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x - 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x - 400, y, 0));
        AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return true;
            }
        });
        AppRun.click(byText(list.getChildAt(0), "删除"));
        assertEquals(View.VISIBLE, records.findViewById(R.id.ll_empty).getVisibility());
        List<RecordBean> left = org.xutils.x.getDb(DbHelper.getConfig(RuntimeEnvironment.getApplication()))
                .selector(RecordBean.class).findAll();
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void secondTapOnTheRecordingThatNowPlaysStopsIt() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        org.xutils.DbManager db = org.xutils.x.getDb(DbHelper.getConfig(RuntimeEnvironment.getApplication()));
        for (String name : new String[]{"rec2", "rec3"}) {
            RecordBean clip = new RecordBean();
            clip.setName(name);
            clip.setPath(RuntimeEnvironment.getApplication().getCacheDir() + "/" + name + ".amr");
            clip.setTime("2026-12-15 10:00");
            clip.setLength("65000");
            db.save(clip);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        }
        final List<android.media.MediaPlayer> players = new java.util.ArrayList<>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        final android.widget.ListView list = (android.widget.ListView) AppRun.open(screen(RecordActivity.class))
                .findViewById(R.id.lv_record_list);
        for (int row : new int[]{0, 1, 1}) {
            AppRun.await(new AppRun.Condition() {
                @Override
                public boolean holds() {
                    return list.getChildCount() == 2;
                }
            });
            AppRun.click(list.getChildAt(row).findViewById(R.id.iv_record_icon));
        }
        // xutils keeps the database open for the next test.
        db.delete(RecordBean.class);
        // The first clip played, then the second; the second tap on it stopped it and started none.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(players.get(1)).getState());
    }

    /** The device's media store: the framework asks it to scan the camera's output file. */
    public static class MediaStore extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void helpMapPhotoButtonOpensTheCamera() throws Exception {
        AppRun.register(freshPhone(), "abc12345");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.Robolectric.buildContentProvider(MediaStore.class).create("media");
        MapActivity map = AppRun.open(screen(MapActivity.class).putExtra("way", "1"));
        AppRun.click(map.findViewById(R.id.map_rela_photo));
        Intent camera = AppRun.nextStarted();
        assertNotNull(camera);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        org.robolectric.Shadows.shadowOf(map).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("拍照已取消", toast());
        AppRun.click(map.findViewById(R.id.map_rela_photo));
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, AppRun.nextStarted().getAction());
    }

    // ---- my car and my orders ----

    @Test
    public void myCarsShowsTheBoundBoxOrAnEmptyPage() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        final MyCarActivity none = AppRun.open(screen(MyCarActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                        && none.findViewById(R.id.rv_my_car).getVisibility() != View.VISIBLE;
            }
        }));
        call("/v1/device/bound", sid, "number=BOX12345&carNo=" + enc("沪A12345"));
        final MyCarActivity cars = AppRun.open(screen(MyCarActivity.class));
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                String shown = AppRun.texts(cars.findViewById(R.id.rv_my_car));
                return shown.contains("沪A12345") && shown.contains("BOX12345");
            }
        }));
        assertEquals(View.GONE, cars.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void myOrdersListsTheBoxOrderAndOpensItsDetail() throws Exception {
        String sid = AppRun.register(freshPhone(), "abc12345");
        String address = call("/v1/address/add", sid, "name=" + enc("张三") + "&mobilephone=13800138000&provinceName="
                + enc("上海") + "&cityName=" + enc("浦东新区") + "&countyName=&full=" + enc("世纪大道1号") + "&status=0")
                .getAsJsonObject("data").get("id").getAsString();
        call("/v1/orders/sbcreate", sid, "productName=" + enc("车载盒子") + "&premium=199&addressId=" + address
                + "&sendInvoice=0&invoiceHead=&source=android");
        MyOrderActivity orders = AppRun.open(screen(MyOrderActivity.class));
        final View hard = orders.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(AppRun.await(new AppRun.Condition() {
            @Override
            public boolean holds() {
                return AppRun.texts(hard).contains("车载盒子");
            }
        }));
        String shown = AppRun.texts(hard);
        assertTrue(shown, shown.contains("待支付") && shown.contains("199"));
        android.widget.ListView rows = (android.widget.ListView) hard.findViewById(R.id.hard_list_view);
        AppRun.click(rows.getChildAt(0).findViewById(R.id.hard_item_detail));
        Intent detail = AppRun.nextStarted();
        assertEquals(HardDetailActivity.class.getName(), name(detail));
        HardDetailActivity page = AppRun.open(detail);
        String details = AppRun.texts(page.getWindow().getDecorView());
        assertTrue(details, details.contains("车载盒子") && details.contains("张三") && details.contains("上海浦东新区世纪大道1号")
                && details.contains("￥199"));
    }
}
