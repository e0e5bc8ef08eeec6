package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.Placeholder;

/**
 * Stand-in for the CSJ (Pangle) SDK's splash ad: a placeholder download ad (interaction type 4).
 * Once its view is on screen it reports the show, and the time over after 5 s; a click reports the
 * click and starts the download listener's progress.
 */
public class TTSplashAd {
    private final View view;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        mediaExtraInfo.put("request_id", UUID.randomUUID().toString());
        view = Placeholder.view(context, "CSJ", 0xFFD84315);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                Placeholder.log("CSJ ad shown");
                // Reported once the view is on screen, after the app has set its listener.
                Placeholder.post(() -> {
                    listener.onAdShow(v, getInteractionType());
                    Placeholder.post(listener::onAdTimeOver, Placeholder.SHOW_MILLIS);
                }, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
            if (downloadListener != null) {
                // This is the only download callback here, at 0 of 1 MiB; the real SDK goes on to
                // report progress, finish and install.
                downloadListener.onDownloadActive(1024 * 1024, 0, "csj.apk", "CSJ");
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        /**
         * Never called here, since the placeholder has no skip button; the real splash calls it
         * when skip is tapped.
         */
        void onAdSkip();

        void onAdTimeOver();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 4;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
