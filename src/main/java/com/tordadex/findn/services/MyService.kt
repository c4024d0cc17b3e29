/*
 * Runs a service that acts as its own lifecycle owner, forwarding creation, start and destruction
 * to a ServiceLifecycleDispatcher so that observers bound to it follow the service's life.
 * onCreate first emits ON_CREATE, optionally enters the foreground with a notification, then
 * creates an AppComponent, initializes BleManager and attaches three observers to its subjects
 * with this service as owner. Every start command hands control to the dispatcher and resets
 * AlertSoundPlayer. Destruction emits ON_STOP and ON_DESTROY before leaving the foreground.
 */
package com.tordadex.findn.services

import app.media.AlertSoundPlayer
import app.notification.NotificationHelper
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.tordadex.findn.MyApp
import com.tordadex.findn.R
import com.tordadex.findn.ui.activity.ControlActivity
import androidx.core.app.NotificationCompat
import app.callback.BleManager
import callback.DeviceObserver
import callback.OutOfRangeAlarmObserver
import app.di.AppComponent
import app.service.ServiceLifecycleDispatcher

class MyService : Service(), MediaPlayer.OnPreparedListener, LifecycleOwner {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * getLifecycle casts this dispatcher's registry to LifecycleRegistry, so any other Lifecycle
     * type there fails with ClassCastException.
     */
    @JvmField
    val lifecycleRegistry = ServiceLifecycleDispatcher(this)

    /**
     * The intent is ignored and null is returned, so binding emits ON_START but gives clients no
     * binder.
     */
    fun dispatchOnStart(intent: Intent): IBinder? {
        lifecycleRegistry.dispatchEvent(Lifecycle.Event.ON_START)
        return  null
    }
    /**
     * ON_CREATE goes out before the platform's onCreate, so the owner has been created before
     * onCreate attaches any observer.
     */
    fun dispatchOnCreate() {
        lifecycleRegistry.dispatchEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    /**
     * ON_STOP precedes ON_DESTROY, walking the lifecycle down in order.
     */
    fun dispatchOnDestroy() {
        lifecycleRegistry.dispatchEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.dispatchEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry.registry as LifecycleRegistry
    }

    override fun onBind(intent: Intent): IBinder? {
        return dispatchOnStart(intent)
    }

    override fun onCreate() {
        dispatchOnCreate()
        // When notifications are disabled, onCreate skips startForeground entirely and only
        // performs the BLE setup below.
        if (NotificationHelper.isEnabled(this@MyService)) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // API 26 업데이트부터 등장한 새로운 기능
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id must equal the id given to the builder, or the notification has
                // no channel on API 26 and above.
                val channel = NotificationChannel("com.tordadex.findn", resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
                notificationManager.createNotificationChannel(channel)
            }

            // Notification 객체를 생성
            val builder = NotificationCompat.Builder(this, "com.tordadex.findn")
            builder.setSmallIcon(R.drawable.ic_search)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    this@MyService.resources,
                    R.drawable.ic_search
                )
            )
            builder.setContentTitle(getString(R.string.title_control_activity))
            builder.setContentText(getString(R.string.described_services_started))
            builder.setWhen(System.currentTimeMillis())
            builder.setAutoCancel(true)
            // Tapping the notification opens ControlActivity with request code 0.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0, Intent(this, ControlActivity::class.java),
                PendingIntent.FLAG_MUTABLE
            )
            builder.setContentIntent(pendingIntent)

            val notification = builder.build()

            // Notification id 1001 is reused, so each service creation replaces the earlier
            // notification instead of adding one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Service type 19: data sync | media playback | connected device
                    startForeground(1001, notification, 19)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Service type 19: data sync | media playback | connected device
                    startForeground(1001, notification, 19)
                } else {
                    // For Android versions below Android 10, no need for a service type
                    this.startForeground(1001, notification)
                }
            } else {
                // For Android versions below Android 10, no need for a service type
                this.startForeground(1001, notification)
            }
        }
        // A fresh AppComponent bound to this service replaces the application's previous one on
        // every creation.
        MyApp.getInstance().appComponent = AppComponent(this)
        BleManager.getInstance().init(this)
        BleManager.getInstance().refresh()
        // Each observer is tied to this service as owner, so it follows the service's lifecycle as
        // the dispatcher reports it.
        BleManager.getInstance().subjects.deviceState().observe(this,
            DeviceObserver(this, 0)
        )
        BleManager.getInstance().subjects.getDeviceSet().observe(this,
            OutOfRangeAlarmObserver(0)
        )
        BleManager.getInstance().subjects.outOfRange().observe(this,
            OutOfRangeAlarmObserver(1)
        )
    }

    override fun onDestroy() {
        dispatchOnDestroy()
        // AlertSoundPlayer.reset also runs on every start command, so its state does not outlive one
        // start or the service.
        AlertSoundPlayer.reset()
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    /**
     * The older onStart path emits ON_START as well, matching what binding does.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.dispatchEvent(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    /**
     * The super result is returned unchanged, so restart behaviour stays the platform default.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceLifecycleDispatcher.handleStartCommand(this)
        AlertSoundPlayer.reset()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Prepared media players get no further action here.
     */
    override fun onPrepared(mp: MediaPlayer) {
    }

}
