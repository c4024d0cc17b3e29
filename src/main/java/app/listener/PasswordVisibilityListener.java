/*
 * Shows or hides the text of one of the three password fields on the change-password screen. Type
 * 0 is the old password, 1 the new one, and any other value the confirmation. Checked shows plain
 * text through HideReturnsTransformationMethod, and unchecked masks it through
 * PasswordTransformationMethod. The cursor is then moved to the end.
 */
package app.listener;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tordadex.findn.ui.activity.ChangePwdActivity;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{

    public final int type;

    public final ChangePwdActivity activity;

    public PasswordVisibilityListener(ChangePwdActivity changePwdActivity, int type) {
        this.type = type;
        this.activity = changePwdActivity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.type) {
            case 0: {
                ChangePwdActivity changePwdActivity = this.activity;
                if (checked) {
                    // HideReturnsTransformationMethod leaves ordinary characters visible and only
                    // replaces carriage returns, so the password shows as typed.
                    changePwdActivity.binding.oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changePwdActivity.binding.oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor to the start, so the
                // selection is set back after the last character. For a six-character entry the
                // selection becomes 6.
                changePwdActivity.binding.oldPassword.setSelection(changePwdActivity.binding.oldPassword.getText().length());
                return;
            }

            case 1: {
                ChangePwdActivity changePwdActivity = this.activity;
                if (checked) {
                    changePwdActivity.binding.newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changePwdActivity.binding.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                changePwdActivity.binding.newPassword.setSelection(changePwdActivity.binding.newPassword.getText().length());
                return;
            }

            // Any type other than 0 or 1, including negative values, controls the confirmation
            // field.
            default: {
                ChangePwdActivity changePwdActivity = this.activity;
                if (checked) {
                    changePwdActivity.binding.confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changePwdActivity.binding.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                changePwdActivity.binding.confirmPassword.setSelection(changePwdActivity.binding.confirmPassword.getText().length());
                return;
            }
        }
    }
}
