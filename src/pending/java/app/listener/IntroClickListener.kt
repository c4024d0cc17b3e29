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
import app.api.TaskApiCall
import app.call.BeginSignInCall
import app.callbacks.SignInResultMapper
import app.checks.Checks
import app.collections.PermissionSet
import app.common.CallbackManagerRegistry
import app.common.IntroWebViewClient
import app.common.RequestCodeOffset
import app.config.LoginPermissions
import app.core.FacebookException
import app.core.FacebookSdk
import app.crash.CrashReporter
import app.feature.Feature
import app.login.CodeChallengeMethod
import app.login.IntentLauncherCallback
import app.login.LoginLoggerHolder
import app.login.LoginManager
import app.login.LoginRequest
import app.login.LoginStatus
import app.pkce.CodeVerifier
import app.signin.ServiceConfig
import app.signin.SignInAccountOptions
import app.signin.SignInAuthOptions
import app.signin.SignInPasswordOptions
import app.task.SignInTaskRegistrar
import app.task.SignInTaskTargets
import app.task.TaskCompletionListener
import app.token.TokenStatus
import com.facebook.FacebookActivity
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
                val loginManager = LoginManager.getInstance()
                val loginConfig = LoginPermissions(listOf("public_profile", "email", "user_friends"))
                Log.w(LoginManager.TAG,
                    "You're calling logging in Facebook with an activity supports " +
                            "androidx activity result APIs. Please follow our document" +
                            " to upgrade to new APIs to avoid overriding " +
                            "onActivityResult()."
                )

                var codeChallenge = loginConfig.codeVerifier
                var codeChallengeMethod = CodeChallengeMethod.S256
                try {
                    // If the verifier can't be turned into an S256 challenge, the verifier itself
                    // is sent and the method falls back to PLAIN.
                    codeChallenge = CodeVerifier.toCodeChallenge(codeChallenge)
                } catch (e: FacebookException) {
                    codeChallengeMethod = CodeChallengeMethod.PLAIN
                }
                val permissions = PermissionSet.copyOf(loginConfig.permissions)
                val loginRequest = LoginRequest(
                    permissions,
                    FacebookSdk.getApplicationId(),
                    UUID.randomUUID().toString(),
                    loginConfig.nonce,
                    loginConfig.codeVerifier,
                    codeChallenge,
                    codeChallengeMethod
                )
                // A login while the current token is active is marked as a rerequest.
                loginRequest.isRerequest = TokenStatus.isCurrentTokenActive()
                loginRequest.messengerPageId = null
                loginRequest.resetMessengerState = false
                loginRequest.isFamilyLogin = false
                loginRequest.shouldSkipAccountDeduplication = false

                // Log the start of the login attempt
                val loginLogger = LoginLoggerHolder.INSTANCE.getLogger(activity)
                // Start-of-login logging is optional: with no logger, or one the crash reporter
                // has flagged, the login still goes ahead.
                if (loginLogger != null) {
                    // isFamilyLogin was just set to false, so the event name here is always the
                    // non-family one.
                    val eventName = if (loginRequest.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                    if (!CrashReporter.isObjectCrashing(loginLogger)) {
                        try {
                            val bundle = LoginLoggerHolder.newLoggingBundle(loginRequest.authId)
                            try {
                                val extrasJson = JSONObject()
                                extrasJson.put("login_behavior", "NATIVE_WITH_FALLBACK")
                                extrasJson.put("request_code", RequestCodeOffset.Login.toRequestCode())
                                extrasJson.put("permissions", TextUtils.join(",", loginRequest.permissions))
                                extrasJson.put("default_audience", loginRequest.defaultAudience.toString())
                                extrasJson.put("isReauthorize", loginRequest.isRerequest)
                                val facebookVersion = loginLogger.facebookVersion
                                if (facebookVersion != null) {
                                    extrasJson.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = loginRequest.loginTargetApp
                                if (targetApp != null) {
                                    extrasJson.put("target_app", targetApp.value)
                                }
                                // If building the extras JSON fails, the event is still logged
                                // without the extras entry.
                                bundle.putString("6_extras", extrasJson.toString())
                            } catch (e: JSONException) {
                            }
                            loginLogger.eventsLogger.logEvent(bundle, eventName)
                        } catch (e: Throwable) {
                            // Any failure while logging goes to the crash reporter instead of the
                            // click handler, so logging never stops the login.
                            CrashReporter.handleThrowable(e, loginLogger)
                        }
                    }
                }

                val callbackManager = CallbackManagerRegistry.lock
                // The lock keeps concurrent clicks from both registering the login callback; only
                // the first registration for this request code is kept.
                synchronized(callbackManager){
                    val mutex = CallbackManagerRegistry.callbacks
                    if (!mutex.containsKey(RequestCodeOffset.Login.toRequestCode())){
                        mutex.put(RequestCodeOffset.Login.toRequestCode(),IntentLauncherCallback(loginManager))
                    }
                }

                var launchedIntent = false

                val intent = Intent()
                intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
                intent.setAction(loginRequest.behavior.toString())
                val extras = Bundle()
                extras.putParcelable("request",loginRequest)
                intent.putExtra("com.facebook.LoginFragment:Request",extras)

                // Checking resolution first means a missing FacebookActivity leaves launchedIntent
                // false rather than relying on an exception alone.
                val resolvedActivity = FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent,0)
                if (resolvedActivity != null){
                    try{
                        activity.startActivityForResult(intent,RequestCodeOffset.Login.toRequestCode())
                        launchedIntent = true
                    }catch (e : ActivityNotFoundException){
                        launchedIntent = false
                    }
                }

                if (!launchedIntent){
                    val exception = FacebookException("Log in attempt failed:" +
                            " FacebookActivity could not be started." +
                            " Please make sure you added FacebookActivity to the AndroidManifest.")
                    // The failed attempt is logged as complete with ERROR status before the
                    // exception is rethrown to the caller.
                    LoginManager.logCompleteLogin(activity, LoginStatus.ERROR,null,exception,false,loginRequest)
                    throw exception
                }
            }
            // Center dialog confirm
            1 -> {
                activity.centerDialog.dismiss()
                // The dialog is dismissed first so the one-tap flow doesn't start behind it.
                activity.oneTapHelper.proceed()
            }
            // Bottom sheet: open wireless settings
            2 -> {
                activity.bottomSheetDialog.dismiss()
                activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
            // Bottom sheet: close
            3 -> {
                activity.bottomSheetDialog.dismiss()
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
                    val requestBuilder = ServiceConfig.newBuilder()
                    val serverClientId = activity.getString(R.string.google_serverClientId)
                    // An empty server client id fails here, before any request is built.
                    Checks.checkNotEmpty(serverClientId)
                    val passwordOptions = SignInPasswordOptions(
                        true,
                        serverClientId,
                        null,
                        false,
                        null,
                        null,
                        false
                    )
                    requestBuilder.passwordOptions = passwordOptions
                    val credentialOptions = requestBuilder.credentialOptions
                    val sessionId = requestBuilder.sessionId
                    val autoSelect = requestBuilder.autoSelect
                    val theme = requestBuilder.theme
                    var accountOptions = requestBuilder.accountOptions
                    var authOptions = requestBuilder.authOptions
                    val preferImmediate = requestBuilder.preferImmediate
                    Checks.checkNotNull(credentialOptions)
                    // Missing account and auth options are replaced by defaults with every flag
                    // off, so the request never holds nulls for them.
                    if (accountOptions == null) {
                        accountOptions = SignInAccountOptions(false, null, null)
                    }
                    if (authOptions == null) {
                        authOptions = SignInAuthOptions(null, false)
                    }

                    // Copy the request with the client's session id
                    val signInClient = activity.signInHelper
                    val sessionBuilder = ServiceConfig.newBuilder()
                    sessionBuilder.passwordOptions = passwordOptions
                    sessionBuilder.credentialOptions = credentialOptions
                    sessionBuilder.accountOptions = accountOptions
                    sessionBuilder.authOptions = authOptions
                    sessionBuilder.autoSelect = autoSelect
                    sessionBuilder.theme = theme
                    sessionBuilder.preferImmediate = preferImmediate
                    if (sessionId != null) {
                        sessionBuilder.sessionId = sessionId
                    }
                    val clientSessionId = signInClient.sessionId
                    // The client's session id always wins, replacing any session id the builder
                    // carried.
                    sessionBuilder.sessionId = clientSessionId
                    val signInRequest = ServiceConfig(
                        sessionBuilder.credentialOptions,
                        sessionBuilder.passwordOptions,
                        clientSessionId,
                        autoSelect,
                        theme,
                        sessionBuilder.accountOptions,
                        authOptions,
                        preferImmediate
                    )

                    val apiCall = TaskApiCall()
                    // The call states the begin-sign-in feature at level 8, and missing features
                    // are not resolved automatically.
                    apiCall.features = arrayOf(Feature("auth_api_credentials_begin_sign_in", 8L))
                    apiCall.remoteCall = BeginSignInCall(signInClient, signInRequest)
                    apiCall.autoResolveMissingFeatures = false
                    apiCall.methodKey = 1553
                    val task = signInClient.runTask(0, apiCall.build())

                    // Success and failure listeners bound to the activity
                    val successListener = IntroTaskListener(activity, 0)
                    val executor = SignInTaskTargets.MAIN_EXECUTOR
                    val successEntry = TaskCompletionListener(executor, successListener)
                    val listeners = task.listeners
                    // Each listener is registered with the activity as well as the task so it is
                    // tied to the activity's lifecycle.
                    listeners.add(successEntry)
                    SignInTaskRegistrar.forActivity(activity).register(successEntry)
                    // Flushing after each add delivers the result at once when the task has
                    // already finished.
                    task.flushIfComplete()
                    val failureListener = SignInResultMapper(13)
                    val failureEntry = TaskCompletionListener(executor, failureListener)
                    listeners.add(failureEntry)
                    SignInTaskRegistrar.forActivity(activity).register(failureEntry)
                    task.flushIfComplete()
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
