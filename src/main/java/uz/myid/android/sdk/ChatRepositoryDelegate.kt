/*
 * Implements TransferInteractor by forwarding each call unchanged to a ChatRepository, so callers
 * get the repository's results and exceptions as they are. The one addition is in sendMessage:
 * after the repository returns, it updates a counter in UserPreferences for TRANSFER messages.
 * Other message types and all other methods leave the preferences untouched.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.transfer.TransferInteractor

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionType
import uz.click.evo.data.local.entity.TransferChat

/**
 * Holds the repository that does all the work and the preferences store that only sendMessage
 * writes to.
 */
class ChatRepositoryDelegate(
    private val delegate: ChatRepository,
    private val sequenceStorage: UserPreferences,
) : TransferInteractor {
    override fun observeAll(): Flow<List<ChatWithMessages>> {
        return delegate.observeAll()
    }

    override suspend fun updateChat(transferChat: TransferChat) {
        return delegate.updateChat(transferChat)
    }

    override suspend fun loadById(chatId: Long): TransferChat? {
        return delegate.loadById(chatId)
    }

    override fun observeMessages(chatId: Long): Flow<List<Messages>> {
        return delegate.observeMessages(chatId)
    }

    override suspend fun insertChat(transferChat: TransferChat) {
        return delegate.insertChat(transferChat)
    }

    override suspend fun loadPage(page: Int): TransferChatWithId {
        return delegate.loadPage(page)
    }

    override suspend fun sendMessage(
        chatId: Long,
        type: TransactionType,
        payload: MessagePayload,
        text: String,
        confirmed: Boolean
    ): Messages {
        // The repository call runs first, so if it throws, the counter below is not touched.
        val result = delegate.sendMessage(chatId, type, payload, text, confirmed)
        // Only TRANSFER messages change the counter; any other type returns the result with
        // preferences unchanged.
        if (type == TransactionType.TRANSFER) {
            val payment = result.payment
            // A payment with status 2 raises the stored value by one: it is read from pin and
            // written through setCanAutoRetry, so pin 3 becomes 4. A missing payment or any other
            // status resets the value to 1.
            if (payment != null && payment.status == 2) {
                val pin = sequenceStorage.pin
                sequenceStorage.setCanAutoRetry(pin + 1)
            } else {
                sequenceStorage.setCanAutoRetry(1)
            }
        }
        return result
    }

    override suspend fun updateNote(chatId: Long, note: String): Int {
        return delegate.updateNote(chatId, note)
    }

    override suspend fun sendPayment(
        chatId: Long,
        amount: BigDecimal,
        recipient: String,
        note: String
    ): ChatPaymentResponse {
        return delegate.sendPayment(chatId, amount, recipient, note)
    }

    override fun observeChat(chatId: Long, userId: String): Flow<TransferChatWithId> {
        return delegate.observeChat(chatId, userId)
    }

    override suspend fun createChat(otherUser: String, currentUser: String): Long {
        return delegate.createChat(otherUser, currentUser)
    }

    override fun observeChatStatus(chatId: Long): Flow<Boolean> {
        return delegate.observeChatStatus(chatId)
    }

    override suspend fun muteChat(otherUser: String, currentUser: String): Int {
        return delegate.muteChat(otherUser, currentUser)
    }

    override suspend fun clearHistory(chatId: Long) {
        return delegate.clearHistory(chatId)
    }

    override suspend fun renameChat(chatId: Long, name: String): Int {
        return delegate.renameChat(chatId, name)
    }

    override suspend fun addMember(chatId: Long, otherUser: String): Int {
        return delegate.addMember(chatId, otherUser)
    }

    override suspend fun loadChats(): List<TransferChat> {
        return delegate.loadChats()
    }
}
