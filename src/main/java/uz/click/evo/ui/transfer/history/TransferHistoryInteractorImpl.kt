/*
 * Implements the transfer-history interactor by handing each call to the transfer, card or promo
 * repository, usually adding a scheduler so subscription work runs off the calling thread. The Rx
 * methods return streams that are not yet subscribed. updateContacts instead subscribes by itself:
 * it reads the device contacts, normalizes their numbers and passes the result to the transfer
 * repository. The suspend methods skip the repositories and use the local database's transfer DAO
 * on the IO dispatcher.
 */
package uz.click.evo.ui.transfer.history

import android.content.Context
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl
import uz.click.evo.data.repository.TransferRepository
import uz.click.evo.data.repository.TransferRepositoryImpl
import uz.click.evo.data.utils.network.Resource
import uz.click.evo.utils.ContactUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.click.evo.data.core.LocalDatabase

class TransferHistoryInteractorImpl : TransferHistoryInteractor {

    /**
     * Each repository is built on first access and then reused for the life of this instance.
     */
    val transferRepository: TransferRepository by lazy { TransferRepositoryImpl() }

    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }

    /**
     * Subscribes on the IO scheduler, then passes through the mainThread() extension, unlike the
     * other Rx methods here.
     */
    override fun getActiveCardsCount(): Flowable<Int> {
        return cardsRepository.getActiveCardsCount().subscribeOn(Schedulers.io()).mainThread()
    }

    /**
     * Each subscription to the chat, search, delete and contact streams gets its own new thread.
     */
    override fun getChatList(): Flowable<List<TransferChat>> {
        return transferRepository.getChats().subscribeOn(Schedulers.newThread())
    }

    override fun searchChat(searchKey: String): Flowable<List<TransferChat>> {
        return transferRepository.searchChat(searchKey).subscribeOn(Schedulers.newThread())
    }

    override fun deleteChat(chatId: Long): Single<Response<Void>> {
        return transferRepository.deleteChat(chatId).subscribeOn(Schedulers.newThread())
    }

    override fun getContacts(): Flowable<List<Contact>> {
        return transferRepository.getContacts().subscribeOn(Schedulers.newThread())
    }

    /**
     * Returns at once; the work runs on the IO scheduler, and nothing is reported back to the
     * caller.
     */
    override fun updateContacts(context: Context) {
        Single.create<MutableList<uz.click.evo.ui.contacs.Contact>> {
            val contacts = ContactUtils.getContacts(context)
            val filteredContacts: MutableList<uz.click.evo.ui.contacs.Contact> = ArrayList()
            for (contact in contacts) {
                val formattedNumber = contact.mobileNumber
                if (formattedNumber != null) {
                    // For example, "+12 345 678 9012" becomes "123456789012", which is 12
                    // characters long.
                    val phone = formattedNumber
                            .trim()
                            .replace(" ", "")
                            .replace("(", "")
                            .replace(")", "")
                            .replace("+", "")
                    // Accept local (9 digits) or with country code (12 digits); keep the last 9 digits
                    if (phone.length == 9 || phone.length == 12) {
                        // Continuing the example, substring(3, 12) gives "456789012". A
                        // 9-character number is kept whole.
                        val processedPhone = phone.substring(phone.length - 9, phone.length)
                        contact.mobileNumber = processedPhone
                        filteredContacts.add(contact)
                    }
                }
            }
            // Emits the filtered list only once every contact has been checked.
            it.actually()?.onSuccess(filteredContacts)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                // Fields that are null become empty strings; imgUri is passed on unchanged.
                transferRepository.updateContacts(it.map {
                    Contact(
                        contactId = it.id ?: "",
                        name = it.name ?: "",
                        mobileNumber = it.mobileNumber ?: "",
                        imgUri = it.imgUri
                    )
                })
            }, {
                // A failure is only printed, so the stored contacts stay as they were.
                it.printStackTrace()
            })

    }

    /**
     * Has no subscribeOn, so the work runs on whichever thread subscribes; decryptePan below works
     * the same way.
     */
    override fun getChatById(chatId: Long): Flowable<Resource<TransferChat>> {
        return transferRepository.getChatById(chatId)
    }

    override fun decryptePan(encrypted: String): Single<String> {
        return transferRepository.decrypteCard(encrypted)
    }

    override fun getCardsFlowable(): Flowable<List<CardDto>> {
        return cardsRepository
            .getRxCardsDtoForLocalFlowable()
            .subscribeOn(Schedulers.io())
    }

    override fun getPromos(): Flowable<List<Promo>> {
        return promoRepository.getPromos().subscribeOn(Schedulers.io())
    }

    /**
     * Empties the whole stored chat table.
     */
    override suspend fun resetChats() = withContext(Dispatchers.IO) {
        LocalDatabase.getInstanceDatabase().transferDao().clearTable()
    }

    override suspend fun hideChat(chatId: Long) = withContext(Dispatchers.IO) {
        val dao = LocalDatabase.getInstanceDatabase().transferDao()
        // blockingFirst waits for the DAO's first emitted list, which is acceptable here because
        // the code runs on Dispatchers.IO. The filtered list is then written back, leaving out the
        // chat whose id matches.
        dao.updateChats(dao.getChats().blockingFirst().filter { it.id != chatId })
    }

    override suspend fun getPaymentLink(value: String): String =
        throw UnsupportedOperationException("no payment link request stands in the code")
}
