/*
 * IndoorService holds one service entry and is Parcelable, so it can be passed between Android
 * components. writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together. Nullable Double, Int
 * and advertisement values are preceded by a 0/1 presence flag. Booleans travel as ints, and
 * BigDecimal values are written as Serializable.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import uz.click.evo.data.remote.request.indoor.Location

/**
 * Every constructor parameter has a default, so an empty instance can be built with no arguments.
 */
data class IndoorService(
    var id: Int = 0,
    var address: String = String(),
    var categoryId: Int = 0,
    var distance: Double? = null,
    var image: String = String(),
    var name: String = String(),
    var priority: Int = 0,
    var status: Int = 0,
    var visible: Boolean = false,
    var cardTypes: List<String>? = emptyList(),
    var maintenance: Boolean = false,
    var phoneNumber: String? = null,
    var version: Int? = null,
    var location: Location? = null,
    var minLimit: BigDecimal? = null,
    var maxLimit: BigDecimal? = null,
    var commission: BigDecimal = BigDecimal.ZERO,
    var label: String? = null,
    var bannerUrl: String? = null,
    val cashbackLabel: String? = null,
    val qrOnly: Boolean = false,
    val returnUrl: String? = null,
    val advertisementEntity: BannerAdvertisementEntity? = null
) : Parcelable, IndoorServiceType {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IndoorService> = object : Parcelable.Creator<IndoorService> {

            // Reads must match writeToParcel one for one: a field added, removed or moved on only
            // one side shifts every later read and corrupts the rest of the object.
            override fun createFromParcel(parcel: Parcel): IndoorService {
                return IndoorService(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable(IndoorService::class.java.classLoader),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else BannerAdvertisementEntity.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<IndoorService?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns 0 because none of the written values is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeInt(categoryId)
        // A 0 means null, and a 1 is followed by the value. For example, a distance of 2.5 writes
        // 1 then 2.5, and the reader checks the flag before calling readDouble.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance!!)
        }
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeInt(status)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (visible) 1 else 0)
        parcel.writeStringList(cardTypes)
        parcel.writeInt(if (maintenance) 1 else 0)
        parcel.writeString(phoneNumber)
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version!!)
        }
        // writeParcelable also records the class, which is why the reader passes a class loader
        // when it reads location back.
        parcel.writeParcelable(location, flags)
        parcel.writeSerializable(minLimit)
        parcel.writeSerializable(maxLimit)
        // commission is non-null, so the reader casts it to BigDecimal without a null check, while
        // minLimit and maxLimit may be null.
        parcel.writeSerializable(commission)
        parcel.writeString(label)
        parcel.writeString(bannerUrl)
        parcel.writeString(cashbackLabel)
        parcel.writeInt(if (qrOnly) 1 else 0)
        parcel.writeString(returnUrl)
        // The advertisement is written inline after its flag, without a class name, so the reader
        // calls BannerAdvertisementEntity.CREATOR directly.
        if (advertisementEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            advertisementEntity.writeToParcel(parcel,flags)
        }
    }



}
