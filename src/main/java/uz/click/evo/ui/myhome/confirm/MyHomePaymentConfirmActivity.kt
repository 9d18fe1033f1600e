/*
 * Runs the confirmation screen for paying a list of home services. Intent extras seed the view
 * model, and the UI then follows the view model's LiveData. A card is chosen in a side drawer that
 * holds a picker fragment, or through a card-type picker activity that returns an account id.
 * Tapping pay hands off to the view model, whose result opens a status dialog; the dialog's
 * buttons map through the private helper types at the bottom to retry, receipt, reports or home
 * navigation. The pay button's enabled state combines two view-model values, so each of those two
 * observers reads the other's current value.
 */
package uz.click.evo.ui.myhome.confirm

import uz.myid.android.sdk.BaseMyHomeActivity

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResult as PickCardResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PickCardContract
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import java.math.BigDecimal
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.myhome.ResultMyHomePaymentDto
import uz.click.evo.data.local.entity.MyHomePayment
import uz.myid.android.sdk.BannerAdvertisementEntity
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.ui.compose.root.ClickTopLevelDestination as HomeScreen
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.myid.android.sdk.ActivityMyhomePaymentConfirmBinding
import uz.click.evo.ui.myhome.confirm.adapter.MyHomePaymentServiceAdapter as MyHomeAdapter
import uz.click.evo.utils.dialogs.PaymentStatus
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.click.evo.utils.views.CardView
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.FragmentHelper as FragmentManagerHelper
import uz.click.evo.ui.myhome.result.MyHomeConfirmResultFragment as HomeDialogFragment
import uz.myid.android.sdk.HomeNavigator
import uz.myid.android.sdk.LinkOpener
import uz.myid.android.sdk.NotificationItemForDialog as Notification
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.PaymentButton
import uz.myid.android.sdk.PaymentButton2
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.format
import uz.myid.android.sdk.toViewCard
import uz.myid.android.sdk.ToolbarTitle
import uz.myid.android.sdk.ViewIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

/**
 * Setup order matters: setupViews builds the adapter in setupRecycler before any observer is
 * registered, because the payments observer and bindCard write to the lateinit myHomeAdapter.
 */
class MyHomePaymentConfirmActivity : BaseMyHomeActivity<ActivityMyhomePaymentConfirmBinding>(ActivityMyhomePaymentConfirmBinding::inflate) {

    companion object {
        /**
         * Builds the launch intent. The list is copied into an ArrayList so it goes in as a
         * Serializable extra, which means its elements must be serializable too. AMOUNT is written
         * only when non-null, so hasExtra("AMOUNT") in setupViews means a caller supplied one.
         */
        fun newIntent(
            activity: Activity,
            homeId: Long,
            homeName: String,
            paymentDate: Long?,
            list: List<Any>,
            amount: BigDecimal? = null
        ): Intent =
            Intent(activity, MyHomePaymentConfirmActivity::class.java).apply {
                putExtra("PAYMENT_SERVICE", ArrayList(list))
                putExtra("HOME_NAME", homeName)
                putExtra("HOME_ID", homeId)
                putExtra("PAYMENT_DATE", paymentDate)
                if (amount != null) putExtra("AMOUNT", amount)
            }
    }

    private lateinit var myHomeAdapter: MyHomeAdapter
    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the activity reaches STARTED; results come back in onPickCardResult.
     */
    private val paymentLauncher = registerForActivityResult(PickCardContract()) { onPickCardResult(it) }
    override val viewModel: MyHomePaymentConfirmViewModel by viewModels()

    /**
     * Forwards picker events to the view model. Both add-card and cancel close the drawer by
     * writing drawerOpen, and its observer performs the actual close.
     */
    private val cardListener = object : CardPickListener {
        override fun onCardSelected(card: CardDto) {
            viewModel.onCardSelected(card)
        }

        override fun onAddCard() {
            viewModel.drawerOpen.value = false
            // The drawer is closed first, so returning from the picker activity shows the plain
            // screen.
            openPickCard()
        }

        override fun onCancel() {
            viewModel.drawerOpen.value = false
        }
    }

