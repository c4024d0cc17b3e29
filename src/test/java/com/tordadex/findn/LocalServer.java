package com.tordadex.findn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Starts the replacement server once per run and points the app's base-URL setting at it; waits
 * for the app's answers, which reach the main thread.
 */
public final class LocalServer {
    private static ApiServer server;

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = new ApiServer(0);
            server.start();
            System.setProperty("findn.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
