package com.jalbedor.sdk_3;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for the SM ad SDK's second part: config and clear are logged.
 */
public class Hs {

    public static void config(Context context, String appId, String configId) {
        Placeholder.log("SM Hs config " + appId + " " + configId);
    }

    public static void clear(Context context) {
        Placeholder.log("SM Hs clear");
    }
}
