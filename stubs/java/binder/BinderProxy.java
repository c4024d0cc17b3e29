package binder;

import ipc.ServiceProxy;

/**
 * Stand-in for a Play services service proxy, cast to by RoutingCallback's binder-call role: a type
 * only.
 */
public class BinderProxy extends ServiceProxy {
}
