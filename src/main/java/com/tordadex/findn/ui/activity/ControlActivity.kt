/*
 * Runs the main device screen. onCreate builds the screen's views and a set of reusable dialogs
 * once, then wires clicks, BleManager LiveData and view-model LiveData to listener and observer
 * objects, each created with this activity and a number. Each onResume refreshes device data over
 * HTTP and through an Rx background task. It then rebuilds the list from AppConfig's device map,
 * sets which permission, Bluetooth and notification banners show, and stops the service that
 * onPause starts. State is shared through the AppConfig and BleManager singletons and the
 * activity's dialog and list fields. onCreate must run before anything touches the lateinit
 * dialogs, binding or permissionState.
 */
package com.tordadex.findn.ui.activity

import adapters.DeviceAdapter
import androidx.appcompat.app.AlertDialog as AppDialog
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.callback.BleManager
import ble.BluetoothStateReceiver
import app.callback.CallbackAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.util.Preconditions as NullChecks
import com.bumptech.glide.util.Util as ThreadChecks
import com.tordadex.findn.MyApp
import com.tordadex.findn.R
import com.tordadex.findn.data.AppConfig
import com.tordadex.findn.data.entity.SpotDevice
import com.tordadex.findn.data.entity.ServerEntity.DeviceResponse
import com.tordadex.findn.data.entity.ServerEntity.ServerData
import com.tordadex.findn.data.http.HttpManager
import com.tordadex.findn.services.MyService
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.app.ActivityCompat as PermissionCompat
import com.tordadex.findn.databinding.ControlBinding
import delayed.StartRunnable
import dialog.ActiveDialogs as DialogHolder
import app.listener.ControlClickListener
import app.listener.ControlDialogShowListener
import app.listener.ControlDismissListener
import app.listener.ControlObserver
import app.listener.ControlRxObserver
import app.listener.PairDialogShowListener
import app.listener.ScanResultClickListener
import app.notification.NotificationHelper
import api.ApiClient
import periodic.PeriodicTask
import permission.LocationPermissionHelper
import prompt.SettingsPrompt
import app.dispatch.RoutingCallback
import app.di.AppComponent
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import setup.SetupHelper
import task.ControlTask
import androidx.viewbinding.ViewBindings
import viewmodel.ControlViewModel
import okhttp3.ResponseBody
import retrofit2.Callback
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer

/**
 * The class is open, but onCreate, onDestroy, onPause, onResume and onRequestPermissionsResult are
 * final, so a subclass cannot replace this lifecycle wiring.
 */
open class ControlActivity : BaseActivity() {

