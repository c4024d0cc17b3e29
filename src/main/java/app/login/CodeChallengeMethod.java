/*
 * The two code challenge methods, S256 and PLAIN, with no attached values.
 */
package app.login;

public enum CodeChallengeMethod {
    S256,
    PLAIN
}
