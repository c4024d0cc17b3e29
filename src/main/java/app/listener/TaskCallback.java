/*
 * Like ServiceWrapper, holds one target and a kind, and each interface method casts target to the
 * type that kind implies. It serves as a Retrofit callback for the map screen (kind 0), the login
 * web view client (kind 2) and the out-of-range alert (other kinds). It also acts as a zoom source
 * over camera characteristics, a stream-to-file encoder using pooled buffers, a Glide loader
 * factory, a ContentInfo builder adapter and a swipe-dismiss accessibility action. Specialised
 * constructors fix kind 20 (dynamic range profiles), 21 (device host service) and 13 (clip data).
 */
package app.listener;

import android.content.ContentResolver;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.util.Log;
import android.view.View;

import camera.Holder;

import cameraimpl.CameraDeviceHost;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.ServerEntity.LoginResponse;
import com.tordadex.findn.data.entity.ServerEntity.ServerData;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.GoogleMapActivity;
import com.tordadex.findn.ui.activity.OutOfRangeAlertActivity;

import app.common.IntroWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import com.google.gson.JsonObject;

import loading.ResourceEncoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import api.ApiClient;

public class TaskCallback implements retrofit2.Callback, model.CaptureListener, ResourceEncoder, model.LoaderFactory, widget.ZoomSource, accessibility.ContentInfoHost, viewcompat.ContentInfoBuilder, events.CaptureCallbacks, Holder {

    /**
     * Chooses the branch in onResponse, onFailure, createLoader and the int constructor; the
     * caller sets it, or a specialised constructor fixes it.
     */
    public final int kind;

    /**
     * Its runtime type must match what the called method casts to; a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public float getMaxZoom() {
        // Reads the camera's maximum digital zoom and floors it at 1. For example, a reported 4.0
        // is returned unchanged, a reported 0.8 becomes 1.0, and an absent key gives 1.0.
        Float maxZoom = (Float) ((cameracompat.CharacteristicsWrapper) target).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

        if (maxZoom == null) {
            // default if key is absent
            return 1.0f;
        } else if (maxZoom < 1.0f) {
            // clamp minimum
            return 1.0f;
        } else {
            return maxZoom;
        }
    }

    @Override
    public float getMinZoom() {
        // Fixed at 1x, the same floor getMaxZoom clamps to, so min never exceeds max.
        return 1f;
    }

    @Override
    public void onSequenceAborted(int sequenceId) {
    }

    @Override
    public void onSequenceCompleted(int sequenceId) {
    }

    @Override
    public void onCaptureResult(TotalCaptureResult result) {
    }

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Creates an instance with various characteristics of the camera. */
    public static TaskCallback fromCharacteristics(
            cameracompat.CharacteristicsWrapper characteristics) {
        // Profiles are read only on API 33 (TIRAMISU) or later. On older releases, or when the key
        // is absent, the shared EMPTY instance is returned instead of a new object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DynamicRangeProfiles dynamicRangeProfiles =
                    (DynamicRangeProfiles) characteristics.get(
                            CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                checks.Checks.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
                // Kind 20 marks an instance whose target is the profiles wrapper.
                return new TaskCallback(new dynamicrange.DynamicRangeProfilesWrapper(dynamicRangeProfiles), 20);
            }
        }