    fun useDefaultBehavior(): Boolean = false

    /**
     * While the status dialog is visible, the method returns false. In that case the body is shown
     * inside the dialog only when notifyItem is a NotificationItemForDialog; any other item is not
     * shown at all. With no visible dialog it returns true.
     */
    fun onNotificationReceived(body: String, notifyItem: Any): Boolean {
        if (isPaymentDialogShown()) {
            if (notifyItem is Notification) {
                showNotification(body)
            }
            return false
        }
        return true
    }

    // Reads an intent extra lazily, falling back to the default when it is missing or of another type
    private inline fun <reified T> extra(key: String, default: T? = null): Lazy<T?> = lazy {
        val value = intent?.extras?.get(key)
        // With a generic T such as ArrayList<Any>, the check covers only the ArrayList class,
        // because type arguments are erased. The element types are filtered later by the caller.
        if (value is T) value else default
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupToolbar(ToolbarTitle.MY_HOME)
        if (intent.hasExtra("PAYMENT_SERVICE")) {
            // PAYMENT_SERVICE ro'yxatini intent ichidagi Object dan xavfsiz o'qib olamiz (to'g'ridan-to'g'ri cast qilmaymiz)
            val paymentServices = extra<ArrayList<Any>>("PAYMENT_SERVICE").value
            if (paymentServices == null) return
            // Elements of any other type are dropped: a list holding one MyHomePayment and one
            // String passes a single payment to the view model.
            viewModel.updatePayments(paymentServices.filterIsInstance<MyHomePayment>())
        }
        if (intent.hasExtra("HOME_NAME")) {
            val homeName = extra<String>("HOME_NAME").value
            if (homeName != null) {
                binding.tvHomeName.text = homeName
                viewModel.myHomeName = homeName
            }
        }
        if (intent.hasExtra("HOME_ID")) {
            // A HOME_ID extra that exists but is not a Long becomes 0L.
            viewModel.paymentId = extra<Long>("HOME_ID").value ?: 0L
        }
        if (intent.hasExtra("AMOUNT")) {
            val amount = extra<BigDecimal>("AMOUNT").value
            // Zero and negative amounts are ignored, so amountLimit keeps whatever the view model
            // already holds. The comparison uses compareTo, so 15000.00 counts as positive and is
            // set, while 0.00 is skipped.
            if (amount != null && amount > BigDecimal.ZERO) {
                viewModel.amountLimit = amount
            }
        }
        setupRecycler()
        setupClickListeners()
        observeStateFlows()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so the card list is reloaded after returning
        // from the card picker activity.
        viewModel.loadCards()
    }

    private fun setupRecycler() {
        myHomeAdapter = MyHomeAdapter()
        binding.rvItems.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myHomeAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.paymentsLiveData.observe(this) { list ->
            myHomeAdapter.items = list
        }
        viewModel.amountEquivalent.observe(this) { amount ->
            if (MoneyFormatter.isEmpty(amount)) {
                binding.llWithdrawalAmount.hide()
            } else {
                binding.tvWithdrawalAmount.text = MoneyFormatter.format(amount)
                // The currency label is read from the view model at the moment the amount is
                // emitted, not observed separately.
                binding.tvWithdrawalCurrency.text = viewModel.currencyLabel
                binding.llWithdrawalAmount.show()
            }
        }
        viewModel.currencyRateLiveData.observe(this) { amount ->
            if (MoneyFormatter.isEmpty(amount)) {
                binding.llCurrencyAmount.hide()
            } else {
                binding.tvCurrencyAmount.text = MoneyFormatter.format(amount)
                binding.llCurrencyAmount.show()
            }
        }
        viewModel.selectedCard.observe(this) { card ->
            bindCard(card)
        }
        viewModel.cardsEmpty.observe(this) { noCards ->
            updateNoCardsState(noCards)
        }
        viewModel.submitEnabled.observe(this) { canPay ->
            updateConfirmButton(canPay)
        }
        viewModel.paymentAllowedLiveData.observe(this) { enough ->
            updateEnoughMoneyState(enough)
        }
        viewModel.submitLoading.observe(this) { isLoading ->
            updateButtonLoading(isLoading)
        }
        viewModel.itemLoading.observe(this) { loading ->
            updateStatusDialog(loading)
        }
        viewModel.dialogButtonsEnabled.observe(this) { enabled ->
            updatePaymentDialogState(enabled)
        }
    }

