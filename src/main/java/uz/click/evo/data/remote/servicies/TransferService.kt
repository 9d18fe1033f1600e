/*
 * Declares the Retrofit contract for the wallet's transfer, chat, invoice, card and issuer calls.
 * Each one is a POST whose path names a server method and whose JSON body is a request object, or
 * a raw map for the two Click Radar calls. Every call sends an id header whose default is computed
 * by RandomUtils.reqeustRandom() at each call, so a caller passes it only to reuse a chosen value.
 * Older calls return RxJava Single or Flowable streams, and newer ones are suspend functions that
 * return the parsed body directly. The Map bodies are marked @JvmSuppressWildcards because
 * Retrofit rejects parameter types that carry wildcards.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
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
import uz.click.evo.data.remote.request.transfer.chat.EditMessageRequest
import uz.click.evo.data.remote.request.transfer.chat.GetChatByIdRequest
import uz.click.evo.data.remote.request.transfer.chat.GetMessageByIdRequest
import uz.click.evo.data.remote.request.transfer.chat.ParticipantCardsGetRequest
import uz.click.evo.data.remote.request.transfer.chat.SendMessageRequest
import uz.click.evo.data.remote.request.transfer.chat.TransferChatCreateRequest
import uz.click.evo.data.remote.request.transfer.chat.TransferChatDeleteRequest
import uz.click.evo.data.remote.request.transfer.chat.TransferChatSearchRequest
import uz.click.evo.data.remote.response.transfer.AcceptInvoiceResponse
import uz.click.evo.data.remote.response.transfer.DecryptCardResponse
import uz.click.evo.data.remote.response.transfer.IssuerList
import uz.click.evo.data.remote.response.transfer.TransferAccountResponse
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferCardResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.TransferPhoneResponse
import uz.click.evo.data.remote.response.transfer.chat.ChatMessagesGetResponse
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.remote.response.transfer.chat.TransferChatResponse

/**
 * Retrofit builds the implementation at runtime from these annotations alone. Passing null for id
 * makes Retrofit leave the header out rather than send an empty one.
 */
interface TransferService {

