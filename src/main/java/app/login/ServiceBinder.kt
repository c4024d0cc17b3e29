package app.login

import android.content.ComponentName
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient as ServiceClient
import androidx.browser.customtabs.CustomTabsServiceConnection as ClientServiceConnection
import androidx.browser.customtabs.CustomTabsSession as ServiceSession
import java.util.concurrent.locks.ReentrantLock

class ServiceBinder : ClientServiceConnection() {


  /**
   * A RemoteException from warmup is ignored, so the client is still stored.
   */
  override fun onCustomTabsServiceConnected(name: ComponentName, serviceBinder: ServiceClient) {
    try {
      serviceBinder.warmup(0L)
    } catch (ex: RemoteException) {
      // Does nothing
    }

    ServiceBinder.boundService = serviceBinder
  }

  /**
   * Disconnection leaves boundService pointing at the last connected client.
   */
  override fun onServiceDisconnected(componentName: ComponentName) {
  }

  companion object {
    @JvmField
    val connectionLock = ReentrantLock()

    @JvmField
    var boundService: ServiceClient? = null

    @JvmField
    var sessionClient: ServiceSession? = null

}

}
