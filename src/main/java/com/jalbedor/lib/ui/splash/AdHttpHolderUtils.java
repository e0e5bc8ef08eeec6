/*
 * Ad-server calls for the splash. getOderList fetches the ad order on a background thread and
 * hands back the body or the error text on the main thread. report sends an ad event without
 * waiting. Both go through ApiUtils, so they share its base URL, 5 s timeouts and 2xx rule.
 */
package com.jalbedor.lib.ui.splash;

import android.os.Handler;
import android.os.Looper;

import com.jalbedor.baselibrary.utils.ApiUtils;

import java.io.IOException;

/**
 * 广告服务器请求：广告顺序与广告事件上报
 */
public class AdHttpHolderUtils {

    public interface OnApiResult {
        void onResponse(String body);

        void onFailure(String err);
    }

    public static void getOderList(String appKey, long time, String oaid, String androidId, String channel, OnApiResult result) {
        String path = "/order?appKey=" + ApiUtils.encode(appKey) + "&time=" + time + "&oaid=" + ApiUtils.encode(oaid)
                + "&androidId=" + ApiUtils.encode(androidId) + "&channel=" + ApiUtils.encode(channel);
        // Bound to the main looper whatever thread calls, so both callbacks always run on the UI
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = ApiUtils.get(path);
                // A non-2xx answer arrives through onFailure as text such as java.io.IOException:
                // HTTP 500.
                main.post(() -> result.onResponse(body));
            } catch (IOException e) {
                main.post(() -> result.onFailure(e.toString()));
            }
        }).start();
    }

    public static void report(int type, int num, int click) {
        // The numbers go in unescaped; e.g. type 2, num 1 and click 0 give
        // /adreport?type=2&num=1&click=0.
        ApiUtils.send("/adreport?type=" + type + "&num=" + num + "&click=" + click);
    }
}
