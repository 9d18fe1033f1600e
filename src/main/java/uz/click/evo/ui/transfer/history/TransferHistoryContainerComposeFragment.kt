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
import uz.myid.android.sdk.ActivityLauncherProvider
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ReportTarget
import uz.myid.android.sdk.RefreshableScreen
import uz.myid.android.sdk.ContentScreen
import uz.myid.android.sdk.SearchTransferScreenViewModel
import uz.myid.android.sdk.TransferCardData
import uz.myid.android.sdk.TransferVisaCardData
import uz.myid.android.sdk.TransferHistoryRouteContent
import uz.myid.android.sdk.openTransferMessageWithChat
import uz.myid.android.sdk.openTransferMessage
import uz.myid.android.sdk.navigateToBetweenMyCard
import uz.myid.android.sdk.navigateToClickBoom
import uz.myid.android.sdk.navigateToIdentificationStatusActivity
import uz.myid.android.sdk.transferShareWithFriend
import uz.myid.android.sdk.openPremium
import uz.myid.android.sdk.openActivateWallet
import uz.myid.android.sdk.openAppSettings
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.openCreateWallet
import uz.myid.android.sdk.navigateBack

@AndroidEntryPoint
class TransferHistoryContainerComposeFragment : Hilt_TransferHistoryContainerComposeFragment(), RefreshableScreen,
    ContentScreen {
    /**
     * Scoped to this fragment, so the search state survives configuration changes and is shared by
     * onRefresh, hasText and the composable.
     */
    private val viewModel by viewModels<SearchTransferScreenViewModel>()

    /**
     * Hilt fills these fields in onAttach, before onCreateView, so ContainerContent can read them
     * while building the theme.
     */
    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    @Inject
    lateinit var activityResultFactory: ActivityRouter

    companion object {
        /**
         * Arguments go through setArguments so they are restored when the system recreates the
         * fragment with its no-argument constructor. A null bundle leaves the fragment without
         * arguments.
         */
        fun newInstance(bundle: Bundle?): TransferHistoryContainerComposeFragment {
            val fragment = TransferHistoryContainerComposeFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The navigation helpers live in the companion and take the fragment explicitly. Each one
         * calls requireActivity or requireContext when the user acts, which throws
         * IllegalStateException if the fragment is no longer attached.
         */
        @Composable
        private fun HistoryScreenContent(fragment: TransferHistoryContainerComposeFragment) {
            // The method references below are bound to this activity instance at composition time,
            // not looked up again on each click.
            val activity = fragment.requireActivity()

            TransferHistoryRouteContent(
                viewModel = fragment.viewModel,
                onSearchChat = activity::openTransferMessage,
                onOpenTransferDetail = activity::navigateToBetweenMyCard,
                onOpenAppSettings = activity::openAppSettings,
                onActivateWallet = activity::openActivateWallet,
                onOpenAuthorization = { openAuthorization(fragment) },
                onShareTransferReceipt = { transferCardData -> shareTransferReceipt(fragment, transferCardData) },
                onShowTransferResult = { transferVisaCardData -> showTransferResult(fragment, transferVisaCardData) },
                onOpenTransferDetails = { reportTarget -> openTransferDetails(fragment, reportTarget) },
                onOpenChatDetails = activity::openDeepLink,
                onOpenRadar = activity::navigateToClickBoom,
                onOpenIdentificationStatus = activity::navigateToIdentificationStatusActivity,
                onShareApp = activity::transferShareWithFriend,
                onOpenHistoryList = { openHistoryList(fragment) },
                onOpenHistoryDetails = { openHistoryDetails(fragment) },
                onOpenPremium = activity::openPremium,
                onOpenSupport = { openSupport(fragment) },
            )
        }

        @Composable
        private fun ContainerContent(fragment: TransferHistoryContainerComposeFragment) {
            AppTheme(
                fragment.appThemeConfiguration.themeMode,
                fragment.appThemeConfiguration.themeStyle,
                activityLauncher = ActivityLauncherProvider.rememberActivityLauncher(fragment.requireActivity()),
                activityResultFactory = fragment.activityResultFactory,
            ) {
                HistoryScreenContent(fragment)
            }
        }

        private fun openHistoryList(fragment: TransferHistoryContainerComposeFragment) {
            fragment.startActivity(TransferHistoryActivity.getHistoryListIntent(fragment.requireActivity()))
        }

        private fun openHistoryDetails(fragment: TransferHistoryContainerComposeFragment) {
            fragment.startActivity(TransferHistoryActivity.getHistoryDetailsIntent(fragment.requireActivity()))
        }

        private fun openSupport(fragment: TransferHistoryContainerComposeFragment) {
            fragment.requireActivity().navigateBack()
        }

        private fun openAuthorization(fragment: TransferHistoryContainerComposeFragment) {
            fragment.requireActivity().openCreateWallet(isOpenMain = false)
        }

        private fun shareTransferReceipt(
            fragment: TransferHistoryContainerComposeFragment,
            transferCardData: TransferCardData,
        ) {
            ComposeNavigator.startP2pTransfer(
                context = fragment.requireActivity(),
                memberID = transferCardData.memberId,
                cardBin = transferCardData.cardBin,
                cardLast4 = transferCardData.cardLast4,
                address = transferCardData.address,
            )
        }

        private fun showTransferResult(
            fragment: TransferHistoryContainerComposeFragment,
            transferVisaCardData: TransferVisaCardData,
        ) {
            // Local cards go to the regular transfer flow, others to the card holder flow
            if (transferVisaCardData.card.isLocal) {
                // A null card address is passed on as an empty string in both branches.
                ComposeNavigator.startTransfer(
                    context = fragment.requireContext(),
                    serviceId = transferVisaCardData.serviceId,
                    name = transferVisaCardData.card.name,
                    surName = transferVisaCardData.card.surName,
                    imgUrl = transferVisaCardData.card.imgUrl,
                    address = transferVisaCardData.card.address.orEmpty(),
                    fpsSettings = transferVisaCardData.card.fpsSettings,
                )
            } else {
                ComposeNavigator.startVisaCardHolder(
                    context = fragment.requireContext(),
                    serviceId = transferVisaCardData.serviceId,
                    name = transferVisaCardData.card.name,
                    surName = transferVisaCardData.card.surName,
                    imgUrl = transferVisaCardData.card.imgUrl,
                    address = transferVisaCardData.card.address.orEmpty(),
                    fpsSettings = transferVisaCardData.card.fpsSettings,
                )
            }
        }

        private fun openTransferDetails(
            fragment: TransferHistoryContainerComposeFragment,
            reportTarget: ReportTarget,
        ) {
            fragment.requireActivity().openTransferMessageWithChat(
                transferId = reportTarget.transferId,
                chatID = reportTarget.chatId,
                receiverId = reportTarget.receiverId,
            )
        }
    }

    /**
     * Resume and pause do no work here. Reloading happens only through onRefresh.
     */
    override fun onScreenResumed() {}

    override fun onScreenPaused() {}

    override fun onRefresh() {
        viewModel.onRefresh()
    }

    /**
     * Answers for the screen's current search state, which is held in viewModel rather than in any
     * view.
     */
    override fun hasText(): Boolean {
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
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view detaches from its window. It survives detach and reattach while the
            // view exists, and is released after onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContainerContent(this@TransferHistoryContainerComposeFragment)
            }
        }
    }
}
