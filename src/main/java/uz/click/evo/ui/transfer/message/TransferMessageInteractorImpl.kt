/*
 * Implements TransferMessageInteractor by passing each call to one of three repositories and
 * adding thread scheduling to the result. Most methods subscribe on Schedulers.io() and then apply
 * the mainThread() extension. createChat and getContacts subscribe on Schedulers.newThread()
 * without mainThread(), and getWalletRate adds no scheduling at all. updateBalance is the only
 * method that wraps the repository stream in a new Flowable instead of returning it directly. The
 * only outside state read here is the user status from Preferences.
 */
package uz.click.evo.ui.transfer.message

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.mainThread
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.repository.TransferRepository
import uz.click.evo.data.repository.TransferRepositoryImpl
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl
import uz.click.evo.data.utils.network.Resource

class TransferMessageInteractorImpl : TransferMessageInteractor {
    /**
     * Each lazy repository is built on first use and kept for the life of this instance, so two
     * interactor instances do not share repositories.
     */
    private val transferRepository: TransferRepository by lazy { TransferRepositoryImpl() }
    private val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    private val walletRepository: WalletRepository by lazy { WalletRepositoryImpl() }
    /**
     * The pattern used across this class is to subscribe on io() so repository work starts off the
     * calling thread, then apply mainThread() to the result.
     */
    override fun getBoundSourceCard(): Flowable<ResourceCard> =
        cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io()).mainThread()

    /**
     * No mainThread() is applied here, so subscribers get items on whatever thread the repository
     * stream emits on, and UI code must switch threads itself.
     */
    override fun createChat(participant: String, searchText: String?): Flowable<TransferChat> {
        return transferRepository.createChat(participant, searchText)
            .subscribeOn(Schedulers.newThread())
    }

    override fun getMessagesByChat(
        chatId: Long,
        lastMessageId: String?
    ): Flowable<Resource<List<Messages>>> {
        return transferRepository.getMessages(chatId, lastMessageId)
            .subscribeOn(Schedulers.io()).mainThread()
    }

    override fun sendMessage(
        chatId: Long,
        messageType: MessageType,
        parameters: Parameters
    ): Single<Messages> {
        return transferRepository.sendMessage(chatId, messageType, parameters)
            .subscribeOn(Schedulers.io()).mainThread()
    }

    override fun getParticipantCards(chatId: Long): Single<List<ParticipantCard>> {
        return transferRepository.getParticipantCards(chatId).subscribeOn(Schedulers.io()).mainThread()
    }

    override fun acceptInvoice(
        acceptCode: String?,
        accountId: Long,
        invoiceId: String
    ): Single<AcceptInvoiceResponse> {
        return transferRepository.acceptInvoice(acceptCode, accountId, invoiceId).subscribeOn(Schedulers.io()).mainThread()
    }

    override fun rejectInvoice(invoiceId: Int): Single<Boolean> {
        return transferRepository.rejectInvoice(invoiceId).subscribeOn(Schedulers.io()).mainThread()
    }

    override fun editCommentMessage(messageId: String, text: String): Single<Boolean> {
        return transferRepository.editCommentMessage(messageId, text).subscribeOn(Schedulers.io()).mainThread()
    }

    override fun updateBalance(): Flowable<ResourceCard> {
        // The BUFFER strategy queues every balance item the repository emits until downstream
        // requests it, so slow subscribers drop nothing.
        return Flowable.create<ResourceCard>({ emitter ->
            emitter.setDisposable(cardsRepository.updateBalance()
                .subscribe({
                    // The safe call skips emitting when actually() returns null, and only items
                    // and errors are relayed from the repository stream.
                    emitter.actually()?.onNext(it)
                }, {
                    emitter.actually()?.onError(it)
                }))
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).mainThread()
    }

    override fun getMessageById(chatId: Long, messageId: String): Single<Messages> {
        return transferRepository.getMessageById(chatId, messageId)
            .subscribeOn(Schedulers.io()).mainThread()
    }

    override fun getChatById(chatId: Long): Flowable<Resource<TransferChat>> {
        return transferRepository.getChatById(chatId)
            .subscribeOn(Schedulers.io()).mainThread()
    }

    override fun getWalletRate(): Flowable<WalletRate> {
        // A null status is replaced with an empty string, so the repository always gets a non-null
        // argument.
        val status = Preferences.UserDetail.status ?: ""
        // No subscribeOn or mainThread() is added here, so threading depends entirely on what
        // getWalletRates returns.
        return walletRepository.getWalletRates(status)
    }

    override fun getContacts(): Flowable<List<Contact>> {
        // Like createChat, this uses a new thread and no mainThread(), so consumers must move
        // results to the UI thread themselves.
        return transferRepository.getContacts().subscribeOn(Schedulers.newThread())
    }

    override fun getTransferData(accountId: Long, cardNumberHash: String): Single<TransferData> {
        return transferRepository.getTransferData(accountId, cardNumberHash).subscribeOn(Schedulers.io()).mainThread()
    }

    override fun chatMessageActionWalletTransfer(
        messageId: String,
        acceptCode: String
    ): Single<Boolean> {
        return transferRepository.chatMessageActionWalletTransfer(messageId, acceptCode)
            .subscribeOn(Schedulers.io()).mainThread()
    }
}
