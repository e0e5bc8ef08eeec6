/*
 * App-wide ad settings held as mutable static fields, so the app can assign them before the splash
 * runs. The tests restore them before every test. Only the STARTACTION_TYPE_* values are
 * constants.
 */
package com.jalbedor.lib.ui.splash;

/**
 * 广告配置，由应用设置
 */
public class ADConstant {
    /**
     * Values for startActionType; with TASK the tests find the VIP button relabelled and its click
     * leading to main.
     */
    public static final int STARTACTION_TYPE_AD = 0;
    public static final int STARTACTION_TYPE_TASK = 1;
    public static final int STARTACTION_TYPE_FULI = 2;

    /**
     * 广告服务器地址
     */
    public static String AD_SERVER_URL = "http://127.0.0.1:8080";

    public static String CONFIG_ID = "YOUR_CONFIG_ID";
    public static String SM_APPID = "YOUR_SM_APPID";
    public static String LOCK_START_SCREEN = "YOUR_LOCK_START_SCREEN";
    public static String START_SCREEN = "YOUR_START_SCREEN";
    public static String GDT_APPID = "YOUR_GDT_APPID";
    public static String GDT_POSID = "YOUR_GDT_POSID";
    public static String CSJ_CODEID = "YOUR_CSJ_CODEID";
    public static String TENCENT_GAME_APPID = "YOUR_TENCENT_GAME_APPID";
    public static String TENCENT_GAME_SPLASH_AD_ID = "YOUR_TENCENT_GAME_SPLASH_AD_ID";
    public static String BD_CODEID = "YOUR_BD_CODEID";
    public static String WE_CHAT_ID = "YOUR_WE_CHAT_ID";
    public static String ONE_LOGIN = "YOUR_ONE_LOGIN";
    public static String KF_NUMBER = "YOUR_KF_NUMBER";
    public static long KS_SPLASH_POSID = 90009001L;

    public static boolean CSJ_SPLAH_DOWTYPE = true;
    /**
     * When false, the tests expect a launch without the showAd flag to set it and go to main
     * without an ad.
     */
    public static boolean AD_SPLASH_FIRST_SHOW = true;
    /**
     * The tests read it as true while a network 1 picture is showing and as false after network 1
     * found no ad.
     */
    public static boolean IS_SCREEN = false;
    public static int startActionType = STARTACTION_TYPE_AD;
}
