/*
 * Runs one of fifteen deferred jobs on a target object, picked by the kind code fixed at
 * construction, so one Runnable class can be posted to handlers for many unrelated tasks. Each
 * branch casts target to the type it expects, so a target that does not match its kind fails with
 * a ClassCastException when run. Kind 2 is the longest branch and recreates an activity: directly
 * on API 28 and later, and otherwise through reflective handles held by ActivityRecreator, with a
 * plain recreate as the fallback.
 */
package app.login

import dispatch.DispatchTask
import events.EventCallback
import events.EventState
import events.EventTrigger
import android.app.Activity
import android.os.Build
import androidx.lifecycle.U_2
import com.tordadex.findn.ui.activity.ControlActivity
import com.tordadex.findn.ui.activity.SpotSettingActivity
import com.google.android.material.carousel.CarouselLayoutManager
import compat.ActivityRecreator
import compat.RecreateCallbacks
import layout.LayoutController
import layout.LayoutListener
import layout.LayoutScheduler
import layout.LayoutUpdater
import app.callback.BleManager
import tasks.PairRunnable
import tracking.StateReporter
import work.WorkItem
import work.WorkRunner

class DeferredRunnable constructor(
  val target: Any,
  val kind: Int
) : Runnable {
    /**
     * Builds a kind 7 runnable, which calls the callback's onEvent when run.
     */
    constructor(callback: EventCallback, state: EventState) : this(callback, 7)

    override fun run() {
    when (kind) {
      0 -> (target as DataHolder).poll()
      1 -> (target as com.google.android.material.timepicker.e_2).m()
      2 -> {
        val activity = target as Activity
        // An activity that is already finishing is not recreated at all.
        if (activity.isFinishing) {
          return
        }
        if (Build.VERSION.SDK_INT >= 28) {
          activity.recreate()
          return
        }
        val usingUnwrappedActivity =
          (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27)
        val relaunchMethod = ActivityRecreator.requestRelaunchMethod
        // On API 26 and 27 the relaunch needs requestRelaunchMethod. Every other level below 28
        // needs one of the two performStop methods. If these are not found, control skips to the
        // plain recreate at the end.
        if ((!usingUnwrappedActivity || relaunchMethod != null) &&
          (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)
        ) {
          try {
            val token = ActivityRecreator.tokenField.get(activity)
            val activityThread = ActivityRecreator.mainThreadField.get(activity)
            // If the token or the activity thread is null, the code falls through to the plain
            // recreate below.
            if (token != null && activityThread != null) {
              val application = activity.application
              val callbacks = RecreateCallbacks(activity)
              // The callbacks are registered before the relaunch. The kind 10 PairRunnable is
              // posted in finally, so it is queued even when the relaunch throws.
              application.registerActivityLifecycleCallbacks(callbacks)
              val dispatchHandler = ActivityRecreator.mainHandler
              dispatchHandler.post(PairRunnable(callbacks, token, 9))
              try {
                if (usingUnwrappedActivity) {
                  // Relaunch through the activity thread with the unwrapped token (API 26 and 27)
                  relaunchMethod!!.invoke(
                    activityThread,
                    *arrayOf(token, null, null, 0, false, null, null, false, false)
                  )
                } else {
                  activity.recreate()
                }
              } finally {
                dispatchHandler.post(PairRunnable(application, callbacks, 10))
              }
              return
            }
          } catch (throwable: Throwable) {
          }
        }
        // Fall back to a plain recreate when the reflective path is unavailable or fails
        activity.recreate()
      }
      3 -> {
        val activity = target as ControlActivity
        // The adapter may be null. When present, it takes the activity's current device list and
        // redraws every row.
        activity.deviceAdapter?.run {
          devices = activity.deviceList
          notifyDataSetChanged()
        }
      }
      4 -> {
        val activity = target as SpotSettingActivity
        BleManager.getInstance().disconnectByName(activity.device.identifier)
      }
      5 -> (target as CarouselLayoutManager).n0()
      6 -> {
        val ft = target as EventTrigger
        ft.trigger()
      }
      7 -> (target as EventCallback).onEvent()
      8 -> {
        val stateManager = target as U_2
        if (!stateManager.M) {
          val controller = stateManager.O as LayoutController
          StateReporter.report(null, controller.host.state == 7)
          if (controller.isExpanded()) {
            controller.host.collapse(true)
          } else {
            controller.host.expand(true)
          }
        }
      }
      9 -> (target as LayoutUpdater).update()
      10 -> {
        // Each listener is called in the set's insertion order and receives itself as the
        // argument.
        for (layoutSpec in target as LinkedHashSet<LayoutListener>) {
          layoutSpec.onStarted(layoutSpec)
        }
      }
      11 -> {
        val listener = target as LayoutListener
        listener.onFinished(listener)
      }
      12 -> LayoutScheduler.process(target as LayoutScheduler)
      13 -> (target as DispatchTask).perform()
      else -> WorkRunner.execute((target as WorkItem).task)
    }
  }


}
