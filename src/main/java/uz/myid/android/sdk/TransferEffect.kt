/*
 * Names the one-shot effects the transfer chat screen reacts to: a payment to show, a bare action
 * signal, a page opened for a language, and one transfer's details. Because the interface is
 * sealed, a when over them needs no else branch.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.remote.response.report.PaymentItem

/** One-off effects of TransferChatViewModel2 for its screen (written from its use). */
sealed interface TransferEffect {
    data class ShowPayment(val payment: PaymentItem?) : TransferEffect

    data object ActionClicked : TransferEffect

    data class OpenPage(val language: String) : TransferEffect

    data class TransferInfoData(
        val statusDescription: String?,
        val amount: BigDecimal,
        val status: Int?,
        val createdAt: Long?,
        val chatId: Long?,
        val paymentId: Long?,
        val cardNumber: String?,
        val serviceName: String?,
        val imageLink: String?,
    ) : TransferEffect
}
