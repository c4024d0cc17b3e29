/*
 * Dispatches every click on the map screen by the action number given at construction; most
 * actions act on the activity's selected device. Several actions open a device screen, passing the
 * device identifier as the "address" extra. Others send a device, lost-status or ring update and
 * hand the reply to a callback. The rest close dialogs, hide the bottom panel or start navigation.
 * The ring toggle keeps its state in its view tag and mirrors it into AppConfig's device map.
 * Every action except 0, 1, 8, 9 and 10 reads selectedDevice and needs it non-null.
 */
package app.listener;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import api.ApiClient;
import auth.BearerHeaders;
import app.callback.CallbackAdapter;
import app.dispatch.RoutingCallback;
import app.media.AlertSoundPlayer;
import maps.MapsAppChecker;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.LocationHistoryActivity;
import com.tordadex.findn.ui.activity.MarkLostActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;
import com.tordadex.findn.ui.activity.SelfieActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

public final class GoogleMapClickListener implements View.OnClickListener {

   /**
    * Values 0 to 14 pick specific branches; any other value falls through to the navigation branch
    * at the end.
    */
   public final int action;
   public final GoogleMapActivity activity;

   public GoogleMapClickListener(GoogleMapActivity googleMapActivity, int i) {
      this.action = i;
      this.activity = googleMapActivity;
   }

