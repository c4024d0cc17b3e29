/*
 * Handles a dialog button click in one of two ways, chosen by kind. Kind 0 rebuilds the
 * DataHolder's view, installs it in its dialog and reissues its current request. Any other kind
 * opens the system settings page for the target activity's own package.
 */
package app.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * An OnClickListener executed when a dialog button is being clicked.
 */
class ActionClickListener constructor(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    when (kind) {
      0 -> {
        // Each step checks for null first, so a missing dialog or request skips only that step.
        val authView = (target as DataHolder).createView(false)
        if (target.dialog != null) {
          target.dialog!!.setContentView(authView)
        }
        if (target.currentRequest != null) {
          target.startRequest(target.currentRequest!!)
        }
      }
      else -> {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          .setData(
            Uri.fromParts(
              "package",
              (target as Activity).packageName,
              null))
        target.startActivity(intent)
      }
    }
  }
}
