/*
 * Reacts to androidx lifecycle observer updates for the map screen; the action number fixes both
 * the branch and the type the observed value is cast to. Action 0 turns a map of signal readings
 * into a distance label for the selected device. Action 1 redraws the device view and markers.
 * Action 2 handles a pending byte payload for one of the user's devices. Any other value just
 * refreshes the device view.
 */
package app.listener;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.GoogleMapActivity;

import androidx.lifecycle.Observer;

import app.callback.BleManager;
import app.media.AlertSoundPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GoogleMapObserver implements Observer {

   public final int action;
   public final GoogleMapActivity activity;

   public GoogleMapObserver(GoogleMapActivity googleMapActivity, int i) {
      this.action = i;
      this.activity = googleMapActivity;
   }

   @Override
   public final void onChanged(Object obj) {
      GoogleMapActivity activity = this.activity;
      switch (action) {
         case 0:
            // Map the selected device's signal strength to a distance label
            Map map = (Map) obj;
            if (activity.selectedDevice != null) {
               // The readings are keyed by the string BleManager maps the device identifier to,
               // not by the identifier itself; with no such key or no reading, the label is left
               // as it is.
               String findKeyByValue = BleManager.getInstance().findKeyByValue(activity.selectedDevice.getIdentifier());
               if (findKeyByValue == null || !map.containsKey(BleManager.getInstance().findKeyByValue(activity.selectedDevice.getIdentifier()))) {
                  return;
               }
               int intValue = ((Integer) map.get(BleManager.getInstance().findKeyByValue(activity.selectedDevice.getIdentifier()))).intValue();
               // Thresholds run from strongest to weakest, each a strict greater-than: a reading
               // of -60 fails -40 and -55 and stops at -70, while -100 or below changes nothing.
               if (intValue > -40) {
                  activity.binding.signalText.setText(2131886508);
                  return;
               } else if (intValue > -55) {
                  activity.binding.signalText.setText(2131886507);
                  return;
               } else if (intValue > -70) {
                  activity.binding.signalText.setText(2131886506);
                  return;
               } else if (intValue > -85) {
                  activity.binding.signalText.setText(2131886505);
                  return;
               } else if (intValue > -100) {
                  activity.binding.signalText.setText(2131886509);
                  return;
               } else {
                  return;
               }
            } else {
               return;
            }
         case 1:
            Set set = (Set) obj;
            int i = GoogleMapActivity.DEFAULT_INT;
            activity.updateDeviceView();
            activity.addDeviceMarker();
            break;
         case 2:
            String str = (String) obj;
            int i2 = GoogleMapActivity.DEFAULT_INT;
            activity.getClass();
            // Payloads wait in BleManager's pendingDevices under the observed string; only entries
            // for the user's own devices are handled.
            HashMap hashMap = BleManager.getInstance().pendingDevices;
            if (AppConfig.getInstance().isUserDeviceMac(str) && hashMap.containsKey(str)) {
               byte[] bArr = (byte[]) hashMap.get(str);
               SpotDevice userDevice = AppConfig.getInstance().getUserDevice(str);
               // Rings the phone when the device has find-your-phone on and the payload's first
               // byte is 2, or, for payloads of at least five bytes, its fifth byte is 3.
               if (!(userDevice == null || !userDevice.isFindYourPhone() || (bArr[0] != 2 && (bArr.length < 5 || bArr[4] != 3)))) {
                  if (!activity.infoDialog.isShowing()) {
                     // The dialog is shown only if not already visible, but the sound starts on
                     // every matching payload.
                     activity.infoDialog.show();
                  }
                  AlertSoundPlayer.start("Standard");
                  // Removing the entry stops the same payload from triggering again; the finding
                  // check below still reads the local array.
                  hashMap.remove(str);
               }
               // Clears the finding flag when the first byte is 1, or the fifth byte is 2; this
               // branch does not remove the pending entry.
               if (!(userDevice == null || !userDevice.isFinding() || (bArr[0] != 1 && (bArr.length < 5 || bArr[4] != 2)))) {
                  AppConfig.getInstance().getUserDevice(str).setFinding(false);
               }
               activity.updateDeviceView();
               return;
            }
            return;
         default:
            String str2 = (String) obj;
            int i3 = GoogleMapActivity.DEFAULT_INT;
            activity.updateDeviceView();
            return;
      }
   }
}
