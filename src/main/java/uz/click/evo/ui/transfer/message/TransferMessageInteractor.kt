/*
 * Declares the reactive operations a transfer chat screen needs: reading and refreshing the bound
 * source card, opening or loading chats and their messages, sending and editing messages, and
 * handling invoices and wallet transfers. One-shot actions return Single, while reads that can
 * emit more than once return Flowable, and some reads wrap results in Resource.
 */
package uz.click.evo.ui.transfer.message

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.utils.network.Resource

interface TransferMessageInteractor {
    fun getBoundSourceCard(): Flowable<ResourceCard>
    fun createChat(participant: String, searchText: String?): Flowable<TransferChat>
    /**
     * The default of null lets callers omit lastMessageId, and the list comes wrapped in Resource
     * rather than bare.
     */
    fun getMessagesByChat(chatId: Long, lastMessageId: String? = null): Flowable<Resource<List<Messages>>>
    fun sendMessage(chatId: Long, messageType: MessageType, parameters: Parameters): Single<Messages>
    /**
     * Only acceptCode has a default, so a caller with no code passes just accountId and invoiceId
     * by name.
     */
    fun acceptInvoice(
        acceptCode: String? = null,
        accountId: Long,
        invoiceId: String
    ): Single<AcceptInvoiceResponse>
    fun getParticipantCards(chatId: Long): Single<List<ParticipantCard>>
    /**
     * This takes an Int id while acceptInvoice takes a String id, so callers must convert between
     * the two forms.
     */
    fun rejectInvoice(invoiceId: Int): Single<Boolean>
    fun editCommentMessage(messageId: String, text: String): Single<Boolean>
    /**
     * Emits the same ResourceCard type as getBoundSourceCard, so one consumer can handle both
     * streams.
     */
    fun updateBalance(): Flowable<ResourceCard>
    fun getMessageById(chatId: Long, messageId: String): Single<Messages>
    fun getChatById(chatId: Long): Flowable<Resource<TransferChat>>
    fun getWalletRate(): Flowable<WalletRate>
    fun getContacts(): Flowable<List<Contact>>
    fun getTransferData(accountId: Long, cardNumberHash: String): Single<TransferData>
    fun chatMessageActionWalletTransfer(messageId: String, acceptCode: String): Single<Boolean>
}
