/*
 * Serves many unrelated callback roles, picked by the type number fixed in the constructor and the
 * object kept in target. These roles are image-plane accessors over an Image.Plane, chained menu
 * postings on a Handler, an install-referrer result handler, a one-way binder send, a stream
 * subscriber, a pager advancer, a UPC-A barcode encoder, and Retrofit callbacks for several
 * screens. Each method casts target to the class its role expects, so a method called on an
 * instance built for another role fails with ClassCastException. Callers must pair a constructor
 * and type with the methods they invoke.
 */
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

import androidx.viewpager2.widget.ViewPager2;

import com.android.installreferrer.api.ReferrerDetails;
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
import appevents.AppEventLogger;
import messages.MessageRunnable;
import dialog.ActiveDialogs;
import app.barcode.BarcodeWriter;
import binder.BinderClient;
import binder.BinderProxy;
import com.google.zxing.common.BitMatrix;
import app.callback.BleManager;
import cameracore.CameraDeviceHost;
import cameracore.ContextKey;
import cameracore.ContextOperator;
import cameracore.ContextScope;
import cameracore.ContextValue;
import cameracore.ContextValues;
import cameracore.ValueHolder;
import cancellation.Cancellable;
import app.codec.HexCodec;
import crash.CrashReporter;
import encoders.CodeEncoder;
import futures.ResultEmitter;
import imagedata.ImageDataListener;
import app.common.IntroWebViewClient;
import app.listener.ServerMessageRunnable;
import ipc.ServiceProxy;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import menu.Dispatcher;
import menu.Entry;
import menu.Payload;
import menu.Posting;
import menu.Token;
import operation.SignalOperation;
import parcel.ParcelableData;
import permissions.LoginPermissions;
import pipeline.Pipeline;
import pipeline.Releasable;
import producer.Producer;
import referrer.InstallReferrer;
import rotation.RotationInfo;
import scoping.Scoped;
import sdk.Flags;
import sdk.SdkCallback;
import sdk.SdkState;
import sink.ImageSinkHolder;
import snapshot.Snapshot;
import state.SnapshotState;
import strings.StringUtils;
import surface.SurfaceHandle;
import tasks.DispatchTask;
import tasks.ErrorTask;
import tasks.NamingBinding;
import textview.TextViewHelper;
import transaction.TransactionCodes;
import visitor.KeyVisitor;
import widget.Acceptor;
import widget.Subscriber;
import widget.Tagged;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code target} holds the object it works on.
 */
public final class RoutingCallback implements ContextOperator, Producer, ImageDataListener, Scoped, Subscriber, Acceptor, Cancellable, BarcodeWriter, Callback, Tagged {
    /**
     * In onNext and onError, 4 selects the result-emitter branch; in onFailure and onResponse, 19
     * to 27 select specific screens. Any other value falls to each switch's default branch.
     */
    public final int type;
    /**
     * The runtime class of this object must match the cast made by whichever method is called.
     */
    public final Object target;

    /**
     * Stores the target exactly as given; CameraImage uses this with an Image.Plane and type 0.
     */
    public RoutingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void ignoreCallFailure(Call call, Throwable t) {}

    /**
     * Each context-lookup method passes this instance to the matching DefaultMethods helper and
     * returns its result unchanged.
     */
    @Override
    public Object valueOrDefault(ContextKey key, Object defaultValue) {
        return DefaultMethods.valueOrDefault(this, key, defaultValue);
    }

    @Override
    public Set keys() {
        return DefaultMethods.keys(this);
    }

    @Override
    public Object valueInScope(ContextKey key, ContextScope scope) {
        return DefaultMethods.valueInScope(this, key, scope);
    }

    @Override
    public ContextScope scopeOf(ContextKey key) {
        return DefaultMethods.scopeOf(this, key);
    }

