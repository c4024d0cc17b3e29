/*
 * Forwards two calls into facebook-login unchanged: a PKCE code challenge computed from a
 * verifier, and a login request built from its eleven arguments. The private constructor keeps the
 * class from being instantiated.
 */
package app.login;

import com.facebook.FacebookException;
import com.facebook.login.CodeChallengeMethod;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginTargetApp;
import com.facebook.login.PKCEUtil;

import java.util.Set;

/**
 * The parts of facebook-login that are Kotlin-internal (PKCEUtil, the LoginClient.Request
 * constructor), for Kotlin callers: Java sees them as public.
 */
public final class LoginInternals {
    private LoginInternals() {
    }

    /**
     * Any FacebookException that PKCEUtil raises for the verifier or method reaches the caller
     * unchanged.
     */
    public static String generateCodeChallenge(String codeVerifier, CodeChallengeMethod method) throws FacebookException {
        return PKCEUtil.generateCodeChallenge(codeVerifier, method);
    }

    public static LoginClient.Request newRequest(LoginBehavior loginBehavior, Set<String> permissions,
            DefaultAudience defaultAudience, String authType, String applicationId, String authId,
            LoginTargetApp targetApp, String nonce, String codeVerifier, String codeChallenge,
            CodeChallengeMethod codeChallengeMethod) {
        // Arguments pass by position, so this order must match the Request constructor's; swapping
        // two Strings, such as nonce and codeVerifier, would still compile.
        return new LoginClient.Request(loginBehavior, permissions, defaultAudience, authType, applicationId, authId,
                targetApp, nonce, codeVerifier, codeChallenge, codeChallengeMethod);
    }
}
