package remote;

import android.os.RemoteException;

/**
 * Stand-in for the custom-tabs service binder proxy that ServiceBinder's custom-tabs role warms
 * up: only that call.
 */
public class RemoteServiceProxy {
    public void prepare() throws RemoteException {
    }
}
