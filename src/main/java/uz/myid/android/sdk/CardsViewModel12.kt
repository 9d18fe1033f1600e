/*
 * View model that tracks the user's cashback card. Two flows started at construction feed the
 * collectors, which write uiState, the card flags, cardInfo and canAddCard. emitCardRoute reads
 * those flags and fires exactly one of three one-shot events. The flags start false, so before the
 * first card list arrives emitCardRoute reports no card.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.promo.CashbackData

internal class CardsViewModel12(
    private val cardsRepository: ApiService5,
    private val interactor: ISnapshotProvider,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    val uiState = StateLiveData<CashbackData>()
    val noCardEvent = LiveEvent<Boolean>()
    val inactiveCardEvent = LiveEvent<Boolean>()
    val activeCardEvent = LiveEvent<Boolean>()

    var cardActive: Boolean = false
    var cardPresent: Boolean = false
    var accountId: Long? = null

    val cardInfo = StateLiveData<Boolean>()
    val canAddCard = StateLiveData<Boolean>()

    override val repository: SystemInteractor
        get() = systemInteractor

    /**
     * Each observe call launches its own coroutine in scope, so neither collection blocks the
     * other.
     */
    init {
        observeCardInfo()
        observeCards()
    }

    /**
     * Example: a present but inactive card fires inactiveCardEvent, and a present, active card
     * fires activeCardEvent.
     */
    fun emitCardRoute() {
        when {
            !cardPresent -> {
                noCardEvent.value = true
            }

            cardPresent && !cardActive -> {
                inactiveCardEvent.value = true
            }

            else -> {
                activeCardEvent.value = true
            }
        }
    }

    fun observeCardInfo() {
        scope.launch {
            interactor.getSnapshot().collect(CardInfoCollector(this@CardsViewModel12))
        }
    }

    fun observeCards() {
        scope.launch {
            cardsRepository.getCache().collect(CardListCollector(this@CardsViewModel12))
        }
    }
}
