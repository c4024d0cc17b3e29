/*
 * Wraps a Retrofit response so that running it shows the message from its ServerData body through
 * MessageToaster. Every action value, 0 to 6 or any other, takes the same path, so the number does
 * not change the result.
 */
package app.listener;

import toast.MessageToaster;

import com.tordadex.findn.data.entity.ServerEntity.ServerData;

import retrofit2.Response;

public final class ServerMessageRunnable implements Runnable {

    public final int action;

    /**
     * The body must be a non-null ServerData when run, or the cast or the getMsg call fails.
     */
    public final Response response;

    public ServerMessageRunnable(Response response, int i) {
        this.action = i;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            case 1:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            case 2:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            case 3:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            case 4:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            case 5:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            case 6:
                MessageToaster.show(((ServerData) response.body()).getMsg());
                return;
            default:
                MessageToaster.show(((ServerData) response.body()).getMsg());
        }
    }
}
