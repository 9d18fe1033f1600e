/*
 * Wraps a BnplResponse and exposes values derived from it, all computed when the object is built
 * except the split-format plans. When parcelled, only the wrapped response is written, so every
 * derived field is rebuilt from it on restore.
 */
package uz.myid.android.sdk

import android.os.Parcel
import android.os.Parcelable

data class BnplDto(
    val bnplResponse: BnplResponse,
) : Parcelable {
    val checkoutId = bnplResponse.checkoutId

    val partner = BnplPartner.parseBnplPartner(bnplResponse.partner)

    val jitFormatBnplPlans = bnplResponse.plans

    /**
     * Rebuilt from the raw plans by buildSplitFormatPlans on first read only.
     */
    val splitFormatBnplPlans by lazy { buildSplitFormatPlans(this) } // Lazy is cached

    /**
     * False only when the response status code is listed in INACTIVE_CODES.
     */
    val isActive = !INACTIVE_CODES.contains(bnplResponse.statusCode)

    val statusDescription = bnplResponse.statusDescription

    val frontendProviderUrl = bnplResponse.frontendProviderUrl

    override fun describeContents(): Int = 0

    /**
     * Writes nothing beyond the response, so createFromParcel must read back exactly that layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        bnplResponse.writeToParcel(dest, flags)
    }

    class BnplDtoCreator : Parcelable.Creator<BnplDto> {
        override fun createFromParcel(parcel: Parcel) =
            BnplDto(kotlinx.parcelize.parcelableCreator<BnplResponse>().createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<BnplDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BnplDto> = BnplDtoCreator()

        fun buildSplitFormatPlans(tk: BnplDto) =
            mapBnplResponseToBnplSdkPlans(tk.bnplResponse.plans)
    }
}
