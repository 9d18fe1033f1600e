/*
 * Carries one address search result, a title and subtitle with its AddressPoint, so it can be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must keep the same
 * field order, and equality and hashing use all three fields.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

class AddressSearchSuggestion(
    val title: String,
    val subtitle: String,
    val point: AddressPoint
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, then subtitle, then the point's own fields. createFromParcel reads them back
     * in exactly this order, so any reordering here must be made there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        point.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressSearchSuggestion) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (point != other.point) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + point.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddressSearchSuggestion(title=$title, subtitle=$subtitle, point=$point)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressSearchSuggestion> =
            object : Parcelable.Creator<AddressSearchSuggestion> {
                // The !! turns a null string read from the parcel into a NullPointerException
                // instead of building a suggestion that holds null.
                override fun createFromParcel(parcel: Parcel): AddressSearchSuggestion {
                    return AddressSearchSuggestion(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        AddressPoint.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<AddressSearchSuggestion?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