    private fun updateStatusDialog(loading: Boolean) {
        // The lookup uses the same class-name tag under which both dialog builders call show, so
        // only that dialog is found.
        val fragment = FragmentManagerHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) ?: return
        if (fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).setLoading(loading)
        }
    }

    private fun observeStateFlows() {
        viewModel.drawerOpen.observe(this) { open ->
            if (open) {
                binding.drawerLayout.openDrawer(Gravity.END)
                showCardList()
            } else {
                bindingOrNull()?.drawerLayout?.closeDrawer(Gravity.END)
            }
        }
        viewModel.sortedPayments.observe(this) {
            // Several payments' results: the result fragment (HomeDialogFragment) shows them, on every emission.
            FragmentManagerHelper.replaceFragment(this, ViewIds.homeContainer, HomeDialogFragment(), HomeDialogFragment::class.java.name)
            // The title is switched to the homeTitle string once the result fragment takes over
            // the container.
            binding.tvHomeName.setText(getString(StringResources.homeTitle))
        }
        viewModel.paymentItem.observe(this) { paymentItem ->
            openReportDetails(paymentItem)
        }
        viewModel.url.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                // runCatching swallows the ActivityNotFoundException that startActivity throws
                // when no app can handle the URL.
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
        viewModel.paymentResult.observe(this) { result ->
            showResultDialog(result)
        }
    }

    private fun showCardList() {
        // A new fragment is built on every open so it starts from the current selectedCardId.
        // The picker reads the cards and reports the choice through the shared view model.
        val cardListFragment = CardPickerFragment()
        FragmentManagerHelper.replaceFragment(this, ViewIds.cardsContainer, cardListFragment, CardPickerFragment::class.java.name)
    }

    private fun showPaymentDialog() {
        // Built with UNKNOWN_STATUS and an empty item list, so the dialog has no result buttons.
        // Its click events pass a null result, which means Retry and ShowReceipt get no payment
        // data.
        val paymentStatusDialog = PaymentStatusDialog.newInstance(
            status = PaymentStatus.UNKNOWN_STATUS,
            items = arrayListOf<ResultItem>()
        ).apply {
            setListener(object : PaymentStatusListener {
                override fun onCancel() = navigateHome()
                override fun onDismiss() = navigateHome()
                override fun onClickEvent(event: StatusClickEvent) {
                    handleClickEvent(event, null)
                }
            })
        }
        paymentStatusDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    private fun updatePaymentDialogState(enabled: Boolean) {
        val paymentDialog = findPaymentDialog()
        if (paymentDialog != null) {
            paymentDialog.setButtonsEnabled(enabled)
            // Disabling also makes the dialog non-cancelable, but enabling again does not restore
            // that. Only openReportDetails sets it back to dismissible.
            if (!enabled) paymentDialog.setDismissible(false)
        }
    }

    private fun isPaymentDialogShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name)
        // The == true comparison covers a missing fragment, and after it the smart cast lets
        // isVisible be read without a null check.
        return fragment?.isAdded == true && fragment.isVisible
    }

    private fun openReportDetails(paymentItem: PaymentItem?) {
        paymentItem ?: return
        val statusDialog = FragmentManagerHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name)
        // The status dialog is made cancelable again before the activity is replaced.
        if (statusDialog?.isAdded == true && statusDialog.isVisible) {
            (statusDialog as PaymentStatusDialog).setDismissible(true)
        }
        val home = ComposeNavigator.createMainIntent(this, HomeScreen.MAIN, false)
        // Builds a back stack of main screen, then report details with its own parent stack. Back
        // from the details therefore lands on the main screen, and finish() removes this screen
        // from the task.
        TaskStackBuilder.create(this)
            .addNextIntent(home)
            .addNextIntentWithParentStack(ReportDetailsActivity.createIntent(this, paymentItem))
            .startActivities()
        finish()
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.flNoCards.setOnClickListener {
            openPickCard()
        }
        binding.btnPay.setOnClickListener {
            // Only triggers the view model. Loading state and the outcome come back through
            // submitLoading and paymentResult.
            viewModel.confirmSelectedPayment()
        }
        binding.btnShowCards.setOnClickListener {
            viewModel.drawerOpen.value = true
        }
        binding.cvCard.setOnClickListener {
            viewModel.drawerOpen.value = true
        }
    }

    private fun showNotification(textNotification: String) {
        val statusDialog = supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name)
        if (statusDialog?.isAdded == true && statusDialog.isVisible) {
            (statusDialog as PaymentStatusDialog).setNotification(textNotification)
        }
    }

    private fun findPaymentDialog(): PaymentStatusDialog? {
        val fragment = FragmentManagerHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name)
        // as? yields null if a fragment of another type holds the tag, so callers never hit a
        // failed cast.
        return if (fragment?.isAdded == true && fragment.isVisible) fragment as? PaymentStatusDialog else null
    }

    private fun showResultDialog(b: ResultMyHomePaymentDto) {
        // Success needs both a payment id and SUCCESS status. A SUCCESS result with a null id is
        // treated as a failure and gets a repeat button.
        val isSuccessful = b.paymentId != null && b.paymentStatus == PaymentStatus.SUCCESS

        val list = mutableListOf<ResultItem>()
        // Exactly one of the success and failure items is added, then the receipt item if
        // ofbAvailable is set. A successful payment with ofbAvailable gives [SuccessItem,
        // OfbItem], which become the Reports and FiscalReceipt buttons in that order.
        if (isSuccessful) {
            list.add(ResultItem.SuccessItem())
        }
        if (!isSuccessful) {
            list.add(ResultItem.FailureItem())
        }
        if (b.ofbAvailable) {
            list.add(ResultItem.OfbItem())
        }
        val paymentStatusDialog = PaymentStatusDialog.newInstance(
            status = b.paymentStatus,
            bottomAction = b.paymentDescription.orEmpty(),
            description = b.amount?.let { MoneyFormatter.format(it) }.orEmpty(),
            serviceName = b.name,
            serviceImage = b.image,
            paymentParam = b.parameter,
            paymentDateRaw = b.datetime,
            items = list,
            adsImage = b.adImage?.let {
                BannerAdvertisementEntity(
                    advertisementUrl = b.adUrl,
                    advertisementImage = it,
                    advertisementAnalyticsVariable = b.analyticsVariable,
                    advertisementAnalyticsViewVariable = b.analyticsViewVariable
                )
            }
        )
        // Cancelling and dismissing both lead home, so leaving the result dialog also leaves this
        // screen.
        paymentStatusDialog.setListener(object : PaymentStatusListener {
            override fun onLinkClick(url: String) {
                LinkOpener.openTelegramLink(this@MyHomePaymentConfirmActivity, url)
            }

            override fun onClickEvent(clickEvent: StatusClickEvent) {
                handleClickEvent(clickEvent, b)
            }

            override fun onCancel() {
                navigateHome()
            }

            override fun onDismiss() {
                navigateHome()
            }
        })
        paymentStatusDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    private fun handleClickEvent(clickEvent: StatusClickEvent, result: ResultMyHomePaymentDto?) {
        when (clickEvent) {
            // Same back-stack pattern as openReportDetails, with the reports list on top of the
            // main screen.
            StatusClickEvent.ViewReports -> {
                val home = ComposeNavigator.createMainIntent(this, HomeScreen.MAIN, false)
                val reports = Intent(this, ReportsActivity::class.java)
                TaskStackBuilder.create(this)
                    .addNextIntent(home)
                    .addNextIntentWithParentStack(reports)
                    .startActivities()
                finish()
            }

            StatusClickEvent.Retry -> {
                // Needs a payment id, so nothing happens when result is null, as it is for clicks
                // from showPaymentDialog.
                result?.paymentId?.let { viewModel.retryPayment(it) }
            }

            StatusClickEvent.ShowReceipt -> {
                // The barcode data may be null, either from a null result or a missing field; the
                // view model receives it as-is.
                viewModel.showReceipt(result?.ofdBarcodeData)
            }

            StatusClickEvent.OpenPay -> {
                // Opens the main screen on its payment destination and closes this one.
                startActivity(ComposeNavigator.createMainIntent(this, HomeScreen.PAYMENT, false))
                finish()
            }

            StatusClickEvent.Close -> finish()

            else -> Unit
        }
    }

    private fun navigateHome() {
        // Every exit through the dialog's cancel or dismiss goes through here, and the activity
        // finishes after starting home.
        startActivity(HomeNavigator.createHomeIntent(this))
        finish()
    }

    private fun updateNoCardsState(noCards: Boolean) {
        // When there are no cards, the placeholder replaces the card view and the pay button is
        // reset. A false value only hides the placeholder; the card view reappears once bindCard
        // runs.
        binding.flNoCards.isVisible = noCards
        if (noCards) {
            binding.pbCardLoading.invisible()
            binding.cvCard.hide()
            binding.btnPay.reset()
        }
    }

    private fun updateConfirmButton(canPay: Boolean) {
        // Both canPay and enoughMoney drive the same enabled state, so the button is enabled only
        // when neither of them is false.
        binding.btnPay.setEnabledState(canPay && viewModel.paymentAllowedLiveData.value != false)
    }

    private fun updateEnoughMoneyState(enough: Boolean) {
        // != false treats a submitEnabled value that has not been emitted yet (null) as allowed.
        // For example, enough = true with submitEnabled still null enables the button.
        binding.btnPay.setEnabledState(enough && viewModel.submitEnabled.value != false)
        // The not-enough-money row is the inverse of the enough flag.
        binding.llEnoughMoney.isVisible = !enough
    }

    private fun updateButtonLoading(isLoading: Boolean) {
        binding.btnPay.setLoadingState(isLoading)
    }

    private fun openPickCard() {
        val intent = PickCardTypeActivity.createIntent(this, "", true)
        paymentLauncher.launch(intent)
    }

    private fun onPickCardResult(result: PickCardResult) {
        if (result.resultCode == RESULT_OK) {
            // -1 is the not-found marker. A null data intent gives a null accountId, and both
            // cases leave the selection unchanged.
            val accountId = result.data?.getLongExtra("ACCOUNT_ID", -1L)
            if (accountId != null && accountId != -1L) {
                viewModel.selectAccount(accountId)
            }
        }
    }

    private fun bindCard(card: CardDto?) {
        card ?: return
        // The sum row is shown only for a non-zero total, and it is refreshed on every card
        // emission.
        if (MoneyFormatter.isEmpty(viewModel.totalAmount)) {
            binding.llSumContent.hide()
        } else {
            binding.llSumContent.show()
            binding.tvSumAmount.text = MoneyFormatter.format(viewModel.totalAmount)
        }
        // The adapter is told the card type so its rows can follow the selected card.
        myHomeAdapter.currentCardType = card.cardType
        // The fade runs only while the card view is not visible, on the first bind after loading.
        // Later binds update the card in place. The spinner is hidden once the 400 ms fade ends.
        if (!binding.cvCard.isVisible) {
            binding.cvCard.show()
            // Alpha is set to 0 right after show() so the card never flashes at full opacity
            // before the fade starts.
            binding.cvCard.alpha = 0f
            binding.cvCard.animate()
                .alpha(1f)
                .setDuration(400)
                .withEndAction { bindingOrNull()?.pbCardLoading?.invisible() }
                .start()
        }

        // Runs on every emission, including the first, so later selections update the same view
        // without animating.
        binding.cvCard.bind(
            card,
            showBalance = true,
            isCompact = false,
            currencyContract = viewModel.currency
        )
    }
}

