/*
 * One class serves as both an RxJava and an androidx Function, with its behaviour picked by mode.
 * Mode 0 ignores its Boolean and returns a 30-second timer, mode 1 maps Void to true, and mode 3
 * reports whether a List contains true. Any other mode casts its input to TotalCaptureResult and
 * returns false.
 */
package app.callback;

import android.hardware.camera2.TotalCaptureResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class BleResultFunction implements Function, androidx.arch.core.util.Function {
    public final int mode;

    public BleResultFunction(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                return Observable.timer(30000L, TimeUnit.MILLISECONDS);
            case 1:
                Void unused = (Void) obj;
                return true;
            case 3:
                return ((List) obj).contains(true);
            default:
                TotalCaptureResult result = (TotalCaptureResult) obj;
                return false;
        }
    }
}
