package app.listener

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import app.callbacks.SignInResultMapper
import app.common.IntroWebViewClient
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.facebook.login.LoginManager
import com.tordadex.findn.R
import com.tordadex.findn.ui.activity.EmailLoginActivity
import com.tordadex.findn.ui.activity.IntroActivity
import com.tordadex.findn.ui.activity.NewAccountActivity
import com.tordadex.findn.ui.activity.PrivacyActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Reacts to a click according to the action code it was built with; codes outside 0 to 11 only
 * dismiss the center dialog.
 */
class IntroClickListener(val activity: IntroActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action){
            // Facebook login
            0 ->{
                // The result comes back through IntroActivity.onActivityResult to its CallbackManager.
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email", "user_friends"))
            }
            // Center dialog confirm
            1 -> {
                activity.centerDialog.dismiss()
                // The dialog is dismissed first so the one-tap flow doesn't start behind it.
                activity.oneTapHelper.proceed()
            }
            // Bottom sheet: open wireless settings
            2 -> {
                activity.errorDialog.dismiss()
                activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
            // Bottom sheet: close
            3 -> {
                activity.errorDialog.dismiss()
            }
            // Apple sign-in
            4 -> {
                val uuid= UUID.randomUUID().toString()
                // The random state value goes with the authorization request; the redirect is
                // posted back as a form, which the web view client handles.
                val url ="https://appleid.apple.com/auth/authorize?client_id=YOUR_APPLE_SERVICE_ID&" +
                        "redirect_uri=https://www.app-host.example/app/api/v2/signinwith/apple/redirect_uri&" +
                        "response_type=code id_token&state="+uuid+"&scope=name email&response_mode=form_post"
                Log.e("AppleSignIn", "button click: Auth url $url")
                activity.appleDialog = Dialog(activity)
                val webView = WebView(activity)
                webView.isVerticalFadingEdgeEnabled
                webView.isHorizontalScrollBarEnabled = false
                webView.isVerticalScrollBarEnabled = false
                webView.webViewClient = IntroWebViewClient(activity)
                // JavaScript must be enabled because the authorization page needs it to run.
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(url)

                activity.appleDialog.setContentView(webView)
                activity.appleDialog.show()
            }
            // Google sign-in
            5 -> {
                // When the activity isn't ready, no sign-in request is made and only a log line is
                // written.
                if (activity.ready) {
                    val serverClientId = activity.getString(R.string.google_serverClientId)
                    val signInRequest = BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true).setServerClientId(serverClientId)
                            .setFilterByAuthorizedAccounts(false).build())
                        .build()
                    // Success and failure listeners bound to the activity
                    activity.signInHelper.beginSignIn(signInRequest)
                        .addOnSuccessListener(activity, ServiceWrapper(activity, 0))
                        .addOnFailureListener(activity, SignInResultMapper(13))
                } else {
                    Log.e("GoogleSignIn", "the user declined to sign in,")
                }
            }
            // Next intro step
            6 -> {
                // Steps 1 to 6 show intro content; when the step reaches 7 the intro moves on
                // through updateIntroStep instead.
                if (++activity.introStep < 7) {
                    activity.binding.tvIntroTitle.setText(activity.getText(activity.resources
                        .getIdentifier("intro_title_" + activity.introStep, "string", activity.packageName)))
                    activity.binding.tvIntroText.setText(activity.getText(activity.resources
                        .getIdentifier("intro" + activity.introStep, "string", activity.packageName)))
                    activity.binding.ivIntro.setImageResource(activity.resources
                        .getIdentifier("iv_intro" + activity.introStep, "drawable", activity.packageName))
                    // The indicator drawable picks its image from the step number used as its
                    // level.
                    activity.binding.introIndicator.background.setLevel(activity.introStep)
                    // On the last content step the next button text changes.
                    if (activity.introStep == 6) {
                        activity.binding.btnNext.setText(activity.getText(2131886522))
                    }
                } else {
                    activity.updateIntroStep()
                }
            }
            7 -> {
                activity.updateIntroStep()
            }
            8 ->{
                activity.startActivity(Intent(activity, EmailLoginActivity::class.java))
            }
            9 ->{
                activity.startActivity(Intent(activity, EmailLoginActivity::class.java))
            }
            10 ->{
                activity.startActivity(Intent(activity, NewAccountActivity::class.java))
            }
            11 -> {
                activity.startActivity(Intent(activity, PrivacyActivity::class.java))
            }
            else -> {
                activity.centerDialog.dismiss()
            }
        }
    }

}
