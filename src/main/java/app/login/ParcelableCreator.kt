/*
 * Rebuilds this package's parcelable types from a Parcel and makes typed arrays for them, with the
 * type picked by the kind code fixed at construction. createFromParcel and newArray use one
 * numbering, 0 to 8, and any other kind maps to ParcelDefault, so both tables must stay aligned.
 * Most types read themselves in their Parcel constructors, while kinds 1 and 6 are filled in here
 * field by field.
 */
package app.login

import util.UriBuilder
import android.os.Parcel
import android.os.Parcelable

/**
 * Creates the parcelables of this package, the type being selected by [kind].
 */
class ParcelableCreator constructor(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        0 -> ParcelSession(source)
        1 -> ItemRecord().apply {
            label = source.readString()
            subtitle = source.readString()
            tag = source.readString()
            timeStart = source.readLong()
            timeEnd = source.readLong()
        }
        2 -> ParcelMessage(source)
        3 -> ParcelNotice(source)
        4 -> ParcelAccount(source)
        5 -> ParcelSettings(source)
        6 -> ParcelGroup().apply {
            state = -1
            // State stays at -1 while the items are read. A null array gives an empty list, and
            // elements that are not ParcelItem are dropped. Kept items are linked back to this
            // group before the real state is read.
            val array = source.readParcelableArray(ParcelItem::class.java.classLoader)
                ?: emptyArray<ParcelItem>()
            val parcelItems = arrayListOf<ParcelItem>()
            for (element in array) {
                val parcelItem = element as? ParcelItem
                parcelItem?.group = this
                parcelItem?.let { parcelItems.add(it) }
            }
            items = parcelItems.toTypedArray()
            state = source.readInt()
            request = source.readParcelable(LoginRequest::class.java.classLoader)
            primaryExtras = UriBuilder.readHashMap(source)?.toMap()
            secondaryExtras = UriBuilder.readHashMap(source)?.toMap()
        }
        7 -> LoginRequest(source)
        8 -> ParcelFeed(source)
        else -> ParcelDefault(source)
    }

    override fun newArray(size: Int) = when (kind) {
        0 -> arrayOfNulls<ParcelSession>(size)
        1 -> arrayOfNulls<ItemRecord>(size)
        2 -> arrayOfNulls<ParcelMessage>(size)
        3 -> arrayOfNulls<ParcelNotice>(size)
        4 -> arrayOfNulls<ParcelAccount>(size)
        5 -> arrayOfNulls<ParcelSettings>(size)
        6 -> arrayOfNulls<ParcelGroup>(size)
        7 -> arrayOfNulls<LoginRequest>(size)
        8 -> arrayOfNulls<ParcelFeed>(size)
        else -> arrayOfNulls<ParcelDefault>(size)
    }
}
