package com.evdeno.tyhj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.evdeno.tyhj.Activity.HomeActivity;
import com.evdeno.tyhj.Activity.Login.LeadActivity;
import com.evdeno.tyhj.Activity.Login.LoginActivity;
import com.evdeno.tyhj.Activity.MainActivity;
import com.evdeno.tyhj.Fragment.InsuranceFragment;
import com.evdeno.tyhj.Fragment.LoanFragment;
import com.evdeno.tyhj.Fragment.NewHomeFragment;
import com.evdeno.tyhj.Fragment.SafetyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import xin.vico.car.dto.UserAllInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher, guide, login/register through the backend stand-in, home tabs, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.fresh();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent guide = AppRun.nextStarted();
        assertEquals(LeadActivity.class.getName(), screen(guide));
        Activity lead = AppRun.open(guide);
        ((ViewPager) lead.findViewById(R.id.pager_start)).setCurrentItem(3);
        lead.findViewById(R.id.image_start).performClick();
        assertEquals(LoginActivity.class.getName(), screen(AppRun.nextStarted()));
    }

    @Test
    public void phoneTheLoanModuleKnowsIsRegisteredAndLogsInThereToReachHomeAndTheNextStartLogsInByItself() throws Exception {
        // The guide was seen.
        AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LeadActivity.class));
        AppRun.nextStarted();
        String phone = "1388" + String.format("%07d", System.currentTimeMillis() % 10000000);
        AppRun.loanMember(phone);
        XCApplication.userAllInfo = new UserAllInfo();
        // AppRun.register fails unless home opens.
        AppRun.register(phone, "abc12345");
        assertNotNull(XCApplication.userAllInfo.cid);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), screen(AppRun.nextStarted()));
    }

    @Test
    public void registeredMemberReachesHomeAndTheNextStartLogsInByItself() throws Exception {
        // The guide was seen.
        AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LeadActivity.class));
        AppRun.nextStarted();
        final Activity login = AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class));
        final String phone = "13800138001";
        ((EditText) login.findViewById(R.id.register_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.register_edit_password)).setText("abc12345");
        ((EditText) login.findViewById(R.id.register_edit_code)).setText(AppRun.smsCode(login.findViewById(R.id.register_tv_code), phone));
        AppRun.enableClicks();
        login.findViewById(R.id.tv_page_register).performClick();
        Intent home = AppRun.nextStarted();
        assertEquals(HomeActivity.class.getName(), screen(home));
        HomeActivity homeScreen = AppRun.open(home);
        ViewPager tabs = (ViewPager) homeScreen.findViewById(R.id.home_viewPager);
        assertEquals(4, tabs.getAdapter().getCount());
        assertTrue(homeScreen.getSupportFragmentManager().getFragments().size() >= 1);
        assertTrue(NewHomeFragment.class.isInstance(((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0)));
        assertTrue(SafetyFragment.class.isInstance(((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(1)));
        assertTrue(InsuranceFragment.class.isInstance(((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(2)));
        assertTrue(LoanFragment.class.isInstance(((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(3)));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), screen(AppRun.nextStarted()));
    }
}