// The screen's helpers in the forms it calls them, over the app's classes.
private interface CardPickListener {
    /**
     * Called with the card the user chose in the drawer; the activity passes it straight to the
     * view model.
     */
    fun onCardSelected(card: CardDto)
    fun onAddCard()
    fun onCancel()
}

private object MoneyFormatter {
    /**
     * signum() ignores scale, so 0 and 0.00 both count as empty. BigDecimal.equals would treat
     * those two differently.
     */
    fun isEmpty(amount: BigDecimal?): Boolean = amount == null || amount.signum() == 0
    fun format(amount: BigDecimal): String = amount.format()
}

/**
 * The order in which items are added is the order of the dialog's buttons, as mapped in
 * newInstance.
 */
private sealed class ResultItem {
    class SuccessItem : ResultItem()
    class FailureItem : ResultItem()
    class OfbItem : ResultItem()
}

/**
 * Screen-level meanings of the dialog's buttons, which handleClickEvent acts on.
 */
private enum class StatusClickEvent { ViewReports, Retry, ShowReceipt, OpenPay, Close }

private interface PaymentStatusListener {
    /**
     * Has an empty default body, so listeners override it only when they handle ad links; the one
     * built in showPaymentDialog does not.
     */
    fun onLinkClick(url: String) {}
    fun onClickEvent(event: StatusClickEvent)
    fun onCancel()
    fun onDismiss()
}

