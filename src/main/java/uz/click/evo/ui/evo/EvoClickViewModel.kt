/*
 * Drives the main wallet screen: it loads chart figures, bound cards, event counts and promos
 * through the interactor and publishes the results through LiveData fields and one-shot LiveEvent
 * fields that the screen observes. Construction starts every load at once for a registered user,
 * and later onStart calls refresh only the parts that have already produced a value. The chart,
 * card and events subscriptions are each kept in their own field, so a reload cancels the previous
 * request and onCleared can dispose them. Other requests are attached to the base class disposable
 * with the plus extension. Fast-operation lists are filtered, sorted and gated here before
 * posting, and their order can be saved to Preferences.
 */
package uz.click.evo.ui.evo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.Disposable
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.fcm.model.InvoiceNewRequest
import uz.click.evo.core.fcm.model.NewsNotify
import uz.click.evo.core.fcm.model.TransferInvoiceNotify
import uz.click.evo.core.fcm.model.TransferInvoiceReject
import uz.click.evo.core.fcm.model.TransferNotify
import uz.click.evo.core.fcm.model.TransferRequestNotify
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.cards.EventsCountResponse
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.ui.evo.model.PromoAvailable

class EvoClickViewModel : BaseViewModel() {

    /**
     * Built on first use; for a registered user that happens during init, which reads Preferences
     * directly and only touches the interactor through the load calls.
     */
    private val interactor: EvoClickInteractor by lazy { EvoClickInteractorImpl() }

    val cardsList = MutableLiveData<List<CardDto>>()
    /**
     * Overwritten by every successful bound-cards emission; the default stands until the first one
     * arrives.
     */
    var cardsStatus: CardSourceStatus = CardSourceStatus.LOCAL_WITH_BALANCE
    val chartState = MutableLiveData<ChartState>()
    /**
     * Chart subscription; updateDatas disposes it before each new request, so only one chart
     * request is live at a time.
     */
    var disposableChardUpdate: Disposable? = null
    var disposableCardUpdate: Disposable? = null

    /**
     * Last balance and expenses posted, kept so an unchanged result is not reposted; EMPTY_CARDS
     * resets both to null so the next balance always posts.
     */
    var topPieValue: Float? = null
    var bottomPieValue: Double? = null
    /**
     * Stays null until the first successful getPromos emission; onStart uses that null to skip the
     * promo refresh, and incomeOperationsClicked treats it as an empty list.
     */
    var promos: List<Promo>? = null

    val showRegisteredUserWindow = MutableLiveData<Boolean>()
    val showUnregisteredUserWindow = MutableLiveData<Boolean>()
    val showNotAllowedDialog = LiveEvent<Boolean>()
    val showTipsForMainScreen = LiveEvent<Boolean>()
    val openReportsPage = LiveEvent<Boolean>()

    val showClickPassDisabled = LiveEvent<Boolean>()
    val openClickPass = LiveEvent<Boolean>()
    val showNoAvailableTransfer = LiveEvent<Boolean>()
    val openTransfer = LiveEvent<Boolean>()

    val showIncomeOperations = LiveEvent<List<FastOperation>>()
    val showOutcomeOperatons = LiveEvent<List<FastOperation>>()

    val updateRippleCounts = LiveEvent<Boolean>()
    val updateNewsWithAnim = LiveEvent<Boolean>()
    val hasNewNews = LiveEvent<Boolean>()

    var eventsCount = MutableLiveData<EventsCountResponse>()
    var unReadNewsCountEvent = MutableLiveData<String>()
    var eventDisposable: Disposable? = null

    /**
     * When the interactor reports an unregistered user, the operation lists are posted only while
     * this is true.
     */
    var tipShown = false
    var showPromoIcon = LiveEvent<Boolean>()

    val updateWidgetsInfo = LiveEvent<Boolean>()
    val hideTitleEvent = LiveEvent<Boolean>()

    val availablePromo = LiveEvent<PromoAvailable>()
    val showChangeThemeDialog = LiveEvent<Boolean>()


