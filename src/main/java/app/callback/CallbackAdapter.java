/*
 * One class implements many unrelated callback interfaces, and each instance plays one role. The
 * final field kind selects the role and target holds the object that role acts on. Most methods
 * cast target to the type their role expects, so a kind and target that do not match fail with
 * ClassCastException. Static helpers build fixed 25-byte command frames and write them through
 * BleManager. onResponse and onFailure switch on kind to drive the password-change, device-list,
 * login and find-your-phone screens. The other methods forward menu, insets, profile-installer,
 * task, binder and object-construction callbacks to the object in target.
 */
package app.callback;

import B2.p_2;

import app.listener.ServerMessageRunnable;
import app.util.MultiTaskHandler;

import api.ApiClient;
import messages.MessageRunnable;

import app.codec.HexCodec;

import C.q_2;

import E.A_2;
import E.X_2;
import E.z_2;

import O2.G_2;

import V3.o_2;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import f0.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.profileinstaller.ProfileInstallReceiver;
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
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import h.F_2;
import h.y_2;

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

import n.m_2;
import n.x_2;

import o.h1_2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import t0.u_2;
import t0.x0_2;
import t0.z0_2;

import u0.t_2;

/**
 * Every interface method reads target through a cast, and the cast depends on the role. The
 * Retrofit pair switches on kind 26, 27, 28 or default, and T and L switch on kind 10 or 3 or
 * default. The rest cast target to one fixed type.
 */
public class CallbackAdapter implements X_2, X.j_2, O0.e_2, o_2, X2.e_2, t_2, N2.i, k3.i, u_2, x_2, n.k_2, OnTokenCanceledListener, E1.a_2, Callback {
    /**
     * Set by the constructors and never reassigned in this class. It is null only for kind 24 or
     * when a caller passes null.
     */
    public Object target;
    // selects which of the callback roles this instance plays
    public final int kind;

    /**
     * The field is volatile so the double-checked locking in obtain() cannot hand another thread a
     * half-built instance.
     */
    public static volatile CallbackAdapter instance;
    /**
     * Lazily creates one shared kind-0 instance. Through the default branch of the int
     * constructor, its target is BleManager.getInstance().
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
        // Identifiers that AppConfig does not report as user devices are silently ignored, so no
        // frame is built or written.
        boolean isUser = AppConfig.getInstance().isUserDevice(identifier);
        if(!isUser){ return; } // only user's device

        // Takes characters 16 through 47, which is 32 hex characters. An identifier shorter than
        // 48 characters throws StringIndexOutOfBoundsException.
        String realId = identifier.substring(16, 48);
        byte[] bIdentify = HexCodec.decode(realId);

        // Layout is a 4-byte header, then the decoded id, then comm2. With a 16-byte id and four
        // prefix bytes this fills exactly 4 + 16 + 5 = 25 bytes.
        byte[] comm0 = new byte[25];
        byte[] comm1 = new byte[]{(byte) 0xA5, (byte) 0xA0, (byte) 0xA4, (byte) 0x14};
        byte[] comm2 = new byte[5];
        // The bytes add as signed values and the cast keeps only the low 8 bits. For example, 0x10
        // + 0x20 + 0x30 + 0x40 = 160 becomes (byte) 0xA0, while a byte 0x80 would add -128.
        int baseSum = 0;
        for (byte b : BleManager.prefixBytes)
            baseSum += b;
        // The prefix bytes fill the start of comm2 and the sum goes at index 4. A prefix longer
        // than four bytes would be overwritten at index 4, and a prefix longer than five makes
        // arraycopy throw.
        System.arraycopy(BleManager.prefixBytes, 0, comm2, 0, BleManager.prefixBytes.length);
        comm2[4] = (byte) baseSum;

        int offset = 0;
        System.arraycopy(comm1, 0, comm0, offset, 4);
        offset += 4;
        // The id bytes start at offset 4. An id longer than 16 bytes overflows the 25-byte frame
        // and arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(bIdentify, 0, comm0, offset, bIdentify.length);
        offset += bIdentify.length;
        System.arraycopy(comm2, 0, comm0, offset, comm2.length);

        // The write goes to the key that BleManager maps to this identifier, and
        // CommandWriteObserver(3) handles the result.
        BleManager.getInstance().writeData(BleManager.getInstance().findKeyByValue(identifier), comm0)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommandWriteObserver(3));
    }

    /**
     * Wraps the payload in an A5 A0 A3 command and writes it to the device after a one-second delay
     *
     * @param identifier device identifier
     * @param payload    bytes placed after the command header
     */
    public static void sendPayloadCommand(String identifier, byte[] payload) {
        // Unlike the other senders, this one has no user-device check. The frame is built from the
        // caller's payload, not from the identifier.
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
        // The payload may be at most 16 bytes with a 4-byte prefix, or arraycopy throws. A shorter
        // payload moves comm2 forward, and the unused bytes at the end of the frame stay zero.
        System.arraycopy(payload, 0, comm0, offset, payload.length);
        offset += payload.length;
        System.arraycopy(comm2, 0, comm0, offset, comm2.length);

        // The write is deferred by one second on the RxJava timer. BleWriteFunction performs it,
        // and MultiTaskHandler with code 26 receives the outcome on the io scheduler.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).flatMap(new BleWriteFunction(identifier, comm0, 0))
                .subscribeOn(Schedulers.io())
                .subscribe(new MultiTaskHandler(identifier, 26));
    }

