/*
 * Maps the TransferChatRepository interface onto an injected ChatRepository, and most methods
 * forward a single call and return its result unchanged. The one method with logic of its own is
 * loadPhoneContacts. It reads the device contacts and keeps those with a valid Uzbek number. It
 * trims each kept number to its last nine digits and passes entity copies of them to the
 * repository. It then returns the trimmed list.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat

class ContactSyncRepository(private val repository: ChatRepository) : TransferChatRepository {
    override fun getAllChatsFlow(): Flow<List<Contact>> {
        return repository.observeAll()
    }

    override suspend fun loadChatsPage(offset: Int): List<Contact> {
        return repository.loadCount(offset)
    }

    override suspend fun findChatByName(name: String): List<Contact> {
        return repository.findChat(name)
    }

    override suspend fun saveChatContact(chat: TransferChat) {
        // A chat with a null chatId is skipped without touching the repository.
        chat.chatId?.let { repository.setTitle(it, chat.name) }
    }

    override suspend fun updateChat(chat: TransferChat) {
        repository.updateChat(chat)
    }

    override suspend fun loadRecentChats(): List<Contact> {
        return repository.getRecentChats()
    }

    override suspend fun removeChatById(id: Long) = repository.markRead(id)

    override suspend fun loadPhoneContacts(context: Context): List<Contact2> {
        // Contacts with a null number, or one that fails isValidUzPhone, are dropped here, so
        // later steps see only non-null numbers.
        val phoneList = ContactsSyncHelper.loadContacts(context).filter {
            val mobileNumber = it.mobileNumber
            mobileNumber != null && StringUtils.isValidUzPhone(mobileNumber)
        }

        // keep only the last 9 digits of each number
        phoneList.forEach {
            val mobileNumber = it.mobileNumber ?: ""
            // This changes the Contact2 objects in place, so the returned list holds the trimmed
            // numbers. For example, "+998901234567" becomes "901234567".
            it.mobileNumber = mobileNumber.substring(mobileNumber.length - 9, mobileNumber.length)
        }

        // Null ids, names and numbers become empty strings in the entity copies, and imgUri is
        // passed through as is.
        phoneList.map {
            uz.click.evo.data.local.entity.Contact(
                contactId = it.id ?: "",
                name = it.name ?: "",
                mobileNumber = it.mobileNumber ?: "",
                imgUri = it.imgUri
            )
        }.let {
            repository.deleteChats(it)
        }

        // Returns the filtered and trimmed Contact2 list, not the entity list built above.
        return phoneList
    }

    override suspend fun deleteChatContact(chat: TransferChat) {
        // As in saveChatContact, a null chatId means no repository call.
        chat.chatId?.let { repository.blockChat(it) }
    }

    override fun getChatFlow(): Flow<List<Contact?>> {
        return repository.observeCount()
    }

    override suspend fun deleteChat(query: String) = repository.searchChats(query)

    override suspend fun renameChat(query: String) = repository.syncChat(query)

    override suspend fun clearAllChats() {
        repository.loadArchived()
    }

    companion object
}
