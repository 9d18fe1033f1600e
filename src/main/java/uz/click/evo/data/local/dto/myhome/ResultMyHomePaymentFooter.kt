/*
 * Pairs a payment status with an optional total amount that defaults to null.
 */
package uz.click.evo.data.local.dto.myhome

import java.math.BigDecimal

import uz.click.evo.utils.dialogs.PaymentStatus

class ResultMyHomePaymentFooter(
    val status: PaymentStatus,
    val totalAmount: BigDecimal? = null
)
