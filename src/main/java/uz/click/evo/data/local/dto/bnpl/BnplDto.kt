/*
 * Wraps a BNPL response as a Parcelable and derives its fields from it at construction, building
 * the iwi plan form lazily on first read.
 */
package uz.click.evo.data.local.dto.bnpl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.click.evo.data.remote.response.bnpl.BnplPlans
import uz.click.evo.data.remote.response.bnpl.BnplResponse
import uz.myid.android.sdk.iwi

@Parcelize
data class BnplDto(
    val bnplResponse: BnplResponse
) : Parcelable {
    /**
     * Parcelize writes only bnplResponse, so these body fields are recomputed when the object is
     * unparceled.
     */
    val checkoutId: String = bnplResponse.checkoutId
    val partner: BnplPartner = BnplPartner.parseBnplPartner(bnplResponse.partner)
    val jitFormatBnplPlans: BnplPlans = bnplResponse.plans
    val splitFormatBnplPlans: iwi by lazy { mapBnplResponseToBnplSdkPlans(bnplResponse.plans) }
    /**
     * Status "2001" gives false; any other code gives true.
     */
    val isActive: Boolean = !(INACTIVE_CODES.contains(bnplResponse.statusCode))
    val statusDescription: String? = bnplResponse.statusDescription
    val frontendProviderUrl: String? = bnplResponse.frontendProviderUrl
}
