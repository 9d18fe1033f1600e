/*
 * Shows the premium subscription screen and turns user actions into view model calls whose results
 * come back through observed LiveData. The view model's streams feed the bind methods for the
 * price header, subscription state, limits, the plan list and renewal controls, while its qrCode
 * stream reaches handleAction, which picks which payment, transfer, chat or link screen to start.
 * initContent must create the bottom sheet behavior before the list setup reads it, and must
 * create the adapter before observers can deliver plans. onStart reloads details on every return
 * to the screen, and onRestart closes the screen with RESULT_OK once the view model reports
 * processing.
 */
package uz.click.evo.ui.premium

import androidx.core.view.isVisible

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.premium.dialog.EnterPremiumPromoCodeDialog
import uz.click.evo.ui.premium.dialog.LimitRefundInfoDialog
import uz.click.evo.ui.premium.dialog.TurnOffPremiumBottomSheetDialog
import uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.click.evo.utils.dialogs.EvoStatusDialog
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.ActionType2
import uz.myid.android.sdk.ActivityPremiumBinding
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.click.evo.data.remote.response.premium.PremiumTariffResponse
import uz.myid.android.sdk.BarcodeQrResult
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.R
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.HtmlUtils
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.InjectableActivity2
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.PaymentRequest4
import uz.myid.android.sdk.PremiumDetail
import uz.myid.android.sdk.PremiumEvent
import uz.myid.android.sdk.PremiumSubscriptionViewModel
import uz.myid.android.sdk.ServiceConfirm
import uz.myid.android.sdk.SpacingItemDecoration
import uz.myid.android.sdk.Strings
import uz.myid.android.sdk.SubscriptionInfo2
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.dp
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.isEqualTo
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.statusBarHeight

/**
 * Activity for managing premium subscriptions
 * Provides functionality to view, renew, and turn off premium subscriptions
 */
class PremiumActivity : InjectableActivity2<ActivityPremiumBinding>(ActivityPremiumBinding::inflate) {
    
    /**
     * Created in setupRecyclerView; bindPlans writes to it, so observers must only be attached
     * after that setup, which initContent does by calling setupViewModel last.
     */
    private lateinit var adapter: PremiumAdapter
    
    @Inject
    lateinit var localeConfiguration: LocalizationManager

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * The viewModels delegate scopes this view model to the activity, so its LiveData values
     * survive configuration changes and are re-delivered to the new observers.
     */
    private val subscriptionViewModel by viewModels<PremiumSubscriptionViewModel>()
    /**
     * Shared by every money string on the screen: header prices, the pay button and limit texts,
     * so a change here changes all of them together.
     */
    private val amountFormat: DecimalFormat

    init {
        // The default locale's symbols are kept except for grouping and decimal marks, which are
        // forced so amounts read the same in every language.
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = '\u00A0'  // Non-breaking space
            decimalSeparator = '.'
        }

