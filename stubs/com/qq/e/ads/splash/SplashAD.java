package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for the GDT (Tencent Ads) SDK's splash ad: no ad network, a placeholder ad. Without a
 * position id, a container or a connected network it answers onNoAD; otherwise it shows the
 * placeholder in the container, reports loaded, present and exposure, a click on it, and dismissed
 * after 5 s. getExt() is the one extras map of all ads, which a run or a test may fill.
 */
public class SplashAD {
    private static final Map<String, Object> EXT = new HashMap<>();
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * skipContainer and fetchDelay are ignored: no skip control is drawn, the fetch never times
     * out, and onADTick never comes, though the real SDK counts down through it.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(posId) || container == null || !Placeholder.online(activity)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            Placeholder.show(container, "GDT", 0xFF1565C0).setOnClickListener(v -> listener.onADClicked());
            listener.onADPresent();
            listener.onADExposure();
            Placeholder.post(listener::onADDismissed, Placeholder.SHOW_MILLIS);
        }, 0);
    }

    public Map<String, Object> getExt() {
        return EXT;
    }
}