    /**
     * The companion holds the one static entry point. It takes the activity as a parameter because
     * it has no instance of its own.
     */
    companion object {
        // CONSTANTS
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showResultDialog(
            activity: ControlActivity,
            result: ScanResult?,
            name: String?,
            picture: String?,
        ) {
            // Only one result dialog is kept at a time: a dialog still on screen from an earlier
            // call is dismissed before it is replaced. A dialog that is already hidden is simply
            // dropped.
            val previousDialog: Dialog? = activity.resultDialog
            if (previousDialog != null && previousDialog.isShowing) {
                activity.resultDialog!!.dismiss()
            }
            val builder = DialogBuilder(activity, R.style.CustomAlertDialogTheme)
            // Inflated with a null parent, so the layout's root layout params are not applied; the
            // dialog builder supplies the window instead.
            val view = activity.layoutInflater.inflate(R.layout.item_search_success, null)
            builder.setView(view)
            val resultDialog = builder.create()
            // The field is set before any listener is attached, so the listeners built below
            // already see the new dialog through the activity.
            activity.resultDialog = resultDialog

            val resultImage = view.findViewById<ImageView>(R.id.result_image)
            val staticDeviceImage = view.findViewById<ImageView>(R.id.static_device_image)
            val resultTitle = view.findViewById<TextView>(R.id.dialog_button)
            val resultContent = view.findViewById<TextView>(R.id.result_content)
            val resultButton = view.findViewById<TextView>(R.id.result_button)
            val resultProgress = view.findViewById<ProgressBar>(R.id.result_progress)

            resultDialog.window?.setGravity(Gravity.CENTER)
            resultContent.text = name

            val requestManager = Glide.with(activity)
            val request: RequestBuilder<Drawable> = requestManager.load(picture)
            // Center-crop fills the ImageView and trims the overflow. dontAnimate disables Glide's
            // crossfade, so the picture appears at once when it loads. A null or failed picture
            // leaves Glide's error handling to decide what resultImage shows.
            val imageRequest =
                (request.transform(CenterCropTransform()) as RequestBuilder<Drawable>).dontAnimate() as RequestBuilder<Drawable>
            // into() must run on the main thread and needs a non-null target. These checks fail
            // early with a clear error instead of inside the request.
            ThreadChecks.assertMainThread()
            NullChecks.checkNotNull(resultImage)
            // Pick the scale transformation that matches the image view's scale type
            // (into() does, with the target for the transcode class)
            imageRequest.into(resultImage)

            // Touches outside the dialog do not dismiss it; only its own controls or code can
            // close it.
            resultDialog.setCanceledOnTouchOutside(false)
            staticDeviceImage.setOnClickListener(ControlClickListener(activity, 1))
            // The scan result and the three views are handed to the click listener, so the title
            // tap can change the button text and progress bar of this very dialog.
            resultTitle.setOnClickListener(
                ScanResultClickListener(
                    result,
                    resultTitle,
                    resultButton,
                    resultProgress
                )
            )
            resultDialog.setOnShowListener(
                PairDialogShowListener(
                    activity,
                    resultTitle,
                    resultButton,
                    resultProgress
                )
            )
            // The dismiss listener is built with 0; showScanningDialog builds its own with 1, so
            // the two dialogs' dismissals are told apart.
            resultDialog.setOnDismissListener(ControlDismissListener(0))
            resultDialog.show()
        }
    }

    /**
     * lateinit: every one of these is assigned in onCreate. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ControlBinding
    lateinit var permissionState: LocationPermissionHelper
    lateinit var bluetoothDialog: AppDialog
    lateinit var viewModel: ControlViewModel
    lateinit var settingsDialog: AppDialog
    lateinit var findPhoneDialog: AppDialog
    lateinit var deviceInfoDialog: AppDialog
    lateinit var permissionDialog: AppDialog
    lateinit var gpsDialog: AppDialog
    lateinit var connectDialog: AppDialog
    lateinit var scanningDialog: AppDialog
    @JvmField
    var resultDialog: AppDialog? = null
    lateinit var noDeviceDialog: AppDialog
    lateinit var bluetoothStateReceiver: BluetoothStateReceiver
    @JvmField
    var deviceAdapter: DeviceAdapter? = null
    /**
     * Holds the list the adapter shows. onCreate and onResume assign the adapter's devices from
     * the same list object they store here.
     */
    @JvmField
    var deviceList: ArrayList<SpotDevice>? = null
    /**
     * The no-argument Handler binds to the looper of the constructing thread. Activities are
     * constructed on the main thread, so posted runnables run there.
     */
    @JvmField
    val handler = Handler()
    /**
     * A java.util.Timer starts its own background thread when constructed, so scheduled tasks run
     * off the main thread. Cancelling it in onDestroy ends that thread.
     */
    @JvmField
    val timer = Timer()

    init {
        ArrayList<SpotDevice>()
    }

    /**
     * Called from onResume on every return to the screen. If AppConfig has no device flag set, it
     * shows a loading toast, clears the device map and fires two asynchronous HTTP calls. Either
     * way, it then runs ControlTask on the IO scheduler and hands its result to ControlRxObserver
     * on the main thread.
     */
    fun refreshDevices() {
        if (!AppConfig.getInstance().isGetDevice) {
            ApiClient.showLoading(this, R.string.wait_loading_toast)
            // Refresh device
            AppConfig.getInstance().deviceMap = HashMap()
            fetchDevices()
            // The header is the stored token with a "Bearer " prefix; a token "abc" becomes
            // "Bearer abc". The response goes to a RoutingCallback built with 20, separate from
            // fetchDevices' callback built with 27.
            HttpManager.getInstance().getToken("Bearer " + AppConfig.getInstance().user.token)
                .enqueue(RoutingCallback(this as Any, 20) as Callback<ResponseBody>)
        }

        // fromCallable defers ControlTask until subscription, and subscribeOn moves that call onto
        // an IO thread.
        val stream = Observable.fromCallable(ControlTask(this, 21)).subscribeOn(Schedulers.io())
        // observeOn needs a non-null scheduler; the explicit throw makes a missing main scheduler
        // fail here with a clear message.
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        stream.observeOn(mainScheduler).subscribe(ControlRxObserver(this))
    }

