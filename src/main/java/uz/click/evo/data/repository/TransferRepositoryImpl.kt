/*
 * Joins a remote transfer service with the local Room database to serve transfers, transfer chats,
 * chat messages, card issuers, contacts and invoice actions. Most methods build one request object
 * and hand back the service stream. The cached reads (issuers, chats, first page of messages, one
 * chat) use Flowable.create to emit database rows first. When the network call succeeds, they
 * dispose that local subscription, write the server result into the database and emit the fresh
 * rows. Database writes run inside the subscribe or map callbacks, on whichever thread delivers
 * the network result.
 */
package uz.click.evo.data.repository

import androidx.room.EmptyResultSetException
import uz.click.evo.data.core.AppServiceGenerator
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import com.squareup.moshi.Moshi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.TransferChatType
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.request.transfer.AcceptInvoiceRequest
import uz.click.evo.data.remote.request.transfer.DecryptCardRequest
import uz.click.evo.data.remote.request.transfer.RejectInvoiceRequest
import uz.click.evo.data.remote.request.transfer.TransferAccountRequest
import uz.click.evo.data.remote.request.transfer.TransferBetweenCardRequest
import uz.click.evo.data.remote.request.transfer.TransferCardRequest
import uz.click.evo.data.remote.request.transfer.TransferDataRequest
import uz.click.evo.data.remote.request.transfer.TransferPhoneRequest
import uz.click.evo.data.remote.request.transfer.TransferRequest
import uz.click.evo.data.remote.request.transfer.chat.ChatMessageActionRequest
import uz.click.evo.data.remote.request.transfer.chat.ChatMessagesGetRequest
import uz.click.evo.data.remote.request.transfer.chat.Data
import uz.click.evo.data.remote.request.transfer.chat.EditMessageRequest
import uz.click.evo.data.remote.request.transfer.chat.GetChatByIdRequest
import uz.click.evo.data.remote.request.transfer.chat.GetMessageByIdRequest
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.request.transfer.chat.ParticipantCardsGetRequest
import uz.click.evo.data.remote.request.transfer.chat.SendMessageRequest
import uz.click.evo.data.remote.request.transfer.chat.TransferChatCreateRequest
import uz.click.evo.data.remote.request.transfer.chat.TransferChatDeleteRequest
import uz.click.evo.data.remote.request.transfer.chat.TransferChatSearchRequest
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.IssuerList
import uz.click.evo.data.remote.response.transfer.TransferAccountResponse
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferCardResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.TransferPhoneResponse
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.remote.response.transfer.chat.TransferChatResponse
import uz.click.evo.data.remote.response.transfer.chat.TransferChatSelfResponse
import uz.click.evo.data.remote.servicies.TransferService
import uz.click.evo.data.utils.network.Resource
import uz.myid.android.sdk.CardSource

/**
 * Both dependencies have defaults taken from the shared service and the database singleton, so
 * callers normally use the no-argument constructor and can pass other instances when needed.
 */
