/*
 * Holds one TTAdManager, created when the class loads, and hands the same instance to every caller
 * of get.
 */
package com.jalbedor.lib.ui.splash;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 穿山甲 SDK 的管理类
 */
public class TTAdManagerHolder {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager get() {
        return manager;
    }
}
