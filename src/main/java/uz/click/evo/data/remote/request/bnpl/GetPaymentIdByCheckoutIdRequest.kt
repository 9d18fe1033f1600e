package uz.click.evo.data.remote.request.bnpl

import uz.myid.android.sdk.zaa

/**
 * Holds one checkout id; the annotation name checkout_id differs from the property name.
 */
data class GetPaymentIdByCheckoutIdRequest(
    @zaa(name = "checkout_id")
    val checkoutId : String
)