        // With at most two and at least zero fraction digits, trailing zeros vanish: 1234567.50
        // formats as "1 234 567.5" and 15000.00 as "15 000", using non-breaking spaces between
        // groups.
        amountFormat = DecimalFormat("#,###.##", symbols).apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
        }
    }

    /**
     * Hands out the activity's view model instance; onRestart reads its processing flag through
     * this accessor.
     */
    fun getPushMessageSource(): PremiumSubscriptionViewModel {
        return subscriptionViewModel
    }

    /**
     * Evaluated once on first access; yields null when the "is_finished" extra is absent or not a
     * Boolean, and initContent treats null as false.
     */
    private val isProcessing by lazy {
        intent?.extras?.get("is_finished") as? Boolean
    }

    /**
     * Assigned in setupBottomSheet and read by setupRecyclerView, including from a deferred layout
     * listener, so setupBottomSheet must run first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Order matters: the processing flag is seeded before anything observes the view model, and
     * observers are attached last so every bind target already exists.
     */
    override fun initContent(savedInstanceState: Bundle?) {
            setStatusBarColor(0)
        subscriptionViewModel.setProcessing(isProcessing ?: false)
        // Gives the limit row a visibility before data arrives; bindSubscriptionState overrides it
        // once subscription details are delivered.
        if (subscriptionViewModel.hasUserDetails()) {
            binding.limitContainer.show()
        } else {
            binding.limitContainer.hide()
        }
            setupClickListeners()
            setupBottomSheet()
            setupInsets()
        setupRecyclerView()
            setupViewModel()
    }

    /**
     * Each stream is observed with this activity as lifecycle owner, so callbacks only run while
     * the screen is at least started and stop after destroy.
     */
    private fun setupViewModel() {
        subscriptionViewModel.run {
            subscriptionInfo.observe(this@PremiumActivity, ::bindHeader)
            subscriptionDetails.observe(this@PremiumActivity, ::bindSubscriptionState)
            premiumItems.observe(this@PremiumActivity, ::bindPlans)
            renewalStatus.observe(this@PremiumActivity, ::bindCardVisibility)
            loadingState.observe(this@PremiumActivity, ::bindLoading)
            renewalLoading.observe(this@PremiumActivity, ::bindRefreshing)
            // The delivered Boolean is not looked at; any emission opens the turn-off screen.
            subscriptionError.observe(this@PremiumActivity, ::openTurnOffScreen)
            renewalSuccess.observe(this@PremiumActivity, ::showPaymentStatus)
            turnOffDialogEvent.observe(this@PremiumActivity, ::showTurnOffSheet)
            // Barcode/QR results requested by the pay button and by the turn-off sheet's dismiss
            // path all end up in handleAction.
            qrCode.observe(this@PremiumActivity, ::handleAction)
        }
    }

    private fun setupClickListeners() {
        binding.payButton.setOnClickListener {
            // Paying does not start here; the view model loads a barcode/QR result and the qrCode
            // observer decides which screen opens.
            subscriptionViewModel.loadBarcodeQr()
        }

        binding.backButton.setOnClickListener { 
            onBackPressedDispatcher.onBackPressed()
        }

        binding.renewalStatusButton.setOnClickListener {
            subscriptionViewModel.refreshRenewalStatus()
        }

        binding.renewalButton.setOnClickListener {
            subscriptionViewModel.checkRenewal()
        }
    }

    /**
     * Links a dim overlay to the sheet's position so the content behind darkens as the sheet
     * rises.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the two end states toggle the overlay explicitly; collapsed, dragging
                    // and settling states leave visibility to onSlide.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> binding.dimView.show()
                        BottomSheetBehavior.STATE_HIDDEN -> binding.dimView.hide()
                        else -> {
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Between collapsed and expanded the offset runs from 0 to 1, so the overlay
                    // appears as soon as the sheet moves up and disappears when it lands back at
                    // the peek. Halfway up, an offset of 0.5 gives the dim an alpha of 0.5.
                    if (slideOffset > 0 && binding.dimView.visibility == View.GONE) {
                        binding.dimView.show()
                    } else if (slideOffset == 0.0f && binding.dimView.visibility == View.VISIBLE) {
                        binding.dimView.hide()
                    }
                    binding.dimView.alpha = slideOffset
                }
            })
        }
    }

    private fun setupInsets() {
        // Both the header and the bottom panel are passed to the inherited setupInsets overload,
        // one view per call.
        setupInsets(binding.headerContainer)
        setupInsets(binding.bottomPanel)
    }

    private fun setupRecyclerView() {
        adapter = PremiumAdapter()
        // The adapter reports three kinds of taps: the terms span, a detail item and the premium
        // promo entry.
        adapter.listener = (object : PremiumAdapter.PremiumActionListener {
            override fun onSpanClicked() {
                // The terms page is chosen by the current localization config's key, so it follows
                // the app's selected language.
                DeepLinkNavigator.openPremiumTerms(
                    this@PremiumActivity,
                    localeConfiguration.config.key
                )
            }


            override fun onItemClicked(item: PremiumDetail) {
                // Logging and link opening are independent: an item with an analytics name but no
                // url is still logged, and one with a url but an empty name opens without logging.
                val variable = item.analyticsVariable
                if (!variable.isNullOrEmpty()) {
                    appEventAnalytics.logEvent(variable)
                }

                item.url?.let {
                    DeepLinkNavigator.openLink(
                        this@PremiumActivity,
                        it
                    )
                }
            }

            override fun onPremiumClicked() {
                showPromoCodeDialog()
            }
        })

        binding.recyclerView.run {
            adapter = this@PremiumActivity.adapter
            // Adds an item decoration built from dp(10) before setting the layout manager.
            addItemDecoration(SpacingItemDecoration(dp(10)))
            layoutManager = LinearLayoutManager(this@PremiumActivity)
        }

        // Read once and reused below, both for this spacer and for the bottom spacer height; the
        // cast requires statusBarSpace to sit in a LinearLayout.
        val statusBarHeight = this.statusBarHeight
        binding.statusBarSpace.layoutParams = (binding.statusBarSpace.layoutParams as LinearLayout.LayoutParams).apply {
            height = statusBarHeight + dp(50)
        }

        // The sheet peeks just above the bottom panel, so both sizes depend on the panel's measured height
        binding.bottomPanel.run {
            // Heights are only meaningful after measurement; if the panel is already laid out with
            // no pending request they are used now, otherwise the work waits for the next layout
            // pass.
            if (isLaidOut && !isLayoutRequested) {
                // Returns without sizing when the binding is no longer available.
                if (bindingOrNull()?.bottomPanel == null) return
                // The peek is whatever the content container has left above the panel: a 2000 px
                // container with a 300 px panel gives a 1700 px peek.
                bottomSheetBehavior.peekHeight = binding.contentContainer.height - binding.bottomPanel.height
                // Reserves space under the scrolled content equal to the panel, dp(80) and the
                // status bar, so the last items are not hidden behind the panel.
                binding.bottomSpace.layoutParams = (binding.bottomSpace.layoutParams as FrameLayout.LayoutParams).apply {
                    height = binding.bottomPanel.height + dp(80) + statusBarHeight
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so sizing runs once; left attached, it would run again on
                        // every later layout change of the panel, including the one its own layout
                        // param change triggers.
                        view.removeOnLayoutChangeListener(this)

                        // Re-checked here because the callback can run later, possibly after the
                        // binding is gone.
                        if (bindingOrNull()?.bottomPanel == null) return

                        bottomSheetBehavior.peekHeight = binding.contentContainer.height - binding.bottomPanel.height
                        binding.bottomSpace.layoutParams = (binding.bottomSpace.layoutParams as FrameLayout.LayoutParams).apply {
                            height = binding.bottomPanel.height + dp(80) + statusBarHeight
                        }
                    }
                })
            }
        }
    }

    private fun bindPlans(subscription: List<Any>) {
        // The list holds items of mixed types; the adapter decides how each one is rendered.
        adapter.submitList(subscription)
    }

    /**
     * Active and inactive states toggle complementary sets of views; the expiration text is made
     * invisible rather than hidden so it keeps its space in the layout.
     */
    private fun bindSubscriptionState(data: SubscriptionInfo2) {
        if (data.subscriptionStatus) {
            binding.inactiveContainer.hide()
            binding.expirationText.show()
            binding.limitContainer.show()
            binding.renewalStatusButton.show()
            binding.activeContainer.show()
        } else {
            binding.limitContainer.hide()
            binding.inactiveContainer.show()
            binding.expirationText.invisible()
            binding.renewalStatusButton.hide()
            binding.activeContainer.hide()
        }
        
        // Set button text based on subscription information
        if (data.subscription?.renewal == true) {
            // A null subscription or null renewal flag falls to the disabled text.
            binding.renewalButton.setText(getString(Strings.premium_renewal_enabled))
        } else {
            binding.renewalButton.setText(getString(Strings.premium_renewal_disabled))
        }
        
        // A missing subscription or header leaves the expiration text empty.
        binding.expirationText.text = data.subscription?.header?.expiration

        // Limits are bound after visibility so the limit row's text is fresh whenever it is shown.
        bindLimits(data.limit, data.limitLeft)
    }

    /**
     * Fills a server template in header.price: "%full_price%" becomes a struck-out old price and
     * "%price%" a bold current price. For "%full_price%%price% / month" with fullPrice 20000 and
     * price 15000 the markup is "<strike>20 000</strike> <b>15 000</b> / month".
     */
    private fun bindHeader(data: PremiumTariffResponse) {
        binding.priceContainer.show()
        binding.descriptionText.text = data.header.description

        val bigDecimal: BigDecimal = data.price

        // compareTo is used instead of equals so zero at any scale (0, 0.00) counts as no old
        // price; in that case the placeholder is simply removed.
        val priceOld: String = if (data.fullPrice?.compareTo(BigDecimal.ZERO) == 0 || data.fullPrice == null) {
            data.header.price
                .replace("%full_price%", "")
                .replace(
                    "%price%",
                    "<b>${amountFormat.format(bigDecimal.setScale(2, RoundingMode.HALF_EVEN))}</b>"
                )
        } else {
            // The non-null assertion is backed by the condition above, which sent null to the
            // first branch.
            val fullPrice = data.fullPrice!!
            data.header.price
                .replace(
                    "%full_price%",
                    "<strike>${amountFormat.format(fullPrice.setScale(2, RoundingMode.HALF_EVEN))}</strike> "
                )
                .replace(
                    "%price%",
                    "<b>${amountFormat.format(bigDecimal.setScale(2, RoundingMode.HALF_EVEN))}</b>"
                )

        }
        // The built markup is passed through HtmlUtils.fromHtml with flag 0 before being set on
        // priceText, so the tags are not meant to be shown as literal text.
        binding.priceText.text = HtmlUtils.fromHtml(priceOld, 0)
        // The button repeats only the current price, never the old one.
        binding.payButton.setText(
            getString(Strings.premium_pay_with_price, amountFormat.format(bigDecimal.setScale(2, RoundingMode.HALF_EVEN))))
    }

    private fun bindLoading(loading: Boolean) {
        binding.payButton.setLoadingState(loading)
    }

    /**
     * The Boolean is ignored; every emission shows the success dialog. Its message embeds the
     * currently known expire date, or an empty string when details are not loaded.
     */
    private fun showPaymentStatus(state: Boolean) {
        val dialog = PaymentStatusDialog.newInstance(
            mode = UiState.SUCCESS,
            title = getString(Strings.premium_success_title),
            subText = getString(Strings.premium_success_message, subscriptionViewModel.subscriptionDetails.value?.subscription?.expireDate ?: ""),
            buttons = ArrayList(),
            doneButtonText = getString(Strings.premium_status_button),
            cancelable = false
        )
        // The status dialog is non-cancelable, so its cancel callback dismisses it explicitly; the
        // dismiss callback does nothing.
        dialog.listener = (object : PaymentStatusDialog.PaymentStatusDialogListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onDismiss() {

            }
        })
        dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)

        // The renewal label is switched right away instead of waiting for the next subscription
        // details emission.
        binding.renewalButton.setText(getString(Strings.premium_renewal_enabled))
    }

    /**
     * The sheet has three exits: cancel asks the view model to renew, dismiss starts a barcode/QR
     * load whose result reaches handleAction, and confirm opens the turn-off screen.
     */
    private fun showTurnOffSheet(data: Boolean) {
        val sheet = TurnOffPremiumBottomSheetDialog.newInstance(data)
        sheet.setListener(object : TurnOffPremiumBottomSheetDialog.Listener {
            override fun onCancel() {
                subscriptionViewModel.renewSubscription()
            }

            override fun onDismiss() {
                subscriptionViewModel.loadBarcodeQr()
            }

            override fun onConfirm() {
                // This local shadows the sheet's Boolean parameter; it is the expire date, which
                // may be null.
                val data = subscriptionViewModel.subscriptionDetails.value?.subscription?.expireDate

                startActivity(PremiumTurnOffActivity.createIntent(this@PremiumActivity, data))
            }
        })
        sheet.show(supportFragmentManager, TurnOffPremiumBottomSheetDialog::class.java.name)
    }

    private fun openTurnOffScreen(data: Boolean) {
        val renewalData = subscriptionViewModel.subscriptionDetails.value?.subscription?.expireDate

        // The expire date is passed even when null, for example when details have not loaded yet.
        startActivity(PremiumTurnOffActivity.createIntent(this@PremiumActivity, renewalData))
    }

    private fun bindRefreshing(refreshing: Boolean) {
        if (refreshing) {
            // Shows or hides the renewal button's own progress state, separate from the pay
            // button's loading handled in bindLoading.
            binding.renewalButton.showLoading()
        } else {
            binding.renewalButton.hideLoading()
        }
    }

    private fun bindCardVisibility(show: Boolean) {
        if (show) {
            // Driven by the renewalStatus stream rather than by subscription details.
            binding.premiumCard.show()
        } else {
            binding.premiumCard.hide()
        }
    }

    private fun handleAction(data: BarcodeQrResult?) {
        // Only PaymentRequest4 values are acted on; null and any other result type fall through
        // and do nothing. Within it the action type picks the target screen.
        when (data) {
            is PaymentRequest4 -> {
                when (data.type) {
                    ActionType2.INDOOR -> {
                        // Without a form the indoor payment screen receives the service itself;
                        // with a form the generic pay screen receives the form plus merchant data.
                        // Both paths require the service to be an IndoorService, otherwise the
                        // cast throws.
                        if (data.form == null) {
                            val intent = Intent(this, IndoorPaymentActivity::class.java)
                            intent.putExtra("INDOOR", data.service as IndoorService)
                            startActivity(intent)
                        } else {
                            val service = data.service as IndoorService
                            // Null card types become an empty list so the pay screen always
                            // receives one.
                            val cards = service.cardTypes ?: arrayListOf()
                            val id = service.id
                            val image = service.image
                            val form = data.form!!
                            startActivity(
                                PayActivity.newFormWithReturnIntent(
                                    context = this,
                                    cardTypes = cards,
                                    merchantId = id.toLong(),
                                    merchantImage = image,
                                    form = form
                                )
                            )
                        }
                    }

                    ActionType2.SERVICE -> {
                        // A service action with no form does nothing.
                        if (data.form != null) {
                            val merchant = data.service as ServiceMerchant
                            val cards = merchant.cardTypes
                            val id = merchant.id
                            val image = merchant.image
                            val form = data.form!!
                            startActivity(
                                PayActivity.newFormWithReturnIntent(
                                    context = this,
                                    cardTypes = cards,
                                    merchantId = id.toLong(),
                                    merchantImage = image,
                                    form = form,
                                    hideFavoriteBadge = merchant.favoritePermission ?: false,
                                    myHomePermission = merchant.myHomePermission ?: false,
                                    autoPayave = merchant.autoPayScheduleAvailable
                                )
                            )
                        }
                    }

                    ActionType2.TRANSFER_ACCOUNT -> {
                        // The account id is converted with toLong before starting the transfer
                        // between own cards.
                        if (data.accountId != null) {
                            startActivity(
                                BetweenMyCardTransferActivity.newIntent(
                                    this,
                                    (data.accountId ?: return).toLong()
                                )
                            )
                        }
                    }

                    ActionType2.CHAT -> {
                        if (data.transferChat != null) {
                            // The chat object is passed unchanged under the "CHAT" extra.
                            val chat = data.transferChat ?: return
                            val intent = Intent(
                                this,
                                TransferMessageWrapperActivity::class.java
                            )
                            intent.putExtra("CHAT", chat)
                            startActivity(intent)
                        }
                    }

                    ActionType2.PAYMENT_CONFIRM -> {
                        // Both parameter and info must be present; the service must be a
                        // ServiceConfirm, otherwise nothing opens.
                        if (data.parameter != null && data.info != null) {
                            val service = data.service as? ServiceConfirm ?: return
                            val additionalInfo = arrayListOf<AdditionalInfo>()
                            // The first display row always names the service; each info entry
                            // follows in order, with a missing label shown as an empty string.
                            additionalInfo += AdditionalInfo(
                                keyLabel = getString(Strings.premium_service_label),
                                valueLabel = service.name,
                                element = ElementType.INPUT_TEXT
                            )
                            data.info?.forEach {
                                additionalInfo += AdditionalInfo(
                                    keyLabel = it.label ?: "",
                                    valueLabel = it.value
                                )
                            }
                            // The amount is read from the "amount" parameter through its string
                            // form; a missing amount stops here, while a value that is not numeric
                            // makes toBigDecimal throw NumberFormatException.
                            val amount = data.parameter?.get("amount")?.toString()?.toBigDecimal() ?: return
                            startActivity(
                                PaymentConfirmationActivity.fullPaymentIntent(
                                    activity = this,
                                    amountForCheck = amount,
                                    displayPayParams = additionalInfo,
                                    payParams = HashMap<String, Any?>(data.parameter ?: return),
                                    serviceName = service.name,
                                    serviceId = service.id,
                                    serviceLogo = service.image,
                                    from = PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM,
                                    cardTypes = service.cardType.toTypedArray(),
                                    extrasBundle = null,
                                    returnUrl = service.returnUrl,
                                    extraParams = data.extraParameters?.let { HashMap<String, Any?>(it) },
                                )
                            )
                        }
                    }

                    ActionType2.REQUEST_INFO -> {
                        // A missing message stops here without showing anything.
                        val message = data.requestInfo ?: return
                        val existingDialog = FragmentHelper.findFragmentByTag(
                            this,
                            EvoStatusDialog::class.java.name
                        )

                        // A dialog is only shown if none with the same tag is already added and
                        // visible, so repeated results do not stack dialogs.
                        if (!(existingDialog?.isAdded == true && existingDialog.isVisible)) {
                            // Successful messages use default styling; failed ones add the error
                            // icon and the error colour on title and buttons.
                            val dialog = if (message.isSuccessful) {
                                EvoStatusDialog.newInstance(
                                    title = message.title,
                                    subtitle = message.text,
                                    footer = message.footer
                                )
                            } else {
                                val editable = EvoStatusDialog.newInstance(
                                    title = message.title,
                                    subtitle = message.text,
                                    icon = R.drawable.evoicon_error_circle,
                                    titleTextColor = R.color.status_error,
                                    btnStartColor = R.color.status_error,
                                    btnEndColor = R.color.status_error,
                                    footer = message.footer
                                )
                                editable
                            }
                            dialog.listener = (object : EvoStatusDialog.DismissListener {
                                override fun onDismiss() {
                                }
                            })
                            dialog.show(
                                supportFragmentManager,
                                EvoStatusDialog::class.java.name
                            )
                        }
                    }

                    ActionType2.OPEN_LINK -> {
                        // A missing url is ignored.
                        data.url?.let {
                            DeepLinkNavigator.openLink(
                                this,
                                it
                            )
                        }

                    }

                    else -> {
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Returns early if either value is null, leaving the previous limit text in place. Otherwise
     * it picks one of three layouts: exhausted, untouched (single amount), or partly used (two
     * lines).
     */
    private fun bindLimits(limit: BigDecimal?, limitLeft: BigDecimal?) {
        if (limit == null) return
        if (limitLeft == null) return

        // The initial limit is formatted the same way as the other limit strings.
        // The value is captured here for both the secondary line and the refund info dialog.
        val initialLimit = amountFormat.format(limit.setScale(2, RoundingMode.HALF_EVEN))
        val limitLeftStr = amountFormat.format(
            limitLeft.setScale(2, RoundingMode.HALF_EVEN)
        )

        // With limit 1 000 000: a left value of 0 shows the exhausted text, 1 000 000 shows one
        // line with that amount, and 250 000 shows both lines.
        if (isEqualTo(limitLeft, BigDecimal.ZERO)) {
            binding.limitText.text = getString(Strings.premium_limit_exhausted)
            binding.secondaryLimitText.hide()
        } else if (isEqualTo(limit, limitLeft)) {
            binding.limitText.text = getString(
                Strings.premium_limit_amount,
                amountFormat.format(limit.setScale(2, RoundingMode.HALF_EVEN))
            )
            binding.secondaryLimitText.hide()
        } else {
            val initialLimitString = getString(
                Strings.premium_initial_limit,
                initialLimit
            )
            val currentLimitString = getString(
                Strings.premium_limit_amount,
                limitLeftStr
            )

            binding.secondaryLimitText.show()

            // Only for Uzbek does the initial limit come first; other languages lead with the
            // remaining amount.
            if (localeConfiguration.config == Language.UZBEK) {
                binding.limitText.text = initialLimitString
                binding.secondaryLimitText.text = currentLimitString
            } else {
                binding.limitText.text = currentLimitString
                binding.secondaryLimitText.text = initialLimitString
            }
        }

        // Set in all three cases, and each new binding replaces the previous listener, so the
        // dialog always gets the latest initial limit.
        binding.limitContainer.setOnClickListener {
            showLimitRefundInfo(initialLimit)
        }
    }

    private fun showPromoCodeDialog() {
        // A new dialog is created on every tap, with no check for one already showing.
        EnterPremiumPromoCodeDialog().also {
            it.show(supportFragmentManager, EnterPremiumPromoCodeDialog::class.java.name)
        }
    }

    private fun showLimitRefundInfo(limitValue: String) {
        // Receives the initial limit already formatted by bindLimits.
        LimitRefundInfoDialog.newInstance(limitValue).also {
            it.show(supportFragmentManager, LimitRefundInfoDialog::class.java.name)
        }
    }

    /**
     * Runs when the activity returns after being stopped; if the view model reports processing,
     * the screen closes and reports RESULT_OK to its caller.
     */
    override fun onRestart() {
        super.onRestart()
        if (getPushMessageSource().processing) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Runs on every start, including returns from other screens, so subscription details are
     * reloaded and the screen view is logged each time.
     */
    override fun onStart() {
        super.onStart()
        subscriptionViewModel.loadSubscriptionDetails()
        appEventAnalytics.logEvent(AnalyticsEvent2.PREMIUM_SCREEN_VIEW)
        // The screen view is also reported through the inherited sendEvent, separately from the
        // analytics logEvent call above.
        sendEvent(PremiumEvent.SCREEN_VIEW)
    }

    companion object
}
