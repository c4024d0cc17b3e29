// A plain stand-in for Facebook's login service (the login screen that FacebookActivity shows and
// the servers behind it), not Facebook's code: it answers the login request the app started with
// the result FacebookActivity sends back, a token for a user given by the test. The served SDK's
// LoginManager and CallbackManager then handle that result.
package signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.robolectric.shadows.ShadowActivity;

public final class FacebookStandIn {
    private FacebookStandIn() {
    }

    /**
     * The user signs in: the started FacebookActivity finishes with RESULT_OK and the login
     * fragment's result, a token granting the permissions asked for.
     */
    public static void signIn(Activity activity, String userId, String token) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(FacebookActivity.class.getName()));
        LoginClient.Request request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), userId, request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createTokenResult(request, accessToken));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer);
    }
}
