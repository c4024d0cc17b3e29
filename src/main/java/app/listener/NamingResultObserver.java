/*
 * Observes string values, used as device addresses, for the naming screen and acts by mode. Mode 0
 * waits for the address the activity is naming, then starts the tutorial screen in a fresh task
 * and passes the device identifier. Any other mode looks the address up in the BLE manager's
 * pending devices. When the stored bytes read "AddSuccess" and the address is not already one of
 * the user's devices, it enqueues an add-device request with the device's identifier, name,
 * category and type.
 */
package app.listener;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.NamingActivity;
import com.tordadex.findn.ui.activity.TutorialActivity;

import app.callback.BleManager;
import common.DeviceAddCallback;
import api.ApiClient;
import auth.BearerHeaders;

import java.util.HashMap;

public final class NamingResultObserver implements Observer {
    public final int mode; public final NamingActivity host;

    public NamingResultObserver( NamingActivity activity, int i )
    {
        mode = i; host = activity; }

    @Override
    public final void onChanged(Object o )
    {
        NamingActivity activity = host;
        // Every emitted value is cast to String; a null value would throw at the equals call in
        // mode 0.
        String address = (String) o;
        switch (mode)
        {
            case 0:
            {
                if (address.equals(activity.address))
                {
                    Intent intent = new Intent(activity, TutorialActivity.class);
                    intent.putExtra("address", activity.spotDevice.getIdentifier());
                    // NEW_TASK with CLEAR_TASK removes the naming screen and everything under it
                    // from the stack, so back from the tutorial does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ApiClient.hideLoading();
                    activity.startActivity(intent);
                }
                break;
            }
            default:
            {
                int i = NamingActivity.NONE;
                activity.getClass();
                HashMap pending = BleManager.getInstance().pendingDevices;

                if (pending.containsKey(address))
                {
                    byte[] sn = ((byte[]) pending.get(address));
                    // The user-device check keeps an address that is already registered from being
                    // added again. The pending bytes are turned into text with the platform
                    // default charset before they are compared.
                    if (( !AppConfig.getInstance().isUserDeviceMac(address) ) &&
                            ( new String(sn).equals("AddSuccess") ))
                    {
                        HttpManager.getInstance()
                                .addDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")),
                                        activity.spotDevice.getIdentifier(),
                                        activity.spotDevice.getDeviceName(),
                                        activity.spotDevice.getDeviceCategory(),
                                        activity.spotDevice.getDeviceType())
                                .enqueue(new DeviceAddCallback( activity, address,29,false));
                    }
                    break;
                }
                break; } }
    }
}
