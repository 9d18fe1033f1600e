/*
 * Carries a chosen map point and an optional resolved address across Android Parcels, with the
 * fields written by hand and read back by a matching creator.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AddressMapResult(
    val point: AddressPoint,
    val resolvedAddress: AddressResolvedAddress?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String =
        "AddressMapSelectionResult(point=$point, resolvedAddress=$resolvedAddress)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        point.writeToParcel(dest, flags)
        // A nullable address cannot be written directly, so an int flag comes first: 0 means no
        // address follows, 1 means one does.
        if (resolvedAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            resolvedAddress.writeToParcel(dest, flags)
        }
    }

    class AddressMapResultCreator : Parcelable.Creator<AddressMapResult> {
        /**
         * Reads in the same order as writeToParcel: the point, then the flag, then the address
         * only when the flag is nonzero, so the two methods must change together.
         */
        override fun createFromParcel(source: Parcel): AddressMapResult = AddressMapResult(
            point = AddressPoint.CREATOR.createFromParcel(source),
            resolvedAddress = if (source.readInt() == 0) {
                null
            } else {
                parcelableCreator<AddressResolvedAddress>().createFromParcel(source)
            },
        )

        override fun newArray(size: Int): Array<AddressMapResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressMapResult> = AddressMapResultCreator()
    }
}
