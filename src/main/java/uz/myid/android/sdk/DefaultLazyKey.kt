/*
 * A Parcelable key that wraps one index, so it can be written into and read back from a Parcel.
 * Two keys are equal exactly when their indices match, and the hash follows the index.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

internal class DefaultLazyKey(
    @JvmField val index: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes only the index. createFromParcel reads that single int back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLazyKey) return false
        return index == other.index
    }

    override fun hashCode(): Int = index.hashCode()

    override fun toString(): String = "DefaultLazyKey(index=$index)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultLazyKey> =
            object : Parcelable.Creator<DefaultLazyKey> {
                override fun createFromParcel(source: Parcel): DefaultLazyKey {
                    return DefaultLazyKey(source.readInt())
                }

                override fun newArray(size: Int): Array<DefaultLazyKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
