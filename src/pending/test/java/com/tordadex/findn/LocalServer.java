package com.tordadex.findn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.tordadex.findn.data.AppConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /** Posts a form to the server as the app would, and returns the answer's JSON text. */
    public static String post(String path, String form) throws IOException {
        return post(path, form, "");
    }

    /** The same, with the account's bearer token. */
    public static String post(String path, String form, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("findn.baseUrl") + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Signs an account up and returns a token of it. */
    public static String account(String name, String email, String password) throws IOException {
        post("findnapp/api/v2/user/signup", "name=" + name + "&email=" + email + "&password=" + password);
        String login = post("findnapp/api/v2/user/login", "email=" + email + "&password=" + password);
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** Signs an account up and stores its session in the app, as a login does; returns the token. */
    public static String signIn(String name, String email, String password) throws IOException {
        String token = account(name, email, password);
        AppConfig.getInstance().login(name, email, token, "email");
        return token;
    }

    /** The code of an answer of the server. */
    public static int code(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().get("code").getAsInt();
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
