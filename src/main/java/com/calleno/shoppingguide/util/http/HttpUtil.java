/*
 * Resolves a path against the base URL and reads it with HttpURLConnection on a shared cached
 * thread pool. It parses the body with Gson into the given type and posts onSuccess or onFailure
 * to the main looper, so callers may touch views in the callback. Any status other than 200, a
 * network error or a JSON error ends in onFailure. An empty body reaches onSuccess as null.
 */
package com.calleno.shoppingguide.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app574088.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the server on a background thread and hands the answer, parsed from JSON, or the failure to
 * the callback on the main thread.
 */
public class HttpUtil {

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }

    /** The server's address when set (tests point it at their server), else the server_url setting. */
    public static String baseUrl;

    /**
     * Cached pool: each request gets an idle or new thread, so concurrent gets don't queue behind
     * one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    public static String url(Context context, String path) {
        // Plain concatenation: no slash is added between the base and the path.
        return (baseUrl != null ? baseUrl : context.getString(R.string.server_url)) + path;
    }

    public static <T> void get(Context context, String path, final Type type, final Callback<T> callback) {
        final String url = url(context, path);
        // Created on the calling thread but bound to the main looper, so results land on the main
        // thread whichever thread called get.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both the network read and the JSON parsing run on the pool thread; an
                    // exception from either skips onSuccess.
                    final T result = GSON.fromJson(read(url), type);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Only 200 counts; a 204 or a 404 throws, with the code and the URL in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops at the end of the stream, when read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // disconnect runs both on success and after the thrown status.
            connection.disconnect();
        }
    }
}
