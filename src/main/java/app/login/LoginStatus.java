/*
 * Login outcomes, each holding its lowercase string in value.
 */
package app.login;

public enum LoginStatus {
    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error");
    
    public final String value;

    LoginStatus(String str) {
        this.value = str;
    }
}
