package uz.click.evo.ui.transfer.history

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.utils.network.Resource

/**
 * Screen-level calls for transfer history; streams and singles come from the card, transfer and
 * promo repositories.
 */
interface TransferHistoryInteractor {

    fun getActiveCardsCount(): Flowable<Int>
    fun getChatList(): Flowable<List<TransferChat>>
    fun searchChat(searchKey: String): Flowable<List<TransferChat>>
    fun deleteChat(chatId: Long): Single<Response<Void>>
    fun getContacts(): Flowable<List<Contact>>
    /**
     * Returns nothing, so callers get no result or error signal from the contact refresh.
     */
    fun updateContacts(context: Context)
    fun getChatById(chatId: Long): Flowable<Resource<TransferChat>>
    fun decryptePan(encrypted: String): Single<String>
    fun getCardsFlowable(): Flowable<List<CardDto>>
    fun getPromos(): Flowable<List<Promo>>

    // The list generation's (TransferHistoryViewModel) own calls.
    /** Drops the stored chats (the server refused the chats, -33105). */
    suspend fun resetChats()
    /** Drops the chat from the stored list; no server method stands for hiding. */
    suspend fun hideChat(chatId: Long)
    /** The link to pay the given value; no server method stands in the code. */
    suspend fun getPaymentLink(value: String): String

}
