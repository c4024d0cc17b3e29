/*
 * Handles clicks on the intro screen, with the behaviour picked by the integer action fixed at
 * construction: cases 0 to 11 each do one thing, and any other value dismisses the center dialog.
 * The Facebook case builds a login request by hand, logs that the login started, registers a
 * static result callback and launches FacebookActivity for a result under the SDK's Login request
 * code. The Apple case shows the authorize page in a WebView inside a new dialog, and the page's
 * client is given the random state. The Google case starts a BeginSignInRequest task whose
 * listeners are bound to the activity. The remaining cases dismiss the activity's dialogs, open
 * settings or other screens, or advance the intro steps using resources named by step number.
 */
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
import app.login.IntentLauncherCallback
import app.login.LoginInternals
import app.login.LoginLoggerHolder
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.common.internal.Preconditions
import com.tordadex.findn.R
import com.tordadex.findn.ui.activity.EmailLoginActivity
import com.tordadex.findn.ui.activity.IntroActivity
import com.tordadex.findn.ui.activity.NewAccountActivity
import com.tordadex.findn.ui.activity.PrivacyActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * One instance is made per view and action; the same activity is shared by all instances, which
 * read and change its dialogs, binding and introStep.
 */
class IntroClickListener(val activity: IntroActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action){
            // Facebook login
            0 ->{
                val loginManager = LoginManager.getInstance()
                val loginConfig = LoginConfiguration(listOf("public_profile", "email", "user_friends"))
                Log.w("LoginManager",
                    "You're calling logging in Facebook with an activity supports " +
                            "androidx activity result APIs. Please follow our document" +
                            " to upgrade to new APIs to avoid overriding " +
                            "onActivityResult()."
                )

                // The challenge starts as the verifier itself. It is replaced only if hashing with
                // S256 succeeds. If generateCodeChallenge throws, the method drops to PLAIN and
                // the challenge stays equal to the verifier, as PKCE's plain method requires.
                var codeChallenge = loginConfig.codeVerifier
                var codeChallengeMethod = CodeChallengeMethod.S256
                try {
                    codeChallenge = LoginInternals.generateCodeChallenge(codeChallenge, codeChallengeMethod)
                } catch (e: FacebookException) {
                    codeChallengeMethod = CodeChallengeMethod.PLAIN
                }
                val permissions = HashSet(loginConfig.permissions)
                val loginRequest = LoginInternals.newRequest(
                    loginManager.loginBehavior,
                    permissions,
                    loginManager.defaultAudience,
                    loginManager.authType,
                    FacebookSdk.getApplicationId(),
                    UUID.randomUUID().toString(),
                    loginManager.loginTargetApp,
                    loginConfig.nonce,
                    loginConfig.codeVerifier,
                    codeChallenge,
                    codeChallengeMethod
                )
                // This is marked as a re-request whenever an access token is already active, so
                // the SDK treats the permissions as asked again rather than as a first login.
                loginRequest.isRerequest = AccessToken.isCurrentAccessTokenActive()
                loginRequest.messengerPageId = null
                loginRequest.resetMessengerState = false
                loginRequest.isFamilyLogin = false
                loginRequest.setShouldSkipAccountDeduplication(false)

                // Log the start of the login attempt
                val loginLogger = LoginLoggerHolder.INSTANCE.getLogger(activity)
                if (loginLogger != null) {
                    // Because isFamilyLogin was just set to false, this always picks
                    // "fb_mobile_login_start".
                    val eventName = if (loginRequest.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                    // Start logging is skipped while the crash shield has flagged this logger. Any
                    // throwable from it goes to the shield rather than up through onClick.
                    if (!CrashShieldHandler.isObjectCrashing(loginLogger)) {
                        try {
                            // The SDK builds the start event with the login behavior, request code,
                            // permissions, audience and target app in its extras.
                            LoginLoggerHolder.logStartLogin(loginLogger, loginRequest, eventName)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, loginLogger)
                        }
                    }
                }

                // The callback is registered under the same Login request code that
                // startActivityForResult uses below, so a result carrying that code can be matched
                // to this LoginManager.
                CallbackManagerImpl.registerStaticCallback(RequestCodeOffset.Login.toRequestCode(), IntentLauncherCallback(loginManager))

                var launchedIntent = false

                // This is an explicit intent to FacebookActivity. Its action is the login
                // behaviour's name, and the request sits in a Bundle under the LoginFragment
                // request key.
                val intent = Intent()
                intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
                intent.setAction(loginRequest.loginBehavior.toString())
                val extras = Bundle()
                extras.putParcelable("request",loginRequest)
                intent.putExtra("com.facebook.LoginFragment:Request",extras)

                // resolveActivity returns null when FacebookActivity is not declared in the
                // manifest. In that case no launch is tried and launchedIntent stays false.
                val resolvedActivity = FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent,0)
                if (resolvedActivity != null){
                    try{
                        activity.startActivityForResult(intent,RequestCodeOffset.Login.toRequestCode())
                        launchedIntent = true
                    }catch (e : ActivityNotFoundException){
                        launchedIntent = false
                    }
                }

