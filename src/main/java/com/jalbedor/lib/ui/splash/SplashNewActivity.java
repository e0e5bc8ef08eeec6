/*
 * Runs the app's launch screen. Once the privacy dialog is accepted, it asks the ad server for
 * settings, fills a queue of splash-ad loaders for several ad SDKs and tries them one at a time
 * until one shows, then hands off to the subclass's gotoMain. initHttp, or a subclass call to
 * yesAd, fills AdTask through insertAdTask, and nextAd pops the head. A loader that fails either
 * calls nextAd itself or relies on initHandlerAdTime, which moves the queue on after that entry's
 * wait if no ad has taken the container. The Runnable callbacks is the main exit: skip clicks, ad
 * end and skip events, several load errors and a resume after a pause all run it. Shared state
 * lives in SPStaticUtils flags such as is_open_ad and KEY_IS_SHOW_PRIVACYDIALOG, in the countdown,
 * in two Handlers whose pending work cleanLoop cancels, and in the container whose first child's
 * tag decides which ad stays on screen.
 */
package com.jalbedor.lib.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.jalbedor.baselibrary.activity.BaseActivity;
import com.jalbedor.baselibrary.activity.CommonWebViewActivity;
import com.jalbedor.baselibrary.utils.ApiUtils;
import com.jalbedor.baselibrary.utils.CommonUtils;
import com.jalbedor.lib.R;
import com.jalbedor.lib.bean.NewHttpResultBean;
import com.jalbedor.lib.bean.NewHttpResultBean.AdResult;
import com.jalbedor.lib.bean.NewHttpResultBean.IsOrderData;
import com.jalbedor.lib.bean.NewHttpResultBean.Isoreder;
import com.jalbedor.lib.utils.SlVideoSDKCallBack;
import com.jalbedor.login.ui.MemberVipActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.jalbedor.oaid.DevicesUtil;
import com.jalbedor.sdk.Ad;
import com.jalbedor.sdk.SplashADInfo;
import com.jalbedor.sdk.SplashFullScreenAD;
import com.jalbedor.sdk_3.Hs;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.base.callback.KleinResponseCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 开屏页：按下发顺序依次加载各家开屏广告
 */
public abstract class SplashNewActivity extends BaseActivity implements CancelAdapt {
    /**
     * Milliseconds. Used for the countdown length, the GDT fetch delay, the CSJ load timeout, the
     * Tencent game prepare timeout and the jump after an SM ad shows.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * The message code SmAd sends to SMShowAdhandler, which then calls showSMSplashAd on the main
     * looper; that handler acts on no other code.
     */
    private static final int SMCOMPLETED = 1;
    private View SplashCsjView;
    /**
     * Holds the ad container that is currently winning. ksAd, showSMSplashAd, bdAd's onADLoaded
     * and initHandlerAdTime all read its first child and that child's tag to decide whether a
     * later ad may replace it or the queue should move on.
     */
    private RelativeLayout container;
    private TTAdNative mTTAdNative;
    private TTSplashAd mCsjAd;
    /**
     * Set true only inside csjAD and reset by fetchSplashAD. MyCountDownTimer.onFinish leaves the
     * page only while it is true, because the loader that set it relies on the countdown to end
     * the page.
     */
    private boolean isIntoCsjAd;
    private long SkiptTime;
    private final String[] clickCoordinates = new String[4];

