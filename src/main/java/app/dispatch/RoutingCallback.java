package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Image;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.internal.InstallReferrerUtil;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.ServerEntity.LoginResponse;
import com.tordadex.findn.data.entity.ServerEntity.ServerData;
import com.tordadex.findn.ui.activity.CategoryActivity;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.DisplayNameActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.IntroActivity;
import com.tordadex.findn.ui.activity.NewAccountActivity;
import com.tordadex.findn.ui.activity.ResetPwdActivity;
import com.tordadex.findn.ui.activity.SpotSettingActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Set;

import api.ApiClient;
import messages.MessageRunnable;
import dialog.ActiveDialogs;
import app.barcode.BarcodeWriter;
import app.callback.BleManager;
import app.codec.CodeVerifier;
import app.common.IntroWebViewClient;
import app.listener.ServerMessageRunnable;
import textview.TextViewHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code target} holds the object it works on.
 */
public final class RoutingCallback implements InstallReferrerStateListener, AccessibilityViewCommand, BarcodeWriter, Callback {
    /**
     * Selects which interface behaviour applies; the same method branches on it, so a value must
     * match the class of target it was built with.
     */
    public final int type;
    /**
     * Holds a different class per type and is cast without checks, so a mismatched pair fails with
     * ClassCastException at call time.
     */
    public final Object target;

    public RoutingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Deliberately does nothing when a call fails.
     */
    private final void ignoreCallFailure(Call call, Throwable t) {}

