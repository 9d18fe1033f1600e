/*
 * Backs a payment detail screen: loadPaymentDetails fetches the payment report, looks up the
 * stored card for its account, and writes everything into one state flow, building the action
 * buttons from flags on the payment. Clicks go through onButtonClick, which either emits a
 * one-shot event on the shared events flow or starts a coroutine that marks the pressed button as
 * loading, does its work and emits the result. Each such coroutine clears its button's loading
 * flag in a completion handler, so the flag clears on success, early return, failure and
 * cancellation alike. Some values of the last loaded payment are kept in private fields for the
 * click handlers.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.report.PaymentItem
import java.math.BigDecimal
import kotlinx.coroutines.rx2.await

import androidx.lifecycle.viewModelScope

import android.content.Context
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.adapter.ServiceType

/**
 * The OTP verification object goes straight to BaseViewModel and is not kept here; sendEvent, used
 * for analytics below, comes from that base class.
 */
internal class PaymentDetailViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val reportRepository: PaymentsApi,
    private val cardsRepository: CardsRepository,
    private val favouritesRepository: RemoteDataSource,
    private val paymentRepository: PaymentRepository,
    private val barcodeQrRepository: BarcodeQrRepository,
    private val downloadingRepository: DownloadingRepository,
    private val remoteConfig: RemoteConfigClient
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Holds the whole screen; every write goes through update or copy, so concurrent coroutines
     * change one field without dropping another's change.
     */
    private val _state = MutableStateFlow(ReportDetailUiState())
    /**
     * Created with no replay, so an event emitted while nothing collects is suspended on rather
     * than stored for a later collector.
     */
    private val _events = MutableSharedFlow<PaymentDetailEvent>()

    /**
     * These four are written only by loadPaymentDetails and stay null until it succeeds;
     * resetState clears the state flow but leaves them holding the previous payment's values.
     */
    private var barcodeUrl: String? = null
    private var serviceId: Long? = null
    private var ofdBarcodeData: String? = null
    private var autoPaymentUrl: String? = null

    /**
     * Opens the auto-pay mini app link; if no link came with the payment, the click does nothing
     * visible.
     */
    private fun requestAutoPay() {
        viewModelScope.launch {
            val url = autoPaymentUrl ?: return@launch
            _events.emit(PaymentDetailEvent.OpenUrl(url))
        }
    }

    /**
     * With a non-empty url the event is emitted and the coroutine ends at once, so the loading
     * flag set at the start clears almost immediately through onFiscalError.
     */
    private fun requestFiscal(url: String?) {
        viewModelScope.launch {
            setButtonLoading(true, ActionType.FISCAL)

            if (url != null && url.isNotEmpty()) {
                _events.emit(PaymentDetailEvent.FiscalRequested(url))
            } else {
                // Without fiscal data the button just stays in the loading state for a while
                delay(3000L)
            }
        }.invokeOnCompletion { onFiscalError(it) }
    }

    /**
     * A payment with a barcode link is repeated through the barcode or QR lookup; otherwise it is
     * repeated by its payment id.
     */
    private fun repeatPayment() {
        if (barcodeUrl.isNullOrEmpty()) {
            repeatByAccountId()
        } else {
            repeatByCode(barcodeUrl ?: return)
        }
    }

    private fun repeatByAccountId() {
        // The state is read before launching, so the payment id used is the one shown at click
        // time.
        val currentState = _state.value
        viewModelScope.launch {
            setButtonLoading(true, ActionType.REPEAT)

            val paymentId = currentState.paymentId ?: return@launch
            // A failed repeat call emits a generic Error event instead of a result; either way the
            // completion handler clears the REPEAT loading flag.
            val repeatSuccess = runCatching { paymentRepository.repeatPayment(paymentId).await() }.getOrElse {
                _events.emit(PaymentDetailEvent.Error)
                return@launch
            }

            _events.emit(PaymentDetailEvent.RepeatResult(repeatSuccess))
        }.invokeOnCompletion { onRepeatError(it) }
    }

    private fun repeatByCode(code: String) {
        viewModelScope.launch {
            setButtonLoading(true, ActionType.REPEAT)

            val repeatSuccess = barcodeQrRepository.loadBarcodeQr(code)
            _events.emit(PaymentDetailEvent.RepeatByCodeResult(repeatSuccess))
        }.invokeOnCompletion { onRepeatCodeError(it) }
    }

    /**
     * This and the handlers below receive null on normal completion or the throwable on failure or
     * cancellation; all of them only clear the loading flag of their button.
     */
    fun onRepeatError(ignored: Throwable?) {
        setButtonLoading(false, ActionType.REPEAT)
    }

    fun onRepeatCodeError(ignored: Throwable?) {
        setButtonLoading(false, ActionType.REPEAT)
    }

    fun onFiscalError(ignored: Throwable?) {
        setButtonLoading(false, ActionType.FISCAL)
    }

    fun onShareError(ignored: Throwable?) {
        setButtonLoading(false, ActionType.SHARE)
    }

    fun onPrintError(ignored: Throwable?) {
        setButtonLoading(false, ActionType.PRINT_TICKET)
    }

    fun onCancelError(ignored: Throwable?) {
        setButtonLoading(false, ActionType.CANCEL)
    }

    /**
     * Each add method below appends at most one top-level button to the list passed in, depending
     * on fields of the payment; a null flag counts as false unless noted.
     */
    fun addCancelButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.cancelPermission == true) {
            buttons.add(OperationButtonItem(ActionType.CANCEL))
        }
    }

    fun addFiscalButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.ofdAvailable == true) {
            buttons.add(OperationButtonItem(ActionType.FISCAL))
        }
    }

    fun addHistoryButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.serviceId != null) {
            buttons.add(OperationButtonItem(ActionType.HISTORY_SERVICE))
        }
    }

    fun addWebTicketButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.serviceType == ServiceType.WEB_TICKET) {
            buttons.add(OperationButtonItem(ActionType.OPEN_WEB_TICKET))
        }
    }

    /**
     * Needs a loaded payment id; with none the call returns without an event.
     */
    fun toggleFavorite() {
        viewModelScope.launch {
            val currentFavoriteState = _state.value
            val repoId = currentFavoriteState.paymentId ?: return@launch

            // The event and the reload of page 1 happen only when the server took the payment.
            if (favouritesRepository.isFavourite(repoId)) {
                _events.emit(PaymentDetailEvent.FavoriteChanged)
                favouritesRepository.loadPage(1)
            }
        }
    }

    /**
     * The two print buttons exclude each other: a receipt on an air-ticket payment gets
     * PRINT_AVIA_TICKET, any other payment with a receipt gets PRINT_TICKET, and no receipt gets
     * neither.
     */
    fun addPrintButtons(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.serviceType == ServiceType.AVIATICKET && paymentDetail.receipt == true) {
            buttons.add(OperationButtonItem(ActionType.PRINT_AVIA_TICKET))
        } else if (paymentDetail.receipt == true) {
            buttons.add(OperationButtonItem(ActionType.PRINT_TICKET))
        }
    }

    fun addRepeatButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        // A null repeatable counts as true.
        if (paymentDetail.repeatable ?: true) {
            buttons.add(OperationButtonItem(ActionType.REPEAT))
        }
    }

    /**
     * Collects favourite, my-home and auto-pay into one SAVE button with nested items; for
     * example, with only favoritePermission true, SAVE is added holding one FAVORITE item, and
     * with all three false no SAVE button is added.
     */
    fun addSaveButtons(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        val saveButtons = mutableListOf<OperationButtonItem>()
        if (paymentDetail.favoritePermission == true) saveButtons.add(OperationButtonItem(ActionType.FAVORITE))
        if (paymentDetail.myHomePermission == true) saveButtons.add(OperationButtonItem(ActionType.MY_HOME))
        if (paymentDetail.autoPayScheduleAvailable == true) saveButtons.add(OperationButtonItem(ActionType.AUTO_PAY))

        if (saveButtons.isNotEmpty()) {
            buttons.add(OperationButtonItem(ActionType.SAVE, innerItems = saveButtons.toPersistentList()))
        }
    }

    fun addShareButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.shareAvailable == true) {
            buttons.add(OperationButtonItem(ActionType.SHARE))
        }
    }

    /**
     * A null status or a status of 2 leaves out the support button.
     */
    fun addSupportButton(paymentDetail: PaymentItem, buttons: MutableList<OperationButtonItem>) {
        if (paymentDetail.paymentStatus != null && paymentDetail.paymentStatus != 2) {
            buttons.add(OperationButtonItem(ActionType.SUPPORT))
        }
    }

    /**
     * Only the first top-level button of the given type is changed, and nested items inside SAVE
     * are never searched. For example, with buttons [FISCAL, SHARE], setButtonLoading(true, SHARE)
     * flags index 1; for a type that is not present the list is kept unchanged.
     */
    fun setButtonLoading(isLoading: Boolean, buttonType: ActionType) {
        _state.update { currentState ->
            var currentSaveButtons: List<OperationButtonItem> = currentState.buttons
            val mutableButtons = currentSaveButtons.toMutableList()

            val index = mutableButtons.indexOfFirst { it.buttonType == buttonType }
            if (index != -1) {
                mutableButtons[index] = mutableButtons[index].copy(isLoading = isLoading)
                currentSaveButtons = mutableButtons
            }
            currentState.copy(buttons = currentSaveButtons.toPersistentList())
        }
    }

    /**
     * Only the state flow is reset; cached fields and any running coroutines are left as they are.
     */
    fun resetState() {
        _state.update { ReportDetailUiState() }
    }

    /**
     * The file name joins service name, formatted date and id with underscores, read from the
     * state at call time; for example, serviceName "Taxi", an empty formatted date and id 42 give
     * "Taxi__42".
     */
    fun downloadReceipt(context: Context) {
        val currentReceiptState = _state.value
        val paymentId = currentReceiptState.paymentId ?: return
        val fileName = "${currentReceiptState.serviceName}_${currentReceiptState.dateTimeFormatted}_$paymentId"

        viewModelScope.launch {
            setButtonLoading(true, ActionType.PRINT_TICKET)

            val file = downloadingRepository.downloadReceiptFile(paymentId, fileName, context)
            _events.emit(PaymentDetailEvent.ReceiptFile(file))
        }.invokeOnCompletion { error -> onPrintError(error) }
    }

    /**
     * The call order fixes the order of buttons in the result: fiscal, share, print, support,
     * repeat, save, cancel, web ticket, history.
     */
    fun buildButtons(paymentDetail: PaymentItem): List<OperationButtonItem> {
        val buttons = mutableListOf<OperationButtonItem>()
        addFiscalButton(paymentDetail, buttons)
        addShareButton(paymentDetail, buttons)
        addPrintButtons(paymentDetail, buttons)
        addSupportButton(paymentDetail, buttons)
        addRepeatButton(paymentDetail, buttons)
        addSaveButtons(paymentDetail, buttons)
        addCancelButton(paymentDetail, buttons)
        addWebTicketButton(paymentDetail, buttons)
        addHistoryButton(paymentDetail, buttons)
        return buttons
    }

    /**
     * Unlike the other actions, the loading flag is set before launching, on the caller's thread.
     */
    fun cancelPayment() {
        setButtonLoading(true, ActionType.CANCEL)

        viewModelScope.launch {
            val cancelResult = paymentRepository.cancelPayment()
            _events.emit(PaymentDetailEvent.CancelResult(cancelResult))
        }.invokeOnCompletion { onCancelError(it) }
    }

    /**
     * On a failed request only isLoading is cleared and an Error event emitted, so other state
     * fields keep their earlier values.
     */
    fun loadPaymentDetails(selected: SelectedPayment) {

            viewModelScope.launch {
                val reportResponse = runCatching {
                    reportRepository
                        .getDetail(PaymentDetailRequest(selected.paymentId, selected.utrnno, selected.dateStart, selected.dateEnd))
                }.getOrElse {
                    _state.update { current -> current.copy(isLoading = false) }
                    _events.emit(PaymentDetailEvent.Error)
                    return@launch
                }

                // Only the first item of the response is used; an empty response leaves details
                // null, which updateState turns into empty strings, zero amounts and no buttons.
                val details = reportResponse.firstOrNull()
                barcodeUrl = details?.barcodeUrl
                serviceId = details?.serviceId
                ofdBarcodeData = details?.ofdBarcodeData
                autoPaymentUrl = details?.autoPaymentMiniAppUrl

                // The card lookup is skipped when there is no accountId or no stored card has it, and
                // the card fields then become empty strings.
                val cardDetails = details?.accountId?.let { runCatching { cardsRepository.getCardsLocalById(it).await() }.getOrNull() }

                updateState(details, cardDetails, selected.showButtons)

                // The analytics flag is true whenever the loaded payment has an id, and the amount
                // falls back to zero.
                val analyticsAmount = (details?.amount).or0()
                val serviceName = details?.serviceName.orEmpty()
                val cardInfoEvent = details?.paymentId?.toString()
                sendEvent(MonitoringEvent.MonitoringPaymentInfoShow(analyticsAmount, cardInfoEvent != null, serviceName))
            }
        }

        val events: MutableSharedFlow<PaymentDetailEvent>
            get() = _events

        val state: MutableStateFlow<ReportDetailUiState>
            get() = _state

    /**
     * The click is tracked after it is dispatched, for every button type, including those that
     * fall to the else branch.
     */
    fun onButtonClick(buttonType: ActionType, context: Context) {
        when (buttonType) {
            ActionType.FAVORITE -> toggleFavorite()
            ActionType.MY_HOME -> {
                viewModelScope.launch { _events.emit(PaymentDetailEvent.MyHome) }
            }
            ActionType.AUTO_PAY -> requestAutoPay()
            ActionType.FISCAL -> requestFiscal(ofdBarcodeData)
            ActionType.PRINT_AVIA_TICKET, ActionType.PRINT_TICKET -> {
                viewModelScope.launch { _events.emit(PaymentDetailEvent.PrintTicket) }
            }
            // The support link is read from remote config on every click.
            ActionType.SUPPORT -> viewModelScope.launch { _events.emit(PaymentDetailEvent.OpenUrl(remoteConfig.getString("support_url"))) }
            ActionType.REPEAT -> repeatPayment()
            ActionType.CANCEL -> cancelPayment()
            ActionType.OPEN_WEB_TICKET -> viewModelScope.launch {
                val paymentId = _state.value.paymentId ?: return@launch
                _events.emit(PaymentDetailEvent.WebTicket(paymentId))
            }

            // The local serviceId shadows the cached field so the null check gives a non-null
            // value for the event.
            ActionType.HISTORY_SERVICE -> viewModelScope.launch {
                val serviceId = serviceId ?: return@launch
                _events.emit(PaymentDetailEvent.HistoryService(serviceId, _state.value.serviceName))
            }
            ActionType.SHARE -> shareReceipt(context)
            else -> Unit
        }

        trackButtonClick(buttonType)
    }

    /**
     * Returns the completion handle; the file is named by payment id alone, and a missing id still
     * clears the SHARE loading flag through onShareError.
     */
    fun shareReceipt(context: Context) =
        viewModelScope.launch {
            setButtonLoading(true, ActionType.SHARE)
            val paymentId = _state.value.paymentId ?: return@launch

            val file = downloadingRepository.downloadReceiptFile(paymentId, paymentId.toString(), context)
            _events.emit(PaymentDetailEvent.ShareFile(file))

        }.invokeOnCompletion { error -> onShareError(error) }

    /**
     * Analytics values come from the current state, so before details load they are the defaults
     * of ReportDetailUiState.
     */
    fun trackButtonClick(buttonType: ActionType) {
        val eventValue = ResultActionUtils.actionToAnalyticsName(buttonType)
        val currentEventState = _state.value
        val cardInfoEvent = currentEventState.paymentId?.toString()
        sendEvent(
            MonitoringEvent.MonitoringPaymentInfoClick(
                actionType = eventValue,
                amount = currentEventState.amount,
                isRecurrentPay = cardInfoEvent != null,
                serviceName = currentEventState.serviceName,
                isCredit = currentEventState.isCredit
            )
        )
    }

    /**
     * Maps a nullable payment and card into the state; missing strings become empty, missing
     * amounts zero and a missing time 0, and buttons are built only when showButtons is true and
     * the payment is not null.
     */
    fun updateState(paymentDetail: PaymentItem?, card: CardDto?, showButtons: Boolean) {
        _state.update {
            it.copy(
                isLoading = false,
                accountId = paymentDetail?.accountId,
                paymentId = paymentDetail?.paymentId,
                serviceName = paymentDetail?.serviceName.orEmpty(),
                shortDesc = paymentDetail?.shortDesc.orEmpty(),
                statusDescription = paymentDetail?.paymentStatusDescription.orEmpty(),
                cardNumber = paymentDetail?.cardNum.orEmpty(),
                cardName = card?.cardName.orEmpty(),
                bankColor = card?.bankColor.orEmpty(),
                amount = (paymentDetail?.amount).or0(),
                commissionAmount = (paymentDetail?.comissionAmount).or0(),
                cashbackAmount = (paymentDetail?.cashbackData?.amount).or0(),
                image = paymentDetail?.image.orEmpty(),
                bankImage = card?.whiteBankLogo.orEmpty(),
                paymentStatus = statusOf(paymentDetail?.paymentStatus),
                currency = paymentDetail?.currency.orEmpty(),
                cardImage = card?.whiteCardLogo.orEmpty(),
                dateTime = paymentDetail?.datetime ?: 0,
                dateTimeFormatted = paymentDetail?.datetime?.let { DateUtils3.formatDateTimeDotted(it) }.orEmpty(),
                additionalData = paymentDetail?.data?.map { DetailRow(it.key.orEmpty(), it.value.orEmpty()) }?.toPersistentList() ?: persistentListOf(),
                buttons = if (showButtons) paymentDetail?.let { buildButtons(it).toPersistentList() } ?: persistentListOf() else persistentListOf(),
                isCredit = paymentDetail?.credit ?: false
            )
        }
    }
}

/**
 * Lets nullable amounts flow into non-null state and analytics fields as zero.
 */
private fun BigDecimal?.or0(): BigDecimal = this ?: BigDecimal.ZERO
