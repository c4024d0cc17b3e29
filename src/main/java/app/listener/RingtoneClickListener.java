/*
 * Handles taps on the ringtone screen by mode. Modes 0 and 3 both go back, 1 applies Pixel Dance,
 * 2 Dots and Dashes, 4 Standard, 5 Bird Chirp and 6 Jumping Beans, and any other mode applies
 * Merry Christmas. These mode numbers do not match those of the checked-change listener for the
 * same names: Standard is 4 here but 0 there, so a mode value cannot be reused between the two.
 */
package app.listener;

import android.view.View;

import com.tordadex.findn.ui.activity.RingtoneActivity;

public final class RingtoneClickListener implements View.OnClickListener {
    public final int mode; public final RingtoneActivity host;

    public RingtoneClickListener( RingtoneActivity a, int i) {
        mode = i; host = a;
    }

    @Override
    public final void onClick(View view) {
        RingtoneActivity activity = host;
        switch (mode)
        {
            case 0:
            {
                int i = RingtoneActivity.DEFAULT_CODE;
                activity.onBackPressed();
                 break; }
            case 1: {
                int i = RingtoneActivity.DEFAULT_CODE;
                 activity.applyRingtone("Pixel Dance");
                break;
            }
            case 2: {
                int i = RingtoneActivity.DEFAULT_CODE;
                activity.applyRingtone("Dots and Dashes");
                break; }
            case 3: {
                int i = RingtoneActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break; }
            case 4: {
                int i = RingtoneActivity.DEFAULT_CODE;
                activity.applyRingtone("Standard");
                break; }
            case 5: {
                int i = RingtoneActivity.DEFAULT_CODE;
                 activity.applyRingtone("Bird Chirp");
                break;
            }
            case 6: {
                int i = RingtoneActivity.DEFAULT_CODE;
                activity.applyRingtone("Jumping Beans");
                break;
            }
            default: {
                 int i = RingtoneActivity.DEFAULT_CODE;
                activity.applyRingtone("Merry Christmas");
                break;
            }
        }
    }
}
