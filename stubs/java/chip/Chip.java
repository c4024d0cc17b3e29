package chip;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Stand-in for Material's Chip as ActivityCheckedListener's chip role reads it (the served Chip
 * keeps its internal checked-change listener private): only the field that role reads.
 */
public class Chip extends com.google.android.material.chip.Chip {
    public CompoundButton.OnCheckedChangeListener T;

    public Chip(Context context) {
        super(context);
    }
}
