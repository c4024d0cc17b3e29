// A plain stand-in for Sign in with Apple's web sign-in (the authorization page that the app's web
// view opens), not Apple's code: once the user has signed in, the web view starts the redirect page
// under the redirect URI asked for, with the state, an authorization code and an ID token for a
// user given by the test, and reports it to its client as a WebView does.
package signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class AppleStandIn {
    private AppleStandIn() {
    }

    /** The user signs in on the page shown in the dialog's web view. */
    public static void signIn(Dialog dialog, String subject, String email) {
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Uri authorize = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        String redirect = authorize.getQueryParameter("redirect_uri") + "?state=" + authorize.getQueryParameter("state")
                + "&code=c" + Integer.toHexString(subject.hashCode())
                + "&id_token=" + IdToken.of(authorize.getQueryParameter("client_id"), subject, email);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect, null);
    }
}
