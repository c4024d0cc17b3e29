/*
 * Social login providers, where toString returns the lowercase name kept in value, for example
 * "facebook".
 */
package app.login;

public enum SocialProvider {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String value;

    SocialProvider(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
