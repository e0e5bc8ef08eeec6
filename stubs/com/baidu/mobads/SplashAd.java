package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import standin.Placeholder;

/**
 * Stand-in for the Baidu ad SDK's splash ad: no ad network. Creating it requests the ad. Without a
 * place id, a parent or a connected network it answers onAdFailed; otherwise it reports loaded,
 * shows a placeholder in the parent, reports present, a click on it, and dismissed after 5 s.
 */
public class SplashAd {

    public SplashAd(Context context, ViewGroup adsParent, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick, Object requestParameters, int timeout, boolean displayDownloadInfo,
                    boolean popDialogIfDl) {
        // The timeout is ignored here, so the request never fails by timing out as the real one
        // can.
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(adPlaceId) || adsParent == null || !Placeholder.online(context)) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onADLoaded();
            Placeholder.show(adsParent, "Baidu", 0xFF00695C).setOnClickListener(v -> listener.onAdClick());
            listener.onAdPresent();
            Placeholder.post(listener::onAdDismissed, Placeholder.SHOW_MILLIS);
        }, 0);
    }
}
