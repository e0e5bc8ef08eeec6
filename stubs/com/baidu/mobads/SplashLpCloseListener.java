package com.baidu.mobads;

/**
 * Stand-in for the Baidu ad SDK's splash listener; see SplashAd.
 */
public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
