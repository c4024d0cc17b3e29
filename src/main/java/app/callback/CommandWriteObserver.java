package app.callback;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Logs the result of a command write (kind 3 ring, 4 stop ringing, 5 unbind); it runs on an Rx
 * thread, so it touches no UI.
 */
public final class CommandWriteObserver implements Observer<Object> {
    public final int kind;

    public CommandWriteObserver(int kind) {
        this.kind = kind;
    }

    /**
     * The disposable is not kept; the write cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object written) {
        // Logged with its kind so ring, stop and unbind results can be told apart.
        Log.d("BleManager", "command " + kind + " written: " + written);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BleManager", "command " + kind + " failed", e);
    }

    @Override
    public void onComplete() {
    }
}
