package scoping;

/**
 * Stand-in for the install referrer's InstallReferrerStateListener (Facebook's InstallReferrerUtil),
 * named by RoutingCallback's referrer role: only the setup-finished member.
 */
public interface Scoped {
    void onInstallReferrerResult(int responseCode);
}
