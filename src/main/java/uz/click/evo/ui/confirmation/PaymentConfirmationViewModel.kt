package uz.click.evo.ui.confirmation

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity.PaymentSource
import uz.click.evo.utils.livedata.SingleLiveEvent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.rx2.await
import uz.click.evo.R
import uz.click.evo.data.remote.request.payment.GetPaymentRateRequest
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.payment.confirm.PaymentRateConfirm
import uz.click.evo.data.remote.servicies.CardApplicationService
import uz.click.evo.data.remote.servicies.PaymentConfirmService
import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.BnplDto
import uz.myid.android.sdk.BnplPartner
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CurrencyCode
import uz.myid.android.sdk.EventBus
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.HomeAnalyticsEvent
import uz.myid.android.sdk.OpenJitDto
import uz.myid.android.sdk.PaymentProcessState
import uz.myid.android.sdk.SplitBnplService
import uz.myid.android.sdk.UiEvent
import uz.myid.android.sdk.UpdateEvent

class PaymentConfirmationViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val invoiceRepository: InvoiceRepository,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    // The launch state PaymentConfirmationActivity reads from its Intent extras.
    val paymentSource = MutableLiveData<PaymentSource>()
    val invoiceId = MutableLiveData<Long>()
    val payParams = MutableLiveData<HashMap<String, Any?>>()
    val displayParams = MutableLiveData<ArrayList<*>>()
    val titleText = MutableLiveData<String?>()
    /** True opens the card drawer; false closes it. */
    val needsOpenDrawer = MutableLiveData<Boolean>()
    val hasError = SingleLiveEvent<Boolean>()
    /** The cards of the allowed types, as loadAvailableCards last read them. */
    val availableCardsState = MutableLiveData<ArrayList<uz.click.evo.data.local.dto.card.CardDto>>()
    val selectedCardState = MutableLiveData<uz.click.evo.data.local.dto.card.CardDto>()
    /** Fires when the screen comes back and a pending payment's status is to be checked again. */
    val paymentStatusCheck = SingleLiveEvent<Unit>()

    private var routeTo: String? = null
    private var isTrial: Boolean? = null
    private var fromMain = false
    private var useMainCardForPayEnabled = false
    private var initialTitle: String? = null
    private var data: HashMap<String, Any?>? = null
    private var accountId: Long? = null
    private var returnUrl: String? = null
    private var autoPayType: Int? = null
    private var autoPayId: Long? = null
    private var serviceIdValue: Long = 0
    private var airwaysPayment = false
    private var orderCardPayment = false
    private var orderCardRequest: AddCardApplicationRequest? = null
    private var extraParamsValue: HashMap<String, Any?>? = null
    private var serviceLogo = ""
    private var serviceFavoritePermission = false
    private var serviceMyHomePermission = false
    private var backToServicesEnabled = false
    private var serviceName = ""
    private var amountValue: BigDecimal = BigDecimal.ZERO
    /** The card types the service accepts; empty accepts every type. */
    private var availableCardTypes = ArrayList<String>()
    private var fromBigCashback = false
    private var returnToBigCashback = false
    private val disposables = CompositeDisposable()

    val serviceId: Long get() = serviceIdValue
    val amount: BigDecimal get() = amountValue
    val extraParams: HashMap<String, Any?>? get() = extraParamsValue

    fun setRouteTo(value: String?) { routeTo = value }
    fun setIsTrial(value: Boolean?) { isTrial = value }
    fun setFromMain(value: Boolean) { fromMain = value }
    fun setUseMainCardForPayEnabled(value: Boolean) { useMainCardForPayEnabled = value }
    fun setTitle(value: String?) { initialTitle = value }
    fun setData(value: HashMap<String, Any?>?) { data = value }
    fun setAccountId(value: Long?) { accountId = value }
    fun setReturnUrl(value: String?) { returnUrl = value }
    fun setAutoPayType(value: Int) { autoPayType = value }
    fun setAutoPayId(value: Long?) { autoPayId = value }
    fun setServiceId(value: Long) { serviceIdValue = value }
    fun setAirwaysPayment(value: Boolean) { airwaysPayment = value }
    fun setOrderCardPayment(value: Boolean) { orderCardPayment = value }
    fun setOrderCardRequest(value: AddCardApplicationRequest?) { orderCardRequest = value }
    fun setExtraParams(value: HashMap<String, Any?>) { extraParamsValue = value }
    fun setServiceLogo(value: String) { serviceLogo = value }
    fun setServiceFavoritePermission(value: Boolean) { serviceFavoritePermission = value }
    fun setServiceMyHomePermission(value: Boolean) { serviceMyHomePermission = value }
    fun setBackToServicesEnabled(value: Boolean) { backToServicesEnabled = value }
    fun setServiceName(value: String) { serviceName = value }
    fun setAmount(value: BigDecimal) { amountValue = value }
    fun setAvailableCards(value: ArrayList<String>) { availableCardTypes = value }
    fun setFromBigCashback(value: Boolean) { fromBigCashback = value }
    fun setReturnToBigCashback(value: Boolean) { returnToBigCashback = value }

    fun getInitialTitle(): String? = initialTitle
    fun getDefaultTitle(): String = serviceName
    fun getReturnUrl(): String? = returnUrl
    fun isMerchantPayment(): Boolean = paymentSource.value == PaymentSource.MERCHANT

    /** A new launch starts with the drawer closed and no card picked. */
    fun resetState() {
        needsOpenDrawer.value = false
        selectedCardState.value = null
    }

    /** The active cards of the accepted types, read from the stored cards. */
    fun loadAvailableCards() {
        disposables.add(
            cardsRepository.getCardsLocal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cards ->
                    availableCardsState.value = ArrayList(cards.filter {
                        it.isActive && (availableCardTypes.isEmpty() || availableCardTypes.contains(it.cardType))
                    })
                }, { availableCardsState.value = ArrayList() })
        )
    }

    fun getAvailableCards(): ArrayList<uz.click.evo.data.local.dto.card.CardDto> = availableCardsState.value ?: ArrayList()

    fun checkPaymentStatus() {
        paymentStatusCheck.value = Unit
    }

    /** The card picked in the drawer becomes the payment card and the drawer closes. */
    fun selectCard(card: uz.click.evo.data.local.dto.card.CardDto) {
        selectedCardState.value = card
        needsOpenDrawer.value = false
    }

    // The payment requests of checkBalance, loadInstallmentInfo and confirmPayment, and what they
    // publish.
    private val paymentService by lazy { PaymentConfirmService.get() }
    private val cardApplicationService by lazy { CardApplicationService.get() }
    private val eventBus = EventBus
    /** The amount in the selected card's currency; null hides it (UZS cards). */
    val amountEquivalent = MutableLiveData<PaymentRateConfirm?>()
    val isBalanceSufficient = MutableLiveData<Boolean>()
    /** The installment provider and the payment's category, when the payment offers installments. */
    var installmentProviderId: Long? = null
    var paymentCategoryId: Long? = null
    /** The full sum to split into installments; the amount when unset. */
    var totalAmount: BigDecimal? = null
    val installmentInfo = MutableLiveData<Map<String, Any?>>()
    val bnplInfo = MutableLiveData<BnplDto?>()
    val paymentState = MutableLiveData<PaymentProcessState>()
    /** The Split order to open and the JIT checkout to open. */
    val splitCheckoutEvent = SingleLiveEvent<String>()
    val openJitEvent = SingleLiveEvent<OpenJitDto>()
    val paymentSuccessEvent = SingleLiveEvent<PaymentResponse>()
    val paymentFailedEvent = SingleLiveEvent<PaymentResponse>()
    val paymentPendingEvent = SingleLiveEvent<PaymentResponse>()
    val successAlertEvent = SingleLiveEvent<Boolean>()
    val tashtransTicketEvent = SingleLiveEvent<PaymentResponse>()
    val webTicketEvent = SingleLiveEvent<Long>()
    /** The lines of the receipt the last payment answered with. */
    val receiptLines = arrayListOf<String>()
    var paymentKind: UiEvent.Confirmation.PaymentKind? = null
        private set
    var autopaymentUrl: String? = null
        private set

    private fun setPaymentKind(kind: UiEvent.Confirmation.PaymentKind) { paymentKind = kind }
    private fun setAutopaymentUrl(url: String?) { autopaymentUrl = url }
    private fun hideAmountEquivalent() { amountEquivalent.value = null }
    private fun showAmountEquivalent(context: Context, conversion: PaymentRateConfirm) { amountEquivalent.value = conversion }
    private fun onPaymentSuccess(response: PaymentResponse) { paymentSuccessEvent.value = response }
    private fun onPaymentCompleted() { paymentState.value = PaymentProcessState.SUCCESS }
    private fun logPaymentError(description: String) { FirebaseCrashlytics.getInstance().log(description) }

    private fun readImageFile(path: String): ByteArray = File(path).readBytes()

    private fun readImageUri(context: Context, uri: String): ByteArray =
        context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() } ?: ByteArray(0)

    /** A payment map without its empty values, as the payment request takes it. */
    private fun nonNullValues(map: Map<String, Any?>?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        map?.forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Higher priority first; sortedByDescending is stable, so items with equal priority keep their
     * input order.
     */
    private fun sortByPriority(items: List<AdditionalInfo>): List<AdditionalInfo> =
        items.sortedByDescending { it.element.getPriorityInAdantional() }

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. Exceptions
     * from the block are not caught here.
     */
    private fun launchRequest(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    fun checkBalance(context: Context, card: CardDto, amount: BigDecimal, balance: BigDecimal) {
        // Amount converted to the card currency; stays null for UZS cards
        var amountEquivalent: BigDecimal? = null
        viewModelScope.launch {
            if (card.cardCurrency == CurrencyCode.UZS) {
                hideAmountEquivalent()
            } else {
                val conversion = paymentService.getPaymentRate(GetPaymentRateRequest(card.accountId, amount)).await()
                amountEquivalent = conversion.amountEquivalent
                showAmountEquivalent(context, conversion)
            }
            var isSufficient = true
            // Compares against the converted amount when a conversion ran, otherwise the raw
            // amount. A shortfall counts only when no card is selected or the selected card is
            // marked updated.
            if (balance < (amountEquivalent ?: amount)) {
                val selected = selectedCardState.value
                if (selected == null || selected.isUpdated) {
                    isSufficient = false
                }
            }
            // Inactive cards never publish a result, so the previous value stays.
            if (card.isActive) {
                isBalanceSufficient.value = isSufficient
            }
        }
    }

    fun loadInstallmentInfo(card: CardDto?) {
        launchRequest {
            // A missing card or provider ends the request silently, leaving installmentInfo
            // unchanged.
            val accountId = card?.accountId ?: return@launchRequest
            val providerId = installmentProviderId ?: return@launchRequest
            val info = paymentService.getInstallmentInfo(
                mapOf("account_id" to accountId, "provider_id" to providerId, "amount" to (totalAmount ?: amount))
            ).await()
            installmentInfo.value = info
            val categoryId = paymentCategoryId
            // The analytics event is sent only when a category is known, and only after the info
            // is stored.
            if (categoryId != null) {
                analyticsTracker.logEvent(
                    HomeAnalyticsEvent.InstallmentSelected(
                        categoryId,
                        listOf(serviceId),
                        emptyList(),
                        listOf(amount),
                        amount,
                        1,
                    )
                )
            }
        }
    }

    fun confirmPayment(context: Context, card: CardDto?, kind: UiEvent.Confirmation.PaymentKind) {
        when (kind) {
            UiEvent.Confirmation.PaymentKind.BNPL -> launchRequest {
                // The kind is recorded before the guards, so it is set even when the request stops
                // early.
                setPaymentKind(UiEvent.Confirmation.PaymentKind.BNPL)
                val bnpl = bnplInfo.value ?: return@launchRequest
                val checkoutId = bnpl.checkoutId.takeIf { it.isNotEmpty() } ?: return@launchRequest
                val accountId = card?.accountId ?: return@launchRequest
                // The partner checks are separate ifs on the current value, not on the captured
                // bnpl.
                if (bnplInfo.value?.partner == BnplPartner.Split) {
                    SplitBnplService.createOrder(checkoutId, accountId.toString())
                        .onSuccess { splitCheckoutEvent.value = it }
                        .onFailure {
                            // Any order failure is shown as a BNPL error and also recorded.
                            paymentState.value = PaymentProcessState.BNPL_ERROR
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                }
                if (bnplInfo.value?.partner == BnplPartner.Jit) {
                    // Requires at least one plan; only the first plan's forward URL is used, and a
                    // null URL becomes an empty string.
                    val forwardUrl = bnpl.jitFormatBnplPlans.bnplPlans[0].forwardUrl
                    openJitEvent.value = OpenJitDto(forwardUrl ?: "", checkoutId, accountId)
                }
            }

            UiEvent.Confirmation.PaymentKind.InvoivePay -> launchRequest {
                setPaymentKind(UiEvent.Confirmation.PaymentKind.InvoivePay)
                val id = invoiceId.value ?: return@launchRequest
                val accountId = card?.accountId ?: return@launchRequest
                val response = invoiceRepository.acceptInvoice(id, accountId).await()
                if (response.paymentId != null) {
                    receiptLines.add("${context.getString(R.string.confirm_payment_id)} ${response.paymentId}")
                }
                receiptLines.add(
                    "${context.getString(R.string.confirm_date)} ${FormatUtils.formatDate(response.datetime * 1000L, "HH:mm dd.MM.yyyy")}"
                )
                // Status below zero is an error, 2 is success and 1 is a notice. Other values add
                // no status line and emit nothing, but the data lines below are still added.
                if (response.paymentStatus < 0) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    paymentFailedEvent.value = response
                } else if (response.paymentStatus == 2) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    onPaymentSuccess(response)
                } else if (response.paymentStatus == 1) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    paymentPendingEvent.value = response
                }
                // Extra response fields follow the status line as "key : value".
                response.data?.forEach { item ->
                    receiptLines.add("${item.key} : ${item.value}")
                }
            }

            UiEvent.Confirmation.PaymentKind.CardOrder -> launchRequest {
                setPaymentKind(UiEvent.Confirmation.PaymentKind.CardOrder)
                if (orderCardRequest != null) {
                    // The path flags tell whether the images are stored as files
                    val passportImage = if (orderCardRequest!!.passportImagePath == true) {
                        readImageFile(orderCardRequest!!.passportImage)
                    } else {
                        readImageUri(context, orderCardRequest!!.passportImage)
                    }
                    val passportResidence = if (orderCardRequest!!.passportResidencePath == true) {
                        readImageFile(orderCardRequest!!.passportResidence)
                    } else {
                        readImageUri(context, orderCardRequest!!.passportResidence)
                    }
                    // Sizes are checked on the raw bytes before encoding. Base64.DEFAULT grows
                    // them by about 4/3 and adds line breaks, so 1,000,000 bytes becomes about
                    // 1,333,336 characters plus newlines.
                    if (passportImage.size > 1000000) {
                        return@launchRequest
                    }
                    // The request field is overwritten in place, replacing the path or URI with
                    // the encoded content.
                    orderCardRequest!!.passportImage = Base64.encodeToString(passportImage, Base64.DEFAULT)
                    if (passportResidence.size > 1000000) {
                        return@launchRequest
                    }
                    orderCardRequest!!.passportResidence = Base64.encodeToString(passportResidence, Base64.DEFAULT)
                    val accountId = card?.accountId ?: return@launchRequest
                    orderCardRequest!!.accountId = accountId
                }
                val response = cardApplicationService.orderCard(orderCardRequest!!).await()
                if (response.paymentId != null) {
                    receiptLines.add("${context.getString(R.string.confirm_payment_id)} ${response.paymentId}")
                }
                receiptLines.add(
                    "${context.getString(R.string.confirm_date)} ${FormatUtils.formatDate(response.datetime * 1000L, "HH:mm dd.MM.yyyy")}"
                )
                if (response.paymentStatus < 0) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    paymentFailedEvent.value = response
                } else if (response.paymentStatus == 2) {
                    // Unlike the other paths, success here adds no status line and does not call
                    // onPaymentSuccess.
                    successAlertEvent.value = true
                } else if (response.paymentStatus == 1) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    paymentPendingEvent.value = response
                }
                response.data?.forEach { item ->
                    receiptLines.add("${item.key} : ${item.value}")
                }
            }

            else -> launchRequest {
                setPaymentKind(UiEvent.Confirmation.PaymentKind.Payment)
                val currentServiceId = serviceId
                val accountId = card?.accountId ?: return@launchRequest
                // The payment request takes the form's parameters, its data and the extra params; the
                // airways flag picks the airways method.
                val response = paymentRepository.payment(
                    currentServiceId.toInt(),
                    accountId,
                    nonNullValues(payParams.value),
                    data?.let { nonNullValues(it) },
                    airwaysPayment,
                    extraParams?.let { nonNullValues(it) },
                ).await()
                // The autopayment URL is stored whatever the status turns out to be.
                setAutopaymentUrl(response.autopaymentUrl)
                if (response.paymentId != null) {
                    receiptLines.add("${context.getString(R.string.confirm_payment_id)} ${response.paymentId}")
                }
                receiptLines.add(
                    "${context.getString(R.string.confirm_date)} ${FormatUtils.formatDate(response.datetime * 1000L, "HH:mm dd.MM.yyyy")}"
                )
                if (response.paymentStatus < 0) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    paymentFailedEvent.value = response
                    logPaymentError(response.paymentStatusDescription)
                } else if (response.paymentStatus == 2) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    // Completion and the Payment update event happen before routing by service
                    // type.
                    onPaymentCompleted()
                    eventBus.send(UpdateEvent.Payment)
                    when (response.serviceType) {
                        ServiceType.TRANSPORT_TICKET -> tashtransTicketEvent.value = response
                        ServiceType.WEB_TICKET -> {
                            // A web ticket without a payment id falls back to the generic success
                            // handling.
                            if (response.paymentId == null) {
                                onPaymentSuccess(response)
                            } else {
                                webTicketEvent.value = response.paymentId
                            }
                        }
                        else -> onPaymentSuccess(response)
                    }
                } else if (response.paymentStatus == 1) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    paymentPendingEvent.value = response
                }
                response.data?.forEach { item ->
                    receiptLines.add("${item.key} : ${item.value}")
                }
            }
        }
    }
}
