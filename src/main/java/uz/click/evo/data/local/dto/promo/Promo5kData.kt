/*
 * Carries a promo balance, the number of invites left and an earned amount, all defaulting to
 * zero, as a Parcelable for passing between Android components; earned is the only mutable field.
 */
package uz.click.evo.data.local.dto.promo

import android.os.Parcel
import android.os.Parcelable

data class Promo5kData(val promoBalance: Float = 0f,
                       val invitesLeft: Int = 0,
                       var earned: Float = 0f): Parcelable {
    override fun describeContents(): Int = 0x0
    /**
     * Writes float, int, float in that order; createFromParcel must read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(this.promoBalance)
        dest.writeInt(this.invitesLeft)
        dest.writeFloat(this.earned)
    }

    companion object CREATOR : Parcelable.Creator<Promo5kData> {
        override fun createFromParcel(parcel: Parcel): Promo5kData {
            return Promo5kData(parcel.readFloat(), parcel.readInt(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Promo5kData?> {
            return arrayOfNulls(size)
        }
    }

}
