package com.kwad.sdk.api;

import com.blankj.utilcode.util.Utils;

import standin.Placeholder;

/**
 * Stand-in for the Kuaishou ad SDK's loader: no ad network. Without a position id or a connected
 * network it answers onError; otherwise one placeholder splash ad (see KsSplashScreenAd).
 */
public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        Placeholder.post(() -> {
            if (scene.getPosId() == 0 || !Placeholder.online(Utils.getApp())) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, 0);
    }
}
