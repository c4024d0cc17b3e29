package binding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of two screens with the same shape, a button, a text field and the back header: the
 * rename screen (NameActivity: saveButton, nameInput, container) and the reset-password screen
 * (ResetPwdActivity: button, editText, headerLayout). Each slot is held under both names, so each
 * screen reads its own.
 */
public class DisplayNameBinding {

    public final ConstraintLayout root;
    public final Button saveButton;
    public final Button button;
    public final EditText nameInput;
    public final EditText editText;
    public final ConstraintLayout container;
    public final ConstraintLayout headerLayout;

    public DisplayNameBinding(ConstraintLayout root, Button button, EditText editText, ConstraintLayout header) {
        this.root = root;
        this.saveButton = button;
        this.button = button;
        this.nameInput = editText;
        this.editText = editText;
        this.container = header;
        this.headerLayout = header;
    }
}
