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
import uz.myid.android.sdk.CardInfoAction
import uz.myid.android.sdk.CardInfoViewModel
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.CardMiniOperationType
import uz.myid.android.sdk.CardSettingAction
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DashboardItemsAdapter
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DeleteOperationUiState
import uz.myid.android.sdk.DeviceInfo
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FeeType
import uz.myid.android.sdk.FragmentCardInfoOperationsBinding
import uz.myid.android.sdk.ItemEntry
import uz.myid.android.sdk.MonitoringBannerUiState
import uz.myid.android.sdk.MyCardInfoOperationViewModel
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.OperationItemDecoration
import uz.myid.android.sdk.PaymentRouter
import uz.myid.android.sdk.ScreenState2
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.TopOperationsUiState
import uz.myid.android.sdk.WalletInfoDialogListener
import uz.myid.android.sdk.WalletNullifyBalanceDialogListener
import uz.myid.android.sdk.formatAmount
import com.app.basemodule.extensions.gone
import uz.myid.android.sdk.indexesOf
import uz.myid.android.sdk.navigateBack
import uz.myid.android.sdk.orZero
import com.app.basemodule.extensions.visible

@AndroidEntryPoint
class MyCardInfoOperationFragment :
    Hilt_MyCardInfoOperationFragment<FragmentCardInfoOperationsBinding>(FragmentCardInfoOperationsBinding::inflate) {

    /**
     * Activity-scoped and shared with the host and sibling screens. viewModel below is scoped to
     * this fragment.
     */
    val cardViewModel: CardInfoViewModel by activityViewModels()

    override val viewModel: MyCardInfoOperationViewModel by viewModels()

    private lateinit var cardMiniOperationsAdapter: DashboardItemsAdapter

    companion object {
        fun newInstance(card: CardDto): MyCardInfoOperationFragment {
            val fragment = MyCardInfoOperationFragment()
            val args = Bundle()
            // The "CARD" key must match the read in onViewCreated. Without it, the screen returns
            // early and stays inert.
            args.putParcelable("CARD", card)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupMiniOperations() {
        cardMiniOperationsAdapter = DashboardItemsAdapter()
        binding.rvMiniOperations.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = cardMiniOperationsAdapter

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addItemDecoration(OperationItemDecoration(requireContext()))
        }
        binding.tvDeviceInfo.text = getString(StringRes.device_info_format, DeviceInfo.getDescription())
        val tv = binding.tvProfileLink
        val fullText = getString(StringRes.profile_link_text)
        val linkText = getString(StringRes.profile_link_highlight)

        try {
            val match = fullText.indexesOf(linkText, true)
            val spannable = SpannableString(fullText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DeepLinkNavigator.openLink(requireActivity(), "https://account.example/app/profile")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }
            // Every occurrence of the link text becomes clickable
            for (start in match) {
                // Each span covers [start, start + linkText.length). For example, a start of 12
                // with a 7-character link covers characters 12 through 18. EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge out of the span.
                spannable.setSpan(
                    clickableSpan,
                    start,
                    linkText.length + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            tv.text = spannable
            // A ClickableSpan receives taps only while LinkMovementMethod is set. The transparent
            // highlight stops the tapped range from being painted.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            // If anything above throws, the text is shown without a link.
            tv.text = fullText
        }

    }

    private fun observeViewModels() {
        viewModel.mainCardSetEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? DialogFragment)?.dismiss()
            // cardViewModel is activity-scoped, so this reset affects every screen that shares it.
            cardViewModel.reset()
        }
        viewModel.lowBalanceEvent.observe(viewLifecycleOwner) {
            showConfirmDialog()
        }
        viewModel.openBetweenCardTransferEvent.observe(viewLifecycleOwner) { accountId ->
            openBetweenCardTransfer(accountId)
        }
        viewModel.openServiceEvent.observe(viewLifecycleOwner) { accountId ->
            openServiceScreen(accountId)
        }
        viewModel.openTransferHistoryEvent.observe(viewLifecycleOwner) { accountId ->
            openTransferHistory(accountId)
        }
        viewModel.openReportsEvent.observe(viewLifecycleOwner) { accountId ->
            openReportsScreen(accountId)
        }
        viewModel.openWalletTariffEvent.observe(viewLifecycleOwner) {
            openWalletTariffInfo()
        }
        viewModel.openActivateWalletEvent.observe(viewLifecycleOwner) { accountId ->
            openActivateWallet(accountId)
        }
        viewModel.showVisaDetailsEvent.observe(viewLifecycleOwner) {
            cardViewModel.let {
                val card = viewModel.currentCard
                // The masked number is requested before the details dialog opens, and only when a
                // card is present.
                if (card != null) {
                    it.loadMaskedCardNumber(card.accountId)
                    showVirtualVisaDetails()
                }
            }
        }
        viewModel.lockVisaEvent.observe(viewLifecycleOwner) {
            showLockVirtualVisaDialog()
        }
        viewModel.visaLockedEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(LockVirtualVisaDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.reset()
        }
        viewModel.confirmActionEvent.observe(viewLifecycleOwner) {
            showConfirmActionDialog()
        }
        viewModel.topOperationsEvent.observe(viewLifecycleOwner) {
            // The shared flag is raised on the activity-scoped model so other screens can react to
            // it.
            cardViewModel.showTopOperations.value = true
        }
        viewModel.walletInfoDismissEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(WalletInfoDialog::class.java.name) as? DialogFragment)?.dismiss()
        }
        viewModel.walletClosedEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(WalletInfoDialog::class.java.name) as? DialogFragment)?.dismiss()
            showWalletClosedDialog()
        }
        viewModel.walletRestrictedEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(WalletInfoDialog::class.java.name) as? DialogFragment)?.dismiss()
            showWalletRestrictedDialog()
        }
        viewModel.walletLimitEvent.observe(viewLifecycleOwner) {
            showWalletLimitDialog()
        }
        viewModel.walletActivationEvent.observe(viewLifecycleOwner) {
            showWalletActivationDialog()
        }
        viewModel.balanceEvent.observe(viewLifecycleOwner) {
            // showBalanceDialog dereferences currentCard with !!. This guard is its precondition,
            // and any other caller must check for a card the same way.
            viewModel.currentCard ?: return@observe
            showBalanceDialog()
        }
        viewModel.nullifyBalanceEvent.observe(viewLifecycleOwner) {
            // The nullify dialog's onClose and onPositive dereference currentCard with !!, so a
            // card must be present before it is shown.
            viewModel.currentCard ?: return@observe
            showNullifyBalanceDialog()
        }
        viewModel.changeNameEvent.observe(viewLifecycleOwner) { item ->
            showChangeCardNameDialog(item)
        }
        viewModel.cardNameChangedEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(ChangeCardNameDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.reset()
        }
        viewModel.monitoringLimitEvent.observe(viewLifecycleOwner) {
            showMonitoringLimitDialog()
        }
        viewModel.monitoringSetupEvent.observe(viewLifecycleOwner) {
            showMonitoringSetupDialog()
        }
        viewModel.monitoringPriceEvent.observe(viewLifecycleOwner) { text ->
            showMonitoringPriceDialog(text)
        }
        viewModel.monitoringOfferEvent.observe(viewLifecycleOwner) {
            showMonitoringSetupDialog()
        }
        viewModel.monitoringEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? DialogFragment)?.dismiss()
            cardViewModel.reset()
        }
        viewModel.openAddCardEvent.observe(viewLifecycleOwner) { cardNumber ->
            startActivity(
                AddCardActivity.createIntent(
                    requireActivity(),
                    getString(StringRes.add_card_title),
                    cardNumber,
                    viewModel.currentCard?.cardExpireDate,
                    viewModel.currentCard?.cardHolder
                )
            )
        }
    }


    private fun collectUiState() {
        // Collection runs only while the view is at least STARTED and restarts from the current
        // snapshot. Every emission reapplies all sections, so each apply function must set both
        // its shown and its hidden branch.
        viewModel.uiStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state: ScreenState2 ->
                cardMiniOperationsAdapter.setItems(state.miniOperations)
                applyTransferState(state)
                applyNoticeState(state)
                applyBannerState(state)
                applyCardMenuState(state)
                applyProgressState(state)
                applyTopOperations(state.topOperations)
                applyDeleteOperation(state.deleteOperation)
                applyMonitoringOperation(state.monitoringOperation)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun bindClickListeners() {
        with(binding) {
            layoutDelete.container.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_DELETE, viewModel.currentCard?.buttonSet?.type)
                dispatchMessage(action)
                viewModel.deleteCard()
            }
            layoutReports.container.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_REPORT, viewModel.currentCard?.buttonSet?.type)
                dispatchMessage(action)
                viewModel.showReports()
            }
            layoutMonitoring.switchMonitoring.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_MONITORING, viewModel.currentCard?.buttonSet?.type, isChecked)
                dispatchMessage(action)
                viewModel.toggleMonitoring(requireContext())
            }
            cardMiniOperationsAdapter.setListener(object : DashboardItemsAdapter.Listener {
                override fun onCheckedChanged(value: Boolean) {
                    val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_BALANCE, viewModel.currentCard?.buttonSet?.type, value)
                    dispatchMessage(action)
                    viewModel.setCardNotificationsEnabled(value)
                }

                override fun onItemClick(item: ItemEntry, position: Int) {

                    when (item.type) {
                        CardMiniOperationType.MAIN_CARD -> {
                            val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_MAIN_CARD, viewModel.currentCard?.buttonSet?.type)
                            dispatchMessage(action)
                            // The confirm dialog opens through the view-model event rather than a
                            // direct call, so it goes through the lowBalanceEvent observer.
                            viewModel.lowBalanceEvent.value = true
                        }

                        CardMiniOperationType.OVERALL_BALANCE -> {
                        }

                        CardMiniOperationType.CHANGE_NAME -> {
                            val action = CardsAnalyticsEvent.CardsSettingButtonClick(CardSettingAction.ACTION_CHANGE_NAME, viewModel.currentCard?.buttonSet?.type)
                            dispatchMessage(action)
                            viewModel.requestCardNameChange()
                        }

                        CardMiniOperationType.ACTIVATE -> {
                            viewModel.activate()
                        }

                        CardMiniOperationType.INFO -> {
                            viewModel.requestCardInfo()
                        }

                        CardMiniOperationType.VISA_LOCK -> {
                            // Routed through lockVisaEvent, whose observer opens the lock dialog.
                            viewModel.lockVisaEvent.value = true
                        }
                    }
                }
            })
            llTopUp.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingOperationClick(CardSettingAction.ACTION_TOP_UP, viewModel.currentCard?.buttonSet?.type)
                dispatchMessage(action)
                viewModel.showPayment()
            }
            llPay.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingOperationClick(CardSettingAction.ACTION_PAY, viewModel.currentCard?.buttonSet?.type)
                dispatchMessage(action)
                viewModel.showPay()
            }
            llP2p.setOnClickListener {
                val action = CardsAnalyticsEvent.CardsSettingOperationClick(CardSettingAction.ACTION_P2P, viewModel.currentCard?.buttonSet?.type)
                dispatchMessage(action)
                viewModel.showP2P()
            }
            ivBack.setOnClickListener {
                navigateBack()
            }
            // The cast requires the host activity to be a BaseActivity2; any other host throws
            // here. The completion callback finishes the host activity.
            viewModel.qrDataEvent.observe(viewLifecycleOwner) { qrData ->
                PaymentRouter.handle(requireActivity() as BaseActivity2, qrData) {
                    activity?.finish()
                }
            }
            btnIdentification.setOnClickListener {
                startActivity(Intent(requireActivity(), IdentificationStatusActivity::class.java))
            }
            btnAction.setOnClickListener {
                val model = viewModel
                // Without a current card the click is ignored.
                val card = viewModel.currentCard ?: return@setOnClickListener
                model.loadCardToken(card)
            }
            ivMonitoringBanner.setOnClickListener {
                // Only the Event variant carries a banner id and link. A tap in any other state
                // does nothing.
                val event = viewModel.uiStateFlow.value.monitoringOperation as? MonitoringBannerUiState.Event
                    ?: return@setOnClickListener
                viewModel.openDeeplink(CardInfoAction.MonitoringBannerClick(event.bannerId))
                // The click is reported to the view model before the link opens.
                DeepLinkNavigator.openLink(requireActivity(), event.link)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from an activity opened here. Before a card
        // is loaded, the type is null.
        val action = CardsAnalyticsEvent.CardsSettingCardView(viewModel.currentCard?.buttonSet?.type)
        dispatchMessage(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy is read at once, so this is a plain read of the "CARD" argument written by
        // newInstance. If the argument is missing or not a CardDto, the view is left with no
        // listeners, observers or state collection.
        val card = lazy { arguments?.get("CARD") as? CardDto }.value ?: return
        // Order matters. setupMiniOperations creates the lateinit cardMiniOperationsAdapter, which
        // bindClickListeners (setListener) and collectUiState (setItems) both use. Moving either
        // call above it throws an uninitialized-property exception.
        viewModel.initCard(card, cardViewModel.cardsLive.value.data)
        setupMiniOperations()
        bindClickListeners()
        collectUiState()
        observeViewModels()
    }

    fun applyTransferState(state: ScreenState2) {
        binding.transferContainer.visibility = if (state.isTransferVisible) View.VISIBLE else View.GONE
    }

    fun applyNoticeState(state: ScreenState2) {
        binding.noticeContainer.visibility = if (state.isNoticeVisible) View.VISIBLE else View.GONE
    }

    fun applyBannerState(state: ScreenState2) {
        binding.bannerContainer.visibility = if (state.isBannerVisible) View.VISIBLE else View.GONE
    }

    fun applyCardMenuState(state: ScreenState2) {
        binding.layoutReports.container.visibility = if (state.reportsOperation != null) View.VISIBLE else View.GONE
        val title = binding.layoutReports.tvTitle
        val reportsOperation = state.reportsOperation
        // The extended title is used only when a reports operation exists and is extended. With
        // none, the container is hidden and the plain title is set anyway.
        title.text = if (reportsOperation != null && reportsOperation.isExtended) {
            getString(StringRes.reports_extended)
        } else {
            getString(StringRes.reports)
        }
    }

    fun applyProgressState(state: ScreenState2) {
        // Identification stays hidden whenever the transfer block is visible, even if
        // isIdentificationVisible is true.
        binding.identificationContainer.visibility =
            if (state.isIdentificationVisible && !state.isTransferVisible) View.VISIBLE else View.GONE
        if (state.isActionButtonVisible) {
            binding.btnAction.show()
            return
        }
        binding.btnAction.hide()
    }

    fun applyTopOperations(state: TopOperationsUiState) {
        binding.llTopOperations.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        // A null title keeps the text already on the view, so each title can keep a value from an
        // earlier state.
        state.topUpTitle?.let { binding.tvTopUp.text = getString(it.title) }
        state.payTitle?.let { binding.tvPay.text = getString(it.title) }
        state.p2pTitle?.let { binding.tvP2p.text = getString(it.title) }
        if (state.isTopUpEnabled) {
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
        if (state.isPayEnabled) {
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
        if (state.isPayVisible) {
            binding.llPay.visible()
            binding.payDivider.visible()
        } else {
            binding.llPay.gone()
            binding.payDivider.gone()
        }
        if (state.isP2pEnabled) {
            binding.llP2p.isEnabled = true
            binding.llP2p.isClickable = true
            binding.ivP2p.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.icon_active))
            binding.tvP2p.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.text_primary))
            // This early return skips the disabled styling. Code added below it runs only when P2P
            // is disabled, so keep P2P handling last.
            return
        }
        binding.llP2p.isEnabled = false
        binding.llP2p.isClickable = false
        binding.ivP2p.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.disabled))
        binding.tvP2p.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.disabled))
    }

    fun applyDeleteOperation(state: DeleteOperationUiState?) {
        if (state != null) {
            binding.layoutDelete.container.visible()
            state.iconType?.let { binding.layoutDelete.ivIcon.setImageResource(it.icon) }
            state.titleType?.let { binding.layoutDelete.tvTitle.text = getString(it.title) }
            return
        }
        // A null state hides the row and clears its icon and title. A later non-null state with
        // null iconType or titleType then shows the row empty rather than stale.
        binding.layoutDelete.container.gone()
        binding.layoutDelete.ivIcon.setImageDrawable(null)
        binding.layoutDelete.tvTitle.text = ""
    }

    fun applyMonitoringOperation(state: MonitoringBannerUiState?) {
        // An Event shows the banner but leaves layoutMonitoring's visibility as it is. Any other
        // state, including null, hides both the switch row and the banner.
        if (state is MonitoringBannerUiState.Event) {
            binding.monitoringBannerContainer.visible()
            Glide.with(binding.ivMonitoringBanner)
                .load(state.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivMonitoringBanner)
            return
        }
        binding.layoutMonitoring.container.gone()
        binding.monitoringBannerContainer.gone()
    }

    fun showMonitoringSetupDialog() {
        // No card means no dialog. After this check the !! below cannot fail unless currentCard
        // changes between the two reads.
        viewModel.currentCard ?: return
        val card = viewModel.currentCard!!
        val title = getString(StringRes.monitoring_title)
        val message = getString(StringRes.monitoring_message)
        val dialog = MonitoringCardDialog.newInstance(card.accountId, title, message, false)
        dialog.show(childFragmentManager, MonitoringCardDialog::class.java.name)
        dialog.setListener(object : MonitoringCardDialog.DialogListener {
            override fun onDismiss() {
                // Dismissing without completing unchecks the switch so it matches an unchanged
                // monitoring state. The isPressed guard keeps this from calling toggleMonitoring
                // again.
                val switch = binding.layoutMonitoring.switchMonitoring
                viewModel.uiStateFlow.value.monitoringOperation
                switch.isChecked = false
            }

            override fun onCompleted() {
                // The monitoringEvent observer resets cardViewModel so card data is reloaded.
                viewModel.monitoringEvent.value = true
            }

            override fun onProceed() {
                viewModel.monitoringEvent.value = true
            }
        })
    }

    fun showMonitoringPriceDialog(text: String) {
        viewModel.currentCard ?: return
        val card = viewModel.currentCard!!
        val title = getString(StringRes.monitoring_paid_title)
        val message = getString(StringRes.monitoring_price_message)
        val dialog = MonitoringCardDialog.newInstance(card.accountId, title, message, true)
        dialog.show(childFragmentManager, MonitoringCardDialog::class.java.name)
        dialog.setListener(object : MonitoringCardDialog.DialogListener {
            override fun onDismiss() {
                val switch = binding.layoutMonitoring.switchMonitoring
                viewModel.uiStateFlow.value.monitoringOperation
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

    fun showMonitoringLimitDialog() {
        viewModel.currentCard ?: return
        val card = viewModel.currentCard!!
        val title = getString(StringRes.monitoring_paid_title)
        val message = getString(StringRes.monitoring_limit_message)
        val dialog = MonitoringCardDialog.newInstance(card.accountId, title, message, true)
        dialog.show(childFragmentManager, MonitoringCardDialog::class.java.name)
        dialog.setListener(object : MonitoringCardDialog.DialogListener {
            override fun onDismiss() {
                val switch = binding.layoutMonitoring.switchMonitoring
                viewModel.uiStateFlow.value.monitoringOperation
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

    fun showWalletLimitDialog() {
        val title = getString(StringRes.wallet_limit_title)
        val body = getString(StringRes.wallet_limit_description)
        val okButton = getString(StringRes.cancel)
        val negativeButton = getString(StringRes.understood)
        // A null premium status is treated as not premium.
        val isPremium = viewModel.getPremiumStatus() ?: false
        val dialog = WalletInfoDialog.create(title, body, okButton, negativeButton, true, true, true, isPremium)
        dialog.show(childFragmentManager, WalletInfoDialog::class.java.name)
        dialog.setListener(object : WalletInfoDialogListener {
            override fun onClose() {
                // Closing the dialog refreshes the screen content.
                viewModel.refreshContent()
            }
        })
    }

    fun showWalletRestrictedDialog() {
        val title = getString(StringRes.wallet_restricted_title)
        val okButton = getString(StringRes.cancel)
        val negativeButton = getString(StringRes.go_to_main)
        val isPremium = viewModel.getPremiumStatus() ?: false
        val dialog = WalletInfoDialog.create(
            title = title,
            secondaryButtonText = okButton,
            primaryButtonText = negativeButton,
            isCancelable = false,
            isPremium = isPremium
        )
        // These dialogs use an empty tag, so the WalletInfoDialog-name lookups in
        // observeViewModels do not find them.
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : WalletInfoDialogListener {
            override fun onClose() {
                // This opens the root screen and finishes the host activity. Because the dialog is
                // non-cancelable, its close action always leaves this screen.
                val intent = NavigationIntents.createRootIntent(requireActivity())
                startActivity(intent)
                activity?.finish()
            }
        })
    }

    fun showWalletClosedDialog() {
        val body = getString(StringRes.wallet_closed_message)
        val negativeButton = getString(StringRes.go_to_main)
        val isPremium = viewModel.getPremiumStatus() ?: false
        val dialog = WalletInfoDialog.create(
            message = body,
            primaryButtonText = negativeButton,
            isCancelable = false,
            isPremium = isPremium
        )
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : WalletInfoDialogListener {
            override fun onClose() {
                val intent = NavigationIntents.createRootIntent(requireActivity())
                startActivity(intent)
                activity?.finish()
            }
        })
    }

    fun showBalanceDialog() {
        var line1 = getString(StringRes.wallet_balance_prefix)
        // The caller guarantees this is non-null; see the balanceEvent observer.
        val card = viewModel.currentCard!!
        val balance = card.balance?.formatAmount()
        // Joins the prefix, the formatted amount and the currency, with single spaces between
        // them.
        line1 = "$line1 $balance ${getString(StringRes.currency)}"
        val positiveButton = getString(StringRes.wallet_limit_description)
        val negativeButton = getString(StringRes.cancel)
        val neutralButton = getString(StringRes.understood)
        val isPremium = viewModel.getPremiumStatus() ?: false
        val dialog = WalletInfoDialog.create(line1, positiveButton, negativeButton, neutralButton, true, true, true, isPremium)
        dialog.show(childFragmentManager, WalletInfoDialog::class.java.name)
        dialog.setListener(object : WalletInfoDialogListener {
            override fun onClose() {
                viewModel.refreshContent()
            }
        })
    }

    fun showNullifyBalanceDialog() {
        val debt = viewModel.currentCard?.balance.orZero()
        val isPremium = viewModel.getPremiumStatus() ?: false
        val dialog = WalletNullifyBalanceDialog.create(debt, isPremium)
        dialog.show(childFragmentManager, WalletNullifyBalanceDialog::class.java.name)
        dialog.setListener(object : WalletNullifyBalanceDialogListener {
            override fun onClose() {
                val context = requireActivity()
                // The service intent is built for the current account, and the dialog is dismissed
                // after the activity starts.
                val service = ServiceActivity.createCategoryAccountIntent(requireActivity(), 18, viewModel.currentCard!!.accountId, true)
                context.startActivity(service)
                dialog.dismiss()
            }

            override fun onNegative() {
                // Opens transfer history without an account id, unlike openTransferHistory.
                val intent = Intent(requireContext(), TransferHistoryActivity::class.java)
                startActivity(intent)
            }

            override fun onPositive() {
                val context = requireActivity()
                val service = ServiceActivity.createAccountIntent(requireActivity(), viewModel.currentCard!!.accountId)
                context.startActivity(Intent(service))
                dialog.dismiss()
            }
        })
    }

    fun openServiceScreen(accountId: Long) {
        val service = ServiceActivity.createAccountIntent(requireActivity(), accountId)
        requireActivity().startActivity(Intent(service))
    }

    fun openReportsScreen(accountId: Long) {
        val reports = ReportsActivity.createIntent(requireActivity(), accountId)
        requireActivity().startActivity(reports)
    }

    fun openBetweenCardTransfer(accountId: Long) {
        val transfer = BetweenMyCardTransferActivity.createIntent(requireActivity(), accountId)
        requireActivity().startActivity(transfer)
    }

    fun openTransferHistory(accountId: Long) {
        val history = TransferHistoryActivity.createIntent(requireActivity(), accountId)
        requireActivity().startActivity(Intent(history))
    }

    fun openActivateWallet(accountId: Long) {
        val wallet = ActivateWalletActivity.createIntent(requireActivity(), accountId)
        requireActivity().startActivity(Intent(wallet))
    }

    fun showChangeCardNameDialog(item: CardDto) {
        val name = item.cardName
        // True only when buttonSet equals FeeType.CLICK_WALLET.
        val isClickWallet = item.buttonSet == FeeType.CLICK_WALLET
        val dialog = ChangeCardNameDialog.newInstance(name, isClickWallet)
        // The listener is attached before show. onNameChanged sends the new name with this item's
        // accountId, not the current card's.
        dialog.setNameListener(object : ChangeCardNameDialog.OnNameChangedListener {
            override fun onNameChanged(name: String) {
                // Success arrives as cardNameChangedEvent, which dismisses this dialog by its
                // class-name tag.
                viewModel.changeCardName(name, item.accountId)
            }
        })
        dialog.show(childFragmentManager, ChangeCardNameDialog::class.java.name)
    }

    fun showConfirmDialog() {
        val title = getString(StringRes.main_card_confirm_title)
        val negativeText = getString(StringRes.no)
        val dialog = EvoAlertDialog.create(
            title,
            null,
            false,
            true,
            getString(StringRes.yes),
            negativeText,
            titleTextSize = 16.0f,
            messageTextSize = 16.0f
        )
        dialog.show(childFragmentManager, EvoAlertDialog::class.java.name)
        dialog.setListener(object : DialogCallback2 {
            override fun onCancel() {
                dialog.dismiss()
            }

            // The dialog becomes non-cancelable while eligibility is checked. It stays open until
            // mainCardSetEvent dismisses it by its EvoAlertDialog tag.
            override fun onSuccess() {
                viewModel.checkCardEligibility()
                dialog.isCancelable = false
            }
        })
    }

    fun showConfirmActionDialog() {
        val dialog = EvoAlertDialog.create(
            getString(StringRes.confirm_action_title),
            "",
            false,
            true,
            isMessageCentered = true
        )
        dialog.show(childFragmentManager, EvoAlertDialog::class.java.name)
        dialog.setListener(object : DialogCallback2 {
            override fun onCancel() {
                dialog.dismiss()
            }

            // Confirming loads the notice. This handler leaves the dialog open.
            override fun onSuccess() {
                viewModel.loadNotice()
            }
        })
    }

    fun showVirtualVisaDetails() {
        val dialog = DetailVirtualVisaDialog()
        dialog.show(childFragmentManager, DetailVirtualVisaDialog::class.java.name)
    }

    fun showLockVirtualVisaDialog() {
        val dialog = LockVirtualVisaDialog()
        dialog.setListener(object : LockVirtualVisaDialog.OnLockConfirmedListener {
            override fun onConfirmed() {
                // Once locking succeeds, visaLockedEvent dismisses this dialog by its class-name
                // tag and resets cardViewModel.
                viewModel.lockVisa()
            }
        })

        dialog.show(childFragmentManager, LockVirtualVisaDialog::class.java.name)
    }

    fun openWalletTariffInfo() {
        startActivity(Intent(requireActivity(), WalletTariffInfoActivity::class.java))
    }

    fun showWalletActivationDialog() {
        val message = getString(StringRes.wallet_activation_message)
        val negativeButton = getString(StringRes.understood)
        val isPremium = viewModel.getPremiumStatus() ?: false
        val dialog = WalletInfoDialog.create(
            message = message,
            primaryButtonText = negativeButton,
            showCloseButton = true,
            showSecondaryButton = true,
            isPremium = isPremium
        )
        dialog.show(childFragmentManager, WalletInfoDialog::class.java.name)
        dialog.setListener(object : WalletInfoDialogListener {
            override fun onClose() {
                viewModel.refreshContent()
            }
        })
    }
}
