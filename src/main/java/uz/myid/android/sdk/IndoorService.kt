/*
 * Carries one indoor service record and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in declaration order, and createFromParcel reads
 * them back in that same order, so the two must be edited together. The nullable distance, version
 * and advertisement fields are preceded by a 1/0 presence flag, while the BigDecimal limits and
 * commission go through Java serialization.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class IndoorService(
    var id: Int = 0,
    var address: String = "",
    var categoryId: Int = 0,
    var distance: Double? = null,
    var image: String = "",
    var name: String = "",
    var priority: Int = 0,
    var status: Int = 0,
    var visible: Boolean = false,
    var cardTypes: List<String?>? = defaultList(),
    var maintenance: Boolean = false,
    var phoneNumber: String? = null,
    var version: Int? = null,
    var location: GeoLocation? = null,
    var minLimit: BigDecimal? = null,
    var maxLimit: BigDecimal? = null,
    var commission: BigDecimal = BigDecimal.ZERO,
    var label: String? = null,
    var bannerUrl: String? = null,
    val cashbackLabel: String? = null,
    val qrOnly: Boolean = false,
    val returnUrl: String? = null,
    val advertisementEntity: BannerAdvertisementEntity? = null
) : Parcelable, ListItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeInt(categoryId)
        // Presence flag: a 1 followed by the value, or only a 0 when null. The reader checks this
        // int before it reads the double.
        distance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeInt(status)
        parcel.writeInt(if (visible) 1 else 0)
        // The reader rebuilds this with createStringArrayList, so a null list comes back as null.
        parcel.writeStringList(cardTypes)
        parcel.writeInt(if (maintenance) 1 else 0)
        parcel.writeString(phoneNumber)
        version?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The location is read back with this class's class loader, so its type must be resolvable
        // there.
        parcel.writeParcelable(location, flags)
        parcel.writeSerializable(minLimit)
        parcel.writeSerializable(maxLimit)
        parcel.writeSerializable(commission)
        parcel.writeString(label)
        parcel.writeString(bannerUrl)
        parcel.writeString(cashbackLabel)
        parcel.writeInt(if (qrOnly) 1 else 0)
        parcel.writeString(returnUrl)
        // The advertisement writes its own fields inline after the flag rather than through
        // writeParcelable, so the reader calls BannerAdvertisementEntity.CREATOR directly.
        advertisementEntity?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<IndoorService> { override fun createFromParcel(source: Parcel): IndoorService {
        // The arguments are positional and must follow the exact write order above. readString()!!
        // throws if address, image or name arrive as null.
        return IndoorService(
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            if (source.readInt() == 0) null else source.readDouble(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.createStringArrayList(),
            source.readInt() != 0,
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readParcelable(IndoorService::class.java.classLoader),
            source.readSerializable() as BigDecimal?,
            source.readSerializable() as BigDecimal?,
            source.readSerializable() as BigDecimal,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            if (source.readInt() == 0) null else BannerAdvertisementEntity.CREATOR.createFromParcel(source)
        )
    }


        /**
         * Returns an array of the requested size with every slot null, as the Parcelable contract
         * expects.
         */
        override fun newArray(size: Int): Array<out IndoorService?> {
       return  arrayOfNulls(size)
        }

    }

}
