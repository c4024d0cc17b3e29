package app.login

import com.facebook.login.CustomTabLoginMethodHandler as ParcelSession
import com.facebook.login.DeviceAuthMethodHandler as ParcelMessage
import com.facebook.login.GetTokenLoginMethodHandler as ParcelNotice
import com.facebook.login.KatanaProxyLoginMethodHandler as ParcelSettings
import com.facebook.login.LoginClient as ParcelGroup
import com.facebook.login.LoginClient.Request as LoginRequest
import com.facebook.login.LoginClient.Result as ParcelFeed
import com.facebook.login.WebViewLoginMethodHandler as ParcelDefault
import android.os.Parcel
import android.os.Parcelable

/**
 * Creates the parcelables of this package, the type being selected by [kind].
 */
class ParcelableCreator constructor(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * The kind must equal the number each class passes to its own CREATOR (ItemRecord uses 1), or
     * the parcel is read as the wrong type.
     */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        0 -> ParcelSession.CREATOR.createFromParcel(source)
        // Fields are read in the order ItemRecord.writeToParcel writes them, three strings then
        // two longs; changing the order on either side misreads the parcel.
        1 -> ItemRecord().apply {
            label = source.readString()
            subtitle = source.readString()
            tag = source.readString()
            timeStart = source.readLong()
            timeEnd = source.readLong()
        }
        2 -> ParcelMessage.CREATOR.createFromParcel(source)
        3 -> ParcelNotice(source)
        5 -> ParcelSettings(source)
        6 -> ParcelGroup(source)
        7 -> LoginRequest.CREATOR.createFromParcel(source)
        8 -> ParcelFeed.CREATOR.createFromParcel(source)
        else -> ParcelDefault(source)
    }

    /**
     * Uses the same kind mapping as createFromParcel so the array type matches the created
     * objects.
     */
    override fun newArray(size: Int) = when (kind) {
        0 -> arrayOfNulls<ParcelSession>(size)
        1 -> arrayOfNulls<ItemRecord>(size)
        2 -> arrayOfNulls<ParcelMessage>(size)
        3 -> arrayOfNulls<ParcelNotice>(size)
        5 -> arrayOfNulls<ParcelSettings>(size)
        6 -> arrayOfNulls<ParcelGroup>(size)
        7 -> arrayOfNulls<LoginRequest>(size)
        8 -> arrayOfNulls<ParcelFeed>(size)
        else -> arrayOfNulls<ParcelDefault>(size)
    }
}
