/*
 * Holds four nullable strings that describe a banner advertisement and makes them Parcelable by
 * hand. writeToParcel writes the fields in declaration order, and the nested Creator reads them
 * back in that same order. Android's Parcel machinery finds the Creator through the static CREATOR
 * field.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

data class BannerAdvertisementEntity(

    val advertisementUrl: String?,

    val advertisementImage: String?,

    val advertisementAnalyticsVariable: String?,

    val advertisementAnalyticsViewVariable: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(advertisementUrl)
        dest.writeString(advertisementImage)
        dest.writeString(advertisementAnalyticsVariable)
        dest.writeString(advertisementAnalyticsViewVariable)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BannerAdvertisementEntity> {

        /**
         * The reads must keep the order used by writeToParcel, because Parcel strings are
         * positional. Swapping two reads would silently swap the fields.
         */
        override fun createFromParcel(parcel: Parcel): BannerAdvertisementEntity {
            return BannerAdvertisementEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerAdvertisementEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerAdvertisementEntity> = Creator()
    }
}
