package databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of two screens with the same shape, a button, a text field and the back header: the
 * display-name screen (DisplayNameActivity: saveButton, nameInput, titleBar) and the feedback
 * screen (FeedbackActivity: btnConfirm, feedbackInput, masterForm). Each slot is held under both
 * names, so each screen reads its own.
 */
public class DisplayNameBinding {

    public final ConstraintLayout root;
    public final Button saveButton;
    public final Button btnConfirm;
    public final EditText nameInput;
    public final EditText feedbackInput;
    public final ConstraintLayout titleBar;
    public final ConstraintLayout masterForm;

    public DisplayNameBinding(ConstraintLayout root, Button button, EditText editText, ConstraintLayout header) {
        this.root = root;
        this.saveButton = button;
        this.btnConfirm = button;
        this.nameInput = editText;
        this.feedbackInput = editText;
        this.titleBar = header;
        this.masterForm = header;
    }
}
