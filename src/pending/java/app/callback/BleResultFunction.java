package app.callback;

import android.hardware.camera2.TotalCaptureResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

import v.E_2;

public final class BleResultFunction implements t4.a_2, r.a_2 {
    public final int mode;

    public BleResultFunction(int i) {
        this.mode = i;
    }

    /**
     * Mode 0 maps to a 30000 ms timer, mode 1 maps any completion to true, mode 3 is true if any
     * list element is true, and every other mode returns false.
     */
    @Override
    public Object apply_2(Object obj) {
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                return q4.b_2.f(30000L, TimeUnit.MILLISECONDS);
            case 1:
                Void unused = (Void) obj;
                return true;
            case 3:
                return ((List) obj).contains(true);
            default:
                TotalCaptureResult result = (TotalCaptureResult) obj;
                int captureFlag = E_2.f;
                return false;
        }
    }
}
