package app.login

import android.content.DialogInterface
import login.LoginPermissions
import java.util.Date

/**
 * An OnClickListener that passes the stored login values to the owner when a dialog button is clicked.
 */
class ConfirmClickListener constructor(
  val owner: DataHolder,
  val userId: String,
  val permissions: LoginPermissions,
  val accessToken: String,
  val expirationDate: Date?,
  val startTime: Date?
) : DialogInterface.OnClickListener {

  /**
   * The button index is ignored; any button completes the login with the values captured at
   * construction.
   */
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    owner.completeLogin(userId, permissions, accessToken, expirationDate, startTime)
  }
}
