package app.login;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one facebook-login LoginLogger for the app, as LoginManager's private holder does, and
 * logs through it for Kotlin callers: LoginLogger is Kotlin-internal, so it is typed Object here.
 */
public final class LoginLoggerHolder {
    public static final LoginLoggerHolder INSTANCE = new LoginLoggerHolder();

    private LoginLogger logger;

    private LoginLoggerHolder() {
    }

    /** The app's logger, created on first use; null when there is no context to create it with. */
    public synchronized Object getLogger(Context context) {
        // A null context falls back to the SDK's application context, so callers without one still
        // share the same logger.
        if (context == null) {
            context = FacebookSdk.getApplicationContext();
        }
        if (context == null) {
            return null;
        }
        // Created once and kept: later calls with another context get the first logger, bound to
        // the application id read when it was made.
        if (logger == null) {
            logger = new LoginLogger(context, FacebookSdk.getApplicationId());
        }
        return logger;
    }

    /**
     * The logger must be a non-null one returned by getLogger, because the cast expects a
     * LoginLogger.
     */
    public static void logStartLogin(Object logger, LoginClient.Request request, String eventName) {
        ((LoginLogger) logger).logStartLogin(request, eventName);
    }

    /**
     * Logs the login as complete with ERROR status, the login activity not having been tried;
     * without a logger nothing is logged.
     */
    public static void logFailedLogin(Object logger, LoginClient.Request request, Exception exception) {
        if (logger == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put(LoginLogger.EVENT_EXTRAS_TRY_LOGIN_ACTIVITY, "0");
        // Family logins report under the FOA event name and all others under the plain
        // login-complete name.
        String eventName = request.isFamilyLogin()
                ? LoginLogger.EVENT_NAME_FOA_LOGIN_COMPLETE : LoginLogger.EVENT_NAME_LOGIN_COMPLETE;
        ((LoginLogger) logger).logCompleteLogin(request.getAuthId(), extras, LoginClient.Result.Code.ERROR, null,
                exception, eventName);
    }
}
