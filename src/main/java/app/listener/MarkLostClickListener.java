/*
 * Routes taps on the mark-lost screen by mode: modes 0 and 1 both go back through onBackPressed,
 * and every other mode closes the activity with finish, which does not pass through onBackPressed.
 */
package app.listener;

import android.view.View;

import com.tordadex.findn.ui.activity.MarkLostActivity;

public final class MarkLostClickListener implements View.OnClickListener {
    public final int mode; public final MarkLostActivity host;

    public MarkLostClickListener( MarkLostActivity activity, int i) {
        mode = i; host = activity; } @Override public final void onClick(View view) {
        MarkLostActivity activity = host; int
                i = MarkLostActivity.DEFAULT_CODE;
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            case 1: {
                activity.onBackPressed();
                break;
            }
            default: {
                activity.finish();
                break;
            }
        }
    }
}
