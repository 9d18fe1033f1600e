/*
 * Hosts the payment history report screen as a Compose view inside a fragment, backed by a
 * PaymentHistoryViewModel scoped to this fragment. On view creation it reads optional arguments to
 * preselect a card, either by account id or by service name and id, then renders ReportListRoute
 * inside the themed wrapper. The route's callbacks come back here to open activities, launch
 * result contracts or show a cancel-payment bottom sheet. Results from those contracts and from
 * the sheet are pushed back into the same view model, so screen state lives in one place.
 */
package uz.click.evo.ui.reports

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import javax.inject.Inject
import uz.click.evo.ui.reports.cancelpayment.CancelPaymentBottomSheetDialog
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import com.app.basemodule.extensions.toastSH
import uz.myid.android.sdk.ActivityResult
import uz.myid.android.sdk.AntiFraudDialogs
import uz.myid.android.sdk.MyHomeResult
import uz.myid.android.sdk.ReportsPageListener
import uz.myid.android.sdk.openForm
import uz.myid.android.sdk.openIdentificationStatus
import uz.myid.android.sdk.openTransferFromResult
import uz.myid.android.sdk.openWebTicket
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.ErrorInfo2
import uz.myid.android.sdk.MyHomeContract
import uz.myid.android.sdk.PaymentHistoryState
import uz.myid.android.sdk.PaymentHistoryViewModel
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ReportListRoute
import uz.myid.android.sdk.ServiceNameAndId
import uz.myid.android.sdk.ActivityRouter

class ReportContainerComposeFragment : Hilt_ReportContainerComposeFragment(), ReportsPageListener {

