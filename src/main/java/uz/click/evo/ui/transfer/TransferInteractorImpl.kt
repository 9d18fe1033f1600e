/*
 * Implements TransferInteractor by forwarding each call to one of three repositories, each built
 * lazily on first use. The Rx methods hand back repository streams, some also subscribed on the IO
 * scheduler and passed through the mainThread() extension. The suspend methods wait for a single
 * result: awaitFirst takes the first item of a stream and await takes the result of a single-value
 * source. Errors from the repositories reach the caller unchanged, as a stream error or a thrown
 * exception.
 */
package uz.click.evo.ui.transfer

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionType
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.TransferCardResponse
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.repository.TransferRepository
import uz.click.evo.data.repository.TransferRepositoryImpl
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class TransferInteractorImpl : TransferInteractor {

    /**
     * Default lazy is synchronized, so each repository is created once per interactor even when
     * first touched from several threads.
     */
    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    val transferRepository: TransferRepository by lazy {
        TransferRepositoryImpl()
    }

    val walletRepository: WalletRepository by lazy {
        WalletRepositoryImpl()
    }

    /**
     * subscribeOn(Schedulers.io()) makes the repository subscription, and so its work, start on an
     * IO thread.
     */
    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        return cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun transferBetweenCards(
        accountIdFrom: Long,
        accountIdTo: Long,
        amount: Double
    ): Flowable<TransferBetweenCardsResponse> {
        // Returned as the repository built it, with no scheduler added here, so the caller decides
        // where it runs.
        return transferRepository.transferBetweenCards(accountIdFrom, accountIdTo, amount)
    }

    override fun getWalletRates(): Flowable<WalletRate> {
        // A user status that is null is sent as an empty string; only mainThread() is applied,
        // with no subscribeOn.
        return walletRepository.getWalletRates(Preferences.UserDetail.status ?: "").mainThread()
    }

    override fun getTransferData(accountId: Long, cardNumberHash: String): Single<TransferData> {
        return transferRepository.getTransferData(accountId, cardNumberHash)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    /**
     * awaitFirst takes the first chat emitted and cancels the stream; if the stream completes with
     * no item it throws NoSuchElementException.
     */
    override suspend fun createChat(participant: String, searchText: String): TransferChat =
        transferRepository.createChat(participant, searchText).awaitFirst()

    /** No request for the default phone stands: none is offered. */
    override suspend fun getDefaultPhone(): String = ""

    /**
     * Suspends until the repository's source delivers its list or fails, rethrowing the failure.
     */
    override suspend fun getChatCards(chatId: Long): List<ParticipantCard> =
        transferRepository.getParticipantCards(chatId).await()

    /**
     * The transfer is sent as a message of the chat (chat.send.message); the repository's request
     * carries neither the service key nor the OTP flag.
     */
    override suspend fun sendPayment(
        transactionId: Long,
        transactionType: TransactionType,
        debtParameters: Parameters,
        serviceKey: String,
        withOtp: Boolean
    ): Messages = transferRepository.sendMessage(transactionId, MessageType.valueOf(transactionType.name), debtParameters).await()

    /** transfer.card, the amount in whole sums as the repository sends it. */
    override suspend fun transferToCard(accountId: Long, amount: BigDecimal, cardNumber: String): TransferCardResponse =
        transferRepository.transferCard(accountId, cardNumber, amount.toLong()).awaitFirst()

    /** invoice.accept without a confirmation code, as the chat's request sheet pays it. */
    override suspend fun payInvoice(accountId: Long, invoiceId: String): AcceptInvoiceResponse =
        transferRepository.acceptInvoice(null, accountId, invoiceId).await()

    /** invoice.accept without a confirmation code, as the chat's invoice sheet accepts it. */
    override suspend fun acceptInvoice(accountId: Long, invoiceId: String): AcceptInvoiceResponse =
        transferRepository.acceptInvoice(null, accountId, invoiceId).await()

    /** chat.message.edit: the comment sheet's text becomes the message's comment. */
    override suspend fun confirmCode(messageId: String, code: String): Boolean =
        transferRepository.editCommentMessage(messageId, code).await()
}
