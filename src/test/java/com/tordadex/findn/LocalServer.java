package com.tordadex.findn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.ControlActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.callback.BleManager;
import app.codec.HexCodec;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.ApiServer;
import tag.TagStandIn;

/**
 * Starts the replacement server once per run and points the app's base-URL setting at it; waits
 * for the app's answers, which reach the main thread.
 */
public final class LocalServer {
    /**
     * One server for the whole JVM; null until start.
     */
    private static ApiServer server;

    /**
     * synchronized so two callers cannot create two servers.
     */
    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port; port() reads back the real one.
            server = new ApiServer(0);
            server.start();
            // The app takes its base URL from this property; pointAt changes it later.
            System.setProperty("findn.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Posts a form to the server as the app would, and returns the answer's JSON text. */
    public static String post(String path, String form) throws IOException {
        // An empty token sends "Bearer " with nothing after it.
        return post(path, form, "");
    }

    /** The same, with the account's bearer token; a null form is a GET. */
    public static String post(String path, String form, String token) throws IOException {
        // The property is read on each call, so post follows reachable and answering.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("findn.baseUrl") + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            // Setting doOutput makes the request a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A status of 400 or more throws IOException here rather than returning the body; the
        // tests read errors from the JSON "code" field.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Calls the server with the user's bearer token (form null: GET) and returns the answer's JSON. */
    public static JsonObject call(String path, String form, String token) throws IOException {
        return JsonParser.parseString(post(path, form, token)).getAsJsonObject();
    }

    /** The account's tag as the server holds it (device/self), or null. */
    public static JsonObject serverTag(String token, String identifier) throws IOException {
        for (JsonElement tag : call("findnapp/api/v2/device/self", null, token).getAsJsonArray("data")) {
            if (tag.getAsJsonObject().get("identifier").getAsString().equals(identifier)) {
                return tag.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new account signed in to the app with one "Keys" tag added on the server; the main screen
     * is started and its sync brings the tag into AppConfig's map. Returns the tag's identifier.
     */
    public static String syncedTag(String email) throws Exception {
        start();
        String token = account("Ann", email, "pw");
        // The hash's low 32 bits as 32 zero-padded hex digits: a hash of 31 gives 30 zeros and
        // "1f". Different emails give different ids unless their hashes collide.
        String identifier = "46494e444e544147" + String.format("%032x", email.hashCode() & 0xffffffffL);
        call("findnapp/api/v2/device/add", "identifier=" + identifier + "&deviceName=Keys&deviceCategory=Keys&deviceType=FindN", token);
        AppConfig.getInstance().login("Ann", email, token, "email");
        // false forces the main screen to sync on start.
        AppConfig.getInstance().setGetDevice(false);
        Robolectric.buildActivity(ControlActivity.class).setup();
        await(() -> AppConfig.getInstance().getDeviceMap().containsKey(identifier));
        return identifier;
    }

    /** The tag's screen of the given type, started as the app starts it, with the "address" extra. */
    public static <T extends Activity> T screen(Class<T> type, String identifier) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("address", identifier);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Points the app at a closed port (a failing call) or back at the server. */
    public static void reachable(boolean reachable) throws Exception {
        String url = System.getProperty("findn.baseUrl");
        if (!reachable) {
            // The socket closes when the try ends, so its port refuses connections.
            try (ServerSocket closed = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            }
        } else {
            // Uses server, so start must have run first.
            url = "http://127.0.0.1:" + server.port() + "/";
        }
        pointAt(url);
    }

    /** Points the app at a server that answers every call with this HTTP status and no body. */
    public static void answering(int status) throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends headers only, no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        failing.start();
        pointAt("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    private static void pointAt(String url) throws Exception {
        System.setProperty("findn.baseUrl", url);
        // Nulls the static iHttpManager so the next call builds it against the new property.
        Field client = HttpManager.class.getDeclaredField("iHttpManager");
        client.setAccessible(true);
        client.set(null, null);
    }

    /** Waits for the dialog, and asserts that no other dialog (such as a loading one) still shows. */
    public static void assertOnlyShowing(Dialog dialog) throws InterruptedException {
        await(dialog::isShowing);
        // Filtered on isShowing because getShownDialogs also lists dialogs shown earlier and since
        // dismissed.
        assertEquals(List.of(dialog), ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).collect(Collectors.toList()));
    }

    /** Signs an account up and returns a token of it. */
    public static String account(String name, String email, String password) throws IOException {
        // Signup's answer is not checked; reading the token below fails if no login works.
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

    /** Waits until the activity starts a screen of the type (other intents, e.g. permission requests, are passed over). */
    public static Intent awaitStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            // Drains the queue: intents of other types are consumed, so later calls do not see
            // them.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The screen of the type that the activity starts next, built and resumed with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, awaitStarted(from, type)).setup().get();
    }

    /**
     * A signed-in user on a phone with Bluetooth and location on and the app's permissions given,
     * the BLE layer set up as the main screen does and its throttles reset; returns the token.
     */
    public static String signedInWithBluetooth(String email) throws IOException {
        start();
        String token = account("Tester", email, "pw1");
        // logOut before login clears what the singletons kept.
        AppConfig.getInstance().logOut(); // the singletons keep the last test's session
        AppConfig.getInstance().login("Tester", email, token, "email");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleManager ble = BleManager.getInstance();
        shadowOf(ble.bluetoothAdapter).setEnabled(true);
        // Both throttles are reset so this test's scan and connect are not held back.
        ble.lastRefreshTime = 0;
        ble.lastDeviceTime = 0;
        // Earlier tests' timed BLE steps are dropped: the end of their 30 s scan window would stop this test's scan.
        Schedulers.shutdown();
        Schedulers.start();
        return token;
    }

    /** The 4-byte BLE key of the account (device/auth), which its tags are provisioned with. */
    public static byte[] tagKey(String token) throws IOException {
        String auth = JsonParser.parseString(post("findnapp/api/v2/device/auth", null, token)).getAsJsonObject()
                .getAsJsonObject("data").get("deviceAuthToken").getAsString();
        // Hex digits 2 to 9 of the auth token: the 4 key bytes.
        return HexCodec.decode(auth.substring(2, 10));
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
        // isUserDevice turns true once the sync brings the tag in.
        await(() -> AppConfig.getInstance().isUserDevice(tag.identifier()));
        tag.advertise(); // seen again by the running scan, now as the user's
        await(() -> tag.isConnected() && BleManager.getInstance().subjects.getDeviceSet().getValue().contains(tag.mac));
        return main;
    }

    /** Taps the view as a user can: scrolled to if it is in a scrolling panel, and only once it is on screen. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // immediate=true scrolls without animation, so the check right after sees the final
        // position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertOnScreen(view);
        view.performClick();
    }

    /** Asserts that the view is shown, has a size and lies inside its window (the bounds of the decor view). */
    public static void assertOnScreen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // A view only partly inside the window fails too, as does a hidden or zero-sized one.
        if (!view.isShown() || rect.isEmpty() || !new Rect(0, 0, decor.getWidth(), decor.getHeight()).contains(rect)) {
            throw new AssertionError(view + " is not on screen: " + rect.toShortString() + " in a window of "
                    + decor.getWidth() + "x" + decor.getHeight() + (view.isShown() ? "" : ", hidden"));
        }
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Idle runs before each check, so answers already posted land first; the deadline is 5 s
        // of wall clock.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives the HTTP and Rx threads time to post.
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