    public int getPixelStride() {
        return ((Image.Plane) target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) target).getRowStride();
    }

    public void logEvent(Bundle parameters, String eventName) {
        FacebookSdk state = FacebookSdk.INSTANCE;
        // Events are dropped silently while the flag is off.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ((AppEventsLoggerImpl) target).logEventImplicitly(eventName, null, parameters);
        }
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        // Returns early when the crash reporter has already handled this instance, so a callback
        // that failed before does nothing again.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        InstallReferrerClient installReferrerClient = (InstallReferrerClient) target;
        try {
            // Code 0 reads the referrer; code 2 only marks the referrer as updated; any other code
            // writes nothing, but the connection is still ended.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                }
            } else {
                ReferrerDetails details;
                try {
                    // If the remote call fails, the method returns before the connection is ended
                    // and before the updated flag is set.
                    details = installReferrerClient.getInstallReferrer();
                } catch (RemoteException e) {
                    return;
                }
                String referrer = details.getInstallReferrer();
                // A referrer is kept only when it starts with "fb" or "facebook"; either way the
                // updated flag is set afterwards.
                if (referrer != null && (referrer.startsWith("fb") || referrer.startsWith("facebook"))) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putString("install_referrer", referrer).apply();
                }
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply();
            }
            try {
                // Errors while ending the connection are ignored so they cannot reach the crash
                // reporter.
                installReferrerClient.endConnection();
            } catch (Exception e) {}
            return;
        } catch (Throwable th) {
            // Any other failure goes to the crash reporter tagged with this instance, and is not
            // rethrown.
            CrashShieldHandler.handleThrowable(th, this);
            return;
        }
    }

    public ByteBuffer getBuffer() {
        return ((Image.Plane) target).getBuffer();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Moves one page forward from the current item; the step is applied only while the pager
        // flag allows it.
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) target;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem, true);
        }
        // Always reports the action as handled.
        return true;
    }

    @Override
    public BitMatrix encode(String contents, int format, EnumMap hints) {
        // Only format 15 is accepted; any other value throws, and the message names the format.
        if (format != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(BarcodeFormat.values()[format - 1].toString()));
        }
        // Adds one leading zero and encodes with format 8. A 12-digit value such as "012345678905"
        // becomes the 13-digit "0012345678905". A null input turns into "0null".
        String padded = "0".concat(String.valueOf(contents));
        return ((BarcodeWriter) target).encode(padded, 8, hints);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every failed call hides the loading indicator and shows the activity's error dialog
        // once, except two: case 20 does nothing, and case 21 shows the dialog but leaves the
        // indicator alone.
        switch (type) {
            case 19:
                {
                    ApiClient.hideLoading();
                    CategoryActivity activity = (CategoryActivity) target;
                    // The isShowing check keeps repeated failures from stacking dialogs.
                    if (!activity.dialog.isShowing()) {
                        activity.dialog.show();
                    }
                    return;
                }
            case 20:
                break;
            case 21:
                {
                    DisplayNameActivity activity = (DisplayNameActivity) target;
                    if (!activity.dialog.isShowing()) {
                        activity.dialog.show();
                    }
                    break;
                }
            case 22:
                {
                    ApiClient.hideLoading();
                    FindYourPhoneActivity activity = (FindYourPhoneActivity) target;
                    if (!activity.sheetDialog.isShowing()) {
                        activity.sheetDialog.show();
                    }
                    return;
                }
            case 23:
                {
                    ApiClient.hideLoading();
                    GoogleMapActivity activity = (GoogleMapActivity) target;
                    if (!activity.confirmDialog.isShowing()) {
                        activity.confirmDialog.show();
                    }
                    return;
                }
            case 24:
                {
                    ApiClient.hideLoading();
                    IntroWebViewClient request = (IntroWebViewClient) target;
                    if (!((IntroActivity) request.activity).errorDialog.isShowing()) {
                        ((IntroActivity) request.activity).errorDialog.show();
                    }
                    return;
                }
            case 25:
                {
                    ApiClient.hideLoading();
                    IntroActivity activity = (IntroActivity) target;
                    if (!activity.errorDialog.isShowing()) {
                        activity.errorDialog.show();
                    }
                    return;
                }
            case 26:
                {
                    ApiClient.hideLoading();
                    NewAccountActivity activity = (NewAccountActivity) target;
                    if (!activity.confirmDialog.isShowing()) {
                        activity.confirmDialog.show();
                    }
                    return;
                }
            case 27:
                {
                    ApiClient.hideLoading();
                    ResetPwdActivity activity = (ResetPwdActivity) target;
                    if (!activity.dialog.isShowing()) {
                        activity.dialog.show();
                    }
                    return;
                }
            default:
                {
                    ApiClient.hideLoading();
                    SpotSettingActivity activity = (SpotSettingActivity) target;
                    if (!activity.unbindDialog.isShowing()) {
                        activity.unbindDialog.show();
                    }
                    return;
                }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Most cases parse the body's JSON "msg" and "code": code 0 applies the change and code
        // 401 sends the user to email login. Cases 24 and 25 read a ServerData body instead.
        switch (type) {
            case 19:
                {
                    boolean successful = response.isSuccessful();
                    CategoryActivity activity = (CategoryActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // If the body is null this throws NullPointerException, and a missing
                            // "msg" or "code" also throws; only IOException is caught.
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            String message = json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            // The server message is shown before the code is checked, so the user
                            // sees it on success and on failure alike.
                            activity.runOnUiThread(new MessageRunnable(message, 5));
                            if (code == 0) {
                                AppConfig.getInstance().getDeviceMap().put(activity.device.getIdentifier(), activity.device);
                                ApiClient.hideLoading();
                                activity.finish();
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                // Flag value 268468224 equals FLAG_ACTIVITY_NEW_TASK |
                                // FLAG_ACTIVITY_CLEAR_TASK, so login replaces the whole back
                                // stack.
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Hides loading only while the activity is still alive; on the success path it
                    // was already hidden before finish().
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 20:
                {
                    Context context = (ControlActivity) target;
                    if (response.isSuccessful()) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            if (code == 0) {
                                JsonObject data = json.get("data").getAsJsonObject();
                                JsonElement authToken = data.get("deviceAuthToken");
                                authToken.getClass();
                                // A JSON null token leaves the stored key unchanged. Otherwise the
                                // first 2 characters are skipped and the next 8 are decoded. A
                                // shorter string throws StringIndexOutOfBoundsException.
                                if (!(authToken instanceof JsonNull)) {
                                    BleManager.prefixBytes = CodeVerifier.decode(data.get("deviceAuthToken").getAsString().substring(2).substring(0, 8));
                                }
                            } else if (code == 401) {
                                Intent intent = new Intent(context, EmailLoginActivity.class);
                                intent.setFlags(268468224);
                                ApiClient.hideLoading();
                                context.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 21:
                {
                    boolean successful = response.isSuccessful();
                    DisplayNameActivity activity = (DisplayNameActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            String message = json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            activity.runOnUiThread(new MessageRunnable(message, 7));
                            if (code == 0) {
                                AppConfig.getInstance().setName(activity.binding.nameInput.getText().toString());
                                ApiClient.hideLoading();
                                activity.finish();
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 22:
                {
                    boolean successful = response.isSuccessful();
                    FindYourPhoneActivity activity = (FindYourPhoneActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            String message = json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            activity.runOnUiThread(new MessageRunnable(message, 9));
                            if (code == 0) {
                                AppConfig.getInstance().getDeviceMap().put(activity.spotDevice.getIdentifier(), activity.spotDevice);
                                AppDatabase.getInstance().deviceDao().updateDevice(activity.spotDevice);
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 23:
                {
                    boolean successful = response.isSuccessful();
                    GoogleMapActivity activity = (GoogleMapActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            String message = json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            activity.runOnUiThread(new MessageRunnable(message, 12));
                            if (code == 0) {
                                activity.selectedDevice.setOutOfRangeAlerts(activity.binding.outOfRangeCheck.isChecked());
                                AppConfig.getInstance().getDeviceMap().put(activity.selectedDevice.getIdentifier(), activity.selectedDevice);
                                AppDatabase.getInstance().deviceDao().updateDevice(activity.selectedDevice);
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 24:
                {
                    // A null body makes this throw NullPointerException. Unlike the other cases,
                    // HTTP success is never checked here; only non-null data counts as a login.
                    Object data = ((ServerData) response.body()).getData();
                    IntroWebViewClient request = (IntroWebViewClient) target;
                    if (data != null) {
                        AppConfig.getInstance()
                                .setName(((LoginResponse) ((ServerData) response.body()).getData()).getName());
                        AppConfig.getInstance()
                                .setEmail(((LoginResponse) ((ServerData) response.body()).getData()).getEmail());
                        AppConfig.getInstance()
                                .setToken(((LoginResponse) ((ServerData) response.body()).getData()).getToken());
                        AppConfig.getInstance()
                                .setLoginType(((LoginResponse) ((ServerData) response.body()).getData()).getLoginType());
                        ((IntroActivity) request.activity).runOnUiThread(new ServerMessageRunnable(response, 2));
                        Intent intent = new Intent((IntroActivity) request.activity, ControlActivity.class);
                        ((IntroActivity) request.activity).startActivity(intent);
                    } else {
                        ((IntroActivity) request.activity).runOnUiThread(new ServerMessageRunnable(response, 3));
                    }
                    if (!((IntroActivity) request.activity).isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 25:
                {
                    Object data = ((ServerData) response.body()).getData();
                    IntroActivity activity = (IntroActivity) target;
                    if (data != null) {
                        AppConfig.getInstance()
                                .setName(((LoginResponse) ((ServerData) response.body()).getData()).getName());
                        AppConfig.getInstance()
                                .setEmail(((LoginResponse) ((ServerData) response.body()).getData()).getEmail());
                        AppConfig.getInstance()
                                .setToken(((LoginResponse) ((ServerData) response.body()).getData()).getToken());
                        AppConfig.getInstance()
                                .setLoginType(((LoginResponse) ((ServerData) response.body()).getData()).getLoginType());
                        activity.runOnUiThread(new ServerMessageRunnable(response, 4));
                        activity.startActivity(new Intent(activity, ControlActivity.class));
                    } else {
                        activity.runOnUiThread(new ServerMessageRunnable(response, 5));
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 26:
                {
                    boolean successful = response.isSuccessful();
                    NewAccountActivity activity = (NewAccountActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            String message = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject().get("msg").getAsString();
                            // Success depends on the exact text "Success", not on a code. Any
                            // other message is shown and the screen stays open.
                            if ("Success".equals(message)) {
                                activity.runOnUiThread(new MessageRunnable(message, 16));
                                ApiClient.hideLoading();
                                activity.finish();
                            } else {
                                ActiveDialogs.show(activity, message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-2xx response shows the failure dialog; other cases show nothing
                        // for it.
                        activity.dialog.show();
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 27:
                {
                    boolean successful = response.isSuccessful();
                    Activity activity = (ResetPwdActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The message is shown whatever its content; this case has no code
                            // handling.
                            ActiveDialogs.show(activity, ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject().get("msg").getAsString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            default:
                {
                    boolean successful = response.isSuccessful();
                    SpotSettingActivity activity = (SpotSettingActivity) target;
                    if (successful) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            String message = json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            activity.runOnUiThread(new MessageRunnable(message, 21));
                            if (code == 0) {
                                AppConfig.getInstance().getDeviceMap().put(activity.device.getIdentifier(), activity.device);
                                ((TextView) activity.binding.volumeType).setText(2131886396);
                                AppDatabase.getInstance().deviceDao().updateDevice(activity.device);
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(268468224);
                                activity.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
        }
    }

    /**
     * Every type wraps an event logger with no name (type 18's CameraX image sink is not served).
     */
    public RoutingCallback(Context context, int type) {
        this.type = type;
        switch (type) {
            default:
                {
                    AppEventsLoggerImpl logger = new AppEventsLoggerImpl(context, null, null);
                    target = logger;
                    return;
                }
        }
    }

    public RoutingCallback(Context context, String name) {
        this.type = 3;
        AppEventsLoggerImpl logger = new AppEventsLoggerImpl(context, name, null);
        this.target = logger;
    }

    /**
     * The callback argument is not stored; only the referrer client is kept as target.
     */
    public RoutingCallback(InstallReferrerClient installReferrer, InstallReferrerUtil.Callback callback) {
        this.type = 8;
        this.target = installReferrer;
    }

    public RoutingCallback(TextView textView) {
        this.type = 2;
        this.target = new TextViewHelper(textView);
    }
}