    /**
     * Shows the stored name of one device. deviceLocalKey must be a key in AppConfig's device map:
     * a missing key gives a null entry, and the !! below throws NullPointerException. Each call
     * builds a new dialog and overwrites deviceInfoDialog without dismissing the previous one.
     */
    fun showDeviceInfoDialog(deviceLocalKey: String) {
        val builder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        // The same layout id is inflated for the settings and find-phone dialogs in onCreate, so
        // the same title, content and button ids are found here.
        var view = layoutInflater.inflate(2131492950, null)
        builder.setView(view)
        deviceInfoDialog = builder.create()
        deviceInfoDialog.setCanceledOnTouchOutside(false)

        val dialogTitle = view.findViewById<TextView>(R.id.dialog_title)
        val dialogContent = view.findViewById<TextView>(R.id.dialog_content)
        val dialogButton = view.findViewById<TextView>(R.id.dialog_button)

        deviceInfoDialog.window?.setGravity(Gravity.CENTER)

        // The map is read at call time, so a key removed by refreshDevices between the list being
        // drawn and the tap is no longer found.
        val deviceInfo = AppConfig.getInstance().deviceMap[deviceLocalKey]

        dialogTitle.setText(R.string.device_information_label)
        dialogContent.text = deviceInfo!!.deviceName
        dialogButton.setText(2131886160)
        dialogButton.setOnClickListener(ControlClickListener(this, 5))
        deviceInfoDialog.show()
    }