    /**
     * transferBetweenCards below posts to this same transfer.account path. The two differ only in
     * the body they send and the type the reply is parsed into.
     */
    @POST("transfer.account")
    fun transferAccount(
        @Body request: TransferAccountRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<TransferAccountResponse>


    /**
     * The Void type argument means no reply body is parsed into an object for this call.
     */
    @POST("transfer.request")
    fun transferRequest(
        @Body request: TransferRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Void>


    @POST("transfer.card")
    fun transferCard(
        @Body request: TransferCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<TransferCardResponse>


    @POST("transfer.phone")
    fun transferPhone(
        @Body request: TransferPhoneRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<TransferPhoneResponse>

    /**
     * transfer.data is also the path of loadRange and getVisaDirectTransferData further down. This
     * Rx variant returns a Single, which delivers one TransferData or one error and then ends.
     */
    @POST("transfer.data")
    fun getTransferData(
        @Body request: TransferDataRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<TransferData>


    @POST("chat.list")
    fun getChats(@Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<List<TransferChatResponse>>

    @POST("chat.create")
    fun createChat(
        @Body chatCreateRequest: TransferChatCreateRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<TransferChatResponse>

    /**
     * Response<Void> hands the caller the HTTP response itself, so success is judged from its
     * status code and there is no body to parse.
     */
    @POST("chat.delete")
    fun deleteChat(
        @Body transferChatDeleteRequest: TransferChatDeleteRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("chat.by.id")
    fun getChatById(
        @Body getChatByIdRequest: GetChatByIdRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<TransferChatResponse>


    /**
     * Messages come back as a list, whereas getMessageById returns one message of the same
     * ChatMessagesGetResponse type.
     */
    @POST("chat.messages")
    fun getMessages(
        @Body chatMessagesGetRequest: ChatMessagesGetRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom())
            : Flowable<List<ChatMessagesGetResponse>>

    @POST("chat.get.message")
    fun getMessageById(
        @Body getMessageByIdRequest: GetMessageByIdRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom())
            : Single<ChatMessagesGetResponse>

    /**
     * The participants' cards arrive as one list in a single emission.
     */
    @POST("chat.participant.cards")
    fun getParticipantCards(
        @Body participantCardsGetRequest: ParticipantCardsGetRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<ParticipantCard>>

    @POST("chat.message.edit")
    fun editMessage(@Body editMessageRequest: EditMessageRequest,
                    @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /**
     * This uses the same path and body type as editMessage, so editing a comment reaches the
     * server as an ordinary chat.message.edit call. Only the method name tells the two apart on
     * the client.
     */
    @POST("chat.message.edit")
    fun editCommentMessage(@Body editMessageRequest: EditMessageRequest,
                    @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("chat.message.action")
    fun chatMessageAction(
        @Body request: ChatMessageActionRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /**
     * The sent message comes back as ChatMessagesGetResponse, the type that getMessages lists. The
     * result can therefore be handled like any loaded message.
     */
    @POST("chat.send.message")
    fun sendMessage(@Body sendMessageRequest: SendMessageRequest,
                    @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ChatMessagesGetResponse>

    /**
     * Accepting an invoice yields a parsed AcceptInvoiceResponse. Rejecting it, below, exposes
     * only the HTTP status.
     */
    @POST("invoice.accept")
    fun acceptInvoice(
        @Body acceptInvoiceRequest: AcceptInvoiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<AcceptInvoiceResponse>


    @POST("invoice.reject")
    fun rejectInvoice(
        @Body rejectInvoiceRequest: RejectInvoiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>


    /**
     * ResponseBody is the raw, unparsed reply. The caller must read it itself and close it so that
     * OkHttp can release the connection.
     */
    @POST("chat.search")
    fun searchChat(
        @Body chatSearchRequest: TransferChatSearchRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<ResponseBody>


    @POST("transfer.account")
    fun transferBetweenCards(
        @Body transferBetweenCardRequest: TransferBetweenCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<TransferBetweenCardsResponse>

    @POST("card.raw")
    fun decrypteCard(
        @Body decryptCardRequest: DecryptCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<DecryptCardResponse>

    /** Click Radar: the limits and fee of a transfer from the account to a nearby client. */
    @POST("transfer.data")
    suspend fun loadRange(
        @Body request: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.myid.android.sdk.ClickRadarTransferData

    /** Click Radar: a transfer from the account to a nearby client. */
    @POST("transfer.client")
    suspend fun sendTransfer(
        @Body request: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.myid.android.sdk.TransferCardsResponse

    /** Visa Direct: the rate, fee and limits of a transfer from the account to the typed Visa card. */
    @POST("transfer.data")
    suspend fun getVisaDirectTransferData(
        @Body request: uz.click.evo.data.remote.request.visa.VisaTransferDataRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.click.evo.data.remote.response.visa.VisaDirectTransferData

    /** Visa Direct: the limit texts for the typed amount (method name chosen). */
    @POST("transfer.visa.direct.limit")
    suspend fun getVisaDirectTransferLimit(
        @Body request: uz.click.evo.data.remote.request.visa.VisaDirectTransferLimitRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.click.evo.data.remote.response.visa.VisaDirectTransferLimit

    /** Visa Direct: the transfer from the account to the Visa card (method name chosen). */
    @POST("transfer.visa.direct")
    suspend fun visaDirectPayment(
        @Body request: uz.click.evo.data.remote.request.visa.VisaDirectRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): uz.click.evo.data.remote.response.visa.VisaDirectPayment

    /**
     * Like getChats, this sends no body, only the id header.
     */
    @POST("issuer.list")
    fun getIssuerList(
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ):Single<List<IssuerList>>


    companion object {
        // Writes the endpoint field on AppServiceGenerator and only then fetches the Retrofit
        // instance. Retrofit's create makes a new proxy on each call, so a caller can keep the
        // result instead of calling get() again.
        fun get(): TransferService {
            // This is shared state: VisaService.get and WalletService.get write the same field, so
            // the value left behind is whichever get() ran last.
            AppServiceGenerator.endpoint = "https://api.wallet-app.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(
                TransferService::class.java
            )
        }
    }
}