class TransferRepositoryImpl constructor(
    private val httpService: TransferService = TransferService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : TransferRepository {
    override fun transferAccount(accountIdFrom: Long, accountIdTo: Long, amount: Long): Flowable<TransferAccountResponse> {
        // The amount is sent as the same Long that was passed in, while the card, phone and
        // request transfers below convert it to BigDecimal.
        return httpService.transferAccount(TransferAccountRequest(accountIdFrom, accountIdTo, amount)).retryUntilNetworkSuccess()
    }

    override fun transferCard(accountId: Long, cardNumber: String, amount: Long): Flowable<TransferCardResponse> {
        // Long.toBigDecimal is exact, so an amount of 15000 is sent as 15000 with no fractional
        // digits.
        return httpService.transferCard(TransferCardRequest(accountId, cardNumber, amount.toBigDecimal()))
            .retryUntilNetworkSuccess()
    }

    override fun transferPhone(accountId: Long, phoneNumber: Long, amount: Long): Flowable<TransferPhoneResponse> {
        return httpService.transferPhone(TransferPhoneRequest(accountId, phoneNumber, amount.toBigDecimal()))
            .retryUntilNetworkSuccess()
    }

    /**
     * The result type Void means subscribers only learn that the call ended, never any response
     * content.
     */
    override fun transferRequest(accountId: Long, phoneNumber: Long, amount: Long): Flowable<Void> {
        return httpService.transferRequest(TransferRequest(accountId, phoneNumber, amount.toBigDecimal()))
            .retryUntilNetworkSuccess()
    }

    override fun transferBetweenCards(accountIdFrom: Long, accountIdTo: Long, amount: Double): Flowable<TransferBetweenCardsResponse> {
        // Kotlin's Double.toBigDecimal goes through the double's string form, so 12.5 becomes 12.5
        // and 0.1 becomes 0.1 rather than its long binary expansion.
        return httpService.transferBetweenCards(TransferBetweenCardRequest(accountIdFrom, accountIdTo, amount.toBigDecimal()))
            .retryUntilNetworkSuccess()
    }

    override fun getIssuerList(): Flowable<List<IssuerList>> {
        // Emits the cached issuer list first, then the list re-read after the server copy has been
        // stored. A network error ends the stream even after cached data has been emitted.
        return Flowable.create({ emitter ->
            val disposables = CompositeDisposable()
            // Registering the composite with the emitter means cancelling downstream disposes
            // every inner subscription, including the one added later inside the network callback.
            emitter.setDisposable(disposables)

            val localIssuers = database.issuerListDao().getIssuerList().subscribe({
                emitter.actually()?.onNext(it)
            }, {
                emitter.actually()?.onError(it)
            })
            disposables.add(localIssuers)

            disposables.add(httpService.getIssuerList().retryUntilNetworkSuccess().subscribe({
                // The first database subscription is dropped before the table is rewritten, so the
                // old query stops emitting and only the new subscription below reports the updated
                // rows.
                localIssuers.dispose()

                database.issuerListDao().updateIssuerLists(it)

                // The re-read subscription joins the same composite, so it is cancelled together
                // with the outer stream.
                disposables.add(database.issuerListDao().getIssuerList().subscribe(
                    {
                        emitter.actually()?.onNext(it)
                    }, {
                        emitter.actually()?.onError(it)
                    }
                ))

            }, {
                emitter.actually()?.onError(it)
            }))

        }, BackpressureStrategy.BUFFER)
    }

    override fun getChats(): Flowable<List<TransferChat>> {
        // Uses the same cache-then-network sequence as getIssuerList, but server chats are
        // converted through wrapChatList before storage.
        return Flowable.create({ emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)

            val localChats = database.transferDao().getChats().subscribe({
                emitter.actually()?.onNext(it)
            }, {
                emitter.actually()?.onError(it)
            })
            disposables.add(localChats)

            // Any network failure is forwarded as onError, which terminates the stream for
            // subscribers already receiving cached chats.
            disposables.add(httpService.getChats().retryUntilNetworkSuccess().subscribe({
                localChats.dispose()

                database.transferDao().updateChats(wrapChatList(it))

                disposables.add(database.transferDao().getChats().subscribe(
                    {
                        emitter.actually()?.onNext(it)
                    }, {
                        emitter.actually()?.onError(it)
                    }
                ))

            }, {
                emitter.actually()?.onError(it)
            }))

        }, BackpressureStrategy.BUFFER)
    }

    override fun searchChat(searchKey: String): Flowable<List<TransferChat>> {
        // Search results are built from the raw response body and are never written to the
        // database. Each element is expected to be a JSON object and is decoded by one of two
        // Moshi adapters depending on its type field.
        return Flowable.create({ emitter ->
            val adapter = AppServiceGenerator.appMoshi.adapter(TransferChatResponse::class.java)
            val selfAdapter = AppServiceGenerator.appMoshi.adapter(TransferChatSelfResponse::class.java)
            httpService.searchChat(TransferChatSearchRequest(searchKey)).retryUntilNetworkSuccess().subscribe({
                // The body is read once as text and parsed as a JSON array.
                val array = JSONArray(it.string())
                val responses = arrayListOf<TransferChat>()
                (0 until array.length()).forEach { i ->
                    val element = array.get(i) as JSONObject
                    // Elements whose type equals the SELF chat type come from the caller's own
                    // accounts and are decoded with the self adapter. Every other element is
                    // decoded as a normal chat response.
                    if (element.get("type").toString() == TransferChatType.SELF.type) {
                        selfAdapter.fromJson(element.toString())?.let {
                            // A self result has no server chat, so it is built locally with id 0,
                            // the search key in the fourth position and CardSource.SELF.
                            val transferChat = TransferChat(
                                0L, null, it.name, searchKey, null, null, null,
                                CardSource.SELF, null, 0
                            )
                            // The account id is assigned after construction from the decoded self
                            // response.
                            transferChat.accountId = it.accountId
                            responses.add(transferChat)
                        }
                    } else {
                        val chat = adapter.fromJson(element.toString())
                        // Elements that the adapter decodes to null are skipped, so the emitted
                        // list can be shorter than the array.
                        if (chat != null) {
                            responses.add(wrapChat(chat))
                        }
                    }
                }

                // Exactly one list is emitted per search.
                emitter.actually()?.onNext(responses)

            }, {
                emitter.actually()?.onError(it)
            })

        }, BackpressureStrategy.BUFFER)
    }

    override fun createChat(participant: String, search: String?): Flowable<TransferChat> {
        // The created chat is converted and emitted but is not inserted into the local chat table.
        return Flowable.create({ emitter ->
            httpService.createChat(TransferChatCreateRequest(participant, search)).retryUntilNetworkSuccess().subscribe({
                emitter.actually()?.onNext(wrapChat(it))
            }, {
                emitter.actually()?.onError(it)
            })
        }, BackpressureStrategy.BUFFER)
    }

    override fun deleteChat(chatId: Long): Single<Response<Void>> {
        // Returns the raw service Single unchanged, with no retry wrapper and no local deletion.
        return httpService.deleteChat(TransferChatDeleteRequest(chatId))
    }

    private fun wrapChat(chat: TransferChatResponse): TransferChat {
        // Central conversion point so that search, creation and list refresh all map server chats
        // the same way.
        return TransferChat.wrapFromResponse(chat)
    }

    private fun wrapChatList(list: List<TransferChatResponse>): List<TransferChat> {
        return list.map { wrapChat(it) }
    }

    override fun getContacts(): Flowable<List<Contact>> {
        // Served purely from the database; contacts only change through updateContacts.
        return database.contactsDao().getContacts()
    }

    override fun updateContacts(list: List<Contact>) {
        database.contactsDao().updateContacts(list)
    }

    override fun getMessages(chatId: Long, lastMessageId: String?): Flowable<Resource<List<Messages>>> {
        // Pagination is keyed on lastMessageId. A null value means the first page: cached messages
        // are emitted as loading, then the chat's stored messages are replaced. A non-null value
        // fetches an older page, skips the cache and appends the rows.
        return Flowable.create({ emitter ->

            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            // Declared nullable and mutable so the network callback can dispose it; on paging
            // calls it stays null and the dispose below does nothing.
            var localMessages: Disposable? = null
            if (lastMessageId == null){
                localMessages = database.messagesDao().getLocalMessages(chatId).subscribe({
                    emitter.actually()?.onNext(Resource.loading(it))
                }, {
                    emitter.actually()?.onError(it)
                })
                localMessages?.let { disposables.add(it) }
            }

            disposables.add(httpService.getMessages(ChatMessagesGetRequest(chatId, lastMessageId)).retryUntilNetworkSuccess().subscribe({
                localMessages?.dispose()

                val messages = it.map { Messages.castFromMessageResponse(it) }

                if (lastMessageId == null){
                    // For the first page, updateChats receives the chat id so that chat's stored
                    // messages are replaced by the server list.
                    database.messagesDao().updateChats(chatId, messages)
                } else {
                    // For later pages the rows are only inserted, keeping pages that were loaded
                    // earlier.
                    database.messagesDao().insertChat(messages)
                }

                // Emits the converted server list directly rather than re-reading the table, so a
                // paging call delivers only that one page as success.
                emitter.actually()?.onNext(Resource.success(messages))

            }, {
                emitter.actually()?.onError(it)
            }))

        }, BackpressureStrategy.BUFFER)
    }

    override fun sendMessage(chatId: Long, messageType: MessageType, parameters: Parameters): Single<Messages> {
        // The message type is sent by its typeName string. The converted message is stored inside
        // map, so the Single succeeds only after the row has been written.
        return httpService.sendMessage(SendMessageRequest(chatId, messageType.typeName, parameters)).map {
            val result = Messages.castFromMessageResponse(it)
            database.messagesDao().insertChat(result)
            result
        }.retryUntilNetworkSuccess()
    }

    /**
     * Parameters go as a map with the keys account_id and client_id, and the service result is
     * returned directly.
     */
    override suspend fun loadRange(accountId: Long, clientId: Long): uz.myid.android.sdk.ClickRadarTransferData =
        httpService.loadRange(mapOf("account_id" to accountId, "client_id" to clientId))

    /**
     * Sends all five values in one map, keeping the amount as BigDecimal.
     */
    override suspend fun sendTransfer(
        accountId: Long, receiverId: Long, amount: java.math.BigDecimal, source: String, isClick: Boolean
    ): uz.myid.android.sdk.TransferCardsResponse = httpService.sendTransfer(
        mapOf("account_id" to accountId, "receiver_id" to receiverId, "amount" to amount, "source" to source, "is_click" to isClick)
    )

    override suspend fun getVisaDirectTransferData(accountId: Long, cardNumber: String) =
        httpService.getVisaDirectTransferData(uz.click.evo.data.remote.request.visa.VisaTransferDataRequest(accountId, cardNumber))

    /**
     * The request constructor takes dataId first, then amount and currency, which differs from
     * this method's parameter order.
     */
    override suspend fun getVisaDirectTransferLimit(amount: java.math.BigDecimal, currency: String, dataId: String) =
        httpService.getVisaDirectTransferLimit(uz.click.evo.data.remote.request.visa.VisaDirectTransferLimitRequest(dataId, amount, currency))

    override suspend fun visaDirectPayment(accountId: Long, cardNumber: String, amount: java.math.BigDecimal, name: String) =
        httpService.visaDirectPayment(uz.click.evo.data.remote.request.visa.VisaDirectRequest(accountId, cardNumber, amount, name))

    override fun getParticipantCards(chatId: Long): Single<List<ParticipantCard>> {
        return httpService.getParticipantCards(ParticipantCardsGetRequest(chatId)).retryUntilNetworkSuccess()
    }

    override fun acceptInvoice(acceptCode: String?, accountId: Long, invoiceId: String): Single<AcceptInvoiceResponse> {
        return httpService.acceptInvoice(AcceptInvoiceRequest(acceptCode, accountId, invoiceId)).retryUntilNetworkSuccess()
    }

    override fun rejectInvoice(invoiceId: Int): Single<Boolean> {
        // The response body is discarded; success is reported as true and failures arrive as
        // errors.
        return httpService.rejectInvoice(RejectInvoiceRequest(invoiceId)).map { true }.retryUntilNetworkSuccess()
    }

    override fun editCommentMessage(messageId: String, text: String): Single<Boolean> {
        return httpService.editCommentMessage(EditMessageRequest(messageId, text)).map { true }.retryUntilNetworkSuccess()
    }

    override fun getMessageById(chatId: Long, messageId: String): Single<Messages> {
        // Fetches one message, stores it through insertChat and only then reports success.
        return Single.create { emitter ->
            httpService.getMessageById(GetMessageByIdRequest(chatId, messageId)).retryUntilNetworkSuccess().subscribe({
                val result = Messages.castFromMessageResponse(it)
                database.messagesDao().insertChat(result)
                emitter.actually()?.onSuccess(result)
            }, {
                emitter.actually()?.onError(it)
            })
        }
    }

    override fun getChatById(chatId: Long): Flowable<Resource<TransferChat>> {
        // Emits the cached chat as loading and then the stored server version as success.
        return Flowable.create({ emitter ->
            val localChat = database.transferDao().getChatById(chatId).subscribe({
                emitter.actually()?.onNext(Resource.loading(it))
            }, {
                // Room's Single signals a missing row with EmptyResultSetException. That case is
                // ignored, so a chat not yet cached waits for the network result instead of
                // failing the stream.
                if (it !is EmptyResultSetException){
                    emitter.actually()?.onError(it)
                }
            })

            httpService.getChatById(GetChatByIdRequest(chatId)).retryUntilNetworkSuccess().subscribe({
                // The local query is disposed before the insert so the fresh read below is the
                // only source of the success item.
                localChat.dispose()
                // The server chat is converted and upserted, then read back so the emitted item
                // matches what the database holds.
                database.transferDao().insertOneChat(TransferChat.wrapFromResponse(it))
                database.transferDao().getChatById(chatId).subscribe({ item ->
                    emitter.actually()?.onNext(Resource.success(item))
                }, { error ->
                    emitter.actually()?.onError(error)
                })
            }, {
                emitter.actually()?.onError(it)
            })

        }, BackpressureStrategy.BUFFER)
    }

    override fun decrypteCard(encryptedCardPan: String): Single<String> {
        // Only the decrypted card number string is kept from the response.
        return httpService.decrypteCard(DecryptCardRequest(encryptedCardPan)).map { it.cardNumber }.retryUntilNetworkSuccess()
    }

    override fun getTransferData(accountId: Long, cardNumberHash: String): Single<TransferData> {
        // Adapts the service stream into a Single, forwarding the first result or the error.
        return Single.create { emitter ->
            httpService.getTransferData(TransferDataRequest(accountId, cardNumberHash)).retryUntilNetworkSuccess().subscribe({
                emitter.actually()?.onSuccess(it)
            }, {
                emitter.actually()?.onError(it)
            })
        }
    }

    override fun chatMessageActionWalletTransfer(messageId: String, acceptCode: String): Single<Boolean> {
        // Confirms a wallet transfer from a chat message by sending the fixed action "confirm"
        // with the accept code wrapped in Data, and reports true on success.
        return httpService.chatMessageAction(ChatMessageActionRequest(messageId, "confirm", Data(acceptCode)))
            .map { true }.retryUntilNetworkSuccess()
    }
}