    /**
     * 配置sm广告
     */
    public static void getAppSwitchConfig(Activity activity) {
        // The three setup calls run only when is_open_ad is stored as true, which initHttp or
        // yesAd write; when it is absent or false, this method does nothing.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            Log.d("snmitest", "adconfig  getAppSwitchConfig");
            Hs.config(activity, ADConstant.CONFIG_ID, ADConstant.CONFIG_ID);
            Ad.configAD(activity);
            Ad.initLockerAd(activity, ADConstant.SM_APPID, ADConstant.LOCK_START_SCREEN);
        }
    }

    /**
     * 清除sm广告
     */
    public static void clean(Context mContext) {
        // Both clear calls share one try block, so if the first throws, the second is skipped and
        // the exception is only printed.
        try {
            Hs.clear(mContext);
            Ad.clear(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageView imgSplash;

    private SplashAD splashADScreen;
    public static long openTime;


    /**
     * Carries the delayed callbacks jumps posted by handlerInitSplash and showSMSplashAd.
     * cleanLoop and the ad click handlers drop them with removeCallbacksAndMessages(null), so a
     * clicked or resumed ad does not leave the page on a stale timer.
     */
    private final SmHandler handler = new SmHandler(this);

    /**
     * Overrides no message handling and keeps the activity only weakly, so it works purely as a
     * queue for posted Runnables.
     */
    static class SmHandler extends Handler {
        private WeakReference<Activity> weakReference;

        public SmHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

    }


    /**
     * Runs for AD_TIME_OUT (5000 ms) and ticks about once a second; it is started again by
     * initAdConfig, cleanAdState, addKSView and showSMSplashAd, and cancelled by cleanLoop.
     */
    private final MyCountDownTimer mCountDownTimer = new MyCountDownTimer(AD_TIME_OUT, 1000);
    /**
     * Loaders wait here in insertion order. nextAd pops the head and calls run() directly, so no
     * new thread is ever started and each loader runs on whichever thread called nextAd.
     */
    private final LinkedList<Thread> AdTask = new LinkedList<>();
    /**
     * Set on the first qualifying tap in showSMSplashAd, so clickSplashAD is sent at most once per
     * activity instance even if the user taps again.
     */
    boolean isClickedAD = false;
    private RelativeLayout adsRl;
    private TextView appname_text;//应用名称

    private int index = 0;
    private boolean mIsExpress = true;
    private boolean isShowOneAd;
    private boolean isShowTwoAd;


    private boolean isgetResultGDTAd;
    private boolean isgetResultCSJAd;
    private boolean isgetResultksAd;
    private boolean showToCsj;
    /**
     * Starts false and is set from the "isAd" intent extra only inside initAdConfig; the privacy
     * dialog's accept handler starts ad loading only while it is still false.
     */
    private boolean isAD = false;
    /**
     * True between onResume and onPause; the CSJ download listener leaves the page on download
     * start only while the screen is visible.
     */
    private boolean isShow = true;

    /**
     * Subclass hook: when it returns true, onCreate registers the app-wide lifecycle callback and
     * passes it the value of useForegroundBackground.
     */
    protected boolean isSuperBigAd() {
        return true;
    }

    protected boolean useForegroundBackground() {
        return true;
    }

    public SplashNewActivity() {

        // initCode is an overridable hook called during construction, so a subclass override runs
        // before that subclass's own field initializers and before onCreate.
        initCode();
    }

    /**
     * Milliseconds handlerInitSplash waits before running callbacks when no ad is going to be
     * shown; the default is 600.
     */
    protected long getInitJump() {
        return 600;
    }

    // 已离开开屏页（跳转或暂停）时为 true
    private boolean isAdNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSuperBigAd()) {
            SplashActivityLifecycleCallBack.useForegroundBackground = useForegroundBackground();
            SplashActivityLifecycleCallBack.register(getApplication());
        }
        // At creation isAdNextPage is still false, so this only clears any stored restart Runnable
        // and does not start the countdown.
        cleanAdState();
        // Reports app_start only for users who accepted the privacy dialog on an earlier launch;
        // first-time users are reported after they accept.
        if (SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false))
            ApiUtils.report("app_start");
    }

    protected boolean showPrivacyDialog() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ad loading waits for the window and for the user's answer: declining finishes the
        // activity, and accepting triggers the subclass hook and initAdConfig.
        CommonUtils.startPrivacyDialog(this, new CommonUtils.OnClick() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRight() {
                if (!isAD) {
                    Log.d("drachfly", "isAD");
                    VipSkipOnListener();
                    initAdConfig();

                }
            }
        });
    }

    protected void initCode() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for an existing instance resets the page state; if the page had been left,
        // cleanAdState restarts the countdown first.
        cleanAdState();
    }

    private void cleanAdState() {
        // isAdNextPage is true only after onPause or a VIP or action button press, so the
        // countdown restarts only when coming back to an already-left page.
        if (isAdNextPage) {
            mCountDownTimer.start();
        }
        isAdNextPage = false;
        restartPageRun = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("zza", "======onResume===========" + isAdNextPage);
        isShow = true;
        // Coming back after onPause means the user left during the ad, for example to a landing
        // page. The stored Runnable (callbacks) then leaves the splash for the main screen, and
        // isAdNextPage is cleared first so callbacks does not return early.
        if (isAdNextPage || restartPageRun != null) {
            isAdNextPage = false;
            restartPageRun.run();
            restartPageRun = null;
        } else {
            // On a normal first resume, the skip button's listener is reattached, since an ad SDK
            // may have replaced it while using mTvSkip as its skip view.
            mTvSkip.setOnClickListener(mTvSkipOnClickListener);
        }
    }

    @Override
    protected void onPause() {
        // Stops the countdown and every pending jump so nothing leaves the page while it is
        // hidden. It then records callbacks as the action onResume must run on return.
        cleanLoop();
        isShow = false;
        isAdNextPage = true;
        restartPageRun = callbacks;
        Log.d("zza", "======onPause===========" + isAdNextPage);
        super.onPause();
    }

    private Runnable restartPageRun;
    /**
     * Main exit. It first cancels timers and pending messages. If the subclass disables the
     * privacy dialog, it goes to main and finishes. Otherwise it goes to main only once the
     * privacy flag is stored and the page has not been left, so a call that arrives while paused
     * is ignored.
     */
    private Runnable callbacks = () -> {
        cleanLoop();
        if (!showPrivacyDialog()) {
            Log.d("drachfly", "noshow");
            gotoMain();
            finish();
        } else {
            if (SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false)) {
                // Set by onPause, so callbacks fired by SDK events or timers while in the
                // background do nothing; onResume clears it before running callbacks.
                if (isAdNextPage) {
                    return;
                }
                Log.d("mrs", "===================我进来了==============" + SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOGISFRIST", false));
                Log.d("mrs", "=============走到这里了=======");
                gotoMain();
            }
        }

    };


    /**
     * 记录各广告位是否已展示
     */
    public Map<Integer, Boolean> myMap;

    /**
     * Resets state and starts the whole ad flow: the SM config, a fresh myMap, the server request
     * in initHttp, the launch timestamp in openTime and the 5-second countdown. When isTest
     * returns true, none of this runs.
     */
    protected void initAdConfig() {
        isAdNextPage = false;
        cleanLoop();
        if (!isTest()) {
            AdvertisingUtils.initSmConifg();
            if (myMap != null) {
                myMap.clear();
            }
            // myMap is replaced on each call, so entries marked shown by a previous attempt never
            // stop initHandlerAdTime from moving the queue on.
            myMap = new HashMap<>();
            initHttp();
            isAD = getIntent().getBooleanExtra("isAd", false);
            openTime = System.currentTimeMillis();
            mCountDownTimer.start();
        }

    }

    // 开屏广告倒计时，更新跳过按钮文字；穿山甲广告时倒计时结束后跳转
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down by integer division; for example, 3400 ms left
            // gives 3, shown as "3s " followed by the skip label.
            long i = millisUntilFinished / 1000;
            Log.d("drachfly", i + "s " + getResources().getString(R.string.jump_sdk));
            mTvSkip.setText(i + "s " + getResources().getString(R.string.jump_sdk));
        }

        @Override
        public void onFinish() {
            mTvSkip.setText(0 + "s " + getResources().getString(R.string.jump_sdk));
            // Only the CSJ loader relies on the countdown to end the page; the other loaders end
            // it through their own SDK callbacks or delayed jumps.
            if (isIntoCsjAd) {
                handlerInitSplash.post(callbacks);
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.sm_lib_activity_newsplash;
    }

    protected boolean isTest() {
        return false;
    }

    /**
     * Subclass entry for the no-ads case: it stores both ad flags as false so later launches and
     * getAppSwitchConfig skip ads, then goes straight to main.
     */
    protected void noAd() {
        Log.d("drachfly", "noad");
        SPStaticUtils.put("is_open_ad", false);
        SPStaticUtils.put("Close_App_isOpen_ad", false);
        gotoMain();
        finish();
    }

    protected boolean isShowNoAd() {
        // Returns the stored is_open_ad flag, which is false when never written.
        if (SPStaticUtils.getBoolean("is_open_ad")) {
            return true;
        }
        return false;
    }

    /**
     * Subclass entry that skips the server order. It stores the ad flags, stores the first type as
     * is_ad_order, sets today's counter key to 101 and queues one loader per given type in
     * argument order. For example, yesAd(3, 2) tries CSJ first, then GDT. With no arguments, the
     * queue is empty and nextAd goes straight to callbacks.
     */
    protected void yesAd(int... sdkTypes) {
        SPStaticUtils.put("is_open_ad", true);
        SPStaticUtils.put("Close_App_isOpen_ad", true);
        if (sdkTypes.length != 0) {
            SPStaticUtils.put("is_ad_order", sdkTypes[0]);
        }
        SPStaticUtils.put("Close_App_isOpen_ad_Num" + DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_DATE2), 101);
        AdTask.clear();//不清除这里会有加载之前的任务去执行
        for (int i = 0; i < sdkTypes.length; ++i) {
            // Like the server's order: the ad container and a 5-second wait, which the Baidu,
            // Kuaishou and self-served tasks read.
            IsOrderData data = new IsOrderData();
            data.setSdktype(sdkTypes[i]);
            data.setWait(5.0f);
            insertAdTask(sdkTypes[i], data, adsRl);
        }
        // Starts the first queued loader; nextAd still returns early if the privacy flag is not
        // stored.
        nextAd();
    }

    protected abstract void gotoMain();

    @Override
    protected void initData() {
    }

    TextView mTvSkip;
    TextView mVipSkip;

    @Override
    public void initView() {
        container = findViewById(R.id.web_menu);
        mTvSkip = findViewById(R.id.skipButton_sdk);
        mVipSkip = findViewById(R.id.vipButton_sdk);
        adsRl = findViewById(R.id.adsRl);
        imgSplash = findViewById(R.id.start_img);

        appname_text = findViewById(R.id.appname_text);

        // Layouts without appname_text stop here, so the skip and VIP listeners, the VIP label and
        // the button padding are not set for them.
        if (appname_text == null) {
            return;
        }
        appname_text.setText(AppUtils.getAppName());
        mTvSkip.setOnClickListener(mTvSkipOnClickListener);
        mVipSkip.setOnClickListener(mVipSkipOnClickListener);
        // The VIP button's label follows ADConstant.startActionType; its click handler branches on
        // the same value, and any other value leaves the layout's own text and makes clicks do
        // nothing.
        if (ADConstant.startActionType == ADConstant.STARTACTION_TYPE_AD) {
            mVipSkip.setText("免广告");
        } else if (ADConstant.startActionType == ADConstant.STARTACTION_TYPE_TASK) {
            mVipSkip.setText("领金币");
        } else if (ADConstant.startActionType == ADConstant.STARTACTION_TYPE_FULI) {
            mVipSkip.setText("领现金");
        }
        buttons = findViewById(R.id.buttons);
        // Only the top padding is set, from the subclass's dp value converted to pixels.
        buttons.setPadding(0, SizeUtils.dp2px(getButtonPaddingTop()), 0, 0);
    }

    protected int getButtonPaddingTop() {
        return 0;
    }

    private View buttons;


    @Override
    protected void initListener() {

    }

    /**
     * Reports the skip, then leaves through callbacks, which also cancels the countdown and any
     * pending jumps.
     */
    private View.OnClickListener mTvSkipOnClickListener = view -> {
        ApiUtils.report("ADLOADSKIP");
        callbacks.run();
    };


    /**
     * Receives message 1 after a successful server response and 2 after a failure, and handles
     * both the same way: start the queue when ads are enabled, otherwise hide the buttons and
     * leave after getInitJump milliseconds.
     */
    private Handler handlerInitSplash = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2: {
                    // When this flag is false, the very first launch on the device never shows
                    // ads: the showAd key is written there and ads start only from the next
                    // launch.
                    if (ADConstant.AD_SPLASH_FIRST_SHOW ) {
                        if (SPStaticUtils.getBoolean("is_open_ad", false)) {
                            nextAd();
                        } else {
                            if (mTvSkip != null) {
                                mTvSkip.setVisibility(View.GONE);
                                if (isShowNoAd()) {
                                    mVipSkip.setVisibility(View.GONE);
                                } else {
                                    mVipSkip.setVisibility(View.GONE);
                                }
                            }
                            // Posted on handler, so cleanLoop, onPause and ad clicks can cancel
                            // this jump before it fires.
                            handler.postDelayed(callbacks, getInitJump());
                        }
                    } else {
                        if (SPStaticUtils.getBoolean("showAd", false)) {
                            if (SPStaticUtils.getBoolean("is_open_ad", false)) {
                                nextAd();
                            }
                        } else {
                            SPStaticUtils.put("showAd", true);
                            if (mTvSkip != null) {
                                mTvSkip.setVisibility(View.GONE);
                                if (isShowNoAd()) {
                                    mVipSkip.setVisibility(View.GONE);
                                } else {
                                    mVipSkip.setVisibility(View.GONE);
                                }
                            }
                            handler.postDelayed(callbacks, getInitJump());
                        }
                    }
                }
                break;
            }
        }
    };
    /**
     * Stops all timers before opening the VIP screen and marks the page as left, so onResume
     * afterwards leaves to main.
     */
    private Runnable vipCallbacks = () -> {
        cleanLoop();
        onVipNoAdClick();
        isAdNextPage = true;
    };
    private Runnable actionCallbacks = () -> {
        cleanLoop();
        startAction();
        isAdNextPage = true;
    };
    private View.OnClickListener mVipSkipOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each button mode reports its own event; TASK and FULI share the same subclass action
            // through actionCallbacks.
            if (ADConstant.startActionType == ADConstant.STARTACTION_TYPE_AD) {
                ApiUtils.report("VIPNOADBUTTONSKIP");
                vipCallbacks.run();
            } else if (ADConstant.startActionType == ADConstant.STARTACTION_TYPE_TASK) {
                ApiUtils.report("STARTACTION_TYPE_TASK");
                actionCallbacks.run();
            } else if (ADConstant.startActionType == ADConstant.STARTACTION_TYPE_FULI) {
                ApiUtils.report("STARTACTION_TYPE_FULI");
                actionCallbacks.run();
            }
        }
    };
    ///////////////////////////////////////////////////////////////////////////
    // 腾讯联运游戏接入
    ///////////////////////////////////////////////////////////////////////////
    boolean isPreFail = false;
    boolean isShowFail = false;
    /**
     * Delivers SmAd's message so showSMSplashAd runs on the main looper, where it builds views,
     * after SmAd has already scheduled the wait check.
     */
    private Handler SMShowAdhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SMCOMPLETED: {
                    RelativeLayout viewGroup = (RelativeLayout) msg.obj;
                    showSMSplashAd(viewGroup);
                }
                break;
            }
        }

    };

    /**
     * Initializes the SDK, then after 300 ms picks a path: fetch and auto-show when no preload
     * time is stored or it is over 9,000,000 ms (150 minutes) old, else show the ad preloaded on
     * an earlier launch. For example, a preload stored 10 minutes ago takes the show path.
     */
    private void tencentGameAD() {
        initTencentGameAd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("yxy", "tencentGameAD 距离上次时间：" + (System.currentTimeMillis() - SPStaticUtils.getLong("prepareADTime")));
                if (SPStaticUtils.getLong("prepareADTime", 0) == 0 || (SPStaticUtils.getLong("prepareADTime") > 0 && System.currentTimeMillis() - SPStaticUtils.getLong("prepareADTime") > 9000000L)) {
                    Log.d("yxy", "init");
                    preTencentGameAd(true);
                } else {
                    showTencentGameAd();
                }
            }
        }, 300);
    }

    protected void initTencentGameAd() {
        Map<String, String> initMap = new HashMap<>();
        //腾讯联运的appId
        initMap.put("app_id", ADConstant.TENCENT_GAME_APPID);
        initMap.put("app_bunlde", AppUtils.getAppPackageName());
        initMap.put("app_version", AppUtils.getAppVersionName());

        KleinManager.getInstance().initKleinAdSDK(this, GsonUtils.toJson(initMap), new KleinResponseCallback() {
            @Override
            public void onSuccess(int errorCode) {
                Log.d("yxy", "init onSuccess :" + errorCode);
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("yxy", "init onFail : $code" + errorCode);
                // Only an init failure moves the queue on; a successful init just logs.
                nextAd();
            }

            @Override
            public void onEvent(int code) {
            }
        });
    }

    protected void preTencentGameAd(boolean auto) {
        AdTracker(4, 0);
        //注意：如果需要提前拉取广告然后自动展示的话，需要把auto参数设置为true如果需要手动调用接口的话，需要把auto参数设置为false
        //splashId为开屏广告位id，一次请求广告位个数必须为1
        String splashId = "{\"placements\":[{\"pos_id\":\"" + ADConstant.TENCENT_GAME_SPLASH_AD_ID + "\",\"ad_count\":1}]}";
        KleinManager.getInstance().prepareAD(SplashNewActivity.this, splashId, AD_TIME_OUT, auto, new KleinResponseCallback() {
            @Override
            public void onSuccess(int errorCode) {
                Log.d("yxy", " prepareAD onSuccess : $errorCode" + errorCode + " auto:" + auto);
                // With auto false, the call only preloads, so success stores the flag and time
                // that tencentGameAD checks on the next launch.
                if (!auto) {
                    SPStaticUtils.put("prepareADSuccess", true);
                    SPStaticUtils.put("prepareADTime", System.currentTimeMillis());
                }
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("yxy", "prepareAD onFail : $errorCode" + errorCode);
                if (!auto) {
                    SPStaticUtils.put("prepareADSuccess", false);

                } else {
                    // Only error code 904 on an auto-show request moves the queue on; other
                    // failures rely on the normal page exit paths.
                    if (904 == errorCode) {
                        nextAd();
                    }
                }
                // Once a prepare has failed, later onEvent calls on this callback are ignored.
                isPreFail = true;
            }

            @Override
            public void onEvent(int code) {
                Log.d("yxy", "prepareAD onEvent : $code" + code);
                // Events from a preload-only request are ignored so a background preload cannot
                // end the page.
                if (isPreFail || !auto) {
                    return;
                }
                //可通过此处定制广告开屏的生命周期
                //广告开屏加载成功
                if (code == 3000) {
                    AdTracker(4, 5);
                    ApiUtils.report("TENCENTGAMEADLOADSUCCESS");
                }
                //广告播放结束
                if (code == 3002) {
                    callbacks.run();
                    ApiUtils.report("TENCENTGAMEADLOADFINISH");
                    // After an ad finishes, another ad is preloaded without showing, which stores
                    // prepareADTime for the next launch.
                    preTencentGameAd(false);
                }
                //广告播放—用户跳过
                if (code == 3003) {
                    AdTracker(4, 7);
                    ApiUtils.report("TENCENTGAMEADLOADSKIP");
                }
                //广告播放—用户点击
                if (code == 3004) {
                    AdTracker(4, 9);
                    ApiUtils.report("TENCENTGAMEADLOADCLICK");
                }
            }
        });
    }

    protected void showTencentGameAd() {
        Log.d("yxy", "showAD");
        KleinManager.getInstance().showAD(this, 1, new KleinResponseCallback() {
            @Override
            public void onSuccess(int errorCode) {
                Log.d("yxy", " showAD onSuccess : $errorCode" + errorCode);
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("yxy", " showAD onFail : $errorCode" + errorCode);
                // A failed show clears the preload flag and falls back to a fresh fetch that shows
                // automatically; isShowFail then mutes this callback's later events.
                isShowFail = true;
                SPStaticUtils.put("prepareADSuccess", false);
                preTencentGameAd(true);
            }

            @Override
            public void onEvent(int code) {
                if (isShowFail) {
                    return;
                }
                Log.d("yxy", " showAD onEvent : $errorCode" + code);
                //可通过此处定制广告开屏的生命周期
                //广告开屏加载成功
                if (code == 3000) {
                    AdTracker(4, 5);
                    ApiUtils.report("TENCENTGAMEADLOADSUCCESS");
                }
                //广告播放结束
                if (code == 3002) {
                    callbacks.run();
                    ApiUtils.report("TENCENTGAMEADLOADFINISH");
                    preTencentGameAd(false);
                }
                //广告播放—用户跳过
                if (code == 3003) {
                    AdTracker(4, 7);
                    ApiUtils.report("TENCENTGAMEADLOADSKIP");
                }
                //广告播放—用户点击
                if (code == 3004) {
                    AdTracker(4, 9);
                    ApiUtils.report("TENCENTGAMEADLOADCLICK");
                }
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // 广点通 start
    ///////////////////////////////////////////////////////////////////////////
    private void gdtAd(IsOrderData data, RelativeLayout rl) {
        // wait from data is not used here; GDT ends the page through its own callbacks or moves on
        // through onNoAD.
        Log.d("mrs", "GDT");
        ApiUtils.report("GDTADHTTP");
        fetchSplashAD(this, rl, mTvSkip, AD_TIME_OUT);
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, int fetchDelay) {
        // Clearing the flag keeps the countdown's end from leaving the page while the GDT ad
        // controls timing.
        isIntoCsjAd = false;
        // Only one SplashAD is created per activity, so a second GDT task in the same queue
        // returns here without loading or advancing.
        if (splashADScreen != null) return;
        // mTvSkip is passed as the skip view, and fetchDelay (5000 ms) is the SDK's fetch wait.
        splashADScreen = new SplashAD(activity, skipContainer, ADConstant.GDT_POSID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d("drachfly" , "gdt onADDismissed");
                AdTracker(2, 8);
                callbacks.run();
            }
            @Override
            public void onNoAD(AdError adError) {
                Log.d("drachfly" , adError.getErrorCode() + "gdt onNoAD splash" + adError.getErrorMsg());
                AdTracker(2, 2);
                ApiUtils.report("GDTNOAD");
                // A GDT no-fill tries the next queued loader instead of leaving, unlike CSJ's
                // errors.
                nextAd();
            }

            @Override
            public void onADPresent() {
                Log.d("drachfly" , "gdt onADPresent");
                AdTracker(2, 5);
                imgSplash.setVisibility(View.INVISIBLE);
                ApiUtils.report("GDTADSHOWSUCCESS");
            }

            @Override
            public void onADClicked() {
                ApiUtils.report("GDTADCLICK");
                AdTracker(2, 9);
                // Cancels pending jumps so the page stays while the click's target opens.
                handler.removeCallbacksAndMessages(null);
                String extraInfo = "";
                // The click URL comes from the ad's extra map; only a non-empty value opens the
                // in-app web view.
                if(splashADScreen.getExt() != null && splashADScreen.getExt().containsKey("clickUrl")){
                    extraInfo = (String) splashADScreen.getExt().get("clickUrl");
                }
                if (!TextUtils.isEmpty(extraInfo)) {
                    Intent intent = new Intent(SplashNewActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("url", extraInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void onADTick(long l) {
                Log.d("drachfly1", l / 1000 + "s " + getResources().getString(R.string.jump_sdk));
            }

            @Override
            public void onADLoaded(long l) {
                AdTracker(2, 1);
                Log.d("drachfly ", l + "long");
            }

            @Override
            public void onADExposure() {

            }
        }, fetchDelay);
        // Loads the ad and shows it in the given container in one call.
        splashADScreen.fetchAndShowIn(adContainer);
    }
    private float ClickX;
    private float ClickY;
    public void csjAD(IsOrderData data,RelativeLayout rl) {
        // Makes the countdown's onFinish leave the page, so the page ends at most about 5 s after
        // the countdown starts even if CSJ never reports an end.
        isIntoCsjAd = true;
        Log.d("mrs", "=========== 走到这里=======");
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Must run before the slot is built: it may replace CSJ_CODEID and mIsExpress from intent
        // extras.
        getExtraInfo();

        AdSlot adSlot;
        Log.d("mrs", "====================ADConstant.CSJ_SPLAH_DOWTYPE========" + ADConstant.CSJ_SPLAH_DOWTYPE);
        // mIsExpress keeps its default of true only when getIntent() returns null; otherwise it
        // follows the is_express extra, which defaults to false.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            float width = ScreenUtils.getAppScreenWidth(); //px
            float height = ScreenUtils.getAppScreenHeight();
            // Express slots are sized to the app screen in pixels; both forms ask for 1080x1920
            // images and use download type 1 when CSJ_SPLAH_DOWTYPE is set, else 0.
            adSlot = new AdSlot.Builder()
                    .setCodeId(ADConstant.CSJ_CODEID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    //模板广告需要设置期望个性化模板广告的大小
                    .setExpressViewAcceptedSize(width, height)
                    .setDownloadType(ADConstant.CSJ_SPLAH_DOWTYPE ? 1 : 0)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ADConstant.CSJ_CODEID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setDownloadType(ADConstant.CSJ_SPLAH_DOWTYPE ? 1 : 0)
                    .build();
        }

        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("mrs", "===============csjerror===========" + message);
                ApiUtils.report("CSJADERROR");
                AdTracker(3, 2);
                // CSJ load errors and timeouts leave the page through callbacks rather than trying
                // the next queued loader.
                callbacks.run();
            }

            @Override
            public void onTimeout() {
                Log.d("mrs", "===============csjonTimeout===========");
                ApiUtils.report("CSJADTIMEOUT");
                AdTracker(3, 3);
                callbacks.run();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without leaving or advancing, leaving the countdown and the
                // other timers to end the page.
                if (ad == null) {
                    return;
                }
                isgetResultCSJAd = true;
                Log.d("csj", "开屏请求成功\t" + ad.getMediaExtraInfo().get("request_id"));
                //获取SplashView
                mCsjAd = ad;
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                showCsjAd(view,rl);
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        handler.removeCallbacksAndMessages(null);
                        AdTracker(3, 9);
                        ApiUtils.report("CSJADLOADCLICK");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Marks this container as shown, which stops initHandlerAdTime from moving
                        // the queue on for it.
                        if (myMap != null&&rl!=null&&rl.getTag()!= null) {
                            myMap.put((Integer) rl.getTag(),true);
                        }

                        AdTracker(3, 5);
                        ApiUtils.report("CSJADLOADSUCCESS");
                    }

                    @Override
                    public void onAdSkip() {
                        AdTracker(3, 7);
                        // Skip and time-over both leave through callbacks.
                        callbacks.run();
                        ApiUtils.report("CSJADLOADSKIP");
                    }

                    @Override
                    public void onAdTimeOver() {
                        ApiUtils.report("CSJADLOADTIMEOVER");
                        callbacks.run();

                    }
                });

                // The download listener is attached only for ads whose interaction type is 4.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {

                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            // Reports and acts only on the first progress callback of this
                            // listener.
                            if (!hasShow) {
                                AdTracker(3, 10);
                                hasShow = true;
                                // Leaves only while visible; in the background, onResume will run
                                // callbacks on return anyway.
                                if (isShow) {
                                    callbacks.run();
                                }
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            AdTracker(3, 11);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            AdTracker(3, 12);
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.d(totalBytes, fileName, appName);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.d(fileName, appName);
                        }
                    });
                }

            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Empties both containers so ad views do not stay attached after destruction, then cancels
        // the timer and task if they were set.
        super.onDestroy();
        if (adsRl != null) {
            adsRl.removeAllViews();
        }
        if (container != null) {
            container.removeAllViews();
        }
        destroyTimer();
    }

    public void destroyTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 穿山甲渲染
     */
    public void showCsjAd(View view , RelativeLayout rl) {
        // Posted to the UI thread because the SDK load callback may arrive on another thread and
        // views must change on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null && rl!= null) {
                    AdTracker(3, 1);
                    // Checked after the tracking report, so a finishing activity still records the
                    // load but gets no views.
                    if (isFinishing()) {
                        return;
                    }
                    // The container is emptied before rl is added, so rl must have no parent; the
                    // CSJ view becomes rl's only child.
                    rl.removeAllViews();
                    container.removeAllViews();
                    container.addView(rl);
                    rl.addView(view);
                    // Cancels the countdown and pending jumps, which also stops onFinish from
                    // firing; from here the CSJ listener callbacks end the page.
                    cleanLoop();
                    return;
                }
            }
        });


    }

    /**
     * 设置一些拓展参数
     */
    private void getExtraInfo() {
        // Reads optional intent overrides for the CSJ request.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        //代码位id
        String rit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(rit)) {
            // Writes the shared static CSJ_CODEID, so the override stays in effect for later uses
            // in the same process.
            ADConstant.CSJ_CODEID = rit;
        }
        //代码位是否属于个性化模板广告，请在穿山甲平台查看
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }



