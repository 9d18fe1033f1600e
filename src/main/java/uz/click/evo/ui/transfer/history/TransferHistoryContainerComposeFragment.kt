/*
 * Hosts the transfer history Compose screen inside a fragment that also serves as tab content.
 * onCreateView returns a ComposeView whose content wraps TransferHistoryRoute in AppTheme, using
 * the injected theme configuration and router. Each route callback goes either to an activity
 * extension bound by method reference or to a private companion helper that starts an activity or
 * transfer flow with the fragment's activity or context. The tab callbacks share the same
 * fragment-scoped view model as the screen: refresh and the back check go to it, while selection
 * and reselection do nothing.
 */
package uz.click.evo.ui.transfer.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ReportTarget
import uz.myid.android.sdk.TabContent
import uz.myid.android.sdk.ContentNavigator
import uz.myid.android.sdk.SearchTransferScreenViewModel
import uz.myid.android.sdk.TransferCardData
import uz.myid.android.sdk.TransferVisaCardData
import uz.myid.android.sdk.TransferHistoryRoute
import uz.myid.android.sdk.openTransferChatWithText
import uz.myid.android.sdk.openNormalChat
import uz.myid.android.sdk.openBetweenMyCardsTransfer
import uz.myid.android.sdk.openClickRadarDevice
import uz.myid.android.sdk.openIdentificationStatus
import uz.myid.android.sdk.shareApp
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.openActivateWallet
import uz.myid.android.sdk.openAppSettings
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.openCreateWallet
import uz.myid.android.sdk.goBack

/**
 * The Hilt-generated base class injects the lateinit fields when the fragment attaches, which
 * happens before onCreateView, so composition can read them without an uninitialized-property
 * error.
 */
