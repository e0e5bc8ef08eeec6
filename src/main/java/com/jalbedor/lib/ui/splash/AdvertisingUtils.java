/*
 * Configures the Ad SDK with the application that utilcode's Utils holds, so Utils.init must have
 * run first.
 */
package com.jalbedor.lib.ui.splash;

import com.blankj.utilcode.util.Utils;
import com.jalbedor.sdk.Ad;

public class AdvertisingUtils {

    /**
     * 配置sm广告 SDK
     */
    public static void initSmConifg() {
        Ad.configAD(Utils.getApp());
    }
}
