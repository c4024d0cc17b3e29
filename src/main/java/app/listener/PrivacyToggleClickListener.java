/*
 * Drives the two-step privacy screen through the activity's agreed flag. In mode 0, the first tap
 * swaps the title, message and icon to the second state, hides the action text and sets agreed; a
 * second tap finishes the screen. Any other mode goes back only once agreed is set, so back does
 * nothing before the first step is done.
 */
package app.listener;

import android.view.View;

import com.tordadex.findn.ui.activity.PrivacyActivity;

public final class PrivacyToggleClickListener implements View.OnClickListener {
    public final int mode; public final PrivacyActivity host;

    public PrivacyToggleClickListener( PrivacyActivity activity, int i) {
        mode = i; host = activity; }

    @Override
    public final void onClick(View view) {
        PrivacyActivity activity = host;
        switch (this.mode) {
            case 0: {
                if (!activity.agreed) {
                    activity.binding.titleText.setText(activity.getText(2131886278));
                    activity.binding.messageText.setText(activity.getText(2131886279));
                    activity.binding.iconImage.setImageResource(2131165444);
                    activity.binding.actionText.setText(activity.getText(2131886533));
                    activity.binding.actionText.setVisibility(View.INVISIBLE); activity.agreed = true; }
                else {
                    activity.finish(); }
                break; }
            default: {
                if (activity.agreed) {
                    activity.onBackPressed();
                }
                break; } }
    }
}
