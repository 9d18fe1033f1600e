/*
 * Serves reads as flows over the database's chat and contact streams, filtering or trimming each
 * emission in memory. Writes take one of two paths: a network fetch that hands the whole chat list
 * to the DAO, or a read-change-write of one stored chat. loadArchived, refreshChats,
 * updateChatsPage and syncTransfers all end in loadCount(1), and search wraps searchChats.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.servicies.TransferService
import uz.click.evo.data.repository.TransferRepository
import uz.click.evo.data.repository.TransferRepositoryImpl

/**
 * The transfer history's chats and contacts (TransferHistoryRepository) over the transfer
 * repository and its tables: the chats of "chat.list" stored in transfer_user, the search by
 * "chat.search", an encrypted card by "card.raw". "chat.list" has no pages: the first page is the
 * whole list, later pages bring nothing. Pin, title and read state have no server method in the
 * code and change the stored chat only.
 */
class TransferHistoryRepositoryImpl(
    private val transferRepository: TransferRepository = TransferRepositoryImpl(),
    private val httpService: TransferService = TransferService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase(),
) : TransferHistoryRepository {

    /**
     * A blank query keeps every chat. Otherwise a chat matches if its name contains the query
     * ignoring case, or its participant contains it as a case-sensitive substring, so "ali" finds
     * a chat named "Ali".
     */
    override fun observeChats(query: String, isRestricted: Boolean): Flow<List<TransferChat>> =
        database.transferDao().getChats().asFlow().map { chats ->
            chats.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) || it.participant.contains(query) }
        }

    /**
     * take returns the whole list when limit exceeds its size, an empty list for 0, and throws for
     * a negative limit.
     */
    override fun observeContacts(limit: Int): Flow<List<Contact>> =
        database.contactsDao().getContacts().asFlow().map { it.take(limit) }

    /**
     * This matches the row's id, not its chatId field, and emits null when no stored chat has that
     * id.
     */
    override fun observeMessages(chatId: Long): Flow<TransferChat?> =
        database.transferDao().getChats().asFlow().map { chats -> chats.firstOrNull { it.id == chatId } }

    override suspend fun loadArchived() = refreshChats()

    override suspend fun search(query: String): TransferSearchResultDto =
        TransferSearchResultDto(data = searchChats(query))

    override suspend fun searchChats(phone: String): List<TransferChat> =
        transferRepository.searchChat(phone).awaitFirst()

    override suspend fun pinChat(chatId: Long) = updateChat(chatId) { it.pinned = true }

    override suspend fun unpinChat(chatId: Long) = updateChat(chatId) { it.pinned = false }

    override suspend fun setTitle(chatId: Long, title: String) = updateChat(chatId) { it.name = title }

    override suspend fun markRead(chatId: Long) = updateChat(chatId) { it.unreadCount = 0 }

    override suspend fun refreshChats() {
        loadCount(1)
    }

    override suspend fun loadCount(page: Int): Int {
        // For example, loadCount(2) returns 0 without a request, while loadCount(1) that fetches
        // five chats stores them and returns 5. Any page of 1 or less triggers a fetch.
        if (page > 1) return 0
        val chats = httpService.getChats().awaitFirst().map { TransferChat.wrapFromResponse(it) }
        // The DAO write runs on the IO dispatcher, while the awaited fetch above runs in the
        // caller's context.
        withContext(Dispatchers.IO) { database.transferDao().updateChats(chats) }
        return chats.size
    }

    /**
     * The page argument is ignored: every call reloads the full list.
     */
    override suspend fun updateChatsPage(page: Int): Int = loadCount(1)

    override suspend fun syncTransfers() = refreshChats()

    override suspend fun findChat(encryptedId: String): String = transferRepository.decrypteCard(encryptedId).await()

    private suspend fun updateChat(chatId: Long, change: (TransferChat) -> Unit) = withContext(Dispatchers.IO) {
        // blockingGet blocks the thread, which is why the whole step runs on IO. change edits the
        // loaded object in place, and the whole object is then written back.
        val chat = database.transferDao().getChatById(chatId).blockingGet()
        change(chat)
        database.transferDao().insertOneChat(chat)
    }
}
