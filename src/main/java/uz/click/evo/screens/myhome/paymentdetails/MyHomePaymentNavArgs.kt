package uz.click.evo.screens.myhome.paymentdetails

import java.math.BigDecimal

/**
 * What the payment details hand on to the payment's confirmation (the decompiled graph's
 * navigateToMyHomeConfirmation takes it): the home, the account and its service, the amount typed.
 * Written from PaymentDetailsViewModel's use (serviceId, serviceTitle, copy(amount)).
 */
data class MyHomePaymentNavArgs(
    val homeId: Long,
    val accountId: Long,
    val account: String,
    val serviceId: Long,
    val serviceTitle: String,
    val logo: String?,
    val amount: BigDecimal?,
)
