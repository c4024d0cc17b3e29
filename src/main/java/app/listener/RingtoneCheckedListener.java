/*
 * Applies a ringtone when one of the ringtone options becomes checked, with the name picked by
 * mode: 0 Standard, 1 Bird Chirp, 2 Jumping Beans, 3 Merry Christmas, 4 Pixel Dance, and any other
 * mode Dots and Dashes. Unchecking does nothing. In a group where checking one option unchecks
 * another, only the newly checked one calls applyRingtone.
 */
package app.listener;

import android.widget.CompoundButton;

import com.tordadex.findn.ui.activity.RingtoneActivity;

public final class RingtoneCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * mode maps to a ringtone name; any value above 4 or below 0 falls to Dots and Dashes.
     */
    public final int mode;
    public final RingtoneActivity host;

    public RingtoneCheckedListener( RingtoneActivity activity, int i )
    {
        mode = i;
        host = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        RingtoneActivity activity = host;
        switch (mode)
        {
            case 0: {
                int i = RingtoneActivity.DEFAULT_CODE;
                // z is the new checked state; false skips the apply, so a change of selection
                // applies a ringtone once, not once per affected button.
                if (z) {
                    activity.applyRingtone("Standard");
                } else {
                    activity.getClass();
                }
                break;
            }
            case 1: {
                int i = RingtoneActivity.DEFAULT_CODE;
                if (z) {
                    activity.applyRingtone("Bird Chirp");
                } else {
                    activity.getClass();
                }
                break;
            }
            case 2: {
                int i = RingtoneActivity.DEFAULT_CODE;
                if (z) {
                    activity.applyRingtone("Jumping Beans");
                } else {
                    activity.getClass();
                }
                break;
            }
            case 3: {
                int i = RingtoneActivity.DEFAULT_CODE;
                if (z) {
                    activity.applyRingtone("Merry Christmas");
                } else {
                    activity.getClass();
                }
                break;
            }
            case 4: {
                int i = RingtoneActivity.DEFAULT_CODE;
                if (z) {
                    activity.applyRingtone("Pixel Dance");
                } else {
                    activity.getClass();
                }
                break;
            }
            default: {
                int i = RingtoneActivity.DEFAULT_CODE;
                if (z) {
                    activity.applyRingtone("Dots and Dashes");
                } else {
                    activity.getClass();
                }
                break;
            }
        }
    }
}
