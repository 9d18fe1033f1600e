/*
 * Models one chat message and converts a server chat response into it. castFromMessageResponse
 * copies the response field by field, always builds a Payment, and builds Data only when details
 * are present. getMessageStatus then derives a TransactionStatus from the message type, payment
 * status and confirmation.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.remote.response.transfer.chat.ChatMessagesGetResponse

/**
 * confirmation defaults to 1 here, but castFromMessageResponse stores 0 when the response has no
 * confirmation.
 */
data class Messages(
    var messageId: String = "",
    var chatId: Int = 0,
    var createdAt: Int = 0,
    var messageType: TransactionType = TransactionType.TRANSFER,
    var readStatus: Int = 0,
    var confirmation: Int = 1,
    var userId: String = "",
    var text: String? = null,
    var details: Data? = null,
    var payment: Payment? = null
) {
    /**
     * A null payment is looked up as status 0, so a message without a payment still gets a status.
     */
    fun getMessageStatus(): TransactionStatus {
        return TransactionStatus.getByTypeAndStatus(messageType, payment?.status ?: 0, confirmation)
    }

    companion object {
        /**
         * An unrecognised messageType name falls back to TRANSFER rather than failing, so every
         * response yields a message type.
         */
        fun castFromMessageResponse(it: ChatMessagesGetResponse): Messages {
            return it.let {
                return@let Messages(
                    messageId = it.messageId,
                    chatId = it.chatId,
                    createdAt = it.createdAt,
                    messageType = TransactionType.findByTypeName(it.messageType)
                        ?: TransactionType.TRANSFER,
                    readStatus = it.readStatus,
                    confirmation = it.confirmation ?: 0,
                    userId = it.userId,
                    text = it.text,
                    details = it.details?.let { detail ->
                        Data(
                            invoiceId = detail.invoiceId,
                            acceptCode = detail.acceptCode,
                            cardNumberHash = detail.cardNumberHash,
                            // only a debt flag of 1 is kept; anything else becomes null
                            isDebt = if (detail.isDebt == 1) true else null,
                            debtId = detail.debtId
                        )
                    },
                    payment = Payment(
                        status = it.payment.status,
                        statusNote = it.payment.statusNote,
                        statusText = it.payment.statusText,
                        paymentId = it.payment.paymentId,
                        amount = it.payment.amount,
                        panMasked = it.payment.panMasked,
                        serviceName = it.payment.serviceName,
                        serviceImage = it.payment.serviceImage
                    )
                )
            }
        }
    }

}
