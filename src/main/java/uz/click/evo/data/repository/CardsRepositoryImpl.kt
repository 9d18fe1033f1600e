/*
 * Keeps a local card table in sync with the remote card service and hands card lists to callers as
 * Rx streams. Most methods pass a single request straight to CardService or a single query
 * straight to the DAO. Others chain steps: fetch the cards, rewrite the table with updateCards,
 * re-read it, then poll getMultipleBalance until each active card has a balance, with the private
 * updateBalance calling itself on a growing timer. The field updatedBalancesAcounts is shared
 * across those rounds to record which account ids already have a balance. Emissions go through
 * emitter.actually() and are sent only when that call returns non-null.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import kotlin.math.pow

import retrofit2.Response

import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import uz.click.evo.data.local.entity.CardImages
import uz.click.evo.data.local.entity.Monitoring
import uz.click.evo.data.local.entity.Options
import uz.click.evo.data.local.entity.Permission
import uz.click.evo.data.local.entity.TransferLimits
import uz.click.evo.data.remote.request.cards.AddCardRequest
import uz.click.evo.data.remote.request.cards.ChangeCardNameRequest
import uz.click.evo.data.remote.request.cards.ChangeDefaultCardRequest
import uz.click.evo.data.remote.request.cards.GetDetailsRequest
import uz.click.evo.data.remote.request.cards.MultipleCardBalanceRequest
import uz.click.evo.data.remote.request.cards.RemoveCardRequest
import uz.click.evo.data.remote.request.cards.VirtualVisaCardRequest
import uz.click.evo.data.remote.response.cards.BalanceCardResponse
import uz.click.evo.data.remote.response.cards.CardResponse
import uz.click.evo.data.remote.servicies.CardService

/**
 * Both dependencies can be passed in; if they are not, the service comes from CardService.get()
 * and the database from LocalDatabase.getInstanceDatabase().
 */
