package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfoItem

/** A payment by account (my home) as openAccountConfirmation shows it before confirming. */
data class AccountPaymentInfo(
    val amount: BigDecimal,
    val commission: BigDecimal?,
    val total: BigDecimal,
    val serviceId: Long,
    val serviceName: String?,
    val accountId: Long,
    val paymentId: Long,
    val accountDetails: List<MyHomePaymentInfoItem>,
)
