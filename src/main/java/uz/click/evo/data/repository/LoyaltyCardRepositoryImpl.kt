/*
 * Keeps the loyalty cards and partners stored through the DAO in step with LoyaltyCardService.
 * Read methods return DAO streams directly. Refresh and mutation methods fetch from the server,
 * map the response objects to local entities with wrapLoyaltyCard or wrapPartners, write them
 * through the DAO, and only then signal the caller. Add, edit and remove each chain their request
 * with a full card-list refetch, so the database already reflects the change when their Single
 * succeeds.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.local.entity.LoyaltyCardPartner
import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.EditLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest
import uz.click.evo.data.remote.response.loyaltycard.LoyaltyCard
import uz.click.evo.data.remote.response.loyaltycard.Partners
import uz.click.evo.data.remote.servicies.LoyaltyCardService

/**
 * Both dependencies default to shared instances, so the repository can be built without arguments
 * or given other ones.
 */
class LoyaltyCardRepositoryImpl(
    private val httpService: LoyaltyCardService = LoyaltyCardService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : LoyaltyCardRepository {
    override fun getCardsBoundSource(): Flowable<List<LoyaltyCardData>> {
        return database.loyaltyCardDao().getLoyaltyCardListBoundSource()
    }

    /**
     * On success this always emits true. The DAO write runs before onSuccess, so the stored list
     * is replaced by then. A server error goes to onError and leaves the stored cards untouched.
     */
    override fun updateCards(): Single<Boolean> {

        return Single.create { emitter ->
            httpService.getLoyaltyCardList().retryUntilNetworkSuccess().subscribe({
                // The server list replaces the stored cards as a whole rather than being merged
                // into them.
                database.loyaltyCardDao().updateCards(wrapLoyaltyCard(it))
                emitter.actually()?.onSuccess(true)
            }, {
                emitter.actually()?.onError(it)
            })
        }
    }

    /**
     * This follows the same fetch, map, store and signal order as updateCards, but for partners.
     */
    override fun updatePartners(): Single<Boolean> {
        return Single.create { emitter ->
            httpService.getPartners().retryUntilNetworkSuccess().subscribe({
                val partners = wrapPartners(it)
                database.loyaltyCardDao().updatePartner(partners)
                emitter.actually()?.onSuccess(true)
            }, {
                emitter.actually()?.onError(it)
            })
        }
    }

    override fun getPartners(): Flowable<List<LoyaltyCardPartner>> =
        database.loyaltyCardDao().getLoyaltyPartners()

    /**
     * A subscriber may receive two lists, first the cached one and then the server one. A failure
     * in either source ends the stream with an error.
     */
    override fun getLoyaltyCards(): Flowable<List<LoyaltyCardData>> {
        return Flowable.create({ emitter ->
            // Emit cached cards first, then replace them with the server list
            val localDisposable = database.loyaltyCardDao().getLoyaltyCards().subscribe(
                {
                    emitter.actually()?.onNext(it)
                },
                {
                    emitter.actually()?.onError(it)
                })
            val remoteDisposable = httpService.getLoyaltyCardList().retryUntilNetworkSuccess().subscribe({
                // Disposing the cached read means a late cache result cannot arrive after the
                // fresh list and overwrite it downstream. For example, with 3 cached cards and 4
                // on the server, the subscriber sees [3 cards] then [4 cards]. If the server
                // answers first, only [4 cards] is seen.
                localDisposable.dispose()
                val list = wrapLoyaltyCard(it)
                database.loyaltyCardDao().updateCards(list)
                emitter.actually()?.onNext(list)
            }, {
                emitter.actually()?.onError(it)
            })
            // Cancelling the Flowable stops both the pending cache read and the network call.
            emitter.setCancellable {
                localDisposable.dispose()
                remoteDisposable.dispose()
            }


        }, BackpressureStrategy.BUFFER)
    }


    override fun getLoyaltyCardsLocal(): Single<List<LoyaltyCardData>> {
        return database.loyaltyCardDao().getLoyaltyCards()
    }

    /**
     * This maps each element to a LoyaltyCardData by positional constructor arguments, so their
     * order must match the entity's constructor. An empty list maps to an empty list.
     */
    private fun wrapLoyaltyCard(list: List<LoyaltyCard>): List<LoyaltyCardData> {
        return list.map {
            LoyaltyCardData(
                it.id, it.amount, it.code, it.cardNumber,
                it.icon, it.logo, it.partner,
                it.partnerId, it.title
            )
        }
    }

    private fun wrapPartners(list: List<Partners>): List<LoyaltyCardPartner> {
        return list.map {
            LoyaltyCardPartner(it.id, it.title, it.logo, it.icon)
        }
    }

    /**
     * The Single succeeds with the edit call's own Response, not the refetched list. It succeeds
     * only after the refetch has been stored. An error from either call fails it.
     */
    override fun editLoyaltyCard(editLoyaltyCardRequest: EditLoyaltyCardRequest): Single<Response<Void>> {
        return Single.create { emitter ->
            httpService.editLoyaltyCard(editLoyaltyCardRequest = editLoyaltyCardRequest).retryUntilNetworkSuccess()
                .subscribe({ response ->
                    httpService.getLoyaltyCardList().retryUntilNetworkSuccess().subscribe({
                        val result = wrapLoyaltyCard(it)
                        database.loyaltyCardDao().updateCards(result)
                        emitter.actually()?.onSuccess(response)
                    }, {
                        emitter.actually()?.onError(it)

                    })
                }, {
                    emitter.actually()?.onError(it)

                })


        }
    }

    /**
     * This works like editLoyaltyCard. The removed card disappears from the database only through
     * the refetched list that replaces the stored cards.
     */
    override fun removeLoyaltyCard(removeLoyaltyCardRequest: RemoveLoyaltyCardRequest): Single<Response<Void>> {
        return Single.create { emitter ->
            httpService.removeLoyaltyCard(removeLoyaltyCardRequest = removeLoyaltyCardRequest).retryUntilNetworkSuccess()
                .subscribe({ response ->
                    httpService.getLoyaltyCardList().retryUntilNetworkSuccess().subscribe({
                        val result = wrapLoyaltyCard(it)
                        database.loyaltyCardDao().updateCards(result)
                        emitter.actually()?.onSuccess(response)
                    }, {
                        emitter.actually()?.onError(it)
                    })
                }, {
                    emitter.actually()?.onError(it)
                })


        }
    }

    /**
     * This works like editLoyaltyCard. The new card reaches the database only through the
     * refetched list.
     */
    override fun addLoyaltyCard(addLoyaltyCardRequest: AddLoyaltyCardRequest): Single<Response<Void>> {
        return Single.create { emitter ->
            httpService.addLoyaltyCard(addLoyaltyCardRequest = addLoyaltyCardRequest).retryUntilNetworkSuccess()
                .subscribe({ response ->
                    httpService.getLoyaltyCardList().retryUntilNetworkSuccess().subscribe({
                        val result = wrapLoyaltyCard(it)
                        database.loyaltyCardDao().updateCards(result)
                        emitter.actually()?.onSuccess(response)
                    }, {
                        emitter.actually()?.onError(it)
                    })
                }, {
                    emitter.actually()?.onError(it)
                })


        }
    }

    override fun getLoyaltyCardById(id: String): Flowable<LoyaltyCardData> {
        // subscribeOn moves the DAO query onto the IO scheduler, so callers need not choose a
        // thread themselves.
        return database.loyaltyCardDao().getLoyaltyCardById(id).subscribeOn(Schedulers.io())
    }
}