                // A failed launch is logged with the same request. The exception is then thrown,
                // so it propagates out of onClick.
                if (!launchedIntent){
                    val exception = FacebookException("Log in attempt failed:" +
                            " FacebookActivity could not be started." +
                            " Please make sure you added FacebookActivity to the AndroidManifest.")
                    LoginLoggerHolder.logFailedLogin(loginLogger, loginRequest, exception)
                    throw exception
                }
            }
            // Center dialog confirm
            1 -> {
                // The dialog is dismissed before the one-tap helper proceeds.
                activity.centerDialog.dismiss()
                activity.oneTapHelper.proceed()
            }
            // Bottom sheet: open wireless settings
            2 -> {
                // The error dialog is closed first, then the system wireless settings screen is
                // opened on top of the activity.
                activity.errorDialog.dismiss()
                activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
            // Bottom sheet: close
            3 -> {
                activity.errorDialog.dismiss()
            }
            // Apple sign-in
            4 -> {
                // A new state value is made on every click, so a redirect can only match the
                // dialog opened by the latest click.
                val uuid= UUID.randomUUID().toString()
                // The random state value goes with the authorization request; the redirect is
                // posted back as a form, which the web view client takes only with that state.
                val url ="https://appleid.apple.com/auth/authorize?client_id=YOUR_APPLE_SERVICE_ID&" +
                        "redirect_uri=https://www.app-host.example/app/api/v2/signinwith/apple/redirect_uri&" +
                        "response_type=code id_token&state="+uuid+"&scope=name email&response_mode=form_post"
                Log.e("AppleSignIn", "button click: Auth url $url")
                // The new dialog replaces any earlier one held in activity.appleDialog.
                activity.appleDialog = Dialog(activity)
                val webView = WebView(activity)
                webView.isVerticalFadingEdgeEnabled
                webView.isHorizontalScrollBarEnabled = false
                webView.isVerticalScrollBarEnabled = false
                webView.webViewClient = IntroWebViewClient(activity).also { it.state = uuid }
                // JavaScript is turned on for the authorize page, and the page loads before the
                // dialog is shown.
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(url)

                activity.appleDialog.setContentView(webView)
                activity.appleDialog.show()
            }
            // Google sign-in
            5 -> {
                // When the activity is not ready, no request is built and only a log line is
                // written.
                if (activity.ready) {
                    val requestBuilder = BeginSignInRequest.builder()
                    val serverClientId = activity.getString(R.string.google_serverClientId)
                    // Preconditions.checkNotEmpty throws if the google_serverClientId string is
                    // empty, so the request is never built without a server client ID.
                    Preconditions.checkNotEmpty(serverClientId)
                    // With filtering off, the picker lists every Google account on the device, not
                    // only accounts that have already authorized this app.
                    val idTokenOptions = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(serverClientId)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                    requestBuilder.setGoogleIdTokenRequestOptions(idTokenOptions)
                    // The client copies the request with its session id before it is sent.
                    val signInClient = activity.signInHelper
                    val signInRequest = requestBuilder.build()
                    val task = signInClient.beginSignIn(signInRequest)

                    // Success and failure listeners bound to the activity
                    val successListener = ServiceWrapper(activity, 0)
                    // Listeners registered with an activity are removed when that activity stops,
                    // so a result that arrives after onStop reaches neither listener.
                    task.addOnSuccessListener(activity, successListener)
                    val failureListener = SignInResultMapper(13)
                    task.addOnFailureListener(activity, failureListener)
                } else {
                    Log.e("GoogleSignIn", "the user declined to sign in,")
                }
            }
            // Next intro step
            6 -> {
                // introStep is incremented before the comparison. For example, 2 becomes 3 and
                // loads intro_title_3, intro3 and iv_intro3. Steps 1 to 6 update the content, and
                // when the step reaches 7 the activity's updateIntroStep runs instead, with
                // introStep left at 7.
                if (++activity.introStep < 7) {
                    // getIdentifier returns 0 when no resource has that name, and getText(0) then
                    // throws. Each step number therefore needs matching string and drawable
                    // resources.
                    activity.binding.tvIntroTitle.setText(activity.getText(activity.resources
                        .getIdentifier("intro_title_" + activity.introStep, "string", activity.packageName)))
                    activity.binding.tvIntroText.setText(activity.getText(activity.resources
                        .getIdentifier("intro" + activity.introStep, "string", activity.packageName)))
                    activity.binding.ivIntro.setImageResource(activity.resources
                        .getIdentifier("iv_intro" + activity.introStep, "drawable", activity.packageName))
                    // The indicator's drawable level is set to the step number, so its look
                    // follows the step.
                    activity.binding.introIndicator.background.setLevel(activity.introStep)
                    // On the last content step, the button label changes to a different string
                    // resource.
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
            // This case opens the same EmailLoginActivity as case 8.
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
