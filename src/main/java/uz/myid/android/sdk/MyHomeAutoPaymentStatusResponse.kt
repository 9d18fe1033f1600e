package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Only status is required. Amount is a BigDecimal so money stays exact.
 */
data class MyHomeAutoPaymentStatusResponse(

    @JsonName(name = "url")
    val url: String?,

    @JsonName(name = "status")
    val status: Boolean,

    @JsonName(name = "interval")
    val interval: String?,

    @JsonName(name = "amount")
    val amount: BigDecimal?

)
