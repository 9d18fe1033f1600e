/*
 * Shows the operations screen for one card, which is passed in the fragment arguments. On view
 * creation the card is bound into the screen's view model, and the rest of the setup runs in
 * order. First the dashboard list and its adapter are built, then click listeners are attached,
 * then the state flow is collected, and last the one-shot events are observed. Each uiState
 * emission sets the visibility and enablement of every block on the screen. Events open dialogs or
 * activities, and successful changes close the matching dialog by its class-name tag and ask the
 * activity-scoped card model to reload cards.
 */
package uz.click.evo.ui.mycards.cardinfo.operation

import androidx.core.view.isVisible

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.cardinfo.dialog.ChangeCardNameDialog
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletInfoDialog
import uz.click.evo.ui.mycards.cardinfo.dialog.WalletNullifyBalanceDialog
import uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardDialog
import uz.click.evo.ui.mycards.visa.dialog.DetailVirtualVisaDialog
import uz.click.evo.ui.mycards.visa.dialog.LockVirtualVisaDialog
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.CardsViewModel9
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.DashboardItemType
import uz.myid.android.sdk.CardSettingAction
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DashboardItemsAdapter
import uz.myid.android.sdk.DeepLinkNavigator
import android.os.Build
import uz.myid.android.sdk.BarcodeQrResult
import uz.myid.android.sdk.DialogCallback2
import uz.click.evo.data.enums.CardButtonSet
import uz.myid.android.sdk.FragmentCardInfoOperationsBinding
import uz.myid.android.sdk.DashboardItem
import uz.myid.android.sdk.MonitoringBannerUi
import uz.myid.android.sdk.NavigationIntents
import androidx.recyclerview.widget.DividerItemDecoration
import uz.myid.android.sdk.PaymentRouter
import uz.myid.android.sdk.StringRes
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.WalletInfoListener
import uz.myid.android.sdk.WalletNullifyBalanceListener
import uz.myid.android.sdk.MainScreenEvent
import uz.myid.android.sdk.format
import com.app.basemodule.extensions.gone
import uz.myid.android.sdk.indexesOf
import uz.myid.android.sdk.orZero
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.hide

/**
 * Hosts the card-operations screen for a single CardDto. The fragment-scoped view model holds the
 * selected card and emits state and events. The activity-scoped card model is shared with the host
 * and is asked to reload after any change made here.
 */
