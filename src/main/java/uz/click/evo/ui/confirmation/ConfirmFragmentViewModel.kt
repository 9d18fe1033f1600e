/*
 * Backs a payment confirmation screen. The host first sets the public fields (placeType, amount,
 * reqParams, serviceId and others), then passes cards through setCardList and selectCard, and this
 * view model recomputes canPayState and insufficientFunds. On submit, submitForPlace routes by
 * placeType to autopayment creation, subscription or tax activation, or an invoice,
 * card-application, service or contact payment. Payment paths rebuild receiptLines first and
 * report the outcome through single-shot events, with runPaymentFlow driving loadingState.
 * additionalInfo keeps the full sorted rows, while items exposes either all of them or the first
 * maxVisibleItems, depending on showAll.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import uz.click.evo.core.base.BaseViewModel
import errors.ApiException
import errors.RetainConfirmException
import interactor.ConfirmInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import model.AutoPaymentType
import uz.myid.android.sdk.ServiceCategory
import resources.R
import state.LoadingState
import uz.myid.android.sdk.formatDate
import utils.formatMoney
import utils.toByteArray
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.payment.confirm.PaymentRateConfirm
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.yandex.SubscribeResponse
import uz.click.evo.data.repository.CardApplicationRepository
import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity.PlaceType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal

class ConfirmFragmentViewModel(
    private val cardApplicationRepository: CardApplicationRepository,
    private val downloadingRepository: DownloadingRepository,
    private val favouritesRepository: FavouritesRepository,
    private val invoiceRepository: InvoiceRepository,
    private val confirmInteractor: ConfirmInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    /**
     * When non-null, changeDefaultCard always sets isDefCard to false.
     */
    var preselectedCardId: Long? = null
    /**
     * Sent as a Long as the first argument to pay, createAutoPayment and addFavourite.
     */
    var period: Int = 0
    var isAutoPayment: Boolean = false
    /**
     * Only consulted by startCardPayment when placeType is not INVOICE. If cardApplicationRequest
     * is null there, the flow exits its block early and still ends in SUCCESS without calling the
     * repository.
     */
    var isCardApplication: Boolean = false
    var cardApplicationRequest: AddCardApplicationRequest? = null
    var paymentParams: HashMap<String, String>? = null
    var token: String = ""
    var serviceId: String? = null
    /**
     * True makes YANDEX_SUBSCRIPTION use the status-only check in updatePayState instead of the
     * commission check.
     */
    var isSubscribed: Boolean? = null
    /**
     * True means items is currently truncated to maxVisibleItems; resetItems and addServiceInfo
     * set it only when truncating.
     */
    val showAll = SingleLiveEvent<Boolean>()
    /**
     * Replaced wholesale by setReqParams and sent with every payment, subscription, commission and
     * favourite request.
     */
    var reqParams: HashMap<String, String> = HashMap()
    /**
     * Mapped through AutoPaymentType.fromValue in submitCardRequest. When null, that call exits
     * early and the completion handler turns the LOADING state into ERROR.
     */
    var maxItems: Int? = null
    /**
     * Forwarded to createAutoPayment. For AUTO_PAYMENT it must be non-null before
     * changeDefaultCard can enable the default card.
     */
    var amountOverride: Long? = null
    var invoiceId: Long? = null
    var placeType: PlaceType? = null
    var extraParams: HashMap<String, String>? = null
    val items = MutableLiveData<List<AdditionalInfo>>()
    /**
     * Full row list, sorted by customParamId in setAdditionalInfo. addServiceInfo appends rows
     * with ids 0 and 1 at the end without re-sorting.
     */
    var additionalInfo = arrayListOf<AdditionalInfo>()
    /**
     * Used for the receipt amount line, the balance check in loadDefaultCard and payToContact.
     */
    var amount: BigDecimal = BigDecimal.ZERO
    val loadingState = MutableLiveData<LoadingState>()
    val paymentFailedEvent = SingleLiveEvent<PaymentResponse>()
    val errorSubscribeEvent = SingleLiveEvent<String>()
    val paymentPendingEvent = SingleLiveEvent<PaymentResponse>()
    val cardCheckEvent = SingleLiveEvent<Unit>()
    val paymentSuccessEvent = SingleLiveEvent<PaymentResponse>()
    val subscribeEvent = SingleLiveEvent<SubscribeResponse>()
    val cardVerifyEvent = SingleLiveEvent<Unit>()
    val cardSelectEvent = SingleLiveEvent<Unit>()
    val requestErrorEvent = SingleLiveEvent<Unit>()
    val selectedCard = MutableLiveData<CardDto?>()
    val insufficientFunds = SingleLiveEvent<Boolean>()
    val subscribedState = MutableLiveData<Boolean>()
    val canPayState = MutableLiveData<Boolean>()
    val cardSubmitEvent = SingleLiveEvent<Unit>()
    val retryEvent = SingleLiveEvent<Unit>()
    /**
     * True means paying with the default card. checkCardLimits and submitCardRequest then pass a
     * null account id instead of the selected card's.
     */
    val isDefCard = MutableLiveData<Boolean>()
    private var cardList: List<CardDto>? = null
    /**
     * Non-null only when setCardList found an active card flagged as default.
     */
    private var defaultCardId: Long? = null
    val noticeEvent = SingleLiveEvent<Unit>()
    val contactState = MutableLiveData<Contact?>()
    var maxVisibleItems = 3
    val verificationState = MutableLiveData<Boolean>()
    val verificationMessageEvent = SingleLiveEvent<String>()
    /**
     * Cleared at the start of startSubscription and startCardPayment, then appended with amount,
     * card, payment id, date, status and data lines. checkPaymentStatus appends a status line
     * without clearing.
     */
    val receiptLines = arrayListOf<String>()
    val cardDetailsEvent = SingleLiveEvent<Unit>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val fragmentInvoiceEvent = SingleLiveEvent<Unit>()
    val invoiceErrorEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val fileEvent = SingleLiveEvent<File>()
    val paymentProgress = MutableLiveData<Boolean>()
    val paymentItemState = MutableLiveData<Boolean>()
    val loadInvoiceEvent = MutableLiveData<Boolean>()
    val subscribeFailEvent = SingleLiveEvent<Unit>()
    val subscribeLoading = MutableLiveData<Boolean>()
    val paymentItemEvent = SingleLiveEvent<PaymentItem>()
    val templateSavedEvent = SingleLiveEvent<String>()

    // Sets LOADING/SUCCESS around the block and maps failures to the matching state and events
    private suspend fun runPaymentFlow(block: suspend () -> Unit) {
        try {
            loadingState.value = LoadingState.LOADING
            block()
            loadingState.value = LoadingState.SUCCESS
        } catch (e: Exception) {
            if (e is ApiException) {
                errorSubscribeEvent.value = e.errorMessage
                loadingState.value = LoadingState.ERROR
                loggingManager.logException(e)
            } else if (e is RetainConfirmException) {
                loadingState.value = LoadingState.RETAIN_CONFIRM
            } else {
                requestErrorEvent.call()
                loadingState.value = LoadingState.ERROR
                loggingManager.logException(e)
            }
        }
    }

    /**
     * Tax-service path: activates the subscription with the selected card's account only when the
     * default card is not chosen, then fires retryEvent. Unlike startSubscription, it builds no
     * receipt lines and leaves loadingState untouched.
     */
    private fun checkCardLimits(card: CardDto?, selectedServiceId: String) {
        scope.launch {
            confirmInteractor.activateSubscription(
                selectedServiceId,
                if (isDefCard.value != true) card?.accountId else null,
                reqParams,
                extraParams
            )
            retryEvent.call()
        }
    }

    /**
     * Flips isDefCard only when a default card exists, so null becomes true and true becomes
     * false; otherwise it fires noticeEvent so the UI can tell the user.
     */
    private fun toggleDefaultCard() {
        if (defaultCardId != null) {
            isDefCard.value = isDefCard.value != true
        } else {
            noticeEvent.call()
        }
    }

    private fun handleDefaultCardState(context: Context) {
        toggleDefaultCard()
        updatePayState(context)
    }

    /**
     * AUTO_PAYMENT, tax-service subscriptions and already-subscribed subscriptions check only the
     * card status. Every other place goes through processDefaultCard, which can also compare
     * commission against the balance.
     */
    private fun updatePayState(context: Context) {
        if (placeType == PlaceType.AUTO_PAYMENT) {
            evaluateAutoPaymentLimit()
        } else if (placeType == PlaceType.YANDEX_SUBSCRIPTION && ServiceCategory.isTaxService(serviceId)) {
            evaluateAutoPaymentLimit()
        } else if (placeType == PlaceType.YANDEX_SUBSCRIPTION && isSubscribed == true) {
            evaluateAutoPaymentLimit()
        } else {
            processDefaultCard(context)
        }
    }

    /**
     * With no card selected, paying is allowed. Otherwise a cardStatus of 0 or below allows it,
     * and a positive status such as 1 blocks it.
     */
    private fun evaluateAutoPaymentLimit() {
        if (isDefCard.value == true) {
            canPayState.value = defaultCardId == null
        } else if (selectedCard.value == null) {
            canPayState.value = true
        } else canPayState.value = selectedCard.value!!.cardStatus <= 0
    }

    /**
     * A selected card goes through loadDefaultCard for the status and balance check. With neither
     * the default card nor a selected card, paying is allowed.
     */
    private fun processDefaultCard(context: Context) {
        if (isDefCard.value == true) {
            canPayState.value = defaultCardId == null
        } else if (selectedCard.value != null) {
            loadDefaultCard(context)
        } else canPayState.value = true
    }

    /**
     * Does nothing if the response carries no payment. datetime is multiplied by 1000 before
     * formatDate. A status below 0 fires paymentFailedEvent, 2 fires subscribeEvent with the whole
     * response, and 1 fires paymentPendingEvent. Any other status only adds the id, date and data
     * lines.
     */
    private fun evaluatePaymentInfo(response: SubscribeResponse, context: Context) {
        val payment = response.payment ?: return
        if (payment.paymentId != null) receiptLines.add("${context.getString(R.string.confirm_payment_id)} ${payment.paymentId}")
        receiptLines.add("${context.getString(R.string.confirm_date)} ${(payment.datetime * 1000L).formatDate("HH:mm dd.MM.yyyy")}")
        if (payment.paymentStatus < 0) {
            receiptLines.add("${context.getString(R.string.confirm_status)} ${payment.paymentStatusDescription}")
            paymentFailedEvent.value = payment
        } else if (payment.paymentStatus == 2) {
            receiptLines.add("${context.getString(R.string.confirm_status)} ${payment.paymentStatusDescription}")
            subscribeEvent.value = response
        } else if (payment.paymentStatus == 1) {
            receiptLines.add("${context.getString(R.string.confirm_status)} ${payment.paymentStatusDescription}")
            paymentPendingEvent.value = payment
        }
        payment.data?.forEach {
            receiptLines.add("${it.key} : ${it.value}")
        }
    }

    private fun fileFromBitmap(path: String): ByteArray {
        val bitmap = BitmapFactory.decodeFile(path)
        return bitmap.toByteArray()
    }

    /**
     * The card line is added only when the card has a non-empty number, so a null card yields just
     * the amount line.
     */
    private fun startSubscription(card: CardDto?, selectedServiceId: String, context: Context) {
        receiptLines.clear()
        receiptLines.add("${context.getString(R.string.confirm_amount)} ${amount.formatMoney()} ${context.getString(R.string.currency_sum)}")
        if (!card?.cardNumber.isNullOrEmpty()) {
            receiptLines.add("${context.getString(R.string.confirm_card)} ${card?.cardNumber ?: ""}")
        }
        scope.launch {
            runPaymentFlow {
                val response = confirmInteractor.subscribe(selectedServiceId, card?.accountId, reqParams, extraParams)
                evaluatePaymentInfo(response, context)
            }
        }
    }

    private fun fileToByteArray(path: String): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val inStream = FileInputStream(File(path))
            val buf = ByteArray(1024)
            var len: Int
            while (inStream.read(buf).also { len = it } != -1) {
                outputStream.write(buf, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputStream.toByteArray()
    }

    /**
     * PREMIUM services log an analytics event before paymentSuccessEvent is emitted.
     */
    private fun onPaymentSuccess(response: PaymentResponse) {
        if (response.serviceType == ServiceType.PREMIUM) {
            Analytics.logEvent("Premium_Subscribe")
        }
        paymentSuccessEvent.value = response
    }

    fun setContact(contact: Contact) {
        // postValue applies later on the main thread, while subscribedState is set at once. Until
        // the post lands, startCardPayment still sees no contact.
        contactState.postValue(contact)
        subscribedState.value = true
    }

    /**
     * With 5 rows and maxVisibleItems 3, items gets the first three rows by customParamId. showAll
     * is left unchanged here.
     */
    fun setAdditionalInfo(list: List<AdditionalInfo>) {
        additionalInfo = ArrayList(list.sortedBy { it.customParamId })
        if (additionalInfo.size > maxVisibleItems) {
            items.value = additionalInfo.slice(0 until maxVisibleItems)
        } else {
            items.value = additionalInfo
        }
    }

    fun setReqParams(details: HashMap<String, String>, context: Context) {
        reqParams = details
        updatePayState(context)
    }

    /**
     * Enabled only when requested, no card was preselected, and either AUTO_PAYMENT has an
     * amountOverride or the subscription is a tax service. For example, AUTO_PAYMENT with a null
     * amountOverride stays false.
     */
    fun changeDefaultCard(enabled: Boolean) {
        isDefCard.value = enabled && preselectedCardId == null &&
            (placeType == PlaceType.AUTO_PAYMENT && amountOverride != null ||
                placeType == PlaceType.YANDEX_SUBSCRIPTION && ServiceCategory.isTaxService(serviceId))
    }

    /**
     * A null service id does nothing. Tax services go to activation, and all others go to a
     * subscription with receipt handling.
     */
    fun selectCardWithContext(card: CardDto?, selectedServiceId: String?, context: Context) {
        if (selectedServiceId == null)
            return
        if (ServiceCategory.isTaxService(selectedServiceId)) checkCardLimits(card, selectedServiceId)
        else startSubscription(card, selectedServiceId, context)
    }

    /**
     * Adds a favourite from period and reqParams. Any exception is caught and dropped, and no
     * event reports the result.
     */
    fun startCardCheck() {
        scope.launch {
            try {
                favouritesRepository.addFavourite(period.toLong(), reqParams)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null showAll counts as true, so the first call flips it to false and shows every row. With
     * 5 rows, calls alternate between 5 and 3 visible items.
     */
    fun updateItems() {
        showAll.value = !(showAll.value ?: true)
        if (showAll.value != true) {
            items.value = additionalInfo
        } else {
            if (additionalInfo.size > maxVisibleItems) {
                val newItems = additionalInfo.slice(0 until maxVisibleItems)
                items.value = newItems
            } else {
                items.value = additionalInfo
            }
        }
    }

    /**
     * subscribeLoading is cleared on completion whether addTemplate succeeds or throws.
     * templateSavedEvent carries the given name only after success.
     */
    fun requestDownload(paymentId: Long, accountId: Long, name: String) {
        scope.launch {
            subscribeLoading.value = true
            confirmInteractor.addTemplate(paymentId, accountId)
            templateSavedEvent.value = name
        }.invokeOnCompletion {
            subscribeLoading.value = false
        }
    }

    fun addServiceInfo(context: Context, paymentRate: PaymentRateConfirm) {
        // Rows with ids 0 and 1 are removed first, so repeated calls replace the rate and
        // withdrawal rows instead of duplicating them.
        val getUzs = additionalInfo.find {
            it.customParamId == 0
        }
        if (getUzs != null)
            additionalInfo.remove(getUzs)
        val getUsd = additionalInfo.find {
            it.customParamId == 1
        }
        if (getUsd != null)
            additionalInfo.remove(getUsd)
        additionalInfo.add(
            AdditionalInfo(
                context.getString(R.string.service_currency_rate),
                "${paymentRate.currencyRate.formatMoney()} ${context.getString(R.string.currency_sum)}",
                ElementType.INPUT_AMOUNT,
                "",
                0
            )
        )
        val cardDto = selectedCard.value
        val cardCurrency = cardDto?.cardCurrency
        // The withdrawal amount is labelled with the selected card's currency code, or nothing
        // when no card or currency is set.
        val currency = cardCurrency?.code ?: ""
        additionalInfo.add(
            AdditionalInfo(
                context.getString(R.string.service_withdrawal_amount),
                "${paymentRate.amountEquivalent.formatMoney()} $currency",
                ElementType.INPUT_AMOUNT,
                "",
                1
            )
        )

        // Recollapses to maxVisibleItems after the new rows are added, so an expanded list is
        // truncated again.
        if (additionalInfo.size > maxVisibleItems) {
            showAll.value = true
            val newItems = additionalInfo.slice(0 until maxVisibleItems)
            items.value = newItems
        } else {
            items.value = additionalInfo
        }
    }

    fun onPlaceTypeChanged() {
        when (placeType) {
            PlaceType.INVOICE -> fragmentInvoiceEvent.call()
            else -> cardDetailsEvent.call()
        }
    }

    /**
     * AUTO_PAYMENT creates an autopayment, YANDEX_SUBSCRIPTION subscribes or activates, and any
     * other place, including null, goes to startCardPayment. startCardPayment then throws on a
     * null placeType.
     */
    fun submitForPlace(card: CardDto?, selectedServiceId: String?, context: Context) {
        when (placeType) {
            PlaceType.AUTO_PAYMENT -> submitCardRequest()
            PlaceType.YANDEX_SUBSCRIPTION -> selectCardWithContext(card, selectedServiceId, context)
            else -> startCardPayment(card, context)
        }
    }

    /**
     * Same truncation as in addServiceInfo; the catch makes any exception here a silent no-op.
     */
    fun resetItems() {
        try {
            if (additionalInfo.size > maxVisibleItems) {
                showAll.value = true
                val newItems = additionalInfo.slice(0 until maxVisibleItems)
                items.value = newItems
            } else {
                items.value = additionalInfo
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A card with cardStatus 0 or below may pay without a commission lookup. Otherwise canPayState
     * stays false and only insufficientFunds is computed: amount 100000 plus commission 1000
     * against a balance of 100500 gives 101000 > 100500, so true. A null balance counts as zero.
     */
    fun loadDefaultCard(context: Context) {
        val cardDto = selectedCard.value ?: return
        if (cardDto.cardStatus <= 0) {
            canPayState.value = true
            return
        }
        canPayState.value = false
        val balance = cardDto.balance ?: BigDecimal.ZERO
        var commission: BigDecimal? = null
        scope.launch {
            commission = confirmInteractor.getCommission(cardDto.accountId, amount, reqParams)
            insufficientFunds.value = amount.add(commission ?: BigDecimal.ZERO) > balance
        }
    }

    /**
     * Every status except 1 fires subscribeFailEvent, including success. A status below 0 also
     * fires paymentFailedEvent, and 2 goes through onPaymentSuccess. loadInvoiceEvent is cleared
     * on completion even if checkPayment throws.
     */
    fun checkPaymentStatus(context: Context, paymentId: Long) {
        scope.launch {
            loadInvoiceEvent.value = true
            val response = confirmInteractor.checkPayment(paymentId)
            if (response.paymentStatus != 1)
                subscribeFailEvent.call()
            if (response.paymentStatus < 0) {
                receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                paymentFailedEvent.value = response
            } else if (response.paymentStatus == 2) {
                receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                onPaymentSuccess(response)
            }
        }.invokeOnCompletion {
            loadInvoiceEvent.value = false
        }
    }

    fun startCardPayment(card: CardDto?, context: Context) {
        // Throws IllegalStateException when no place type was set.
        check(placeType != null)
        receiptLines.clear()
        receiptLines.add("${context.getString(R.string.confirm_amount)} ${amount.formatMoney()} ${context.getString(R.string.currency_sum)}")
        if (!card?.cardNumber.isNullOrEmpty()) {
            receiptLines.add("${context.getString(R.string.confirm_card)} ${card?.cardNumber ?: ""}")
        }
        // Order of precedence: invoice, then card application, then a service payment when no
        // contact is set, otherwise a payment to the contact with amount.
        scope.launch {
            if (placeType == PlaceType.INVOICE) {
                runPaymentFlow {
                    onPaymentSuccess(confirmInteractor.payInvoice(invoiceId, card?.accountId))
                }
            } else if (isCardApplication) {
                runPaymentFlow {
                    val request = cardApplicationRequest ?: return@runPaymentFlow
                    onPaymentSuccess(cardApplicationRepository.addCardApplication(request, card?.accountId))
                }
            } else if (contactState.value == null) {
                runPaymentFlow {
                    onPaymentSuccess(confirmInteractor.pay(period.toLong(), card?.accountId, reqParams, extraParams))
                }
            } else {
                runPaymentFlow {
                    onPaymentSuccess(confirmInteractor.payToContact(contactState.value, amount, reqParams))
                }
            }
        }
    }

    /**
     * paymentProgress covers the download and is reset on completion. fileEvent fires only when
     * downloadReceipt returns.
     */
    fun requestReceipt(paymentId: Long, name: String, context: Context) {
        scope.launch {
            paymentProgress.value = true
            val file = downloadingRepository.downloadReceipt(paymentId, name, context)
            fileEvent.value = file
        }.invokeOnCompletion {
            paymentProgress.value = false
        }
    }

    /**
     * A null or empty message keeps verificationState true for 3000 ms. A message is emitted at
     * once, and the state clears right after.
     */
    fun requestVerification(message: String?) {
        scope.launch {
            verificationState.value = true
            if (message.isNullOrEmpty()) {
                delay(3000L)
            } else verificationMessageEvent.value = message
        }.invokeOnCompletion {
            verificationState.value = false
        }
    }

    /**
     * paymentItemState is true while getPaymentItem runs and is reset on completion, even on
     * failure.
     */
    fun requestPaymentItem(paymentId: Long) {
        scope.launch {
            paymentItemState.value = true
            val result = confirmInteractor.getPaymentItem(paymentId)
            paymentItemEvent.value = result
        }.invokeOnCompletion {
            paymentItemState.value = false
        }
    }

    /**
     * A null invoiceId returns inside the try and emits nothing. Failures fire invoiceErrorEvent
     * before handleError.
     */
    fun loadInvoiceAccount() {
        scope.launch {
            try {
                val id = invoiceId ?: return@launch
                invoiceRepository.processInvoice(id)
                reloadEvent.call()
            } catch (e: Exception) {
                invoiceErrorEvent.call()
                handleError(e)
            }
        }
    }

    /**
     * The account id is captured before the coroutine starts, so card changes made during the
     * request do not affect it. Any failure or early exit leaves LOADING, which the completion
     * handler turns into ERROR.
     */
    fun submitCardRequest() {
        val cardAccId = if (isDefCard.value != true) selectedCard.value?.accountId else null
        scope.launch {
            loadingState.value = LoadingState.LOADING
            val type = AutoPaymentType.fromValue(maxItems ?: return@launch)
            confirmInteractor.createAutoPayment(type, amountOverride, period.toLong(), cardAccId, reqParams, extraParams)
            cardSubmitEvent.call()
            loadingState.value = LoadingState.SUCCESS
        }.invokeOnCompletion {
            if (loadingState.value != LoadingState.SUCCESS) loadingState.value = LoadingState.ERROR
        }
    }

    /**
     * The contact is cleared so later payments take the card path. insufficientFunds resets only
     * when the account id changes, with a null card compared as 0.
     */
    fun selectCard(card: CardDto?, context: Context) {
        if (contactState.value != null) {
            contactState.postValue(null)
        }
        if ((selectedCard.value?.accountId ?: 0L) != (card?.accountId ?: 0L)) {
            insufficientFunds.value = false
        }
        selectedCard.value = card
        updatePayState(context)
    }

    /**
     * Re-runs the pay-state check for the current card without changing the selection.
     */
    fun selectCardFromList(context: Context) {
        selectCard(selectedCard.value, context)
    }

    /**
     * An inactive default card leaves defaultCardId null. With isRate true, an active default also
     * toggles isDefCard, so calling this twice flips it back.
     */
    fun setCardList(list: List<CardDto>, isRate: Boolean, context: Context) {
        cardList = list
        val default = list.firstOrNull { it.defaultCard }
        if (default != null && default.isActive) {
            defaultCardId = list.firstOrNull { it.defaultCard }!!.accountId
            if (isRate)
                handleDefaultCardState(context)
            return
        }
        defaultCardId = null
    }

    fun onDefaultCardClick(context: Context) {
        handleDefaultCardState(context)
    }

    fun requestClose() {
        closeEvent.call()
    }

    /**
     * Reads the stored preference each time; nothing here caches the value.
     */
    fun isCardBalancesDisabled(): Boolean = Preferences.cardBalancesDisabled

    companion object
}
