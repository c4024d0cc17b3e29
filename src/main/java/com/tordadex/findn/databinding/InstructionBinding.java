package com.tordadex.findn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the instructions screen (InstructionActivity): the back header, the page shown and the
 * previous and next buttons, each noted with the PageClickListener code it carries.
 */
public class InstructionBinding {

    public final ConstraintLayout root;
    /** The back header (code 0). */
    public final View headerLayout;
    /** Next page (code 2). */
    public final View nextButton;
    /** The page renderPage draws. */
    public final ImageView pageImage;
    /** Previous page (code 1). */
    public final View previousButton;

    /**
     * headerLayout, nextButton and previousButton are all View and kept apart only by position.
     * Passing next and previous swapped still compiles and reverses the paging.
     */
    public InstructionBinding(ConstraintLayout root, View headerLayout, View nextButton, ImageView pageImage,
            View previousButton) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.nextButton = nextButton;
        this.pageImage = pageImage;
        this.previousButton = previousButton;
    }
}
