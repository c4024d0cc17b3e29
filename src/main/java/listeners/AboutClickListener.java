/*
 * On a tap, this listener sends the About screen back; its kind number is stored but not read.
 */
package listeners;

import android.view.View;

import com.tordadex.findn.ui.activity.AboutAppActivity;

/**
 * The About screen's back header (kind 6) goes back.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutAppActivity activity;
    public final int kind;

    public AboutClickListener(AboutAppActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
