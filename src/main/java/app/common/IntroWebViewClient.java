package app.common;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordadex.findn.R;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.IntroActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import api.ApiClient;
import app.listener.TaskCallback;

/**
 * Web view client of the Apple sign-in dialog. Apple posts the result to the server's redirect URI;
 * the page the server then opens under that URI carries {@code id_token} (and {@code sub}) in its
 * query. That page is not shown: the dialog closes and the token goes to user/login_openid
 * (TaskCallback kind 2). Also the holder of the activity for the Facebook reply (RoutingCallback 24).
 */
public class IntroWebViewClient extends WebViewClient {
    public static final String REDIRECT_URI = "https://www.app-host.example/app/api/v2/signinwith/apple/redirect_uri";

    public final IntroActivity activity;
    /** The state value sent with the authorization request; a redirect must carry it back. */
    public String state;
    private boolean handled;

    public IntroWebViewClient(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // True keeps the web view from loading the redirect page.
        return handleRedirect(request.getUrl());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Also checked here, for loads that don't pass through shouldOverrideUrlLoading.
        if (handleRedirect(Uri.parse(url))) {
            view.stopLoading();
        }
    }

    /** Takes the token from a page under the redirect URI that carries the state; returns whether it did. */
    public boolean handleRedirect(Uri uri) {
        // handled makes this one-shot; both hooks may see the same URL.
        if (handled || !uri.toString().startsWith(REDIRECT_URI)) {
            return false;
        }
        String idToken = uri.getQueryParameter("id_token");
        // A redirect without a token or with another state is left to load.
        if (idToken == null || state == null || !state.equals(uri.getQueryParameter("state"))) {
            return false;
        }
        String uid = uri.getQueryParameter("sub");
        // The uid falls back to the token's claim, which can still be null.
        if (uid == null) {
            uid = subject(idToken);
        }
        // Set before the dialog closes and the request starts, so a repeat URL is ignored.
        handled = true;
        if (activity.appleDialog != null) {
            activity.appleDialog.dismiss();
        }
        ApiClient.showLoading(activity, R.string.loading_signing_in);
        HttpManager.getInstance().loginOpenId("android", "apple", uid, idToken).enqueue(new TaskCallback(this, 2));
        return true;
    }

    /** The "sub" claim of an ID token (a JWT), or null when it cannot be read. */
    public static String subject(String idToken) {
        try {
            // A token with no dot throws, and that is caught as a RuntimeException.
            String payload = idToken.split("\\.")[1];
            byte[] json = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(json, StandardCharsets.UTF_8)).optString("sub", null);
        } catch (RuntimeException | JSONException e) {
            return null;
        }
    }
}
