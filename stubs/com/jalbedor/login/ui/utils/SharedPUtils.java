package com.jalbedor.login.ui.utils;

import android.content.Context;

/**
 * Stand-in for the sign-in module's stored user state: the VIP flag in the app's preferences
 * ("login_user", "is_vip"). Nothing here sets it, so nobody is VIP unless a test stores it.
 */
public class SharedPUtils {

    public static boolean getIsVip(Context context) {
        return context.getSharedPreferences("login_user", Context.MODE_PRIVATE).getBoolean("is_vip", false);
    }
}
