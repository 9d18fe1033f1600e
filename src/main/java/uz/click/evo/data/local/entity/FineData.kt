/*
 * Carries one fine record and lets Android pass it between components as a Parcelable.
 * writeToParcel and createFromParcel must handle the same fields in the same order and types,
 * since a mismatch shifts every later read.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable

data class FineData(
  val id: Long,
  val finePhoneNumber: String,
  val fineLicencePlate: String,
  val finePassport: String,
  val expireDate: Long?,
  val status: Int,
  val statusNote: String,
  val accountId: Long,
  val cardNumber: String? = null,
  val cardMiniLogoUrl: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeLong(id)
      writeString(finePhoneNumber)
      writeString(fineLicencePlate)
      writeString(finePassport)
      // Presence flag precedes the nullable expiry date
      expireDate?.let {
        // Writes 1 for a present date and 0 for null, so the reader takes a long only after a
        // nonzero int.
        writeInt(1)
        writeLong(it)
      } ?: writeInt(0)
      writeInt(status)
      writeString(statusNote)
      writeLong(accountId)
      writeString(cardNumber)
      writeString(cardMiniLogoUrl)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<FineData> {
    /**
     * The first four strings use !!, so a null read there throws; only the last two stay nullable.
     */
    override fun createFromParcel(parcel: Parcel) = FineData(
      parcel.readLong(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      if (parcel.readInt() == 0) null else parcel.readLong(),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readString(),
      parcel.readString()
    )

    override fun newArray(size: Int): Array<FineData?> = arrayOfNulls(size)
  }
}
