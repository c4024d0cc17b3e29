package textview;

import android.widget.TextView;

/**
 * Holds the TextView a RoutingCallback of type 2 was made for.
 */
public final class TextViewHelper {

    /**
     * Final, so the helper always refers to the one TextView it was built with.
     */
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
