/*
 * Handles taps on the instruction screen's paging controls. The kind set at construction picks the
 * action: 0 goes back through the activity's back dispatcher, 1 moves to the previous page, and
 * any other value moves to the next page. The page index lives on the activity, so every listener
 * bound to it sees the same position.
 */
package app.listener;

import android.view.View;

import com.tordadex.findn.ui.activity.InstructionActivity;

public final class PageClickListener implements android.view.View.OnClickListener {
    public final int kind;

    public final InstructionActivity activity;

    public PageClickListener(InstructionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = InstructionActivity.DEFAULT_PAGE;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // Stops at page 0, so the index never goes negative. For example, a tap at index 0
                // changes nothing and does not redraw.
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                    activity.renderPage(activity.pageIndex);
                }
                break;
            default:
                // The last valid index is getPageCount() - 1. For example, with 3 pages a tap at
                // index 2 does nothing, while a tap at index 1 moves to page 2 and redraws it.
                if (activity.pageIndex < activity.activity.getPageCount() - 1) {
                    activity.pageIndex++;
                    activity.renderPage(activity.pageIndex);
                }
                break;
        }
    }
}
