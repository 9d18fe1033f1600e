/*
 * Declares the transfer screens' data calls: four return RxJava Flowable or Single streams, and
 * eight are suspend functions returning one value each.
 */
package uz.click.evo.ui.transfer

import io.reactivex.Flowable
import io.reactivex.Single
import java.math.BigDecimal
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionType
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.TransferCardResponse
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.repository.ResourceCard

interface TransferInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>
    /**
     * The amount is a Double here, while transferToCard takes a BigDecimal.
     */
    fun transferBetweenCards(
        accountIdFrom: Long,
        accountIdTo: Long,
        amount: Double
    ): Flowable<TransferBetweenCardsResponse>

    fun getWalletRates(): Flowable<WalletRate>
    /**
     * Unlike transferBetweenCards, TransferInteractorImpl subscribes this one on the IO scheduler
     * before passing it through mainThread().
     */
    fun getTransferData(accountId: Long, cardNumberHash: String): Single<TransferData>

    // The transfer screen's calls (TransferChatViewModel2), each answering once.
    suspend fun createChat(participant: String, searchText: String): TransferChat

    suspend fun getDefaultPhone(): String

    suspend fun getChatCards(chatId: Long): List<ParticipantCard>

    /**
     * TransferInteractorImpl maps transactionType by constant name onto MessageType, so a type
     * with no same-named MessageType makes the call throw IllegalArgumentException.
     */
    suspend fun sendPayment(
        transactionId: Long,
        transactionType: TransactionType,
        debtParameters: Parameters,
        serviceKey: String,
        withOtp: Boolean
    ): Messages

    /**
     * TransferInteractorImpl passes amount.toLong(), which drops any fraction: 1500.75 is sent as
     * 1500.
     */
    suspend fun transferToCard(accountId: Long, amount: BigDecimal, cardNumber: String): TransferCardResponse

    // The chat's payment sheets: paying a request or an invoice (invoice.accept with no code) and a
    // message's comment (chat.message.edit).
    suspend fun payInvoice(accountId: Long, invoiceId: String): AcceptInvoiceResponse

    suspend fun acceptInvoice(accountId: Long, invoiceId: String): AcceptInvoiceResponse

    suspend fun confirmCode(messageId: String, code: String): Boolean
}
