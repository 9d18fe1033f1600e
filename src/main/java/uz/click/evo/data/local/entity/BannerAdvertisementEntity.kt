/*
 * Holds a banner's link, image and two analytics values, and carries them across Android Parcel
 * boundaries.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable

data class BannerAdvertisementEntity(
    val advertisementUrl:String?,
    val advertisementImage:String?,
    val advertisementAnalyticsVariable:String?,
    val advertisementAnalyticsViewVariable:String?
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them; any of them may come
     * back null, matching the nullable fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(advertisementUrl)
        parcel.writeString(advertisementImage)
        parcel.writeString(advertisementAnalyticsVariable)
        parcel.writeString(advertisementAnalyticsViewVariable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel; newArray returns slots filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<BannerAdvertisementEntity> {
        override fun createFromParcel(parcel: Parcel): BannerAdvertisementEntity {
            return BannerAdvertisementEntity(parcel)
        }

        override fun newArray(size: Int): Array<BannerAdvertisementEntity?> {
            return arrayOfNulls(size)
        }
    }
}
