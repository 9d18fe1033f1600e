/*
 * Hosts a payment confirmation screen: initContent unpacks the launching Intent's extras into
 * PaymentConfirmationViewModel, then observes its title, drawer and error LiveData and adds
 * ConfirmFragment to hostFragmentContainer. The companion builders write the same string keys that
 * initContent reads, so a key renamed on one side must be renamed on the other. The end drawer
 * shows CardSelectionBottomSheet when needsOpenDrawer turns true. The sheet's listener passes the
 * picked card back to the view model, or posts false to close the drawer. Back presses, from the
 * system or from btnBack, go through handlers registered in onInitialize that redirect to a return
 * URL, reopen PayActivity or close the drawer.
 */
package uz.click.evo.ui.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import uz.myid.android.sdk.registerOnBackActivePressedDispatcher
import cards.CardSelectionBottomSheet
import cards.CardSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.ActivityPaymentConfirmationBinding
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import java.io.Serializable
import java.math.BigDecimal
import uz.myid.android.sdk.DeepLinkNavigator
import uz.click.evo.core.fcm.model.StatusUpdateNotify
import uz.click.evo.R
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.showMessage
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.ui.pay.PayActivity

@AndroidEntryPoint
class PaymentConfirmationActivity :
    Hilt_PaymentConfirmationActivity<ActivityPaymentConfirmationBinding>(ActivityPaymentConfirmationBinding::inflate) {

    /**
     * Every extra read in initContent lands in this view model, and the observers, back handlers
     * and card listener below all read from it.
     */
    private val paymentViewModel: PaymentConfirmationViewModel by viewModels()

    /**
     * Passed to each CardSelectionBottomSheet made in showCardSelection; dismissing the sheet
     * posts false to needsOpenDrawer, which the observer in initContent turns into closeDrawer.
     */
    private val cardSelectionListener = object : CardSelectionListener {
        override fun onDismiss() {
            paymentViewModel.needsOpenDrawer.postValue(false)
        }

        override fun onCardSelected(card: CardDto) { paymentViewModel.selectCard(card) }
    }

    fun isToolbarEnabled(): Boolean = false

    /**
     * Extras are read in a fixed order, and each `?: return` ends setup at that point. FROM,
     * INVOICE_ID or PAY_PARAMS, AUTO_PAY_TYPE for auto payments, DISPLAY_PARAMS, SERICE_ID, a
     * present EXTRA_PARAMS and SERVICE_NAME must all be present with the right type; otherwise the
     * later setters, the observers and ConfirmFragment are never set up. With no extras at all the
     * block is skipped and setup continues from the observers on.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            val fromType = intent.extras?.get("FROM") as? PaymentSource ?: return
            // Set with value rather than postValue so it is readable at once;
            // shouldShowDeeplinkBack and isMerchantPayment read paymentSource.value synchronously.
            paymentViewModel.paymentSource.value = fromType
            paymentViewModel.setRouteTo(intent.extras?.get("ROUTE_TO") as? String)
            paymentViewModel.setIsTrial(intent.extras?.get("IS_TRIAL") as? Boolean)
            val fromMain = intent.extras?.get("FROM_MAIN") as? Boolean ?: false
            paymentViewModel.setFromMain(fromMain)
            val useMainCardForPayEnabled = intent.extras?.get("USE_MAIN_CARD_FOR_PAY_ENABLED") as? Boolean ?: false
            paymentViewModel.setUseMainCardForPayEnabled(useMainCardForPayEnabled)
            paymentViewModel.setTitle(intent.extras?.get("TITLE") as? String)
            // Invoice launches carry INVOICE_ID and no PAY_PARAMS; every other source needs
            // PAY_PARAMS, as written by fullPaymentIntent, autoPaymentIntent and routeToIntent.
            if (fromType == PaymentSource.INVOICE) {
                val invoiceId = intent.extras?.get("INVOICE_ID") as? Long ?: return
                paymentViewModel.invoiceId.postValue(invoiceId)
            } else {
                val paramsMap =
                    intent.extras?.get("PAY_PARAMS") as? HashMap<String, Any?> ?: return
                paymentViewModel.payParams.postValue(paramsMap)

                // fullPaymentIntent always writes DATA, even when null, so hasExtra is true and
                // the as? cast passes null to setData.
                if (intent.hasExtra("DATA")) {
                    paymentViewModel.setData(intent.extras?.get("DATA") as? HashMap<String, Any?>)
                }

                // Builders write ACCOUNT_ID only when they have an id, so without one the setter
                // is skipped rather than called with null.
                if (intent.hasExtra("ACCOUNT_ID")) {
                    paymentViewModel.setAccountId(intent.extras?.get("ACCOUNT_ID") as? Long)
                }

                if (intent.hasExtra("RETURN_URL")) {
                    paymentViewModel.setReturnUrl(intent.extras?.get("RETURN_URL") as? String)
                }
            }

            // Auto payment launches need AUTO_PAY_TYPE; AUTO_PAY_ID is optional and reaches
            // setAutoPayId as null when absent.
            if (fromType == PaymentSource.AUTO_PAYMENT) {
                val autoPayType = intent.extras?.get("AUTO_PAY_TYPE") as? Int ?: return
                paymentViewModel.setAutoPayType(autoPayType)
                paymentViewModel.setAutoPayId(intent.extras?.get("AUTO_PAY_ID") as? Long)
            }

            val displayList =
                intent.extras?.get("DISPLAY_PARAMS") as? ArrayList<*> ?: return
            paymentViewModel.displayParams.postValue(displayList)
            // The key is spelled SERICE_ID on both the reading and the writing side, and the two
            // must stay identical.
            val serviceId = intent.extras?.get("SERICE_ID") as? Long ?: return
            paymentViewModel.setServiceId(serviceId)

            if (intent.hasExtra("AIRWAYS_PAYMENT")) {
                paymentViewModel.setAirwaysPayment(
                    intent.extras?.get("AIRWAYS_PAYMENT") as? Boolean ?: false
                )
            }

            if (intent.hasExtra("ORDER_CARD_PAYMENT")) {
                paymentViewModel.setOrderCardPayment(
                    intent.extras?.get("ORDER_CARD_PAYMENT") as? Boolean ?: false
                )
            }

            if (intent.hasExtra("ORDER_CARD_REQUEST")) {
                paymentViewModel.setOrderCardRequest(
                    intent.extras?.get("ORDER_CARD_REQUEST") as? AddCardApplicationRequest
                )
            }

            // A present EXTRA_PARAMS that is not a HashMap ends setup here, unlike the optional
            // flags above, which fall back to false.
            if (intent.hasExtra("EXTRA_PARAMS")) {
                val extraParams = intent.extras?.get("EXTRA_PARAMS") as? HashMap<String, Any?> ?: return
                paymentViewModel.setExtraParams(extraParams)
            }

            // autoPaymentIntent and routeToIntent write no SERVICE_LOGO, so those launches get an
            // empty string here.
            paymentViewModel.setServiceLogo(intent.extras?.get("SERVICE_LOGO") as? String ?: "")
            paymentViewModel.setServiceFavoritePermission(
                intent.extras?.get("SERVICE_FAVORITE_PERMISSION") as? Boolean ?: false
            )
            paymentViewModel.setServiceMyHomePermission(
                intent.extras?.get("SERVICE_MYHOME_PERMISSION") as? Boolean ?: false
            )
            paymentViewModel.setBackToServicesEnabled(
                intent.extras?.get("BACK_TO_SERVICES_ENABLED") as? Boolean ?: false
            )
            paymentViewModel.resetState()

            val serviceName =
                intent.extras?.get("SERVICE_NAME") as? String ?: return
            paymentViewModel.setServiceName(serviceName)
            // autoPaymentIntent writes no AMOUNT, so auto payments reach setAmount with
            // BigDecimal.ZERO; newPaymentIntentFromList passes ZERO explicitly.
            val totalAmount = intent.extras?.get("AMOUNT") as? BigDecimal
                ?: BigDecimal.ZERO
            paymentViewModel.setAmount(totalAmount)
            // Builders store a String array; when the array is absent or of another type, it
            // becomes an empty list, and a fresh ArrayList is handed over in every case.
            val availableCards = (intent.extras?.get("AVAILABLE_CARD_TYPES") as? Array<String>)
                ?.asList() ?: emptyList()
            paymentViewModel.setAvailableCards(ArrayList(availableCards))

            if (intent.hasExtra("FROM_BIG_CASHBACK")) {
                paymentViewModel.setFromBigCashback(
                    intent.extras?.get("FROM_BIG_CASHBACK") as? Boolean ?: false
                )
            }

            if (intent.hasExtra("RETURN_TO_BIG_CASHBACK")) {
                paymentViewModel.setReturnToBigCashback(
                    intent.extras?.get("RETURN_TO_BIG_CASHBACK") as? Boolean ?: false
                )
            }
        }

        // The observer is attached before the first title is posted; the default title is used
        // only when getInitialTitle returns null.
        paymentViewModel.titleText.observe(this) { setTitleText(it) }
        paymentViewModel.titleText.postValue(paymentViewModel.getInitialTitle() ?: paymentViewModel.getDefaultTitle())
        // True opens the end drawer and shows the card sheet, and false closes it; onDismiss in
        // cardSelectionListener is one source of false.
        paymentViewModel.needsOpenDrawer.observe(this) { needsOpenDrawer ->
            updateDrawerState(needsOpenDrawer)
        }
        paymentViewModel.hasError.observe(this) { hasError ->
            showErrorMessage(hasError)
        }

        // Sends the toolbar back button through the dispatcher so it reaches the same handlers as
        // a system back press.
        binding.btnBack.setOnClickListener {
            onBackClick(
                it
            )
        }
        FragmentHelper.addFragment(
            this,
            R.id.hostFragmentContainer,
            ConfirmFragment(),
            ConfirmFragment::class.java.name
        )
        // Runs after setAvailableCards above, and onRestart repeats it.
        paymentViewModel.loadAvailableCards()
    }

    /**
     * Each registration pairs a condition, read at back-press time, with a handler. A deeplink
     * launch with a return URL redirects, a merchant payment reopens PayActivity, and an open
     * drawer is closed. When more than one condition holds, registerOnBackActivePressedDispatcher
     * decides which handler runs.
     */
    override fun onInitialize() {
        registerOnBackActivePressedDispatcher(
            supplier = { shouldShowDeeplinkBack() },
            callback = { onDeeplinkBack(it) }
        )
        registerOnBackActivePressedDispatcher(
            supplier = { isMerchantPayment() },
            callback = { openPayActivity(it) }
        )
        registerOnBackActivePressedDispatcher(
            supplier = { isDrawerOpen() },
            callback = { closeDrawerOnBack(it) }
        )
    }

    /**
     * Every return from the stopped state reloads cards and asks the view model for the payment
     * status, so changes made while the screen was hidden are picked up.
     */
    override fun onRestart() {
        super.onRestart()
        paymentViewModel.loadAvailableCards()
        paymentViewModel.checkPaymentStatus()
    }

    /**
     * While the payment status dialog is showing, the method returns false: a StatusUpdateNotify
     * body is passed into the dialog and any other notify item is dropped. Otherwise it returns
     * true.
     */
    override fun shouldShowError(body: String, notifyItem: Any?): Boolean {
        if (isPaymentDialogShown()) {
            if (notifyItem is StatusUpdateNotify) {
                showStatusNotification(body)
            }
            return false
        }
        return true
    }

    /**
     * The dialog is looked up by its class name tag and counts only when it is both added and
     * resumed; a dialog that is still being added or is paused gives false.
     */
    fun isPaymentDialogShown(): Boolean {
        val dialog = supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name)
        return dialog?.isAdded == true && dialog.isResumed
    }

    /**
     * A non-blank returnUrl is opened with paymentStatus and paymentId added as parameters. A null
     * or blank one finishes this activity and the activities below it in the task that share its
     * affinity. For example, the deeplink back handler passes status -10000 and no id, which gives
     * paymentStatus="-10000" and paymentId=null.
     */
    fun openRedirectOrFinish(
        returnUrl: String? = null,
        paymentStatus: Int = -1,
        paymentId: Long? = null
    ) {
        if (!returnUrl.isNullOrBlank()) {
            val params = mapOf(
                "paymentStatus" to paymentStatus.toString(),
                "paymentId" to paymentId?.toString()
            )
            DeepLinkNavigator.openUrlWithParams(
                activity = this,
                urlString = returnUrl,
                additionalParams = params
            )
        } else {
            finishAffinity()
        }
    }

    /**
     * Repeats the added-and-resumed check before the cast, so the call does nothing when the
     * dialog is absent or not resumed.
     */
    fun showStatusNotification(textNotification: String) {
        val dialog = supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name)
        if (dialog?.isAdded == true && dialog.isResumed) {
            (dialog as PaymentStatusDialog).showStatusMessage(textNotification)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setTitleText(title: String?) {
        binding.tvTitle.text = title
    }

    private fun updateDrawerState(needsOpenDrawer: Boolean) {
        if (needsOpenDrawer) {
            binding.drawerLayout.openDrawer(GravityCompat.END)
            showCardSelection()
        } else {
            closeDrawer()
        }
    }

    private fun showErrorMessage(hasError: Boolean) {
        showMessage(this.getString(R.string.payment_generic_no_ofd))
    }

    /**
     * This check and the drawer calls all use GravityCompat.END, the side on which the card sheet
     * drawer opens.
     */
    private fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.END)
    }

    private fun closeDrawerOnBack(callback: OnBackPressedCallback) {
        closeDrawer()
    }

    /**
     * Uses isNullOrEmpty while openRedirectOrFinish uses isNullOrBlank, so a whitespace-only
     * return URL enables this handler but ends in finishAffinity rather than a redirect.
     */
    private fun shouldShowDeeplinkBack(): Boolean {
        return paymentViewModel.paymentSource.value == PaymentSource.PAYMENT_CONFIRM_DEEPLINK &&
                !paymentViewModel.getReturnUrl().isNullOrEmpty()
    }

    private fun onDeeplinkBack(callback: OnBackPressedCallback) {
        openRedirectOrFinish(
            returnUrl = paymentViewModel.getReturnUrl(),
            paymentStatus = -10000
        )
    }

    /**
     * Needs both the view model's own merchant check and a MERCHANT source.
     */
    private fun isMerchantPayment(): Boolean {
        return paymentViewModel.isMerchantPayment() && paymentViewModel.paymentSource.value == PaymentSource.MERCHANT
    }

    /**
     * Only a launch with EXTRA_BUNDLE, taken from fullPaymentIntent's extrasBundle, starts
     * PayActivity; without it nothing is started or finished. CLEAR_TOP with SINGLE_TOP brings
     * back an existing PayActivity in the task and removes the activities above it, instead of
     * stacking a new one.
     */
    private fun openPayActivity(callback: OnBackPressedCallback) {
        val intent = Intent(this, PayActivity::class.java)
        val bundleFromPassedIntent = this.intent.extras?.getBundle("EXTRA_BUNDLE")
        if (bundleFromPassedIntent != null) {
            intent.putExtras(bundleFromPassedIntent)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(intent)
            finish()
        }
    }

    /**
     * Reads bindingOrNull, so a call made when no binding is present does nothing.
     */
    private fun closeDrawer() {
        bindingOrNull?.drawerLayout?.closeDrawer(GravityCompat.END)
    }

    /**
     * Replaces whatever is in drawerFragmentContainer each time, so repeated opens keep a single
     * sheet, built from the card list the view model holds at that moment.
     */
    private fun showCardSelection() {
        val dialogFragment = CardSelectionBottomSheet.newInstance(
            true,
            paymentViewModel.getAvailableCards(),
            false
        )
        dialogFragment.setCardSelectionListener(cardSelectionListener)
        FragmentHelper.replaceFragment(
            activity = this,
            containerId = R.id.drawerFragmentContainer,
            fragment = dialogFragment,
            tag = CardSelectionBottomSheet::class.java.name
        )
    }
    /**
     * Serializable so it can travel as the FROM extra and be cast back in initContent; INVOICE,
     * AUTO_PAYMENT, MERCHANT and PAYMENT_CONFIRM_DEEPLINK each change behavior in this class.
     */
    enum class PaymentSource : Serializable {
        INDOOR,
        MERCHANT,
        INVOICE,
        PAYMENT_CONFIRM,
        PAYMENT_CONFIRM_DEEPLINK,
        AUTO_PAYMENT,
        YANDEX_SUBSCRIPTION,
        MY_HOME
    }

    /**
     * Each builder targets this activity and writes the keys that initContent reads.
     * DISPLAY_PARAMS is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException. The wrapper builders below copy their lists into an ArrayList first.
     */
    companion object {
        /**
         * Writes AMOUNT through USE_MAIN_CARD_FOR_PAY_ENABLED unconditionally, DATA included even
         * when null. The remaining optional extras are written only when non-null, so
         * initContent's hasExtra checks skip their setters.
         */
        fun fullPaymentIntent(
            activity: Activity,
            amountForCheck: BigDecimal,
            displayPayParams: List<*>,
            payParams: HashMap<String, Any?>,
            serviceName: String,
            serviceId: Long,
            serviceLogo: String,
            from: PaymentSource,
            data: HashMap<String, Any?>? = null,
            accountId: Long? = null,
            cardTypes: Array<String> = emptyArray(),
            extrasBundle: Bundle?,
            returnUrl: String? = null,
            isServiceFavoritePermission: Boolean = false,
            isServiceMyHomePermission: Boolean = false,
            isBackToServicesEnabled: Boolean = false,
            isAirwaysPayment: Boolean = false,
            isOrderCard: Boolean = false,
            orderCardRequest: AddCardApplicationRequest? = null,
            extraParams: HashMap<String, Any?>? = null,
            title: String? = null,
            isFromBigCashback: Boolean = false,
            isReturnToBigCashback: Boolean = false,
            useMainCardForPayEnabled: Boolean = false,
        ): Intent {
            return Intent(activity, PaymentConfirmationActivity::class.java).apply {
                putExtra("AMOUNT", amountForCheck)
                putExtra("DISPLAY_PARAMS", displayPayParams as ArrayList<*>)
                putExtra("PAY_PARAMS", payParams)
                putExtra("SERVICE_NAME", serviceName)
                putExtra("SERICE_ID", serviceId)
                putExtra("SERVICE_LOGO", serviceLogo)
                putExtra("SERVICE_FAVORITE_PERMISSION", isServiceFavoritePermission)
                putExtra("SERVICE_MYHOME_PERMISSION", isServiceMyHomePermission)
                putExtra("BACK_TO_SERVICES_ENABLED", isBackToServicesEnabled)
                putExtra("FROM", from)
                putExtra("DATA", data)
                putExtra("AVAILABLE_CARD_TYPES", cardTypes)
                putExtra("AIRWAYS_PAYMENT", isAirwaysPayment)
                putExtra("ORDER_CARD_PAYMENT", isOrderCard)
                putExtra("FROM_BIG_CASHBACK", isFromBigCashback)
                putExtra("USE_MAIN_CARD_FOR_PAY_ENABLED", useMainCardForPayEnabled)
                putExtra("RETURN_TO_BIG_CASHBACK", isReturnToBigCashback)
                extraParams?.let { params ->
                    putExtra("EXTRA_PARAMS", params)
                }
                title?.let {
                    putExtra("TITLE", it)
                }
                if (accountId != null) {
                    putExtra("ACCOUNT_ID", accountId)
                }
                if (extrasBundle != null) {
                    putExtra("EXTRA_BUNDLE", extrasBundle)
                }
                returnUrl?.let {
                    putExtra("RETURN_URL", it)
                }
                orderCardRequest?.let {
                    putExtra("ORDER_CARD_REQUEST", it)
                }
            }
        }

        /**
         * Sets FROM to INVOICE, turns off use of the main card and omits PAY_PARAMS, which the
         * invoice branch of initContent does not read.
         */
        fun invoiceIntent(
            activity: Activity,
            amountForCheck: BigDecimal,
            displayPayParams: List<*>,
            invoiceId: Long,
            serviceName: String,
            serviceId: Long,
            serviceLogo: String,
            cardTypes: Array<String> = emptyArray(),
            isFromMain: Boolean = false
        ): Intent {
            return Intent(activity, PaymentConfirmationActivity::class.java).apply {
                putExtra("AMOUNT", amountForCheck)
                putExtra("DISPLAY_PARAMS", displayPayParams as ArrayList<*>)
                putExtra("INVOICE_ID", invoiceId)
                putExtra("SERVICE_NAME", serviceName)
                putExtra("SERICE_ID", serviceId)
                putExtra("SERVICE_LOGO", serviceLogo)
                putExtra("FROM", PaymentSource.INVOICE)
                putExtra("AVAILABLE_CARD_TYPES", cardTypes)
                putExtra("FROM_MAIN", isFromMain)
                putExtra("USE_MAIN_CARD_FOR_PAY_ENABLED", false)
            }
        }

        /**
         * Writes no AMOUNT or SERVICE_LOGO, so initContent falls back to BigDecimal.ZERO and an
         * empty logo; AUTO_PAY_TYPE is read only when from is AUTO_PAYMENT.
         */
        fun autoPaymentIntent(
            activity: Activity,
            displayPayParams: List<*>,
            payParams: HashMap<String, Any?>,
            serviceName: String,
            serviceId: Long,
            from: PaymentSource,
            data: HashMap<String, Any?>?,
            accountId: Long?,
            cardTypes: Array<String>,
            autoPayType: Int,
            autoPayId: Long?
        ): Intent {
            return Intent(activity, PaymentConfirmationActivity::class.java).apply {
                putExtra("DISPLAY_PARAMS", displayPayParams as ArrayList<*>)
                putExtra("PAY_PARAMS", payParams)
                putExtra("SERVICE_NAME", serviceName)
                putExtra("SERICE_ID", serviceId)
                putExtra("FROM", from)
                putExtra("DATA", data)
                putExtra("USE_MAIN_CARD_FOR_PAY_ENABLED", true)
                if (accountId != null) {
                    putExtra("ACCOUNT_ID", accountId)
                }
                putExtra("AVAILABLE_CARD_TYPES", cardTypes)
                putExtra("AUTO_PAY_TYPE", autoPayType)
                autoPayId?.let { putExtra("AUTO_PAY_ID", it) }
            }
        }

        /**
         * IS_TRIAL and ROUTE_TO are written only when non-null; initContent reads both with as?,
         * so an absent key reaches setIsTrial or setRouteTo as null.
         */
        fun routeToIntent(
            activity: Activity,
            amountForCheck: BigDecimal,
            displayPayParams: List<*>,
            payParams: HashMap<String, Any?>,
            serviceName: String,
            serviceId: Long,
            from: PaymentSource,
            data: HashMap<String, Any?>?,
            cardTypes: Array<String>,
            useMainCardForPayEnabled: Boolean,
            routeTo: String?,
            isTrial: Boolean?,
            accountId: Long?
        ): Intent {
            return Intent(activity, PaymentConfirmationActivity::class.java).apply {
                putExtra("AMOUNT", amountForCheck)
                putExtra("DISPLAY_PARAMS", displayPayParams as ArrayList<*>)
                putExtra("PAY_PARAMS", payParams)
                putExtra("SERVICE_NAME", serviceName)
                putExtra("SERICE_ID", serviceId)
                putExtra("FROM", from)
                putExtra("DATA", data)
                putExtra("AVAILABLE_CARD_TYPES", cardTypes)
                putExtra("USE_MAIN_CARD_FOR_PAY_ENABLED", useMainCardForPayEnabled)
                routeTo?.let {
                    putExtra("ROUTE_TO", it)
                }
                if (accountId != null) {
                    putExtra("ACCOUNT_ID", accountId)
                }
                if (isTrial != null) {
                    putExtra("IS_TRIAL", isTrial)
                }
            }
        }


        /*
         * The View-path intents PaymentConfirmationNavigator builds, written onto the builders above
         * with the extras this screen reads. What the screen does not read (description, push ids,
         * fixed amount, order id, SMS text, subscription period, ...) goes only to the Compose route.
         */
        fun newConfirmationIntent(
            activity: Activity, amount: BigDecimal, items: List<Any>, invoiceId: Long, serviceName: String,
            serviceId: Long, description: String, pushIds: Array<String>, isFixedAmount: Boolean
        ): Intent = invoiceIntent(activity, amount, ArrayList(items), invoiceId, serviceName, serviceId, "")

        /**
         * Builds a full payment with amount ZERO and an empty logo. payParamsOf turns header keys
         * into text, and two keys with the same text, such as 1 and "1", collapse into one entry
         * holding the value iterated last. Tracking params are copied into a HashMap<String,
         * Any?>.
         */
        fun newPaymentIntentFromList(
            activity: Activity, items: List<Any>, headerParams: HashMap<*, *>, serviceName: String?, serviceId: Long,
            source: PaymentSource, trackingParams: HashMap<String, String>?, orderId: Long?, pushIds: Array<String>,
            subscriptionPeriod: Int, trialPeriodEndsAt: Long?, isRecurrent: Boolean
        ): Intent = fullPaymentIntent(
            activity, BigDecimal.ZERO, ArrayList(items), payParamsOf(headerParams), serviceName.orEmpty(), serviceId, "",
            source, extrasBundle = null, extraParams = trackingParams?.let { HashMap<String, Any?>(it) }
        )

        /**
         * The source is always MY_HOME and the pay params are empty; list is already an ArrayList,
         * so the DISPLAY_PARAMS cast in fullPaymentIntent holds.
         */
        fun newTransferIntent(
            activity: Activity, amount: BigDecimal, total: BigDecimal, id: Long, sourceAmount: Long, list: ArrayList<Any>,
            serviceName: String?, serviceId: Long, description: String?, pushIds: Array<String>, isFixedAmount: Boolean
        ): Intent = fullPaymentIntent(
            activity, amount, list, HashMap(),
            serviceName.orEmpty(), serviceId, "", PaymentSource.MY_HOME, extrasBundle = null
        )

        /**
         * pInput becomes SERVICE_NAME, and an empty string when null.
         */
        fun newPayerIntent(
            activity: Activity, amount: BigDecimal, list: List<Any>, headerParams: HashMap<*, *>, pInput: String?,
            serviceId: Long, source: PaymentSource, trackingParams: HashMap<String, String>?, pushIds: Array<String>,
            isFixedAmount: Boolean, sendSMS: String?, showContactPayment: Boolean?, orderId: Long?
        ): Intent = fullPaymentIntent(
            activity, amount, ArrayList(list), payParamsOf(headerParams), pInput.orEmpty(), serviceId, "", source,
            extrasBundle = null, extraParams = trackingParams?.let { HashMap<String, Any?>(it) }
        )

        /**
         * This is the only wrapper that passes an extras bundle, which openPayActivity needs in
         * order to run on back. addCardRequest has a different AddCardApplicationRequest type than
         * fullPaymentIntent's orderCardRequest, so it is put under ORDER_CARD_REQUEST afterwards,
         * and only when non-null.
         */
        fun newFullIntent(
            activity: Activity, amount: BigDecimal, items: List<Any>, headerParams: HashMap<*, *>, serviceName: String?,
            serviceId: Long, description: String?, source: PaymentSource, trackingParams: HashMap<String, String>?,
            orderId: Long?, pushIds: Array<String>, additionalService: Bundle?, sendSMS: String?,
            isShowPhoneKeyboard: Boolean, showContactPayment: Boolean, isFullScreenHeader: Boolean,
            showCreditContacts: Boolean, isAddingCard: Boolean, isSubscription: Boolean,
            addCardRequest: uz.myid.android.sdk.AddCardApplicationRequest?, extraParams: HashMap<String, String>?,
            productCategory: String?, isTemplateEnabled: Boolean, isRepeatPayment: Boolean, isFixedAmount: Boolean
        ): Intent = fullPaymentIntent(
            activity, amount, ArrayList(items), payParamsOf(headerParams), serviceName.orEmpty(), serviceId, "", source,
            extrasBundle = additionalService, isOrderCard = isAddingCard,
            extraParams = extraParams?.let { HashMap<String, Any?>(it) }
        ).apply { addCardRequest?.let { putExtra("ORDER_CARD_REQUEST", it) } }

        /** The form's parameters keyed by their names as text. */
        private fun payParamsOf(params: HashMap<*, *>): HashMap<String, Any?> =
            HashMap(params.entries.associate { it.key.toString() to it.value })
    }
}
