/*
 * Starts a StubServer on port 0, points HttpUtil.baseUrl at the port it reports, and offers
 * waitFor to pump the main looper until a condition holds.
 */
package com.calleno.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calleno.shoppingguide.util.http.HttpUtil;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Starts the server stand-in for a test and waits for the app's answers on the main looper.
 */
public class ServerTestHelper {

    public static StubServer startServer() throws IOException {
        StubServer server = new StubServer(0);
        // Every later HttpUtil.url call, detail links included, targets this server.
        HttpUtil.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /**
     * Runs the main looper, its clock 10 ms on each turn, until the condition holds; fails after
     * ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idleFor runs main-looper tasks due within the next 10 ms; the sleep gives HttpUtil's
            // pool threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