// The built status dialog: the status as its mode, the text, the service's details and the items as its buttons.
private fun PaymentStatusDialog.Companion.newInstance(
    status: PaymentStatus,
    bottomAction: String = "",
    description: String = "",
    serviceName: String? = null,
    serviceImage: String? = null,
    paymentParam: String? = null,
    paymentDateRaw: Long? = null,
    items: List<ResultItem>,
    adsImage: BannerAdvertisementEntity? = null
): PaymentStatusDialog = newInstance(
    mode = UiState.valueOf(status.name),
    subText = bottomAction,
    subAmountText = description,
    buttons = ArrayList(items.map {
        // The mapping is one-to-one: failure gives a repeat button, success a reports button, and
        // the receipt item a fiscal-receipt button.
        when (it) {
            is ResultItem.FailureItem -> PaymentButton2.RepeatButton()
            is ResultItem.SuccessItem -> PaymentButton2.ReportsButton()
            is ResultItem.OfbItem -> PaymentButton2.FiscalReceiptButton()
        }
    }),
    serviceName = serviceName,
    serviceLogo = serviceImage,
    serviceParams = paymentParam,
    dateTimeSeconds = paymentDateRaw,
    bannerAds = adsImage
)

private fun PaymentStatusDialog.setListener(statusListener: PaymentStatusListener) {
    // Adapts the dialog's own listener to PaymentStatusListener, so both dialog builders share one
    // callback shape.
    listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
        override fun onDismiss() = statusListener.onDismiss()
        override fun onCancel() = statusListener.onCancel()
        override fun onAdClick(url: String) = statusListener.onLinkClick(url)
        override fun onPaymentResult(paymentEvent: PaymentButton) = statusListener.onClickEvent(
            when (paymentEvent) {
                PaymentButton.RepeatPayments -> StatusClickEvent.Retry
                PaymentButton.ReportsButton -> StatusClickEvent.ViewReports
                PaymentButton.FiscalReceiptButton -> StatusClickEvent.ShowReceipt
                else -> StatusClickEvent.Close
            }
        )
    }
}

private fun PaymentStatusDialog.setButtonsEnabled(enabled: Boolean) {
    // Acts on the dialog's root view, and does nothing while the dialog has no view yet.
    view?.isEnabled = enabled
}

private fun PaymentStatusDialog.setDismissible(dismissible: Boolean) {
    // Sets the DialogFragment cancelable flag, which controls whether back and outside taps can
    // dismiss the dialog.
    isCancelable = dismissible
}

private fun PaymentStatusDialog.setNotification(text: String) {
    // Replaces the dialog's secondary text with the notification body.
    subText = text
}

/**
 * Converts the card for the view and inverts the flag, so showBalance = true becomes
 * cardBalancesDisabled = false.
 */
private fun CardView.bind(card: CardDto, showBalance: Boolean, isCompact: Boolean, currencyContract: String) =
    bind(card.toViewCard(), cardBalancesDisabled = !showBalance)
