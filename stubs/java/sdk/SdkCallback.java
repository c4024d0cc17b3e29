package sdk;

/**
 * Stand-in for Facebook's InstallReferrerUtil.Callback, named by RoutingCallback's referrer
 * constructor: a type only.
 */
public interface SdkCallback {
}
