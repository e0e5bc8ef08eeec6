package com.jalbedor.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.Placeholder;

/**
 * Stand-in for the SM ad SDK: no ad network. configAD and initLockerAd are logged. prepareSplashAd
 * keeps a plain placeholder picture for the slot in the app's cache (none without an app id, a
 * slot or a connected network); clear drops the pictures. See SplashFullScreenAD.
 */
public class Ad {

    public static void configAD(Context context) {
        Placeholder.log("SM configAD " + context.getPackageName());
    }

    public static void initLockerAd(Context context, String appId, String slot) {
        Placeholder.log("SM initLockerAd " + appId + " " + slot);
    }

    public static void prepareSplashAd(Context context, String appId, String slot) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(slot) || !Placeholder.online(context)) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picture(context, slot))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Placeholder.log("SM prepareSplashAd failed: " + e);
        }
    }

    public static void clear(Context context) {
        File[] pictures = context.getCacheDir().listFiles((dir, name) -> name.startsWith("sm_splash_"));
        if (pictures != null) {
            for (File picture : pictures) {
                picture.delete();
            }
        }
        Placeholder.log("SM clear");
    }

    static File picture(Context context, String slot) {
        return new File(context.getCacheDir(), "sm_splash_" + slot + ".png");
    }
}
