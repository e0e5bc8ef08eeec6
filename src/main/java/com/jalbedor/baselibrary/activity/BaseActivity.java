/*
 * Activity template whose onCreate sets the getLayout resource as the content view and then runs
 * initView, initData and initListener in that order, so data loading and listeners can rely on the
 * views already existing.
 */
package com.jalbedor.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
