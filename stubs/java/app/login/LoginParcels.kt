package app.login

import android.os.Parcel

/*
 * Stand-ins for the Facebook SDK's login parcelables (its login method handlers, the login client
 * with its handler list, its request and its result), built by ParcelableCreator's library roles:
 * the served classes keep their parcel constructors and fields out of reach. Only the members
 * those roles touch; nothing in the app builds one.
 */

class ParcelSession(source: Parcel)

class ParcelMessage(source: Parcel)

class ParcelNotice(source: Parcel)

class ParcelAccount(source: Parcel)

class ParcelSettings(source: Parcel)

/**
 * Reads nothing from the parcel, unlike the SDK's request.
 */
class LoginRequest(source: Parcel)

class ParcelFeed(source: Parcel)

class ParcelDefault(source: Parcel)

open class ParcelItem {
    var group: ParcelGroup? = null
}

class ParcelGroup {
    var state = 0
    var items: Array<ParcelItem> = emptyArray()
    var request: LoginRequest? = null
    var primaryExtras: Map<String, String>? = null
    var secondaryExtras: Map<String, String>? = null
}
