/*
 * Drives a payment confirmation screen: it holds the payment being confirmed (type, service,
 * amount, details, chosen card or contact), decides whether paying is allowed, submits payments,
 * auto-payments or subscriptions through confirmInteractor, and loads bnpl checkout offers. UI
 * actions such as selectCard, toggleBnpl or updatePaymentDetails end in refreshState, which picks
 * validateDefaultCardState or validateCardState to recompute isPayDisabled. Network work runs in
 * coroutines launched from v(), and much of it is wrapped in executeRequest, so loadingState moves
 * to LOADING and then to SUCCESS or an error state. Setting invoiceId or updating payment details
 * starts loadBnplOptions, whose results fill checkouts, checkoutLiveData and the eligible account
 * ids that later gate paying with bnpl. receiptLines is restarted at the start of each payment and
 * appended to as results arrive.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.net.UnknownHostException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity.PaymentType
import uz.myid.android.sdk.aui
import uz.myid.android.sdk.bsi
import uz.myid.android.sdk.cl2
import uz.myid.android.sdk.cq1
import uz.myid.android.sdk.cud
import uz.myid.android.sdk.dap
import uz.myid.android.sdk.dg2
import uz.myid.android.sdk.dhf
import uz.myid.android.sdk.dre
import uz.myid.android.sdk.el2
import uz.myid.android.sdk.faa
import uz.myid.android.sdk.fsi
import uz.myid.android.sdk.g2a
import uz.myid.android.sdk.g81
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.hip
import uz.myid.android.sdk.hkq
import uz.myid.android.sdk.ie3
import uz.myid.android.sdk.j0n
import uz.myid.android.sdk.j92
import uz.myid.android.sdk.k0e
import uz.myid.android.sdk.k16
import uz.myid.android.sdk.l37
import uz.myid.android.sdk.lkq
import uz.myid.android.sdk.muc
import uz.myid.android.sdk.ni2
import uz.myid.android.sdk.oe9
import uz.myid.android.sdk.pha
import uz.myid.android.sdk.psq
import uz.myid.android.sdk.qqa
import uz.myid.android.sdk.qv
import uz.myid.android.sdk.r2a
import uz.myid.android.sdk.sbo
import uz.myid.android.sdk.tbo
import uz.myid.android.sdk.tk2
import uz.myid.android.sdk.v6g
import uz.myid.android.sdk.vc3
import uz.myid.android.sdk.vel
import uz.myid.android.sdk.vri
import uz.myid.android.sdk.waa
import uz.myid.android.sdk.wk2
import uz.myid.android.sdk.wu8
import uz.myid.android.sdk.yji
import uz.myid.android.sdk.zoo

/**
 * userDetailDataStore is not kept as a field; it is read once, during construction, to fill
 * hasPermission.
 */
