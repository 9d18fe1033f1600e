package uz.click.evo.data.remote.response.bnpl

import uz.myid.android.sdk.zaa

/**
 * Not Parcelable, unlike the other bnpl responses, so it cannot be written to a Parcel.
 */
data class CheckoutPaymentIdResponse(

    @field:zaa(name = "payment_id")
    val paymentId: Long
)