    /**
     * The view model is created lazily on first access, using this fragment's own store, extras
     * and default factory, so it lives as long as the fragment rather than the activity.
     */
    private val viewModelDelegate = createViewModelLazy(
        viewModelClass = PaymentHistoryViewModel::class,
        storeProducer = { this.viewModelStore },
        extrasProducer = { defaultViewModelCreationExtras },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private val viewModel: PaymentHistoryViewModel
        get() = viewModelDelegate.value

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    @Inject
    lateinit var activityRouter: ActivityRouter

    companion object {
        /**
         * The bundle is passed through unchanged as arguments; any non-null bundle, even an empty
         * one, later turns on the centered title in onCreateView.
         */
        fun newInstance(
            bundle: Bundle?
        ): ReportContainerComposeFragment {
            return ReportContainerComposeFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Both launchers are registered as fields so they exist before the fragment is started, which
     * registerForActivityResult requires.
     */
    private val searchResultLauncher = registerForActivityResult(
        ChooseAddressContract()
    ) { result ->
        onSearchResult(result)
    }

    private val refreshLauncher = registerForActivityResult(MyHomeContract()) { it ->
        onAccountSelected(result = it)
    }

    /**
     * A null result leaves the current selection alone; otherwise the returned id becomes the
     * selected payment.
     */
    private fun onAccountSelected(result: MyHomeResult?) {
        if (result == null) return
        viewModel.updateSelectedPayment(result.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (arguments != null) {
            viewModel.setTitleInCenter(true)
        }

        // The safe cast yields null when the key is missing or holds a value of another type, so a
        // wrong argument is ignored rather than thrown.
        val accountId: Long? by lazy { arguments?.get("ACCOUNT_ID") as? Long? }
        val serviceName: ServiceNameAndId? by lazy {
            arguments?.get("SERVICE_NAME_ID") as? ServiceNameAndId?
        }

        // The service name branch runs only when the account id branch yields null, which includes
        // a missing ACCOUNT_ID; when both arguments are present, the account id wins.
        accountId?.let { viewModel.selectCardById(it) } ?: run {
            serviceName?.let { viewModel.selectCardWithName(it.serviceName, it.serviceId) }
        }

        return ComposeView(requireContext()).apply {
            // This ties the composition to the fragment's view lifecycle, so it is disposed when
            // the view is destroyed even though the fragment instance may be kept.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ScreenContent()
            }
        }
    }

    @Composable
    private fun ScreenContent() {
        // High contrast is on only when the theme abbreviation equals "gold"; the mode is read
        // from the injected configuration at composition time.
        AppThemeUI(
            themeMode = appThemeConfiguration.getMode(),
            highContrast = appThemeConfiguration.getThemeAbbr() == "gold",
            router = activityRouter
        ) {
            ReportsContent()
        }
    }

    @Composable
    private fun ReportsContent() {
        // The route shares this fragment's view model and reports each user action through one of
        // these callbacks, which map it to navigation or to a launcher here.
        ReportListRoute(
            viewModel = viewModel,
            showAntiFraudTooltip = { AntiFraudDialogs.showAntiFraudDialogFromFragment(this) },
            launchIdentification = ::launchIdentification,
            openReportCategories = ::openReportCategories,
            openSameServiceDetails = { requireActivity().openForm(it) },
            onTapPaymentNotification = { requireActivity().openTransferFromResult(it) },
            refreshReport = ::refreshReports,
            openWebPage = { requireActivity().openWebTicket(it) },
            showCancelPaymentBottomSheet = ::showCancelPaymentBottomSheet,
            showMessages = ::showMessage,
            openChat = ::openChat,
            openPublicOfferFlow = { requireActivity().openIdentificationStatus() }
        )
    }

    /**
     * The payment id comes from the current state; when no payment is selected, the elvis return
     * leaves the method before the dialog is built, so nothing is shown.
     */
    private fun showCancelPaymentBottomSheet(type: CancelPayment) {
        CancelPaymentBottomSheetDialog
            .newInstance(
                type = type,
                paymentId = (viewModel.state.value as PaymentHistoryState)
                    .selectedPayment
                    ?.paymentId ?: return,
            )
            .apply {
                setListener(object : CancelPaymentBottomSheetDialog.Listener {
                    override fun onCancelled() {
                        // If the fragment is already detached, context is null and no toast
                        // appears.
                        this@ReportContainerComposeFragment.context?.toastSH(
                            message = this@ReportContainerComposeFragment.getString(R.string.client_comment_canceled)
                        )
                    }

                    // A null reason is replaced by the repeat_with_same_info text before it is
                    // sent on as a server error (code 0), which the view model shows.
                    override fun onReasonSelected(reason: String?) {
                        this@ReportContainerComposeFragment.viewModel.handleError(
                            ApiResponseException(
                                ErrorInfo2(
                                    code = 0,
                                    message = reason
                                        ?: this@ReportContainerComposeFragment.getString(R.string.repeat_with_same_info)
                                )
                            )
                        )
                    }
                })
            }
            .show(childFragmentManager, CancelPaymentBottomSheetDialog::class.java.name)
    }

    /**
     * The outcome of this launch arrives in onAccountSelected.
     */
    private fun refreshReports() {
        refreshLauncher.launch(Unit)
    }

    private fun showMessage(text: String) {
        DeepLinkNavigator.openLink(requireActivity(), text)
    }

    private fun openChat() {
        ComposeNavigator.startReportsInExcel(requireContext())
    }

    /**
     * The outcome of this launch arrives in onSearchResult.
     */
    private fun launchIdentification() {
        searchResultLauncher.launch(
            ComposeNavigator.createSearchServiceIntent(requireContext())
        )
    }

    /**
     * Only RESULT_OK with data is handled. A null or empty amount means a service was picked: its
     * name (empty if absent) and id (0 if absent) select the card. Any non-empty amount, such as
     * "5000", instead goes to setAmountInput, and the service extras are ignored.
     */
    private fun onSearchResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                val resultAmount = it.getStringExtra("RESULT_SEARCH_AMOUNT")
                if (resultAmount.isNullOrEmpty()) {
                    viewModel.selectCardWithName(
                        name = it.getStringExtra("RESULT_SERVICE_NAME")
                            .orEmpty(),
                        id = it.getLongExtra("RESULT_SERVICE_ID", 0L)
                    )
                } else {
                    viewModel.setAmountInput(resultAmount)
                }
            }
        }
    }

    private fun openReportCategories() {
        startActivity(ReportsActivity.categoryIntent(requireContext()))
    }

    /**
     * Unlike refreshReports, this starts no activity; it only emits a refresh event through the
     * view model.
     */
    override fun reloadReports() {
        viewModel.emitRefreshEvent()
    }

    /**
     * Cancellation from the page listener has no effect here.
     */
    override fun onCancelled() {
    }
}
