package com.evdeno.tyhj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Utils.ShpUtils;

import com.evdeno.tyhj.Http.RequestManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

import xin.vico.car.dto.UserAllInfo;
import xin.vico.car.dto.request.Register;
import xin.vico.car.service.ConfigGetService;
import xin.vico.car.utils.PreferencesUtils;
import xin.vico.car.utils.http.HttpManagerListener;
import xin.vico.car.utils.http.LoginManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app under Robolectric against the backend stand-in: starts screens as the app starts
 * them, and waits for the answers of the stand-in on the main looper.
 */
public final class AppRun {
    private static BackendServer backend;

    public interface Condition {
        boolean holds();
    }

    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        return backend;
    }

    /** A test's start: the backend stand-in, and none of the app's static state of an earlier test. */
    public static BackendServer fresh() throws Exception {
        enableClicks();
        forgetManagers();
        // Screens of earlier tests are never destroyed, so they would still get this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        XCApplication.userAllInfo = new UserAllInfo();
        XCApplication.borrowDto = null;
        XCApplication.toPageActivity = null;
        // xutils keeps cookies across tests; a session of an earlier test must not answer for this one.
        DbCookieStore.INSTANCE.removeAll();
        return backend();
    }

    /** ButterKnife swallows a click until a main-looper task, dropped between tests, enables it again. */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds or 10 s have passed. */
    public static boolean await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The Http managers keep the first Context they were given; an earlier test's one is gone. */
    public static void forgetManagers() throws Exception {
        for (String name : new String[]{"loginManager", "linkManager", "insuranceManager"}) {
            Field field = RequestManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Posts a form to the backend stand-in's route as the app would; answers the JSON. */
    public static JSONObject call(String path, String sid, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend().port() + path).openConnection(Proxy.NO_PROXY);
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

    /** Registers a member with the loan backend, keeps the login as LoginActivity keeps it, and loads the config. */
    public static void loanMember(String phone) {
        Register register = new Register();
        register.phone = phone;
        register.password = "abc12345";
        register.deviceToken = xin.vico.car.utils.Utils.getUniquePsuedoID();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XCApplication.userAllInfo = new UserAllInfo();
        new LoginManager().register(activity, register, saveLoanLogin(activity, phone));
        XCApplication.config = null;
        Robolectric.buildService(ConfigGetService.class).create().startCommand(0, 1);
        if (!await(new Condition() {
            @Override
            public boolean holds() {
                return XCApplication.userAllInfo.cid != null && XCApplication.config != null;
            }
        })) {
            throw new AssertionError("no loan login for " + phone);
        }
    }

    /** Keeps a loan-module login as LoginActivity keeps it. */
    public static HttpManagerListener saveLoanLogin(final Activity activity, final String phone) {
        return new HttpManagerListener() {
            @Override
            public void onPostSuccess(String result, Object obj) {
                XCApplication.userAllInfo = (UserAllInfo) obj;
                PreferencesUtils.putString(activity, "USER_ID", XCApplication.userAllInfo.cid);
                PreferencesUtils.putString(activity, "USER_PHONE", phone);
            }

            @Override
            public void onPostFailure(int code, String msg) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onCancelled() {
            }
        };
    }

    /** Sends a loan-backend request for the logged-in member (by device) and answers the reply. */
    public static String loanPost(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend().port() + path).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("uuid", xin.vico.car.utils.Utils.getUniquePsuedoID());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** A click after ButterKnife's guard is reset. */
    public static void click(View view) throws Exception {
        enableClicks();
        view.performClick();
    }

    /**
     * Registers a member on the register page, as a new user does, until home opens; answers the
     * sid the login saved.
     */
    public static String register(final String phone, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.register_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.register_edit_password)).setText(password);
        ((EditText) login.findViewById(R.id.register_edit_code)).setText(smsCode(login.findViewById(R.id.register_tv_code), phone));
        click(login.findViewById(R.id.tv_page_register));
        Intent next = nextStarted();
        if (next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("home not opened: " + next);
        }
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login opens nothing else
        }
        ShadowToast.reset();
        login.finish();
        return ShpUtils.getSid(login);
    }

    /**
     * Clicks the view that asks for an SMS code, then waits for the code and for the app's own answer
     * to that request (its toast), so that the answer cannot land on a later step; answers the code.
     */
    public static String smsCode(View send, final String phone) throws Exception {
        ShadowToast.reset();
        click(send);
        if (!await(new Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getLatestToast() != null && backend().lastSmsCode(phone) != null;
            }
        })) {
            throw new AssertionError("no SMS code answer for " + phone);
        }
        return backend().lastSmsCode(phone);
    }

    /** The next screen the app started, waited for. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        await(new Condition() {
            @Override
            public boolean holds() {
                next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** The next started screen of this class, skipping others the app started meanwhile. */
    public static Intent started(final Class<?> screen) {
        final Intent[] found = new Intent[1];
        await(new Condition() {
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
        if (found[0] == null) {
            throw new AssertionError("not started: " + screen.getSimpleName());
        }
        return found[0];
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts (and the ids of the images) of the shown views, in order. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ImageView && view.getId() > 0) {
            out.append("[").append(view.getResources().getResourceEntryName(view.getId())).append("] | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
