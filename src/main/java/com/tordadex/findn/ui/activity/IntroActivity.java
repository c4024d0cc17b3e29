/*
 * Runs the first-start intro pages and the sign-in screen, routing each control to
 * IntroClickListener by a numeric code. onCreate builds the binding, a network-error sheet and a
 * One Tap retry dialog, and creates the One Tap client. If the Facebook SDK is initialized, it
 * also registers a Facebook login callback. Facebook and Google results both go to the server
 * through HttpManager.loginOpenId with a provider, user id and token. onActivityResult handles the
 * One Tap request code itself and passes every other result to the Facebook callback manager.
 */
package com.tordadex.findn.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.databinding.IntroBinding;

import api.ApiClient;
import app.common.IntroWebViewClient;
import app.dispatch.RoutingCallback;
import app.listener.IntroClickListener;

/**
 * Intro pages (steps 1 to 6) and the sign-in choices: Facebook, Apple, Google One Tap, email, new
 * account. The social sign-ins end in user/login_openid: Facebook via RoutingCallback 24, Google
 * via RoutingCallback 25, Apple via the web view client (TaskCallback 2).
 */
public class IntroActivity extends AppCompatActivity {
    /** Request code of the One Tap credential intent (ServiceWrapper starts it). */
    public static final int GOOGLE_SIGN_IN = 2023020617;

