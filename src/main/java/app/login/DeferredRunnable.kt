package app.login

import com.tordadex.findn.ui.activity.ControlActivity
import com.tordadex.findn.ui.activity.SpotSettingActivity
import app.callback.BleManager

/**
 * Runs one action chosen by kind; target must be of the type that branch casts to, or run throws
 * ClassCastException.
 */
class DeferredRunnable constructor(
  val target: Any,
  val kind: Int
) : Runnable {

    override fun run() {
    when (kind) {
      3 -> {
        val activity = target as ControlActivity
        activity.deviceAdapter?.run {
          devices = activity.deviceList
          notifyDataSetChanged()
        }
      }
      4 -> {
        val activity = target as SpotSettingActivity
        val identifier = activity.device.identifier
        BleManager.getInstance().disconnectByName(identifier)
      }
    }
  }


}
