package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat

/**
 * The transfer chats, contacts and search of the transfer history screen, as its view models call
 * them (written from those calls; its implementation is bound with the app's data layer).
 */
interface TransferHistoryRepository {
    /** The stored chats matching the query; restricted lists only the archive kept after -33105. */
    fun observeChats(query: String, isRestricted: Boolean): Flow<List<TransferChat>>

    /** The first [limit] phone contacts. */
    fun observeContacts(limit: Int): Flow<List<Contact>>

    /** The stored chat with this id, or null. */
    fun observeMessages(chatId: Long): Flow<TransferChat?>

    suspend fun loadArchived()

    suspend fun search(query: String): TransferSearchResultDto

    suspend fun searchChats(phone: String): List<TransferChat>

    suspend fun pinChat(chatId: Long)

    suspend fun unpinChat(chatId: Long)

    suspend fun setTitle(chatId: Long, title: String)

    suspend fun markRead(chatId: Long)

    suspend fun refreshChats()

    /** Loads the given page of chats and gives how many came. */
    suspend fun loadCount(page: Int): Int

    /** Reloads the chats up to the given page and gives how many came. */
    suspend fun updateChatsPage(page: Int): Int

    suspend fun syncTransfers()

    /** The phone or card number behind an encrypted transfer id. */
    suspend fun findChat(encryptedId: String): String
}
