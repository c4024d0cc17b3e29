/*
 * Handles service connection events. On connect, it asks the remote proxy to prepare and ignores a
 * RemoteException. It then stores the client in the static boundService field and notifies the
 * user settings object. The companion also holds a shared lock and a session client.
 */
package app.login

import android.content.ComponentName
import android.os.RemoteException
import client.ServiceClient
import connection.ClientServiceConnection
import app.dispatch.FacebookUserSettings
import remote.RemoteServiceProxy
import session.ServiceSession
import java.util.concurrent.locks.ReentrantLock

class ServiceBinder : ClientServiceConnection() {


  override fun onServiceConnected(name: ComponentName, serviceBinder: ServiceClient) {
    try {
      (serviceBinder.service as RemoteServiceProxy).prepare()
    } catch (ex: RemoteException) {
      // Does nothing
    }

    ServiceBinder.boundService = serviceBinder
    FacebookUserSettings.onClientConnected()
  }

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
