/*
 * Shows a consent dialog that can't be cancelled and reports the choice through OnClick. Agreement
 * is persisted with SPStaticUtils under KEY_IS_SHOW_PRIVACYDIALOG, so later calls skip the dialog
 * and call onRight at once.
 */
package com.jalbedor.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;

public class CommonUtils {

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

    /**
     * 隐私政策弹窗：已同意过则直接继续
     */
    public static void startPrivacyDialog(Activity activity, OnClick onClick) {
        // Defaults to false, so a fresh install or cleared preferences shows the dialog.
        if (SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false)) {
            onClick.onRight();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后使用本应用。")
                .setCancelable(false)
                .setNegativeButton("不同意", (dialog, which) -> onClick.onLeftClick())
                .setPositiveButton("同意", (dialog, which) -> {
                    // Only agreeing is stored; declining leaves the key unset, so the next launch
                    // asks again.
                    SPStaticUtils.put("KEY_IS_SHOW_PRIVACYDIALOG", true);
                    onClick.onRight();
                })
                .show();
    }
}