class CardsRepositoryImpl(
      internal val httpService: CardService = CardService.get(),
      internal val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : CardsRepository {

    /**
     * Returns a plain List rather than a stream, so the DAO read runs on the caller's thread.
     */
    override fun getCardsSync(): List<Card> {
        return database.cardDao().getAllCards()
    }

    override fun getWalletCard(): Single<Card> {
        return Single.create {
            database.cardDao().getAllWalletCards().subscribe({ cards ->
                if (cards != null && cards.isNotEmpty()) {
                    // Only the first wallet card is emitted; when the list is null or empty,
                    // nothing is emitted from this branch.
                    it.actually()?.onSuccess(cards[0])
                }
            }, { err ->
                it.actually()?.onError(err)
            })
        }
    }

    override fun addCard(
          cardName: String,
          cardNumber: String,
          expirationDate: String,
          isDefault: Boolean
    ): Flowable<Long> {
        // The server reply is reduced to the new card's accountId.
        return httpService.addCard(AddCardRequest(cardNumber, expirationDate, cardName, isDefault))
              .map { it.accountId }
    }

    override fun removeCard(accountId: Long): Flowable<Response<Void>> {
        return httpService.removeCard(RemoveCardRequest(accountId))
    }

    override fun getActiveCardsCount(): Flowable<Int> {
        return database.cardDao().getActiveCardsCount()
    }

    override fun getClickPassActiveCardsCount(): Single<Int> {
        return database.cardDao().getClickPassActiveCardsCount()
    }

    override fun changeCardName(accountId: Long, cardName: String): Flowable<Response<Void>> {
        return httpService.changeCardName(ChangeCardNameRequest(accountId, cardName))
    }

    /**
     * The expense value from the response is turned into a Double for callers.
     */
    override fun getTotalExpenses(): Single<Double> = httpService.getTotalExpenses().map { it.expense.toDouble() }.retryUntilNetworkSuccess()

    /**
     * Holds the account ids whose balance arrived non-null. It is cleared after each full card
     * refresh in getBoundSourceCard. The private updateBalance reads it both to choose which ids
     * to retry and to set isUpdated on each card.
     */
    var updatedBalancesAcounts: ArrayList<Long> = arrayListOf()

    override fun getBoundSourceCard(): Flowable<ResourceCard> {

        return Flowable.create({ emitter ->
            val disposables = CompositeDisposable()
            // Tying the composite to the emitter means that cancelling downstream disposes of the
            // local query, the network call and the re-read subscription added later.
            emitter.setDisposable(disposables)
            val disposable = database.cardDao().getRxCardsDto()
                  .subscribe({ cardDtos ->

                      emitter.actually()?.onNext(ResourceCard(cardDtos, CardSourceStatus.LOCAL_WITH_BALANCE))

                  }, { err ->

                      emitter.actually()?.onError(err)

                  })


            // The local stream emits LOCAL_WITH_BALANCE lists until getCards succeeds; its own
            // disposable is then disposed, so stale rows stop arriving before the table is
            // rewritten.
            disposables.add(disposable)
            disposables.add(httpService.getCards()
                  .retryUntilNetworkSuccess()
                  .subscribe({ cardResponses ->
                      disposable.dispose()

                      // The table is rewritten first, so the re-read below sees server data.
                      database.cardDao().updateCards(wrapCardRespose(cardResponses))
                      // Clearing here restarts balance tracking for the fresh card set. Without
                      // it, ids from an earlier refresh would count as already updated.
                      updatedBalancesAcounts.clear()

                      // This subscription goes into the same composite, so it is also disposed on
                      // cancellation.
                      disposables.add(database.cardDao()
                            .getRxCardsDto()
                            .subscribe({ cardDtos ->

                                emitter.actually()?.onNext(ResourceCard(cardDtos, CardSourceStatus.UPDATED_WITHOUT_BALANCE))

                                // Only cards with cardStatus above zero get a balance request; the
                                // rest keep whatever the table holds.
                                updateBalance(emitter, cardResponses.filter { it.cardStatus > 0 }.map { it.id })


                            }, { err ->

                                emitter.actually()?.onError(err)

                            }))
                  }, { err ->
                      emitter.actually()?.onError(err)

                  }))

        }, BackpressureStrategy.BUFFER)

    }

    // Retries with a growing delay until every active card has a balance
    private fun updateBalance(emitter: FlowableEmitter<ResourceCard>, accountsId: List<Long>, countTry: Int = 0) {
        // Captured by the closures below. It becomes false only when a retry round is scheduled
        // and the response held no non-null balance at all, so an empty round does not overwrite
        // the list the subscriber already has.
        var sendDataToSubscriber = true
        // Delay in ms is countTry*2500 + 4^countTry. For try 0 that is 0+1 = 1; for try 1 it is
        // 2500+4 = 2504; for try 2 it is 5000+16 = 5016; for try 3 it is 7500+64 = 7564.
        Completable.timer((countTry * 2500L + 4.0.pow(countTry)).toLong(), TimeUnit.MILLISECONDS)
              .subscribe {
                  // Cancellation is checked both before the request and after the response, so a
                  // cancelled stream sends no request and writes nothing.
                  if (emitter.isCancelled) return@subscribe
                  httpService.getMultipleBalance(MultipleCardBalanceRequest(accountsId)).retryUntilNetworkSuccess()
                        .subscribe({ allCardBalanceRes ->
                            if (emitter.isCancelled) return@subscribe

                            allCardBalanceRes.let {
                                // Cards whose balance came back null are left out of both the
                                // tracking list and the DAO write, so their stored balance stays
                                // as it was.
                                val cardBalances = wrapCardBalance(allCardBalanceRes)
                                updatedBalancesAcounts.addAll(cardBalances.filter { it.balance != null }.map { it.id })
                                database.cardDao().updateBalance(cardBalances.filter { it.balance != null })
                                database.cardDao().getRxCardsDto()
                                      .map { cardDtos ->

                                          val idNotUpdateds = cardDtos.filter { it.cardStatus > 0 }.map { it.accountId }.filter { item -> updatedBalancesAcounts.none { it == item }  }

                                          if (idNotUpdateds.isNotEmpty()) {
                                              updateBalance(emitter, idNotUpdateds, countTry+1)
                                              if(allCardBalanceRes.filter { it.balance != null }.isEmpty()) sendDataToSubscriber = false
                                          }

                                          return@map cardDtos
                                      }
                                      .subscribe({ cardDtos ->
                                          if(sendDataToSubscriber){

                                              // Each card is marked isUpdated when its account id
                                              // is in the tracking list, so the UI can tell fresh
                                              // balances from stored ones.
                                              val cardDtosWithUpdatedStatus = cardDtos.map {
                                                  var updated = false
                                                  try {
                                                      updated = updatedBalancesAcounts.any { item -> item == it.accountId}
                                                  }catch (e:Exception){
                                                      e.printStackTrace()
                                                  }

                                                  it.isUpdated = updated
                                                  it
                                              }
                                              emitter.actually()?.onNext(ResourceCard(cardDtosWithUpdatedStatus, CardSourceStatus.UPDATED_WITH_BALANCE))
                                          }
                                      }, { err ->

                                          emitter.actually()?.onError(err)

                                      })

                            }


                        }, { err ->
                            emitter.actually()?.onError(err)
                        })
              }

    }


    /**
     * Refreshes the table without emitting any card list; the caller only gets true once
     * updateCards has run.
     */
    override fun updateCardTable(): Single<Boolean> {
        return Single.create { emitter ->
            httpService.getCards()
                  .retryUntilNetworkSuccess()
                  .subscribe({ cardResponses ->
                      database.cardDao().updateCards(wrapCardRespose(cardResponses))
                      emitter.actually()?.onSuccess(true)
                  }, { err ->
                      emitter.actually()?.onError(err)
                  })
        }
    }

    override fun updateBalance(): Flowable<ResourceCard> {
        return Flowable.create({ emitter ->
            database.cardDao().getRxCardsDto()
                .subscribe({ cardDtos ->
                    emitter.actually()?.onNext(ResourceCard(cardDtos, CardSourceStatus.UPDATED_WITHOUT_BALANCE))
                    // Unlike the path in getBoundSourceCard, every card's id is passed regardless
                    // of status, and updatedBalancesAcounts is not cleared first, so ids tracked
                    // in earlier rounds still count as updated.
                    updateBalance(emitter, cardDtos.map { it.accountId})
                }, { err ->

                    emitter.actually()?.onError(err)

                })
        }, BackpressureStrategy.BUFFER)
    }

    override fun getCardsLocal(): Single<List<CardDto>> {
        return database.cardDao().getRxCardsDtoForLocal()
    }

    override fun getCardsLocalById(id: Long) = database.cardDao().getRxCardDto(id)

    /**
     * Both the card rows and their balances are removed, so nothing from an earlier session
     * remains.
     */
    override fun cleanCards() {
        database.cardDao().clearCardTable()
        database.cardDao().clearBalanceTable()
    }

    /**
     * Missing strings become "", a missing receive minimum or percent becomes zero.
     */
    private fun wrapCardRespose(cardResponses: List<CardResponse>): ArrayList<Card> {
        // One Card is built per response, in the same order; an empty input gives an empty list.
        val response = ArrayList<Card>()
        for (c in cardResponses) {
            response.add(
                  Card(
                        id = c.id,
                        cardNumberHash = c.cardNumberHash,
                        bankCode = c.bankCode,
                        bankName = c.bankName ?: "",
                        bankShortName = c.bankShortName ?: "",
                        cardName = c.cardName,
                        cardNumber = c.cardNumber,
                        cardExpireDate = c.cardExpireDate ?: "",
                        cardStatus = c.cardStatus,
                        cardStatusText = c.cardStatusText,
                        cardToken = c.cardToken ?: "",
                        cardType = c.cardType,
                        cardCurrency = CardCurrency.findByCurreny(c.currencyCode),
                        isClickCard = c.isClickCard,
                        fontColor = c.fontColor,
                        cardHolder = c.cardHolder,
                        monitoringStatus = c.monitoringStatus,
                        isDefault = c.isDefault,
                        badgeUrl = c.images.badgeUrl,
                        isIdentified = c.isIdentified,
                        bankColor = c.bankColor,
                        permission = Permission(
                              c.permission.payment,
                              c.permission.removable,
                              c.permission.clickPass,
                              ArrayList(c.permission.transfer),
                              c.permission.blockable,
                              c.permission.copyNumber,
                              c.permission.activation,
                              c.permission.history,
                              c.permission.setAsDefault,
                              c.permission.balance ?: true,
                              c.permission.tokenization ?: false
                        ),
                        image = CardImages(
                              c.images.background ?: "",
                              c.images.logo ?: "",
                              c.images.miniLogo ?: "",
                              c.images.cardTypeLogo,
                              c.images.cardTypeMiniLogo,
                              c.images.whiteLogoBank,
                              c.images.whiteLogoCard
                        ),
                        transferLimits = TransferLimits(
                              c.transferLimits.sendMinLimit,
                              c.transferLimits.sendMaxLimit,
                              c.transferLimits.receiveMinLimit ?: BigDecimal.ZERO,
                              c.transferLimits.receiveMaxLimit,
                              c.transferLimits.percent ?: BigDecimal.ZERO
                        ),
                        hasDetails = c.hasDetails,
                        options = Options(
                              c.options.isMasked,
                              CardButtonSet.findByCode(c.options.buttonSet),
                              c.options.displayType
                        ),
                        monitoring = Monitoring(
                              c.monitoring.available,
                              c.monitoring.price,
                              c.monitoring.currency?.let { CardCurrency.findByCurreny(it) },
                              c.monitoring.status,
                              c.monitoring.toggle
                        )
                  )
            )
        }
        return response
    }

    /**
     * Balances are copied as they are, null included; updateBalance does the filtering.
     */
    private fun wrapCardBalance(cardBalanceResponses: List<BalanceCardResponse>): ArrayList<CardBalance> {
        val response = ArrayList<CardBalance>()
        for (c in cardBalanceResponses) {
            response.add(
                  CardBalance(
                        c.accountId, c.balance
                  )
            )
        }
        return response
    }

    /**
     * Only sends the request; unlike changeDefaultCardAndUpdateTable, it leaves the local table
     * untouched.
     */
    override fun changeDefaultCard(accountId: Long): Flowable<Response<Void>> {
        return httpService.changeDefaultCard(ChangeDefaultCardRequest(accountId))
    }

    override fun timeOutTest(): Flowable<Boolean> {
        // The response body is discarded; the stream only signals that the call got through.
        return httpService.testTimeout()
                .map { true }
                .retryUntilNetworkSuccess()
    }

    override fun getEventsCount() = httpService.getEventsCount().retryUntilNetworkSuccess()

    override fun getAllCardsFlowable(): Flowable<List<Card>> {
        return database.cardDao().getAllCardsFlowable()
    }

    override fun getRxCardsDtoForLocalFlowable(): Flowable<List<CardDto>> {
        return database.cardDao().getRxCardsDtoForLocalFlowable()
    }

    /**
     * The steps run in order: change the default card, fetch all cards, then rewrite the table, so
     * the stored isDefault flags match the server. An error at either network step goes to the
     * emitter, and the table is left unchanged.
     */
    override fun changeDefaultCardAndUpdateTable(accountId: Long): Single<Boolean> {
        return Single.create { emitter ->
                httpService.changeDefaultCard(ChangeDefaultCardRequest(accountId)).retryUntilNetworkSuccess()
                    .subscribe({
                        httpService.getCards()
                            .retryUntilNetworkSuccess()
                            .subscribe({ cardResponses ->
                                database.cardDao().updateCards(wrapCardRespose(cardResponses))
                                emitter.actually()?.onSuccess(true)
                            }, {error ->
                                emitter.actually()?.onError(error)
                            })
                    }, {
                        emitter.actually()?.onError(it)
                    })
        }
    }

    override fun requestCardDetails(accountId: Long): Single<Boolean> {
        // The details response is ignored; success is reported as true once the request completes.
        return Single.create { emitter ->
            httpService.getVisaGardDetails(GetDetailsRequest(accountId))
                .retryUntilNetworkSuccess()
                  .subscribe({
                      emitter.actually()?.onSuccess(true)
                  }, {
                      emitter.actually()?.onError(it)
                  })
        }
    }

    override fun lockCard(accountId: Long): Single<Response<Void>> {
        // Lock and unlock share the same request type and differ only in the service method they
        // call.
        return httpService.lockCard(VirtualVisaCardRequest(accountId)).retryUntilNetworkSuccess()
    }

    override fun unLockCard(accountId: Long): Single<Response<Void>> {
        return httpService.unLockCard(VirtualVisaCardRequest(accountId)).retryUntilNetworkSuccess()
    }
}
