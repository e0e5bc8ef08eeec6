/*
 * Runs a first launch by hand under Robolectric. It builds SplashActivity, prints its labels and
 * the consent dialog, agrees, then steps the main looper in 100 ms slices for up to a minute.
 * Meanwhile it prints logs tagged StandIn until some activity is started, which it builds to print
 * the main page text. It uses real wall time and the configured AD_SERVER_URL, so answers from
 * other threads can post between slices.
 */
package com.jalbedor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.jalbedor.lib.ui.MainActivity;
import com.jalbedor.lib.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a new user's first launch, against the ad server at ADConstant.AD_SERVER_URL,
 * and prints what it shows until it reaches the main page. Not part of the test run: README.md
 * says how to run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLauncher {

    @Test
    public void launch() throws Exception {
        // Binds utilcode to the Robolectric application before the splash, which reads preferences
        // through SPStaticUtils.
        Utils.init(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so whatever the splash shows on launch, including
        // the consent dialog, exists when it returns.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("splash: " + text(splash, R.id.appname_text) + " | " + text(splash, R.id.vipButton_sdk)
                + " | " + text(splash, R.id.skipButton_sdk));
        // Needs no stored consent; otherwise no dialog is shown and this is null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("consent dialog: " + shadowOf(dialog).getTitle() + " -> " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        int printed = 0;
        // Each pass advances 100 ms of looper time and sleeps 100 ms of wall time, so answers from
        // background threads have time to post; 60 000 ms bounds the whole wait.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StandIn");
            // printed carries over between passes, so each log line is printed once.
            for (; printed < logs.size(); printed++) {
                System.out.println("stand-in: " + logs.get(printed).msg);
            }
            // getNextStartedActivity consumes the intent, so the first activity started ends the
            // loop.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("screen: " + started.getComponent().getClassName());
                // Builds MainActivity from the same intent the splash started, as the system
                // would.
                Activity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
                ViewGroup content = main.findViewById(android.R.id.content);
                System.out.println("main page: " + ((TextView) content.getChildAt(0)).getText());
                return;
            }
        }
        throw new AssertionError("the splash did not reach the main page");
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