    /**
     * Builds and shows a scanning dialog with an endlessly spinning wave image. Before showing, it
     * resets BleManager's initialized flag and clears its pairDevice, so the scan starts without a
     * leftover paired device.
     */
    fun showScanningDialog() {
        val builder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        var view = layoutInflater.inflate(R.layout.item_scanning_wave, null)
        builder.setView(view)
        scanningDialog = builder.create()

        val scanningWave = view.findViewById<ImageView>(R.id.scanning_wave)
        val scanningClose = view.findViewById<TextView>(R.id.dialog_button)
        val scanningTitle = view.findViewById<TextView>(R.id.scanning_title)

        val window = scanningDialog.window
        // The pivot is 0.5 of the view's own width and height, so the image spins about its center
        // rather than its top-left corner.
        val rotate = RotateAnimation(
            0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // With a linear interpolator, 2500 ms per turn is a constant 360 / 2.5 = 144 degrees per
        // second. INFINITE repeats keep it spinning until the view is gone.
        rotate.duration = 2500
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        scanningWave.startAnimation(rotate)
        window?.setGravity(Gravity.CENTER)
        scanningTitle.setOnClickListener(ControlClickListener(this, 6))
        scanningDialog.setCanceledOnTouchOutside(false)
        scanningClose.setOnClickListener(ControlClickListener(this, 7))
        scanningDialog.setOnShowListener(ControlDialogShowListener(this))
        scanningDialog.setOnDismissListener(ControlDismissListener(1))
        BleManager.getInstance().initialized = false
        BleManager.pairDevice = null
        scanningDialog.show()
    }

    /**
     * Enqueues the device request asynchronously and returns at once. The result arrives later on
     * the CallbackAdapter built with 27, so any code that reads the device map straight after this
     * call still sees its old contents.
     */
    fun fetchDevices() {
        HttpManager.getInstance().getDevice("Bearer " + AppConfig.getInstance().user.token)
            .enqueue(CallbackAdapter(this, 27) as Callback<ServerData<List<DeviceResponse>>>)
    }

    /**
     * Order matters here: the binding and content view are set up first, then the dialogs, view
     * model and receiver, then the observers, then the delayed start and the timer; the first
     * refresh is onResume's.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Every required child view must be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        // Some lookups are kept only to prove the view exists. Their results are not stored, but a
        // missing one still stops onCreate with the exception above.
        ViewBindings.findChildViewById<BottomNavigationView>(rootView, R.id.bottom_navigation)
            ?: missingView(R.id.bottom_navigation)
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131296437)
            ?: missingView(2131296437)
        val layout1 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131296438)
            ?: missingView(2131296438)
        val layout2 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131296439)
            ?: missingView(2131296439)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296614) ?: missingView(2131296614)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296615) ?: missingView(2131296615)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296616) ?: missingView(2131296616)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296617) ?: missingView(2131296617)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296719) ?: missingView(2131296719)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296832) ?: missingView(2131296832)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296833) ?: missingView(2131296833)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296834) ?: missingView(2131296834)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296835) ?: missingView(2131296835)
        ViewBindings.findChildViewById<Guideline>(rootView, 2131296842) ?: missingView(2131296842)
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, 2131296893)
            ?: missingView(2131296893)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131297098)
            ?: missingView(2131297098)
        ViewBindings.findChildViewById<TextView>(rootView, 2131297281) ?: missingView(2131297281)
        ViewBindings.findChildViewById<ViewPager2>(rootView, 2131297311) ?: missingView(2131297311)

        val root = rootView as ConstraintLayout
        // The binding is built by hand from the verified views, with the root as the first
        // argument. It must be assigned before setContentView and the click wiring below read
        // binding.
        binding = ControlBinding(root, layout, layout1, layout2, imageView, recyclerView, 3)
        setContentView(root)

        AppConfig.getInstance().setFirstOpenApp(false)

        // BleManager is given this activity before any of its LiveData is observed further down.
        BleManager.getInstance().init(this)
        MyApp.instance.appComponent = AppComponent(this)

        // Create settings dialog
        val settingsBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        // The dialogs are built once here and reused. The show paths only call show() or dismiss()
        // on them, so their views keep the texts and listeners set here.
        val settingsView = layoutInflater.inflate(2131492950, null)
        settingsBuilder.setView(settingsView)
        settingsDialog = settingsBuilder.create()
        settingsDialog.setCanceledOnTouchOutside(false)
        val settingsMessageTag = settingsView.findViewById<TextView>(R.id.dialog_title)
        val settingsContentTag = settingsView.findViewById<TextView>(R.id.dialog_content)
        val settingsButtonTag = settingsView.findViewById<TextView>(R.id.dialog_button)
        // window!! throws if the created dialog has no window. Dialogs created by the builder
        // normally have one as soon as create() returns.
        settingsDialog.window!!.setGravity(Gravity.CENTER)
        settingsMessageTag.setText(R.string.ble_permission_tips)
        settingsContentTag.setText(R.string.permission_content)
        settingsButtonTag.setText(2131886526)
        settingsButtonTag.setOnClickListener(ControlClickListener(this, 11))

        // Create find phone dialog: shown while a tag rings this phone, its button stops the sound
        val findPhoneBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        val findPhoneView = layoutInflater.inflate(2131492950, null)
        findPhoneBuilder.setView(findPhoneView)
        findPhoneDialog = findPhoneBuilder.create()
        findPhoneDialog.setCanceledOnTouchOutside(false)
        findPhoneDialog.window!!.setGravity(Gravity.CENTER)
        findPhoneView.findViewById<TextView>(R.id.dialog_title).setText(R.string.find_your_phone_label)
        findPhoneView.findViewById<TextView>(R.id.dialog_content).setText(R.string.find_your_phone_description)
        val findPhoneButton = findPhoneView.findViewById<TextView>(R.id.dialog_button)
        findPhoneButton.setText(2131886160)
        findPhoneButton.setOnClickListener(ControlClickListener(this, 10))

        // Create permission dialog
        val permissionBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        val permissionView = layoutInflater.inflate(R.layout.item_bottom_dialog, null)
        permissionBuilder.setView(permissionView)
        permissionDialog = permissionBuilder.create()
        val permissionTitleTag = permissionView.findViewById<TextView>(R.id.dialog_button)
        val permissionDeniedTag = permissionView.findViewById<TextView>(R.id.cancel_button)
        val permissionContentTag = permissionView.findViewById<TextView>(R.id.dialog_content)
        permissionView.findViewById<TextView>(R.id.dialog_title)
            .setText(getText(R.string.permission_content2))
        permissionContentTag.text = getText(R.string.permission_content3)
        permissionTitleTag.text = getText(R.string.allow_and_nearby_device)
        permissionDeniedTag.text = getText(R.string.deny_textview)
        // The permission and GPS dialogs sit at the bottom of the screen; the others are centered.
        permissionDialog.window!!.setGravity(Gravity.BOTTOM)
        permissionTitleTag.setOnClickListener(ControlClickListener(this, 8))
        permissionDeniedTag.setOnClickListener(ControlClickListener(this, 9))

        // Create GPS dialog
        val gpsBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        val gpsView = layoutInflater.inflate(R.layout.item_bottom_dialog, null)
        gpsBuilder.setView(gpsView)
        gpsDialog = gpsBuilder.create()
        val buttonTitle = gpsView.findViewById<TextView>(R.id.dialog_button)
        val buttonPass = gpsView.findViewById<TextView>(R.id.cancel_button)
        val contentButton = gpsView.findViewById<TextView>(R.id.dialog_content)
        gpsView.findViewById<TextView>(R.id.dialog_title)
            .setText(getText(R.string.gps_title))
        contentButton.text = getText(R.string.gps_title2)
        buttonTitle.text = getText(R.string.allow_and_nearby_device)
        buttonPass.text = getText(R.string.deny_textview)
        gpsDialog.window!!.setGravity(Gravity.BOTTOM)
        // Unlike the permission dialog, the GPS dialog ignores outside touches, so it closes only
        // through its buttons.
        gpsDialog.setCanceledOnTouchOutside(false)
        buttonTitle.setOnClickListener(ControlClickListener(this, 14))
        buttonPass.setOnClickListener(ControlClickListener(this, 13))

        // Create device not found dialog
        val noDeviceBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        val noDeviceView = layoutInflater.inflate(R.layout.item_N0_device_dialog, null)
        noDeviceBuilder.setView(noDeviceView)
        noDeviceDialog = noDeviceBuilder.create()
        val noDeviceButton = noDeviceView.findViewById<TextView>(R.id.dialog_button)
        noDeviceDialog.window?.setGravity(Gravity.CENTER)
        noDeviceButton.setOnClickListener(ControlClickListener(this, 0))

        val telephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

        // Init view model
        val viewModelProvider = ViewModelProvider(this)
        // ViewModelProvider returns the same ControlViewModel across configuration changes, so its
        // status LiveData survives a rotation while the dialogs and views are rebuilt.
        viewModel = viewModelProvider.get(ControlViewModel::class.java)

        // Create permission state
        permissionState = LocationPermissionHelper(this)

        // Listen for bluetooth state changes
        bluetoothStateReceiver = BluetoothStateReceiver()
        // The receiver sees only Bluetooth adapter state changes. It stays registered until
        // onDestroy, which must unregister this exact instance.
        val bluetIntentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        registerReceiver(bluetoothStateReceiver, bluetIntentFilter)

        // Create bluetooth dialog
        val bluetoothBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        val bluetoothView = layoutInflater.inflate(2131492954, null)
        bluetoothBuilder.setView(bluetoothView)
        bluetoothDialog = bluetoothBuilder.create()
        bluetoothDialog.window!!.setGravity(Gravity.CENTER)
        bluetoothDialog.setCanceledOnTouchOutside(false)
        val bluetoothTiltleTag = bluetoothView.findViewById<TextView>(R.id.dialog_title)
        val bluetoothContentTag = bluetoothView.findViewById<TextView>(R.id.dialog_content)
        val bluetoothEnabledTag = bluetoothView.findViewById<TextView>(R.id.dialog_button)
        val bluetoothCancelTag = bluetoothView.findViewById<TextView>(R.id.cancel_button)
        bluetoothTiltleTag.text = getText(R.string.turn_on_bluetooth_title)
        bluetoothContentTag.text = getText(R.string.turn_on_bluetooth_content)
        bluetoothEnabledTag.text = getText(2131886410)
        bluetoothCancelTag.text = getText(2131886117)
        bluetoothEnabledTag.setOnClickListener(ControlClickListener(this, 4))
        bluetoothCancelTag.setOnClickListener(ControlClickListener(this, 2))

        // Create connect error dialog
        val connectErrorBuilder = DialogBuilder(this, R.style.CustomAlertDialogTheme)
        val connectErrorView = layoutInflater.inflate(2131492954, null)
        connectErrorBuilder.setView(connectErrorView)
        connectDialog = connectErrorBuilder.create()
        connectDialog.window!!.setGravity(Gravity.CENTER)
        connectDialog.setCanceledOnTouchOutside(false)
        val connectErrorTitleTag = connectErrorView.findViewById<TextView>(R.id.dialog_title)
        val connectErrorContentTag = connectErrorView.findViewById<TextView>(R.id.dialog_content)
        val connectErrorButtonTag = connectErrorView.findViewById<TextView>(R.id.dialog_button)
        val connectErrorCloseTag = connectErrorView.findViewById<TextView>(R.id.cancel_button)
        connectErrorTitleTag.text = getText(R.string.pair_fail)
        connectErrorContentTag.text = getText(R.string.pair_fail_content)
        connectErrorButtonTag.text = getText(2131886410)
        connectErrorCloseTag.text = getText(2131886117)
        connectErrorButtonTag.setOnClickListener(ControlClickListener(this, 13))
        connectErrorCloseTag.setOnClickListener(ControlClickListener(this, 14))

        // if device list is null
        if (deviceList == null) {
            deviceList = ArrayList()
        }
        val adapter = DeviceAdapter(this)
        deviceAdapter = adapter
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        // The adapter gets the same list object stored in deviceList. onResume later swaps both
        // for a new copy taken from AppConfig's device map.
        adapter.devices = deviceList
        adapter.notifyDataSetChanged()
        // The adapter reports item events to a ControlRxObserver tied to this activity, the same
        // observer class that receives refreshDevices' background result.
        adapter.listener = ControlRxObserver(this)
        binding.constraintLayout.setOnClickListener(
            ControlClickListener(
                this,
                3
            )
        )
        binding.constraintLayout30.setOnClickListener(
            ControlClickListener(
                this,
                16
            )
        )
        binding.constraintLayout33.setOnClickListener(
            ControlClickListener(
                this,
                15
            )
        )
        binding.imageView13.setOnClickListener(
            ControlClickListener(
                this,
                17
            )
        )

        // Every observer uses this activity as its lifecycle owner. LiveData then sends values
        // only while the activity is at least started and removes the observers when it is
        // destroyed. Each observer is built with a different number from 0 to 7.
        BleManager.getInstance().subjects.deviceState().observe(
            this,
            ControlObserver(
                this,
                5
            )
        )
        BleManager.getInstance().subjects.getDeviceSet().observe(
            this,
            ControlObserver(
                this,
                6
            )
        )
        BleManager.getInstance().subjects.outOfRange().observe(
            this,
            ControlObserver(
                this,
                7
            )
        )
        BleManager.getInstance().subjects.disconnectEvent().observe(
            this,
            ControlObserver(
                this,
                0
            )
        )
        val model = viewModel
        // The status LiveData is created only if missing, with an initial value of false. After a
        // configuration change the view model keeps its current value and does not reset it.
        if (model.status == null) {
            model.status = MutableLiveData(false)
        }
        model.status!!.observe(
            this,
            ControlObserver(
                this,
                1
            )
        )
        BleManager.getInstance().subjects.scanResult.observe(
            this,
            ControlObserver(
                this,
                2
            )
        )
        BleManager.getInstance().subjects.pairing().observe(
            this,
            ControlObserver(
                this,
                3
            )
        )
        BleManager.getInstance().stateHolder.observe(
            this,
            ControlObserver(
                this,
                4
            )
        )
        // A zero delay still defers the runnable to a later pass of the main looper, so it runs
        // after onCreate has returned. onDestroy removes it if it is still pending.
        handler.postDelayed(StartRunnable(this, 16), 0)

        // The periodic task first runs 30 seconds after creation and then every 120 seconds; this
        // timer is cancelled in onDestroy.
        timer.schedule(PeriodicTask(this, 1), 30000L, 120000L)
    }

    final override fun onDestroy() {
        // A null token removes every pending runnable and message on this handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null)
        // After cancel the timer accepts no new tasks. The running task, if any, finishes, but no
        // more periodic runs follow.
        timer.cancel()
        // Pairs with the registerReceiver call in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so this relies on onCreate having
        // completed.
        unregisterReceiver(bluetoothStateReceiver)
        ApiClient.hideLoading()
        // A dialog still showing when its activity is destroyed leaks its window, so the shared
        // loading dialog is dismissed here before super.onDestroy.
        val loadingDialog: Dialog? = DialogHolder.current
        if (loadingDialog != null && loadingDialog.isShowing) {
            DialogHolder.current!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Starts MyService only when Bluetooth is on and location permission is granted; otherwise
     * nothing runs in the background. onResume stops the service again, so it runs only while this
     * screen is not in front.
     */
    final override fun onPause() {
        super.onPause()
        // Hand over to the background service while the screen is not visible
        if (permissionState.isBluetoothEnabled() && permissionState.hasLocationPermission()) {
            val intent = Intent(this, MyService::class.java)
            // On Android 8 and later with notifications enabled, the service is started as a
            // foreground service and must call startForeground soon after it starts. Otherwise a
            // plain startService is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationHelper.isEnabled(this)) {
                ContextCompat.startForegroundService(this, intent)
            } else {
                startService(intent)
            }
        }
    }

