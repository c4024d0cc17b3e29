// A plain stand-in for Google's One Tap sign-in service (the SignInClient of play-services-auth and
// the One Tap screen it opens), not Google's code: beginSignIn hands back a PendingIntent for the
// screen, and answer() is the screen's result for the intent sender the app started, carrying the
// credential of a user given by the test (or nothing, when the user cancels).
package signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.shadows.ShadowActivity;

public final class OneTapStandIn implements SignInClient {
    /** The result extra holding the credential, serialized as the service sends it. */
    private static final String CREDENTIAL = "sign_in_credential";

    private final Activity activity;
    private final String email;
    private final String subject;
    private String audience;

    public OneTapStandIn(Activity activity, String email, String subject) {
        this.activity = activity;
        this.email = email;
        this.subject = subject;
    }

    @Override
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        audience = request.getGoogleIdTokenRequestOptions().getServerClientId();
        Intent screen = new Intent("signin.ONE_TAP").setPackage(activity.getPackageName());
        // The task always succeeds here; the real service fails it when it finds no credential to
        // offer.
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(activity, 0, screen, PendingIntent.FLAG_IMMUTABLE)));
    }

    /** The One Tap screen closes: with the user's credential when chosen, else cancelled. */
    public void answer(boolean chosen) {
        ShadowActivity.IntentSenderRequest started = shadowOf(activity).getLastIntentSenderRequest();
        Intent data = new Intent();
        if (chosen) {
            Parcel parcel = Parcel.obtain();
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 1, email, false); // SignInCredential's id
            SafeParcelWriter.writeString(parcel, 7, IdToken.of(audience, subject, email), false); // its googleIdToken
            SafeParcelWriter.finishObjectHeader(parcel, header);
            data.putExtra(CREDENTIAL, parcel.marshall());
            parcel.recycle();
        }
        shadowOf(activity).callOnActivityResult(started.requestCode, chosen ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    @Override
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        SignInCredential credential = data == null ? null
                : SafeParcelableSerializer.deserializeFromIntentExtra(data, CREDENTIAL, SignInCredential.CREATOR);
        if (credential == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        }
        return credential;
    }

    // Not called by the app.

    @Override
    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        // These throw here, where play-services-auth's client carries them out and returns its
        // task.
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> signOut() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getPhoneNumberFromIntent(Intent data) {
        throw new UnsupportedOperationException();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public ApiKey getApiKey() {
        throw new UnsupportedOperationException();
    }
}
