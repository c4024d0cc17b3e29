package auth;

import com.tordadex.findn.data.AppConfig;

/**
 * Builds the Authorization header of the REST calls. Every caller passes
 * new StringBuilder("Bearer "), and gets "Bearer " followed by the stored user's token. The four
 * names are the ones the screens use; they do the same.
 */
public final class BearerHeaders {

    private BearerHeaders() {
    }

    public static String getAuthHeader(StringBuilder prefix) {
        return prefix.append(AppConfig.getInstance().getUser().getToken()).toString();
    }

    public static String appendToken(StringBuilder prefix) {
        return getAuthHeader(prefix);
    }

    public static String withToken(StringBuilder prefix) {
        return getAuthHeader(prefix);
    }

    public static String buildHeader(StringBuilder prefix) {
        return getAuthHeader(prefix);
    }
}
