/*
 * Runs the payment confirmation screen. It copies the request data from the activity-scoped
 * PaymentConfirmationViewModel into a fragment-scoped instance of the same class, wires observers
 * and click listeners, and turns the events that come back into views, status dialogs and
 * navigation. onViewCreated is the hub: it copies the fields, registers LiveData observers and
 * lifecycle-bound flow collectors, and points them at the show and update methods below. Every
 * status dialog is shown under the PaymentStatusDialog class-name tag, and the loading helpers
 * look it up by that tag. Dialog callbacks go through handlePaymentButton, then either
 * notifyPaymentResult, when a return URL is set, or the injected router's close.
 */
package uz.click.evo.ui.confirmation

import androidx.core.view.isVisible

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.TaskStackBuilder
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.ui.autopayments.AutoPaymentsActivity
import uz.click.evo.ui.cardapplication.order_card.SuccessAlertDialog
import uz.click.evo.ui.confirmation.dialogs.SelectMainCardDialog
import uz.click.evo.ui.confirmation.pickcontact.PickContactBottomSheetFragment
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.reports.tashtrans.TicketTashtransActivity
import uz.click.evo.ui.reports.webticket.WebTicketActivity
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.AdditionalInfoRow
import uz.myid.android.sdk.AppSettings
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.BannerAdvertisementEntity
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.BnplDto
import uz.myid.android.sdk.BnplHint
import uz.myid.android.sdk.BnplPartner
import uz.myid.android.sdk.BnplService
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.ClickEvent
import uz.myid.android.sdk.ConfirmRouter
import uz.myid.android.sdk.FragmentConfirmBinding
import uz.myid.android.sdk.FragmentUtils
import uz.myid.android.sdk.JitPlansView
import uz.myid.android.sdk.MyHomeContract
import uz.myid.android.sdk.MyHomePaymentResponse
import uz.myid.android.sdk.NavigationIntents
import uz.myid.android.sdk.PaymentFlowContract
import uz.myid.android.sdk.PaymentFlowResult
import uz.myid.android.sdk.PaymentProcessState
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.myid.android.sdk.PaymentStatusType
import uz.myid.android.sdk.PermissionCallback
import uz.myid.android.sdk.R
import uz.myid.android.sdk.RemoteConfigClient
import uz.click.evo.ui.cardapplication.order_card.OnDialogCallback
import uz.myid.android.sdk.requestRuntimePermissions
import uz.myid.android.sdk.newInstance
import uz.myid.android.sdk.setListener
import uz.myid.android.sdk.close
import uz.myid.android.sdk.setPrimaryButtonLoading
import uz.myid.android.sdk.setSecondaryButtonLoading
import uz.myid.android.sdk.setOfdLoading
import uz.myid.android.sdk.setReceiptLoading
import uz.myid.android.sdk.setShareLoading
import uz.myid.android.sdk.SplitPlansView
import uz.myid.android.sdk.StatusAction
import uz.myid.android.sdk.StatusButton
import uz.click.evo.data.remote.response.yandex.SubscribeResponse
import uz.myid.android.sdk.SubscriptionMode
import uz.myid.android.sdk.UiEvent
import uz.myid.android.sdk.WebNavigator
import uz.myid.android.sdk.analyticsName
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.format
import com.app.basemodule.extensions.formatDate
import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.gone
import uz.myid.android.sdk.handleJitMessage
import uz.myid.android.sdk.handleSplitResult
import uz.myid.android.sdk.hasPermission
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideJitBnpl
import uz.myid.android.sdk.hideSplitBnpl
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.isZero
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.BannerState
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.openJitCheckout
import uz.myid.android.sdk.openSplitCheckout
import uz.myid.android.sdk.releaseSplitPlans
import uz.myid.android.sdk.setJitVisible
import uz.myid.android.sdk.setSafeOnClickListener
import uz.myid.android.sdk.setSplitVisible
import uz.myid.android.sdk.showComposeContent
import uz.myid.android.sdk.showJitBnpl
import uz.myid.android.sdk.showSplitBnpl
import com.app.basemodule.extensions.toastSH
import uz.myid.android.sdk.valueOrNull
import com.app.basemodule.extensions.show

/**
 * Hilt-injected fragment whose base class inflates FragmentConfirmBinding. `binding` is used for
 * direct view access. `bindingOrNull` is used where code may run after the view is gone, such as
 * animation end actions and the BNPL helpers. Two PaymentConfirmationViewModel instances are used:
 * `viewModel` is scoped to this fragment and holds the screen's working state, and
 * `paymentViewModel` is scoped to the host activity and carries the request data and the shared
 * selections. Most work is set up in onViewCreated.
 */
@AndroidEntryPoint
class ConfirmFragment : Hilt_ConfirmFragment<FragmentConfirmBinding>(FragmentConfirmBinding::inflate) {

    /**
     * Navigation entry point used to close the screen and to open the main screen, a receipt,
     * MyHome and the merchant's return target. It is used by every dialog callback that has no
     * return URL to report to.
     */
    @Inject
    lateinit var routeSpecificallyActivity: ConfirmRouter

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var bnplService: BnplService

    /**
     * Read only by initJitHint to choose the dark or light theme for the Compose hint content.
     */
    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Supplies the "support_url" string opened when the Support button is clicked in a status
     * dialog.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfigClient

    /**
     * Holds the payment id between the AddToMyHome click, which sets it, and the myHomeLauncher
     * result, which reads it. If it is still null when a result arrives, the result is dropped.
     */
    var pendingPaymentId: Long? = null

    var splitPlansView: SplitPlansView? = null

    var composeView: ComposeView? = null

    var jitPlansView: JitPlansView? = null

    /**
     * Fragment-scoped instance. It is a different object from paymentViewModel even though the
     * class is the same. Values reach it only through the setters called in onViewCreated and the
     * observers registered there.
     */
    override val viewModel: PaymentConfirmationViewModel by viewModels()

    /**
     * Activity-scoped instance, shared with the host activity and any other fragment that asks for
     * it the same way. It is the source of the payment source, return URL, selected card, cards
     * and BNPL checkout selection.
     */
    val paymentViewModel: PaymentConfirmationViewModel by activityViewModels()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Each result variant maps to one fragment view model
     * callback. Success and Error both call onPaymentFlowCompleted, and Loading and Cancelled each
     * have their own callback.
     */
    val paymentFlowLauncher = registerForActivityResult(
        PaymentFlowContract(this)
    ) { result: PaymentFlowResult ->
        when (result) {
            is PaymentFlowResult.Loading -> viewModel.onPaymentFlowLoading()
            is PaymentFlowResult.Success -> viewModel.onPaymentFlowCompleted()
            is PaymentFlowResult.Cancelled -> viewModel.onPaymentFlowCancelled()
            is PaymentFlowResult.Error -> viewModel.onPaymentFlowCompleted()
        }
    }

    /**
     * Launched by openMyHomeEvent. A null result ends the flow with no call. Otherwise the stored
     * pendingPaymentId and the returned id go to the view model together.
     */
    private val myHomeLauncher = registerForActivityResult(MyHomeContract()) { result ->
        if (result != null) {
            pendingPaymentId?.let {
                viewModel.onMyHomeResult(it, result.id)
            }
        }
    }

