package com.evdeno.tyhj;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the backend stand-in, then the launcher from the manifest, through
 * XCApplication; prints each screen that shows and its texts. Run only by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppRun.backend();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < 3 && intent != null; i++) {
            Activity screen = AppRun.open(intent);
            System.out.println("screen: " + screen.getClass().getName());
            System.out.println("shows:  " + AppRun.texts(screen.getWindow().getDecorView()));
            intent = AppRun.nextStarted();
        }
    }
}