   @Override
   public final void onClick(View view) {
      int i = GoogleMapActivity.DEFAULT_INT;
      GoogleMapActivity activity = this.activity;
      switch (action) {
         case 0:
            activity.onBackPressed();
            return;
         case 1:
            // Animates the panel to a downward translation equal to its own height, e.g. 300 px
            // for a 300 px tall panel; its layout position is untouched.
            activity.binding.bottomPanel.animate().translationY(activity.binding.bottomPanel.getHeight());
            return;
         case 2:
            activity.getClass();
            Intent intent = new Intent(activity, FindYourPhoneActivity.class);
            // Screens opened from here receive the device identifier under the "address" key.
            intent.putExtra("address", activity.selectedDevice.getIdentifier());
            activity.startActivity(intent);
            return;
         case 3:
            activity.getClass();
            ApiClient.showLoading(activity, 2131886549);
            // The find-your-phone value is read from the on-screen checkbox, not the stored flag,
            // so the request carries what the user ticked; FindingSyncCallback handles the reply.
            HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.selectedDevice.getIdentifier(), activity.selectedDevice.getDeviceName(), activity.selectedDevice.getDeviceCategory(), activity.selectedDevice.getDeviceVolume(), activity.selectedDevice.isOutOfRangeAlerts(), activity.binding.findYourPhoneCheck.isChecked()).enqueue(new FindingSyncCallback(activity));
            return;
         case 4:
            activity.getClass();
            Intent intent2 = new Intent(activity, LocationHistoryActivity.class);
            intent2.putExtra("address", activity.selectedDevice.getIdentifier());
            activity.startActivity(intent2);
            return;
         case 5:
            activity.getClass();
            Intent intent3 = new Intent(activity, SelfieActivity.class);
            intent3.putExtra("address", activity.selectedDevice.getIdentifier());
            activity.startActivity(intent3);
            return;
         case 6:
            activity.getClass();
            Intent intent4 = new Intent(activity, OutOfRangeAlertActivity.class);
            intent4.putExtra("address", activity.selectedDevice.getIdentifier());
            activity.startActivity(intent4);
            return;
         case 7:
            activity.getClass();
            ApiClient.showLoading(activity, 2131886549);
            // Mirrors action 3 for the out-of-range checkbox, sending the stored find-your-phone
            // flag unchanged; a RoutingCallback with action 23 takes the reply.
            HttpManager.getInstance().updateDevice(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.selectedDevice.getIdentifier(), activity.selectedDevice.getDeviceName(), activity.selectedDevice.getDeviceCategory(), activity.selectedDevice.getDeviceVolume(), activity.binding.outOfRangeCheck.isChecked(), activity.selectedDevice.isFindYourPhone()).enqueue(new RoutingCallback((Object) activity, 23));
            return;
         case 8:
            activity.infoDialog.dismiss();
            // Closing the info dialog also stops the alert sound that GoogleMapObserver starts
            // when it shows this dialog.
            AlertSoundPlayer.stop();
            return;
         case 9:
            activity.confirmDialog.dismiss();
            // Closes the confirm dialog and opens the system wireless settings screen.
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            return;
         case 10:
            activity.confirmDialog.dismiss();
            return;
         case 11:
            // The toggle's tag tracks whether the device is currently ringing
            if (activity.binding.findToggle.getTag().equals("off")) {
               // The tag "off" starts ringing: send the ring command, switch the label, background
               // and icon to the active look, and mark the device as finding.
               CallbackAdapter.obtain().sendRingCommand(activity.selectedDevice.getIdentifier());
               activity.binding.findLabel.setText(2131886525);
               activity.binding.findToggle.setBackgroundResource(2131165573);
               activity.binding.findIcon.setBackgroundResource(2131165303);
               ((Animatable) activity.binding.findIcon.getBackground()).start();
               activity.binding.findToggle.setTag("on");
               // The shared device map entry is updated as well, so other code reading AppConfig
               // sees the device as finding.
               AppConfig.getInstance().getDeviceMap().get(activity.selectedDevice.getIdentifier()).setFinding(true);
               activity.binding.signalText.setVisibility(View.VISIBLE);
               return;
            } else if (activity.binding.findToggle.getTag().equals("on")) {
               // The reverse path stops the ring, restores the idle label, background and icon,
               // and clears the finding flag.
               CallbackAdapter.obtain().sendStopRingCommand(activity.selectedDevice.getIdentifier());
               activity.binding.findLabel.setText(2131886481);
               activity.binding.findToggle.setBackgroundResource(2131165569);
               activity.binding.findIcon.setBackgroundResource(2131165465);
               activity.binding.findToggle.setTag("off");
               AppConfig.getInstance().getDeviceMap().get(activity.selectedDevice.getIdentifier()).setFinding(false);
               activity.binding.signalText.setVisibility(View.INVISIBLE);
               return;
            } else {
               // Any other tag value leaves everything as it is; a null tag would throw on the
               // equals call above.
               return;
            }
         case 12:
            activity.getClass();
            Intent intent5 = new Intent(activity, SpotSettingActivity.class);
            intent5.putExtra("address", activity.selectedDevice.getIdentifier());
            activity.startActivity(intent5);
            return;
         case 13:
            activity.getClass();
            Intent intent6 = new Intent(activity, MarkLostActivity.class);
            intent6.putExtra("address", activity.selectedDevice.getIdentifier());
            activity.startActivity(intent6);
            return;
         case 14:
            activity.getClass();
            ApiClient.showLoading(activity, 2131886549);
            // The lost flag is sent as the string "1" when the checkbox is ticked and "0"
            // otherwise; TaskCallback with action 0 handles the reply.
            HttpManager.getInstance().updateLostStatus(BearerHeaders.getAuthHeader(new StringBuilder("Bearer ")), activity.selectedDevice.getIdentifier(), activity.binding.lostCheck.isChecked() ? "1" : "0").enqueue(new TaskCallback(activity, 0));
            return;
         default:
            activity.getClass();
            // Navigate with Google Maps if installed, otherwise open its store page
            if (MapsAppChecker.isMapsInstalled(activity)) {
               // Builds a navigation URI from the device's stored coordinates, e.g.
               // google.navigation:q=51.5,-0.12, and limits the intent to the Maps app package.
               Uri parse = Uri.parse("google.navigation:q=" + activity.selectedDevice.getLatitude() + "," + activity.selectedDevice.getLongitude());
               Intent intent7 = new Intent("android.intent.action.VIEW", parse);
               intent7.setPackage("com.google.android.apps.maps");
               activity.startActivity(intent7);
               return;
            }
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.apps.maps")));
            return;
      }
   }
}
