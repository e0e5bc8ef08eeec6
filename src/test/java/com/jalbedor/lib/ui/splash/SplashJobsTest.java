package com.jalbedor.lib.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.jalbedor.lib.R;
import com.jalbedor.lib.ui.MainActivity;

import org.junit.Test;

/**
 * One test a job, each from the start, SplashActivity.
 */
public class SplashJobsTest extends SplashTestBase {

    @Test
    public void launchShowsAppNameSkipAndVipButtons() {
        SplashActivity splash = launch();
        assertEquals("开屏广告", ((TextView) splash.findViewById(R.id.appname_text)).getText().toString());
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.skipButton_sdk)).getText().toString());
        assertEquals("免广告", ((TextView) splash.findViewById(R.id.vipButton_sdk)).getText().toString());
    }

    @Test
    public void orderFromServerRunsGdtThenCsjThenMain() throws Exception {
        SplashActivity splash = launch();
        clickConsent(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "GDT 开屏广告".equals(adIn(splash.findViewById(R.id.web_menu))));
        advance(5000);
        waitFor(() -> "CSJ 开屏广告".equals(adIn(splash.findViewById(R.id.web_menu))));
        advance(5000);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }
}
