package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import standin.Placeholder;

/**
 * Stand-in for the CSJ (Pangle) SDK's ad loader: no ad network. Without a code id or a connected
 * network it answers onError; otherwise it loads a placeholder splash ad (see TTSplashAd). It never
 * times out.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adSlot.getCodeId()) || !Placeholder.online(context)) {
                listener.onError(20001, "no ad");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        }, 0);
    }
}
