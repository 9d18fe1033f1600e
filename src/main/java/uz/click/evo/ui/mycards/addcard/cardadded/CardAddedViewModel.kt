/*
 * Backs the screen shown after a card is added. observeAccount(id) watches the cached card list
 * and pushes the card for that account into cardListHolder. completeAddition either ends the
 * screen or builds a deep link from urlTemplate and accountId, so both should be set before it
 * runs. Every outcome for the view goes out as a CardAddedAction on events.
 */
package uz.click.evo.ui.mycards.addcard.cardadded

import java.net.URLDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ApiService5
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.ContactlessPayment
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.StateLiveData
import uz.myid.android.sdk.StringUtils
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.retryFlow

class CardAddedViewModel(
    private val cardsRepository: ApiService5,
    private val contactlessPayment: ContactlessPayment,
    private val loggingManager: ExceptionHandler,
    override val systemInteractor: SystemInteractor,
    val eventAnalytics: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Holds the running card-number fetch so loadCardNumber can skip overlapping requests.
     */
    var loadJob: Job? = null
    var processing: Boolean = false
    /**
     * Decides whether completeAddition finishes directly or opens a link.
     */
    var refreshing: Boolean = false
    var urlTemplate = ""
    val cardListHolder = StateLiveData<CardDto>()
    // Long.MIN_VALUE until an account has been set
    var accountId: Long = Long.MIN_VALUE

    /**
     * This has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<CardAddedAction>()
    val events: SharedFlow<CardAddedAction> = _events

    fun completeAddition() {

        if (refreshing) {
            scope.launch {
                _events.emit(CardAddedAction.SetResultAndFinish)
            }
        } else {


            resolveCardUrl()
        }

    }

    fun resolveCardUrl(): Job {
        return scope.launch {
            val decodedUrl = URLDecoder.decode(urlTemplate, "UTF-8")
            // the template either carries an account id placeholder or gets it appended as a query parameter
            if (decodedUrl.contains("={account_id}")) {
                // Only the decoded text is substituted, e.g. "x?id={account_id}" with accountId 42
                // becomes "x?id=42"; the other branch appends to the raw, undecoded urlTemplate.
                val url = decodedUrl.replace("{account_id}", accountId.toString())
                _events.emit(CardAddedAction.OpenDeepLink(url))
            } else {
                val url = StringUtils.appendQueryParam(urlTemplate, "account_id", accountId.toString())
                _events.emit(CardAddedAction.OpenDeepLink(url))
            }
        }
    }

    fun observeAccount(id: Long) {
        scope.launch {
            cardsRepository.fetchCurrencyRates()
        }
        scope.launch {
            cardsRepository.getCache().retryFlow().collect {
                // A list with no card for this account is skipped, so the holder keeps its last
                // value.
                val cardDto = it.firstOrNull { it.accountId == id } ?: return@collect
                cardListHolder.value = cardDto
                // This runs on every emission whose matching card has this type, so onCardAdded
                // can be called more than once.
                if (cardDto.cardType == CardTypes.uzcard()) {

                    contactlessPayment.onCardAdded()
                }

            }
        }

    }

    /**
     * загружем полный номер карты для копирования
     */
    fun loadCardNumber(id: Long) {
        // A call made while a fetch is running is ignored, even if it passes a different id.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = scope.launch {
            val number = cardsRepository.fetchCardById(id)
            _events.emit(CardAddedAction.CopyCardNumber(number))

        }
    }
}
