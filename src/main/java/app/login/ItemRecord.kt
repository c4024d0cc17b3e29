/*
 * Holds three optional strings and a start and end time for parcelling. writeToParcel writes them
 * in the order that ParcelableCreator kind 1 reads them, so both must change together.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable

class ItemRecord : Parcelable {
  @JvmField var label: String? = null
  @JvmField var subtitle: String? = null
  @JvmField var tag: String? = null
  @JvmField var timeStart: Long = 0
  @JvmField var timeEnd: Long = 0

  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(label)
    writeString(subtitle)
    writeString(tag)
    writeLong(timeStart)
    writeLong(timeEnd)
  }
  companion object {
    @Suppress("unused")
    @JvmField val CREATOR = ParcelableCreator(1)
  }
}
