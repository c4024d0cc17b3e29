// A plain stand-in for the ID tokens that the sign-in providers issue, not a provider's code: an
// unsigned JWT with the claims the app reads. Neither the app nor the replacement server checks a
// signature.
package signin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class IdToken {
    private IdToken() {
    }

    /** header.claims. (empty signature), the claims being the audience, the user id and the email. */
    static String of(String audience, String subject, String email) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"aud\":\"" + audience + "\",\"sub\":\"" + subject + "\",\"email\":\"" + email + "\"}";
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