        return dynamicrange.DynamicRanges.EMPTY;
    }

    @Override
    public void onResponse(Call call, Response response) {

        // Each branch reports to the user on the UI thread and ends by hiding the loading
        // indicator unless the activity is finishing.
        switch (kind) {
            case 0:
                if (response.isSuccessful()) {
                    try {
                        String jsonResponse = ((ResponseBody) response.body()).string();
                        JsonObject object = ApiClient.parse(jsonResponse).getAsJsonObject();

                        String msg = object.get("msg").getAsString();
                        int code = object.get("code").getAsInt();

                        ((GoogleMapActivity) target).runOnUiThread(new messages.MessageRunnable(msg, 13));

                        // Code 0 copies the lost checkbox state onto the selected device, then
                        // stores it in the device map and the database under its identifier.
                        if (code == 0) {
                            ApiClient.hideLoading();

                            ((GoogleMapActivity) target).selectedDevice.setLost(((GoogleMapActivity) target).binding.lostCheck.isChecked());
                            AppConfig.getInstance().getDeviceMap().put(((GoogleMapActivity) target).selectedDevice.getIdentifier(), ((GoogleMapActivity) target).selectedDevice);
                            AppDatabase.getInstance().deviceDao().updateDevice(((GoogleMapActivity) target).selectedDevice);

                        } else if (code == 401) {
                            // 401 returns to email login in a new task with the old stack cleared.
                            Intent intent = new Intent(((GoogleMapActivity) target), EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ((GoogleMapActivity) target).startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after success, a non-2xx reply or a read failure alike, so the indicator
                // is not left showing.
                if (!((GoogleMapActivity) target).isFinishing()) {
                    ApiClient.hideLoading();
                }

                break;
            case 2:
                // An answer without a body (an HTTP error) is handled as a failed call.
                if (response.body() == null) {
                    // Passing a null throwable makes onFailure hide loading and show the error
                    // dialog; the break skips the rest of this branch.
                    onFailure(call, null);
                    break;
                }
                // In this branch the body is already a typed ServerData. Non-null data is a
                // LoginResponse, and its name, email, token and login type are saved to AppConfig
                // before the server message is posted and the control screen opens. Null data
                // posts the message with the other runnable kind and stays on this screen.
                if (((ServerData) response.body()).getData() != null) {
                    AppConfig.getInstance().setName(((LoginResponse) ((ServerData) response.body()).getData()).getName());
                    AppConfig.getInstance().setEmail(((LoginResponse) ((ServerData) response.body()).getData()).getEmail());
                    AppConfig.getInstance().setToken(((LoginResponse) ((ServerData) response.body()).getData()).getToken());
                    AppConfig.getInstance().setLoginType(((LoginResponse) ((ServerData) response.body()).getData()).getLoginType());

                    ((IntroWebViewClient) target).activity.runOnUiThread(new ServerMessageRunnable(response, 6));

                    Intent intent = new Intent(((IntroWebViewClient) target).activity, ControlActivity.class);
                    ((IntroWebViewClient) target).activity.startActivity(intent);

                } else {
                    ((IntroWebViewClient) target).activity.runOnUiThread(new ServerMessageRunnable(response, 7));
                }

                // Reached on both paths; the check lets a finishing activity skip the hide call.
                if (!((IntroWebViewClient) target).activity.isFinishing()) {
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

                        ((OutOfRangeAlertActivity) target).runOnUiThread(new messages.MessageRunnable(msg, 17));

                        // Code 0 stores the alert screen's device as it is, in the map first and
                        // then the database.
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

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Every failure first hides loading, then shows the screen's dialog only if it is not
        // already up. Kind 2 reaches its activity through the web view client's activity field.
        switch (kind) {
            case 0:
                ApiClient.hideLoading();

                if (!((GoogleMapActivity) target).confirmDialog.isShowing()) {
                    ((GoogleMapActivity) target).confirmDialog.show();
                }

                break;
            case 2:
                ApiClient.hideLoading();

                if (!((IntroWebViewClient) target).activity.errorDialog.isShowing()) {
                    ((IntroWebViewClient) target).activity.errorDialog.show();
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
    public viewcompat.ContentInfoPayload build() {
        // Builds the platform ContentInfo and wraps it in a kind 8 ServiceWrapper, so the payload
        // reads clip, source and flags through that wrapper.
        return new viewcompat.ContentInfoPayload(new app.listener.ServiceWrapper(((android.view.ContentInfo.Builder) target).build()));
    }

    @Override
    public void setFlags(int flags) {
        // Requires a ContentInfo.Builder target, as the clip data constructor (kind 13) sets.
        contentcompat.ContentInfoHelper.setFlags((android.view.ContentInfo.Builder) target, flags);
    }

    @Override
    public model.Loader createLoader(final model.Options options) {
        // Kind 5 expects an ObjectPool, which the int constructor's default branch creates. Kind 7
        // expects Resources, and kind 9 wraps this object. Any other kind expects an ArrayPool,
        // such as the one the int constructor makes for kind 11.
        switch (kind) {
            case 5:
                return new model.DirectLoader((model.ObjectPool) target, 1);
            case 7:
                return new model.ResourceLoader((android.content.res.Resources) target, model.ResourceType.DEFAULT);
            case 9:
                return new model.CallbackLoader(this);
            default:
                return new modelstream.WrappedLoader((model.ArrayPool) target);
        }
    }

    @Override
    public void resetZoom() {
    }

    @Override
    public void onProgress(int requestWidth, float requestHeight) {
    }

    /**
     * Copies the input stream into the file through a 65536-byte buffer borrowed from the byte
     * array pool. It returns true only when every read, write and close succeeded without an
     * IOException.
     */
    @Override
    public boolean encode(Object data, java.io.File file, loading.Options options) {
        final InputStream is = (InputStream) data;
        final byte[] buffer = (byte[])((pool.ByteArrayPool)target).get(byte[].class, 65536);
        java.io.OutputStream os = null;
        boolean success = false;

        try {
            os = new java.io.FileOutputStream(file);

            int read;

            // read returns -1 at end of stream, and each pass writes only the count actually read.
            // For example, if reads fill the buffer, a 70000-byte stream writes 65536 bytes and
            // then 4464.
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }

            // Closing inside try makes a failure while closing count as an encode failure; the
            // later close in finally then has no further effect.
            os.close();
            success = true;
        } catch (java.io.IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // os stays null when the file could not be opened, so only an opened stream is closed.
            // The buffer goes back to the pool on every path.
            if (os != null) {
                try {
                    os.close();
                } catch (java.io.IOException e) {
                    // Do nothing.
                }
            }

            ((pool.ByteArrayPool)target).put(buffer);
        }

        return success;
    }

    @Override
    public void setExtras(android.os.Bundle extras) {
        contentcompat.ContentInfoHelper.setExtras((android.view.ContentInfo.Builder) target, extras);
    }

    @Override
    public void setLinkUri(android.net.Uri linkUri) {
        contentcompat.ContentInfoHelper.setLinkUri((android.view.ContentInfo.Builder) target, linkUri);
    }

    @Override
    public DataFetcher buildFetcher(android.net.Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    @Override
    public boolean perform(android.view.View child) {
        final boolean useRtl = (child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);

        // target must be both a SwipeDismissBehavior and a SwipeDismissTarget, since it is cast to
        // each.
        boolean canSwipeDismissView = ((com.google.android.material.behavior.SwipeDismissBehavior)target).canSwipeDismissView(child);

        if (canSwipeDismissView) {
            final accessibility.SwipeDismissTarget target = ((accessibility.SwipeDismissTarget)this.target);

            final boolean rtlSwipe = ((target.swipeDirection == com.google.android.material.behavior.SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && useRtl)
                    || (target.swipeDirection == com.google.android.material.behavior.SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !useRtl));

            final int width = child.getWidth();

            // The child moves by its full width toward the side its swipe direction points to. For
            // example, START_TO_END in a left-to-right layout gives rtlSwipe false, so direction
            // is the RTL constant and the offset is +width (moving right). The same swipe in a
            // right-to-left layout gives -width.
            final int direction = (rtlSwipe ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);

            child.offsetLeftAndRight(direction == View.LAYOUT_DIRECTION_RTL ? width : -width);

            child.setAlpha(0f);
        }

        // true means the view was moved off-screen and made transparent; false leaves it
        // untouched.
        return canSwipeDismissView;
    }

    @Override
    public void addRequestOption(ServiceWrapper self) {
    }

    public TaskCallback(CameraDeviceHost cameraDeviceHost) {
        kind = 21;

        // Kind 21 holds the host ServiceEntry's value, or null when the host has no such entry.
        quirks.ServiceEntry service = (quirks.ServiceEntry) cameraDeviceHost.getService(quirks.ServiceEntry.class);
        if (service == null) {
            target = null;
        } else {
            target = service.value;
        }
    }

    public TaskCallback(int kind) {
        this.kind = kind;

        // Kind 6 gets an empty map, kind 11 an ArrayPool of size 1, and kind 22 the registry's
        // Scheduler. Any other kind, including 5, gets an ObjectPool, which createLoader's kind 5
        // branch expects.
        switch (kind) {
            case 6:
                target = new HashMap<>();
                break;
            case 11:
                target = new model.ArrayPool(1);
                break;
            case 22:
                {
                    final quirks.Scheduler target = (quirks.Scheduler) quirks.ServiceRegistry.instance.get(quirks.Scheduler.class);
                    this.target = target;
                    break;
                }
            default:
                target = new model.ObjectPool(7);
                break;
        }
    }

    public TaskCallback(android.content.ClipData clip, int source) {
        kind = 13;
        // Kind 13 holds the platform ContentInfo.Builder that setFlags, setExtras, setLinkUri and
        // build act on.
        target = contentcompat.ContentInfoHelper.create(clip, source);
    }
}
