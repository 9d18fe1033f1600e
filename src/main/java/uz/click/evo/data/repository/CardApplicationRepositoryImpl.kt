/*
 * Supplies card application directory data (card types and regions) and bank lists by combining
 * the local database DAOs with the remote card application service. The reactive getters first
 * emit cached rows and then call the network. They write the response into the DAOs and emit the
 * rows read back, so a subscriber can receive two values. The local getters only query the DAOs.
 * updateBanks refreshes several card types at once, and addCard posts an application.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.dto.cardapplication.CardApplicationDirectoryDto
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.data.remote.request.cardapplication.CardApplicationBanksRequest
import uz.click.evo.data.remote.servicies.CardApplicationService

/**
 * Both dependencies default to the shared service from CardApplicationService.get() and the
 * database from LocalDatabase, and a caller can pass other instances.
 */
class CardApplicationRepositoryImpl(
        private val httpService: CardApplicationService = CardApplicationService.get(),
        private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : CardApplicationRepository {

    override fun getDirectoryLocal(): Single<CardApplicationDirectoryDto> {
        return Single.create { emitter ->
            val response = CardApplicationDirectoryDto()
            // Regions are read inside the card types success callback, so the dto is emitted only
            // after both fields are filled. An error from either query ends the Single.
            database.cardApplicationTypeDao().get().subscribe({ types ->
                response.cardTypes = types
                database.cardApplicationRegionDao().get().subscribe({ regions ->
                    response.regions = regions
                    emitter.actually()?.onSuccess(response)
                }, { err -> emitter.actually()?.onError(err) })
            }, { err -> emitter.actually()?.onError(err) })
        }
    }

    override fun getDirectory(): Flowable<CardApplicationDirectoryDto> {
        // BUFFER keeps the cached value and the network value queued if the subscriber is slower
        // than the emissions.
        return Flowable.create({ emitter ->
            val disposableDb = database.cardApplicationTypeDao().get().subscribe({
                val response = CardApplicationDirectoryDto()
                response.cardTypes = it
                database.cardApplicationRegionDao().get().subscribe({
                    response.regions = it
                    emitter.actually()?.onNext(response)
                }, { err -> emitter.actually()?.onError(err) })
            }, { err -> emitter.actually()?.onError(err) })
            // When the network answers, the cached-read subscription is disposed, so a late
            // database emission no longer reaches the emitter.
            httpService.getDirectory().subscribe({ response ->
                disposableDb.dispose()
                val typeList = response.wrapFromTypeResponse()
                val regionList = response.wrapFromRegionResponse()
                val dto = CardApplicationDirectoryDto()
                // The converted lists are written before the two reads below, so the emitted dto
                // comes from the refreshed tables.
                database.cardApplicationTypeDao().update(typeList)
                database.cardApplicationRegionDao().update(regionList)
                database.cardApplicationTypeDao().get().subscribe({
                    dto.cardTypes = it
                }, { emitter.actually()?.onError(it) })
                database.cardApplicationRegionDao().get().subscribe({
                    dto.regions = it
                }, { emitter.actually()?.onError(it) })

                emitter.actually()?.onNext(dto)
            }, { emitter.actually()?.onError(it) })
        }, BackpressureStrategy.BUFFER)
    }

    override fun getBanksLocalRX(cardType: String, region: Long, city: Long): Single<List<CardApplicationBank>> {
        return database.cardApplicationBankDao().getRX(cardType, region, city)
    }
    /**
     * Returns a plain list rather than a stream, so the DAO query runs on the caller's thread.
     */
    override fun getBanksLocal(cardType: String, region: Long, city: Long): List<CardApplicationBank> {
        return database.cardApplicationBankDao().get(cardType, region, city)
    }

    /**
     * Follows the same cache-then-network pattern as getDirectory, filtered by card type, region
     * and city.
     */
    override fun getBanks(cardType: String, region: Long, city: Long): Flowable<List<CardApplicationBank>> {
        return Flowable.create({ emitter ->
            val disposableDb = database.cardApplicationBankDao().getRX(cardType, region, city)
                    .subscribe({
                        emitter.actually()?.onNext(it)
                    }, { emitter.actually()?.onError(it) })
            httpService.getBanks(CardApplicationBanksRequest(cardType, region, city)).subscribe({ rspList ->
                disposableDb.dispose()
                val list = rspList.map { it.wrapFromResponse(cardType, region, city) }
                // updateWithParams gets the same card type, region and city as the queries. The
                // reread that follows uses those filters, so it emits only rows for this
                // combination.
                database.cardApplicationBankDao().updateWithParams(list, cardType, region, city)
                database.cardApplicationBankDao().getRX(cardType, region, city)
                        .subscribe({
                            emitter.actually()?.onNext(it)
                        }, { emitter.actually()?.onError(it) })
            }, { emitter.actually()?.onError(it) })
        }, BackpressureStrategy.BUFFER)
    }

    override fun updateBanks(cardTypes: List<String>, region: Long, city: Long): Single<Boolean> {
        // flatMap subscribes to one bank request per card type, and each success stores its own
        // list. toList waits for every request, so any failure errors the Single. For an empty
        // cardTypes list, no request is made and the result is still true.
        return Flowable.fromIterable(cardTypes).flatMap { type ->
            httpService.getBanks(CardApplicationBanksRequest(type, region, city))
                    .doOnSuccess {
                        val list = it.map { item -> item.wrapFromResponse(type, region, city) }
                        database.cardApplicationBankDao().updateWithParams(list, type, region, city)
                    }
                    .toFlowable()
        }
                .toList()
                .map { true }

    }

    /**
     * Network only, with no cached emission first. The result is the rows read back from the DAO
     * after the write, not the raw response.
     */
    override fun getBanksSingle(cardType: String, region: Long, city: Long): Single<List<CardApplicationBank>> {
        return Single.create { emitter ->
            httpService.getBanks(CardApplicationBanksRequest(cardType, region, city)).subscribe({ rspList ->
                val list = rspList.map { it.wrapFromResponse(cardType, region, city) }
                database.cardApplicationBankDao().updateWithParams(list, cardType, region, city)
                database.cardApplicationBankDao().getRX(cardType, region, city)
                        .subscribe({
                            emitter.actually()?.onSuccess(it)
                        }, { emitter.actually()?.onError(it) })
            }, { emitter.actually()?.onError(it) })
        }
    }

    /**
     * Response<Void> carries only the HTTP status and headers; no body is parsed.
     */
    override fun addCard(addCardApplicationRequest: AddCardApplicationRequest): Single<Response<Void>> {
        return httpService.addCard(addCardApplicationRequest).retryUntilNetworkSuccess()
    }
}
