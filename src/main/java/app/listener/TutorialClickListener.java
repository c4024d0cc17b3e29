/*
 * Drives the tutorial screen through numbered steps kept in the activity's currentStep, and each
 * instance serves one button picked by its index. The ring toggle sends ring and stop commands
 * over BLE and moves to step 2 and then step 3. The next button advances up to step 6, loading the
 * title, tips and image by name from the step number. Other branches check notification and
 * permission state, open system settings, or leave the tutorial. Every branch that finishes the
 * activity first starts ControlActivity.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.tordadex.findn.MyApp;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.TutorialActivity;

import app.callback.BleManager;
import app.callback.CallbackAdapter;
import app.notification.NotificationHelper;

public final class TutorialClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 to 9 have their own cases, and any other value runs the notification
     * and permission check in the default branch.
     */
    public final int index;
    public final TutorialActivity activity;

    public TutorialClickListener(TutorialActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TutorialActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.firstDialog.show();
                return;
            case 1:
                activity.fourthDialog.dismiss();
                return;
            case 2:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // The control screen opens first and the settings screen over it, and the tutorial
                // finishes, so returning from settings lands on the control screen.
                activity.fourthDialog.dismiss();
                activity.startActivity(new Intent(activity, ControlActivity.class));
                activity.startActivity(intent);
                activity.finish();
                return;
            case 3:
                // The toggle's tag holds its state, not its text. "off" sends the ring command and
                // flips the tag to "on", and any other tag stops the ringing.
                if (activity.binding.toggleButton.getTag().equals("off")) {
                    CallbackAdapter adapter = CallbackAdapter.obtain();
                    String address = activity.deviceAddress;
                    adapter.getClass();
                    CallbackAdapter.sendRingCommand(address);
                    activity.binding.toggleButton.setBackgroundResource(2131165573);
                    activity.binding.titleText.setText(activity.getText(2131886544));
                    activity.binding.tipsText.setText(activity.getText(2131886538));
                    activity.binding.actionButton.setText(activity.getText(2131886525));
                    activity.binding.textButton.setText(activity.getText(2131886524));
                    activity.binding.toggleButton.setText(activity.getText(2131886525));
                    activity.binding.toggleButton.setTag("on");
                    // Step 2 records that ringing has started; the stop branch below sets step 3
                    // and reveals the tutorial image.
                    activity.currentStep = 2;
                } else {
                    CallbackAdapter adapter = CallbackAdapter.obtain();
                    String address = activity.deviceAddress;
                    adapter.getClass();
                    CallbackAdapter.sendStopRingCommand(address);
                    activity.binding.hintView.setVisibility(View.GONE);
                    activity.binding.titleText.setText(activity.getText(2131886545));
                    activity.binding.tipsText.setText(activity.getText(2131886539));
                    activity.binding.tutorialImage.setVisibility(View.VISIBLE);
                    activity.currentStep = 3;
                }
                return;
            case 4:
                int currentStep = activity.currentStep;
                // Step 4 means notifications were found off, so the second dialog offers
                // notification settings. At step 5, tutorialHelper is checked and the fourth
                // dialog appears while the permission is still missing. Any other step leaves
                // straight for the control screen.
                if (currentStep == 4) {
                    activity.secondDialog.show();
                } else if (currentStep == 5) {
                    if (activity.tutorialHelper.isGranted()) {
                        activity.startActivity(new Intent(activity, ControlActivity.class));
                        activity.finish();
                    } else {
                        activity.fourthDialog.show();
                    }
                } else {
                    activity.startActivity(new Intent(activity, ControlActivity.class));
                    activity.finish();
                }
                return;
            case 5:
                currentStep = activity.currentStep;
                // Steps go up to 6. For example, at step 3 a click sets step 4 and loads
                // tutorial_title_4, tutorial_tips_4 and iv_tutor4 by name, while a click at step 6
                // ends the tutorial. getIdentifier returns 0 for a name that does not exist, so
                // every step from 1 to 6 needs all three resources.
                if (currentStep < 6) {
                    currentStep++;
                    activity.currentStep = currentStep;
                    activity.binding.titleText.setText(activity.getText(activity.getResources()
                            .getIdentifier("tutorial_title_" + activity.currentStep, "string", activity.getPackageName())));
                    activity.binding.tipsText.setText(activity.getText(activity.getResources()
                            .getIdentifier("tutorial_tips_" + activity.currentStep, "string", activity.getPackageName())));
                    activity.binding.tutorialImage
                            .setImageResource(activity.getResources()
                                    .getIdentifier("iv_tutor" + activity.currentStep, "drawable", activity.getPackageName()));
                } else {
                    activity.startActivity(new Intent(activity, ControlActivity.class));
                    activity.finish();
                }
                return;
            case 6:
                activity.secondDialog.dismiss();
                return;
            case 7:
                Intent intent1 = new Intent();
                try {
                    // API 26 and later take the package from the standard extra, and older
                    // releases get the app_package and app_uid extras instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent1.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent1.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent1.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent1.putExtra("app_package", activity.getPackageName());
                        intent1.putExtra("app_uid", activity.getApplicationInfo().uid);
                    }
                    activity.startActivity(intent1);
                } catch (Exception e) {
                    intent1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent1.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent1);
                }
                activity.secondDialog.dismiss();
                // The step moves to 5 whether or not the user enabled notifications, so the next
                // tap on the action button checks the remaining permission through tutorialHelper.
                currentStep = 5;
                activity.currentStep = currentStep;
                activity.binding.titleText.setText(activity.getText(activity.getResources()
                        .getIdentifier("tutorial_title_" + activity.currentStep, "string", activity.getPackageName())));
                activity.binding.tipsText.setText(activity.getText(activity.getResources()
                        .getIdentifier("tutorial_tips_" + activity.currentStep, "string", activity.getPackageName())));
                activity.binding.tutorialImage
                        .setImageResource(activity.getResources()
                                .getIdentifier("iv_tutor" + activity.currentStep, "drawable", activity.getPackageName()));
                return;
            case 8:
                activity.startActivity(new Intent(activity, ControlActivity.class));
                activity.finish();
                return;
            case 9:
                activity.firstDialog.dismiss();
                return;
            default:
                // With notifications off, the flow goes to step 4 and shows the permission view
                // and settings button. Otherwise step 5 is set while tutorialHelper reports the
                // permission missing, or the tutorial ends.
                if (!NotificationHelper.isEnabled(activity)) {
                    activity.currentStep = 4;
                    activity.binding.titleText.setText(activity.getText(2131886546));
                    activity.binding.tipsText.setText(activity.getText(2131886540));
                    activity.binding.tutorialImage.setImageResource(2131165482);
                    activity.binding.permissionView.setVisibility(View.VISIBLE);
                    activity.binding.settingsButton.setVisibility(View.VISIBLE);
                } else {
                    if (!activity.tutorialHelper.isGranted()) {
                        currentStep = 5;
                        activity.currentStep = currentStep;
                        activity.binding.titleText.setText(activity.getText(activity.getResources()
                                .getIdentifier("tutorial_title_" + activity.currentStep, "string", activity.getPackageName())));
                        activity.binding.tipsText.setText(activity.getText(activity.getResources()
                                .getIdentifier("tutorial_tips_" + activity.currentStep, "string", activity.getPackageName())));
                        activity.binding.tutorialImage
                                .setImageResource(activity.getResources()
                                        .getIdentifier("iv_tutor" + activity.currentStep, "drawable", activity.getPackageName()));
                    } else {
                        activity.startActivity(new Intent(activity, ControlActivity.class));
                        activity.finish();
                    }
                }
                // These three calls run on every path of this branch, including after finish has
                // been called, and the disconnect subject receives an empty string.
                MyApp.instance.appComponent.refresh();
                activity.thirdDialog.dismiss();
                BleManager.getInstance().subjects.disconnectEvent().setValue("");
        }
    }
}
