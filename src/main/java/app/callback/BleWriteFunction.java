/*
 * Maps each upstream item, which it ignores, to a fresh BleManager.writeData observable for the
 * stored address and bytes. Every mode makes the same call, and the singleton is looked up again
 * on each apply.
 */
package app.callback;

import io.reactivex.rxjava3.functions.Function;

public final class BleWriteFunction implements Function {
    public final int mode;
    public final byte[] data;
    public final String address;

    public BleWriteFunction(String address, byte[] data, int mode) {
        this.mode = mode;
        this.address = address;
        this.data = data;
    }

    @Override
    public final Object apply(Object tick) {
        switch (mode) {
            case 0:
                return BleManager.getInstance().writeData(address, data);
            default:
                return BleManager.getInstance().writeData(address, data);
        }
    }
}
