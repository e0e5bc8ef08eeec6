/*
 * Concrete splash that ends its parent's flow: gotoMain opens MainActivity unless this is a hot
 * start, and startAction and the VIP hook add no page of their own.
 */
package com.jalbedor.lib.ui.splash;

import android.content.Intent;

import com.jalbedor.lib.ui.MainActivity;

/**
 * 启动页：应用的入口
 */
public class SplashActivity extends SplashNewActivity {

    @Override
    protected void gotoMain() {
        // A hot start (isAd) only covers the page that is already open, so it just closes.
        if (!getIntent().getBooleanExtra("isAd", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void startAction() {
        // 没有任务页，直接进入首页
        gotoMain();
    }

    /**
     * Left empty here; the tests' LocalOrderSplash overrides this hook to call yesAd after
     * consent.
     */
    @Override
    protected void VipSkipOnListener() {
    }
}
