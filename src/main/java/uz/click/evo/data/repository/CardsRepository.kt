/*
 * Declares the card data operations, mostly as RxJava Single or Flowable, with a few default
 * methods that bridge to coroutines. getCardsCount runs the blocking getCardsSync on
 * Dispatchers.IO, and getCardsFlow and getCards turn their Flowables into Flows with asFlow, which
 * subscribes when the Flow is collected. Implementers supply only the Rx and blocking methods, and
 * the bridges follow from them.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.remote.response.cards.EventsCountResponse

// todo add annotation @WorkerThread
interface CardsRepository {

    fun getClickPassActiveCardsCount(): Single<Int>

    fun getActiveCardsCount(): Flowable<Int>

    fun cleanCards()

    /**
     * This read is blocking, and getCardsCount counts the full list it returns, so a slow
     * implementation slows that call too.
     */
    fun getCardsSync(): List<Card>

    /** The number of saved cards, read off the main thread. */
    suspend fun getCardsCount(): Int = withContext(Dispatchers.IO) { getCardsSync().size }


    fun updateCardTable(): Single<Boolean>



    fun changeDefaultCardAndUpdateTable(accountId: Long): Single<Boolean>


    fun getRxCardsDtoForLocalFlowable(): Flowable<List<CardDto>>

    fun addCard(
        cardName: String,
        cardNumber: String,
        expirationDate: String,
        isDefault: Boolean
    ): Flowable<Long>

    fun timeOutTest(): Flowable<Boolean>

    fun getCardsLocal(): Single<List<CardDto>>

    /** The local cards as a flow, a new list on each change of the table. */
    fun getCardsFlow(): Flow<List<CardDto>> = getRxCardsDtoForLocalFlowable().asFlow()

    fun getCardsLocalById(id: Long): Single<CardDto>

    /**
     * Backs getCards, so each value it emits becomes one Flow element.
     */
    fun getBoundSourceCard(): Flowable<ResourceCard>

    /** The stages of [getBoundSourceCard] as a flow. */
    fun getCards(): Flow<ResourceCard> = getBoundSourceCard().asFlow()

    fun getAllCardsFlowable(): Flowable<List<Card>>


    fun changeDefaultCard(accountId: Long): Flowable<Response<Void>>

    fun requestCardDetails(accountId: Long): Single<Boolean>

    fun getEventsCount(): Single<EventsCountResponse>

    fun getWalletCard(): Single<Card>

    fun getTotalExpenses(): Single<Double>

    fun removeCard(accountId: Long): Flowable<Response<Void>>

    fun updateBalance(): Flowable<ResourceCard>

    /**
     * Lock and unlock take the same account id and return the raw Retrofit response.
     */
    fun lockCard(accountId: Long):Single<Response<Void>>
    fun unLockCard(accountId: Long):Single<Response<Void>>

    fun changeCardName(accountId: Long,cardName: String):Flowable<Response<Void>>
}
