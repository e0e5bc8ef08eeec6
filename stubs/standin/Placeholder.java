package standin;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/ (no SDK of its own): the placeholder ad
 * view, the network check and the main-thread timing every stand-in uses.
 */
public final class Placeholder {
    public static final String TAG = "StandIn";
    /** How long a placeholder ad stays before its SDK reports the end. */
    public static final long SHOW_MILLIS = 5000;

    private Placeholder() {
    }

    public static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A solid-colour view with the network's name, filling its parent. */
    public static TextView view(Context context, String network, int color) {
        TextView view = new TextView(context);
        view.setText(network + " 开屏广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Adds a placeholder for the network to the container the SDK was given. */
    public static TextView show(ViewGroup container, String network, int color) {
        TextView view = view(container.getContext(), network, color);
        container.addView(view);
        log(network + " ad shown");
        return view;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