///////////////////////////////////////////////////////////////////////////
// sm_ad
///////////////////////////////////////////////////////////////////////////

    private Timer timer;
    private TimerTask task;

    private void ksAd(IsOrderData data, RelativeLayout rl) {
        // The scene is built from KS_SPLASH_POSID with the mini window enabled.
        KsScene kssplash = new KsScene.Builder(ADConstant.KS_SPLASH_POSID)
                .needShowMiniWindow(true)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(kssplash, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String msg) {
                Log.d("ksad", "err:" + code + "_" + msg);
                // Errors only report; the queue moves on through the wait check scheduled at the
                // end of this method.
                AdTracker(6, 4);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d("ksad", "adNumber:" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                Log.d("ksad", "load:" + ad);
                AdTracker(6, 1);
                // addKSView puts the ad view in adsRl and restarts the countdown before the code
                // below decides whether this container takes over the host.
                addKSView(ad,rl);
                RelativeLayout child = (RelativeLayout) container.getChildAt(0);
                if (child != null&&child.getTag() != null) {
                    int childIndex = (int)child.getTag();
                    int thisIndex = (int)rl.getTag();
                    // Lower tags win. For example, host child tag 0 and this tag 1 gives 1 >= 0,
                    // so the shown ad stays; host tag 2 and this tag 1 lets this ad replace it.
                    if (thisIndex >= childIndex) {
                        AdTracker(6, 21);
                        return;
                    }else{
                        AdTracker(6, 20);
                        container.removeAllViews();
                        container.addView(rl);
                        // buttons is added after the ad so it stays above the ad view in the host.
                        container.addView(buttons);
                    }
                }else {
                    AdTracker(6, 22);
                    container.removeAllViews();
                    container.addView(rl);
                    container.addView(buttons);
                }
            }

        });
        // data.getWait() is in seconds; 5.0f from initHttp or yesAd means the check runs 5 s
        // later.
        initHandlerAdTime(data.getWait(), rl);
    }


    private void addKSView(KsSplashScreenAd ad, RelativeLayout rl){
        View view = ad.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d("ksad", "click");
                AdTracker(6, 9);
            }

            @Override
            public void onAdShowError(int code, String extra) {
                AdTracker(6, 6);
                Log.d("ksad", "showErr:" + code + "_" + extra);
            }

            @Override
            public void onAdShowEnd() {
                Log.d("ksad", "showEnd");
                // End and skip are posted on handlerInitSplash rather than run inline, so
                // cleanLoop can still drop them.
                handlerInitSplash.post(callbacks);
                AdTracker(6, 8);

            }

            @Override
            public void onAdShowStart() {
                Log.d("ksad", "showStart");
                // Hides the SDK's preload view, found by its id in the activity, once the ad
                // really starts.
                View view = findViewById(R.id.ksad_preload_container);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                visibleSkipBtn();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onSkippedAd() {
                Log.d("ksad", "skip");
                handlerInitSplash.post(callbacks);
                AdTracker(6, 7);
            }
        });
        // Skipped when finishing; otherwise any earlier ad view in adsRl is replaced and the ad
        // fills it.
        if (!isFinishing()) {
            adsRl.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adsRl.addView(view);
            mCountDownTimer.start();
        }
    }

    /**
     * Sends a message rather than calling showSMSplashAd directly, so the view work runs later on
     * the main looper.
     */
    private void SmAd(IsOrderData data, RelativeLayout groupContainer) {

        Message message = new Message();
        message.what = SMCOMPLETED;
        message.obj = groupContainer;
        SMShowAdhandler.sendMessage(message);
        // Schedules the wait check that moves the queue on if this container has not been marked
        // shown by then.
        initHandlerAdTime(data.getWait(), groupContainer);

    }
    /**
     * Runs the check on the main thread, because the no-argument Handler needs the current
     * thread's Looper and the views must be touched there. After time*1000 ms, for example 5.0f
     * giving 5000, it calls nextAd only when the host has a first child with no tag and rl is not
     * marked shown in myMap.
     */
    public void initHandlerAdTime(float time, RelativeLayout rl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        RelativeLayout child1 = (RelativeLayout) container.getChildAt(0);
                        boolean isShow = false;
                        if (myMap != null&&rl!=null) {
                            isShow = Boolean.TRUE.equals(myMap.get(rl.getTag()));
                        }
                        // An empty host, a tagged first child or a shown ad means nothing is done
                        // and the queue stays put.
                        if (child1 == null || child1.getTag() != null || isShow) {
                        } else {
                            Log.d("mrs", "======去请求下一位广告===========");
                            nextAd();
                        }
                    }
                }, (long) (time * 1000));
            }
        });
    }

    public void showSMSplashAd(RelativeLayout rl) {
        // Cancels earlier pending jumps before this ad schedules its own.
        handler.removeCallbacksAndMessages(null);
        ApiUtils.report("SMADHTTP");
        SplashFullScreenAD splashFullScreenAD = new SplashFullScreenAD(this);
        SplashADInfo splashAD = splashFullScreenAD.getSplashAD(ADConstant.START_SCREEN);

        // With no ad available, it only reports; the queue moves on through the wait check that
        // SmAd scheduled.
        if (splashAD == null) {
            ADConstant.IS_SCREEN = false;
            AdTracker(1, 2);
            ApiUtils.report("SMNOAD");
        } else {
            AdTracker(1, 1);
            // Marking the container shown stops the wait check from moving the queue on under the
            // displayed image.
            if (myMap != null&&rl!=null&&rl.getTag()!= null) {
                myMap.put((Integer) rl.getTag(),true);
            }

            visibleSkipBtn();
            cleanLoop();
            mCountDownTimer.start();

            // The image ad has no end callback, so this posted callbacks ends the page after 5000
            // ms unless cleanLoop or onPause cancels it.
            handler.postDelayed(callbacks, AD_TIME_OUT);
            ApiUtils.report("SMADISSHOW");
            ADConstant.IS_SCREEN = true;
            ImageView imageView = new ImageView(this);
            RelativeLayout.LayoutParams imageViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(imageViewLayout);
            // The image is decoded from the local file path in SplashADInfo and stretched to fill
            // the container.
            imageView.setImageBitmap(BitmapFactory.decodeFile(splashAD.picLocalPath));
            imageView.setClickable(true);

            // The show log is sent before the tag check, so it is sent even when an earlier ad
            // keeps the host.
            splashFullScreenAD.sendSplashADShowLog(splashAD , rl);
            RelativeLayout child = (RelativeLayout) container.getChildAt(0);
            // Same rule as ksAd: this container replaces the host's first child only when its tag
            // is lower, or when the host has no tagged first child.
            if (child != null&&child.getTag() != null) {
                int childIndex = (int)child.getTag();
                int thisIndex = (int)rl.getTag();
                if (thisIndex >= childIndex) {
                    AdTracker(1, 21);
                    return;
                }else{
                    AdTracker(1, 20);
                    rl.removeAllViews();
                    container.removeAllViews();
                    rl.addView(imageView);
                    container.addView(rl);
                    container.addView(buttons);
                }
            }else {
                AdTracker(1, 22);
                rl.removeAllViews();
                container.removeAllViews();
                rl.addView(imageView);
                container.addView(rl);
                container.addView(buttons);
            }
            // Returning true consumes every touch, so the image's own click handling never runs.
            imageView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ClickX = event.getRawX();
                        ClickY = event.getRawY();
                        clickCoordinates[0] = ClickX + "";
                        clickCoordinates[1] = ClickY + "";
                        break;
                    case MotionEvent.ACTION_UP:
                        // A touch counts as a click when movement from down to up is under 20 px
                        // on each axis. clickCoordinates holds the down x, down y, up x and up y as
                        // strings, in that order.
                        if (Math.abs(event.getRawX() - ClickX) < 20 && Math.abs(event.getRawY() - ClickY) < 20) {
                            clickCoordinates[2] = event.getRawX() + "";
                            clickCoordinates[3] = event.getRawY() + "";
                            if (!isClickedAD) {
                                isClickedAD = true;
                                splashFullScreenAD.clickSplashAD(splashAD, clickCoordinates);
                            }
                        }
                        // The click report and tracker run on every ACTION_UP, even a drag, while
                        // clickSplashAD needs a short tap and runs once.
                        ApiUtils.report("SMADCLICK");
                        AdTracker(1, 9);
                        break;
                }
                return true;
            });


        }
        // Runs whether or not an ad was available.
        Ad.prepareSplashAd(this, ADConstant.SM_APPID, ADConstant.START_SCREEN);
    }

    private void initHttp() {
        // Sends the app key, the current time in milliseconds, OAID, Android ID and the
        // UMENG_CHANNEL meta-data.
        AdHttpHolderUtils.getOderList("YOUR_AD_APP_KEY", System.currentTimeMillis(), DevicesUtil.getOaid(),
                DeviceUtils.getAndroidID(), MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"), new AdHttpHolderUtils.OnApiResult() {
                    @Override
                    public void onResponse(String body) {
                        if (!TextUtils.isEmpty(body)) {
                            try {

                                NewHttpResultBean newHttpResultBean = new Gson().fromJson(body, NewHttpResultBean.class);
                                if (newHttpResultBean != null) {
                                    AdResult data = newHttpResultBean.getData();
                                    // Any path that does not reach the return below, such as an
                                    // empty body, a parse error or an empty order list, falls
                                    // through to onFailure.
                                    if (data != null && data.getIsOreder() != null && data.getIsOreder().size() > 0) {
                                        SPStaticUtils.put("is_open_ad", data.getIsopenad());
                                        SPStaticUtils.put("Close_App_isOpen_ad", data.isCloseAppAdResult());
                                        String currentDateStr = DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_DATE2);
                                        // The daily counter key joins a fixed prefix with today's
                                        // date. With isUpdatePrecept true, the server's number
                                        // always overwrites it. Otherwise it is written only when
                                        // missing today, detected by the -2 default; a second
                                        // launch that day keeps the first value.
                                        if (data.getTimesControl().isUpdatePrecept()) {
                                            SPStaticUtils.put("Close_App_isOpen_ad_Num" + currentDateStr, data.getTimesControl().getAdNumber());
                                        } else {
                                            int num = SPStaticUtils.getInt("Close_App_isOpen_ad_Num" + currentDateStr, -2);
                                            if (num == -2) {
                                                SPStaticUtils.put("Close_App_isOpen_ad_Num" + currentDateStr, data.getTimesControl().getAdNumber());
                                            }
                                        }
                                        // The server's own order list is only checked to be
                                        // non-empty. The queue built here always holds type 2,
                                        // then type 3, each with a 5 s wait.
                                        List<Isoreder> isoreders = new ArrayList<>();
                                        List<IsOrderData> orderList = new ArrayList<>();
                                        Isoreder fullScreenOrder = new Isoreder();
                                        IsOrderData gdtOrder = new IsOrderData();
                                        IsOrderData csjOrder = new IsOrderData();

                                        gdtOrder.setSdktype(2);
                                        gdtOrder.setWait(5.0f);
                                        csjOrder.setSdktype(3);
                                        csjOrder.setWait(5.0f);

                                        orderList.add(gdtOrder);
                                        orderList.add(csjOrder);
                                        fullScreenOrder.setData(orderList);
                                        fullScreenOrder.setAdtype("FullScreen");
                                        isoreders.add(fullScreenOrder);
                                        // The list must be loaded before message 1 is sent,
                                        // because handlerInitSplash may call nextAd straight away.
                                        loadAdList(isoreders);
                                        handlerInitSplash.sendEmptyMessage(1);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reuses the failure path so all unusable responses disable ads the same
                        // way.
                        onFailure("body error");
                    }

                    @Override
                    public void onFailure(String err) {
                        Log.d("mrs", "initHttp:err:" + err);
                        SPStaticUtils.put("is_open_ad", false);
                        SPStaticUtils.put("Close_App_isOpen_ad", false);
                        // Message 2 goes through the same handler branch; with is_open_ad now
                        // false, the page leaves after getInitJump.
                        handlerInitSplash.sendEmptyMessage(2);
                    }
                });
    }

    /**
     * The FullScreen entries from the last loadAdList call, replaced rather than merged.
     */
    private List<IsOrderData> isOrderData = new ArrayList<>();

    /**
     * Only FullScreen entries feed the splash queue; the other known ad types are stored as JSON
     * strings in SPUtils for other screens to read. Unknown types are ignored.
     */
    private void loadAdList(List<Isoreder> response) {
        if (response == null) return;
        // The queue is cleared first, so loading again does not leave stale loaders behind.
        AdTask.clear();
        for (int i = 0; i < response.size(); i++) {
            if ("FullScreen".equals(response.get(i).getAdtype())) {
                // If several FullScreen groups appear, all of them are queued in order, but this
                // field keeps only the last group.
                isOrderData = response.get(i).getData();
                if (isOrderData != null && isOrderData.size() > 0) {
                    for (int j = 0; j < isOrderData.size(); j++) {
                        Log.d("mrs", "=======下发顺序是=====:" + isOrderData.get(j).getSdktype() + "======对应时间======:" + isOrderData.get(j).getWait());
                        insertAdTask(isOrderData.get(j).getSdktype(), isOrderData.get(j), adsRl);
                    }
                }

            } else if ("Interstitial".equals(response.get(i).getAdtype())) {
                if (response.get(i).getData() != null && response.get(i).getData().size() > 0) {
                    //插屏
                    String interstitialData = GsonUtils.toJson(response.get(i).getData());
                    Log.d("mrs", "=======interstitialData===========" + interstitialData);
                    // Written only when the group has data; an empty group leaves the previously
                    // stored JSON unchanged.
                    SPUtils.getInstance().put("InterstitialData", interstitialData);

                }
            } else if ("NewsFeed".equals(response.get(i).getAdtype())) {
                if (response.get(i).getData() != null && response.get(i).getData().size() > 0) {
                    // 信息流
                    SPUtils.getInstance().put("NewsFeedData", GsonUtils.toJson(response.get(i).getData()));
                }
            } else if ("IncentiveVideo".equals(response.get(i).getAdtype())) {
                if (response.get(i).getData() != null && response.get(i).getData().size() > 0) {
                    // 激励视频
                    SPUtils.getInstance().put("IncentiveVideoData", GsonUtils.toJson(response.get(i).getData()));
                }
            }
        }
    }

    /***
     广告添加
     */
    private void insertAdTask(int sdkType, IsOrderData data, RelativeLayout viewGroup) {
        Log.d("mrs", "=======insertAdTask我进来了=========");

        // Type 1 is always queued. Types 2 to 5 are queued only when their id string is non-empty,
        // and type 6 only when its id is non-zero. Any other type is dropped silently.
        switch (sdkType) {
            case 1:
                // Each loader first reports a tracker event with code 0, then calls its SDK method
                // with the order entry and the shared container.
                AdTask.add(new Thread() {
                    @Override
                    public void run() {
                        AdTracker(1, 0);
                        SmAd(data,  viewGroup);
                    }
                });
                break;
            case 2:
                Log.d("mrs", "========ADConstant.GDT_APPID============" + ADConstant.GDT_APPID);
                if (!TextUtils.isEmpty(ADConstant.GDT_APPID)) {
                    AdTask.add(new Thread() {
                        @Override
                        public void run() {
                            AdTracker(2, 0);
                            gdtAd(data, viewGroup);
                        }
                    });
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(ADConstant.CSJ_CODEID)) {
                    AdTask.add(new Thread() {
                        @Override
                        public void run() {
                            AdTracker(3, 0);
                            csjAD(data , viewGroup);
                        }
                    });
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(ADConstant.TENCENT_GAME_APPID)) {
                    AdTask.add(new Thread() {
                        @Override
                        public void run() {
                            AdTracker(4, 0);
                            tencentGameAD();
                        }
                    });
                }
                break;

            case 5:
                if (!TextUtils.isEmpty(ADConstant.BD_CODEID)) {
                    AdTask.add(new Thread() {
                        @Override
                        public void run() {
                            AdTracker(5, 0);
                            bdAd(data, viewGroup);
                        }
                    });
                }
                break;
            case 6:
                if (ADConstant.KS_SPLASH_POSID != 0) {
                    AdTask.add(new Thread() {
                        @Override
                        public void run() {
                            AdTracker(6, 0);
                            ksAd(data, viewGroup);
                        }
                    });
                }
                break;
        }

    }

    /**
     * Baidu splash loader. Like ksAd, it advances only through the wait check, since onAdFailed
     * only reports.
     */
    private void bdAd(IsOrderData data, RelativeLayout viewGroup){
        Log.d("bd_ad", "========bdAd.BD_CODEID======");

        SplashLpCloseListener splashLpCloseListener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Log.d("bd_ad", "lp页面关闭");
                AdTracker(5, 5);
            }

            @Override
            public void onAdDismissed() {
                Log.d("bd_ad", "onAdDismissed");
                AdTracker(5, 8);
            }

            @Override
            public void onADLoaded() {
                Log.d("bd_ad", "onADLoaded");
                // Applies the same lowest-tag-wins rule as ksAd, but does not add buttons back
                // after emptying the host.
                RelativeLayout child = (RelativeLayout) container.getChildAt(0);
                if (child != null&&child.getTag() != null) {
                    int childIndex = (int)child.getTag();
                    int thisIndex = (int)viewGroup.getTag();
                    if (thisIndex >= childIndex) {
                        return;
                    }else{

                        container.removeAllViews();
                        container.addView(viewGroup);
                    }
                }else {

                    container.removeAllViews();
                    container.addView(viewGroup);
                }
                visibleSkipBtn();
            }

            @Override
            public void onAdFailed(String arg0) {
                AdTracker(5, 2);
                Log.d("bd_ad", arg0);
            }

            @Override
            public void onAdPresent() {
                Log.d("bd_ad", "onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.d("bd_ad", "onAdClick");
                AdTracker(5, 9);
            }
        };

        // An empty code id moves straight to the next loader, and the wait check below is still
        // scheduled.
        if (TextUtils.isEmpty(ADConstant.BD_CODEID)) {
            nextAd();
        } else {
            new SplashAd(this, viewGroup, splashLpCloseListener, ADConstant.BD_CODEID, true, null,4200 ,true,true );
        }
        initHandlerAdTime(data.getWait(), viewGroup);
    }
    /**
     * Shows the skip button with its listener when ads are enabled, and always hides the VIP
     * button in the paths shown here.
     */
    private void visibleSkipBtn() {

        if (mTvSkip != null) {
            mTvSkip.setVisibility(View.VISIBLE);
            if (isShowNoAd()) {
                mTvSkip.setOnClickListener(mTvSkipOnClickListener);
                mVipSkip.setVisibility(View.GONE);
            } else {
                mVipSkip.setVisibility(View.GONE);
            }
            if (!NetworkUtils.isConnected()) {
                mVipSkip.setVisibility(View.GONE);
            }
            // Fixed text until the countdown's next tick replaces it.
            mTvSkip.setText("5s 跳过");
        }
    }

    /**
     * Pops and runs the next loader, but only after privacy acceptance; VIP users and an empty
     * queue leave through callbacks.
     */
    private void nextAd() {
        // Before acceptance, calls from handlers or SDK callbacks do nothing, so no ad loads
        // before consent.
        if (!SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false)) {
            return;
        }
        if (SharedPUtils.getIsVip(this)) {
            callbacks.run();
            return;
        }
        if (AdTask.size() == 0) {
            callbacks.run();
        } else {
            // pop removes from the front, so loaders run in insertion order, each once.
            AdTask.pop().run();
        }
    }


    /**
     * Cancels the countdown and all pending work on handler and handlerInitSplash; SMShowAdhandler
     * and the Handlers created in initHandlerAdTime and tencentGameAD are not touched.
     */
    private void cleanLoop() {
        mCountDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        handlerInitSplash.removeCallbacksAndMessages(null);
    }

    protected abstract void startAction();


    /**
     * Default VIP action: opens MemberVipActivity with the login settings and the callback class
     * name as extras; subclasses may override it.
     */
    protected void onVipNoAdClick() {
        Intent intent = new Intent(this, MemberVipActivity.class);
        intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID);
        intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
        intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
        intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
        startActivity(intent);
    }

    /**
     * Every tracking call sends the SDK type number and event code with a fixed middle argument of
     * 1.
     */
    public void AdTracker(int type, int click) {
        AdHttpHolderUtils.report(type, 1, click);
    }

    protected abstract void VipSkipOnListener();


}