@AndroidEntryPoint
class TransferHistoryContainerComposeFragment : Hilt_TransferHistoryContainerComposeFragment(), TabContent,
    ContentNavigator {
    /**
     * Scoped to this fragment, so the composable route and the refreshContent and canGoBack
     * callbacks all act on the same instance.
     */
    private val viewModel by viewModels<SearchTransferScreenViewModel>()

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Handed to AppTheme as its router, not called directly here.
     */
    @Inject
    lateinit var activityResultFactory: ActivityRouter

    companion object {
        /**
         * The bundle becomes the fragment's arguments unchanged and may be null; nothing shown
         * here reads any key from it.
         */
        fun newInstance(bundle: Bundle?): TransferHistoryContainerComposeFragment {
            val fragment = TransferHistoryContainerComposeFragment()
            fragment.arguments = bundle
            return fragment
        }

        @Composable
        private fun HistoryScreenContent(fragment: TransferHistoryContainerComposeFragment) {
            // Read once per composition, so the method-reference callbacks below are bound to this
            // activity instance. The lambda callbacks instead call the helpers, which look up the
            // activity again when invoked.
            val activity = fragment.requireActivity()

            TransferHistoryRoute(
                viewModel = fragment.viewModel,
                onSearchChat = activity::openNormalChat,
                onOpenTransferDetail = activity::openBetweenMyCardsTransfer,
                onOpenAppSettings = activity::openAppSettings,
                onActivateWallet = activity::openActivateWallet,
                onOpenAuthorization = { openAuthorization(fragment) },
                onShareTransferReceipt = { transferCardData -> shareTransferReceipt(fragment, transferCardData) },
                onShowTransferResult = { transferVisaCardData -> showTransferResult(fragment, transferVisaCardData) },
                onOpenTransferDetails = { reportTarget -> openTransferDetails(fragment, reportTarget) },
                onOpenChatDetails = activity::openDeepLink,
                onOpenRadar = activity::openClickRadarDevice,
                onOpenIdentificationStatus = { activity.openIdentificationStatus() },
                onShareApp = activity::shareApp,
                onOpenHistoryList = { openHistoryList(fragment) },
                onOpenHistoryDetails = { openHistoryDetails(fragment) },
                onOpenPremium = { DeepLinkNavigator.openPremium(activity) },
                onOpenSupport = { openSupport(fragment) },
            )
        }

        @Composable
        private fun ContainerContent(fragment: TransferHistoryContainerComposeFragment) {
            // The dark or light choice comes from the injected configuration at the time this
            // composable runs.
            AppTheme(
                darkTheme = fragment.appThemeConfiguration.isDarkTheme(),
                router = fragment.activityResultFactory,
            ) {
                HistoryScreenContent(fragment)
            }
        }

        private fun openHistoryList(fragment: TransferHistoryContainerComposeFragment) {
            // Launched from the fragment with an intent built by TransferHistoryActivity's factory
            // for this case.
            fragment.startActivity(TransferHistoryActivity.createRequestMoneyIntent(fragment.requireActivity()))
        }

        private fun openHistoryDetails(fragment: TransferHistoryContainerComposeFragment) {
            fragment.startActivity(TransferHistoryActivity.createDebtNewIntent(fragment.requireActivity()))
        }

        private fun openSupport(fragment: TransferHistoryContainerComposeFragment) {
            // The support callback only calls the goBack extension on the host activity.
            fragment.requireActivity().goBack()
        }

        private fun openAuthorization(fragment: TransferHistoryContainerComposeFragment) {
            // addWallet is fixed to false for this entry point.
            fragment.requireActivity().openCreateWallet(addWallet = false)
        }

        private fun shareTransferReceipt(
            fragment: TransferHistoryContainerComposeFragment,
            transferCardData: TransferCardData,
        ) {
            // Each field of the card data is passed to the parameter of the same name.
            ComposeNavigator.startP2pTransfer(
                context = fragment.requireActivity(),
                cardId = transferCardData.cardId,
                receiverCardNumber = transferCardData.receiverCardNumber,
                receiverName = transferCardData.receiverName,
                receiverPhone = transferCardData.receiverPhone,
            )
        }

        private fun showTransferResult(
            fragment: TransferHistoryContainerComposeFragment,
            transferVisaCardData: TransferVisaCardData,
        ) {
            // The searched card opens the visa transfer screen. startTransfer hands its
            // arguments on to TransferNavRoute: receiverExpDate becomes the receiver name,
            // receiverPan the image and receiverFullName the bank colour.
            val card = transferVisaCardData.card
            // Uses requireContext, unlike the other helpers, and orEmpty turns a null card number
            // hash into a non-null value.
            ComposeNavigator.startTransfer(
                context = fragment.requireContext(),
                destinationToken = card.cardNumberHash.orEmpty(),
                receiverFullName = card.bankBackgroundColor,
                receiverPan = card.logoUrl,
                receiverPhone = transferVisaCardData.searchText,
                receiverExpDate = card.cardHolder,
                fromSource = card.cardType,
            )
        }

        private fun openTransferDetails(
            fragment: TransferHistoryContainerComposeFragment,
            reportTarget: ReportTarget,
        ) {
            // messageTitle is passed as searchText and messageText as cardNumber.
            fragment.requireActivity().openTransferChatWithText(
                chat = reportTarget.chat,
                searchText = reportTarget.messageTitle,
                cardNumber = reportTarget.messageText,
            )
        }
    }

    /**
     * Selecting the tab triggers no work; the screen's state stays in the view model.
     */
    override fun onTabSelected() {}

    override fun reselectContent() {}

    override fun refreshContent() {
        // A refresh requested by the tab container is passed straight to the view model.
        viewModel.onRefresh()
    }

    override fun canGoBack(): Boolean {
        // The result comes entirely from the view model's hasText.
        return viewModel.hasText()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(
            context = requireContext(),
        ).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // does not outlive a view torn down on the back stack while the fragment itself is
            // kept.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Passes the fragment itself so the companion composables can reach the view model
                // and the injected fields.
                ContainerContent(this@TransferHistoryContainerComposeFragment)
            }
        }
    }
}
