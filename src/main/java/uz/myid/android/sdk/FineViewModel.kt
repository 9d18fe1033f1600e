/*
 * Drives a fine-payment screen by watching the cards cache, keeping only active cards of permitted
 * types, choosing one to pay with, checking the entered fields and sending one of two payment
 * requests. observeCards runs from init for the life of the scope and reads permittedCardTypes and
 * accountId on each emission. bindFine, setPermittedCardTypes and the field vars feed that state
 * and validateFields. Each submit sets loading2 around the request and sets finishActivity only
 * after the repository call returns.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.FineData

class FineViewModel(
    private val cardsRepository: ApiService5,
    private val finesRepository: SyncApi,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    val formValid = StateLiveData<Boolean>()
    val loading2 = StateLiveData<Boolean>()
    val noCards = StateLiveData<Boolean>()
    val activeCards = StateLiveData<List<CardDto>>()
    val showCardsDialog = LiveEvent<Boolean>()
    val finishActivity = LiveEvent<Boolean>()
    val selectedCard = StateLiveData<CardDto?>()

    /**
     * Read again on each cache emission; while it is empty, every card is filtered out and noCards
     * becomes true.
     */
    var permittedCardTypes = arrayListOf<String>()

    var cardNumber: String? = null
    var phoneNumber: String? = null
    var identityNumber: String? = null
    var fineId: Long? = null
    var accountId: Long? = null
    /**
     * Written by observeCards and read by validateFields, so the form stays invalid until a
     * non-empty filtered list arrives.
     */
    var hasNoCards = false

    companion object {}

    override val repository: SystemInteractor get() = systemInteractor

    init {
        // Collection starts before setPermittedCardTypes can be called, so early emissions may be
        // filtered against an empty list.
        observeCards()
    }

    fun refreshCards() {
        scope.launch {
            cardsRepository.fetchCurrencyRates()
        }
    }

    fun observeCards() {
        scope.launch {
            cardsRepository.getCache().collect { result ->
                val cards = result.filter {
                    it.isActive && permittedCardTypes.contains(it.cardType)
                }
                val list = ArrayList(cards)
                hasNoCards = list.isEmpty()
                activeCards.value = list
                noCards.value = hasNoCards
                // When no card passes the filter, selectedCard keeps whatever value it held
                // before.
                if (hasNoCards) {
                    return@collect
                }
                // Prefer the remembered account, then the default card, then the first card
                val selected = if (accountId == null) {
                    // With no remembered account, the current selection is kept if its account is
                    // still listed; for example, cards for accounts 5 and 7 with 7 selected keep
                    // 7.
                    list.firstOrNull { card ->
                        val current = selectedCard.value
                        current != null && card.accountId == current.accountId
                    }
                } else {
                    list.firstOrNull { it.accountId == accountId }
                } ?: list.firstOrNull { it.defaultCard } ?: list[0]
                selectedCard.value = selected
            }
        }
    }

    fun setPermittedCardTypes(value: Array<out String>?) {
        permittedCardTypes = value?.toCollection(arrayListOf()) ?: arrayListOf()
    }

    fun selectCard(card: CardDto) {
        selectedCard.value = card
        showCardsDialog.value = false
    }

    fun bindFine(fine: FineData) {
        this.accountId = fine.accountId
        this.fineId = fine.id
        this.phoneNumber = fine.finePhoneNumber

        validateFields()
    }

    fun validateFields() {
        // Example: an 8-character card number, a 10-character identity number and a 9-character
        // phone pass. A null field counts as length 0.
        val isValid = (cardNumber?.length ?: 0) >= 8 &&
                (identityNumber?.length ?: 0) >= 10 &&
                (phoneNumber?.length ?: 0) >= 9 && !hasNoCards
        formValid.value = isValid
    }

    fun submitAccountPayment() {
        // Without a selected card nothing is sent and loading2 is not touched.
        val accountId = this.selectedCard.value?.accountId ?: return
        scope.launch {
            loading2.value = true
            finesRepository.sendPayload(
                accountId, "998${this@FineViewModel.phoneNumber
                    ?: return@launch}",
                this@FineViewModel.cardNumber ?: return@launch,
                this@FineViewModel.identityNumber ?: return@launch
            )
            // Reached only when no field was null and the call returned normally.
            finishActivity.value = true
        }.invokeOnCompletion {
            // Runs on normal end, early return or exception, so loading2 is reset in each case.
            loading2.value = false
        }
    }

    fun submitCardPayment() {
        val accountId = selectedCard.value?.accountId
        // Stored so that later cache emissions reselect this account's card in observeCards.
        this.accountId = accountId

        scope.launch {
            loading2.value = true
            finesRepository.sendPaymentRequest(
                this@FineViewModel.fineId ?: return@launch,
                this@FineViewModel.accountId ?: return@launch,
                this@FineViewModel.cardNumber ?: return@launch,
                this@FineViewModel.identityNumber ?: return@launch
            )
            finishActivity.value = true
        }.invokeOnCompletion {
            loading2.value = false
        }
    }

    fun submitPayment() {
        // A bound fine, with fineId set, takes the card path; otherwise the account path is used.
        if (fineId == null) {
            submitAccountPayment()
        } else {
            submitCardPayment()
        }
    }
}
