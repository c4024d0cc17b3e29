package auth;

import com.tordadex.findn.data.AppConfig;

/**
 * Builds the Authorization header of the REST calls. Every caller passes
 * new StringBuilder("Bearer "), and gets "Bearer " followed by the stored user's token.
 */
public final class BearerHeaders {

    private BearerHeaders() {
    }

    public static String getAuthHeader(StringBuilder prefix) {
        // A logged-in user is required. The token is appended into the caller's builder, so
        // reusing a builder would repeat the token.
        return prefix.append(AppConfig.getInstance().getUser().getToken()).toString();
    }
}