    init {
        if (Preferences.userRegistered) {

            showRegisteredUserWindow.value = true
            // Loading is posted before any request starts, so the chart shows loading until
            // updateDatas delivers a state.
            chartState.postValue(ChartState.LOADING_SERVER_RESPONSE)

            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) {
                    try {
                        // The token is registered only when it differs from the stored one, and
                        // registerToken stores it only after the server accepts it, so a failed
                        // registration is retried on a later launch.
                        if (it.result != null && it.result != Preferences.fcmToken) {
                            registerToken(it.result!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.w("log_fcm", "getInstanceId failed", it.exception)
                }
            }

            updateDatas()
            updateEventsCount()
            getPromos()

            // The success result is ignored; only failures are passed to errorProcess.
            disposable + interactor.updateWalletRates()
                .subscribe({ }, {errorProcess(it)})

        } else {
            showUnregisteredUserWindow.value = false
        }
    }

    fun showTipFirstTime() {
        showTipsForMainScreen.call()
        Preferences.isMainTipsAlreadyShowed = true
    }

    fun openChangeThemeDialog() {
        // One-time dialog: the flag is cleared right after the event fires, so later calls do
        // nothing.
        if (Preferences.userRegistered && Preferences.firsTimeOpenChangeThemeDialog) {
            showChangeThemeDialog.call()
            Preferences.firsTimeOpenChangeThemeDialog = false
        }
    }

    /**
     * The null checks skip anything init has not loaded yet, which avoids repeating the first
     * requests on the first start. Events are refreshed with animation.
     */
    fun onStart() {
        if (Preferences.userRegistered) {
            if (cardsList.value != null) {
                updateDatas()
            }
            if (eventsCount.value != null) {
                updateEventsCount(true)
            }

            if (promos != null) updatePromos()
        }
    }

    fun updateDatas() {
        disposableCardUpdate?.dispose()
        disposableChardUpdate?.dispose()

        disposableChardUpdate = interactor.getChartData()
            .subscribe(
                {
                    when (it.chartState) {
                        ChartState.SHOW_BALANCE_CHART -> {
                            // Example: if a new result carries the same balance and expenses as
                            // topPieValue and bottomPieValue, nothing is saved or posted and the
                            // widgets are not told to update.
                            if (it.balance != topPieValue || it.expenses != bottomPieValue) {
                                Preferences.balanceValue = it.balance
                                Preferences.lastUpdateBalanceTime = System.currentTimeMillis()
                                updateWidgetsInfo.call()
                                topPieValue = it.balance
                                bottomPieValue = it.expenses
                                chartState.postValue(ChartState.SHOW_BALANCE_CHART)
                            }
                        }
                        ChartState.EMPTY_CARDS -> {
                            topPieValue = null
                            bottomPieValue = null
                            // The check reads the current value, which a pending postValue may not
                            // have replaced yet.
                            if (chartState.value != ChartState.EMPTY_CARDS)
                                chartState.postValue(ChartState.EMPTY_CARDS)
                        }
                        else -> {
                        }
                    }
                }, {
                    errorProcess(it)
                })

        disposableCardUpdate = interactor.getBoundSourceCards()
            .subscribe({
                cardsStatus = it.status
                // A non-null cardsList, even an empty one, is what onStart and checkClickPass use
                // to tell that cards have loaded.
                cardsList.value = it.list
                hideTitleEvent.postValue(it.list.isEmpty())
            }, {
                errorProcess(it)
            })
    }

    fun onMushroomClick() {
        if (interactor.isUserRegistered()) {
            openReportsPage.call()
        } else {
            showNotAllowedDialog.call()
        }
    }

    /**
     * Requires cards to have loaded; ClickPass opens only when at least one card has it active.
     */
    fun checkClickPass() {
        if (cardsList.value != null) {
            disposable + interactor.getClickPassActiveCardsCount()
                .subscribe({
                    if (it > 0)
                        openClickPass.call()
                    else
                        showClickPassDisabled.call()
                }, {
                    errorProcess(it)
                })
        } else {
            showNotAllowedDialog.call()
        }
    }

    fun openTransfer() {
        // A list that is null, empty or has no active card all lead to the no-transfer event.
        if (cardsList.value?.filter { it.isActive }.isNullOrEmpty()) {
            showNoAvailableTransfer.call()
        } else {
            openTransfer.call()
        }
    }

    fun registerToken(token: String) {
        disposable + interactor.registerFCMToken(token)
            .subscribe(
                {
                    Preferences.fcmToken = token
                }, {
                    // A failure only sends a log entry, so Preferences.fcmToken keeps its old
                    // value.
                    LoggingManager.sendLog(it)
                })
    }

    /**
     * Mutates the caller's list in place: it sets active flags, removes promo items that must stay
     * hidden, sorts by position and then posts the same list instance.
     */
    fun incomeOperationsClicked(itemList: ArrayList<FastOperation>) {

        itemList.forEach {
            it.isActive = Preferences.userRegistered
        }

        val promos = this.promos ?: listOf()

        // a promo operation is hidden when its promo is missing or has status 0
        val stayHomePromo = promos.firstOrNull { it.type == PromoType.STAY_HOME }
        val hideStayHome = stayHomePromo == null || stayHomePromo.status == 0

        // Example: with promos still null, all three flags are true and all three promo items are
        // removed.
        val hideFromHome = promos.firstOrNull { it.type == PromoType.FROM_HOME }
            ?.let { it.status == 0 } ?: true

        val hideCashBack = promos.firstOrNull { it.type == PromoType.CASHBACK_NOTIFY }
            ?.let { it.status == 0 } ?: true

        // For an unregistered user these items are removed whatever the promo status. Only the
        // first matching item of each type is removed.
        if (hideStayHome || !Preferences.userRegistered)
            itemList.firstOrNull { it.methodType == FastOperationType.STAY_HOME }
                ?.let { itemList.remove(it) }

        if (hideFromHome || !Preferences.userRegistered)
            itemList.firstOrNull { it.methodType == FastOperationType.FROM_HOME }
                ?.let { itemList.remove(it) }

        if (hideCashBack || !Preferences.userRegistered)
            itemList.firstOrNull { it.methodType == FastOperationType.CASH_BACK }
                ?.let { itemList.remove(it) }

        if (itemList.size > 1) {
            itemList.sortBy { it.position }
        }

        // Registration is checked through the interactor here, while the flags above read
        // Preferences.
        if (interactor.isUserRegistered()) {
            showIncomeOperations.postValue(itemList)
        } else {
            if (tipShown) {
                showIncomeOperations.postValue(itemList)
            }
        }
    }
    /**
     * Sorts by position first. For an unregistered user, every item except PAY and INDOOR_PAY is
     * disabled, and INDOOR_PAY is moved to index 1, so the list must contain an INDOOR_PAY item.
     * Example: sorted [PAY, TRANSFER, INDOOR_PAY] becomes [PAY, INDOOR_PAY, TRANSFER].
     */
    fun expenseOperationsClicked(itemList: ArrayList<FastOperation>) {

        if (itemList.size > 1) {
            itemList.sortBy { it.position }
        }

        if (!Preferences.userRegistered) {

            itemList.forEach {
                if (it.methodType != FastOperationType.PAY && it.methodType != FastOperationType.INDOOR_PAY) {
                    it.isActive = false
                }
            }
            val item = itemList.firstOrNull {it.methodType == FastOperationType.INDOOR_PAY}
            itemList.remove(item)
            itemList.add(1, item!!)
        }

        if (interactor.isUserRegistered()) {
            showOutcomeOperatons.postValue(itemList)
        } else {
            if (tipShown) {
                showOutcomeOperatons.postValue(itemList)
            }
        }

    }

    /**
     * Disposes any running count request first. withAnim is passed through unchanged to
     * updateRippleCounts.
     */
    fun updateEventsCount(withAnim: Boolean = false) {
        eventDisposable?.dispose()
        eventDisposable = interactor.getEventsCount()
            .subscribe(
                {
                    val newsCount = it.unreadNewsCount ?: ""
                    // Example: a null count becomes "", and "" or "0" gives false, while "3" gives
                    // true.
                    val hasNewNews = newsCount.isNotEmpty() && newsCount != "0"

                    eventsCount.postValue(it)
                    unReadNewsCountEvent.postValue(newsCount)
                    this.hasNewNews.postValue(hasNewNews)
                    updateRippleCounts.postValue(withAnim)
                }, {
                    // On failure the badge text is cleared before the error is handled.
                    unReadNewsCountEvent.postValue("")
                    errorProcess(it)
                })
    }

    /**
     * Transfer and invoice notifications reload the counts with animation; news only fires its
     * animation event, and any other type is ignored.
     */
    fun onNotificationIncome(it: Any) {
        when (it) {
            is TransferInvoiceNotify,
            is TransferRequestNotify,
            is TransferNotify,
            is TransferInvoiceReject,
            is InvoiceNewRequest -> {
                updateEventsCount(true)
            }
            is NewsNotify -> updateNewsWithAnim.call()
        }
    }

    /**
     * Starts a promo refresh whose result is ignored, then reads the promo list and reacts only
     * when it differs from the cached list.
     */
    fun getPromos() {
        updatePromos()
        disposable + interactor.getPromos()
            .subscribe(
                {
                    // The cache holds the filtered list, so an emission that contains
                    // PROMO_UNKNOWN entries never equals it and is always processed again.
                    val isEqual = promos == it
                    if (!isEqual) {
                        promos = it.filter { promo -> promo.type != PromoType.PROMO_UNKNOWN }
                        // The promo icon shows when any promo has a badge and status 1; with no
                        // such promo it is false.
                        val showPromo = promos?.any {item ->
                            item.badge && item.status == 1
                        }

                        showPromoIcon.postValue(showPromo ?: false)

                        // Here only status 1 counts as available, while incomeOperationsClicked
                        // hides an item only at status 0. A promo with status 2 is therefore
                        // reported as unavailable here but keeps its fast operation.
                        val showStayHome = promos?.firstOrNull { item ->  item.type == PromoType.STAY_HOME }
                            ?.let { item -> item.status == 1  } ?: false


                        val showFromHome = promos?.firstOrNull { item ->  item.type == PromoType.FROM_HOME }
                            ?.let { item -> item.status == 1  } ?: false



                        availablePromo.postValue(PromoAvailable(showStayHome, showFromHome))
                    }

                },
                {
                    errorProcess(it)
                }
            )
    }

    /**
     * Failures go only to LoggingManager, not errorProcess, so a failed refresh is not shown to
     * the user.
     */
    fun updatePromos() {
        disposable + interactor.updatePromos()
            .subscribe(
                { },
                {
                    LoggingManager.sendLog(it)
                }
            )
    }

    /**
     * Stores each item's list index in the preference for its type. Types without a branch are
     * skipped, and an empty list changes nothing. Example: [PAY, TRANSFER] sets pay to 0 and
     * transfer to 1.
     */
    fun updateFastOptionPosition(items: List<FastOperation>){
        if(items.isEmpty())
            return
        for (i in 0 until items.size){
            when(items[i].methodType){
                FastOperationType.AUTO_PAYMENTS -> Preferences.FastOperationPosition.autoPayments= i
                FastOperationType.CASH_BACK-> Preferences.FastOperationPosition.cashBack=i
                FastOperationType.CLICK_PASS-> Preferences.FastOperationPosition.clickPass=i
                FastOperationType.FAVORITE-> Preferences.FastOperationPosition.favorite=i
                FastOperationType.FROM_HOME-> Preferences.FastOperationPosition.fromHome=i
                FastOperationType.FUNDS_REQUEST-> Preferences.FastOperationPosition.fundsRequest=i
                FastOperationType.INDOOR_PAY-> Preferences.FastOperationPosition.indoorPay=i
                FastOperationType.INVOICE_LIST-> Preferences.FastOperationPosition.invoiceList=i
                FastOperationType.MY_HOME-> Preferences.FastOperationPosition.myHome=i
                FastOperationType.MY_QR_CODE-> Preferences.FastOperationPosition.myQrCode=i
                FastOperationType.PAY-> Preferences.FastOperationPosition.pay=i
                FastOperationType.QR_SCANNER-> Preferences.FastOperationPosition.qrScanner=i
                FastOperationType.STAY_HOME-> Preferences.FastOperationPosition.stayHome=i
                FastOperationType.TICKETS-> Preferences.FastOperationPosition.tickets=i
                FastOperationType.TRANSFER -> Preferences.FastOperationPosition.transfer=i
                else ->{}
            }
        }
    }

    /**
     * The three subscriptions held in separate fields are disposed here before the base class
     * cleanup runs.
     */
    override fun onCleared() {
        disposableCardUpdate?.dispose()
        disposableChardUpdate?.dispose()
        eventDisposable?.dispose()
        super.onCleared()
    }
}