    /**
     * Builds the A5 A0 A5 command for the device and writes it over BLE
     *
     * @param identifier device identifier
     */
    public static void sendStopRingCommand(String identifier) {
        // Same frame layout as sendRingCommand; only the third header byte and the result handler
        // CommandWriteObserver(4) differ.
        boolean isUser = AppConfig.getInstance().isUserDevice(identifier);
        // Same guard as sendRingCommand. Identifiers that are not user devices send nothing.
        if(!isUser){ return; } // only user's device

        String realId = identifier.substring(16, 48);
        byte[] bIdentify = HexCodec.decode(realId);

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
                .subscribe(new CommandWriteObserver(4));
    }

    /**
     * Builds the A5 A0 A6 command for the device and writes it over BLE
     *
     * @param identifier device identifier
     */
    public static void sendUnbindCommand(String identifier) {
        // Same frame layout as sendRingCommand; only the third header byte and the result handler
        // CommandWriteObserver(5) differ.
        boolean isUser = AppConfig.getInstance().isUserDevice(identifier);
        // Same guard as sendRingCommand. Identifiers that are not user devices send nothing.
        if(!isUser){ return; } // only user's device

        String realId = identifier.substring(16, 48);
        byte[] bIdentify = HexCodec.decode(realId);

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
                .subscribe(new CommandWriteObserver(5));
    }

    /**
     * General constructor. The caller must pair kind with a target of the type that kind's methods
     * cast to.
     */
    public CallbackAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies builder.M into a new HashMap before wrapping it. Later changes to builder.M are
     * therefore not seen through this unmodifiable view. The cast requires M to be a HashMap.
     */
    public CallbackAdapter(final C.a_2 builder) {
        kind = 15;
        this.target = Collections.unmodifiableMap(new HashMap<>((HashMap) builder.M));
    }

    public CallbackAdapter(final ArrayList strings, final D.o_2 activity){
        // Kind 2 keeps only the activity as target.
        kind = 2;
        this.target = activity;
    }

