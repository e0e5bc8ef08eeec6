/*
 * Counts started activities across the app. When the count falls to zero, the app is marked as
 * being in the background. If useForegroundBackground is on, the next activity start relaunches
 * the launcher activity with isAd=true. register attaches one instance per Application, and all
 * state lives in that instance, so it must be registered before any activity starts for every stop
 * to have a matching start.
 */
package com.jalbedor.lib.ui.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * 前后台切换：应用从后台回到前台时再次打开开屏页（热启动广告）
 */
public class SplashActivityLifecycleCallBack implements Application.ActivityLifecycleCallbacks {
    /**
     * False by default; while false, going to the background and back relaunches nothing.
     */
    public static boolean useForegroundBackground;
    private static Application registered;

    private int startedCount;
    private boolean inBackground;

    public static void register(Application application) {
        // Registering twice for one Application would give two counters, each firing its own
        // relaunch.
        if (registered == application) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new SplashActivityLifecycleCallBack());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the step from 0 to 1 after a trip to the
        // background qualifies; inBackground starts false, so a cold start triggers nothing.
        if (startedCount++ == 0 && inBackground && useForegroundBackground) {
            // Reset so that one trip to the background gives exactly one relaunch.
            inBackground = false;
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // SplashActivity reads this extra and then only finishes instead of opening
            // MainActivity.
            intent.putExtra("isAd", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means the last started activity stopping takes the count from 1 to 0;
        // the tests pause and stop the splash, then start it, to see the relaunch.
        if (--startedCount == 0) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
