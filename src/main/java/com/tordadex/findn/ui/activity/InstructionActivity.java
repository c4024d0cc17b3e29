package com.tordadex.findn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.databinding.InstructionBinding;

import app.listener.PageClickListener;

/**
 * How-to pages: back, previous and next (PageClickListener 0, 1, 2). The page source is this
 * activity itself (field {@code activity}, {@link #getPageCount()}).
 */
public class InstructionActivity extends AppCompatActivity {
    public static final int DEFAULT_PAGE = 0;

    private static final int[] PAGES = {R.string.intro1, R.string.intro2, R.string.intro3, R.string.intro4, R.string.intro5};

    public InstructionBinding binding;
    public final InstructionActivity activity = this;
    public int pageIndex = DEFAULT_PAGE;
    private TextView pageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_instruction, null, false);
        // The layout shows the page as text, so the binding's page image stays empty.
        binding = new InstructionBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.layout_back),
                ViewBindings.findChildViewById(root, R.id.btn_next), null,
                ViewBindings.findChildViewById(root, R.id.btn_prev));
        // Looked up outside the binding; renderPage writes to it.
        pageText = ViewBindings.findChildViewById(root, R.id.tv_page);
        setContentView(root);
        binding.headerLayout.setOnClickListener(new PageClickListener(this, 0));
        binding.previousButton.setOnClickListener(new PageClickListener(this, 1));
        binding.nextButton.setOnClickListener(new PageClickListener(this, 2));
        // renderPage needs 0 <= index < getPageCount(). Anything else throws
        // ArrayIndexOutOfBoundsException.
        renderPage(pageIndex);
    }

    public int getPageCount() {
        return PAGES.length;
    }

    /** Shows page {@code index} (0-based) and enables previous/next at the ends. */
    public void renderPage(int index) {
        // With five pages, previous is disabled at 0 and next at 4, so the buttons alone cannot go
        // out of range.
        pageText.setText(PAGES[index]);
        binding.previousButton.setEnabled(index > 0);
        binding.nextButton.setEnabled(index < getPageCount() - 1);
    }
}