    /**
     * Runs for any request code, but prompts only for code 5. For every permission still denied
     * with no rationale to show, it opens SettingsPrompt. That case covers "don't ask again",
     * where the system dialog can no longer appear. Two such permissions in one result call
     * SettingsPrompt.show twice.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (it in permissions) {
            if (PermissionCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                if (!PermissionCompat.shouldShowRequestPermissionRationale(this, it) && requestCode == 5) {
                    SettingsPrompt.show(this)
                }
            }
        }
    }

    /**
     * Runs refreshDevices first, then rebuilds the list from AppConfig's device map. If
     * refreshDevices just replaced the map, the list shown here is empty until the asynchronous
     * fetch fills the map and an observer updates the adapter.
     */
    final override fun onResume() {
        super.onResume()
        refreshDevices()

        if (deviceAdapter != null) {
            // The list is a new copy of the map's values, so later map changes do not reach the
            // adapter until the next rebuild. With a HashMap, items come out in hash order, not in
            // insertion order.
            val list = ArrayList(AppConfig.getInstance().deviceMap.values)
            deviceList = list
            val adapter = deviceAdapter!!
            adapter.devices = list
            adapter.notifyDataSetChanged()
        }
        // Each banner is hidden only when all of its own conditions hold. For example, location on
        // but permission missing keeps constraintLayout30 visible.
        if (permissionState.isLocationEnabled() && permissionState.hasLocationPermission()) {
            binding.constraintLayout30.visibility = View.GONE
        } else {
            binding.constraintLayout30.visibility = View.VISIBLE
        }
        if (permissionState.hasBluetoothPermission() && permissionState.isBluetoothEnabled()) {
            binding.constraintLayout33.visibility = View.GONE
        } else {
            binding.constraintLayout33.visibility = View.VISIBLE
        }
        // Only when Bluetooth is on, location is on and both permissions are granted does
        // BleManager get a fresh status helper and a refresh. Its initialized flag is reset and
        // SetupHelper.onPermissionsGranted runs. This happens on every such resume, not just the
        // first.
        if (permissionState.isBluetoothEnabled() && permissionState.hasLocationPermission() &&
            permissionState.isLocationEnabled() && permissionState.hasBluetoothPermission()
        ) {
            val bleManager = BleManager.getInstance()
            bleManager.bleStatus = LocationPermissionHelper(this)
            bleManager.refresh()
            BleManager.getInstance().initialized = false
            SetupHelper.onPermissionsGranted(this)
        }
        if (NotificationHelper.isEnabled(this)) {
            binding.constraintLayout.visibility = View.GONE
        } else {
            binding.constraintLayout.visibility = View.VISIBLE
        }
        // Stops the service that onPause may have started, because the activity now takes over the
        // work in front.
        stopService(Intent(this, MyService::class.java))
        // Resets the pairing LiveData to an empty string, so the pairing observer built with 3
        // sees a cleared value rather than the last pairing on return. setValue is allowed here
        // because onResume runs on the main thread.
        BleManager.getInstance().subjects.pairing().setValue("")
    }
}