    public CallbackAdapter (final int kind) {
        this.kind = kind;
        // Kind 9 gets an empty ConcurrentHashMap and kind 13 an insertion-ordered LinkedHashMap.
        // Kind 24 leaves target null. Every other kind, including 0 from obtain(), shares the
        // BleManager instance.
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
    public void c(int resultCode, Serializable data) {
        // Codes outside 1 to 8, 10 and 11 keep this empty message and are logged at debug level.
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

        // Only codes 6, 7 and 8 carry a failure. For them, data is cast to Throwable and logged
        // with the stack trace, so data must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultMessage, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", resultMessage);
        }
        ((ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    @Override
    public void K() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean x(final m_2 subMenuBuilder) {
        Window.Callback cb = ((y_2)target).W.getCallback();
        if (cb != null) {
            cb.onMenuOpened(108, subMenuBuilder);
        }
        return true;
    }

    @Override
    public boolean H(final m_2 builder,final MenuItem item) {
        // Always returns false, so this role handles no menu item selection.
        return false;
    }

    @Override
    public void J(m_2 menu) {
        F_2 holder = (F_2) target;
        boolean closed = holder.a.a.p();
        h.t_2 callback = holder.b;
        if (closed) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void a(m_2 menu, boolean allMenusAreClosing) {
        ((y_2)target).q(menu);
    }
    @Override
    public boolean u(E.c_2 key) {
        return q_2.a(this, key);
    }
    @Override
    public Set C() {
        return q_2.l(this);
    }
    @Override
    public Object A(E.c_2 key, Object o) {
        return q_2.o(this, key, o);
    }

    @Override
    public void v(final B.f_2 receiver) {
        s().v(receiver);
    }
    @Override
    public Set O(E.c_2 key) {
        return q_2.h(this, key);
    }
    @Override
    public Object D(E.c_2 key, z_2 value) {
        return q_2.p(this, key, value);
    }

    @Override
    public Object m(E.c_2 key) {
        return q_2.n(this, key);
    }
    /**
     * Target must be an A_2 for v and the q_2-based methods to work.
     */
    @Override
    public A_2 s() {
        return (A_2) target;
    }
    @Override
    public z_2 G(final E.c_2 key) {
        return q_2.g(this, key);
    }
    @Override
    public boolean g(final View view) {
        ViewPager2 viewPager = (ViewPager2) view;
        int currentItem = viewPager.getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((p_2) target).O;
        // The page changes only while user input is enabled on that pager, with smooth scrolling.
        // The method returns true whether or not a page change happened.
        if(viewPager2.isUserInputEnabled())
            viewPager2.setCurrentItem(currentItem, true);
        return true;
    }

    @Override
    public void onCanceled() {
        O2.h_2 holder = (O2.h_2) target;
        try {
            a3.a_2 asBinder = (G_2) holder;
            Parcel f = asBinder.f();
            // The finally block recycles the parcel whether or not transact throws.
            try {
                asBinder.e.transact(2, f, null, Binder.FLAG_ONEWAY);
            } finally {
                f.recycle();
            }
        } catch (RemoteException unused) {
        }

    }
    @Override
    public void onComplete(final k3.l_2 task) {
        final Exception exception = task.d();
        if (exception == null) {
            if (((k3.t_2) task).d) {
                ((a5.d_2) target).g(null);
            } else {
                ((a5.d_2) target).resumeWith(task.e());
            }
        } else {
            a5.d_2 continuation = (a5.d_2) target;
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
    }
    @Override
    public Object y() {
        h1_2 holder = (h1_2) target;
        m1.d_2 first = (m1.d_2) holder.L;
        m1.d_2 second = (m1.d_2) holder.M;
        m1.d_2 third = (m1.d_2) holder.N;
        m1.d_2 fourth = (m1.d_2) holder.O;
        j1.m_2 fifth = (j1.m_2) holder.P;
        j1.m_2 sixth = (j1.m_2) holder.Q;
        return new j1.q_2(first, second, third, fourth, fifth, sixth, (q2.c_2) holder.R);
    }
    @Override
    public z0_2 o(final View ignored, final z0_2 insets) {
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!Objects.equals(coordinatorLayout.b0, insets)) {
            coordinatorLayout.b0 = insets;
            // c0 records whether d() of the new insets is positive. The layout opts out of drawing
            // only when that is false and it has no background.
            final boolean hasInsets = insets.d() > 0;
            coordinatorLayout.c0 = hasInsets;
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
            final x0_2 insetsImpl = insets.a;
            if (!insetsImpl.m()) {
                for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((f0.d_2) child.getLayoutParams()).a != null && insetsImpl.m()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }
    @Override
    public void l(final h3.d_2 listener) {
        listener.a((LocationResult) target);
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind){
            case 26: {
                boolean successful = response.isSuccessful();
                ChangePwdActivity activity = (ChangePwdActivity) target;
                if(successful){
                    try {
                        // The raw body is read as a string and parsed as JSON. A body that lacks
                        // msg or code makes get return null, and the chained call then throws
                        // NullPointerException.
                        String responseBody = ((ResponseBody)response.body()).string();
                        JsonObject jsonResponse  = ApiClient.parse(responseBody).getAsJsonObject();
                        String message = jsonResponse.get("msg").getAsString();
                        int code = jsonResponse.get("code").getAsInt();
                        // The server message is shown on the UI thread whatever the code is.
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
            case 27:
                if(response.isSuccessful() && ((ServerData<List<DeviceResponse>>)response.body()).getData() != null){
                    // The table is emptied first, so known devices are saved again once updated in
                    // the in-memory map, while new ones go to both the map and the database.
                    AppDatabase.getInstance().deviceDao().deleteAll();
                    List<DeviceResponse> deviceResponseList = ((ServerData<List<DeviceResponse>>)response.body()).getData();
                    for (DeviceResponse d : deviceResponseList){
                        // Known devices are updated field by field in the object already in the
                        // map. The user-device check is what guarantees get returns a non-null
                        // device.
                        boolean isUser = AppConfig.getInstance().isUserDevice(d.getIdentifier());
                        if(isUser){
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
                            AppDatabase.getInstance().insertDevice(updateDevice);
                        }else{
                            // New devices take the server fields plus fixed local defaults, among
                            // them the mode "Standard".
                            SpotDevice addDevice = new SpotDevice(d.getIdentifier(), d.getLatitude(), d.getLongitude(),
                                    d.getMapType(), d.getDevVersion(), d.isLost(), d.getLostTime(),
                                    d.getLastTime(), d.getDeviceName(), d.getDeviceType(),
                                    d.getDeviceCategory(), d.getDeviceToken(), d.isReport(),
                                    d.isOldAppSpot(), d.getActivatedTime(), "",
                                    d.getDeviceVolume(), "Standard", d.isOutOfRangeAlerts(),
                                    d.isFindYourPhone(), false, 0,
                                    "", true, false, false);
                            AppConfig.getInstance().getDeviceMap().put(d.getIdentifier(), addDevice);
                            AppDatabase.getInstance().insertDevice(addDevice);
                        }
                    }
                    ControlActivity controlActivity = (ControlActivity) target;
                    // The LiveData is created lazily with FALSE, then set to TRUE, so observers
                    // always see a change to TRUE after a successful load.
                    if(controlActivity.viewModel.status == null){
                        controlActivity.viewModel.status = new MutableLiveData<>(Boolean.FALSE);
                    }
                    controlActivity.viewModel.status.setValue(Boolean.TRUE);
                    // This flag makes the kind-27 branch of onFailure skip its permission dialog
                    // once devices have been fetched.
                    AppConfig.getInstance().setGetDevice(true);
                }
            break;
            // Login. Only HTTP 200 with non-null data and code 0 logs in and opens
            // ControlActivity; code 2002 opens the sheet dialog instead. An answer without a body
            // (an HTTP error) is handled as a failed call.
            case 28: {
                if(response.body() == null){
                    // A null body is passed to onFailure with a null Throwable, which that method
                    // ignores.
                    onFailure(call, null);
                    break;
                }
                int responseCode = response.code();
                EmailLoginActivity activity = (EmailLoginActivity) target;
                if(responseCode == 200 && ((ServerData<LoginResponse>)response.body()).getData() != null){
                    LoginResponse loginResponse = ((ServerData<LoginResponse>)response.body()).getData();
                    int code = ((ServerData<LoginResponse>)response.body()).getCode();
                    // Only code 0 stores the account data, shows the success message and opens
                    // ControlActivity as a new, cleared task.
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

                // Loading is hidden only when the activity is still alive.
                if(!activity.isFinishing()){
                    ApiClient.hideLoading();
                }
            break;
            }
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
                        // On code 0, the activity's spotDevice replaces the map entry under its
                        // identifier and is updated in the database, keeping both in step.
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
                // Kind 27 adds two conditions: the activity must not be finishing, and devices
                // must not have loaded yet through setGetDevice.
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
    public Object T() {
        switch (kind){
            case 10:
                Type type = (Type) target;
                // For example, a target of EnumSet<Color> yields EnumSet.noneOf(Color.class). A
                // raw EnumSet, or a type variable as argument, throws T3.o_2.
                if (!(type instanceof ParameterizedType)) {
                    throw new T3.o_2("Invalid EnumSet type: " + type.toString(), 1);
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new T3.o_2("Invalid EnumSet type: " + type.toString(), 1);
                }
                return EnumSet.noneOf((Class) elementType);
            default:
                Constructor constructor = (Constructor<?>) target;
                try {
                    // A null argument array is treated as no arguments. Failures are wrapped in
                    // RuntimeException, and an InvocationTargetException is unwrapped to its cause
                    // so the constructor's own error is reported.
                    return constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + Y3.c_2.b(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + Y3.c_2.b(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
        }
    }

    @Override
    public Object L(final X.i completer) {
        switch (kind){
            case 3:
                H.d_2 futureChain = (H.d_2) target;
                b2.b_2.f("The result can only set once!", futureChain.M == null);
                futureChain.M = completer;
                return "FutureChain[" + futureChain + "]";
            default:
                H.j_2 listFuture = (H.j_2) target;
                b2.b_2.f("The result can only set once!", listFuture.Q == null);
                listFuture.Q = completer;
                // This label embeds this adapter, unlike the kind-3 label, which embeds the
                // future.
                return "ListFuture[" + this + "]";
        }
    }

    /**
     * Installs the delegate on the X2.a_2 helper in target, then, for each pending X2.k_2 in
     * order, calls zaa on the helper and then b on the entry.
     */
    public void X(X2.c_2 delegate) {
        X2.a_2 helper = (X2.a_2) target;
        X2.a_2.zac(helper, delegate);
        for (X2.k_2 pending : (LinkedList<X2.k_2>) X2.a_2.zab(helper)) {
            X2.a_2.zaa(helper);
            pending.b();
        }
        // The list is cleared only after the loop. Removing entries inside the for-each would
        // throw ConcurrentModificationException.
        X2.a_2.zab(helper).clear();
        // Calls zad on the helper with null as the last step, after the queue has been run and
        // cleared.
        X2.a_2.zad(helper, null);
    }

}
