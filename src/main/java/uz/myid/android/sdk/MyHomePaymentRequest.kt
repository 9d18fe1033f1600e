package uz.myid.android.sdk

/**
 * One request carries all payment items for a single accountId, serialized under payment_list.
 */
data class MyHomePaymentRequest(
    @field:JsonName(name = "account_id") val accountId: Long,
    @field:JsonName(name = "payment_list") val payments: List<MyHomePaymentItem>
)
