package uz.click.evo.data.local.dto.myhome

import java.math.BigDecimal

import uz.myid.android.sdk.oue

/**
 * Pairs a payment status with an optional total; totalAmount stays null unless supplied.
 */
class ResultMyHomePaymentFooter(
    val status: oue,
    val totalAmount: BigDecimal? = null
)
