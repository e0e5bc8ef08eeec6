/*
 * Covers the splash's failure and switch branches: declined or missing consent, unusable orders,
 * the once-a-day count, VIP users, each network failing, and clicks that should open nothing. Each
 * test gets from SplashTestBase a fresh preference store, restored ADConstant fields and a server
 * serving the sample order. The main looper is stepped by hand, so delays are checked to the
 * millisecond.
 */
package com.jalbedor.lib.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.SplashFullScreenAD;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The error paths and branches that the splash's flow rests on, related cases grouped.
 */
public class SplashErrorPathsTest extends SplashTestBase {
    @Test
    public void consentDeclinedFinishesWithoutOrderAndGivenConsentSkipsDialogAndReportsStart() throws Exception {
        // First launch: there is no stored consent, so the dialog is up, and declining must finish
        // the splash without storing consent.
        SplashActivity declined = launch();
        clickConsent(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
        assertFalse(SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG"));

        // Clears the first dialog so the null check below sees only what the second launch shows.
        ShadowAlertDialog.reset();
        launchAgreed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> reported("/report?event=app_start") && reported("/order?"));
        // Exactly one order request across both launches, which proves the declined launch sent
        // none.
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("/order?")).count());
    }

    @Test
    public void unusableOrderTurnsAdsOffAndGoesToMainAfterTheJumpDelay() throws Exception {
        // null: the server is down
        for (String answer : new String[]{"", "{not json", "{\"data\":{\"isOreder\":[]}}", null}) {
            // Empty body, malformed JSON, an empty isOreder list and a stopped server must all end
            // the same way; null comes last because a stopped server stays down for the rest of
            // the test.
            if (answer == null) {
                server.stop();
            } else {
                server.order = answer;
            }
            // Set true first so that waiting for false proves this launch switched ads off.
            SPStaticUtils.put("is_open_ad", true);
            SplashActivity splash = launchAgreed();
            waitFor(() -> !SPStaticUtils.getBoolean("is_open_ad", true));
            assertFalse(answer, SPStaticUtils.getBoolean("Close_App_isOpen_ad", true));
            // The jump delay is 600 ms: nothing is started at 599 ms, and MainActivity is started
            // at 600 ms.
            advance(599);
            assertNull(answer, nextStarted());
            advance(1);
            assertEquals(answer, MAIN, nextStarted());
            // No ad ever appeared in the container on any of these paths.
            assertNull(ad(splash));
        }
    }

    @Test
    public void countSeededOnceADayWithoutUpdatePreceptAndFirstLaunchShowsNoAdWhenSwitchedOff() throws Exception {
        // updatePrecept false with adNumber 7; the second launch's answer of 9 must not replace
        // the 7 stored for today.
        server.order = order(false, 7, "{\"sdktype\":2,\"wait\":5}");
        launchAgreed();
        // The default of -2 tells an unset key apart from any stored count.
        waitFor(() -> SPStaticUtils.getInt(todaysCountKey(), -2) == 7);
        server.order = order(false, 9, "{\"sdktype\":2,\"wait\":5}");
        SplashActivity second = launchAgreed();
        // Waiting for the second launch's ad ensures its order answer was handled before the count
        // is checked.
        waitFor(() -> ad(second) != null);
        assertEquals(7, SPStaticUtils.getInt(todaysCountKey()));

        // With first-show off and no showAd flag, the launch sets showAd and, after the 600 ms
        // delay, goes to main without an ad.
        ADConstant.AD_SPLASH_FIRST_SHOW = false;
        SPStaticUtils.remove("showAd");
        SplashActivity first = launchAgreed();
        waitFor(() -> SPStaticUtils.getBoolean("showAd"));
        advance(600);
        assertNull(ad(first));
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void vipUserGoesStraightToMainAndNothingRunsBeforeConsent() throws Exception {
        // The VIP flag lives in the login_user preference file, not the default store, and is
        // committed before the launch reads it.
        app.getSharedPreferences("login_user", 0).edit().putBoolean("is_vip", true).commit();
        SplashActivity vip = launchAgreed();
        waitFor(() -> MAIN.equals(nextStarted()));
        assertNull(ad(vip));

        // Removing consent makes the next launch show the dialog; calling yesAd before answering
        // it must show no ad and start nothing.
        SPStaticUtils.remove("KEY_IS_SHOW_PRIVACYDIALOG");
        SplashActivity beforeConsent = launch();
        beforeConsent.yesAd(2);
        idle();
        assertNull(ad(beforeConsent));
        assertNull(nextStarted());
    }

    @Test
    public void eachNetworksFailureMovesOnToMain() throws Exception {
        // With no active network, both networks of the sample order fail, each is reported with
        // click=2, and the splash goes to main.
        offline();
        SplashActivity gdtThenCsj = launchAgreed();
        waitFor(() -> reported("/adreport?type=2&num=1&click=2") && reported("/adreport?type=3&num=1&click=2"));
        assertEquals(MAIN, nextStarted());
        assertNull(ad(gdtThenCsj));

        // Offline, network 4 reaches main within 300 ms of looper time.
        launchLocal(4);
        advance(300);
        assertEquals(MAIN, nextStarted());

        // Offline, networks 5, 6 and 1 show no ad and reach main after 5000 ms; network 1's miss
        // also leaves IS_SCREEN false and reports SMNOAD.
        for (int network : new int[]{5, 6, 1}) {
            SplashActivity splash = launchLocal(network);
            assertNull(ad(splash));
            advance(5000);
            assertEquals(MAIN, nextStarted());
        }
        assertFalse(ADConstant.IS_SCREEN);
        waitFor(() -> reported("/report?event=SMNOAD"));
    }

    @Test
    public void failedTencentShowPreparesAgainAndSmMissPreparesNextPicture() {
        // With prepareADTime set to now, network 4 shows its ad but leaves prepareADSuccess false,
        // so a later launch prepares again.
        SPStaticUtils.put("prepareADTime", System.currentTimeMillis());
        SplashActivity tencent = launchLocal(4);
        advance(300);
        assertEquals("Tencent game 开屏广告", adIn(tencent.findViewById(android.R.id.content)));
        assertFalse(SPStaticUtils.getBoolean("prepareADSuccess", true));

        // A network 1 launch without a prepared picture leaves one prepared for START_SCREEN
        // afterwards.
        launchLocal(1);
        assertNotNull(new SplashFullScreenAD(app).getSplashAD(ADConstant.START_SCREEN));
    }

    @Test
    public void gdtClickWithoutClickUrlOpensNoPageAndSmSwipeIsNoClick() throws Exception {
        SplashActivity gdt = launchAgreed();
        waitFor(() -> "GDT 开屏广告".equals(ad(gdt)));
        // Without a clickUrl in the ad's ext map, a click starts no page.
        adView(gdt).performClick();
        assertNull(nextStarted());

        // Prepared first so network 1 has a picture to show.
        Ad.prepareSplashAd(app, ADConstant.SM_APPID, ADConstant.START_SCREEN);
        SplashActivity sm = launchLocal(1);
        // Moves of 20 px either way count as swipes, so neither is forwarded as a click, unlike
        // the 5 px taps in SplashFlowTest.
        tap(adView(sm), 20);
        tap(adView(sm), -20);
        assertEquals(0, standInLogs("SM ad clicked"));
    }
}