    public IntroBinding binding;
    /** Network error sheet. */
    public Dialog errorDialog;
    /** Offers One Tap again after it was cancelled. */
    public Dialog centerDialog;
    public Dialog appleDialog;
    /**
     * Set to true once onCreate has built the dialogs and the sign-in client.
     */
    public boolean ready;
    /**
     * Starts at 1 and supplies the indicator drawable's level.
     */
    public int introStep = 1;
    public SignInClient signInHelper;
    /**
     * An inner class, so it can reach binding and this activity; it is created together with the
     * activity.
     */
    public final OneTapHelper oneTapHelper = new OneTapHelper();
    /**
     * Stays null when the Facebook SDK is not initialized; onActivityResult checks for that.
     */
    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        View emailButton = ViewBindings.findChildViewById(root, R.id.btn_email_login);
        binding = new IntroBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.btn_apple), emailButton,
                ViewBindings.findChildViewById(root, R.id.btn_facebook),
                ViewBindings.findChildViewById(root, R.id.btn_google),
                ViewBindings.findChildViewById(root, R.id.btn_next),
                ViewBindings.findChildViewById(root, R.id.intro_indicator),
                ViewBindings.findChildViewById(root, R.id.iv_intro),
                ViewBindings.findChildViewById(root, R.id.tv_intro_text),
                ViewBindings.findChildViewById(root, R.id.tv_intro_title), emailButton,
                ViewBindings.findChildViewById(root, R.id.tv_privacy_policy),
                ViewBindings.findChildViewById(root, R.id.tv_new_account),
                ViewBindings.findChildViewById(root, R.id.tv_skip));
        setContentView(root);

        // Network error sheet: Settings (2) opens the wireless settings, Cancel (3) closes it.
        View sheetView = getLayoutInflater().inflate(R.layout.sheet_two_buttons, null);
        errorDialog = new AlertDialog.Builder(this, R.style.roundedCornersDialog).setView(sheetView).create();
        errorDialog.getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside does not dismiss the sheet, so the user must choose Settings or Cancel.
        errorDialog.setCanceledOnTouchOutside(false);
        ((TextView) sheetView.findViewById(R.id.title)).setText(R.string.title_network_error);
        ((TextView) sheetView.findViewById(R.id.msg)).setText(R.string.msg_network_error);
        // The view with id no carries Settings, and the view with id yes carries Cancel.
        TextView settings = sheetView.findViewById(R.id.no);
        TextView close = sheetView.findViewById(R.id.yes);
        settings.setText(R.string.btn_network_settings);
        close.setText(R.string.btn_cancel);
        settings.setOnClickListener(new IntroClickListener(this, 2));
        close.setOnClickListener(new IntroClickListener(this, 3));

        // One Tap again: OK (1) retries, Cancel (any other code) closes.
        View centerView = getLayoutInflater().inflate(R.layout.dialog_notification_permission, null);
        centerDialog = new AlertDialog.Builder(this, R.style.roundedCornersDialog).setView(centerView).create();
        centerDialog.getWindow().setGravity(Gravity.CENTER);
        ((TextView) centerView.findViewById(R.id.tv_title)).setText(R.string.sign_in_google);
        // The retry dialog shows only a title and two buttons.
        centerView.findViewById(R.id.tv_description_dialog).setVisibility(View.GONE);
        TextView retry = centerView.findViewById(R.id.tv_confirm);
        TextView cancel = centerView.findViewById(R.id.tv_cancel);
        retry.setText(R.string.ok);
        cancel.setText(R.string.cancel);
        retry.setOnClickListener(new IntroClickListener(this, 1));
        cancel.setOnClickListener(new IntroClickListener(this, 12));
        appleDialog = new Dialog(this);

        // Must exist before onActivityResult reads the One Tap credential.
        signInHelper = Identity.getSignInClient(this);
        ready = true;
        // Without the SDK, no Facebook callback is registered and callbackManager stays null.
        if (FacebookSdk.isInitialized()) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    // The access token supplies both the Facebook user id and the token string
                    // sent to the server.
                    AccessToken token = result.getAccessToken();
                    // A loading indicator is shown before the call. RoutingCallback 24 receives
                    // the response along with an IntroWebViewClient built on this activity.
                    ApiClient.showLoading(IntroActivity.this, R.string.loading_signing_in);
                    // Sends the platform name, the provider, the user id and the token.
                    HttpManager.getInstance().loginOpenId("android", "facebook", token.getUserId(), token.getToken())
                            .enqueue(new RoutingCallback((Object) new IntroWebViewClient(IntroActivity.this), 24));
                }

                // A cancelled Facebook login does nothing and leaves the screen as it was.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // Errors are only printed; no message is shown to the user.
                    error.printStackTrace();
                }
            });
        }

        // Codes 0, 4 to 8, 10 and 11 go to the screen's buttons, while 1 to 3 and 12 belong to the
        // dialogs.
        binding.btnFacebook.setOnClickListener(new IntroClickListener(this, 0));
        binding.btnApple.setOnClickListener(new IntroClickListener(this, 4));
        binding.btnGoogle.setOnClickListener(new IntroClickListener(this, 5));
        binding.btnNext.setOnClickListener(new IntroClickListener(this, 6));
        binding.tvSkip.setOnClickListener(new IntroClickListener(this, 7));
        binding.btnEmail.setOnClickListener(new IntroClickListener(this, 8));
        binding.tvRegister.setOnClickListener(new IntroClickListener(this, 10));
        binding.tvPrivacy.setOnClickListener(new IntroClickListener(this, 11));
        // With introStep at 1, the indicator shows its first-page level.
        binding.introIndicator.getBackground().setLevel(introStep);
        // The intro pages are shown on the first start only.
        if (!AppConfig.getInstance().isFirstOpenApp()) {
            updateIntroStep();
        }
    }

    /** Ends the intro: its pages are hidden, leaving the sign-in choices. */
    public void updateIntroStep() {
        // Clearing the flag means the intro pages are skipped on every later start, because
        // onCreate calls this method whenever the flag is false.
        AppConfig.getInstance().setFirstOpenApp(false);
        binding.tvIntroTitle.setVisibility(View.GONE);
        binding.tvIntroText.setVisibility(View.GONE);
        binding.ivIntro.setVisibility(View.GONE);
        binding.introIndicator.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.GONE);
        binding.tvSkip.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the One Tap request code is handled here; every other result goes to the Facebook
        // callback manager, if one exists.
        if (requestCode == GOOGLE_SIGN_IN) {
            try {
                // Throws ApiException when the user cancelled or the result carries no credential,
                // which lands in the catch below.
                SignInCredential credential = signInHelper.getSignInCredentialFromIntent(data);
                String idToken = credential.getGoogleIdToken();
                // If subject returns null, the credential's id is sent instead.
                String uid = IntroWebViewClient.subject(idToken);
                ApiClient.showLoading(this, R.string.loading_signing_in);
                HttpManager.getInstance().loginOpenId("android", "google", uid != null ? uid : credential.getId(), idToken)
                        .enqueue(new RoutingCallback((Object) this, 25));
            } catch (ApiException e) {
                // Cancelled or failed: offer One Tap again.
                if (!centerDialog.isShowing()) {
                    // The isShowing check keeps repeated failures from calling show a second time.
                    centerDialog.show();
                }
            }
        } else if (callbackManager != null) {
            // The Facebook login result comes back here, and the callback manager passes it to the
            // callback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Runs Google One Tap (IntroClickListener 5) again. */
    public final class OneTapHelper {
        /**
         * Runs a fresh code 5 listener against the Google button, so the retry takes the same path
         * as the first attempt.
         */
        public void proceed() {
            new IntroClickListener(IntroActivity.this, 5).onClick(binding.btnGoogle);
        }
    }
}
