/*
 * Holds the state of the payment confirmation screen and runs its requests. The activity and
 * ConfirmFragment push the launch state in through the setters and read it back through getters,
 * LiveData, one-shot SingleLiveEvents and StateFlow/SharedFlow streams. The card drawer, the
 * main-card picker and the BNPL installments screen share this instance for the selected card and
 * the installment choice. Selecting a card runs checkBalance, and also loadInstallmentInfo when
 * BNPL is chosen; confirm then picks a PaymentKind, and confirmPayment runs one of four branches
 * that write receiptLines and fire an event from the response status. Rx subscriptions are held in
 * disposables and released in onCleared, while coroutine work runs in viewModelScope.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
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
import uz.myid.android.sdk.toViewCard
import java.io.File as ReceiptFile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.remote.response.yandex.SubscribeResponse
import uz.click.evo.data.repository.DownloadingRepository
import uz.myid.android.sdk.MyHomePaymentResponse
import uz.myid.android.sdk.BannerState

/**
 * The repositories and the tracker are passed in through the constructor. The two remote services
 * used by checkBalance, loadInstallmentInfo and confirmPayment come from their own get() calls
 * further down, made lazily on first use.
 */
class PaymentConfirmationViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val invoiceRepository: InvoiceRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val downloadingRepository: DownloadingRepository,
) : BaseViewModel() {

    // The launch state PaymentConfirmationActivity reads from its Intent extras.
    val paymentSource = MutableLiveData<PaymentSource>()
    /**
     * Only setInvoiceId writes it, and only with a non-null value. The InvoivePay branch of
     * confirmPayment sends nothing while it is empty.
     */
    val invoiceId = MutableLiveData<Long>()
    /**
     * Holds the form's parameters. calculateCommission stores them here, templateData copies them,
     * and the plain payment sends them with their null values removed.
     */
    val payParams = MutableLiveData<HashMap<String, Any?>>()
    val displayParams = MutableLiveData<ArrayList<*>>()
    val titleText = MutableLiveData<String?>()
    /** True opens the card drawer; false closes it. */
    val needsOpenDrawer = MutableLiveData<Boolean>()
    val hasError = SingleLiveEvent<Boolean>()
    /** The cards of the allowed types, as loadAvailableCards last read them. */
    val availableCardsState = MutableLiveData<ArrayList<uz.click.evo.data.local.dto.card.CardDto>>()
    /**
     * The drawer's pick, held as the stored card type. selectCard mirrors it into selectedCard as
     * a view card, and resetState clears it to null.
     */
    val selectedCardState = MutableLiveData<uz.click.evo.data.local.dto.card.CardDto>()
    /** Fires when the screen comes back and a pending payment's status is to be checked again. */
    val paymentStatusCheck = SingleLiveEvent<Unit>()

    private var routeTo: String? = null
    private var isTrial: Boolean? = null
    /**
     * fromMain being true, or autoPayType being non-null, makes isAutoPaymentAvailable return
     * false.
     */
    private var fromMain = false
    private var useMainCardForPayEnabled = false
    private var initialTitle: String? = null
    /**
     * Both setData, which also publishes it to paymentData, and setPaymentData, which does not,
     * write this field. The plain payment sends whichever was set last, without its null values.
     */
    private var data: HashMap<String, Any?>? = null
    private var accountId: Long? = null
    private var returnUrl: String? = null
    private var autoPayType: Int? = null
    private var autoPayId: Long? = null
    /**
     * Backs both serviceId and serviceTypeId. setServiceId and setServiceTypeId both write it, the
     * second one widening an Int. It stays 0 until either is called, and the payment request
     * narrows it back with toInt().
     */
    private var serviceIdValue: Long = 0
    /**
     * Passed through to paymentRepository.payment as its airways flag.
     */
    private var airwaysPayment = false
    private var orderCardPayment = false
    /**
     * While it is non-null, the confirm button sends a card order, unless BNPL is selected or the
     * confirmation is an invoice. The CardOrder branch overwrites its two image fields with Base64
     * text and sets its account id.
     */
    private var orderCardRequest: AddCardApplicationRequest? = null
    /**
     * The original image sources of orderCardRequest, captured on the first card-order attempt. A
     * later attempt reads the images from these, not from the request fields that already hold
     * encoded text.
     */
    private var orderCardImageSource: String? = null
    private var orderCardResidenceSource: String? = null
    /**
     * Sent with the plain payment after its nulls are dropped; when it is null, no extra params
     * are sent.
     */
    private var extraParamsValue: HashMap<String, Any?>? = null
    private var serviceLogoValue = ""
    /**
     * canSave and canAdd return these two permissions as they are.
     */
    private var serviceFavoritePermission = false
    private var serviceMyHomePermission = false
    private var backToServicesEnabled = false
    private var serviceNameValue = ""
    /**
     * Defaults to zero. checkBalance compares the balance with it on UZS cards, and
     * loadInstallmentInfo uses it when totalAmount is unset.
     */
    private var amountValue: BigDecimal = BigDecimal.ZERO
    /** The card types the service accepts; empty accepts every type. */
    private var availableCardTypes = ArrayList<String>()
    private var fromBigCashback = false
    private var returnToBigCashback = false
    private val disposables = CompositeDisposable()

    /**
     * Read-only views of the fields above; only the setters change them.
     */
    val serviceId: Long get() = serviceIdValue
    val amount: BigDecimal get() = amountValue
    val extraParams: HashMap<String, Any?>? get() = extraParamsValue
    val isAirwaysPayment: Boolean get() = airwaysPayment
    val isOrderCardPayment: Boolean get() = orderCardPayment
    val cardOrderRequest: AddCardApplicationRequest? get() = orderCardRequest

    fun setRouteTo(value: String?) { routeTo = value }
    fun setIsTrial(value: Boolean?) { isTrial = value }
    fun setFromMain(value: Boolean) { fromMain = value }
    fun setUseMainCardForPayEnabled(value: Boolean) { useMainCardForPayEnabled = value }
    fun setTitle(value: String?) { initialTitle = value }
    /** The form's data; the fragment takes it from paymentData. */
    fun setData(value: HashMap<String, Any?>?) { data = value; paymentData.value = value }
    fun setAccountId(value: Long?) { accountId = value }
    fun setReturnUrl(value: String?) { returnUrl = value }
    fun setAutoPayType(value: Int) { autoPayType = value }
    fun setAutoPayId(value: Long?) { autoPayId = value }
    fun setServiceId(value: Long) { serviceIdValue = value }
    fun setAirwaysPayment(value: Boolean) { airwaysPayment = value }
    fun setOrderCardPayment(value: Boolean) { orderCardPayment = value }
    fun setOrderCardRequest(value: AddCardApplicationRequest?) {
        // The same request handed in again (a re-created view) keeps the sources it was first given by
        if (value !== orderCardRequest) { orderCardImageSource = null; orderCardResidenceSource = null }
        orderCardRequest = value
    }
    fun setExtraParams(value: HashMap<String, Any?>) { extraParamsValue = value }
    fun setServiceLogo(value: String) { serviceLogoValue = value }
    fun setServiceFavoritePermission(value: Boolean) { serviceFavoritePermission = value }
    fun setServiceMyHomePermission(value: Boolean) { serviceMyHomePermission = value }
    fun setBackToServicesEnabled(value: Boolean) { backToServicesEnabled = value }
    fun setServiceName(value: String) { serviceNameValue = value }
    fun setAmount(value: BigDecimal) { amountValue = value }
    /**
     * Takes card type names, not cards: they fill availableCardTypes, which loadAvailableCards
     * filters by. The list is read when the cards arrive, so it should be set before the load
     * completes.
     */
    fun setAvailableCards(value: ArrayList<String>) { availableCardTypes = value }
    fun setFromBigCashback(value: Boolean) { fromBigCashback = value }
    fun setReturnToBigCashback(value: Boolean) { returnToBigCashback = value }

    fun getInitialTitle(): String? = initialTitle
    fun getDefaultTitle(): String = serviceNameValue
    fun getReturnUrl(): String? = returnUrl
    /**
     * True only for a MERCHANT launch source; it is false while paymentSource has no value.
     */
    fun isMerchantPayment(): Boolean = paymentSource.value == PaymentSource.MERCHANT

    /** A new launch starts with the drawer closed and no card picked. */
    fun resetState() {
        needsOpenDrawer.value = false
        selectedCardState.value = null
    }

    /** The active cards of the accepted types, read from the stored cards. */
    fun loadAvailableCards() {
        // The subscription is added to disposables, so onCleared stops it. The cards are read on
        // the io scheduler and published on the main thread, where LiveData.value may be set.
        disposables.add(
            cardsRepository.getCardsLocal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cards ->
                    availableCardsState.value = ArrayList(cards.filter {
                        // For example, with availableCardTypes = [A], an active card of type B and
                        // an inactive card of type A are both dropped. A read error publishes an
                        // empty list rather than keeping the previous one.
                        it.isActive && (availableCardTypes.isEmpty() || availableCardTypes.contains(it.cardType))
                    })
                }, { availableCardsState.value = ArrayList() })
        )
    }

    /**
     * Returns an empty list until the first load finishes.
     */
    fun getAvailableCards(): ArrayList<uz.click.evo.data.local.dto.card.CardDto> = availableCardsState.value ?: ArrayList()

    fun checkPaymentStatus() {
        // refreshStatus and onPaymentFlowCompleted fire this same event.
        paymentStatusCheck.value = Unit
    }

    /** The card picked in the drawer becomes the payment card (the one the cell shows and confirm pays with) and the drawer closes. */
    fun selectCard(card: uz.click.evo.data.local.dto.card.CardDto) {
        selectedCardState.value = card
        // toViewCard converts the stored card into the view card type that selectedCard holds, so
        // the two card LiveData stay in step.
        selectedCard.value = card.toViewCard()
        needsOpenDrawer.value = false
    }


    // What ConfirmFragment reads and calls: the confirmation's copy of the launch state, its
    // events and its actions.
    var confirmationType: PaymentSource? = null
        private set
    /**
     * Copies of the launch state that the fragment hands in and reads back through the getters
     * below.
     */
    private var merchantIdValue: Long? = null
    private var merchantTransIdValue: String? = null
    private var merchantUserIdValue: Long? = null
    private var merchantParamsValue: HashMap<String, Any?>? = null
    private var commissionValue: BigDecimal? = null
    private var commissionInfoValue: Any? = null
    private var serviceParametersValue: HashMap<String, Any?>? = null
    private var transactionParamsValue: HashMap<String, Any?>? = null
    /**
     * This list is separate from availableCardTypes; loadAvailableCards filters by
     * availableCardTypes, not by this one.
     */
    private var cardTypeFilterValue: List<String> = emptyList()
    private var allowedCardsValue: List<Long> = emptyList()
    val serviceName: String get() = serviceNameValue
    val serviceLogo: String get() = serviceLogoValue
    /** The service id, under the name the fragment copies it by (the payment is sent for serviceId). */
    val serviceTypeId: Long get() = serviceIdValue
    val merchantId: Long? get() = merchantIdValue
    val merchantTransId: String? get() = merchantTransIdValue
    val merchantUserId: Long? get() = merchantUserIdValue
    val merchantParams: HashMap<String, Any?>? get() = merchantParamsValue
    val commission: BigDecimal? get() = commissionValue
    val commissionInfo: Any? get() = commissionInfoValue
    val serviceParameters: HashMap<String, Any?>? get() = serviceParametersValue
    val transactionParams: HashMap<String, Any?>? get() = transactionParamsValue
    val cardTypeFilter: List<String> get() = cardTypeFilterValue
    val allowedCards: List<Long> get() = allowedCardsValue
    /**
     * Only isBnplEnabled reads it; the BNPL choice itself follows isBnplSelected.
     */
    private var bnplEnabled = false
    /** Whether the card cell shows the commission. */
    var showCommission = false
        private set
    /** The home the payment is added to, once the home picker returned one. */
    var myHomeId: Long? = null
        private set
    /** The Yandex subscription mode, its link and whether it may not be refused. */
    var subscriptionMode: Int? = null
    var subscriptionUrl: String? = null
    var isMandatorySubscription: Boolean? = null
    val additionalInfo = MutableLiveData<List<AdditionalInfo>>()
    val bnplCheckouts = MutableStateFlow<List<BnplDto>>(emptyList())
    val bnplEligibleCards = MutableLiveData<List<BnplDto>>()
    val selectedBnpl = MutableLiveData<BnplDto?>()
    /**
     * Starts false and onBnplClick toggles it. While it is true, the confirm button sends the BNPL
     * request and a card change reloads the installment info.
     */
    val isBnplSelected = MutableLiveData(false)
    val contact = MutableLiveData<Contact?>()
    val requestChecked = MutableLiveData<Boolean>()
    val buttonsActive = MutableLiveData<Boolean>()
    val paymentLoading = MutableLiveData<Boolean>()
    /**
     * checkBalance sets it false both when it finishes and when the rate request fails, so the
     * button does not stay waiting.
     */
    val detailsLoading = MutableLiveData<Boolean>()
    val primaryButtonLoading = MutableLiveData<Boolean>()
    val secondaryButtonLoading = MutableLiveData<Boolean>()
    val ofdLoading = MutableLiveData<Boolean>()
    val receiptLoading = MutableLiveData<Boolean>()
    val shareLoading = MutableLiveData<Boolean>()
    /**
     * openJitHint shows the hint and onJitHintClick hides it.
     */
    private val jitHintState = MutableStateFlow(false)
    val jitHintVisible: StateFlow<Boolean> = jitHintState.asStateFlow()
    /**
     * extraBufferCapacity = 1 lets the non-suspending tryEmit hand one message to a collector that
     * is still busy. With no collector and no replay, the message is dropped.
     */
    private val jitMessageFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val jitMessages: SharedFlow<String> = jitMessageFlow.asSharedFlow()
    /**
     * launchRequest, checkBalance, downloadReceipt and the card-order size checks share this flow.
     * It carries no detail, only the fact that something failed.
     */
    private val genericErrorFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val genericErrorEvents: SharedFlow<Unit> = genericErrorFlow.asSharedFlow()
    val autoPaymentCreatedEvent = SingleLiveEvent<Unit>()
    val notificationSettingsEvent = SingleLiveEvent<Unit>()
    val friendRequestSentEvent = SingleLiveEvent<Unit>()
    val paymentErrorEvent = SingleLiveEvent<PaymentError>()
    val dismissStatusDialogEvent = SingleLiveEvent<Unit>()
    val openUrlEvent = SingleLiveEvent<String?>()
    val openMyHomeEvent = SingleLiveEvent<Unit>()
    /**
     * ReceiptFile is java.io.File under an import alias.
     */
    val receiptFileEvent = SingleLiveEvent<ReceiptFile>()
    val openReportEvent = SingleLiveEvent<Long>()
    val savedEvent = SingleLiveEvent<String>()
    val errorMessage = SingleLiveEvent<String?>()
    val subscriptionSuccessEvent = SingleLiveEvent<SubscribeResponse>()
    val unknownStatusEvent = SingleLiveEvent<Unit>()
    val requestSwitchEvent = SingleLiveEvent<Boolean>()
    val selectMainCardEvent = SingleLiveEvent<Unit>()
    val backEvent = SingleLiveEvent<Unit>()
    val finishEvent = SingleLiveEvent<Unit>()
    val openSubscriptionEvent = SingleLiveEvent<Unit>()
    val myHomePaymentEvent = SingleLiveEvent<MyHomePaymentResponse>()
    val showInstallmentsEvent = SingleLiveEvent<Unit>()
    val hideSplitEvent = SingleLiveEvent<Boolean>()
    val retryEvent = SingleLiveEvent<Boolean>()
    val splitResultEvent = SingleLiveEvent<String>()

    /** A failed request: its error code and the server's message. */
    data class PaymentError(val code: Int, val message: String?)

    /**
     * A null source leaves the current value in place instead of clearing it; setInvoiceId behaves
     * the same way.
     */
    fun setPaymentSource(value: PaymentSource?) { value?.let { paymentSource.value = it } }
    fun setConfirmationType(value: PaymentSource?) { confirmationType = value }
    /**
     * Writes the same field as setServiceId, so the call made last wins.
     */
    fun setServiceTypeId(value: Int) { serviceIdValue = value.toLong() }
    fun setMerchantId(value: Long?) { merchantIdValue = value }
    fun setMerchantTransId(value: String?) { merchantTransIdValue = value }
    fun setMerchantUserId(value: Long?) { merchantUserIdValue = value }
    fun setMerchantParams(value: HashMap<String, Any?>?) { merchantParamsValue = value }
    /**
     * For example, 1500 shows the commission, while 0, a negative value or null hides it, since
     * signum() must be 1.
     */
    fun setCommission(value: BigDecimal?) { commissionValue = value; showCommission = value != null && value.signum() > 0 }
    fun setCommissionInfo(value: Any?) { commissionInfoValue = value }
    fun setServiceParameters(value: HashMap<String, Any?>?) { serviceParametersValue = value }
    fun setTransactionParams(value: HashMap<String, Any?>?) { transactionParamsValue = value }
    fun setCardTypeFilter(value: List<String>) { cardTypeFilterValue = value }
    fun setAllowedCards(value: List<Long>) { allowedCardsValue = value }
    fun setInvoiceId(value: Long?) { value?.let { invoiceId.value = it } }
    fun setBnplEnabled(value: Boolean) { bnplEnabled = value }
    /**
     * The fields are stored highest priority first, see sortByPriority.
     */
    fun setPaymentFields(value: List<AdditionalInfo>) {
        additionalInfo.value = sortByPriority(value)
    }
    fun setPaymentParams(value: HashMap<String, Any?>) { payParams.value = value }
    /**
     * Unlike setData, this does not publish the value to paymentData.
     */
    fun setPaymentData(value: HashMap<String, Any?>?) { data = value }
    /**
     * A contact turns the payment into a friend request (isFriendRequest) and stops it being a
     * self payment. The same value is also pushed as a one-shot event.
     */
    fun setContact(value: Contact?) {
        contact.value = value
        selectedContactEvent.value = value
    }
    /**
     * The BNPL branch of confirmPayment reads bnplInfo, so a choice only reaches the request when
     * it is set through here.
     */
    fun setSelectedBnpl(value: BnplDto?) {
        selectedBnpl.value = value
        bnplInfo.value = value
    }

    fun isInstallmentMode(): Boolean = isBnplSelected.value == true
    /**
     * A self payment needs both no contact and the PAYMENT_CONFIRM source. For example, a MERCHANT
     * launch with no contact is neither a self payment nor a friend request.
     */
    fun isSelfPayment(): Boolean = contact.value == null && paymentSource.value == PaymentSource.PAYMENT_CONFIRM
    fun isFriendRequest(): Boolean = contact.value != null

    /** The commission rows follow the parameters; the payment stays possible while they load. */
    fun calculateCommission(params: HashMap<String, Any?>, context: Context) {
        // Stores the parameters the payment request will send and enables the buttons at once; no
        // commission request runs here.
        setPaymentParams(params)
        buttonsActive.value = true
    }

    /** The cards of the shared view model; the one with the given account is checked first. */
    fun setCards(cards: List<CardDto>, selectedCardId: Long?, context: Context) {
        // If no card has that account id, nothing is selected or checked. If ids repeat, the first
        // match wins.
        val card = cards.firstOrNull { it.accountId == selectedCardId } ?: return
        onCardSelected(card, context)
    }

    /** A newly selected card: its balance is checked and its installment terms read. */
    fun onCardSelected(card: CardDto, context: Context) {
        // A null balance is treated as zero, so a positive amount makes such a card insufficient
        // whenever checkBalance's selected-card condition holds.
        checkBalance(context, card, amount, card.balance ?: BigDecimal.ZERO)
        if (isBnplSelected.value == true) loadInstallmentInfo(card)
    }

    /** The confirm button: the kind of request follows the confirmation and the BNPL choice. */
    fun confirmPayment(card: CardDto?, subscriptionMode: Int?, context: Context) {
        // The order of these checks matters: BNPL wins first, then an INVOICE confirmation, then a
        // pending card order. For example, an invoice confirmation with BNPL selected still takes
        // the BNPL branch.
        val kind = when {
            isBnplSelected.value == true -> UiEvent.Confirmation.PaymentKind.BNPL
            confirmationType == PaymentSource.INVOICE -> UiEvent.Confirmation.PaymentKind.InvoivePay
            orderCardRequest != null -> UiEvent.Confirmation.PaymentKind.CardOrder
            else -> UiEvent.Confirmation.PaymentKind.Payment
        }
        confirmPayment(context, card, kind)
    }

    /** Sends the payment again with the selected card, on a fresh receipt. */
    fun retryPayment(context: Context) {
        // Clearing first keeps the new response's lines from being appended after those of the
        // failed attempt.
        receiptLines.clear()
        paymentState.value = PaymentProcessState.LOADING
        // Pays with the shared selectedCard and the stored subscriptionMode, whatever they hold
        // now.
        confirmPayment(selectedCard.value, subscriptionMode, context)
    }

    /**
     * Posting the same value again makes observers of isBnplSelected run once more without
     * changing the choice.
     */
    fun refreshBnpl(context: Context) { isBnplSelected.value = isBnplSelected.value }
    /**
     * Null counts as not selected, so the first click turns BNPL on.
     */
    fun onBnplClick(context: Context) { isBnplSelected.value = isBnplSelected.value != true }
    fun onDetailsClick(context: Context) { showInstallmentsEvent.value = Unit }
    fun onJitHintClick() { jitHintState.value = false }
    fun onPaymentFlowLoading() { paymentLoading.value = true }
    fun onPaymentFlowCompleted() { paymentLoading.value = false; paymentStatusCheck.value = Unit }
    fun onPaymentFlowCancelled() { paymentLoading.value = false }
    fun addToMyHome() { openMyHomeEvent.value = Unit }
    /**
     * Only the home id is kept.
     */
    fun onMyHomeResult(paymentId: Long, homeId: Long) { myHomeId = homeId }
    fun createAutoPayment() { autoPaymentCreatedEvent.value = Unit }
    fun refreshStatus() { checkPaymentStatus() }
    fun openOfd(barcodeData: String?) { openUrlEvent.value = barcodeData }
    fun openReceipt(paymentId: Long) { openReportEvent.value = paymentId }
    /**
     * Opens the payment's report, the same as openReceipt does.
     */
    fun shareReceipt(context: Context, paymentId: Long) { openReceipt(paymentId) }

    /** The receipt as a file, for the fragment to open. */
    fun downloadReceipt(paymentId: Long, name: String, context: Context) {
        // viewModelScope runs on the main thread, so the loading flag can be set directly. It is
        // cleared in finally, so it turns off on success and on failure alike.
        viewModelScope.launch {
            receiptLoading.value = true
            try {
                receiptFileEvent.value = downloadingRepository.downloadReceiptFile(paymentId, name, context)
            } catch (e: Exception) {
                genericErrorFlow.tryEmit(Unit)
            } finally {
                receiptLoading.value = false
            }
        }
    }


    // The shared (activity-scoped) side ConfirmFragment reads: the cards in the confirmation's
    // form, the wallet, the banner and the BNPL choice.
    val selectedCard = MutableLiveData<CardDto?>()
    val cards = MutableLiveData<List<CardDto>>()
    /** The card the cell shows, once its limits are known. */
    val cardInfo = MutableLiveData<CardDto>()
    val cardNumber = MutableLiveData<String?>()
    var selectedCardId: Long? = null
        private set
    var walletAccountId: Long? = null
    var cashbackPercent: Double? = null
    var isPremium: Boolean? = null
    var isPremiumCashBack: Boolean? = null
    /** The file name a downloaded receipt starts with. */
    var receiptFileName: String = "receipt"
    val paymentFields = MutableLiveData<List<AdditionalInfo>>()
    val paymentData = MutableLiveData<HashMap<String, Any?>?>()
    val bannerState = MutableLiveData<BannerState>()
    val warningEvent = MutableLiveData<String>()
    val selectedContactEvent = SingleLiveEvent<Contact?>()
    val requestInfoClicked = MutableLiveData<Boolean>()
    val requestSwitchState = MutableLiveData<Boolean>()
    val addCardEvent = SingleLiveEvent<Unit>()
    val createWalletEvent = SingleLiveEvent<Unit>()
    val activateWalletEvent = SingleLiveEvent<Unit>()
    val identificationEvent = SingleLiveEvent<Unit>()
    val identificationStatusEvent = SingleLiveEvent<Unit>()
    private val bnplHintState = MutableStateFlow(false)
    val bnplHintVisible: StateFlow<Boolean> = bnplHintState.asStateFlow()
    val selectedCheckoutId = MutableStateFlow<String?>(null)
    private var waitingForCard = false
    private var paymentProcessed = false

    /** The favourite a successful payment can be saved as: its service and parameters. */
    val templateData: HashMap<String, Any?>
        get() = HashMap<String, Any?>(payParams.value.orEmpty()).apply { put("service_id", serviceId) }

    fun isBnplEnabled(): Boolean = bnplEnabled
    fun hasWallet(): Boolean = walletAccountId != null
    fun isCashbackAvailable(): Boolean = cashbackPercent != null
    fun isAutoPaymentAvailable(): Boolean = !fromMain && autoPayType == null
    /**
     * True only when the launch source is AUTO_PAYMENT.
     */
    fun openedFromConfirmation(): Boolean = paymentSource.value == PaymentSource.AUTO_PAYMENT
    fun canShare(): Boolean = true
    fun canSave(): Boolean = serviceFavoritePermission
    fun canAdd(): Boolean = serviceMyHomePermission
    fun setWaitingForCard(value: Boolean) { waitingForCard = value }
    fun setPaymentProcessed(value: Boolean) { paymentProcessed = value }
    fun selectAccount(accountId: Long) {
        selectedCardId = accountId
        // If the account is missing from cards, the previous selection is kept, while
        // selectedCardId still moves to the new id.
        selectedCard.value = cards.value?.firstOrNull { it.accountId == accountId } ?: selectedCard.value
    }
    /** The selected card changed: the cell shows it again. */
    fun onCardChanged() {
        // Does nothing while no card is selected.
        selectedCard.value?.let { cardInfo.value = it; cardNumber.value = it.cardNumber }
    }
    fun setBnplCards(value: List<BnplDto>) { bnplEligibleCards.value = value }
    fun clearBnplCards() { bnplEligibleCards.value = emptyList() }
    fun onBnplHintClick() { bnplHintState.value = false }
    fun onOptionClick() { needsOpenDrawer.value = true }
    fun onInfoClick() { identificationStatusEvent.value = Unit }
    fun onPremiumSubscribed() { isPremium = true }
    fun cancelPayment() { finishEvent.value = Unit }

    // What the main-card picker (SelectMainCardDialog) reads and calls.
    fun getMainCards(): LiveData<ArrayList<uz.click.evo.data.local.dto.card.CardDto>> = availableCardsState
    /** The card picked as the payment's card, as the drawer picks it. */
    fun selectMainCard(card: uz.click.evo.data.local.dto.card.CardDto) {
        // The id is recorded before selectCard, so it already names the new card when selectCard's
        // observers run.
        selectedCardId = card.accountId
        selectCard(card)
    }

    // What the BNPL installments screen (BnplAvailableInstallmentsFragment) reads and calls.
    private val parentScreenVisible = MutableLiveData<Boolean>()

    /** Whether the confirmation under the installments screen shows. */
    fun parentScreenVisibility(): MutableLiveData<Boolean> = parentScreenVisible
    fun balance(): BigDecimal? = selectedCard.value?.balance
    fun openJitHint() { jitHintState.value = true }
    /** The provider's page of the selected checkout, where its debt is shown. */
    fun onBnplDebtClick() { openUrlEvent.value = selectedBnpl.value?.frontendProviderUrl }
    /** The plan chosen on the installments screen becomes the selected checkout. */
    fun emitProviderUrl(selectedPlanId: String?) {
        // A null plan leaves the current checkout selected.
        selectedPlanId ?: return
        selectedCheckoutId.value = selectedPlanId
    }

    // The payment requests of checkBalance, loadInstallmentInfo and confirmPayment, and what they
    // publish.
    private val paymentService by lazy { PaymentConfirmService.get() }
    private val cardApplicationService by lazy { CardApplicationService.get() }
    /**
     * The plain payment sends UpdateEvent.Payment on it after a status-2 response.
     */
    private val eventBus = EventBus
    /** The amount in the selected card's currency; null hides it (UZS cards). */
    val amountEquivalent = MutableLiveData<PaymentRateConfirm?>()
    /**
     * checkBalance only publishes this for active cards.
     */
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
    /**
     * Adds the description to the Crashlytics log that goes with later reports; it is not recorded
     * as an exception.
     */
    private fun logPaymentError(description: String) { FirebaseCrashlytics.getInstance().log(description) }

    /**
     * Reads the whole file into memory. A missing file throws, and launchRequest turns that into a
     * generic error.
     */
    private fun readImageFile(path: String): ByteArray = File(path).readBytes()

    /**
     * A null stream gives an empty array instead of throwing, and use closes the stream after
     * reading.
     */
    private fun readImageUri(context: Context, uri: String): ByteArray =
        context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() } ?: ByteArray(0)

    /** A payment map without its empty values, as the payment request takes it. */
    private fun nonNullValues(map: Map<String, Any?>?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        // For example, {a=1, b=null} becomes {a=1}, and a null map gives an empty map.
        map?.forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }

    override fun onCleared() {
        // Stops the card subscription; coroutine work in viewModelScope is cancelled with the
        // scope.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Sorts highest priority first; sortedByDescending is stable, so equal priorities keep their
     * input order.
     */
    private fun sortByPriority(items: List<AdditionalInfo>): List<AdditionalInfo> =
        items.sortedByDescending { it.element.priorityInAdantional }

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. A failure
     * of the block, other than cancellation, emits a generic error.
     */
    private fun launchRequest(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                genericErrorFlow.tryEmit(Unit)
            }
        }
    }

    /**
     * Runs on the main thread. For a non-UZS card, it first asks for the amount in the card's
     * currency and shows it. It then compares the balance with that converted amount, or with the
     * plain amount for UZS, and publishes isBalanceSufficient.
     */
    fun checkBalance(context: Context, card: CardDto, amount: BigDecimal, balance: BigDecimal) {
        // Amount converted to the card currency; stays null for UZS cards
        var amountEquivalent: BigDecimal? = null
        viewModelScope.launch {
            if (card.cardCurrency == CurrencyCode.UZS) {
                hideAmountEquivalent()
            } else {
                // A failed rate request ends the check early: no sufficiency value is published
                // and the details spinner stops.
                val conversion = try {
                    paymentService.getPaymentRate(GetPaymentRateRequest(card.accountId, amount)).await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    genericErrorFlow.tryEmit(Unit)
                    detailsLoading.value = false
                    return@launch
                }
                amountEquivalent = conversion.amountEquivalent
                showAmountEquivalent(context, conversion)
            }
            var isSufficient = true
            // For example, a balance of 50 000 against 60 000 on a UZS card gives false, but only
            // when no card is selected or the selected one is updated; otherwise it stays true.
            // Equal values count as enough.
            if (balance < (amountEquivalent ?: amount)) {
                val selected = selectedCard.value
                if (selected == null || selected.isUpdated) {
                    isSufficient = false
                }
            }
            // An inactive card's result is dropped, so the previous value stays in place.
            if (card.isActive) {
                isBalanceSufficient.value = isSufficient
            }
            // The card's details are in: the confirm button comes on.
            detailsLoading.value = false
        }
    }

    fun loadInstallmentInfo(card: CardDto?) {
        launchRequest {
            // Nothing is requested without a card or an installmentProviderId.
            val accountId = card?.accountId ?: return@launchRequest
            val providerId = installmentProviderId ?: return@launchRequest
            // For example, a totalAmount of 1 200 000 with an amount of 100 000 asks for terms on
            // 1 200 000; with totalAmount null it asks on 100 000.
            val info = paymentService.getInstallmentInfo(
                mapOf("account_id" to accountId, "provider_id" to providerId, "amount" to (totalAmount ?: amount))
            ).await()
            installmentInfo.value = info
            val categoryId = paymentCategoryId
            // The analytics event is logged only after the info has arrived, and only when
            // paymentCategoryId is set.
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

    /**
     * Each branch first records its kind in paymentKind and runs inside launchRequest, so any
     * exception it throws becomes a generic error event.
     */
    fun confirmPayment(context: Context, card: CardDto?, kind: UiEvent.Confirmation.PaymentKind) {
        when (kind) {
            UiEvent.Confirmation.PaymentKind.BNPL -> launchRequest {
                setPaymentKind(UiEvent.Confirmation.PaymentKind.BNPL)
                val bnpl = bnplInfo.value ?: return@launchRequest
                // A missing BNPL choice, an empty checkout id or a missing card ends the branch
                // with nothing sent.
                val checkoutId = bnpl.checkoutId.takeIf { it.isNotEmpty() } ?: return@launchRequest
                val accountId = card?.accountId ?: return@launchRequest
                // For Split, a successful order id opens through splitCheckoutEvent. A failure
                // sets BNPL_ERROR and records the exception in Crashlytics instead of going
                // through launchRequest's error path.
                if (bnplInfo.value?.partner == BnplPartner.Split) {
                    SplitBnplService.createOrder(checkoutId, accountId.toString())
                        .onSuccess { splitCheckoutEvent.value = it }
                        .onFailure {
                            paymentState.value = PaymentProcessState.BNPL_ERROR
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                }
                if (bnplInfo.value?.partner == BnplPartner.Jit) {
                    // Jit uses the forward URL of the first plan, and a null URL is passed as an
                    // empty string.
                    val forwardUrl = bnpl.jitFormatBnplPlans.bnplPlans[0].forwardUrl
                    openJitEvent.value = OpenJitDto(forwardUrl ?: "", checkoutId, accountId)
                }
            }

            UiEvent.Confirmation.PaymentKind.InvoivePay -> launchRequest {
                setPaymentKind(UiEvent.Confirmation.PaymentKind.InvoivePay)
                val id = invoiceId.value ?: return@launchRequest
                val accountId = card?.accountId ?: return@launchRequest
                val response = invoiceRepository.acceptInvoice(id, accountId).await()
                // Every branch builds the receipt in the same order: the payment id if present,
                // then the date, then the status, then each data entry as key : value.
                if (response.paymentId != null) {
                    receiptLines.add("${context.getString(R.string.confirm_payment_id)} ${response.paymentId}")
                }
                // The response time is multiplied by 1000 before formatting, turning a seconds
                // count into milliseconds; for example, 1 becomes 1000.
                receiptLines.add(
                    "${context.getString(R.string.confirm_date)} ${FormatUtils.formatDate(response.datetime * 1000L, "HH:mm dd.MM.yyyy")}"
                )
                // A negative status fires paymentFailedEvent, 2 fires the success event and 1
                // fires paymentPendingEvent. Any other value adds only the id, date and data
                // lines.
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
                response.data?.forEach { item ->
                    receiptLines.add("${item.key} : ${item.value}")
                }
            }

            UiEvent.Confirmation.PaymentKind.CardOrder -> launchRequest {
                setPaymentKind(UiEvent.Confirmation.PaymentKind.CardOrder)
                if (orderCardRequest != null) {
                    // The path or URI each image was first given by, kept for a repeated order
                    val imageSource = orderCardImageSource ?: orderCardRequest!!.passportImage.also { orderCardImageSource = it }
                    val residenceSource = orderCardResidenceSource ?: orderCardRequest!!.passportResidence.also { orderCardResidenceSource = it }
                    // The path flags tell whether the images are stored as files
                    val passportImage = if (orderCardRequest!!.passportImagePath == true) {
                        readImageFile(imageSource)
                    } else {
                        readImageUri(context, imageSource)
                    }
                    val passportResidence = if (orderCardRequest!!.passportResidencePath == true) {
                        readImageFile(residenceSource)
                    } else {
                        readImageUri(context, residenceSource)
                    }
                    // Each image over 1 000 000 raw bytes stops the order with a generic error.
                    // Since the sources were saved above, a later attempt re-reads the original
                    // images even if the first field already holds Base64 text.
                    if (passportImage.size > 1000000) {
                        genericErrorFlow.tryEmit(Unit)
                        return@launchRequest
                    }
                    // Base64.DEFAULT breaks the encoded text into lines.
                    orderCardRequest!!.passportImage = Base64.encodeToString(passportImage, Base64.DEFAULT)
                    if (passportResidence.size > 1000000) {
                        genericErrorFlow.tryEmit(Unit)
                        return@launchRequest
                    }
                    orderCardRequest!!.passportResidence = Base64.encodeToString(passportResidence, Base64.DEFAULT)
                    val accountId = card?.accountId ?: return@launchRequest
                    orderCardRequest!!.accountId = accountId
                }
                // Sends the request object edited above, with its encoded images and account id.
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
                    // Status 2 shows the success alert instead of firing the success event, and
                    // adds no status line.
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
                // Read once, so the request uses the id as it stood when the branch started.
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
                // The autopayment link is kept from every response, whatever its status.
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
                    // Only the failed plain payment is also written to the Crashlytics log.
                    logPaymentError(response.paymentStatusDescription)
                } else if (response.paymentStatus == 2) {
                    receiptLines.add("${context.getString(R.string.confirm_status)} ${response.paymentStatusDescription}")
                    onPaymentCompleted()
                    // Only a status-2 plain payment sets paymentState to SUCCESS and broadcasts
                    // UpdateEvent.Payment.
                    eventBus.send(UpdateEvent.Payment)
                    // The service type picks the follow-up. Transport tickets go to
                    // tashtransTicketEvent, and a web ticket with a payment id opens through
                    // webTicketEvent. Everything else, including a web ticket without an id, fires
                    // paymentSuccessEvent.
                    when (response.serviceType) {
                        ServiceType.TRANSPORT_TICKET -> tashtransTicketEvent.value = response
                        ServiceType.WEB_TICKET -> {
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
