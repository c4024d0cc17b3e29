package app.callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the Google One Tap sign-in request; kind 13 logs the failure, no UI.
 */
public final class SignInResultMapper implements OnFailureListener {
    public final int kind;

    public SignInResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // String.valueOf logs "null" when the exception has no message; kind is not consulted.
        Log.d("GoogleSignIn", String.valueOf(e.getLocalizedMessage()));
    }
}
