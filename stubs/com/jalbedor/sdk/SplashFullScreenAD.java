package com.jalbedor.sdk;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.Arrays;

import standin.Placeholder;

/**
 * Stand-in for the SM ad SDK's full-screen splash: answers the picture that Ad.prepareSplashAd
 * kept for the slot (null when none was prepared) and logs show and click.
 */
public class SplashFullScreenAD {
    private final Context context;

    public SplashFullScreenAD(Context context) {
        this.context = context;
    }

    public SplashADInfo getSplashAD(String slot) {
        File picture = Ad.picture(context, slot);
        return picture.isFile() ? new SplashADInfo(picture.getPath()) : null;
    }

    public void sendSplashADShowLog(SplashADInfo info, View container) {
        Placeholder.log("SM ad shown " + info.picLocalPath);
    }

    public void clickSplashAD(SplashADInfo info, String[] touch) {
        Placeholder.log("SM ad clicked " + Arrays.toString(touch));
    }
}