@AndroidEntryPoint
class MyCardInfoOperationFragment :
    Hilt_MyCardInfoOperationFragment<FragmentCardInfoOperationsBinding>(FragmentCardInfoOperationsBinding::inflate) {

    /**
     * Scoped to the host activity, so its loadCards calls reach whatever else in the activity
     * reads this model. It also supplies hasMultipleActiveCards when the card is bound in
     * onViewCreated.
     */
    val cardViewModel: CardsViewModel9 by activityViewModels()

    /**
     * Scoped to this fragment. It owns the selected card, the uiState flow and every event
     * observed in observeViewModels.
     */
    override val viewModel: MyCardInfoOperationViewModel by viewModels()

    /**
     * Created only in setupMiniOperations. bindClickListeners and collectUiState both use it, so
     * they must run after that setup or the lateinit access throws.
     */
    private lateinit var cardMiniOperationsAdapter: DashboardItemsAdapter

    companion object {
        /**
         * Stores the card under the "CARD" key that onViewCreated reads back. A fragment built
         * with the plain constructor has no such argument, so its view stays unbound.
         */
        fun newInstance(card: CardDto): MyCardInfoOperationFragment {
            val fragment = MyCardInfoOperationFragment()
            val args = Bundle()
            args.putParcelable("CARD", card)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds the vertical list of dashboard items, fills the device line and turns the profile
     * sentence into text with clickable spans.
     */
    private fun setupMiniOperations() {
        cardMiniOperationsAdapter = DashboardItemsAdapter()
        binding.rvMiniOperations.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // After the adapter is set, change animations are turned off. Rows rebound by setItems
            // are then redrawn in place without a cross-fade. The cast relies on the
            // RecyclerView's default animator, which is a SimpleItemAnimator.
            adapter = cardMiniOperationsAdapter

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        }
        // The device name is manufacturer and model joined by one space. For example, manufacturer
        // "Acme" and model "X1" give "Acme X1", which fills the format string.
        binding.tvDeviceInfo.text = getString(StringRes.device_info_format, "${Build.MANUFACTURER} ${Build.MODEL}")
        val tv = binding.tvProfileLink
        val fullText = getString(StringRes.profile_link_text)
        val linkText = getString(StringRes.profile_link_highlight)

        try {
            // Start offsets of each match of the highlight inside the full text. With no match the
            // loop adds no spans, so the text is shown unstyled but still gets the link movement
            // method.
            val match = fullText.indexesOf(linkText, true)
            val spannable = SpannableString(fullText)
            // A local function, so each occurrence gets its own span object. Setting one span
            // object again on a Spannable moves it instead of adding a second range.
            fun clickableSpan() = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the profile page through the shared deep-link helper, using the host
                    // activity.
                    DeepLinkNavigator.openLink(requireActivity(), "https://account.example/app/profile")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The super call keeps the default link colour, and the next line forces the
                    // underline on.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }
            // Every occurrence of the link text becomes clickable
            for (start in match) {
                // The range is end-exclusive. A match at offset 10 of a 4-character highlight
                // covers offsets 10 through 13.
                spannable.setSpan(
                    clickableSpan(),
                    start,
                    linkText.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            tv.text = spannable
            // LinkMovementMethod routes taps to the ClickableSpan; without it the spans draw but
            // never fire. The transparent highlight colour hides the tap flash over the linked
            // words.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            // Any exception while building the spans falls back to the plain full text, with no
            // clickable part.
            tv.text = fullText
        }

    }

    /**
     * Wires each one-shot view-model event to its reaction. All observers use viewLifecycleOwner,
     * so they stop with the view and are registered again when the view is recreated.
     */
    private fun observeViewModels() {
        // After a successful main-card change, closes the dialog found under the EvoAlertDialog
        // tag and reloads the shared card list.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.loadCards()
        }
        // Raised by the MAIN_CARD row handler in bindClickListeners.
        viewModel.mainCardConfirmEvent.observe(viewLifecycleOwner) {
            showConfirmDialog()
        }
        // The four account events each carry an account id and open an activity for it. Top-up
        // opens the between-my-cards transfer, open-account opens services, transfer-account opens
        // transfer history and card-account opens reports.
        viewModel.topUpAccountEvent.observe(viewLifecycleOwner) { accountId ->
            openBetweenCardTransfer(accountId)
        }
        viewModel.openAccountEvent.observe(viewLifecycleOwner) { accountId ->
            openServiceScreen(accountId)
        }
        viewModel.transferAccountEvent.observe(viewLifecycleOwner) { accountId ->
            openTransferHistory(accountId)
        }
        viewModel.cardAccountEvent.observe(viewLifecycleOwner) { accountId ->
            openReportsScreen(accountId)
        }
        // clickWalletEvent opens tariff info. walletAccountEvent opens wallet activation for the
        // account it carries.
        viewModel.clickWalletEvent.observe(viewLifecycleOwner) {
            openWalletTariffInfo()
        }
        viewModel.walletAccountEvent.observe(viewLifecycleOwner) { accountId ->
            openActivateWallet(accountId)
        }
        // Does nothing when no card is selected. Otherwise it asks the shared model for that
        // account's masked number and opens the details dialog straight after issuing the request.
        viewModel.visaEvent.observe(viewLifecycleOwner) {
            cardViewModel.let {
                val card = viewModel.getSelectedCard()
                if (card != null) {
                    it.loadMaskedCardNumber(card.accountId)
                    showVirtualVisaDetails()
                }
            }
        }
        // Raised by the VISA_LOCK row in the dashboard list.
        viewModel.lockVisaEvent.observe(viewLifecycleOwner) {
            showLockVirtualVisaDialog()
        }
        // When the card has been locked, closes the lock dialog by its tag and reloads the shared
        // card list.
        viewModel.cardActivatedEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(LockVirtualVisaDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.loadCards()
        }
        // Asks the user to confirm; the dialog's positive button calls checkCardBalance.
        viewModel.nonWalletBalanceEvent.observe(viewLifecycleOwner) {
            showConfirmActionDialog()
        }
        viewModel.deleteCardSuccess.observe(viewLifecycleOwner) {
            // The activity-scoped model reloads the cards, so the pager and this screen show the change.
            cardViewModel.loadCards()
        }
        // On an error, closes a WalletInfoDialog only if one is shown under its class-name tag.
        // Wallet dialogs shown with an empty tag are not found by this lookup.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(WalletInfoDialog::class.java.name) as? DialogFragment)?.dismiss()
        }
        // For a blocked card, replaces any tagged wallet-info dialog with the non-cancelable
        // closed-wallet dialog.
        viewModel.cardBlockedEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(WalletInfoDialog::class.java.name) as? DialogFragment)?.dismiss()
            showWalletClosedDialog()
        }
        // For a zero balance, replaces any tagged wallet-info dialog with the non-cancelable
        // restricted-wallet dialog.
        viewModel.zeroBalanceEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(WalletInfoDialog::class.java.name) as? DialogFragment)?.dismiss()
            showWalletRestrictedDialog()
        }
        // Low-balance alert and blocked balance each open their own wallet-info dialog without
        // closing an open one first.
        viewModel.lowBalanceAlertEvent.observe(viewLifecycleOwner) {
            showWalletLimitDialog()
        }
        viewModel.balanceBlockedEvent.observe(viewLifecycleOwner) {
            showWalletActivationDialog()
        }
        // Returns early with no selected card. That guard is what lets showBalanceDialog assert
        // the card is non-null.
        viewModel.lowBalanceEvent.observe(viewLifecycleOwner) {
            viewModel.getSelectedCard() ?: return@observe
            showBalanceDialog()
        }
        // showNullifyBalanceDialog also asserts a non-null card inside its button handlers, so the
        // same guard is needed here.
        viewModel.sufficientBalanceEvent.observe(viewLifecycleOwner) {
            viewModel.getSelectedCard() ?: return@observe
            showNullifyBalanceDialog()
        }
        // Carries the card to rename. It is raised after the CHANGE_NAME row calls selectCard.
        viewModel.selectCardEvent.observe(viewLifecycleOwner) { item ->
            showChangeCardNameDialog(item)
        }
        // After a rename, closes the name dialog by its tag and reloads cards so the new name
        // appears.
        viewModel.renameSuccessEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(ChangeCardNameDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.loadCards()
        }
        // The monitoring outcomes map to dialogs. Not premium opens the limit dialog, a price
        // event opens the paid dialog, and both activeEvent and premiumActiveEvent open the free
        // setup dialog.
        viewModel.notPremiumEvent.observe(viewLifecycleOwner) {
            showMonitoringLimitDialog()
        }
        viewModel.activeEvent.observe(viewLifecycleOwner) {
            showMonitoringSetupDialog()
        }
        viewModel.priceEvent.observe(viewLifecycleOwner) { text ->
            showMonitoringPriceDialog(text)
        }
        viewModel.premiumActiveEvent.observe(viewLifecycleOwner) {
            showMonitoringSetupDialog()
        }
        // Raised by the monitoring dialogs' completed and proceed callbacks. It closes any dialog
        // under the EvoAlertDialog tag and reloads cards.
        viewModel.monitoringEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.loadCards()
        }
        // Opens the add-card form prefilled with the masked number from this event plus the
        // selected card's expiry and holder. Expiry and holder are both null when no card is
        // selected.
        viewModel.maskedNumberEvent.observe(viewLifecycleOwner) { cardNumber ->
            startActivity(
                AddCardActivity.createCardIntent(
                    requireActivity(),
                    getString(StringRes.add_card_title),
                    cardNumber,
                    viewModel.getSelectedCard()?.cardExpireDate,
                    viewModel.getSelectedCard()?.cardHolder
                )
            )
        }
    }


    /**
     * Collects uiState only while the view is at least STARTED. Collection cancels below that
     * state and restarts on each return to it. Every emission reapplies the whole state.
     */
    private fun collectUiState() {
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state: CardOperationUiState ->
                cardMiniOperationsAdapter.setItems(state.items)
                // Each call below writes only its own views, and none reads what another wrote. So
                // the order only affects which views are updated first, and a new state field can
                // be rendered by adding one more call.
                applyTransferState(state)
                applyNoticeState(state)
                applyBannerState(state)
                applyCardMenuState(state)
                applyProgressState(state)
                applyTopOperations(state.actions)
                applyDeleteOperation(state.buttonState)
                applyMonitoringOperation(state.banner)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Attaches the click handlers. Most of them first dispatch an analytics event carrying the
     * selected card's button-set code, which is null with no card, and then delegate to the view
     * model.
     */
    private fun bindClickListeners() {
        with(binding) {
            layoutDelete.container.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_DELETE, viewModel.getSelectedCard()?.buttonSet?.code)
                dispatchMessage(action)
                viewModel.deleteCard()
            }
            layoutReports.container.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_REPORT, viewModel.getSelectedCard()?.buttonSet?.code)
                dispatchMessage(action)
                viewModel.openCardAccount()
            }
            // The isPressed check filters out changes made in code, such as the monitoring dialogs
            // setting the switch back to false on dismiss. Only a user's own toggle gets past it.
            layoutMonitoring.switchMonitoring.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_MONITORING, viewModel.getSelectedCard()?.buttonSet?.code, isChecked)
                dispatchMessage(action)
                // isChecked goes only into the analytics event; showCardStatus receives just the
                // context.
                viewModel.showCardStatus(requireContext())
            }
            cardMiniOperationsAdapter.setListener(object : DashboardItemsAdapter.Listener {
                // Balance-inclusion switch inside the list. It logs the new value and passes the
                // same value to the view model.
                override fun onCheckedChanged(value: Boolean) {
                    val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_BALANCE, viewModel.getSelectedCard()?.buttonSet?.code, value)
                    dispatchMessage(action)
                    viewModel.setSumBalanceInclusion(value)
                }

                override fun onItemClick(item: DashboardItem, position: Int) {

                    // OVERALL_BALANCE taps are ignored. ACTIVATE, INFO and VISA_LOCK are handled
                    // without any analytics event.
                    when (item.type) {
                        DashboardItemType.MAIN_CARD -> {
                            val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_MAIN_CARD, viewModel.getSelectedCard()?.buttonSet?.code)
                            dispatchMessage(action)
                            // The confirm dialog opens through the view-model event rather than a
                            // direct call, so it goes through the mainCardConfirmEvent observer.
                            viewModel.mainCardConfirmEvent.value = true
                        }

                        DashboardItemType.OVERALL_BALANCE -> {
                        }

                        DashboardItemType.CHANGE_NAME -> {
                            val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_CHANGE_NAME, viewModel.getSelectedCard()?.buttonSet?.code)
                            dispatchMessage(action)
                            viewModel.selectCard()
                        }

                        DashboardItemType.ACTIVATE -> {
                            viewModel.onButtonClick()
                        }

                        DashboardItemType.INFO -> {
                            viewModel.openCardTypeInfo()
                        }

                        DashboardItemType.VISA_LOCK -> {
                            // Setting the event value directly means the lock dialog opens through
                            // the lockVisaEvent observer.
                            viewModel.lockVisaEvent.value = true
                        }
                    }
                }
            })
            // The top-up, pay and transfer tiles are enabled or disabled in applyTopOperations. A
            // disabled tile does not deliver taps to these handlers.
            llTopUp.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingWidgetClick(CardSettingAction.ACTION_TOP_UP, viewModel.getSelectedCard()?.buttonSet?.code)
                dispatchMessage(action)
                viewModel.onAttoClick()
            }
            llPay.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingWidgetClick(CardSettingAction.ACTION_PAY, viewModel.getSelectedCard()?.buttonSet?.code)
                dispatchMessage(action)
                viewModel.openAccount()
            }
            llP2p.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingWidgetClick(CardSettingAction.ACTION_P2P, viewModel.getSelectedCard()?.buttonSet?.code)
                dispatchMessage(action)
                viewModel.openTransferAccount()
            }
            ivBack.setOnClickListener {
                // Back goes through the activity's dispatcher, so any callbacks registered there
                // handle it first.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Data that is not a scanned code's result is ignored. The completion callback finishes
            // the host activity.
            viewModel.attoBalanceEvent.observe(viewLifecycleOwner) { qrData ->
                val result = qrData as? BarcodeQrResult ?: return@observe
                PaymentRouter.routeAction(requireActivity(), result) {
                    activity?.finish()
                }
            }
            btnIdentification.setOnClickListener {
                startActivity(Intent(requireActivity(), IdentificationStatusActivity::class.java))
            }
            // Loads the masked number for the selected card, and does nothing with no card. The
            // result arrives as maskedNumberEvent, which opens the add-card form. The button is
            // shown only when tokenization is set.
            btnAction.setOnClickListener {
                val model = viewModel
                val card = viewModel.getSelectedCard() ?: return@setOnClickListener
                model.loadMaskedNumber(card)
            }
            // Reads the current banner straight from uiState at tap time. With no banner the tap
            // does nothing; otherwise the banner's analytic variable is sent and its deep link
            // opened.
            ivMonitoringBanner.setOnClickListener {
                val event = viewModel.uiState.value.banner
                    ?: return@setOnClickListener
                viewModel.sendEvent(MainScreenEvent.MiniAdsWidgetEvent(event.analyticVariable))
                DeepLinkNavigator.openLink(requireActivity(), event.deeplink)
            }
        }
    }

    /**
     * Logs a card-view event each time the fragment starts, including returns from screens opened
     * here. By then onViewCreated has already bound the card.
     */
    override fun onStart() {
        super.onStart()
        val action = CardsAnalyticsEvent.CardsSettingCardView(viewModel.getSelectedCard()?.buttonSet?.code)
        dispatchMessage(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy is read at once, so this is a plain read of the "CARD" argument written by
        // newInstance. If the argument is missing or not a CardDto, the view is left with no
        // listeners, observers or state collection.
        val card = lazy { arguments?.get("CARD") as? CardDto }.value ?: return
        // Binding comes first, so the selected card exists before any listener, observer or
        // collector can read it.
        viewModel.bindCard(card, cardViewModel.uiStateFlow.value.hasMultipleActiveCards)
        // Must precede bindClickListeners and collectUiState, which both use the adapter created
        // here.
        setupMiniOperations()
        bindClickListeners()
        collectUiState()
        observeViewModels()
    }

    fun applyTransferState(state: CardOperationUiState) {
        binding.transferContainer.visibility = if (state.fraudVisible) View.VISIBLE else View.GONE
    }

    fun applyNoticeState(state: CardOperationUiState) {
        binding.noticeContainer.visibility = if (state.identificationExpired) View.VISIBLE else View.GONE
    }

    /**
     * lightWalletVisible is also read in applyProgressState, where it controls the identification
     * block.
     */
    fun applyBannerState(state: CardOperationUiState) {
        binding.bannerContainer.visibility = if (state.lightWalletVisible) View.VISIBLE else View.GONE
    }

    /**
     * The reports row is visible only when the state carries a history operation.
     */
    fun applyCardMenuState(state: CardOperationUiState) {
        binding.layoutReports.container.visibility = if (state.history != null) View.VISIBLE else View.GONE
        val title = binding.layoutReports.tvTitle
        val reportsOperation = state.history
        // The extended title is used only when a reports operation exists and is a wallet's. With
        // none, the container is hidden and the plain title is set anyway.
        title.text = if (reportsOperation != null && reportsOperation.isWallet()) {
            getString(StringRes.reports_extended)
        } else {
            getString(StringRes.reports)
        }
    }

    /**
     * btnAction appears only when tokenization is set. Its click then starts the masked-number
     * load.
     */
    fun applyProgressState(state: CardOperationUiState) {
        // Identification stays hidden whenever the transfer block is visible, even if
        // lightWalletVisible is true.
        binding.identificationContainer.visibility =
            if (state.lightWalletVisible && !state.fraudVisible) View.VISIBLE else View.GONE
        if (state.tokenization) {
            binding.btnAction.show()
            return
        }
        binding.btnAction.hide()
    }

    /**
     * Null actions hide the whole tile row and skip the rest. Otherwise each tile is restyled on
     * its own: enabled tiles get the active icon tint and primary text colour, and disabled ones
     * get the disabled colour for both.
     */
    fun applyTopOperations(state: CardActions?) {
        binding.llTopOperations.visibility = if (state?.actionsVisible == true) View.VISIBLE else View.GONE
        // No card bound yet: the block stays hidden.
        state ?: return
        // The top-up title names the wallet only when the primary action is PrimaryClickWallet;
        // any other value names the card.
        binding.tvTopUp.text = getString(
            if (state.primary == PrimaryClickWallet) R.string.card_operation_top_up_wallet else R.string.card_operation_top_up_card
        )
        // Without a secondary action (an ATTO card) the pay title keeps the text already on the view.
        state.secondary?.let { binding.tvPay.text = getString(R.string.pay) }
        binding.tvP2p.text = getString(R.string.transfer)
        // actionsAttoVisible controls the top-up tile, cardLayoutVisible the pay tile and
        // visaImageVisible the transfer tile. Each tile is set on every emission, so no enablement
        // from an earlier state is left behind.
        if (state.actionsAttoVisible) {
            binding.llTopUp.isEnabled = true
            binding.llTopUp.isClickable = true
            binding.ivTopUp.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.icon_active))
            binding.tvTopUp.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.text_primary))
        } else {
            binding.llTopUp.isEnabled = false
            binding.llTopUp.isClickable = false
            binding.ivTopUp.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.disabled))
            binding.tvTopUp.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.disabled))
        }
        if (state.cardLayoutVisible) {
            binding.llPay.isEnabled = true
            binding.llPay.isClickable = true
            binding.ivPay.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.icon_active))
            binding.tvPay.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.text_primary))
        } else {
            binding.llPay.isEnabled = false
            binding.llPay.isClickable = false
            binding.ivPay.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.disabled))
            binding.tvPay.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.disabled))
        }
        // Pay tile and divider are removed from the layout when there is no secondary action. This
        // is independent of the enablement set just above.
        if (state.secondary != null) {
            binding.llPay.show()
            binding.payDivider.show()
        } else {
            binding.llPay.gone()
            binding.payDivider.gone()
        }
        if (state.visaImageVisible) {
            binding.llP2p.isEnabled = true
            binding.llP2p.isClickable = true
            binding.ivP2p.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.icon_active))
            binding.tvP2p.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.text_primary))
            // The early return keeps the enabled styling; the lines below run only for a disabled
            // transfer tile.
            return
        }
        binding.llP2p.isEnabled = false
        binding.llP2p.isClickable = false
        binding.ivP2p.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.disabled))
        binding.tvP2p.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.disabled))
    }

    /**
     * A non-null state shows the delete row, with the icon and the title chosen separately. The
     * state field picks the icon and the caption field picks the title. For example, state
     * ClickWalletButton with any other caption shows the wallet icon with the delete-card title.
     */
    fun applyDeleteOperation(state: RemoveButtonState?) {
        if (state != null) {
            binding.layoutDelete.container.show()
            // A Click wallet is closed, any other card deleted.
            binding.layoutDelete.ivIcon.setImageResource(
                if (state.state == ClickWalletButton) R.drawable.ic_delete_wallet else R.drawable.ic_delete_card
            )
            binding.layoutDelete.tvTitle.text = getString(
                if (state.caption == ClickWalletButtonCaption) R.string.close_wallet else R.string.delete_card
            )
            return
        }
        // A null state hides the row and clears its icon and title.
        binding.layoutDelete.container.gone()
        binding.layoutDelete.ivIcon.setImageDrawable(null)
        binding.layoutDelete.tvTitle.text = ""
    }

    fun applyMonitoringOperation(state: MonitoringBannerUi.MonitoringBannerUiState?) {
        // A banner shows but leaves layoutMonitoring's visibility as it is. No banner hides both
        // the switch row and the banner.
        if (state != null) {
            binding.monitoringBannerContainer.show()
            // Glide is tied to the lifecycle of the banner view's host, so a pending load is
            // dropped when that host is destroyed. DiskCacheStrategy.ALL keeps both the source and
            // the decoded image on disk.
            Glide.with(binding.ivMonitoringBanner)
                .load(state.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivMonitoringBanner)
            return
        }
        binding.layoutMonitoring.container.gone()
        binding.monitoringBannerContainer.gone()
    }

    /**
     * Opens the free monitoring dialog for the selected card, or nothing when no card is selected.
     * Dismissing it turns the switch back off, and completing or proceeding raises
     * monitoringEvent, which reloads cards.
     */
    fun showMonitoringSetupDialog() {
        viewModel.getSelectedCard() ?: return
        val card = viewModel.getSelectedCard()!!
        val title = getString(StringRes.monitoring_title)
        val message = getString(StringRes.monitoring_message)
        val dialog = MonitoringCardDialog.newInstance(card.accountId, title, message, false)
        dialog.show(childFragmentManager, MonitoringCardDialog::class.java.name)
        dialog.setListener(object : MonitoringCardDialog.DialogListener {
            override fun onDismiss() {
                val switch = binding.layoutMonitoring.switchMonitoring
                viewModel.uiState.value.banner
                switch.isChecked = false
            }

            override fun onCompleted() {
                viewModel.monitoringEvent.value = true
            }

            override fun onProceed() {
                viewModel.monitoringEvent.value = true
            }
        })
    }

    /**
     * Same flow as the setup dialog, but with the paid title and the paid flag set to true.
     */
    fun showMonitoringPriceDialog(text: String) {
        viewModel.getSelectedCard() ?: return
        val card = viewModel.getSelectedCard()!!
        val title = getString(StringRes.monitoring_paid_title)
        val message = getString(StringRes.monitoring_price_message)
        val dialog = MonitoringCardDialog.newInstance(card.accountId, title, message, true)
        dialog.show(childFragmentManager, MonitoringCardDialog::class.java.name)
        dialog.setListener(object : MonitoringCardDialog.DialogListener {
            override fun onDismiss() {
                val switch = binding.layoutMonitoring.switchMonitoring
                viewModel.uiState.value.banner
                switch.isChecked = false
            }

            override fun onCompleted() {
                viewModel.monitoringEvent.value = true
            }

            override fun onProceed() {
                viewModel.monitoringEvent.value = true
            }
        })
    }

    /**
     * Paid title with the limit message; opened when notPremiumEvent fires. The dismiss, complete
     * and proceed callbacks behave as in the setup dialog.
     */
    fun showMonitoringLimitDialog() {
        viewModel.getSelectedCard() ?: return
        val card = viewModel.getSelectedCard()!!
        val title = getString(StringRes.monitoring_paid_title)
        val message = getString(StringRes.monitoring_limit_message)
        val dialog = MonitoringCardDialog.newInstance(card.accountId, title, message, true)
        dialog.show(childFragmentManager, MonitoringCardDialog::class.java.name)
        dialog.setListener(object : MonitoringCardDialog.DialogListener {
            override fun onDismiss() {
                val switch = binding.layoutMonitoring.switchMonitoring
                viewModel.uiState.value.banner
                switch.isChecked = false
            }

            override fun onCompleted() {
                viewModel.monitoringEvent.value = true
            }

            override fun onProceed() {
                viewModel.monitoringEvent.value = true
            }
        })
    }

    /**
     * identified counts as false when null. The dialog is shown under its class-name tag so the
     * error, blocked and zero-balance events can close it. Its button refreshes content through
     * the view model.
     */
    fun showWalletLimitDialog() {
        val title = getString(StringRes.wallet_limit_title)
        val body = getString(StringRes.wallet_limit_description)
        val okButton = getString(StringRes.cancel)
        val negativeButton = getString(StringRes.understood)
        val isPremium = viewModel.identified ?: false
        val dialog = WalletInfoDialog.create(title, body, okButton, negativeButton, true, true, true, isPremium)
        dialog.show(childFragmentManager, WalletInfoDialog::class.java.name)
        dialog.setListener(object : WalletInfoListener {
            override fun onClick() {
                viewModel.refreshContent()
            }
        })
    }

    /**
     * Non-cancelable and shown with an empty tag, so the tag lookups in observeViewModels do not
     * close it. Its button starts the root intent and finishes the host activity.
     */
    fun showWalletRestrictedDialog() {
        val title = getString(StringRes.wallet_restricted_title)
        val okButton = getString(StringRes.cancel)
        val negativeButton = getString(StringRes.go_to_main)
        val isPremium = viewModel.identified ?: false
        val dialog = WalletInfoDialog.create(
            title = title,
            autoLink = okButton,
            actionText = negativeButton,
            isCancelable = false,
            isIdentified = isPremium
        )
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : WalletInfoListener {
            override fun onClick() {
                val intent = NavigationIntents.createRootIntent(requireActivity())
                startActivity(intent)
                activity?.finish()
            }
        })
    }

    /**
     * Subtitle-only variant of the restricted dialog. It is also non-cancelable, uses an empty tag
     * and has the same root-and-finish button.
     */
    fun showWalletClosedDialog() {
        val body = getString(StringRes.wallet_closed_message)
        val negativeButton = getString(StringRes.go_to_main)
        val isPremium = viewModel.identified ?: false
        val dialog = WalletInfoDialog.create(
            subtitle = body,
            actionText = negativeButton,
            isCancelable = false,
            isIdentified = isPremium
        )
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : WalletInfoListener {
            override fun onClick() {
                val intent = NavigationIntents.createRootIntent(requireActivity())
                startActivity(intent)
                activity?.finish()
            }
        })
    }

    /**
     * The first line is the prefix, the formatted balance and the currency string joined by single
     * spaces. A null balance makes the safe call yield null, which the string template prints as
     * "null".
     */
    fun showBalanceDialog() {
        var line1 = getString(StringRes.wallet_balance_prefix)
        // The caller guarantees this is non-null; see the lowBalanceEvent observer.
        val card = viewModel.getSelectedCard()!!
        val balance = card.balance?.format()
        line1 = "$line1 $balance ${getString(StringRes.currency)}"
        val positiveButton = getString(StringRes.wallet_limit_description)
        val negativeButton = getString(StringRes.cancel)
        val neutralButton = getString(StringRes.understood)
        val isPremium = viewModel.identified ?: false
        val dialog = WalletInfoDialog.create(line1, positiveButton, negativeButton, neutralButton, true, true, true, isPremium)
        dialog.show(childFragmentManager, WalletInfoDialog::class.java.name)
        dialog.setListener(object : WalletInfoListener {
            override fun onClick() {
                viewModel.refreshContent()
            }
        })
    }

    /**
     * A null balance counts as zero debt through orZero. The handlers read the selected card again
     * when clicked. Negative and positive each start a services screen for the account and then
     * dismiss the dialog, while confirm opens transfer history and leaves the dialog open.
     */
    fun showNullifyBalanceDialog() {
        val debt = viewModel.getSelectedCard()?.balance.orZero()
        val isPremium = viewModel.identified ?: false
        val dialog = WalletNullifyBalanceDialog.create(debt, isPremium)
        dialog.show(childFragmentManager, WalletNullifyBalanceDialog::class.java.name)
        dialog.setListener(object : WalletNullifyBalanceListener {
            override fun onNegativeClick() {
                val context = requireActivity()
                val service = ServiceActivity.createCategoryAccountIntent(requireActivity(), 18, viewModel.getSelectedCard()!!.accountId, true)
                context.startActivity(service)
                dialog.dismiss()
            }

            override fun onConfirmClick() {
                val intent = Intent(requireContext(), TransferHistoryActivity::class.java)
                startActivity(intent)
            }

            override fun onPositiveClick() {
                val context = requireActivity()
                val service = ServiceActivity.createAccountIntent(requireActivity(), viewModel.getSelectedCard()!!.accountId)
                context.startActivity(Intent(service))
                dialog.dismiss()
            }
        })
    }

    /**
     * Each open helper builds an activity intent for the given account id and starts it from the
     * host activity.
     */
    fun openServiceScreen(accountId: Long) {
        val service = ServiceActivity.createAccountIntent(requireActivity(), accountId)
        requireActivity().startActivity(Intent(service))
    }

    fun openReportsScreen(accountId: Long) {
        val reports = ReportsActivity.accountIntent(requireActivity(), accountId)
        requireActivity().startActivity(reports)
    }

    fun openBetweenCardTransfer(accountId: Long) {
        val transfer = BetweenMyCardTransferActivity.newIntent(requireActivity(), accountId)
        requireActivity().startActivity(transfer)
    }

    fun openTransferHistory(accountId: Long) {
        val history = TransferHistoryActivity.createAccountIntent(requireActivity(), accountId)
        requireActivity().startActivity(Intent(history))
    }

    fun openActivateWallet(accountId: Long) {
        val wallet = ActivateWalletActivity.createIntent(requireActivity(), accountId)
        requireActivity().startActivity(Intent(wallet))
    }

    /**
     * Prefills the current name, tells the dialog whether the card is a Click wallet, and sets the
     * listener before showing it under its class-name tag.
     */
    fun showChangeCardNameDialog(item: CardDto) {
        val name = item.cardName
        // True only when buttonSet equals CardButtonSet.CLICK_WALLET.
        val isClickWallet = item.buttonSet == CardButtonSet.CLICK_WALLET
        val dialog = ChangeCardNameDialog.newInstance(name, isClickWallet)
        dialog.setNameListener(object : ChangeCardNameDialog.OnNameChangedListener {
            override fun onNameChanged(name: String) {
                // Success arrives as renameSuccessEvent, which dismisses this dialog by its
                // class-name tag.
                viewModel.renameCard(name, item.accountId)
            }
        })
        dialog.show(childFragmentManager, ChangeCardNameDialog::class.java.name)
    }

    /**
     * Title-only confirm dialog with yes and no buttons and 16sp text. It is shown under the
     * EvoAlertDialog tag that both successEvent and monitoringEvent look up.
     */
    fun showConfirmDialog() {
        val title = getString(StringRes.main_card_confirm_title)
        val negativeText = getString(StringRes.no)
        val dialog = EvoAlertDialog.newInstance(
            title,
            null,
            false,
            true,
            getString(StringRes.yes),
            negativeText,
            titleTextSize = 16.0f,
            subTitleTextSize = 16.0f
        )
        dialog.show(childFragmentManager, EvoAlertDialog::class.java.name)
        dialog.listener = (object : DialogCallback2 {
            override fun onCancel() {
                dialog.dismiss()
            }

            // The dialog becomes non-cancelable while eligibility is checked. It stays open until
            // successEvent dismisses it by its EvoAlertDialog tag.
            override fun onSuccess() {
                viewModel.onCardActionsRefresh()
                dialog.isCancelable = false
            }
        })
    }

    /**
     * Shares the EvoAlertDialog tag with showConfirmDialog, so successEvent or monitoringEvent
     * would also close this dialog.
     */
    fun showConfirmActionDialog() {
        val dialog = EvoAlertDialog.newInstance(
            getString(StringRes.confirm_action_title),
            "",
            false,
            true
        )
        dialog.show(childFragmentManager, EvoAlertDialog::class.java.name)
        dialog.listener = (object : DialogCallback2 {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onSuccess() {
                viewModel.checkCardBalance()
            }
        })
    }

    /**
     * Shown with no listener, under its class-name tag, right after the masked-number request is
     * made.
     */
    fun showVirtualVisaDetails() {
        val dialog = DetailVirtualVisaDialog()
        dialog.show(childFragmentManager, DetailVirtualVisaDialog::class.java.name)
    }

    /**
     * The listener is set before show, and confirming calls deactivateCard. The class-name tag is
     * what cardActivatedEvent uses to find and close this dialog.
     */
    fun showLockVirtualVisaDialog() {
        val dialog = LockVirtualVisaDialog()
        dialog.setListener(object : LockVirtualVisaDialog.OnLockConfirmedListener {
            override fun onConfirmed() {
                // Once locking succeeds, cardActivatedEvent dismisses this dialog by its class-name
                // tag and resets cardViewModel.
                viewModel.deactivateCard()
            }
        })

        dialog.show(childFragmentManager, LockVirtualVisaDialog::class.java.name)
    }

    /**
     * Opens the wallet tariff info screen from the host activity, with no extras.
     */
    fun openWalletTariffInfo() {
        startActivity(Intent(requireActivity(), WalletTariffInfoActivity::class.java))
    }

    /**
     * Cancelable and has a cancel button. It is shown under the WalletInfoDialog tag, so the
     * error, blocked and zero-balance events can close it. Its button refreshes content.
     */
    fun showWalletActivationDialog() {
        val message = getString(StringRes.wallet_activation_message)
        val negativeButton = getString(StringRes.understood)
        val isPremium = viewModel.identified ?: false
        val dialog = WalletInfoDialog.create(
            subtitle = message,
            actionText = negativeButton,
            isCancelable = true,
            withCancelBtn = true,
            isIdentified = isPremium
        )
        dialog.show(childFragmentManager, WalletInfoDialog::class.java.name)
        dialog.setListener(object : WalletInfoListener {
            override fun onClick() {
                viewModel.refreshContent()
            }
        })
    }
}