    /**
     * Finds the entry whose key is the completed token, then schedules a Posting for the entry
     * after it 200 ms later on the dispatcher's handler. The Posting is tagged with the same token
     * so cancelPending can remove it.
     */
    @Override
    public void onPostCompleted(Token token, Payload payload) {
        Dispatcher dispatcher = (Dispatcher) target;
        Handler handler = dispatcher.handler;
        Entry noEntry = null;
        // A null token matches everything, so every pending callback and message on this handler
        // is cleared before the search.
        handler.removeCallbacksAndMessages(null);
        ArrayList list = dispatcher.entries;
        int size = list.size();
        int index = 0;
        // Linear search by reference identity on each entry's key; index becomes -1 when the token
        // is absent. Example: keys [a, b, c] with token b stop at index 1.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (token == ((Entry) list.get(index)).key) {
                break;
            }
            index++;
        }
        // An unknown token schedules nothing, but the handler has already been cleared above.
        if (index == -1) {
            return;
        }
        index++;
        // Example: token c at index 2 of three entries moves index to 3, which is past the end, so
        // the Posting gets a null next entry.
        Entry nextEntry = index < list.size() ? (Entry) list.get(index) : noEntry;
        Posting posting = new Posting(this, nextEntry, payload, token);
        // Handler.postAtTime counts in the uptimeMillis clock, so the delay is added to that clock
        // rather than to wall time.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        dispatcher.handler.postAtTime(posting, token, uptimeMillis);
    }

    /**
     * Valid only when target is an Image.Plane, as it is for the wrappers built by CameraImage;
     * the same holds for getRowStride and getBuffer.
     */
    public int getPixelStride() {
        return ((Image.Plane) target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) target).getRowStride();
    }

    /**
     * Forwards to the AppEventLogger in target only while Flags.isEnabled() returns true;
     * otherwise the event is dropped without notice.
     */
    public void logEvent(Bundle parameters, String eventName) {
        SdkState state = SdkState.instance;
        if (Flags.isEnabled()) {
            ((AppEventLogger) target).logEvent(parameters, eventName);
        }
    }

    @Override
    public Set scopesOf(ContextKey key) {
        return DefaultMethods.scopesOf(this, key);
    }

    /**
     * Handles an install-referrer connection result. Code 0 reads the referrer and stores it when
     * it matches one of two prefixes, code 2 only sets the updated flag, and any other nonzero
     * code writes nothing. Afterwards the connection is ended.
     */
    public void onInstallReferrerResult(int responseCode) {
        if (CrashReporter.isAlreadyHandled(this)) {
            return;
        }
        InstallReferrer installReferrerClient = (InstallReferrer) target;
        try {
            if (responseCode != 0) {
                // Code 2 sets is_referrer_updated without storing any referrer.
                if (responseCode == 2) {
                    SdkState.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                }
            } else {
                ReferrerDetails details;
                try {
                    // If the remote call fails, the connection is ended and the method returns
                    // before the updated flag is set.
                    details = installReferrerClient.getDetails();
                } catch (RemoteException e) {
                    installReferrerClient.endConnection();
                    return;
                }
                String referrer = details.getInstallReferrer();
                // Only a non-null referrer matching one of the two prefixes is saved under
                // install_referrer. Any other referrer is ignored, but the updated flag below is
                // still set.
                if (referrer != null && (StringUtils.matchesPrefix(referrer, "fb") || StringUtils.matchesPrefix(referrer, "facebook"))) {
                    SdkState.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putString("install_referrer", referrer).apply();
                }
                // This flag is written whether or not a referrer was stored.
                SdkState.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply();
            }
            // Ending the connection may throw, and that exception is swallowed here so it does not
            // reach the outer catch.
            try {
                installReferrerClient.endConnection();
            } catch (Exception e) {}
            return;
        } catch (Throwable th) {
            CrashReporter.report(th, this);
            return;
        }
    }

    public ByteBuffer getBuffer() {
        return ((Image.Plane) target).getBuffer();
    }

    /**
     * Sends the ParcelableData in target to the client's service in a binder transaction with code
     * 1, then completes the operation with null. The parcel holds the interface descriptor, then
     * either 1 followed by the data, or a single 0 when target is null.
     */
    @Override
    public void accept(Object client, Object operation) {
        try {
            BinderClient gmsClient = (BinderClient) client;
            SignalOperation signalOperation = (SignalOperation) operation;
            ServiceProxy proxy = (BinderProxy) gmsClient.q();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int code = TransactionCodes.code;
            ParcelableData parcelableData = (ParcelableData) target;
            if (parcelableData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcelableData.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the
                // service and no reply parcel is needed.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            signalOperation.complete(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onNext(Object value) {
        switch (type) {
            // Type 4 passes the value to the emitter; if emit throws, the emitter is failed with
            // that throwable instead of the error propagating.
            case 4:
                {
                    ResultEmitter resultEmitter = (ResultEmitter) target;
                    try {
                        resultEmitter.emit(value);
                    } catch (Throwable th) {
                        resultEmitter.fail(th);
                    }
                    return;
                }
            default:
                {
                    Releasable frameReference = (Releasable) value;
                    // Throws NullPointerException at once when the value is null.
                    frameReference.getClass();
                    // In this branch target is a LoginPermissions whose own target field holds the
                    // Pipeline.
                    Pipeline pipeline = (Pipeline) ((LoginPermissions) target).target;
                    // Once the pipeline is closed, an arriving frame is closed at once instead of
                    // being queued. Otherwise it is submitted together with an ErrorTask built
                    // from the same frame.
                    if (pipeline.closed.get()) {
                        frameReference.close();
                    } else {
                        pipeline.submit(new DispatchTask(pipeline, frameReference, 24), new ErrorTask(frameReference, 17));
                    }
                    return;
                }
        }
    }

    /**
     * Moves the pager held in target to one page past the current item of the ViewPager2 passed as
     * view, with smooth scrolling. Example: current item 2 leads to setCurrentItem(3, true). It
     * returns true even when user input is disabled and the page does not change.
     */
    @Override
    public boolean perform(View view) {
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((NamingBinding) target).pager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem, true);
        }
        return true;
    }

    /**
     * Removes only the callbacks and messages posted with this token, such as the Posting that
     * onPostCompleted scheduled.
     */
    @Override
    public void cancelPending(Token token, Payload payload) {
        ((Dispatcher) target).handler.removeCallbacksAndMessages(token);
    }

    @Override
    public Object valueOf(ContextKey key) {
        return DefaultMethods.valueOf(this, key);
    }

    /**
     * Only format 15 is accepted; any other value throws IllegalArgumentException naming the
     * format. The contents get a leading "0" and go to the CodeEncoder with format 8. Example:
     * "012345678905" becomes "0012345678905".
     */
    @Override
    public BitMatrix encode(String contents, int format, EnumMap hints) {
        if (format != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(DefaultMethods.formatName(format)));
        }
        String padded = "0".concat(String.valueOf(contents));
        return ((CodeEncoder) target).encode(padded, 8, hints);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every failed call hides the loading indicator and shows the activity's error dialog
        // once, except case 20, which does nothing.
        switch (type) {
            // Every branch checks isShowing before show, so a dialog already on screen is not
            // shown a second time.
            case 19:
                {
                    ApiClient.hideLoading();
                    CategoryActivity activity = (CategoryActivity) target;
                    if (!activity.dialog.isShowing()) {
                        activity.dialog.show();
                    }
                    return;
                }
            case 20:
                break;
            case 21:
                {
                    ApiClient.hideLoading();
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
                    // For type 24 the target is an IntroWebViewClient, and the dialog belongs to
                    // the activity it holds.
                    IntroWebViewClient request = (IntroWebViewClient) target;
                    if (!request.activity.errorDialog.isShowing()) {
                        request.activity.errorDialog.show();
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
            // Any type outside 19 to 27 is treated as the SpotSettingActivity case.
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

    /**
     * Handles a finished call per type. Most cases parse a JSON body with "msg" and "code", show
     * the message on the UI thread, apply a local change on code 0 and open EmailLoginActivity on
     * code 401. Types 24 and 25 read a typed ServerData login result instead. A non-2xx status
     * skips parsing, and loading is hidden unless the activity is finishing.
     */
    @Override
    public void onResponse(Call call, Response response) {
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
                            // ResponseBody.string() consumes the body, so it is read exactly once
                            // and parsed from that string.
                            JsonObject json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
                            String message = json.get("msg").getAsString();
                            int code = json.get("code").getAsInt();
                            // The message is shown for every code, errors included; codes other
                            // than 0 and 401 do nothing further.
                            activity.runOnUiThread(new MessageRunnable(message, 5));
                            if (code == 0) {
                                // On code 0 the device is cached under its identifier, loading is
                                // hidden and the screen closes.
                                AppConfig.getInstance().getDeviceMap().put(activity.device.getIdentifier(), activity.device);
                                ApiClient.hideLoading();
                                activity.finish();
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                // Login replaces the whole back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Loading is hidden on every path where the activity stays open, including a
                    // failed status or an IOException.
                    if (!activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 20:
                {
                    // Type 20 shows no message and hides loading only right before the 401
                    // redirect.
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
                                // Gson returns null for a missing member, so a body without
                                // deviceAuthToken throws NullPointerException here. A JSON null
                                // value is simply skipped.
                                authToken.getClass();
                                if (!(authToken instanceof JsonNull)) {
                                    // Drops the first two characters of the token, keeps the next
                                    // eight, decodes them with HexCodec and stores the result in
                                    // the static BleManager.prefixBytes. Example: "0x1a2b3c4d99"
                                    // yields "1a2b3c4d". A token shorter than ten characters
                                    // throws StringIndexOutOfBoundsException.
                                    BleManager.prefixBytes = HexCodec.decode(data.get("deviceAuthToken").getAsString().substring(2).substring(0, 8));
                                }
                            } else if (code == 401) {
                                Intent intent = new Intent(context, EmailLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                                // The name typed in nameInput is saved only after the server
                                // answers with code 0.
                                AppConfig.getInstance().setName(activity.binding.nameInput.getText().toString());
                                ApiClient.hideLoading();
                                activity.finish();
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                                // Updates both the in-memory device map and the database row;
                                // unlike types 19 and 21, the screen stays open.
                                AppConfig.getInstance().getDeviceMap().put(activity.spotDevice.getIdentifier(), activity.spotDevice);
                                AppDatabase.getInstance().deviceDao().updateDevice(activity.spotDevice);
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                                // The checkbox state is copied into the device only on code 0,
                                // then cached and persisted.
                                activity.selectedDevice.setOutOfRangeAlerts(activity.binding.outOfRangeCheck.isChecked());
                                AppConfig.getInstance().getDeviceMap().put(activity.selectedDevice.getIdentifier(), activity.selectedDevice);
                                AppDatabase.getInstance().deviceDao().updateDevice(activity.selectedDevice);
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                    // An answer without a body (an HTTP error) is handled as a failed call; only
                    // non-null data counts as a login.
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    // The body is fetched again for each field below, so all four setters depend
                    // on getData() returning a LoginResponse; any other class throws
                    // ClassCastException.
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
                        // A login with data and one without use different ServerMessageRunnable
                        // tags, 2 and 3, posted to the UI thread.
                        request.activity.runOnUiThread(new ServerMessageRunnable(response, 2));
                        Intent intent = new Intent(request.activity, ControlActivity.class);
                        // Opens ControlActivity without clearing the back stack, unlike the 401
                        // redirects.
                        request.activity.startActivity(intent);
                    } else {
                        request.activity.runOnUiThread(new ServerMessageRunnable(response, 3));
                    }
                    if (!request.activity.isFinishing()) {
                        ApiClient.hideLoading();
                    }
                    return;
                }
            case 25:
                {
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    // Same login handling as type 24, but on an IntroActivity target and with tags
                    // 4 and 5.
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
                            // Type 26 reads only "msg": exactly "Success" closes the screen, and
                            // any other text is shown through ActiveDialogs. "code" is never read.
                            String message = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject().get("msg").getAsString();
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
                        // A non-2xx status shows the activity's own dialog rather than only hiding
                        // loading.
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
                            // Type 27 shows the server's message in a dialog whatever it says, and
                            // the screen stays open.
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
                                // On code 0 the device is cached, a fixed string resource is set
                                // on volumeType, and the row is updated in the database.
                                AppConfig.getInstance().getDeviceMap().put(activity.device.getIdentifier(), activity.device);
                                activity.binding.volumeType.setText(2131886396);
                                AppDatabase.getInstance().deviceDao().updateDevice(activity.device);
                            } else if (code == 401) {
                                Intent intent = new Intent(activity, EmailLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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

    @Override
    public ContextValue contextValue() {
        // Returns ContextValues.DEFAULT for every type and target.
        return ContextValues.DEFAULT;
    }

    @Override
    public boolean contains(ContextKey key) {
        return DefaultMethods.contains(this, key);
    }

    @Override
    public void visitKeys(KeyVisitor visitor) {
        DefaultMethods.visitKeys(this, visitor);
    }

    @Override
    public void onError(Throwable t) {
        // Type 4 fails the emitter with the error; every other type only logs a warning and does
        // not rethrow.
        switch (type) {
            case 4:
                {
                    ((ResultEmitter) target).fail(t);
                    return;
                }
            default:
                android.util.Log.w("SurfaceProcessorNode", "Downstream node failed to provide Surface.", t);
                return;
        }
    }

    @Override
    public Object createSnapshot() {
        Snapshot snapshot;
        // Copies the surface handle and permissions out of the Snapshot in target into a new
        // SnapshotState.
        return new SnapshotState((SurfaceHandle) (snapshot = (Snapshot) target).surfaceHandle, (LoginPermissions) snapshot.permissions);
    }

    public RoutingCallback(Context context, int type) {
        this.type = type;
        // Type 18 gets an ImageSinkHolder built with 0; every other type gets an AppEventLogger
        // with a null name. Each branch assigns the final target exactly once before returning.
        switch (type) {
            case 18:
                {
                    ImageSinkHolder holder = new ImageSinkHolder(context, 0);
                    target = holder;
                    return;
                }
            default:
                {
                    AppEventLogger logger = new AppEventLogger(context, null);
                    target = logger;
                    return;
                }
        }
    }

    public RoutingCallback(Context context, String name) {
        // Always type 3, with an AppEventLogger carrying the given name.
        this.type = 3;
        AppEventLogger logger = new AppEventLogger(context, name);
        this.target = logger;
    }

    public RoutingCallback(InstallReferrer installReferrer, SdkCallback callback) {
        // Type 8 matches onInstallReferrerResult; only the referrer client is kept as target.
        this.type = 8;
        this.target = installReferrer;
    }

    public RoutingCallback(int type) {
        this.type = type;
        // Type 11 gets an empty HashMap, type 17 a CodeEncoder(0) of the kind encode casts to, and
        // any other type a ValueHolder with its own fresh lock object.
        switch (type) {
            case 11:
                target = new HashMap<>();
                return;
            case 17:
                target = new CodeEncoder(0);
                return;
            default:
                {
                    Object lock = new Object();
                    target = new ValueHolder(lock);
                    return;
                }
        }
    }

    public RoutingCallback(CameraDeviceHost host) {
        this.type = 5;
        // Type 5 keeps the RotationInfo that the host returns for that class.
        this.target = (RotationInfo) host.get(RotationInfo.class);
    }

    public RoutingCallback(TextView textView) {
        // Type 2 wraps the TextView in a new TextViewHelper.
        this.type = 2;
        this.target = new TextViewHelper(textView);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
