/*
 * Wraps one target object behind many callback and adapter interfaces, and records in kind which
 * constructor built it. Each method casts target to the type its kind implies, so calling a method
 * meant for another kind throws ClassCastException. The type-specific constructors cover a zoom
 * range (10), a capture session (12), a camera device (13), a content provider client (7) and a
 * ContentInfo (8). The int constructor supplies request builders or registry services. As a
 * Retrofit callback, kind 1 drives the device-name screen and any other kind drives the
 * out-of-range alert screen.
 */
package app.listener;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.Range;
import android.view.ContentInfo;

import camera.Holder;

import cameracompat.HandlerExecutor;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.IntroActivity;
import com.tordadex.findn.ui.activity.NameActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;

public final class ServiceWrapper
        implements 
        OnSuccessListener, 
        Callback, 
        model.CaptureListener,
        model.SourceListener,
        model.LoaderFactory,
        menu.NavigationListener, 
        widget.Controller, 
        provider.QueryClient, 
        viewcompat.ContentInfoWrapper,
        cameraconfig.ConfigBuilder,
        Holder {

    /**
     * The wrapped object; its real type is known only from the constructor that set it, so methods
     * rely on kind to cast correctly.
     */
    public final Object target;

    /**
     * Picks the branch in the switch-based methods; the type-specific constructors set it
     * themselves, while the two-argument and int constructors take it from the caller.
     */
    public final int kind;

    /**
     * Converts the camera2 key into the metadata key form and stores the value on the request
     * builder; this requires a RequestBuilder target, which the int constructor's default branch
     * creates.
     */
    public final void setOption(CaptureRequest.Key key, Object value) {
        final cameraimpl.MetadataKey loggableKey = interop.Keys.toMetadataKey(key);
        ((cameraimpl.RequestBuilder) target).set(loggableKey, value);
    }

    public ServiceWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Creates an instance with various characteristics of the camera. */
    public ServiceWrapper(cameracompat.CharacteristicsWrapper characteristics) {
        // Kind 10 keeps the zoom ratio Range, whose bounds getMinZoom and getMaxZoom read back.
        kind = 10;
        target = (Range) characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public cameraimpl.Controller getConfig() {
        throw null;
    }

    @Override
    public void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public final float getMinZoom() {
        // Valid only for kind 10, where target is a Range of Float; the lower bound is unboxed to
        // a float.
        return ((android.util.Range<Float>) target).getLower();
    }

    @Override
    public final float getMaxZoom() {
        return ((android.util.Range<Float>) target).getUpper();
    }

    public ServiceWrapper(CameraCaptureSession cameraCaptureSession,
            Handler compatExecutor) {
        kind = 12;

        // From API 28 (P) the session goes into the newer compat wrapper with no executor; older
        // releases adapt the Handler into an executor for SessionWrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = new cameracompat.SessionCompat(cameraCaptureSession, null);
        } else {
            target = new model.SessionWrapper(cameraCaptureSession, new HandlerExecutor(compatExecutor));
        }
    }

    @Override
    public final boolean onOpenSubMenu(menu.Entry item) {
        final widget.NavController target = (widget.NavController) this.target;

        // Selecting the entry that is already current returns false and leaves the selection
        // untouched.
        if (item == target.current) {
            return false;
        }

        // Records the entry's state value as the selection before the listener is told, so the
        // listener sees the new selection. The cast means only MenuItemEntry instances are
        // accepted past this point.
        target.selected = ((menu.MenuItemEntry) item).state.value;

        if (target.listener != null) {
            final menu.NavigationListener listener = target.listener;

            if (listener != null) {
                return listener.onOpenSubMenu(item);
            }
        }

        return false;
    }

    @Override
    public final void onCloseMenu(menu.Entry item, boolean selected) {
        // Menu item entries have their holder's controller disabled before the listener hears of
        // the close; other entry types skip this step.
        if (item instanceof menu.MenuItemEntry) {
            (((menu.MenuItemEntry) item).holder.getController()).setEnabled(false);
        }

        final menu.NavigationListener listener = ((widget.NavController) target).listener;

        if (listener != null) {
            listener.onCloseMenu(item, selected);
        }
    }

    public ServiceWrapper(Context context, Uri uri) {
        kind = 7;

        // Kind 7 holds an unstable provider client, which must be handed back through close(). The
        // client is null when no provider matches the uri.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    @Override
    public void close() {
        final android.content.ContentProviderClient target = ((android.content.ContentProviderClient) this.target);

        // Guards against the null client; release frees it, and afterwards query must not be
        // called.
        if (target != null) {
            target.release();
        }
    }

    // ContentInfoCompat
    //
    /** Companion wrapper for {@link ContentInfo}. */
    public ServiceWrapper(ContentInfo wrapped) {
        kind = 8;

        // getClass() throws NullPointerException on a null argument, so a kind 8 instance never
        // holds null.
        wrapped.getClass();
        target = (ContentInfo)wrapped;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return ((ContentInfo) target);
    }

    @Override
    public DataFetcher buildFetcher(Uri uri) {
        // Builds a Glide fetcher for asset file descriptors behind the uri; target must be a
        // ContentResolver, supplied through the two-argument constructor.
        return new AssetFileDescriptorLocalUriFetcher((ContentResolver) target, uri);
    }

    @Override
    public final model.Loader createLoader(final model.Options options) {
        // Kind 3 builds a ResourceLoader over an AssetManager target and passes this wrapper along
        // to it; every other kind gets a CallbackLoader around this object.
        switch (kind) {
            case 3:
                return new model.ResourceLoader((AssetManager) target, this, 0);
        }

        return new model.CallbackLoader(this);
    }

    @Override public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        // A null target means the provider client could not be acquired; the method then returns
        // null instead of throwing.
        if (target == null) {
            return null;
        }

        Cursor cursor = null;

        try {
            // The selection is the single fixed term "query = ?", so the first selectionArgs entry
            // binds to it; sort order and cancellation are not used.
            cursor = ((ContentProviderClient) this.target).query(
                    uri,
                    projection,
                    "query = ?",
                    selectionArgs,
                    null,
                    null);
        } catch (RemoteException e) {
            // A remote failure is logged and null is returned, so callers must treat null as "no
            // result".
            Log.w("FontsProvider", "Unable to query the content provider", e);
        }

        return cursor;
    }

    @Override
    public final DataFetcher buildAssetFetcher(android.content.res.AssetManager object, String relativePath) {
        // The AssetManager comes from the parameter here, not from target, so this works for any
        // kind.
        return new FileDescriptorAssetPathFetcher(((android.content.res.AssetManager) object), relativePath);
    }

    @Override
    public void addRequestOption(ServiceWrapper self) {
        // Writes a zoom ratio of 1.0 into the given wrapper's request; self must hold a
        // RequestBuilder target.
        self.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f);
    }

    @Override
    public final void resetZoom() {
    }

    public ServiceWrapper(CameraDevice cameraDevice, Handler handler) {
        kind = 13;

        final HandlerExecutor compatExecutor;

        // API 28 and above use DeviceCompat with no executor; API 24 to 27 use the legacy compat
        // class on a Handler-backed executor; below 24 the code falls back to SessionWrapper.
        // requireNonNull rejects a null device only on the first path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            target = new cameracompat.DeviceCompat(Objects.requireNonNull(cameraDevice), null);
        } else {
            compatExecutor = new HandlerExecutor(handler);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                target = new cameracompat.DeviceCompatLegacy(cameraDevice, compatExecutor);
            } else {
                target = new model.SessionWrapper(cameraDevice, compatExecutor);
            }
        }
    }

    @Override public String toString() {
        switch (kind) {
            case 8:
                // Only kind 8 has its own text form, which embeds the wrapped ContentInfo; other
                // kinds use Object's default form.
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
        }

        return super.toString();
    }

    @Override
    public final void onSuccess(Object configuration) {
        // On a successful begin-sign-in, launches the returned pending intent's sender from the
        // IntroActivity target; the result comes back to that activity under the request code
        // given.
        final BeginSignInResult configuration1 = (BeginSignInResult)configuration;

        try {
            ((IntroActivity) target).startIntentSenderForResult(configuration1.getPendingIntent().getIntentSender(), 2023020617, null,
                    0, 0, 0);
        }
        catch (IntentSender.SendIntentException e) {
            // A failed launch is only logged, and the user sees no sign-in prompt.
            Log.e("GoogleSignIn", "Couldn't start One Tap UI: " + e.getLocalizedMessage());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // A network failure hides the loading indicator, then shows a dialog only if it is not
        // already showing, so repeated failures do not stack dialogs. Kind 1 uses the name
        // screen's dialog; any other kind uses the alert screen's settings dialog.
        switch (kind) {
            case 1:
                ApiClient.hideLoading();

                if (!((NameActivity) target).nameDialog.isShowing()) {
                    ((NameActivity) target).nameDialog.show();
                }

                break;
            default:
                ApiClient.hideLoading();

                if (!((OutOfRangeAlertActivity) target).settingsDialog.isShowing()) {
                    ((OutOfRangeAlertActivity) target).settingsDialog.show();
                }

                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Each branch reads the body as JSON with msg and code fields and always posts msg to the
        // UI thread. Code 0 commits the change, and code 401 sends the user back to email login.
        switch (kind) {
            case 1:
                if (response.isSuccessful()) {
                    try {
                        JsonObject object = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();

                        String msg = object.get("msg").getAsString();
                        int code = object.get("code").getAsInt();

                        ((NameActivity) target).runOnUiThread(new messages.MessageRunnable(msg, 14));

                        // Code 0 applies the typed name to the device, then saves it both in the
                        // database and in the in-memory device map under its identifier, so both
                        // stores agree. The method then hides loading and closes the screen.
                        if (code == 0) {
                            ((NameActivity) target).device.setDeviceName(((NameActivity) target).binding.nameInput.getText().toString());

                            AppDatabase.getInstance().deviceDao().updateDevice(((NameActivity) target).device);
                            AppConfig.getInstance().getDeviceMap().put(((NameActivity) target).device.getIdentifier(), ((NameActivity) target).device);

                            ApiClient.hideLoading();
                            ((NameActivity) target).finish();
                        } else if (code == 401) {
                            // The new and clear-task flags together drop the current back stack,
                            // so email login becomes the only screen.
                            Intent intent = new Intent(((NameActivity) target), EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ((NameActivity) target).startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path, including unsuccessful responses and read failures;
                // loading is hidden unless the activity is already finishing after the code 0
                // branch.
                if (!((NameActivity) target).isFinishing()) {
                    ApiClient.hideLoading();
                }

                break;
            default:
                if (response.isSuccessful()) {
                    try {
                        String jsonResponse = ((ResponseBody) response.body()).string();
                        JsonObject object = ApiClient.parse(jsonResponse).getAsJsonObject();

                        String msg = object.get("msg").getAsString();
                        int code = object.get("code").getAsInt();

                        ((OutOfRangeAlertActivity) target).runOnUiThread(new messages.MessageRunnable(msg, 18));

                        // Unlike kind 1, the device is stored unchanged, the map is updated before
                        // the database, and the screen stays open.
                        if (code == 0) {
                            AppConfig.getInstance().getDeviceMap().put(((OutOfRangeAlertActivity) target).device.getIdentifier(), ((OutOfRangeAlertActivity) target).device);
                            AppDatabase.getInstance().deviceDao().updateDevice(((OutOfRangeAlertActivity) target).device);
                        } else if (code == 401) {
                            Intent intent = new Intent(((OutOfRangeAlertActivity) target), EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ((OutOfRangeAlertActivity) target).startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (!((OutOfRangeAlertActivity) target).isFinishing()) {
                    ApiClient.hideLoading();
                }

                break;
        }
    }

    public ServiceWrapper(int kind) {
        this.kind = kind;
        // Kind 14 gets an empty list, and kinds 15 and 16 get the Preferences or Session service
        // from the shared registry.
        switch (kind) {
            case 14:
                this.target = new ArrayList();
                return;
            case 15:
                final quirks.Preferences target = (quirks.Preferences) quirks.ServiceRegistry.instance.get(quirks.Preferences.class);
                this.target = target;
                return;
            case 16:
                final quirks.Session target1 = (quirks.Session) quirks.ServiceRegistry.instance.get(quirks.Session.class);
                this.target = target1;
                return;
        }

        // Every other kind gets a new request builder, which is the target type setOption needs.
        target = cameraimpl.RequestBuilder.create();
    }
}
