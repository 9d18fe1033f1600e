/*
 * Declares the data-layer contract for money transfers, saved contacts, transfer chats with their
 * messages, invoices, and the Click Radar and Visa Direct transfers. The older calls return RxJava
 * Flowable or Single streams that callers subscribe to. The Click Radar and Visa Direct calls are
 * suspend functions, so they must be called from a coroutine. Only getChatById and getMessages
 * wrap their results in Resource.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.IssuerList
import uz.click.evo.data.remote.response.transfer.TransferAccountResponse
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferCardResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.TransferPhoneResponse
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.utils.network.Resource

interface TransferRepository {
    /**
     * The amount is a Long here and in transferAccount, transferPhone and transferRequest.
     * transferBetweenCards takes a Double and the suspend transfers take BigDecimal, so callers
     * must convert to the type each method expects.
     */
    fun transferCard(
        accountId: Long,
        cardNumber: String,
        amount: Long
    ): Flowable<TransferCardResponse>

    /**
     * Returns neither a result nor a stream, so it gives the caller no completion or error signal.
     */
    fun updateContacts(list: List<Contact>)

    fun getContacts(): Flowable<List<Contact>>

    fun transferAccount(
        accountIdFrom: Long,
        accountIdTo: Long,
        amount: Long
    ): Flowable<TransferAccountResponse>

    /**
     * The phone number is a Long, so it can carry digits only, with no plus sign, spaces or
     * leading zeros.
     */
    fun transferPhone(
        accountId: Long,
        phoneNumber: Long,
        amount: Long
    ): Flowable<TransferPhoneResponse>

    /**
     * Void cannot be emitted as an item, so subscribers learn only of completion or an error,
     * never a response body.
     */
    fun transferRequest(
        accountId: Long,
        phoneNumber: Long,
        amount: Long
    ): Flowable<Void>

    fun transferBetweenCards(
        accountIdFrom: Long,
        accountIdTo: Long,
        amount: Double
    ): Flowable<TransferBetweenCardsResponse>

    /**
     * Takes the card as cardNumberHash, unlike transferCard, which takes the plain cardNumber.
     */
    fun getTransferData(
        accountId: Long,
        cardNumberHash: String
    ): Single<TransferData>

    fun getIssuerList(): Flowable<List<IssuerList>>

    fun getChats(): Flowable<List<TransferChat>>

    /**
     * Wrapped in Resource, unlike getChats, whose list comes bare.
     */
    fun getChatById(chatId: Long): Flowable<Resource<TransferChat>>

    fun editCommentMessage(messageId: String, text: String): Single<Boolean>

    /**
     * lastMessageId is nullable, so a caller may ask for messages without naming a last message.
     */
    fun getMessages(chatId: Long, lastMessageId: String?): Flowable<Resource<List<Messages>>>

    fun getMessageById(chatId: Long, messageId: String): Single<Messages>

    fun sendMessage(
        chatId: Long,
        messageType: MessageType,
        parameters: Parameters
    ): Single<Messages>

    fun chatMessageActionWalletTransfer(
        messageId: String,
        acceptCode: String
    ): Single<Boolean>

    fun getParticipantCards(chatId: Long): Single<List<ParticipantCard>>

    fun decrypteCard(encryptedCardPan: String): Single<String>

    fun searchChat(searchKey: String): Flowable<List<TransferChat>>

    fun createChat(participant: String, searchText: String?): Flowable<TransferChat>

    /**
     * Returns a retrofit Response, so the HTTP status is visible to the caller.
     */
    fun deleteChat(chatId: Long): Single<Response<Void>>

    /**
     * acceptCode is nullable here, unlike in chatMessageActionWalletTransfer, where it is
     * required.
     */
    fun acceptInvoice(
        acceptCode: String?,
        accountId: Long,
        invoiceId: String
    ): Single<AcceptInvoiceResponse>

    fun rejectInvoice(invoiceId: Int): Single<Boolean>

    /** Click Radar: the limits and fees of a transfer from the account to the nearby client. */
    suspend fun loadRange(accountId: Long, clientId: Long): uz.myid.android.sdk.ClickRadarTransferData

    /** Click Radar: a transfer from the account to the nearby client; source names the channel. */
    suspend fun sendTransfer(
        accountId: Long, receiverId: Long, amount: java.math.BigDecimal, source: String, isClick: Boolean
    ): uz.myid.android.sdk.TransferCardsResponse

    /** Visa Direct (VisaDirectViewModel): the transfer data for the account and the typed card number. */
    suspend fun getVisaDirectTransferData(accountId: Long, cardNumber: String): uz.click.evo.data.remote.response.visa.VisaDirectTransferData

    /** Visa Direct: the limit texts for the amount in the currency's code, on the data's id. */
    suspend fun getVisaDirectTransferLimit(
        amount: java.math.BigDecimal, currency: String, dataId: String
    ): uz.click.evo.data.remote.response.visa.VisaDirectTransferLimit

    /** Visa Direct: the transfer from the account to the card number in the holder's name. */
    suspend fun visaDirectPayment(
        accountId: Long, cardNumber: String, amount: java.math.BigDecimal, name: String
    ): uz.click.evo.data.remote.response.visa.VisaDirectPayment

    companion object {
        /**
         * Declared in the companion as a constant, so it is read as
         * TransferRepository.MESSAGES_PAGE_SIZE without any instance.
         */
        const val MESSAGES_PAGE_SIZE = 20
    }
}
