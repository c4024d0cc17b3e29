package ipc;

import android.os.IBinder;

/**
 * Stand-in for Play services' base binder proxy, read by RoutingCallback's binder-call role: only
 * the fields it reads.
 */
public class ServiceProxy {
    public String descriptor;
    public IBinder remote;
}
