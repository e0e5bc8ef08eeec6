package com.tencent.klevin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.klevin.base.callback.KleinResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import standin.Placeholder;

/**
 * Stand-in for the Tencent game ads SDK: no ad network. init succeeds. prepare without a position
 * id or a connected network fails with 904; with auto it succeeds and plays a placeholder (event
 * 3000, then 3002 after 5 s); without auto it succeeds and remembers the preload in the app's
 * storage. show plays the remembered preload once, or fails with 904 when there is none.
 */
public class KleinManager {
    private static final KleinManager INSTANCE = new KleinManager();
    private static final String PRELOAD = "klevin_splash_preload";

    public static KleinManager getInstance() {
        return INSTANCE;
    }

    public void initKleinAdSDK(Context context, String config, KleinResponseCallback callback) {
        Placeholder.post(() -> callback.onSuccess(0), 0);
    }

    public void prepareAD(Activity activity, String placements, int timeout, boolean auto, KleinResponseCallback callback) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(posId(placements)) || !Placeholder.online(activity)) {
                callback.onFail(904);
                return;
            }
            callback.onSuccess(0);
            if (auto) {
                play(activity, callback);
            } else {
                activity.getSharedPreferences(PRELOAD, Context.MODE_PRIVATE).edit().putBoolean(PRELOAD, true).apply();
            }
        }, 0);
    }

    public void showAD(Activity activity, int count, KleinResponseCallback callback) {
        Placeholder.post(() -> {
            SharedPreferences preload = activity.getSharedPreferences(PRELOAD, Context.MODE_PRIVATE);
            if (!preload.getBoolean(PRELOAD, false)) {
                callback.onFail(904);
                return;
            }
            preload.edit().remove(PRELOAD).apply();
            callback.onSuccess(0);
            play(activity, callback);
        }, 0);
    }

    private static void play(Activity activity, KleinResponseCallback callback) {
        View view = Placeholder.view(activity, "Tencent game", 0xFFC62828);
        activity.addContentView(view, view.getLayoutParams());
        Placeholder.log("Tencent game ad shown");
        callback.onEvent(3000);
        Placeholder.post(() -> {
            ((ViewGroup) view.getParent()).removeView(view);
            callback.onEvent(3002);
        }, Placeholder.SHOW_MILLIS);
    }

    private static String posId(String placements) {
        try {
            return new JSONObject(placements).getJSONArray("placements").getJSONObject(0).optString("pos_id");
        } catch (JSONException e) {
            return null;
        }
    }
}
