package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad: a placeholder view. Once on screen it reports the
 * show start, and the show end after 5 s; a click reports the click.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        /**
         * Never called here, since the placeholder has no skip button; the real splash calls it on
         * skip.
         */
        void onSkippedAd();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = Placeholder.view(context, "Kuaishou", 0xFF6A1B9A);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                Placeholder.log("Kuaishou ad shown");
                listener.onAdShowStart();
                Placeholder.post(listener::onAdShowEnd, Placeholder.SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }
}
