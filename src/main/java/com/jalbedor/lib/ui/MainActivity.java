/*
 * Main page after the splash: a centred TextView showing the app_name string is the whole content
 * view, which the launcher test reads back as the content's first child.
 */
package com.jalbedor.lib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jalbedor.lib.R;

/**
 * 首页
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(R.string.app_name);
        setContentView(name);
    }
}
