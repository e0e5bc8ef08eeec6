/*
 * Gives each test a fresh app state. It rebinds utilcode, empties its cached preference handles,
 * restores every non-final ADConstant field to the value first seen, and starts an AdServer that
 * serves the sample order file. Helpers launch the splash with or without stored consent, or with
 * an order given in code. Others step the main looper by hand or until a condition holds, and read
 * what the splash shows or starts. After each test, the threads the app started are joined and
 * their posted answers drained before the server stops.
 */
package com.jalbedor.lib.ui.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jalbedor.lib.R;
import com.jalbedor.lib.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/**
 * Starts each test on a fresh app: utilcode bound to this test's Application, ADConstant as the
 * app sets it, and a loopback ad server that answers the sample order, stubs/adserver/order.json
 * (GDT, then CSJ).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SplashTestBase {
    static final String MAIN = MainActivity.class.getName();
    /**
     * Values of ADConstant's settable fields as first read, kept for the whole JVM so every later
     * test starts from them.
     */
    private static final Map<Field, Object> AD_CONSTANTS = new HashMap<>();

    Application app;
    AdServer server;
    ActivityController<? extends SplashActivity> controller;
    /**
     * Threads alive before the test, so stopServer can pick out the app's request threads.
     */
    private Set<Thread> threadsBefore;

    /** A subclass with a local order: test mode (no server, no countdown), yesAd on consent. */
    public static class LocalOrderSplash extends SplashActivity {
        /**
         * Static so the activity that Robolectric builds can read it; launchLocal sets it before
         * each build.
         */
        static int[] order = {};

        @Override
        protected boolean isTest() {
            return true;
        }

        @Override
        protected void VipSkipOnListener() {
            yesAd(order);
        }
    }

    /**
     * Builds an order with both switches on and one FullScreen list; e.g. order(false, 7,
     * "{\"sdktype\":2,\"wait\":5}") gives one sdktype 2 slot waiting 5 s and a count of 7 without
     * updatePrecept.
     */
    static String order(boolean updatePrecept, int adNumber, String fullScreen) {
        return "{\"data\":{\"isopenad\":true,\"closeAppAdResult\":true,\"timesControl\":{\"updatePrecept\":"
                + updatePrecept + ",\"adNumber\":" + adNumber + "},\"isOreder\":[{\"adtype\":\"FullScreen\",\"data\":["
                + fullScreen + "]}]}}";
    }

    @Before
    public void setUpApp() throws Exception {
        threadsBefore = Thread.getAllStackTraces().keySet();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // SPStaticUtils keeps its default store in a static field and SPUtils caches stores by
        // name; clearing both makes the next access open preferences from this test's Application
        // rather than an earlier test's.
        Field spStatic = SPStaticUtils.class.getDeclaredField("sDefaultSPUtils");
        spStatic.setAccessible(true);
        spStatic.set(null, null);
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Public fields only; finals are skipped since they can't be set and never change.
        for (Field field : ADConstant.class.getFields()) {
            if (Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            // The first test records the values, and assignments such as GDT_APPID = "" in one
            // test are undone here before the next.
            if (!AD_CONSTANTS.containsKey(field)) {
                AD_CONSTANTS.put(field, field.get(null));
            }
            field.set(null, AD_CONSTANTS.get(field));
        }
        // The file path is relative to the working directory, so tests must run from the module
        // root; the URL below uses server.port() so requests reach this test's server.
        server = new AdServer(0, Files.readString(Path.of("stubs/adserver/order.json")));
        ADConstant.AD_SERVER_URL = "http://127.0.0.1:" + server.port();
    }

    /**
     * Lets the app's requests of this test end and their answers run on the main looper here, so
     * that a late order answer cannot land in the next test's app.
     */
    @After
    public void stopServer() throws InterruptedException {
        // ApiUtils and AdHttpHolderUtils start unnamed Threads, which Java names Thread-N, so the
        // prefix picks them out; 6 s is more than either 5 s timeout.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(6000);
            }
        }
        // Runs what those threads posted while this test's app is still current.
        idle();
        server.stop();
    }

    SplashActivity launch(Intent intent) {
        // setup drives create, start, resume and visible; the controller is kept for later
        // lifecycle steps such as pause and stop.
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return controller.get();
    }

    SplashActivity launch() {
        return launch(new Intent(app, SplashActivity.class));
    }

    /** A later launch: consent was given before. */
    SplashActivity launchAgreed() {
        // Stored before the launch so the splash skips the dialog and continues at once.
        SPStaticUtils.put("KEY_IS_SHOW_PRIVACYDIALOG", true);
        return launch();
    }

    /** A later launch of {@link LocalOrderSplash} with the given order. */
    SplashActivity launchLocal(int... order) {
        LocalOrderSplash.order = order;
        SPStaticUtils.put("KEY_IS_SHOW_PRIVACYDIALOG", true);
        // Built without an isAd extra, so the launch is never a hot start.
        controller = Robolectric.buildActivity(LocalOrderSplash.class).setup();
        // Runs what the launch posted, so the local order has begun by the time this returns.
        idle();
        return controller.get();
    }

    void offline() {
        // No active network: the state in which eachNetworksFailureMovesOnToMain expects every
        // network to fail.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String todaysCountKey() {
        // A key per day, so a count stored today is read back only today: the prefix followed by
        // the date in yyyy-MM-dd.
        return "Close_App_isOpen_ad_Num" + DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_DATE2);
    }

    /** The placeholder ad on the splash's ad container, or null. */
    static String ad(SplashActivity splash) {
        // Searches the whole web_menu container, so an ad nested at any depth is found.
        return adIn(splash.findViewById(R.id.web_menu));
    }

    static long standInLogs(String prefix) {
        // Counts StandIn log lines that start with the prefix, so a call can be checked as made
        // once or never.
        return ShadowLog.getLogsForTag("StandIn").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    static void clickConsent(int button) {
        // The idle afterwards runs the work the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static void idle() {
        // Runs only tasks already due; delayed ones need advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long millis) {
        // Moves the main looper's clock forward and runs delayed tasks as they come due; e.g.
        // advance(599) then advance(1) pins a 600 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; the ad server answers on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 5 s wall-clock bound; idling between 10 ms sleeps lets answers posted from request
        // threads run on the main looper.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    boolean reported(String request) {
        // A substring match, so a path can be checked without its full query.
        return server.requests.stream().anyMatch(r -> r.contains(request));
    }

    /** The class name of the next activity the app started, or null. */
    String nextStarted() {
        // Consumes the intent, so each started activity is seen by one call only.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static View adView(SplashActivity splash) {
        return ((ViewGroup) splash.findViewById(R.id.adsRl)).getChildAt(0);
    }

    /** A touch on the view that moves dx px between down and up. */
    static void tap(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and y, so only x differs: dx 5 acts as a tap and dx 20
        // as a swipe in the tests.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
    }

    /** The network name on the placeholder ad in the view, or null. */
    static String adIn(View view) {
        // Matches on the label's ending, so any network's ad label is found.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).endsWith("开屏广告")) {
            return ((TextView) view).getText().toString();
        }
        // Depth-first, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String ad = adIn(((ViewGroup) view).getChildAt(i));
                if (ad != null) {
                    return ad;
                }
            }
        }
        return null;
    }
}
