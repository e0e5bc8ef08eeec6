/*
 * Walks the splash's normal flow, one behaviour per test: layout labels, consent, the order
 * request and its stored switches, each network's ad and its exit to main, the skip countdown, the
 * VIP button, leaving and coming back, the hot start and event reporting. Tests launch either
 * SplashActivity against the sample order from SplashTestBase, or LocalOrderSplash with an order
 * given in code. They read results from preferences, the server's request log, started intents and
 * the ad container.
 */
package com.jalbedor.lib.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jalbedor.baselibrary.activity.CommonWebViewActivity;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.lib.R;
import com.jalbedor.lib.ui.MainActivity;
import com.jalbedor.lib.utils.SlVideoSDKCallBack;
import com.jalbedor.login.ui.MemberVipActivity;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.SplashFullScreenAD;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One test for each thing the splash does, each from the start, SplashActivity, or from the calls
 * a subclass or the app makes.
 */
public class SplashFlowTest extends SplashTestBase {
    private static String text(SplashActivity splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsAppNameSkipAndVipButtons() {
        // Runs before consent is given, so only the labels set at launch are checked.
        SplashActivity splash = launch();
        assertEquals("开屏演示", text(splash, R.id.appname_text));
        assertEquals("跳过", text(splash, R.id.skipButton_sdk));
        assertEquals("免广告", text(splash, R.id.vipButton_sdk));
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingStartsTheAdFlow() throws Exception {
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Agreeing must both store consent and start the order request.
        clickConsent(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG"));
        waitFor(() -> reported("/order?"));
    }

    @Test
    public void orderRequestCarriesTheIdsAndAnswerStoresSwitchesAndTodaysCount() throws Exception {
        launchAgreed();
        // The sample order's count of 3 is stored under today's dated key once the answer is
        // handled.
        waitFor(() -> SPStaticUtils.getInt(todaysCountKey(), -2) == 3);
        String request = server.requests.stream().filter(r -> r.startsWith("/order?")).findFirst().get();
        // Pins the query: appKey and channel are fixed, oaid is empty, androidId is escaped with
        // ApiUtils.encode as the app does it, and time may be any digits.
        assertTrue(request, request.matches("/order\\?appKey=YOUR_AD_APP_KEY&time=\\d+&oaid=&androidId="
                + ApiUtils.encode(DeviceUtils.getAndroidID()) + "&channel=official"));
        assertTrue(SPStaticUtils.getBoolean("is_open_ad"));
        assertTrue(SPStaticUtils.getBoolean("Close_App_isOpen_ad"));
    }

    @Test
    public void orderRunsGdtFirstAndItsDismissGoesToMain() throws Exception {
        SplashActivity splash = launchAgreed();
        // GDT shows first because the sample order lists it first.
        waitFor(() -> "GDT 开屏广告".equals(ad(splash)));
        // 5000 ms of looper time ends the ad and leads to main while the ad is still in the
        // container of the finishing splash.
        advance(5000);
        assertEquals(MAIN, nextStarted());
        assertEquals("GDT 开屏广告", ad(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void networkWithoutIdIsDroppedFromTheQueue() throws Exception {
        // An empty GDT_APPID drops that network from the queue, so CSJ shows first; SplashTestBase
        // restores the field before the next test.
        ADConstant.GDT_APPID = "";
        SplashActivity splash = launchAgreed();
        waitFor(() -> ad(splash) != null);
        assertEquals("CSJ 开屏广告", ad(splash));
    }

    @Test
    public void gdtShowsInContainerHidesStartImageAndClickOpensClickUrl() throws Exception {
        SplashActivity splash = launchAgreed();
        waitFor(() -> "GDT 开屏广告".equals(ad(splash)));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.start_img).getVisibility());
        // Built only to reach the ext map, which this test treats as shared with the shown ad; it
        // is cleared in finally so the clickUrl can't reach later tests.
        SplashAD anyAd = new SplashAD(splash, null, "", null, 0);
        anyAd.getExt().put("clickUrl", "http://127.0.0.1/landing");
        try {
            adView(splash).performClick();
        } finally {
            anyAd.getExt().clear();
        }
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/landing", page.getStringExtra("url"));
    }

    @Test
    public void csjTakesSlotFromIntentAndItsDownloadGoesToMain() throws Exception {
        ADConstant.GDT_APPID = "";
        // The splash_rit extra replaces CSJ_CODEID for this launch.
        SplashActivity splash = launch(new Intent(app, SplashActivity.class).putExtra("splash_rit", "rit-from-intent"));
        clickConsent(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> "CSJ 开屏广告".equals(ad(splash)));
        assertEquals("rit-from-intent", ADConstant.CSJ_CODEID);
        idle();
        // A click on this ad counts as a download and sends the splash to main.
        adView(splash).performClick();
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void tencentGameAutoPreparesThenFinishesToMainAndPreloads() {
        SplashActivity splash = launchLocal(4);
        // Network 4's ad appears after 300 ms and starts nothing until 5000 ms more have passed;
        // it then goes to main and preloads for next time.
        advance(300);
        assertEquals("Tencent game 开屏广告", adIn(splash.findViewById(android.R.id.content)));
        assertNull(nextStarted());
        advance(5000);
        assertEquals(MAIN, nextStarted());
        // Preloading records success and the time, which the error test sets by hand.
        assertTrue(SPStaticUtils.getBoolean("prepareADSuccess"));
        assertTrue(SPStaticUtils.getLong("prepareADTime") > 0);
    }

    @Test
    public void baiduShowsInContainerAndItsWaitMovesOn() {
        SplashActivity splash = launchLocal(5);
        assertEquals("Baidu 开屏广告", ad(splash));
        // Nothing is started at 4900 ms, and main is started at 5000 ms.
        advance(4900);
        assertNull(nextStarted());
        advance(100);
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void kuaishouShowsWithTheButtonsAndShowEndGoesToMain() {
        SplashActivity splash = launchLocal(6);
        assertEquals("Kuaishou 开屏广告", ad(splash));
        // The button row is moved into the web_menu container, so the skip button stays visible
        // over this ad.
        assertEquals(splash.findViewById(R.id.web_menu), splash.findViewById(R.id.buttons).getParent());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skipButton_sdk).getVisibility());
        advance(5000);
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void smPictureShowsWithSkipTapIsForwardedOnceAndMainAfterFiveSeconds() {
        // A prepared START_SCREEN picture is needed for network 1 to show one.
        Ad.prepareSplashAd(app, ADConstant.SM_APPID, ADConstant.START_SCREEN);
        SplashActivity splash = launchLocal(1);
        ImageView picture = (ImageView) adView(splash);
        assertTrue(ADConstant.IS_SCREEN);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skipButton_sdk).getVisibility());
        // Of two 5 px taps, only the first is forwarded as a click, so the log count is 1.
        tap(picture, 5);
        tap(picture, 5);
        assertEquals(1, standInLogs("SM ad clicked"));
        advance(5000);
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void yesAdRunsALocalOrderAndNoAdSwitchesOffToMain() {
        // launchLocal has already idled, so yesAd(2) has run: it stored the order as is_ad_order
        // and set today's count to 101.
        SplashActivity splash = launchLocal(2);
        assertEquals(2, SPStaticUtils.getInt("is_ad_order"));
        assertEquals(101, SPStaticUtils.getInt(todaysCountKey()));
        assertEquals("GDT 开屏广告", ad(splash));
        // noAd switches both flags off and goes straight to main.
        splash.noAd();
        assertFalse(SPStaticUtils.getBoolean("is_open_ad", true));
        assertFalse(SPStaticUtils.getBoolean("Close_App_isOpen_ad", true));
        assertEquals(MAIN, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipLabelCountsDownAndSkipGoesToMain() throws Exception {
        SplashActivity splash = launchAgreed();
        // The label counts down in whole seconds: 4s at launch, 3s one second later.
        assertEquals("4s 跳过", text(splash, R.id.skipButton_sdk));
        advance(1000);
        assertEquals("3s 跳过", text(splash, R.id.skipButton_sdk));
        // Skipping goes to main at once and reports ADLOADSKIP in the background.
        splash.findViewById(R.id.skipButton_sdk).performClick();
        assertEquals(MAIN, nextStarted());
        waitFor(() -> reported("/report?event=ADLOADSKIP"));
    }

    @Test
    public void vipButtonOpensVipPageOrStartActionAndComingBackGoesToMain() {
        SplashActivity splash = launchAgreed();
        // With the default startActionType, the button opens the VIP page, passing WE_CHAT_ID,
        // ONE_LOGIN, KF_NUMBER and SlVideoSDKCallBack's class name as extras.
        splash.findViewById(R.id.vipButton_sdk).performClick();
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberVipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(ADConstant.WE_CHAT_ID, vip.getStringExtra("user_WxAppid"));
        assertEquals(ADConstant.ONE_LOGIN, vip.getStringExtra("AuthSDKInfoStr"));
        assertEquals(ADConstant.KF_NUMBER, vip.getStringExtra("kfNumber"));
        assertEquals(SlVideoSDKCallBack.class.getName(), vip.getStringExtra("clsName"));
        // Coming back from the VIP page (pause, then resume) sends the splash to main.
        controller.pause().resume();
        assertEquals(MAIN, nextStarted());

        // TASK relabels the button and routes its click through startAction, which SplashActivity
        // sends to gotoMain.
        ADConstant.startActionType = ADConstant.STARTACTION_TYPE_TASK;
        SplashActivity task = launchAgreed();
        assertEquals("领金币", text(task, R.id.vipButton_sdk));
        task.findViewById(R.id.vipButton_sdk).performClick();
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void leavingForAnAdAndComingBackGoesToMain() throws Exception {
        SplashActivity splash = launchAgreed();
        waitFor(() -> ad(splash) != null);
        // Pausing to visit an ad page starts nothing; the resume afterwards goes to main.
        controller.pause();
        assertNull(nextStarted());
        controller.resume();
        assertEquals(MAIN, nextStarted());
    }

    @Test
    public void appSwitchConfigOnlyWhileAdsOnAndCleanClearsSwallowingFailures() {
        // With is_open_ad unset, getAppSwitchConfig makes no SDK calls; once it is true, it
        // configures the SDK and the lock-screen ad once each.
        SplashNewActivity.getAppSwitchConfig(Robolectric.setupActivity(MainActivity.class));
        assertEquals(0, standInLogs("SM Hs config"));
        SPStaticUtils.put("is_open_ad", true);
        SplashNewActivity.getAppSwitchConfig(Robolectric.setupActivity(MainActivity.class));
        assertEquals(1, standInLogs("SM Hs config"));
        assertEquals(1, standInLogs("SM initLockerAd"));

        Ad.prepareSplashAd(app, ADConstant.SM_APPID, ADConstant.START_SCREEN);
        // clean removes the prepared picture, and clean(null) must not throw.
        SplashNewActivity.clean(app);
        assertNull(new SplashFullScreenAD(app).getSplashAD(ADConstant.START_SCREEN));
        SplashNewActivity.clean(null);
    }

    @Test
    public void comingBackFromBackgroundShowsTheSplashAgainWhichOnlyFinishes() {
        launchAgreed();
        // Stopping the only activity marks the app as in the background; starting it again must
        // relaunch the splash with isAd.
        controller.pause().stop();
        assertNull(nextStarted());
        controller.start();
        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue(hot.getBooleanExtra("isAd", false));
        SplashActivity splash = launch(hot);
        // A hot-start splash only finishes on skip, leaving the page beneath it in place.
        splash.findViewById(R.id.skipButton_sdk).performClick();
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eventsAndAdEventsReachTheAdServer() throws Exception {
        launchAgreed();
        // Both app_start and the first network's ad event (type 2, click 0) must reach the server.
        waitFor(() -> reported("/report?event=app_start") && reported("/adreport?type=2&num=1&click=0"));
    }
}
