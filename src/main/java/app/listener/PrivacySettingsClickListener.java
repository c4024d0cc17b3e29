/*
 * Handles taps on the privacy settings screen: mode 0 goes back, and any other mode opens the
 * terms and privacy web page in whichever app handles a view action for that address.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordadex.findn.ui.activity.PrivacySettingsActivity;

public final class PrivacySettingsClickListener implements View.OnClickListener {
    public final int mode; public final PrivacySettingsActivity host;

    public PrivacySettingsClickListener( PrivacySettingsActivity activity, int i)
    {
        mode = i;
        host = activity; }

    @Override
    public final void onClick(View view) {
        PrivacySettingsActivity activity = host;
        switch (mode) {
            case 0: {
                int i = PrivacySettingsActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break;
            }
            default: {
                int i = PrivacySettingsActivity.DEFAULT_CODE;
                activity.getClass();
                // The intent has no target class, so the system picks a handler for the http
                // address from the view action.
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://privacy.example/tandcpp.htm"));
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
