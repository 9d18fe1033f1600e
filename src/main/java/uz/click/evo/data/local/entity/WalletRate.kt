/*
 * Holds the commissions and limits for one wallet rate and lets it be passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order.
 */
package uz.click.evo.data.local.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import uz.myid.android.sdk.MoneyConstants

data class WalletRate(
    var id: Long = 0,
    var code: String = "",
    var type: String = "",
    var refillComission: BigDecimal = BigDecimal.ZERO,
    var walletToWalletCommission: BigDecimal = BigDecimal.ZERO,
    var walletToCardCommission: BigDecimal = BigDecimal.ZERO,
    var usageLimit: BigDecimal = MoneyConstants.MAX_DOUBLE,
    var deleteLimit: BigDecimal = BigDecimal.ZERO,
    var monthLimit: BigDecimal = BigDecimal.ZERO,
    var monthLimitBrv: BigDecimal = BigDecimal.ZERO,
    var usageLimitBrv: BigDecimal = BigDecimal.ZERO,
    var monthLimitText: String = "",
    var usageLimitText: String = ""
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Must write the fields in the same order that createFromParcel reads them. If one side is
     * reordered, values are read into the wrong fields or the casts fail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(code)
            writeString(type)
            // Each BigDecimal is written through Java serialization, so createFromParcel reads it
            // with readSerializable and casts it back.
            writeSerializable(refillComission)
            writeSerializable(walletToWalletCommission)
            writeSerializable(walletToCardCommission)
            writeSerializable(usageLimit)
            writeSerializable(deleteLimit)
            writeSerializable(monthLimit)
            writeSerializable(monthLimitBrv)
            writeSerializable(usageLimitBrv)
            writeString(monthLimitText)
            writeString(usageLimitText)
        }
    }

    /**
     * The companion object is named CREATOR because Android looks up a static CREATOR field to
     * rebuild Parcelable objects. The `as String` casts hold because the String fields are
     * non-null and are always written.
     */
    companion object CREATOR : Parcelable.Creator<WalletRate> {
        override fun createFromParcel(parcel: Parcel): WalletRate {
            return WalletRate(
                id = parcel.readLong(),
                code = parcel.readString() as String,
                type = parcel.readString() as String,
                refillComission = parcel.readSerializable() as BigDecimal,
                walletToWalletCommission = parcel.readSerializable() as BigDecimal,
                walletToCardCommission = parcel.readSerializable() as BigDecimal,
                usageLimit = parcel.readSerializable() as BigDecimal,
                deleteLimit = parcel.readSerializable() as BigDecimal,
                monthLimit = parcel.readSerializable() as BigDecimal,
                monthLimitBrv = parcel.readSerializable() as BigDecimal,
                usageLimitBrv = parcel.readSerializable() as BigDecimal,
                monthLimitText = parcel.readString() as String,
                usageLimitText = parcel.readString() as String
            )
        }

        /**
         * Returns an array of nulls that the platform fills with WalletRate objects.
         */
        override fun newArray(size: Int): Array<WalletRate?> {
            return arrayOfNulls(size)
        }
    }
}
