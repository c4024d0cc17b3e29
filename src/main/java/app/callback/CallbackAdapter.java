package app.callback;

import app.codec.CodeVerifier;

import app.listener.ServerMessageRunnable;
import app.util.MultiTaskHandler;

import api.ApiClient;

import messages.MessageRunnable;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.lifecycle.MutableLiveData;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.viewpager2.widget.ViewPager2;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.AppDatabase;
import com.tordadex.findn.data.entity.ServerEntity.DeviceResponse;
import com.tordadex.findn.data.entity.ServerEntity.LoginResponse;
import com.tordadex.findn.data.entity.ServerEntity.ServerData;
import com.tordadex.findn.data.entity.SpotDevice;
import com.tordadex.findn.ui.activity.ChangePwdActivity;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FindYourPhoneActivity;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import j1.s_2;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Multi-role adapter: the interface methods each cast target to a different type, so a given
 * instance must only receive the calls matching the kind and target it was built with.
 */
public class CallbackAdapter implements ProfileInstaller.DiagnosticsCallback, AccessibilityViewCommand, OnTokenCanceledListener, ListenerHolder.Notifier, ObjectConstructor, Callback {
    public Object target;
    // selects which of the callback roles this instance plays
    public final int kind;

    /**
     * volatile is required for the double-checked locking in obtain(), so other threads never see
     * a partly built instance.
     */
    public static volatile CallbackAdapter instance;
    /**
     * Lazily creates one shared adapter of kind 0, whose target is BleManager.getInstance().
     */
    public static CallbackAdapter obtain() {
        if (instance == null) {
            synchronized (CallbackAdapter.class) {
                if (instance == null) {
                    instance = new CallbackAdapter(0);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the A5 A0 A4 command for the device and writes it over BLE
     *
     * @param identifier device identifier
     */
    public static void sendRingCommand(String identifier) {
        // Devices that are not the user's are ignored and nothing is written.
        boolean isUser = AppConfig.getInstance().isUserDevice(identifier);
        if(!isUser){ return; } // only user's device

        // The identifier must be at least 48 characters or substring throws; characters 16 to 47
        // give a 32-character id.
        String realId = identifier.substring(16, 48);
        byte[] bIdentify = CodeVerifier.decode(realId);

        // Frame layout: 4 header bytes, then the id bytes, then the 5-byte tail. With a 16-byte id
        // this fills exactly 4 + 16 + 5 = 25 bytes; a longer id makes the last arraycopy throw.
        byte[] comm0 = new byte[25];
        byte[] comm1 = new byte[]{(byte) 0xA5, (byte) 0xA0, (byte) 0xA4, (byte) 0x14};
        byte[] comm2 = new byte[5];
        // The sum uses signed bytes and keeps only the low 8 bits when cast, so a total of 300 is
        // stored as 44.
        int baseSum = 0;
        for (byte b : BleManager.prefixBytes)
            baseSum += b;
        // prefixBytes may hold at most 4 bytes, because index 4 of the tail is overwritten by the
        // sum right after.
        System.arraycopy(BleManager.prefixBytes, 0, comm2, 0, BleManager.prefixBytes.length);
        comm2[4] = (byte) baseSum;

        int offset = 0;
        System.arraycopy(comm1, 0, comm0, offset, 4);
        offset += 4;
        System.arraycopy(bIdentify, 0, comm0, offset, bIdentify.length);
        offset += bIdentify.length;
        System.arraycopy(comm2, 0, comm0, offset, comm2.length);

        // The write goes to the key that BleManager maps to this identifier, and s_2(3) handles
        // the result.
        BleManager.getInstance().writeData(BleManager.getInstance().findKeyByValue(identifier), comm0)
                .subscribeOn(Schedulers.io())
                .subscribe(new s_2(3));
    }

    /**
     * Wraps the payload in an A5 A0 A3 command and writes it to the device after a one-second delay
     *
     * @param identifier device identifier
     * @param payload    bytes placed after the command header
     */
    public static void sendPayloadCommand(String identifier, byte[] payload) {
        // No user-device check here, unlike the other senders; the payload takes the id's place
        // and must be at most 16 bytes to fit the 25-byte frame.
        byte[] comm0 = new byte[25];
        byte[] comm1 = new byte[]{(byte) 0xA5, (byte) 0xA0, (byte) 0xA3, (byte) 0x14};
        byte[] comm2 = new byte[5];
        int baseSum = 0;
        for (byte b : BleManager.prefixBytes)
            baseSum += b;
        System.arraycopy(BleManager.prefixBytes, 0, comm2, 0, BleManager.prefixBytes.length);
        comm2[4] = (byte) baseSum;

        int offset = 0;
        System.arraycopy(comm1, 0, comm0, offset, 4);
        offset += 4;
        System.arraycopy(payload, 0, comm0, offset, payload.length);
        offset += payload.length;
        System.arraycopy(comm2, 0, comm0, offset, comm2.length);

        // The write runs one second after the call, and MultiTaskHandler kind 26 handles the
        // result for this identifier.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).flatMap(new BleWriteFunction(identifier, comm0, 0))
                .subscribeOn(Schedulers.io())
                .subscribe(new MultiTaskHandler(identifier, 26));
    }

    /**
     * Builds the A5 A0 A5 command for the device and writes it over BLE
     *
     * @param identifier device identifier
     */
    public static void sendLockCommand(String identifier) {
        // Same frame layout as sendRingCommand; only the third header byte and the result handler
        // s_2(4) differ.
        boolean isUser = AppConfig.getInstance().isUserDevice(identifier);
        if(!isUser){ return; } // only user's device

        String realId = identifier.substring(16, 48);
        byte[] bIdentify = CodeVerifier.decode(realId);

        byte[] comm0 = new byte[25];
        byte[] comm1 = new byte[]{(byte) 0xA5, (byte) 0xA0, (byte) 0xA5, (byte) 0x14};
        byte[] comm2 = new byte[5];
        int baseSum = 0;
        for (byte b : BleManager.prefixBytes)
            baseSum += b;
        System.arraycopy(BleManager.prefixBytes, 0, comm2, 0, BleManager.prefixBytes.length);
        comm2[4] = (byte) baseSum;

        int offset = 0;
        System.arraycopy(comm1, 0, comm0, offset, 4);
        offset += 4;
        System.arraycopy(bIdentify, 0, comm0, offset, bIdentify.length);
        offset += bIdentify.length;
        System.arraycopy(comm2, 0, comm0, offset, comm2.length);

        BleManager.getInstance().writeData(BleManager.getInstance().findKeyByValue(identifier), comm0)
                .subscribeOn(Schedulers.io())
                .subscribe(new s_2(4));
    }

    /**
     * Builds the A5 A0 A6 command for the device and writes it over BLE
     *
     * @param identifier device identifier
     */
    public static void sendAlarmCommand(String identifier) {
        // Same frame layout as sendRingCommand; only the third header byte and the result handler
        // s_2(5) differ.
        boolean isUser = AppConfig.getInstance().isUserDevice(identifier);
        if(!isUser){ return; } // only user's device

        String realId = identifier.substring(16, 48);
        byte[] bIdentify = CodeVerifier.decode(realId);

        byte[] comm0 = new byte[25];
        byte[] comm1 = new byte[]{(byte) 0xA5, (byte) 0xA0, (byte) 0xA6, (byte) 0x14};
        byte[] comm2 = new byte[5];
        int baseSum = 0;
        for (byte b : BleManager.prefixBytes)
            baseSum += b;
        System.arraycopy(BleManager.prefixBytes, 0, comm2, 0, BleManager.prefixBytes.length);
        comm2[4] = (byte) baseSum;

        int offset = 0;
        System.arraycopy(comm1, 0, comm0, offset, 4);
        offset += 4;
        System.arraycopy(bIdentify, 0, comm0, offset, bIdentify.length);
        offset += bIdentify.length;
        System.arraycopy(comm2, 0, comm0, offset, comm2.length);

        BleManager.getInstance().writeData(BleManager.getInstance().findKeyByValue(identifier), comm0)
                .subscribeOn(Schedulers.io())
                .subscribe(new s_2(5));
    }

    public CallbackAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 9 gets a concurrent map and kind 13 an insertion-ordered map. Kind 24 leaves target
     * null, and every other kind binds to BleManager.
     */
    public CallbackAdapter (final int kind) {
        this.kind = kind;
        switch (kind){
            case 9:
                this.target = new ConcurrentHashMap<>();
            break;
            case 13:
                this.target = new LinkedHashMap<>();
            break;
            case 24:
            break;
            default:
                this.target = BleManager.getInstance();
            break;
        }
    }

    @Override
    public void onResultReceived(int resultCode, Object data) {
        // Result codes not listed here, such as 9, are logged with an empty message.
        String resultMessage = "";
        switch (resultCode) {
            case 1:
                resultMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 11:
                resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 10:
                resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 2:
                resultMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 4:
                resultMessage = "RESULT_NOT_WRITABLE";
                break;
            case 3:
                resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 6:
                resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 5:
                resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
        }

        // Only codes 6, 7 and 8 carry a Throwable in data, so the cast is limited to them.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultMessage, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", resultMessage);
        }
        ((ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public boolean onMenuItemSelected(final MenuBuilder builder,final MenuItem item) {
        return false;
    }

    @Override
    public boolean perform(final View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;
        // Moves to the previous page, but only while user input is enabled; the handler
        // always reports the event handled.
        int currentItem = viewPager.getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) target;
        if(viewPager2.isUserInputEnabled())
            viewPager2.setCurrentItem(currentItem, true);
        return true;
    }

    @Override
    public void onCanceled() {
        ICancelToken holder = (ICancelToken) target;
        try {
            IBinder asBinder = holder.asBinder();
            // One-way call with code 2 and no reply parcel. The parcel is recycled in every case,
            // and a RemoteException is dropped.
            Parcel f = Parcel.obtain();
            f.writeInterfaceToken("com.google.android.gms.common.internal.ICancelToken");
            try {
                asBinder.transact(2, f, null, Binder.FLAG_ONEWAY);
            } finally {
                f.recycle();
            }
        } catch (RemoteException unused) {
        }

    }
    @Override
    public void notifyListener(final Object listener) {
        ((LocationCallback) listener).onLocationResult((LocationResult) target);
    }

    @Override
    public void onNotifyListenerFailed() {
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind){
            // Change password. The server's msg is shown in every successful case; code 0 closes
            // the screen, and 401 restarts the task at email login.
            case 26: {
                boolean successful = response.isSuccessful();
                ChangePwdActivity activity = (ChangePwdActivity) target;
                if(successful){
                    try {
                        // string() reads the body once; an IOException is only printed, and the
                        // progress call below still runs.
                        String responseBody = ((ResponseBody)response.body()).string();
                        JsonObject jsonResponse  = ApiClient.parse(responseBody).getAsJsonObject();
                        String message = jsonResponse.get("msg").getAsString();
                        int code = jsonResponse.get("code").getAsInt();
                        activity.runOnUiThread(new MessageRunnable(message, 6));
                        if(code == 0){
                            ApiClient.hideLoading();
                            activity.finish();
                        }else if(code == 401){
                            Intent intent = new Intent(activity, EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the finish() above, so on code 0 ApiClient.hideLoading() is not called twice.
                if(!activity.isFinishing()){
                    ApiClient.hideLoading();
                }
            break;
            }
            // Device list. Nothing changes unless the HTTP call succeeded and data is non-null.
            case 27:
                if(response.isSuccessful() && ((ServerData<List<DeviceResponse>>)response.body()).getData() != null){
                    // The device table is emptied first, then every device of the list goes to the
                    // in-memory map and the database.
                    AppDatabase.getInstance().deviceDao().deleteAll();
                    List<DeviceResponse> deviceResponseList = ((ServerData<List<DeviceResponse>>)response.body()).getData();
                    for (DeviceResponse d : deviceResponseList){
                        boolean isUser = AppConfig.getInstance().isUserDevice(d.getIdentifier());
                        if(isUser){
                            // The map is expected to hold every identifier that isUserDevice
                            // accepts; otherwise updateDevice is null.
                            SpotDevice updateDevice = AppConfig.getInstance().getDeviceMap().get(d.getIdentifier());
                            updateDevice.setLatitude(d.getLatitude());
                            updateDevice.setLongitude(d.getLongitude());
                            updateDevice.setMapType(d.getMapType());
                            updateDevice.setDevVersion(d.getDevVersion());
                            updateDevice.setLost(d.isLost());
                            updateDevice.setLostTime(d.getLostTime());
                            updateDevice.setLastTime(d.getLastTime());
                            updateDevice.setDeviceName(d.getDeviceName());
                            updateDevice.setDeviceType(d.getDeviceType());
                            updateDevice.setDeviceCategory(d.getDeviceCategory());
                            updateDevice.setDeviceToken(d.getDeviceToken());
                            updateDevice.setReport(d.isReport());
                            updateDevice.setOldAppSpot(d.isOldAppSpot());
                            updateDevice.setActivatedTime(d.getActivatedTime());
                            updateDevice.setDeviceVolume(d.getDeviceVolume());
                            updateDevice.setOutOfRangeAlerts(d.isOutOfRangeAlerts());
                            updateDevice.setFindYourPhone(d.isFindYourPhone());
                            AppConfig.getInstance().getDeviceMap().put(d.getIdentifier(), updateDevice);
                            AppDatabase.getInstance().deviceDao().insertDevice(updateDevice);
                        }else{
                            // New devices get local defaults, for example "Standard" and 0, in
                            // place of values not sent by the server.
                            SpotDevice addDevice = new SpotDevice(d.getIdentifier(), d.getLatitude(), d.getLongitude(),
                                    d.getMapType(), d.getDevVersion(), d.isLost(), d.getLostTime(),
                                    d.getLastTime(), d.getDeviceName(), d.getDeviceType(),
                                    d.getDeviceCategory(), d.getDeviceToken(), d.isReport(),
                                    d.isOldAppSpot(), d.getActivatedTime(), "",
                                    d.getDeviceVolume(), "Standard", d.isOutOfRangeAlerts(),
                                    d.isFindYourPhone(), false, 0,
                                    "", true, false, false);
                            AppConfig.getInstance().getDeviceMap().put(d.getIdentifier(), addDevice);
                            AppDatabase.getInstance().deviceDao().insertDevice(addDevice);
                        }
                    }
                    ControlActivity controlActivity = (ControlActivity) target;
                    // status is created lazily so that posting TRUE cannot hit null.
                    if(controlActivity.viewModel.status == null){
                        controlActivity.viewModel.status = new MutableLiveData<>(Boolean.FALSE);
                    }
                    controlActivity.viewModel.status.setValue(Boolean.TRUE);
                    // This flag stops the permission dialog in onFailure once one device list has
                    // loaded.
                    AppConfig.getInstance().setGetDevice(true);
                }
            break;
            // Login. Only HTTP 200 with non-null data and code 0 logs in and opens
            // ControlActivity; code 2002 opens the sheet dialog instead.
            case 28: {
                int responseCode = response.code();
                EmailLoginActivity activity = (EmailLoginActivity) target;
                if(responseCode == 200 && ((ServerData<LoginResponse>)response.body()).getData() != null){
                    LoginResponse loginResponse = ((ServerData<LoginResponse>)response.body()).getData();
                    int code = ((ServerData<LoginResponse>)response.body()).getCode();
                    if(code == 0){
                        AppConfig.getInstance().login(loginResponse.getName(), loginResponse.getEmail(), loginResponse.getToken(), loginResponse.getLoginType());
                        activity.runOnUiThread(new ServerMessageRunnable(response, 0));
                        Intent intent = new Intent(activity, ControlActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                }else if(((ServerData<LoginResponse>)response.body()).getCode() == 2002){
                    if(!activity.sheetDialog.isShowing()){
                        activity.sheetDialog.show();
                    }
                }else{
                    activity.runOnUiThread(new ServerMessageRunnable(response, 1));
                }

                if(!activity.isFinishing()){
                    ApiClient.hideLoading();
                }
            break;
            }
            // Every other kind is treated as the find-your-phone request. On code 0 the local
            // device is saved to the map and the database.
            default: {
                boolean successful = response.isSuccessful();
                FindYourPhoneActivity findYourPhoneActivity = (FindYourPhoneActivity) target;
                if(successful){
                    try {
                        String responseBody = ((ResponseBody)response.body()).string();
                        JsonObject jsonResponse  = ApiClient.parse(responseBody).getAsJsonObject();
                        String message = jsonResponse.get("msg").getAsString();
                        int code = jsonResponse.get("code").getAsInt();
                        findYourPhoneActivity.runOnUiThread(new MessageRunnable(message, 10));
                        if(code == 0){
                            AppConfig.getInstance().getDeviceMap().put(findYourPhoneActivity.spotDevice.getIdentifier(), findYourPhoneActivity.spotDevice);
                            AppDatabase.getInstance().deviceDao().updateDevice(findYourPhoneActivity.spotDevice);
                        }else if(code == 401){
                            Intent intent = new Intent(findYourPhoneActivity, EmailLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            findYourPhoneActivity.startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if(!findYourPhoneActivity.isFinishing()){
                    ApiClient.hideLoading();
                }
            break;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable ignored) {
        switch (kind){
            case 26:
                ApiClient.hideLoading();
                ChangePwdActivity activity = (ChangePwdActivity) target;
                if(!activity.dialog.isShowing()){
                    activity.dialog.show();
                }
            break;
            case 27:
                ApiClient.hideLoading();
                ControlActivity controlActivity = (ControlActivity) target;
                // The permission dialog is skipped while finishing or after a device list has
                // loaded.
                if(!controlActivity.permissionDialog.isShowing()  && !controlActivity.isFinishing() && !AppConfig.getInstance().isGetDevice()){
                    controlActivity.permissionDialog.show();
                }
            break;
            case 28:
                ApiClient.hideLoading();
                EmailLoginActivity emailLoginActivity = (EmailLoginActivity) target;
                if(!emailLoginActivity.confirmDialog.isShowing()){
                    emailLoginActivity.confirmDialog.show();
                }
            break;
            default:
                ApiClient.hideLoading();
                FindYourPhoneActivity findYourPhoneActivity = (FindYourPhoneActivity) target;
                if(!findYourPhoneActivity.sheetDialog.isShowing()){
                    findYourPhoneActivity.sheetDialog.show();
                }
            break;
        }
    }

    @Override
    public Object construct() {
        // Kind 10 builds an empty EnumSet. The target must be a parameterized type whose first
        // argument is a Class, or JsonIOException is thrown.
        switch (kind){
            case 10:
                Type type = (Type) target;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                return EnumSet.noneOf((Class) elementType);
            default:
                // Other kinds call the no-arg constructor. For an InvocationTargetException the
                // cause is rethrown, so the constructor's own error is reported.
                Constructor constructor = (Constructor<?>) target;
                try {
                    return constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
        }
    }

}
