/*
 * Declares the card endpoints as a Retrofit interface whose implementation is built at run time by
 * the companion get(). Every method is a POST to a relative path and sends an "id" header. When
 * the caller leaves that header out, it gets a fresh RandomUtils.reqeustRandom() value. Card
 * changes and the timeout test return a Flowable, while reads and lock changes return a Single.
 * Calls with no parsed body return a Response, so the caller checks the status itself.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.cards.AddCardRequest
import uz.click.evo.data.remote.request.cards.ChangeCardNameRequest
import uz.click.evo.data.remote.request.cards.ChangeDefaultCardRequest
import uz.click.evo.data.remote.request.cards.GetDetailsRequest
import uz.click.evo.data.remote.request.cards.MultipleCardBalanceRequest
import uz.click.evo.data.remote.request.cards.RemoveCardRequest
import uz.click.evo.data.remote.request.cards.SingleCardBalanceRequest
import uz.click.evo.data.remote.request.cards.VirtualVisaCardRequest
import uz.click.evo.data.remote.response.cards.AddCardResponse
import uz.click.evo.data.remote.response.cards.BalanceCardResponse
import uz.click.evo.data.remote.response.cards.CardResponse
import uz.click.evo.data.remote.response.cards.EventsCountResponse
import uz.click.evo.data.remote.response.cards.ExpensesTotalResponse

interface CardService {
    companion object {
        fun get(): CardService{
            // The shared AppServiceGenerator.endpoint is written before getRetrofitInstance() is
            // asked for an instance, so each get() call resets it to this base even if another
            // service changed it.
            AppServiceGenerator.endpoint = "https://api.payments.example/app/"
            return AppServiceGenerator.getRetrofitInstance().create(CardService::class.java)
        }
    }
    /**
     * The default is evaluated on each call that leaves id out, so two calls get separate values;
     * passing null explicitly makes Retrofit omit the header.
     */
    @POST("card.add")
    fun addCard(
        @Body addCardRequest: AddCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<AddCardResponse>

    /**
     * With Response<Void> the body is dropped and a non-2xx reply arrives as a normal emission, so
     * callers must test isSuccessful rather than rely on onError.
     */
    @POST("card.change.name")
    fun changeCardName(
        @Body changeCardNameRequest: ChangeCardNameRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>


    @POST("settings.change.default.account")
    fun changeDefaultCard(
        @Body changeDefaultCardRequest: ChangeDefaultCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>


    @POST("get.cards")
    fun getCards(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<CardResponse>>


    @POST("events.count")
    fun getEventsCount(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<EventsCountResponse>

    /**
     * Shares "get.balance" with getSingleBalance; only the request class and the expected reply
     * shape differ, a JSON list here versus one object there.
     */
    @POST("get.balance")
    fun getMultipleBalance(
        @Body multipleCardBalanceRequest: MultipleCardBalanceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<BalanceCardResponse>>

    @POST("get.balance")
    fun getSingleBalance(
        @Body singleBalanceRequest: SingleCardBalanceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<BalanceCardResponse>

    @POST("get.expense")
    fun getTotalExpenses(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<ExpensesTotalResponse>

    @POST("card.details")
    fun getVisaGardDetails(
        @Body request: GetDetailsRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("card.deactivate")
    fun lockCard(
        @Body request: VirtualVisaCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("card.remove")
    fun removeCard(
        @Body removeCardRequest: RemoveCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("timeout.test")
    fun testTimeout(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<Void>>

    @POST("card.activate")
    fun unLockCard(
        @Body request: VirtualVisaCardRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

}