class PaymentConfirmationViewModel(
    private val cardApplicationRepository: vc3,
    private val downloadingRepository: wu8,
    private val favouritesRepository: g2a,
    private val merchantServiceRepository: dre,
    private val invoiceRepository: muc,
    private val confirmInteractor: k16,
    private val settingsStorageLegacy: j0n,
    private val loggingManager: k0e,
    private val analyticsManager: oe9,
    private val appEventAnalytics: g81,
    private val bnplRepository: cl2,
    private val myHomeRepository: v6g,
    private val featureFlagsChecker: r2a,
    private val systemInteractor: zoo,
    userDetailDataStore: hkq
) : j92(loggingManager) {

    /**
     * Amount entered for bnpl. While bnpl is selected, checkBalance compares the card balance
     * against it instead of amount; it stays null until onBnplAmountChanged runs.
     */
    private var bnplAmount: BigDecimal? = null
    private var cards: List<ie3>? = null
    /**
     * Account id of the active default card from the last setCards call, or null when there is no
     * default card or it is inactive. While useDefaultCard is on, paying is allowed only if this
     * is non-null.
     */
    private var defaultCardAccountId: Long? = null
    var subscriptionId: Long? = null
    var serviceId: Int = 0
    var confirmed: Boolean = false
    var checkoutRequired: Boolean = false
    var selectedOption: qv? = null
    var additionalParams: HashMap<String, String?>? = null
    var yandexSubscriptionId: String? = null
    var paymentEnabled: Boolean? = null
    var templateId: String? = null
    var autoPaymentType: Int? = null
    var autoPaymentId: Long? = null
    /**
     * Assigning a non-null id starts loadBnplOptions. That method reads paymentType when its
     * coroutine runs, so paymentType should already be INVOICE for invoice offers to load. Setting
     * null loads nothing.
     */
    var invoiceId: Long? = null
        set(value) {
            field = value
            if (value != null) {
                loadBnplOptions()
            }
        }
    var paymentType: PaymentType? = null
    var paymentDetailFields: HashMap<String, String>? = null
    var merchantAccountId: Long? = null
    var invoiceAccountId: Long? = null
    var feeAmount: BigDecimal? = null
    var title: String = ""
    /**
     * Replaced as a whole by updatePaymentDetails. It is sent with every submitted payment,
     * auto-payment, favourite and non-invoice checkout request.
     */
    var paymentDetails: HashMap<String, String> = HashMap()
    val additionalInfoLiveData = dhf<List<AdditionalInfo>>()
    /**
     * Backing list for additionalInfoLiveData. setAdditionalInfo replaces it with a copy sorted by
     * customParamId, while prepareAdditionalInfo and cleanupAdditionalInfo edit the rows with ids
     * 0 and 1 in place.
     */
    private var additionalInfoList: ArrayList<AdditionalInfo> = ArrayList()
    var amount: BigDecimal = BigDecimal.ZERO
    val loadingState = dhf<yji>()
    val paymentFailedEvent = cud<fsi>()
    val errorEvent = cud<String?>()
    val paymentPendingEvent = cud<fsi>()
    val formEvent = cud<Any>()
    val pinEvent = cud<Any>()
    val paymentResultEvent = cud<fsi>()
    val autoPaymentEvent = cud<Any>()
    val paymentStatusEvent = cud<sbo>()
    val retryEvent = cud<Any>()
    val closeEvent = cud<Any>()
    val unknownErrorEvent = cud<Boolean>()
    val selectedCardLiveData = dhf<ie3>()
    val cardChangedEvent = cud<Boolean>()
    val contactSelectedLiveData = dhf<Boolean>()
    val isPayDisabled = dhf<Boolean>()
    val autoPaymentSavedEvent = cud<Boolean>()
    val subscriptionSavedEvent = cud<Boolean>()
    val useDefaultCard = dhf<Boolean>()
    val defaultAccountMissingEvent = cud<Boolean>()
    val contactLiveData = dhf<Contact?>()
    val paymentLinkLoading = dhf<Boolean>()
    val paymentLinkEvent = cud<String>()
    val checkoutLiveData = dhf<tk2>()
    /**
     * All checkout options from the last bnpl load that got as far as eligible cards, one per
     * partner that answered; checkoutLiveData holds the option in use.
     */
    private val _checkouts = MutableStateFlow<List<tk2>>(emptyList())
    val checkouts: StateFlow<List<tk2>> = _checkouts.asStateFlow()
    /**
     * Created without replay or buffer. emit therefore suspends until current collectors take the
     * url, and a url emitted while nothing collects is dropped.
     */
    private val _frontendUrl = MutableSharedFlow<String>()
    val frontendUrlFlow: SharedFlow<String> = _frontendUrl.asSharedFlow()
    val jitHintStateFlow = MutableStateFlow(false)
    val cardAccountIdsLiveData = dhf<List<Long>>(emptyList())
    val bnplSelected = dhf<Boolean>(false)
    val paymentIdEvent = cud<Long>()
    val jitEvent = cud<Boolean>()
    val subscriptionInfoEvent = cud<Boolean>()
    val cancelEvent = cud<Any>()
    val reloadEvent = cud<Any>()
    val balanceEvent = cud<Boolean>()
    /**
     * Falls back to true when the cast yields null, so a missing value counts as permitted.
     */
    val hasPermission: Boolean = (pha.a(userDetailDataStore.r()) as Boolean?) ?: true
    /**
     * Receipt text built during a payment. pay and payByRoute clear it and add the amount line
     * and, when known, the card line; result handling then appends id, time, status and data
     * lines.
     */
    val receiptLines = ArrayList<String>()
    val confirmEvent = cud<Any>()
    val cardCheckEvent = cud<Any>()
    /**
     * Has the same no-replay behaviour as _frontendUrl: a connection error emitted while nothing
     * collects is lost.
     */
    private val _connectionError = MutableSharedFlow<Unit>()
    val connectionErrorFlow: SharedFlow<Unit> = _connectionError.asSharedFlow()
    val infoEvent = cud<Boolean>()
    val downloadedFileEvent = cud<File>()
    val downloadLoading = dhf<Boolean>()
    val invoiceLoading = dhf<Boolean>()
    val statusCheckLoading = dhf<Boolean>()
    val statusCheckFinishedEvent = cud<Boolean>()
    val myHomeLoading = dhf<Boolean>()
    val invoiceInfoEvent = cud<vri>()
    val myHomeAddedEvent = cud<String>()
    val closeScreenEvent = cud<Unit>()

    override fun C(): zoo = systemInteractor

    /**
     * Forces bnpl off rather than flipping it, then recomputes whether paying is allowed.
     */
    fun disableBnpl(context: Context) {
        bnplSelected.q(false)
        refreshState(context)
    }

    /**
     * Sends serviceId together with the card's account id, or 0 when no card is given. It goes
     * through executeRequest, so loadingState and the error events follow the request.
     */
    fun payMyHome(card: ie3?) {
        v().launch {
            executeRequest {
                myHomeRepository.q4(serviceId.toLong(), card?.accountId ?: 0L)
            }
        }
    }

    /**
     * Requires paymentType to be set; checkNotNull throws IllegalStateException otherwise. When a
     * checkout exists and bnpl is selected, no payment is submitted and the provider url is
     * emitted instead. In every other case the given card is submitted, except when the payment is
     * not an invoice, no checkout is required and a contact is chosen; there the currently
     * selected card is used instead.
     */
    fun pay(card: ie3?, context: Context) {
        checkNotNull(paymentType)
        receiptLines.clear()
        receiptLines.add(context.getString(ggk.g7) + " " + qqa.h(amount) + " " + context.getString(ggk.a))
        if (!card?.cardNumber.isNullOrEmpty()) {
            receiptLines.add(context.getString(ggk.i7) + " " + (card?.cardNumber ?: ""))
        }
        v().launch {
            if (checkoutLiveData.f() != null && bnplSelected.f() == true) {
                executeRequest {
                    val url = checkoutLiveData.f()?.frontendProviderUrl
                    if (url != null) {
                        _frontendUrl.emit(url)
                    }
                }
            } else if (paymentType == PaymentType.INVOICE) {
                executeRequest { submitPayment(card, null) }
            } else if (checkoutRequired) {
                executeRequest { submitPayment(card, null) }
            } else if (contactLiveData.f() == null) {
                executeRequest { submitPayment(card, null) }
            } else {
                executeRequest { submitPayment(selectedCardLiveData.f(), null) }
            }
        }
    }

    /**
     * Builds a checkout from the current payment fields with no invoice id. Indoor payments are
     * tagged INDOOR and every other type is tagged GENERAL.
     */
    private suspend fun createPaymentCheckout(partner: String) = bnplRepository.B0(
        serviceId,
        null,
        paymentDetails,
        paymentDetailFields,
        additionalParams,
        if (paymentType == PaymentType.INDOOR) hip.INDOOR else hip.GENERAL,
        partner
    )

    fun onBnplAmountChanged(context: Context, amount: BigDecimal) {
        bnplAmount = amount
        refreshState(context)
    }

    /**
     * downloadLoading is cleared in invokeOnCompletion, so it also ends when the download throws
     * or is cancelled; in that case no file event is sent.
     */
    fun downloadFile(fileId: Long, fileName: String, context: Context) {
        v().launch {
            downloadLoading.n(true)
            val file = downloadingRepository.I5(fileId, fileName, context)
            downloadedFileEvent.n(file)
        }.invokeOnCompletion { downloadLoading.n(false) }
    }

    /**
     * Picks one of the offered checkouts. pay and openBnplProvider read its frontend url, and
     * loadCheckoutPaymentId reads its id.
     */
    fun setCheckout(checkout: tk2) {
        checkoutLiveData.q(checkout)
    }

    // Requests a checkout from every partner in parallel and keeps the successful ones
    private suspend fun requestCheckouts(
        partners: List<String>,
        getCheckout: suspend (String) -> el2?,
        logPrefix: String
    ): List<Pair<String, el2>> = coroutineScope {
        // Each partner gets its own async child. A request that throws is logged and becomes null,
        // as does a null checkout, and filterNotNull drops both. awaitAll keeps the input order,
        // so with partners [A, B], where A fails and B returns c, the result is [(B, c)].
        partners.map { partner ->
            async {
                runCatching { getCheckout(partner) }
                    .onFailure { dap.e("Bnpl").b(it, "$logPrefix Checkout failed for partner=$partner") }
                    .getOrNull()
                    ?.let { partner to it }
            }
        }.awaitAll().filterNotNull()
    }

    /**
     * A default card counts only if it is also active; otherwise defaultCardAccountId is cleared.
     * changedDefaultCard flips useDefaultCard through switchUseDefaultCardAndRefresh rather than
     * setting it, and that flip happens only when an active default card exists.
     */
    fun setCards(list: List<ie3>, changedDefaultCard: Boolean, context: Context) {
        cards = list
        val defaultCard = list.firstOrNull { it.defaultCard }
        if (defaultCard != null && defaultCard.isActive) {
            defaultCardAccountId = defaultCard.accountId
            if (changedDefaultCard) {
                switchUseDefaultCardAndRefresh(context)
            }
            return
        }
        defaultCardAccountId = null
    }

    /**
     * Choosing a contact does not clear the selected card. pay later pays from
     * selectedCardLiveData while a contact is set, and selectCard clears the contact again.
     */
    fun setContact(contact: Contact) {
        contactLiveData.q(contact)
        contactSelectedLiveData.n(true)
    }

    fun setAdditionalInfo(list: List<AdditionalInfo>) {
        // sortedWith is stable, so entries with equal customParamId keep their given order.
        additionalInfoList = ArrayList(list.sortedWith(compareBy { it.customParamId }))
        additionalInfoLiveData.n(additionalInfoList)
    }

    fun isLegacySettingEnabled(): Boolean = settingsStorageLegacy.b0()

    /**
     * Replaces the whole map, then rechecks the pay state. It also reloads bnpl offers, because
     * payment checkouts are built from paymentDetails.
     */
    fun updatePaymentDetails(details: HashMap<String, String>, context: Context) {
        paymentDetails = details
        refreshState(context)
        loadBnplOptions()
    }

    /**
     * Returns without change when the result has no payment. Status below 0 fires
     * paymentFailedEvent, 2 fires paymentStatusEvent with the whole result, and 1 fires
     * paymentPendingEvent. Any other value, such as 0 or 3, adds only the id, time and data lines,
     * with no status line and no event.
     */
    private fun handlePaymentResult(result: sbo, context: Context) {
        val payment = result.payment ?: return
        if (payment.paymentId != null) {
            receiptLines.add(context.getString(ggk.m7) + " " + payment.paymentId)
        }
        // datetime is multiplied by 1000 before it is formatted as hour, minute, day, month and
        // year.
        receiptLines.add(context.getString(ggk.n7) + " " + qqa.b(payment.datetime * 1000L, "HH:mm dd.MM.yyyy"))
        if (payment.paymentStatus < 0) {
            receiptLines.add(context.getString(ggk.o7) + " " + payment.paymentStatusDescription)
            paymentFailedEvent.n(payment)
        } else if (payment.paymentStatus == 2) {
            receiptLines.add(context.getString(ggk.o7) + " " + payment.paymentStatusDescription)
            paymentStatusEvent.n(result)
        } else if (payment.paymentStatus == 1) {
            receiptLines.add(context.getString(ggk.o7) + " " + payment.paymentStatusDescription)
            paymentPendingEvent.n(payment)
        }
        // Extra payment data is appended as "key : value" lines after the status line, in the
        // map's own iteration order.
        payment.data?.forEach {
            receiptLines.add(it.key + " : " + it.value)
        }
    }

    // Runs a request while publishing the loading state and maps failures to UI events
    private suspend fun executeRequest(method: suspend () -> Unit) {
        // LOADING is set before method runs, and SUCCESS only if method returns, so a throw leaves
        // the final state to the catch branch.
        try {
            loadingState.n(yji.LOADING)
            method()
            loadingState.n(yji.SUCCESS)
        } catch (e: Exception) {
            // vel shows its message and ends in ERROR. psq only sets RETAIN_CONFIRM and is not
            // logged. UnknownHostException emits a connection error and also sets RETAIN_CONFIRM.
            // Any other exception raises unknownErrorEvent and sets ERROR.
            when (e) {
                is vel -> {
                    errorEvent.n(e.a())
                    loadingState.n(yji.ERROR)
                    loggingManager.a(e)
                }
                is psq -> loadingState.n(yji.RETAIN_CONFIRM)
                is UnknownHostException -> {
                    _connectionError.emit(Unit)
                    loadingState.n(yji.RETAIN_CONFIRM)
                    loggingManager.a(e)
                }
                else -> {
                    unknownErrorEvent.n(true)
                    loadingState.n(yji.ERROR)
                    loggingManager.a(e)
                }
            }
        }
    }

    /**
     * Default card use turns on only with permission and no subscriptionId. In addition, the
     * payment must be an auto-payment with an autoPaymentId, or the subscription type with a
     * yandexSubscriptionId accepted by tbo.Companion.a. && binds tighter than ||, so each type is
     * paired with its own check. For example, permission true with subscriptionId 5 always gives
     * false.
     */
    fun updateUseDefaultCard(permission: Boolean) {
        var useDefault = false
        if (permission && subscriptionId == null) {
            val type = paymentType
            if (type == PaymentType.AUTO_PAYMENT && autoPaymentId != null ||
                type == PaymentType.YANDEX_SUBSCRIPTION && tbo.Companion.a(yandexSubscriptionId)
            ) {
                useDefault = true
            }
        }
        useDefaultCard.n(useDefault)
    }

    private fun compressImage(filePath: String): ByteArray {
        val bitmap = BitmapFactory.decodeFile(filePath)
        return ni2.b(bitmap)
    }

    /**
     * A null route does nothing. When tbo.Companion.a accepts routeTo, the call goes to subscribe,
     * which skips executeRequest and the receipt. Otherwise payByRoute restarts the receipt and
     * submits through executeRequest.
     */
    fun handleRoute(cardDto: ie3?, routeTo: String?, context: Context) {
        if (routeTo == null) {
            return
        }
        if (tbo.Companion.a(routeTo)) {
            subscribe(cardDto, routeTo)
            return
        }
        payByRoute(cardDto, routeTo, context)
    }

    /**
     * Runs the whole bnpl load. It takes the supported providers in the order the repository lists
     * them, requests checkouts in parallel, picks one partner and sends that partner's eligible
     * card accounts to cardAccountIdsLiveData, then offers every successful checkout as an option.
     * Each early return leaves the previous checkouts, eligible ids and selection untouched. A
     * failing eligible-card lookup counts as an empty list and also stops the load.
     */
    private suspend fun fetchBnplCheckouts(logPrefix: String, getCheckout: suspend (String) -> el2?) {
        coroutineScope {
            // Only these two providers are asked; any other provider the repository lists is
            // ignored.
            val supportedProviders = listOf(wk2.Jit.remote, wk2.Split.remote)
            val availableProviders = bnplRepository.V1()
            val partners = availableProviders.filter { supportedProviders.contains(it) }
            if (partners.isEmpty()) {
                dap.e("Bnpl").a("$logPrefix No jit/split providers found. Available: $availableProviders")
                return@coroutineScope
            }
            val results = requestCheckouts(partners, getCheckout, logPrefix)
            if (results.isEmpty()) {
                dap.e("Bnpl").a("$logPrefix No successful BNPL checkout for jit/split")
                return@coroutineScope
            }
            val chosen = chooseCheckout(results) ?: return@coroutineScope
            val partner = chosen.first
            val checkout = chosen.second
            val eligibleCards = runCatching { bnplRepository.x2(partner) }
                .getOrElse {
                    dap.e("Bnpl").b(it, "$logPrefix Failed to get eligible cards for partner=$partner")
                    emptyList()
                }
            if (eligibleCards.isEmpty()) {
                dap.e("Bnpl").a("$logPrefix No eligible cards for partner=$partner")
                return@coroutineScope
            }
            dap.e("Bnpl").a("$logPrefix Chosen partner=$partner, checkout=$checkout")
            dap.e("Bnpl").a("$logPrefix Eligible cards count for $partner: ${eligibleCards.size}")
            cardAccountIdsLiveData.n(eligibleCards)
            // Options come from every successful partner, not only the chosen one, although the
            // eligible accounts reflect the chosen partner alone.
            val options = results.map { tk2(it.second) }
            _checkouts.emit(options)
            // With exactly one option, it is selected at once. With two, checkoutLiveData keeps
            // its old value until setCheckout is called.
            if (options.size == 1) {
                checkoutLiveData.n(options.first())
            }
        }
    }

    /**
     * A null flag counts as off, so the first toggle turns bnpl on. Turning it on while a contact
     * is chosen reselects the current card, which drops the contact; then the pay state is
     * recomputed.
     */
    fun toggleBnpl(context: Context) {
        val enabled = bnplSelected.f() != true
        bnplSelected.q(enabled)
        analyticsManager.c(aui.w(enabled))
        if (enabled && contactLiveData.f() != null) {
            reselectCard(context)
        }
        refreshState(context)
    }

    /**
     * Does nothing without an invoice id; offers are requested for that invoice alone.
     */
    private suspend fun loadInvoiceCheckouts() {
        val id = invoiceId ?: return
        fetchBnplCheckouts("invoice") { partner -> createInvoiceCheckout(id, partner) }
    }

    /**
     * Removes the first entries with customParamId 0 and 1, then appends fresh rate and equivalent
     * rows with those ids, so repeated calls replace these rows instead of duplicating them. The
     * new rows go at the end and are not re-sorted. The equivalent row uses the selected card's
     * currency, or no currency text when no card is selected.
     */
    fun prepareAdditionalInfo(context: Context, paymentRate: bsi) {
        additionalInfoList.firstOrNull { it.customParamId == 0 }?.let { additionalInfoList.remove(it) }
        additionalInfoList.firstOrNull { it.customParamId == 1 }?.let { additionalInfoList.remove(it) }
        additionalInfoList.add(
            AdditionalInfo(
                context.getString(ggk.U7),
                qqa.h(paymentRate.currencyRate) + " " + context.getString(ggk.a),
                ElementType.INPUT_AMOUNT,
                "",
                0
            )
        )
        val currency = selectedCardLiveData.f()?.cardCurrency?.currency ?: ""
        additionalInfoList.add(
            AdditionalInfo(
                context.getString(ggk.Y7),
                qqa.h(paymentRate.amountEquivalent) + " " + currency,
                ElementType.INPUT_AMOUNT,
                "",
                1
            )
        )
        additionalInfoLiveData.n(additionalInfoList)
    }

    private suspend fun loadPaymentCheckouts() {
        fetchBnplCheckouts("payment") { partner -> createPaymentCheckout(partner) }
    }

    /**
     * Undoes prepareAdditionalInfo by dropping the rows with ids 0 and 1, where present, and
     * passes the list to additionalInfoLiveData again.
     */
    fun cleanupAdditionalInfo() {
        additionalInfoList.firstOrNull { it.customParamId == 0 }?.let { additionalInfoList.remove(it) }
        additionalInfoList.firstOrNull { it.customParamId == 1 }?.let { additionalInfoList.remove(it) }
        additionalInfoLiveData.n(additionalInfoList)
    }

    /**
     * Copies the file through a 1 KB buffer. A read error ends the copy silently, and the bytes
     * read so far, possibly none, are returned.
     */
    private fun readFileBytes(path: String): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val inputStream = FileInputStream(File(path))
            val buffer = ByteArray(1024)
            while (true) {
                val read = inputStream.read(buffer)
                if (-1 == read) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
        } catch (e: Exception) {
        }
        return outputStream.toByteArray()
    }

    fun onUseDefaultCardClick(context: Context) {
        switchUseDefaultCardAndRefresh(context)
    }

    /**
     * Invoice checkouts carry the invoice id and no payment details, fields or params, and are
     * always tagged INVOICE.
     */
    private suspend fun createInvoiceCheckout(invoiceId: Long, partner: String) = bnplRepository.B0(
        serviceId,
        invoiceId,
        null,
        null,
        null,
        hip.INVOICE,
        partner
    )

    /**
     * Emits nothing when no checkout or no url is set.
     */
    fun openBnplProvider() {
        v().launch {
            val url = checkoutLiveData.f()?.frontendProviderUrl
            if (url != null) {
                _frontendUrl.emit(url)
            }
        }
    }

    fun requestClose() {
        closeScreenEvent.n(Unit)
    }

    fun showInfo() {
        infoEvent.n(true)
    }

    /**
     * Failures are only passed to dap.c; no loading state or event reports the outcome.
     */
    fun addToFavourites() {
        v().launch {
            try {
                favouritesRepository.h4(serviceId.toLong(), paymentDetails)
            } catch (e: Exception) {
                dap.c(e)
            }
        }
    }

    fun showBalance() {
        balanceEvent.n(true)
    }

    /**
     * Loading ends on completion whether or not q4 throws; myHomeAddedEvent carries the given name
     * only on success.
     */
    fun addToMyHome(homeId: Long, accountId: Long, name: String) {
        v().launch {
            myHomeLoading.n(true)
            myHomeRepository.q4(accountId, homeId)
            myHomeAddedEvent.n(name)
        }.invokeOnCompletion { myHomeLoading.n(false) }
    }

    /**
     * With a url, the event fires immediately. With a null or empty url, nothing fires, and
     * loading stays on for 3 seconds before it is cleared.
     */
    fun openPaymentLink(url: String?) {
        v().launch {
            paymentLinkLoading.n(true)
            if (!url.isNullOrEmpty()) {
                paymentLinkEvent.n(url)
            } else {
                delay(3000L)
            }
        }.invokeOnCompletion { paymentLinkLoading.n(false) }
    }

    fun showJitInfo() {
        v().launch {
            jitEvent.n(true)
        }
    }

    /**
     * update with a constant sets true whatever the previous value was; closeJitHint sets it back
     * to false.
     */
    fun openJitHint() {
        dap.e("JitBnpl").a("openJitHint")
        jitHintStateFlow.update { true }
    }

    /**
     * Uses the selected checkout's id when it is non-empty, otherwise l37.a(). The id returned by
     * J1 goes to paymentIdEvent; a failure leaves no event.
     */
    fun loadCheckoutPaymentId() {
        v().launch {
            val checkoutId = checkoutLiveData.f()?.checkoutId?.takeIf { it.isNotEmpty() } ?: l37.a()
            val id = bnplRepository.J1(checkoutId)
            paymentIdEvent.n(id)
        }
    }

    /**
     * Starts the receipt the same way pay does, but always submits the given card with the route
     * and has no bnpl or contact branches.
     */
    fun payByRoute(card: ie3?, routeTo: String, context: Context) {
        receiptLines.clear()
        receiptLines.add(context.getString(ggk.g7) + " " + qqa.h(amount) + " " + context.getString(ggk.a))
        if (!card?.cardNumber.isNullOrEmpty()) {
            receiptLines.add(context.getString(ggk.i7) + " " + (card?.cardNumber ?: ""))
        }
        v().launch {
            executeRequest { submitPayment(card, routeTo) }
        }
    }

    /**
     * While useDefaultCard is on, accountId is null even when a card is given. A null route is
     * sent as an empty string.
     */
    private suspend fun submitPayment(card: ie3?, routeTo: String?) {
        val accountId = if (useDefaultCard.f() != true) card?.accountId else null
        confirmInteractor.o(routeTo.orEmpty(), accountId, paymentDetails, paymentDetailFields)
    }

    fun showSubscriptionInfo() {
        v().launch {
            subscriptionInfoEvent.n(true)
        }
    }

    /**
     * invoiceLoading clears on completion even if A throws; invoiceInfoEvent fires only on
     * success.
     */
    fun loadInvoice(id: Long) {
        v().launch {
            invoiceLoading.n(true)
            val invoice = confirmInteractor.A(id)
            invoiceInfoEvent.n(invoice)
        }.invokeOnCompletion { invoiceLoading.n(false) }
    }

    /**
     * Auto-payments save their settings instead of paying, the subscription type follows the
     * route, and my-home payments use payMyHome. Every other type, including null, goes to pay,
     * which throws at its paymentType check when the type is null.
     */
    fun confirm(cardDto: ie3?, routeTo: String?, context: Context) {
        when (paymentType) {
            PaymentType.AUTO_PAYMENT -> {
                logAction(aui.u.a.AutoPaymentSave)
                saveAutoPayment()
            }
            PaymentType.YANDEX_SUBSCRIPTION -> {
                logAction(aui.u.a.YandexSubscribe)
                handleRoute(cardDto, routeTo, context)
            }
            PaymentType.MY_HOME -> payMyHome(cardDto)
            else -> pay(cardDto, context)
        }
    }

    /**
     * Premium services also send an analytics event before the result is handed on.
     */
    private fun onServiceTypeSelected(result: fsi) {
        if (result.serviceType == ServiceType.PREMIUM) {
            analyticsManager.c(lkq.a.f)
        }
        paymentResultEvent.n(result)
    }

    /**
     * Blocks paying for a card with status 0 or below, or for an account outside the eligible list
     * while bnpl is on. Otherwise it first allows paying, then disables it again inside a launched
     * coroutine if the balance is below the amount to pay. For example, balance 50 against amount
     * 100 ends disabled. A null balance is replaced by dg2.a.b() for the comparison.
     */
    fun checkBalance(context: Context) {
        val card = selectedCardLiveData.f() ?: return
        val payAmount = if (bnplSelected.f() == true) {
            bnplAmount ?: dg2.a.b()
        } else {
            amount
        }
        if (card.cardStatus <= 0) {
            isPayDisabled.n(true)
            return
        }
        val eligible = (cardAccountIdsLiveData.f() ?: emptyList()).contains(card.accountId)
        if (bnplSelected.f() == true && !eligible) {
            isPayDisabled.n(true)
            return
        }
        isPayDisabled.n(false)
        val balance = card.balance ?: dg2.a.b()
        v().launch {
            if (balance < payAmount) {
                isPayDisabled.n(true)
            }
        }
    }

    /**
     * Runs selectCard with the same card, which clears any contact and recomputes the pay state
     * without firing cardChangedEvent.
     */
    fun reselectCard(context: Context) {
        val card = selectedCardLiveData.f()
        if (card != null) {
            selectCard(card, context)
        }
    }

    /**
     * Bypasses executeRequest, so loadingState is not touched and a failure raises no error event;
     * subscriptionSavedEvent fires only after o returns.
     */
    fun subscribe(card: ie3?, routeTo: String) {
        v().launch {
            val accountId = if (useDefaultCard.f() != true) card?.accountId else null
            confirmInteractor.o(routeTo, accountId, paymentDetails, paymentDetailFields)
            subscriptionSavedEvent.n(true)
        }
    }

    /**
     * The account is read before the coroutine starts, so a later card change does not affect this
     * save. A null autoPaymentType ends in ERROR without any request. Any exception or
     * cancellation is turned into ERROR by invokeOnCompletion.
     */
    fun saveAutoPayment() {
        val accountId = if (useDefaultCard.f() != true) selectedCardLiveData.f()?.accountId else null
        v().launch {
            loadingState.n(yji.LOADING)
            val type = autoPaymentType ?: run {
                loadingState.n(yji.ERROR)
                return@launch
            }
            confirmInteractor.k(
                cq1.Companion.a(type),
                autoPaymentId,
                serviceId.toLong(),
                accountId,
                paymentDetails,
                paymentDetailFields
            )
            autoPaymentSavedEvent.n(true)
            loadingState.n(yji.SUCCESS)
        }.invokeOnCompletion { if (it != null) loadingState.n(yji.ERROR) }
    }

    /**
     * Flips the flag only when a default account is known. Otherwise the flag stays as it is and
     * defaultAccountMissingEvent fires.
     */
    fun switchUseDefaultCard() {
        if (defaultCardAccountId != null) {
            val enabled = useDefaultCard.f() == true
            useDefaultCard.q(!enabled)
            return
        }
        defaultAccountMissingEvent.n(true)
    }

    // Prefers the Jit checkout, otherwise takes the first one
    private fun chooseCheckout(results: List<Pair<String, el2>>): Pair<String, el2>? {
        // For [(Split, a), (Jit, b)] this returns (Jit, b); for [(Split, a)] it returns (Split,
        // a); an empty list gives null.
        return results.firstOrNull { it.first == wk2.Jit.remote } ?: results.firstOrNull()
    }

    fun switchUseDefaultCardAndRefresh(context: Context) {
        switchUseDefaultCard()
        refreshState(context)
    }

    /**
     * Choosing a card replaces any contact. cardChangedEvent fires with false when the account id
     * differs from the current one, with a missing current card counting as 0. So a first
     * selection of a card whose account id is 0 fires nothing.
     */
    fun selectCard(selectedCard: ie3, context: Context) {
        if (contactLiveData.f() != null) {
            contactLiveData.q(null)
        }
        if ((selectedCardLiveData.f()?.accountId ?: 0L) != selectedCard.accountId) {
            cardChangedEvent.n(false)
        }
        selectedCardLiveData.q(selectedCard)
        refreshState(context)
    }

    /**
     * Status 1 means still in progress: no finished event and no receipt line. Any other status
     * counts as finished. Below 0 adds the status line and fires paymentFailedEvent; 2 adds the
     * status line and goes through onServiceTypeSelected; other values, such as 0, finish with
     * nothing else added.
     */
    fun checkPaymentStatus(context: Context, paymentId: Long) {
        v().launch {
            statusCheckLoading.n(true)
            val result = confirmInteractor.g(paymentId)
            if (result.paymentStatus != 1) {
                statusCheckFinishedEvent.n(true)
            }
            if (result.paymentStatus < 0) {
                receiptLines.add(context.getString(ggk.o7) + " " + result.paymentStatusDescription)
                paymentFailedEvent.n(result)
            } else if (result.paymentStatus == 2) {
                receiptLines.add(context.getString(ggk.o7) + " " + result.paymentStatusDescription)
                onServiceTypeSelected(result)
            }
        }.invokeOnCompletion { statusCheckLoading.n(false) }
    }

    /**
     * Looks up the merchant to get its category. Only indoor and merchant types get a screen name;
     * every other type sends null.
     */
    private fun logPaymentEvent(source: String) {
        v().launch {
            val merchant = merchantServiceRepository.O7(serviceId.toLong())
            val screen = when (paymentType) {
                PaymentType.INDOOR -> "indoor"
                PaymentType.MERCHANT -> "billing"
                else -> null
            }
            analyticsManager.c(aui.h0(merchant?.categoryId, serviceId, screen, source, amount))
        }
    }

    /**
     * Auto-payments skip the balance check and use validateDefaultCardState. So do subscription
     * payments that have either an accepted yandexSubscriptionId or paymentEnabled true.
     * Everything else goes through validateCardState.
     */
    fun refreshState(context: Context) {
        val type = paymentType
        if (type == PaymentType.AUTO_PAYMENT) {
            validateDefaultCardState()
            return
        }
        if (type == PaymentType.YANDEX_SUBSCRIPTION && tbo.Companion.a(yandexSubscriptionId)) {
            validateDefaultCardState()
            return
        }
        if (paymentType == PaymentType.YANDEX_SUBSCRIPTION && paymentEnabled == true) {
            validateDefaultCardState()
            return
        }
        validateCardState(context)
    }

    private fun logAction(action: aui.u.a) {
        analyticsManager.c(aui.u(serviceId, action))
    }

    /**
     * With the default card on, only a known default account matters. Otherwise a selected card is
     * needed, with status above 0 and, while bnpl is selected, an account among the eligible ids.
     * Balance is not checked here.
     */
    fun validateDefaultCardState() {
        if (useDefaultCard.f() == true) {
            isPayDisabled.n(defaultCardAccountId == null)
            return
        }
        val card = selectedCardLiveData.f()
        if (card == null) {
            isPayDisabled.n(true)
            return
        }
        if (card.cardStatus <= 0) {
            isPayDisabled.n(true)
            return
        }
        if (bnplSelected.f() == true) {
            val accountIds = cardAccountIdsLiveData.f() ?: emptyList()
            if (!accountIds.contains(card.accountId)) {
                isPayDisabled.n(true)
                return
            }
        }
        isPayDisabled.n(false)
    }

    /**
     * Uses the same merchant lookup and screen mapping as logPaymentEvent, but sends the opened
     * event with no source.
     */
    private fun logPaymentOpened() {
        v().launch {
            val merchant = merchantServiceRepository.O7(serviceId.toLong())
            val screen = when (paymentType) {
                PaymentType.INDOOR -> "indoor"
                PaymentType.MERCHANT -> "billing"
                else -> null
            }
            analyticsManager.c(aui.d0(serviceId, merchant?.categoryId, screen, amount))
        }
    }

    /**
     * With the default card on, the same default-account rule as validateDefaultCardState applies.
     * With a selected card, the full check including balance runs in checkBalance. With no card,
     * paying is disabled.
     */
    fun validateCardState(context: Context) {
        if (useDefaultCard.f() == true) {
            isPayDisabled.n(defaultCardAccountId == null)
            return
        }
        if (selectedCardLiveData.f() != null) {
            checkBalance(context)
            return
        }
        isPayDisabled.n(true)
    }

    /**
     * Skipped when featureFlagsChecker.p() is false. Invoices load invoice checkouts; indoor,
     * merchant and both confirm types load payment checkouts; other types load none. Exceptions
     * escaping the load are passed to waa.a(faa.a).e, and earlier offers stay in place.
     */
    fun loadBnplOptions() {
        if (!featureFlagsChecker.p()) {
            return
        }
        v().launch {
            try {
                when (paymentType) {
                    PaymentType.INVOICE -> loadInvoiceCheckouts()
                    PaymentType.INDOOR,
                    PaymentType.MERCHANT,
                    PaymentType.PAYMENT_CONFIRM,
                    PaymentType.PAYMENT_CONFIRM_DEEPLINK -> loadPaymentCheckouts()
                    else -> {}
                }
            } catch (e: Exception) {
                waa.a(faa.a).e(e)
            }
        }
    }

    fun closeJitHint() {
        dap.e("JitBnpl").a("closeJitHint")
        jitHintStateFlow.update { false }
    }

    companion object
}
