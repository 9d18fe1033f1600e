package uz.myid.android.sdk

/**
 * checkoutId is required and non-null, with no default value.
 */
data class GetPaymentIdByCheckoutIdRequest(
    @t3d(name = "checkout_id")
    val checkoutId: String
)
