/*
 * Minimal HTTP client for the ad server, where every request is a GET of a path appended to
 * ADConstant.AD_SERVER_URL. get blocks and returns the body as UTF-8 text. send runs get on a new
 * thread and drops the result. report builds a /report path from an event name escaped by encode.
 */
package com.jalbedor.baselibrary.utils;

import com.jalbedor.lib.ui.splash.ADConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 广告服务器接口：事件上报
 */
public class ApiUtils {

    public static void report(String event) {
        send("/report?event=" + encode(event));
    }

    /**
     * 后台发送，不等待结果
     */
    public static void send(String path) {
        // One plain thread per call; failures are only printed, so callers never learn whether the
        // request arrived.
        new Thread(() -> {
            try {
                get(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * GET path on the ad server; an answer other than 2xx is an IOException.
     */
    public static String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ADConstant.AD_SERVER_URL + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            int code = connection.getResponseCode();
            // Integer division accepts any 2xx: 204 / 100 is 2 and passes, while 302 / 100 is 3
            // and throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every throw, including the non-2xx one, so each call releases
            // its connection.
            connection.disconnect();
        }
    }

    public static String encode(String value) {
        try {
            // Null becomes an empty parameter rather than the text null; spaces become plus signs,
            // e.g. "a b" gives a+b.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
