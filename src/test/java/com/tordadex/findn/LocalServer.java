package com.tordadex.findn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.callback.BleManager;
import app.codec.CodeVerifier;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.ControlActivity;
import tag.TagStandIn;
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

    /** The same, as the signed-in user of the token; a null form is a GET. */
    public static String post(String path, String form, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("findn.baseUrl") + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        if (form == null) {
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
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

    /**
     * A signed-in user on a phone with Bluetooth and location on and the app's permissions given,
     * the BLE layer set up as the main screen does and its throttles reset; returns the token.
     */
    public static String signedInWithBluetooth(String email) throws IOException {
        start();
        String token = account("Tester", email, "pw1");
        AppConfig.getInstance().logOut(); // the singletons keep the last test's session
        AppConfig.getInstance().login("Tester", email, token, "email");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleManager ble = BleManager.getInstance();
        shadowOf(ble.bluetoothAdapter).setEnabled(true);
        ble.lastRefreshTime = 0;
        ble.lastDeviceTime = 0;
        return token;
    }

    /** The 4-byte BLE key of the account (device/auth), which its tags are provisioned with. */
    public static byte[] tagKey(String token) throws IOException {
        String auth = JsonParser.parseString(post("findnapp/api/v2/device/auth", null, token)).getAsJsonObject()
                .getAsJsonObject("data").get("deviceAuthToken").getAsString();
        return CodeVerifier.decode(auth.substring(2, 10));
    }

    /** A tag of the account (device/add), provisioned with its key and advertising. */
    public static TagStandIn addTag(String token, String mac, String product) throws IOException {
        TagStandIn tag = new TagStandIn(mac, product.getBytes(StandardCharsets.US_ASCII), tagKey(token));
        post("findnapp/api/v2/device/add", "identifier=" + tag.identifier() + "&deviceName=Keys&deviceCategory=Keys", token);
        tag.advertise();
        return tag;
    }

    /** The main screen, once it has the account's tags and the tag is connected. */
    public static ActivityController<ControlActivity> mainScreenWith(TagStandIn tag) throws InterruptedException {
        ActivityController<ControlActivity> main = Robolectric.buildActivity(ControlActivity.class).setup();
        await(() -> AppConfig.getInstance().isUserDevice(tag.identifier()));
        tag.advertise(); // seen again by the running scan, now as the user's
        await(() -> tag.isConnected() && BleManager.getInstance().subjects.getDeviceSet().getValue().contains(tag.mac));
        return main;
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