    /**
     * Launched from addCardEvent with a PickCardTypeActivity intent. It acts only on RESULT_OK
     * with data whose "ACCOUNT_ID" extra is not the -1 default. The addCardEvent observer sets the
     * waiting-for-card flag to false before launching, and a valid result selects the account and
     * sets the flag back to true.
     */
    private val accountPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val accountId = data.getLongExtra("ACCOUNT_ID", -1L)
                if (accountId != -1L) {
                    paymentViewModel.selectAccount(accountId)
                    paymentViewModel.setWaitingForCard(true)
                }
            }
        }
    }

    /**
     * Resolves the currently attached status dialog by its tag on each read. It yields null when
     * the host is not a BaseActivity2, when nothing is registered under the tag, or when the
     * fragment found is some other type.
     */
    val paymentStatusDialog: PaymentStatusDialog?
        get() = (activity as? BaseActivity2<*>)
            ?.let { FragmentUtils.findByTag(it, PaymentStatusDialog::class.java.name) } as? PaymentStatusDialog

    /**
     * Reached from observeBnplSelection only when more than one checkout exists. A null selection
     * hides the Jit view and returns before the refresh and before the BNPL layout is shown. A
     * Split or Jit partner shows that partner's view. Any other partner shows neither, but still
     * triggers refreshBnpl and makes the BNPL layout visible.
     */
    fun handleSelectedBnpl(selectedBnplDto: BnplDto?) {
        if (selectedBnplDto == null) {
            hideJitBnpl()
            return
        }
        when (selectedBnplDto.partner) {
            BnplPartner.Jit -> showJitBnpl(
                selectedBnplDto
            )

            BnplPartner.Split -> showSplitBnpl(
                selectedBnplDto
            )

            else -> {

            }
        }
        viewModel.refreshBnpl(requireContext())
        bindingOrNull?.bnplLayout?.show()
    }

    /**
     * Hosts the hint as Compose content on the root view. The hint shows when either the
     * fragment's Jit hint flag or the activity's BNPL hint flag is true, so clearing one flag
     * alone does not hide it. A click reports to both view models. Both flags are collected with
     * the view's lifecycle, so collection pauses below STARTED.
     */
    fun initJitHint() {
        showComposeContent(binding.root, appThemeConfiguration.isDarkTheme()) {
            val isJitVisible by viewModel.jitHintVisible.collectAsStateWithLifecycle()
            val isBnplVisible by paymentViewModel.bnplHintVisible.collectAsStateWithLifecycle()

            BnplHint(
                isJitVisible || isBnplVisible,
                {
                    viewModel.onJitHintClick()
                    paymentViewModel.onBnplHintClick()
                }
            )
        }
    }

    /**
     * Observed from primaryButtonLoading. It acts only when the tagged dialog is both added and
     * visible. true shows the primary button spinner. false clears the spinner and then closes the
     * dialog with close(false), so the end of loading also ends the dialog.
     */
    fun updatePrimaryButtonLoading(it: Boolean) {
        val fragment = FragmentUtils.findByTag(requireActivity() as BaseActivity2<*>, PaymentStatusDialog::class.java.name)
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            val dialog = fragment as PaymentStatusDialog
            dialog.setPrimaryButtonLoading(it)
            if (!it) {
                dialog.close(false)
            }
        }
    }

    /**
     * Observed from ofdLoading. It toggles only the OFD button spinner, never closes the dialog,
     * and does nothing when no visible tagged dialog exists.
     */
    fun updateOfdLoading(it: Boolean) {
        val fragment = FragmentUtils.findByTag(requireActivity() as BaseActivity2<*>, PaymentStatusDialog::class.java.name)
            ?: return
        if (fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).setOfdLoading(it)
        }
    }

    /**
     * Observed from secondaryButtonLoading, and follows the same rule as
     * updatePrimaryButtonLoading for the secondary button: false stops the spinner and closes the
     * dialog with close(false).
     */
    private fun updateDialogState(success: Boolean) {
        val fragment = FragmentUtils.findByTag(requireActivity() as BaseActivity2<*>, PaymentStatusDialog::class.java.name)
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            val dialog = fragment as PaymentStatusDialog
            dialog.setSecondaryButtonLoading(success)
            if (!success) {
                dialog.close(false)
            }
        }
    }

    /**
     * Observed from receiptLoading. It only toggles the receipt button spinner on a visible tagged
     * dialog and never closes it.
     */
    internal fun updateReceiptLoading(it: Boolean) {
        val fragment = FragmentUtils.findByTag(requireActivity() as BaseActivity2<*>, PaymentStatusDialog::class.java.name)
            ?: return
        if (fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).setReceiptLoading(it)
        }
    }

    /**
     * Observed from shareLoading, mirroring updateReceiptLoading for the share button.
     */
    private fun updateShareLoading(it: Boolean) {
        val fragment = FragmentUtils.findByTag(requireActivity() as BaseActivity2<*>, PaymentStatusDialog::class.java.name)
            ?: return
        if (fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).setShareLoading(it)
        }
    }

    /**
     * Runs on autoPaymentCreatedEvent. When the activity view model reports it was opened from
     * confirmation, the method shows a toast, finishes the current activity and starts
     * PaymentConfirmationActivity with CLEAR_TOP and SINGLE_TOP. Those flags make an instance
     * already in the task receive the intent through onNewIntent instead of being recreated.
     * Otherwise it starts AutoPaymentsActivity with the same flags and then finishes.
     */
    fun navigateAfterPayment() {
        if (paymentViewModel.openedFromConfirmation()) {
            activity?.toastSH(getString(R.string.auto_payment_created))
            activity?.finish()
            val intent = Intent(requireActivity(), PaymentConfirmationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            return
        }
        val intent = Intent(requireActivity(), AutoPaymentsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Triggered by the installments button and by showInstallmentsEvent. Without a checkouts value
     * it does nothing. The new fragment receives the activity's selected checkout id, card number,
     * amount and cashback percent, plus the fragment's checkouts.
     */
    fun showBnplInstallments() {
        val checkoutsFromCards = viewModel.bnplCheckouts.valueOrNull() ?: return
        val fragment = BnplAvailableInstallmentsFragment.newInstance(
            paymentViewModel.selectedCheckoutId.value,
            paymentViewModel.cardNumber.value,
            paymentViewModel.amount,
            paymentViewModel.cashbackPercent,
            checkoutsFromCards
        )
        val supportFragmentManager = requireActivity().supportFragmentManager
        // Removing the current container fragment and adding the installments fragment in one
        // transaction that is pushed to the back stack lets Back reverse both steps, which puts
        // the removed fragment back.
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            supportFragmentManager.findFragmentById(R.id.hostFragmentContainer)
                ?.let { remove(it) }
            add(
                R.id.hostFragmentContainer,
                fragment,
                BnplAvailableInstallmentsFragment::class.java.name
            )
            addToBackStack(BnplAvailableInstallmentsFragment::class.java.name)
        }.commit()
    }

    /**
     * Observed from openReportEvent with a payment id. It first closes a visible status dialog
     * with close(true). Then it builds a task whose base comes from the clear-task intent and its
     * manifest parent stack, with report details on top, and finishes this activity.
     */
    fun openReportDetails(it: Long) {
        val fragment = FragmentUtils.findByTag(requireActivity() as BaseActivity2<*>, PaymentStatusDialog::class.java.name)
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).close(true)
        }
        val settings = NavigationIntents.createClearTaskIntent(requireActivity())
        val reportDetails = ReportDetailsActivity.createIntent(requireActivity(), it)

        TaskStackBuilder.create(requireContext())
            .addNextIntentWithParentStack(settings)
            .addNextIntent(reportDetails)
            .startActivities()

        activity?.finish()
    }

    /**
     * Defaults mean "no status" (-1) and "no payment id". The call does nothing when the host
     * activity is not a PaymentConfirmationActivity.
     */
    fun notifyPaymentResult(returnUrl: String? = null, paymentStatus: Int = -1, paymentId: Long? = null) {
        (activity as? PaymentConfirmationActivity)?.openRedirectOrFinish(
            returnUrl,
            paymentStatus,
            paymentId
        )
    }

    /**
     * Adds one row per item to additionalInfoLayout. Items flagged isPremiumCashBack == true get
     * the premium row, and a null value label is shown as an empty string. Rows are only appended,
     * so callers clear the layout first, as refreshAdditionalInfo does. When the list came from
     * buildAdditionalInfoList with a cashback item inserted, no blank row is added.
     */
    fun showAdditionalInfo(list: ArrayList<AdditionalInfo>) {
        list.forEach { info ->
            if (info.isPremiumCashBack == true) {
                AdditionalInfoRow.addPremium(info.keyLabel, info.valueLabel ?: "", binding.additionalInfoLayout, requireContext())
            } else {
                AdditionalInfoRow.add(info.keyLabel, info.valueLabel ?: "", binding.additionalInfoLayout, requireContext())
            }
        }
        // Adds an empty row when no cashback item is present
        if (list.none { it.isCashBack }) {
            AdditionalInfoRow.add(" ", "", binding.additionalInfoLayout, requireContext())
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. With makeCashbackZero, a "0%" cashback
     * item is used. Otherwise a null cashbackPercent returns the plain copy at once, and
     * cashbackInfo may still yield null, which also leaves the copy unchanged. A non-null item
     * goes at index 2 when the list has more than two entries, and is appended otherwise.
     */
    fun buildAdditionalInfoList(
        payments: List<AdditionalInfo>, makeCashbackZero: Boolean
    ): ArrayList<AdditionalInfo> {
        val updatedList = ArrayList<AdditionalInfo>()
        updatedList.addAll(payments)

        val cashbackInfo = if (makeCashbackZero) {
            zeroCashbackInfo()
        } else {
            cashbackInfo(paymentViewModel.cashbackPercent?.toDouble() ?: return updatedList)
        }

        // Worked cases: with 3 entries the item becomes the third of 4; with 2 or fewer it is
        // appended, so 2 entries give it the third slot too and an empty list gives it the only
        // slot.
        cashbackInfo?.let {
            if (updatedList.size > 2) {
                updatedList.add(2, it)
                return updatedList
            }
            updatedList.add(it)
        }

        return updatedList
    }

    /**
     * Does nothing when a wallet already exists. Otherwise it starts CreateWalletActivity above a
     * new root intent and its parent stack, and leaves this activity running.
     */
    fun openCreateWallet() {
        if (paymentViewModel.hasWallet()) return
        val notify = NavigationIntents.createNewRootIntent(requireActivity())
        val report = CreateWalletActivity.createIntent(requireActivity(), false)
        TaskStackBuilder.create(requireContext())
            .addNextIntentWithParentStack(notify)
            .addNextIntent(report)
            .startActivities()
    }

    /**
     * Starts the web ticket activity above a cleared task and finishes this activity. Both steps
     * are skipped when the fragment is not attached to an activity.
     */
    fun openWebTicket(paymentId: Long) {
        val settings = NavigationIntents.createClearTaskIntent(requireActivity())
        val reportDetails = WebTicketActivity.createIntent(requireActivity(), paymentId)
        this.activity?.let {
            TaskStackBuilder.create(it)
                .addNextIntentWithParentStack(settings)
                .addNextIntent(reportDetails)
                .startActivities()
            activity?.finish()
        }
    }

    /**
     * Analytics only, and called before handlePaymentButton by the success and subscription
     * dialogs. SaveTemplate logs both an action and a done event. AutoPayment, AddToMyHome and
     * RefreshStatus log an opened event. Every other click logs one action event. Each event
     * carries the click's analytics name and the service id.
     */
    fun handleClickEvent(clickEvent: ClickEvent) {
        val name = analyticsName(clickEvent)
        val serviceId = viewModel.serviceId

        when (clickEvent) {
            ClickEvent.SaveTemplate -> {
                logEvent(UiEvent.Confirmation.PaymentAction(name, serviceId))
                logEvent(UiEvent.Confirmation.PaymentActionDone(name, serviceId))
            }

            ClickEvent.AutoPayment, ClickEvent.AddToMyHome, ClickEvent.RefreshStatus -> {
                logEvent(UiEvent.Confirmation.PaymentOpened(name, serviceId))
            }

            else -> logEvent(UiEvent.Confirmation.PaymentAction(name, serviceId))
        }
    }

    /**
     * Called first in onViewCreated, before the request fields are copied. The flow collectors
     * inside run only once the view lifecycle reaches STARTED, which is after onViewCreated has
     * copied the fields.
     */
    fun observeViewModel() {
        observeBnplSelection()
        observeCardsLiveData()
        observeEvents()
        observeBannerOrLoaders()
    }

    /**
     * Shared end step for the subscription dialog's cancel and dismiss. With a return URL it
     * reports the payment's status, -1 when there is no payment, and its id. Otherwise the router
     * closes the activity.
     */
    fun handleSubscriptionResult(b: SubscribeResponse) {
        if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
            notifyPaymentResult(
                paymentViewModel.getReturnUrl(),
                b.payment?.paymentStatus ?: -1,
                b.payment?.paymentId
            )
            return
        }
        activity?.let { routeSpecificallyActivity.close(it) }
    }

    /**
     * Only the installments event is wired here. The banner observer itself is attached inside
     * onViewCreated's combine block.
     */
    fun observeBannerOrLoaders() {
        viewModel.showInstallmentsEvent.observe(viewLifecycleOwner) {
            showBnplInstallments()
        }
    }

    /**
     * Hides the BNPL layout and the Split view. It is called from observeBnplSelection at the
     * start of every emission to reset the BNPL area.
     */
    fun openBnplPicker() {
        bindingOrNull?.bnplLayout?.hide()
        hideSplitBnpl()
    }

    /**
     * The LiveData events are scoped to the view's lifecycle. The retry and hide events act only
     * when their Boolean is true. Jit messages from both view models go to the same handler, and
     * each flow is collected only while STARTED and is cancelled with the view's lifecycle scope.
     */
    fun observeEvents() {
        viewModel.splitCheckoutEvent.observe(viewLifecycleOwner) {
            openSplitCheckout(it)
        }
        viewModel.hideSplitEvent.observe(viewLifecycleOwner) {
            if (it) hideSplitBnpl()
        }
        viewModel.retryEvent.observe(viewLifecycleOwner) {
            if (it) viewModel.retryPayment(requireContext())
        }
        viewModel.splitResultEvent.observe(viewLifecycleOwner) {
            handleSplitResult(it)
        }
        viewModel.openJitEvent.observe(viewLifecycleOwner) {
            openJitCheckout(it)
        }
        viewModel.jitMessages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleJitMessage(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        paymentViewModel.jitMessages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleJitMessage(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Removes every row so that the next showAdditionalInfo starts from an empty layout.
     */
    fun clearAdditionalInfo() {
        binding.additionalInfoLayout.removeAllViews()
    }

    /**
     * Ignores null values. On each change of isBnplSelected it reads the current selectedBnpl
     * partner and shows or hides only that partner's view. With partner None or no selection, both
     * views are hidden. A change of partner alone does not re-run this block.
     */
    fun observeCardsLiveData() {
        viewModel.isBnplSelected.observe(viewLifecycleOwner) { enabled ->
            if (enabled == null) return@observe
            when (viewModel.selectedBnpl.value?.partner) {
                BnplPartner.Jit -> setJitVisible(enabled)
                BnplPartner.Split -> setSplitVisible(enabled)
                BnplPartner.None -> {
                    setSplitVisible(false)
                    setJitVisible(false)
                }

                null -> {
                    setSplitVisible(false)
                    setJitVisible(false)
                }
            }
        }
    }

    /**
     * Used as the transform of the combine in onViewCreated. While BNPL is selected, the eligible
     * cards are pushed to the activity view model. Otherwise its BNPL card list is cleared,
     * whatever the eligible list holds. Example: eligible [A, B] with selection false clears the
     * list, and switching the selection to true sets [A, B].
     */
    fun updateBnplCards(bnplEligibleCards: List<BnplDto>, isBnplEnabled: Boolean) {
        if (isBnplEnabled) {
            paymentViewModel.setBnplCards(bnplEligibleCards)
            return
        }
        paymentViewModel.clearBnplCards()
    }

    /**
     * Builds the error dialog. For INVOICE sources it has no buttons; for other sources it has
     * Favorite and Home. Cancel reports the error code to the return URL when one is set, and
     * otherwise closes. onDismiss is empty, so a dismissal alone leaves the screen open. The
     * result-shown event is logged after the dialog is shown.
     */
    fun showPaymentError(errorCode: Int, message: String?) {
        val buttons = ArrayList<StatusButton>()
        if (viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INVOICE) {
            buttons.add(StatusButton.Favorite(paymentViewModel.templateData))
            buttons.add(StatusButton.Home())
        }

        val hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty()
        val dialog = PaymentStatusDialog.newInstance(
            status = PaymentStatusType.ERROR,
            message = message,
            amount = viewModel.amount.format(),
            buttons = buttons,
            hasReturnUrl = hasReturnUrl
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {
            override fun onButtonClick(event: ClickEvent) {
                handlePaymentButton(event, null)
            }

            override fun onCancel() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), errorCode)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }

            override fun onDismiss() {}
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)

        logEvent(UiEvent.Confirmation.PaymentResultShown(message, viewModel.serviceId, viewModel.amount))
    }

    /**
     * A null contact restores the "pick recipient" state. The button reads "save" for auto-payment
     * and for the recurring subscription mode, and "pay" for everything else. The picker slides in
     * from the right while the contact card slides left, and both use the recipient layout's
     * width. The animations run 300 ms, and the end action goes through bindingOrNull because the
     * view may be destroyed by then.
     */
    fun handleContactSelected(it: Contact?) {
        if (it == null) {
            if (viewModel.confirmationType == PaymentConfirmationActivity.PaymentSource.AUTO_PAYMENT) {
                binding.confirmButton.setText(R.string.button_save)
            } else if (viewModel.confirmationType == PaymentConfirmationActivity.PaymentSource.YANDEX_SUBSCRIPTION &&
                SubscriptionMode.isRecurring(viewModel.subscriptionMode)
            ) {
                binding.confirmButton.setText(R.string.button_save)
            } else {
                binding.confirmButton.setText(R.string.button_pay)
            }

            binding.pickContactLayout.show()
            binding.pickContactLayout.translationX = binding.recipientLayout.width.toFloat()
            binding.pickContactLayout.animate()
                .translationX(0f)
                .setDuration(300L)
                .start()

            binding.contactLayout.animate()
                .translationX(-1f * binding.recipientLayout.width)
                .setDuration(300L)
                .withEndAction { bindingOrNull?.contactLayout?.invisible() }
                .start()

            binding.recipientIcon.setImageResource(R.drawable.ic_contact_add)
            binding.recipientTitle.setText(R.string.choose_recipient)
            return
        }
        // A selected contact with an empty name is shown with a placeholder string. The phone
        // number gets a fixed prefix, the button switches to "request", and the slide animations
        // run in the opposite direction.
        var contactName = it.name
        if (contactName.isEmpty()) contactName = getString(R.string.contact_no_name)
        binding.contactAvatar.setAvatar(contactName, it.imgUri, R.color.avatar_background)
        binding.contactName.text = contactName
        binding.contactPhone.text = "+998 " + it.mobileNumber
        binding.confirmButton.setText(getString(R.string.button_request))
        binding.contactLayout.show()
        binding.contactLayout.translationX = -1f * binding.recipientLayout.width
        binding.contactLayout.animate()
            .translationX(0f)
            .setDuration(300L)
            .start()

        binding.pickContactLayout.animate()
            .translationX(binding.recipientLayout.width.toFloat())
            .setDuration(300L)
            .withEndAction { bindingOrNull?.pickContactLayout?.invisible() }
            .start()

        binding.recipientIcon.setImageResource(R.drawable.ic_contact)
        binding.recipientTitle.text = getString(R.string.recipient)
    }

    /**
     * The friend-request dialog has no buttons. Cancel and dismiss both report status -1 to the
     * return URL when one is set, and otherwise close the activity.
     */
    fun showFriendRequestSuccess() {
        val dialog = PaymentStatusDialog.newInstance(
            status = PaymentStatusType.SUCCESS_FRIEND_REQUEST,
            amount = viewModel.amount.format(),
            buttons = ArrayList(),
            hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty()
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {
            override fun onCancel() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), -1)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }

            override fun onDismiss() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), -1)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * While loading, installment mode shows the processing layout and hides the cancel, amount,
     * confirm and recipient views. INVISIBLE keeps their space. Outside installment mode, those
     * four stay visible and the processing layout is gone. In both cases the card layout is made
     * invisible until handleCardLimit fades it back in. When loading ends, the cancel button is
     * removed and the BNPL button follows the enabled flag again.
     */
    fun setPaymentLoading(it: Boolean) {
        if (it) {
            binding.cancelButton.visibility = if (viewModel.isInstallmentMode()) View.INVISIBLE else View.VISIBLE
            binding.amountLayout.visibility = if (viewModel.isInstallmentMode()) View.INVISIBLE else View.VISIBLE
            binding.processingLayout.visibility = if (viewModel.isInstallmentMode()) View.VISIBLE else View.GONE
            binding.confirmButton.visibility = if (viewModel.isInstallmentMode()) View.INVISIBLE else View.VISIBLE
            binding.recipientSection.visibility = if (!viewModel.isInstallmentMode()) View.VISIBLE else View.INVISIBLE
            binding.cardProgress.gone()
            binding.cardLayout.invisible()
            binding.confirmButton.disableButton()
            binding.bnplButton.gone()
            return
        }
        binding.cancelButton.gone()
        updateBnplVisibility()
    }

    /**
     * Status 1 maps to loading, 2 to success and any other value to error. The Receipt button
     * needs both success and a payment id, so status 2 with a null id still shows the SUCCESS
     * state but offers Wallet instead. OFD is added whenever available. Cancel and dismiss both
     * open MyHome with the fragment's MyHome id.
     */
    fun showMyHomePaymentStatus(response: MyHomePaymentResponse) {
        val uiState = when (response.paymentStatus) {
            1 -> PaymentStatusType.LOADING
            2 -> PaymentStatusType.SUCCESS
            else -> PaymentStatusType.ERROR
        }
        val isSuccess = response.paymentId != null && uiState == PaymentStatusType.SUCCESS

        val buttons = ArrayList<StatusButton>()
        if (isSuccess) {
            buttons.add(StatusButton.Receipt())
        }
        if (!isSuccess) {
            buttons.add(StatusButton.Wallet())
        }
        if (response.ofdAvailable) {
            buttons.add(StatusButton.Ofd())
        }
        val dialog = PaymentStatusDialog.newInstance(
            status = uiState,
            message = response.statusDescription,
            amount = viewModel.amount.format(),
            buttons = buttons,
            serviceName = response.serviceName,
            serviceImage = response.serviceLogo,
            additionalInfo = response.parameter
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {
            override fun onButtonClick(event: ClickEvent) {
                when (event) {
                    ClickEvent.OpenReceipt -> {
                        val router = routeSpecificallyActivity
                        val activity = requireActivity()
                        val myHomeId = viewModel.myHomeId
                        val paymentId = response.paymentId
                        // Without a payment id the receipt click does nothing.
                        if (paymentId != null) {
                            router.openReceipt(activity, paymentId, myHomeId)
                        }
                    }

                    ClickEvent.GoToMain -> routeSpecificallyActivity.openMain(requireActivity())
                    ClickEvent.OfdReceipt -> viewModel.openOfd(response.ofdBarcodeData)
                    else -> {}
                }
            }

            override fun onCancel() {
                routeSpecificallyActivity.openMyHome(requireActivity(), viewModel.myHomeId)
            }

            override fun onDismiss() {
                routeSpecificallyActivity.openMyHome(requireActivity(), viewModel.myHomeId)
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Observed from paymentSource. It stores the type on the fragment view model and sets the
     * recipient section visibility. INDOOR, MERCHANT, both deep-link or merchant confirm sources,
     * and MY_HOME show it. PAYMENT_CONFIRM shows it unless this is a self-payment or a friend
     * request. Any other or null source hides it.
     */
    fun applyConfirmationType(it: PaymentConfirmationActivity.PaymentSource?) {
        viewModel.setConfirmationType(it)
        binding.recipientSection.visibility = when (it) {
            PaymentConfirmationActivity.PaymentSource.INDOOR,
            PaymentConfirmationActivity.PaymentSource.MERCHANT,
            PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM_DEEPLINK,
            PaymentConfirmationActivity.PaymentSource.MY_HOME -> View.VISIBLE

            PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM ->
                if (viewModel.isSelfPayment() || viewModel.isFriendRequest()) View.GONE else View.VISIBLE

            else -> View.GONE
        }
        // The button label follows the same rule as handleContactSelected: "save" for auto-payment
        // or a recurring subscription, and "pay" otherwise.
        if (it != PaymentConfirmationActivity.PaymentSource.AUTO_PAYMENT &&
            !(it == PaymentConfirmationActivity.PaymentSource.YANDEX_SUBSCRIPTION &&
                    SubscriptionMode.isRecurring(viewModel.subscriptionMode))
        ) {
            binding.confirmButton.setText(R.string.button_pay)
        } else {
            binding.confirmButton.setText(R.string.button_save)
        }
    }

    /**
     * Shown from paymentFailedEvent as an ERROR dialog with retry and close labels. Wallet is
     * always offered, Favorite unless the source is INVOICE, and Home only for MERCHANT. Cancel
     * reports the response's status to the return URL when one is set, and otherwise closes.
     */
    fun showReceiptDialog(response: PaymentResponse) {
        val buttons = ArrayList<StatusButton>()

        buttons.add(StatusButton.Wallet())
        if (viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INVOICE) {
            buttons.add(StatusButton.Favorite(paymentViewModel.templateData))
        }
        if (viewModel.confirmationType == PaymentConfirmationActivity.PaymentSource.MERCHANT) {
            buttons.add(StatusButton.Home())
        }

        val dialog = PaymentStatusDialog.newInstance(
            status = PaymentStatusType.ERROR,
            message = response.paymentStatusDescription,
            amount = viewModel.amount.format() + " ",
            buttons = buttons,
            hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty(),
            buttonText = getString(R.string.button_retry),
            cancelText = getString(R.string.button_close),
            serviceName = response.serviceName,
            serviceImage = response.image,
            additionalInfo = response.parameterValue,
            paymentTime = response.datetime
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {
            override fun onButtonClick(event: ClickEvent) {
                handlePaymentButton(event, response)
            }

            override fun onCancel() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), response.paymentStatus)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }

            // Only for MERCHANT sources, dismissal hands the activity intent's "EXTRA_BUNDLE"
            // bundle back to the merchant. When that bundle is absent, or for any other source,
            // dismissal does nothing.
            override fun onDismiss() {
                if (viewModel.confirmationType == PaymentConfirmationActivity.PaymentSource.MERCHANT) {
                    val router = routeSpecificallyActivity
                    activity?.let { a ->
                        activity?.intent?.extras?.getBundle("EXTRA_BUNDLE")?.let { router.returnToMerchant(a, it) }
                    }
                }
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)

        logEvent(UiEvent.Confirmation.PaymentResultShown(response.paymentStatusDescription, viewModel.serviceId, viewModel.amount))
    }

    /**
     * Releases the Split plan resources before the base class tears down the fragment.
     */
    override fun onDestroy() {
        releaseSplitPlans()
        super.onDestroy()
    }

    /**
     * Order matters here. Observers are registered before the request data is copied in. Fields
     * with no LiveData are read once, at this point, from the activity view model. Fields exposed
     * as LiveData are observed, so later posts reach the fragment view model as well.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // From here to setOrderCardRequest each value is a one-time snapshot. A later change on
        // the activity view model does not reach the fragment view model unless it comes through
        // one of the observers below.
        val payViewModel = viewModel
        val routedViewModel = paymentViewModel
        payViewModel.setPaymentSource(routedViewModel.paymentSource.value)
        payViewModel.setServiceTypeId(routedViewModel.serviceTypeId.toInt())
        payViewModel.setMerchantId(routedViewModel.merchantId)
        payViewModel.setAmount(routedViewModel.amount)
        payViewModel.setServiceName(routedViewModel.serviceName)
        payViewModel.setServiceLogo(routedViewModel.serviceLogo)
        payViewModel.setCommission(routedViewModel.commission)
        payViewModel.setServiceParameters(routedViewModel.serviceParameters)
        payViewModel.setConfirmationType(routedViewModel.paymentSource.value)
        // The activity posts the invoice id, so it may land after this view is created.
        routedViewModel.invoiceId.observe(viewLifecycleOwner, payViewModel::setInvoiceId)
        payViewModel.setTransactionParams(routedViewModel.transactionParams)
        payViewModel.setCardTypeFilter(routedViewModel.cardTypeFilter)
        payViewModel.setAllowedCards(routedViewModel.allowedCards)
        payViewModel.setMerchantTransId(routedViewModel.merchantTransId)
        payViewModel.setMerchantUserId(routedViewModel.merchantUserId)
        payViewModel.setMerchantParams(routedViewModel.merchantParams)
        payViewModel.setBnplEnabled(routedViewModel.isBnplEnabled())
        // Extra params are passed only when present, so a null leaves the fragment view model's
        // own value alone.
        routedViewModel.extraParams?.let(payViewModel::setExtraParams)
        payViewModel.setAirwaysPayment(routedViewModel.isAirwaysPayment)
        payViewModel.setOrderCardPayment(routedViewModel.isOrderCardPayment)
        payViewModel.setOrderCardRequest(routedViewModel.cardOrderRequest)

        logEvent(UiEvent.Confirmation.ScreenOpened(payViewModel.serviceId))

        // Only the AdditionalInfo entries of the display params reach the payment fields. Entries
        // of other types are dropped.
        routedViewModel.displayParams.observe(viewLifecycleOwner) { payments ->
            payViewModel.setPaymentFields(payments.filterIsInstance<AdditionalInfo>())
        }
        routedViewModel.paymentSource.observe(viewLifecycleOwner, ::applyConfirmationType)
        routedViewModel.paymentData.observe(viewLifecycleOwner, payViewModel::setPaymentData)
        // For each new set of pay params, the params are stored, the commission info is re-read
        // from the activity view model, and the commission is recalculated, in that order.
        routedViewModel.payParams.observe(viewLifecycleOwner) { params ->
            payViewModel.setPaymentParams(params)
            payViewModel.setCommissionInfo(routedViewModel.commissionInfo)
            payViewModel.calculateCommission(params, requireContext())
        }
        routedViewModel.selectedContactEvent.observe(viewLifecycleOwner) { contact ->
            payViewModel.setContact(contact)
        }

        bindingOrNull?.installmentsButton?.setOnClickListener {
            showBnplInstallments()
        }
        // A single observer instance is kept so the combine below can remove it and attach it
        // again without stacking observers.
        val bannerObserver = Observer(this::configureShowBanner)
        updateBnplVisibility()
        binding.bannerLayout.gone()

        // Rebuilds the info rows whenever the info list or the BNPL selection changes. Both must
        // have a value first, and repeats of the same value are skipped. When BNPL is selected,
        // the selection flag becomes makeCashbackZero, so cashback shows "0%". After each rebuild
        // the banner is hidden and its observer re-attached, and LiveData then delivers the
        // current banner state to it again.
        combine(
            payViewModel.additionalInfo.asFlow().distinctUntilChanged(),
            payViewModel.isBnplSelected.asFlow().distinctUntilChanged()
        ) { info, makeCashbackZero ->
            refreshAdditionalInfo(info, makeCashbackZero)
            binding.bannerLayout.gone()
            routedViewModel.bannerState.removeObserver(bannerObserver)
            routedViewModel.bannerState.observe(viewLifecycleOwner, bannerObserver)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Same pairing of eligible cards and BNPL selection, handed to updateBnplCards on each
        // change while STARTED.
        combine(
            payViewModel.bnplEligibleCards.asFlow().distinctUntilChanged(),
            payViewModel.isBnplSelected.asFlow().distinctUntilChanged(),
            ::updateBnplCards
        ).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        payViewModel.autoPaymentCreatedEvent.observe(viewLifecycleOwner) {
            navigateAfterPayment()
        }
        // Opens notification settings with the same clear-top and single-top flags as
        // navigateAfterPayment, then finishes.
        payViewModel.notificationSettingsEvent.observe(viewLifecycleOwner) {
            val intent = Intent(requireActivity(), NotificationSettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            activity?.finish()
        }
        // A blank warning hides the text view, and any other value shows it.
        routedViewModel.warningEvent.observe(viewLifecycleOwner) {
            binding.warningText.visibility = if (!it.isBlank()) View.VISIBLE else View.GONE
            binding.warningText.text = it
        }

        binding.optionButton.setOnClickListener {
            routedViewModel.onOptionClick()
        }
        binding.infoButton.setOnClickListener {
            routedViewModel.onInfoClick()
        }
        binding.identificationButton.setOnClickListener {
            WebNavigator.openWebView(requireActivity(), "https://portal.example/app/identification")
        }

        routedViewModel.createWalletEvent.observe(viewLifecycleOwner) {
            startActivity(CreateWalletActivity.createIntent(requireActivity(), false))
        }

        // Skipped when the activity view model has no wallet account id.
        routedViewModel.activateWalletEvent.observe(viewLifecycleOwner) {
            val activity = requireActivity()
            val walletAccountId = routedViewModel.walletAccountId ?: return@observe
            startActivity(ActivateWalletActivity.createIntent(activity, walletAccountId, false))
        }

        routedViewModel.identificationStatusEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(requireActivity(), IdentificationStatusActivity::class.java))
        }

        routedViewModel.identificationEvent.observe(viewLifecycleOwner) {
            WebNavigator.openIdentification(requireActivity())
        }
        // Each result event maps to one dialog builder. Success, error, friend request, failure,
        // pending, subscription, unknown status and MyHome each open their own PaymentStatusDialog
        // variant.
        payViewModel.paymentSuccessEvent.observe(viewLifecycleOwner, ::showPaymentSuccessDialog)
        payViewModel.paymentErrorEvent.observe(viewLifecycleOwner) {
            showPaymentError(it.code, it.message)
        }
        payViewModel.friendRequestSentEvent.observe(viewLifecycleOwner) {
            showFriendRequestSuccess()
        }
        payViewModel.paymentFailedEvent.observe(viewLifecycleOwner, ::showReceiptDialog)
        // Builds the ticket screen above a new root intent and its parent stack. Unlike
        // openWebTicket, this activity is not finished.
        payViewModel.tashtransTicketEvent.observe(viewLifecycleOwner) {
            val mainIntent = NavigationIntents.createNewRootIntent(requireActivity())
            val ticketIntent = TicketTashtransActivity.confirmIntent(requireActivity(), it, routedViewModel.serviceLogo)
            TaskStackBuilder.create(requireContext())
                .addNextIntentWithParentStack(mainIntent)
                .addNextIntent(ticketIntent)
                .startActivities()
        }
        payViewModel.webTicketEvent.observe(viewLifecycleOwner) {
            openWebTicket(it)
        }
        // Dismisses the tagged status dialog when one is found, and does nothing otherwise.
        payViewModel.dismissStatusDialogEvent.observe(viewLifecycleOwner) {
            val dialog = FragmentUtils.findByTag(
                requireActivity() as BaseActivity2<*>,
                PaymentStatusDialog::class.java.name
            ) as PaymentStatusDialog?
            dialog?.dismiss()
        }
        payViewModel.paymentLoading.observe(viewLifecycleOwner, ::setPaymentLoading)
        payViewModel.detailsLoading.observe(viewLifecycleOwner, ::setDetailsLoading)
        payViewModel.paymentState.observe(viewLifecycleOwner, ::handlePaymentProcessState)
        payViewModel.primaryButtonLoading.observe(viewLifecycleOwner, ::updatePrimaryButtonLoading)
        payViewModel.ofdLoading.observe(viewLifecycleOwner, ::updateOfdLoading)
        // Empty or null URLs are ignored. runCatching keeps a failed start, such as having no app
        // that handles the URL, from crashing the screen.
        payViewModel.openUrlEvent.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
        payViewModel.openMyHomeEvent.observe(viewLifecycleOwner) {
            myHomeLauncher.launch(Unit)
        }
        payViewModel.receiptFileEvent.observe(viewLifecycleOwner, ::openPdf)
        payViewModel.openReportEvent.observe(viewLifecycleOwner, ::openReportDetails)
        // The saved item's name is wrapped in double quotes before it is formatted into the toast.
        payViewModel.savedEvent.observe(viewLifecycleOwner) {
            requireActivity().toastSH(getString(R.string.item_saved_format, "\"" + it + "\""))
        }
        // A null message falls back to the generic error text.
        payViewModel.errorMessage.observe(viewLifecycleOwner) {
            requireActivity().toastSH(it ?: getString(R.string.error_occurred))
        }
        // Every emission shows the generic error toast. Collection pauses below STARTED.
        payViewModel.genericErrorEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { requireActivity().toastSH(getString(R.string.error_occurred)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The alert lives in the child fragment manager. Its success callback dismisses it and
        // finishes the activity, and cancel does nothing.
        payViewModel.successAlertEvent.observe(viewLifecycleOwner) {
            val dialog = SuccessAlertDialog()
            dialog.show(childFragmentManager, SuccessAlertDialog::class.java.name)
            dialog.setListener(object : OnDialogCallback {
                override fun onSuccess() {
                    dialog.dismiss()
                    activity?.finish()
                }

                override fun onCancel() {}
            })
        }
        payViewModel.paymentPendingEvent.observe(viewLifecycleOwner, ::showLoadingReceiptDialog)
        payViewModel.subscriptionSuccessEvent.observe(viewLifecycleOwner, ::showSubscriptionDialog)
        payViewModel.unknownStatusEvent.observe(viewLifecycleOwner) {
            showUnknownStatusDialog()
        }
        // onCardChanged runs for every value, including null. Card details are loaded only for a
        // non-null card.
        routedViewModel.selectedCard.observe(viewLifecycleOwner) { card ->
            routedViewModel.onCardChanged()
            if (card != null) {
                payViewModel.onCardSelected(card, requireContext())
            }
        }
        // The confirm button starts disabled. setDetailsLoading(false) and the buttonsActive
        // observer are what enable it later.
        binding.confirmButton.disableButton()
        routedViewModel.cardInfo.observe(viewLifecycleOwner, ::handleCardLimit)
        payViewModel.requestSwitchEvent.observe(viewLifecycleOwner) {
            routedViewModel.requestSwitchState.value = it
        }
        // Clears the waiting flag before opening the card type picker, whose result handler in
        // accountPickerLauncher sets it back when an account comes back.
        routedViewModel.addCardEvent.observe(viewLifecycleOwner) {
            routedViewModel.setWaitingForCard(false)
            val intent = PickCardTypeActivity.createIntent(requireActivity(), "", true)
            accountPickerLauncher.launch(intent)
        }
        payViewModel.secondaryButtonLoading.observe(viewLifecycleOwner, ::updateDialogState)
        payViewModel.receiptLoading.observe(viewLifecycleOwner, ::updateReceiptLoading)
        // Once the request switch is checked, further taps are ignored. Otherwise the tap is
        // logged and the activity's switch state is set to true.
        binding.requestSwitchLayout.setOnClickListener {
            if (payViewModel.requestChecked.value == true) return@setOnClickListener
            logEvent(UiEvent.Confirmation.RequestSwitchClicked)
            routedViewModel.requestSwitchState.value = true
        }
        // A tap on the card view goes through the request-switch layout's click handler, so it
        // gets the same guard and the same analytics.
        binding.cardView.setOnClickListener {
            if (payViewModel.requestChecked.value == true) return@setOnClickListener
            binding.requestSwitchLayout.performClick()
        }
        routedViewModel.cards.observe(viewLifecycleOwner) { cards ->
            payViewModel.setCards(cards, routedViewModel.selectedCardId, requireContext())
        }
        // A second event while the card dialog is already showing does not open a duplicate.
        payViewModel.selectMainCardEvent.observe(viewLifecycleOwner) {
            val existing = parentFragmentManager.findFragmentByTag(SelectMainCardDialog::class.java.name)
            if (existing != null && existing.isAdded && existing.isVisible) return@observe
            SelectMainCardDialog().show(parentFragmentManager, SelectMainCardDialog::class.java.name)
        }
        binding.bnplButton.setOnClickListener {
            payViewModel.onBnplClick(requireContext())
        }
        binding.requestInfoButton.setOnClickListener {
            routedViewModel.requestInfoClicked.value = true
        }
        // The switch itself takes no touches. Its checked state comes only from requestChecked,
        // which also dims the recipient layout to 0.4 alpha while checked.
        binding.requestSwitch.isClickable = false
        payViewModel.requestChecked.observe(viewLifecycleOwner) { checked ->
            binding.requestSwitch.isChecked = checked
            binding.recipientLayout.alpha = if (checked) 0.4f else 1.0f
        }
        // Taps are ignored while the button shows its spinner. The selected card may be null when
        // passed on, together with the subscription mode.
        binding.confirmButton.setSafeOnClickListener {
            if (binding.confirmButton.isLoading) return@setSafeOnClickListener
            payViewModel.confirmPayment(
                routedViewModel.selectedCard.value,
                payViewModel.subscriptionMode,
                requireContext()
            )
        }
        // Without a contact, the contact picker sheet opens. With one, the tap turns the request
        // switch on.
        binding.recipientButton.setOnClickListener {
            if (payViewModel.contact.value == null) {
                PickContactBottomSheetFragment()
                    .show(childFragmentManager, PickContactBottomSheetFragment::class.java.name)
                return@setOnClickListener
            }
            routedViewModel.requestSwitchState.value = true
        }
        binding.detailsButton.setOnClickListener {
            payViewModel.onDetailsClick(requireContext())
        }
        payViewModel.backEvent.observe(viewLifecycleOwner) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Marks the result as RESULT_OK before finishing, so the caller receives it.
        routedViewModel.finishEvent.observe(viewLifecycleOwner) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        payViewModel.shareLoading.observe(viewLifecycleOwner, ::updateShareLoading)
        // The same flag enables both the confirm button and the card view.
        payViewModel.buttonsActive.observe(viewLifecycleOwner) { active ->
            binding.confirmButton.setEnabledState(active)
            binding.cardView.isEnabled = active
        }
        binding.cancelButton.setOnClickListener {
            logEvent(UiEvent.Confirmation.CancelClicked)
            routedViewModel.cancelPayment()
        }
        // The current contact value is delivered on registration, which sets the initial recipient
        // layout and button label.
        payViewModel.contact.observe(viewLifecycleOwner, ::handleContactSelected)
        // A fixed web page is opened when the view model has no subscription URL, and nothing
        // happens when the fragment is detached.
        payViewModel.openSubscriptionEvent.observe(viewLifecycleOwner) {
            val activity = activity ?: return@observe
            WebNavigator.openWebView(
                activity,
                payViewModel.subscriptionUrl
                    ?: "https://portal.example/app/webView?url=https%3A%2F%2Fbilling.example%2F&auth=true&hide_cross=true"
            )
        }
        payViewModel.myHomePaymentEvent.observe(viewLifecycleOwner, ::showMyHomePaymentStatus)
        // Called last, so the Compose hint is added after every observer is in place.
        initJitHint()
    }

    /**
     * Observed from paymentState. LOADING shows the spinner. SUCCESS and ERROR hide it and disable
     * the button. RETAIN_CONFIRM only hides it, leaving the button usable. BNPL_ERROR also hides
     * the Split view. Whatever the value, including null, the activity view model is then marked
     * as processed.
     */
    fun handlePaymentProcessState(it: PaymentProcessState?) {
        when (it) {
            PaymentProcessState.LOADING -> {
                binding.confirmButton.showLoading()
            }

            PaymentProcessState.SUCCESS,
            PaymentProcessState.ERROR -> {
                binding.confirmButton.hideLoading()
                binding.confirmButton.disableButton()
            }

            PaymentProcessState.RETAIN_CONFIRM -> {
                binding.confirmButton.hideLoading()
            }

            PaymentProcessState.BNPL_ERROR -> {
                hideSplitBnpl()
                binding.confirmButton.hideLoading()
            }

            else -> {}
        }
        paymentViewModel.setPaymentProcessed(true)
    }

    /**
     * Offers only Favorite, with a close label and an undefined-status title. Cancel and dismiss
     * both report status -1 to the return URL when one is set, and otherwise close.
     */
    fun showUnknownStatusDialog() {
        val buttons = ArrayList<StatusButton>()
        buttons.add(StatusButton.Favorite(paymentViewModel.templateData))
        val dialog = PaymentStatusDialog.newInstance(
            status = PaymentStatusType.UNKNOWN_STATUS,
            amount = viewModel.amount.format(),
            buttons = buttons,
            hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty(),
            cancelText = requireContext().getString(R.string.button_close),
            title = requireContext().getString(R.string.payment_status_undefined)
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {
            override fun onButtonClick(event: ClickEvent) {
                handlePaymentButton(event, null)
            }

            override fun onCancel() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), -1)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }

            override fun onDismiss() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), -1)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Pending dialog. Favorite is offered unless the source is INVOICE, Refresh is always offered,
     * and the main button reads "check status". Cancel and dismiss both report the response's own
     * status to the return URL, or close.
     */
    fun showLoadingReceiptDialog(response: PaymentResponse) {
        val buttons = ArrayList<StatusButton>()
        if (viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INVOICE) {
            buttons.add(StatusButton.Favorite(paymentViewModel.templateData))
        }
        buttons.add(StatusButton.Refresh())
        val dialog = PaymentStatusDialog.newInstance(
            status = PaymentStatusType.LOADING,
            message = getString(R.string.payment_processing),
            amount = viewModel.amount.format(),
            buttons = buttons,
            hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty(),
            buttonText = getString(R.string.button_check_status),
            serviceName = response.serviceName,
            serviceImage = response.image,
            additionalInfo = response.parameterValue,
            paymentTime = response.datetime
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {
            override fun onButtonClick(event: ClickEvent) {
                handlePaymentButton(event, response)
            }

            override fun onCancel() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), response.paymentStatus)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }

            override fun onDismiss() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), response.paymentStatus)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Loading shows the card shimmer and disables the confirm button. Finishing only re-enables
     * the button.
     */
    fun setDetailsLoading(it: Boolean) {
        if (it) {
            binding.cardView.showShimmer()
            binding.confirmButton.disableButton()
            return
        }
        binding.confirmButton.enableButton()
    }

    /**
     * The auto-payment button depends on the activity's payment source being INDOOR or MERCHANT
     * and on availability. The other checks use the fragment's confirmation type. Example:
     * MERCHANT with a payment id, no OFD, only sharing allowed, a COMMUNAL service and
     * auto-payment available gives Receipt, Actions(Share), Home, AutoPayment, Download, Favorite,
     * in that order.
     */
    fun showPaymentSuccessDialog(response: PaymentResponse) {
        val showAutoPayment =
            if (paymentViewModel.paymentSource.value != PaymentConfirmationActivity.PaymentSource.INDOOR &&
                paymentViewModel.paymentSource.value != PaymentConfirmationActivity.PaymentSource.MERCHANT
            ) false else paymentViewModel.isAutoPaymentAvailable()
        val buttons = ArrayList<StatusButton>()
        if (response.ofdAvailable) {
            buttons.add(StatusButton.Ofd())
        }
        if (response.paymentId != null) {
            buttons.add(StatusButton.Receipt())
        } else {
            buttons.add(StatusButton.Wallet())
        }
        if (viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INDOOR &&
            viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INVOICE
        ) {
            val actions = ArrayList<StatusAction>()
            if (paymentViewModel.canShare()) actions.add(StatusAction.Share())
            if (paymentViewModel.canSave()) actions.add(StatusAction.Save())
            if (paymentViewModel.canAdd()) actions.add(StatusAction.Add())
            if (actions.isNotEmpty()) buttons.add(StatusButton.Actions(actions))
            // Home is left out for self-payments and for PREMIUM services even when the source
            // allows actions.
            if (!viewModel.isSelfPayment() && response.serviceType != ServiceType.PREMIUM) {
                buttons.add(StatusButton.Home())
            }
        }
        if (showAutoPayment) {
            buttons.add(StatusButton.AutoPayment())
        }
        if (response.serviceType == ServiceType.COMMUNAL || response.serviceType == ServiceType.AVIATICKET) {
            buttons.add(StatusButton.Download())
        }
        if (viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INDOOR &&
            viewModel.confirmationType != PaymentConfirmationActivity.PaymentSource.INVOICE
        ) {
            buttons.add(StatusButton.Favorite(paymentViewModel.templateData))
        }
        val uiState: PaymentStatusType
        val dialogTitle: String?
        val isCloseButtonEnabled: Boolean
        // PREMIUM first notifies the activity view model, then uses its own title and disables the
        // close button. Every other service type gets a plain SUCCESS state with no title.
        if (response.serviceType == ServiceType.PREMIUM) {
            paymentViewModel.onPremiumSubscribed()
            dialogTitle = requireContext().getString(R.string.premium_subscribed)
            uiState = PaymentStatusType.PREMIUM_SUBSCRIBED
            isCloseButtonEnabled = false
        } else {
            uiState = PaymentStatusType.SUCCESS
            isCloseButtonEnabled = true
            dialogTitle = null
        }
        // The advertisement is built only when an ad image is present. The other ad fields are
        // passed as they are.
        val adImage = response.adImage
        val dialog = PaymentStatusDialog.newInstance(
            status = uiState,
            amount = viewModel.amount.format(),
            buttons = buttons,
            hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty(),
            buttonText = getString(R.string.button_done),
            cancelText = null,
            title = dialogTitle,
            isCloseButtonEnabled = isCloseButtonEnabled,
            serviceName = response.serviceName,
            serviceImage = response.image,
            additionalInfo = response.parameterValue,
            paymentTime = response.datetime,
            advertisement = if (adImage != null) {
                BannerAdvertisementEntity(
                    response.adUrl,
                    adImage,
                    response.analyticsVariable,
                    response.analyticsViewVariable
                )
            } else null
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {

            override fun onAdClick(url: String) {
                WebNavigator.openWebView(requireActivity(), url)
            }

            override fun onButtonClick(event: ClickEvent) {
                handleClickEvent(event)
                handlePaymentButton(event, response)
            }

            // After logging, a PREMIUM cancel always closes the activity, even when a return URL
            // is set. Other services report status and payment id to the return URL first.
            // onDismiss makes no PREMIUM exception.
            override fun onCancel() {
                logEvent(UiEvent.Confirmation.PaymentClosed(viewModel.serviceId, viewModel.amount))
                if (response.serviceType == ServiceType.PREMIUM) {
                    activity?.let { routeSpecificallyActivity.close(it) }
                    return
                }
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), response.paymentStatus, response.paymentId)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }

            override fun onDismiss() {
                if (!paymentViewModel.getReturnUrl().isNullOrEmpty()) {
                    notifyPaymentResult(paymentViewModel.getReturnUrl(), response.paymentStatus, response.paymentId)
                    return
                }
                activity?.let { routeSpecificallyActivity.close(it) }
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Visibility and content are set separately. The banner can show only for INDOOR, MERCHANT or
     * INVOICE sources, and only when the state is not None. The when block still fills in or
     * clears the icon and texts for every state. A null state on an allowed source shows the
     * banner with its content cleared.
     */
    fun configureShowBanner(state: BannerState?) {
        if (paymentViewModel.paymentSource.value != PaymentConfirmationActivity.PaymentSource.INDOOR &&
            paymentViewModel.paymentSource.value != PaymentConfirmationActivity.PaymentSource.MERCHANT &&
            paymentViewModel.paymentSource.value != PaymentConfirmationActivity.PaymentSource.INVOICE
        ) {
            binding.bannerLayout.gone()
        } else if (state is BannerState.None) {
            binding.bannerLayout.gone()
        } else {
            binding.bannerLayout.show()
            binding.bannerLayout.fadeIn()
        }

        when (state) {
            BannerState.RetryOption -> {
                // Only an explicit true selects the premium retry icon; false and null use the
                // regular one.
                if (paymentViewModel.isPremium == true) {
                    binding.bannerIcon.setImageResource(R.drawable.ic_banner_retry_premium)
                } else {
                    binding.bannerIcon.setImageResource(R.drawable.ic_banner_retry)
                }
                binding.bannerTitle.text = getString(R.string.banner_retry_title)
                binding.bannerDescription.text = getString(R.string.banner_retry_description)
            }

            BannerState.NextOption -> {
                binding.bannerIcon.setImageResource(R.drawable.ic_banner_next)
                binding.bannerTitle.text = getString(R.string.banner_next_title)
                binding.bannerDescription.text = getString(R.string.banner_next_description)
            }

            BannerState.HideOption -> {
                binding.bannerIcon.setImageResource(R.drawable.ic_banner_hide)
                binding.bannerTitle.text = getString(R.string.banner_hide_title)
                binding.bannerDescription.text = getString(R.string.banner_hide_description)
            }

            BannerState.CloseOption -> {
                binding.bannerIcon.setImageResource(R.drawable.ic_banner_close)
                binding.bannerTitle.text = getString(R.string.banner_close_title)
                binding.bannerDescription.text = getString(R.string.banner_close_description)
            }

            else -> {
                binding.bannerIcon.setImageDrawable(null)
                binding.bannerTitle.text = ""
                binding.bannerDescription.text = ""
            }
        }
    }

    /**
     * Receipt is offered when the payment has an id and OFD when it is flagged available. A trial
     * changes the main button label. expiresAt is read as seconds, so 86400 becomes 86,400,000 ms
     * before formatting with the default locale and time zone. The close button shows only for a
     * non-zero amount and a subscription that is not mandatory.
     */
    fun showSubscriptionDialog(b: SubscribeResponse) {
        val buttons = ArrayList<StatusButton>()

        if (b.payment?.paymentId != null) {
            buttons.add(StatusButton.Receipt())
        }

        if (b.payment?.ofdAvailable == true) {
            buttons.add(StatusButton.Ofd())
        }

        val buttonText = if (b.isTrial) getString(R.string.button_start_trial) else getString(R.string.button_done)
        val format = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
        val expiresText = b.expiresAt?.let {
            getString(R.string.subscription_expires_format, format.format(Date(it.toLong() * 1000L)))
        }
        var showCloseButton = !viewModel.amount.isZero()
        if (viewModel.isMandatorySubscription == true) {
            showCloseButton = false
        }
        val dialog = PaymentStatusDialog.newInstance(
            status = PaymentStatusType.SUCCESS,
            message = b.description,
            amount = viewModel.amount.format(),
            buttons = buttons,
            hasReturnUrl = !paymentViewModel.getReturnUrl().isNullOrEmpty(),
            buttonText = buttonText,
            cancelText = null,
            title = null,
            isCloseButtonEnabled = showCloseButton,
            subtitle = expiresText
        )
        dialog.setListener(object : PaymentStatusDialog.Listener {

            override fun onButtonClick(event: ClickEvent) {
                handleClickEvent(event)
                handlePaymentButton(event, b.payment)
            }

            // Cancel logs the close event before the shared result handling, and dismiss skips the
            // log.
            override fun onCancel() {
                logEvent(UiEvent.Confirmation.PaymentClosed(viewModel.serviceId, viewModel.amount))
                handleSubscriptionResult(b)
            }

            override fun onDismiss() {
                handleSubscriptionResult(b)
            }
        })
        dialog.show(parentFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Returns null for auto-payment and subscription sources. A positive percent is taken as a
     * fraction: 0.015 becomes 1.5 before formatDecimals, and "%" is appended. The result keeps the
     * premium flag and is marked as cashback. Zero or a negative value falls through to an
     * "available" row, shown only when cashback is available and a card is selected. Otherwise the
     * result is null.
     */
    fun cashbackInfo(percent: Double): AdditionalInfo? {
        val skipConditions = listOf(
            PaymentConfirmationActivity.PaymentSource.AUTO_PAYMENT,
            PaymentConfirmationActivity.PaymentSource.YANDEX_SUBSCRIPTION
        )
        val skip = paymentViewModel.paymentSource.value in skipConditions

        return when {
            skip -> null
            percent > 0.0 -> AdditionalInfo(
                keyLabel = requireContext().getString(R.string.cashback),
                valueLabel = (percent * 100.0).formatDecimals() + "%",
                isPremiumCashBack = paymentViewModel.isPremiumCashBack,
                isCashBack = true
            )

            paymentViewModel.isCashbackAvailable() && paymentViewModel.selectedCard.value != null -> AdditionalInfo(
                keyLabel = requireContext().getString(R.string.cashback),
                valueLabel = requireContext().getString(R.string.cashback_available)
            )

            else -> null
        }
    }

    /**
     * The button follows the activity view model's enabled flag. It is used at view creation and
     * whenever payment loading ends.
     */
    fun updateBnplVisibility() {
        if (paymentViewModel.isBnplEnabled()) {
            binding.bnplButton.show()
            return
        }
        binding.bnplButton.gone()
    }

    /**
     * Any response that is not COMMUNAL or AVIATICKET, including a null one, closes the activity,
     * so past that check the response is non-null. Below Android Q the read-storage permission is
     * requested, and from Q on the media-location permission. The download starts only in the
     * granted callback, while the status dialog is closed right away either way.
     */
    fun openReceiptDownload(b: PaymentResponse?) {
        if (b?.serviceType != ServiceType.COMMUNAL
            && b?.serviceType != ServiceType.AVIATICKET
        ) {
            activity?.let { routeSpecificallyActivity.close(it) }
            return
        }

        val readExternal = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.ACCESS_MEDIA_LOCATION
        }

        requireActivity().requestRuntimePermissions(arrayOf(readExternal), object : PermissionCallback {
            override fun onGranted() {
                downloadReceipt(b)
            }
        })
        paymentStatusDialog?.close(false)
    }

    /**
     * Shared dispatcher for status dialog buttons. Receipt, share and MyHome actions need a
     * payment id and do nothing without one. The merchant action needs the "EXTRA_BUNDLE" bundle
     * on the activity intent. OFD passes the barcode data, which may be null.
     */
    fun handlePaymentButton(clickEvent: ClickEvent, paymentResponse: PaymentResponse?) {
        when (clickEvent) {
            ClickEvent.OpenReceipt -> {
                paymentResponse?.paymentId?.let {
                    viewModel.openReceipt(it)
                }
            }

            ClickEvent.Support -> activity?.let {
                DeepLinkNavigator.openExternal(it, remoteConfig.getString("support_url"))
            }

            ClickEvent.BackToMerchant -> {
                val router = routeSpecificallyActivity
                activity?.let { a ->
                    val receiptData =
                        activity?.intent?.extras?.getBundle("EXTRA_BUNDLE") ?: return@let
                    router.openMerchant(a, receiptData)
                }
            }

            ClickEvent.GoToMain -> {
                val router = routeSpecificallyActivity
                activity?.let { router.openMain(it) }
            }

            ClickEvent.ShareReceipt -> {
                paymentResponse?.paymentId?.let {
                    viewModel.shareReceipt(requireContext(), it)
                }
            }

            ClickEvent.OfdReceipt -> viewModel.openOfd(paymentResponse?.ofdBarcodeData)
            ClickEvent.DownloadReceipt -> openReceiptDownload(paymentResponse)
            ClickEvent.CreateWallet -> openCreateWallet()
            // The id is stored before addToMyHome runs, so it is already set when myHomeLauncher's
            // result comes back. The dialog is then closed.
            ClickEvent.AddToMyHome -> {
                paymentResponse?.paymentId?.let {
                    val dialog = paymentStatusDialog
                    pendingPaymentId = it
                    viewModel.addToMyHome()
                    dialog?.close(false)
                }
            }

            // The activity is closed right after the create request is made, without waiting for
            // its outcome.
            ClickEvent.AutoPayment -> {
                viewModel.createAutoPayment()
                val router = routeSpecificallyActivity
                activity?.let { router.close(it) }
            }

            ClickEvent.RefreshStatus -> {
                viewModel.refreshStatus()
            }

            else -> {}
        }
    }

    /**
     * Returns without downloading when the payment id is null. The name takes the form
     * <receiptFileName>_<date as dd-MM-yyyy>_<paymentId>, with the seconds-based datetime turned
     * into milliseconds first.
     */
    fun downloadReceipt(it: PaymentResponse) {
        if (it.paymentId == null) return
        val fileName =
            paymentViewModel.receiptFileName + "_" + (it.datetime * 1000L).formatDate("dd-MM-yyyy") + "_" + it.paymentId
        viewModel.downloadReceipt(it.paymentId!!, fileName, requireContext())
    }

    /**
     * Clears the rows and then rebuilds them, so repeated emissions do not stack duplicate rows.
     */
    fun refreshAdditionalInfo(
        payments: List<AdditionalInfo>, makeCashbackZero: Boolean
    ) {
        clearAdditionalInfo()
        showAdditionalInfo(buildAdditionalInfoList(payments, makeCashbackZero))
    }

    /**
     * A cashback row fixed at "0%", non-premium and marked as cashback, used while BNPL is
     * selected.
     */
    fun zeroCashbackInfo(): AdditionalInfo = AdditionalInfo(
        keyLabel = requireContext().getString(R.string.cashback),
        valueLabel = "0%",
        isPremiumCashBack = false,
        isCashBack = true
    )

    /**
     * Pairs the activity's selected checkout id with the fragment's checkout list. The match, or
     * null, is stored as the selected BNPL, and the BNPL area is reset. Installment mode leaves it
     * hidden. With several checkouts, the selection drives handleSelectedBnpl. With exactly one,
     * that checkout's partner view is shown whatever the id. With none, the area stays hidden.
     */
    fun observeBnplSelection() {
        combine(paymentViewModel.selectedCheckoutId, viewModel.bnplCheckouts) { checkoutId, checkouts ->
            val selected = checkouts.firstOrNull { it.checkoutId == checkoutId }
            viewModel.setSelectedBnpl(selected)
            openBnplPicker()
            if (viewModel.isInstallmentMode()) {
                openBnplPicker()
            } else if (checkouts.size > 1) {
                handleSelectedBnpl(selected)
            } else if (checkouts.size == 1) {
                // Example: a single Split checkout hides the BNPL layout and shows the Split view
                // even when the selected id matched nothing. A single checkout with partner None
                // shows nothing.
                bindingOrNull?.bnplLayout?.hide()
                val single = checkouts.first()
                when (single.partner) {
                    BnplPartner.Split -> showSplitBnpl(single)
                    BnplPartner.Jit -> showJitBnpl(single)
                    BnplPartner.None -> {
                    }
                }
            } else {
                openBnplPicker()
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * When the card layout is invisible, as setPaymentLoading leaves it, it fades in over 400 ms
     * and the card progress is removed at the end. The end action goes through bindingOrNull. The
     * card is then bound on every call.
     */
    fun handleCardLimit(it: CardDto) {
        if (!isAdded && bindingOrNull?.cardView != null) {
            return
        }
        if (binding.cardLayout.visibility == View.INVISIBLE) {
            binding.cardLayout.show()
            binding.cardLayout.alpha = 0f
            binding.cardLayout.animate().alpha(1f).setDuration(400L)
                .withEndAction { bindingOrNull?.cardProgress?.gone() }.start()
        }
        binding.cardView.bind(it, false)
    }

    /**
     * Checks the version-specific permission without requesting it, and returns silently when it
     * is not granted. The FileProvider authority is the package name plus ".provider", which has
     * to match the provider declared in the manifest. The read-URI grant lets the chosen viewer
     * open the content URI.
     */
    internal fun openPdf(it: File) {
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
        if (!requireContext().hasPermission(permissions[0])) {
            return
        }
        // The file name is wrapped in double quotes inside the toast, which is shown before the
        // viewer is launched.
        val toastMessage = getString(R.string.file_downloaded_format, "\"" + it.name + "\"")
        requireActivity().toastSH(toastMessage)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            FileProvider.getUriForFile(
                requireContext(),
                requireActivity().applicationContext.packageName + ".provider",
                it
            ),
            "application/pdf"
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val shareIntent = Intent.createChooser(intent, "Choose")
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            // No app available to open the file
        }
    }

    /** Sends an analytics event through the host activity. */
    private fun logEvent(event: AnalyticsEvent) {
        (activity as? BaseActivity2<*>)?.sendEvent(event)
    }

    companion object
}
