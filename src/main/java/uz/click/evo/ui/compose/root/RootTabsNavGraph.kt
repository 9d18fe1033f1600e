/*
 * Registers four tab destinations on a NavGraphBuilder. Each one takes the hosting
 * FragmentActivity from LocalContext, gets a Hilt view model scoped to the tab's back stack entry,
 * and passes route callbacks that start activities, show dialogs or feed results back into that
 * view model. The reports tab is the only one with local state. It has two activity-result
 * launchers whose results go into its PaymentHistoryViewModel, and a cancel-payment sheet whose
 * listener reports back through the same view model. The other three tabs only map their callbacks
 * to functions on the activity or to navigator objects.
 */
package uz.click.evo.ui.compose.root

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import com.app.basemodule.extensions.toastSH
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.merchant.services.MerchantServiceNavRoute
import uz.click.evo.screens.more.MiniAppsNavRoute
import uz.click.evo.screens.transfer.history.main.TransferHistoryNavRoute
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.cancelpayment.CancelPaymentBottomSheetDialog
import uz.myid.android.sdk.AntiFraudDialogs
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.ErrorInfo2
import uz.myid.android.sdk.MenuServiceViewModel
import uz.myid.android.sdk.MerchantServiceRoute
import uz.myid.android.sdk.MiniAppsRoute
import uz.myid.android.sdk.MyHomeContract
import uz.myid.android.sdk.PaymentHistoryViewModel
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ScreenNavigator
import uz.myid.android.sdk.TransferHistoryRoute
import uz.myid.android.sdk.openActivateWallet
import uz.myid.android.sdk.openBetweenMyCardsTransfer
import uz.myid.android.sdk.openClickRadarDevice
import uz.myid.android.sdk.openCreateWallet
import uz.myid.android.sdk.openNormalChat
import uz.myid.android.sdk.openTransferChatWithText
import uz.myid.android.sdk.shareApp
import uz.myid.android.sdk.goBack
import uz.myid.android.sdk.navigateBarcodeManager
import uz.myid.android.sdk.navigateToAutoPayEvent
import uz.myid.android.sdk.navigateToPayFavoriteAddMode
import uz.myid.android.sdk.navigateToPayMyHomeAddMode
import uz.myid.android.sdk.openAppSettings
import uz.myid.android.sdk.openAutoPayForService
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.ReportListRoute
import uz.myid.android.sdk.openForm
import uz.myid.android.sdk.openGooglePlay
import uz.myid.android.sdk.openIdentificationStatus
import uz.myid.android.sdk.openPayScreen
import uz.myid.android.sdk.openQrReader
import uz.myid.android.sdk.openTransferFromResult
import uz.myid.android.sdk.openWebTicket
import uz.myid.android.sdk.showIdentificationAlert
import uz.myid.android.sdk.showUserAntiFraudDialog
import uz.myid.android.sdk.updateWidgetAndFinish

/*
 * The root screen's tabs other than the main one, registered on RootNavHost. Each tab wires its
 * route's callbacks to the hosting activity the way the tab's container fragment does.
 */

/**
 * The reports tab (ReportListNavRoute): the payments list, as ReportContainerComposeFragment
 * hosts it (the service search and the home selector give their results to the view model).
 */
fun NavGraphBuilder.reportListTab() {
    // Runs again on every recomposition. The launchers are remembered and the view model is scoped
    // to this back stack entry, so neither is rebuilt.
    composable<ReportListNavRoute> {
        // Throws ClassCastException unless the composition's context is itself a FragmentActivity.
        // The fragment manager and the activity helpers below need one.
        val activity = LocalContext.current as FragmentActivity
        // Scoped to this tab's back stack entry. The same instance receives the launcher results
        // and backs ReportListRoute for as long as the entry lives.
        val viewModel: PaymentHistoryViewModel = hiltViewModel()
        // Registered through the activity result registry, so the callback is kept across
        // recomposition and still receives a result that arrives after the activity was recreated.
        val searchLauncher = rememberLauncherForActivityResult(ChooseAddressContract()) { result ->
            val data = result.data
            // Cancelled results and results without an intent are ignored.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // Decides between the two kinds of result: an amount, or a chosen service.
                val resultAmount = data.getStringExtra("RESULT_SEARCH_AMOUNT")
                // A null or empty amount means a service was picked. Its name falls back to empty
                // and its id to 0 when the extras are missing. Example: an intent carrying only
                // RESULT_SERVICE_NAME = "Gas" calls selectCardWithName("Gas", 0).
                if (resultAmount.isNullOrEmpty()) {
                    viewModel.selectCardWithName(
                        name = data.getStringExtra("RESULT_SERVICE_NAME").orEmpty(),
                        id = data.getLongExtra("RESULT_SERVICE_ID", 0L)
                    )
                } else {
                    // Any non-empty amount string is passed as is and wins over any service extras
                    // in the same intent.
                    viewModel.setAmountInput(resultAmount)
                }
            }
        }
        // A null result (nothing chosen) leaves the selection unchanged. Otherwise the chosen
        // item's id becomes the selected payment.
        val homeLauncher = rememberLauncherForActivityResult(MyHomeContract()) { result ->
            result?.let { viewModel.updateSelectedPayment(it.id) }
        }
        // Each callback either starts another screen from the captured activity or, for the
        // search, the home selector and the cancel sheet, routes a result back into viewModel.
        ReportListRoute(
            viewModel = viewModel,
            showAntiFraudTooltip = { AntiFraudDialogs.showAntiFraudDialogFromActivity(activity) },
            launchIdentification = { searchLauncher.launch(ComposeNavigator.createSearchServiceIntent(activity)) },
            openReportCategories = { activity.startActivity(ReportsActivity.categoryIntent(activity)) },
            openSameServiceDetails = { activity.openForm(it) },
            onTapPaymentNotification = { activity.openTransferFromResult(it) },
            refreshReport = { homeLauncher.launch(Unit) },
            openWebPage = { activity.openWebTicket(it) },
            showCancelPaymentBottomSheet = { type ->
                viewModel.state.value.selectedPayment?.paymentId?.let { paymentId ->
                    CancelPaymentBottomSheetDialog.newInstance(type = type, paymentId = paymentId).apply {
                        // The sheet opens only when the current state has a selected payment with
                        // a paymentId; otherwise the tap does nothing. It is shown with the
                        // sheet's class name as its fragment tag.
                        setListener(object : CancelPaymentBottomSheetDialog.Listener {
                            // Cancelling only shows a short toast; the view model is not told.
                            override fun onCancelled() {
                                activity.toastSH(message = activity.getString(R.string.client_comment_canceled))
                            }

                            // A chosen reason is passed to the view model's error handling as an
                            // ApiResponseException with code 0. A null reason falls back to the
                            // repeat_with_same_info string.
                            override fun onReasonSelected(reason: String?) {
                                viewModel.handleError(
                                    ApiResponseException(
                                        ErrorInfo2(code = 0, message = reason ?: activity.getString(R.string.repeat_with_same_info))
                                    )
                                )
                            }
                        })
                    }.show(activity.supportFragmentManager, CancelPaymentBottomSheetDialog::class.java.name)
                }
            },
            showMessages = { DeepLinkNavigator.openLink(activity, it) },
            openChat = { ComposeNavigator.startReportsInExcel(activity) },
            openPublicOfferFlow = { activity.openIdentificationStatus() },
        )
    }
}

/**
 * The payment tab (MerchantServiceNavRoute): the merchant services, with the callbacks
 * ServiceContainerComposeFragment gives the same route.
 */
fun NavGraphBuilder.merchantServiceTab() {
    // The payment tab has no local state. Each callback is a bound reference or a short lambda on
    // the activity.
    composable<MerchantServiceNavRoute> {
        // Same FragmentActivity precondition as the reports tab.
        val activity = LocalContext.current as FragmentActivity
        // openQrReader is called with needOpenLast for the plain scanner and with serviceId for a
        // payment scan. onFinishActivity finishes the whole hosting activity, not just this tab.
        MerchantServiceRoute(
            viewModel = hiltViewModel(),
            onNavigateToOpenDeepLink = activity::openDeepLink,
            onNavigateToQRReader = { needOpenLast -> activity.openQrReader(needOpenLast) },
            onNavigateToAutoPaySchedule = activity::openAutoPayForService,
            onNavigateToAutoPayEvent = activity::navigateToAutoPayEvent,
            onNavigateToPayFavoriteAddMode = activity::navigateToPayFavoriteAddMode,
            onNavigateToPayMyHomeAddMode = activity::navigateToPayMyHomeAddMode,
            onShowMessage = { activity.openDeepLink(it) },
            onNavigateToRepeatPayment = activity::openForm,
            onNavigateToPay = activity::openPayScreen,
            onNavigateToQRReaderForPayment = { serviceId -> activity.openQrReader(serviceId) },
            onNavigateBarcodeManager = activity::navigateBarcodeManager,
            onNavigateUpdate = activity::openGooglePlay,
            onOnBack = activity::goBack,
            onFinishActivity = activity::finish,
            onUpdateWidget = activity::updateWidgetAndFinish,
            onOpenAppSettings = activity::openAppSettings,
        )
    }
}

/**
 * The mini-apps tab (MiniAppsNavRoute, its category in the route): the menu's mini apps, with the
 * callbacks MiniAppContainerFragment gives the same route.
 */
fun NavGraphBuilder.miniAppsTab() {
    // Like the payment tab, the mini-apps destination only forwards callbacks.
    composable<MiniAppsNavRoute> {
        val activity = LocalContext.current as FragmentActivity
        // The explicit type lets hiltViewModel resolve MenuServiceViewModel, scoped to this entry.
        val viewModel: MenuServiceViewModel = hiltViewModel()
        // Shop and checkout go through ScreenNavigator. The link, anti-fraud and identification
        // actions are functions on the activity.
        MiniAppsRoute(
            viewModel = viewModel,
            onOpenShop = { ScreenNavigator.openShop(activity) },
            onCheckout = { ScreenNavigator.openCheckout(activity) },
            onLinkAction = activity::openDeepLink,
            onInitAntiFraudDialog = activity::showUserAntiFraudDialog,
            onClickActionX = activity::showIdentificationAlert,
        )
    }
}

/**
 * The transfer tab (TransferHistoryNavRoute): the transfer history and search, with the callbacks
 * TransferHistoryContainerComposeFragment gives the same route.
 */
fun NavGraphBuilder.transferHistoryTab() {
    // The transfer destination has no launchers, so nothing returns to the view model from the
    // screens it starts.
    composable<TransferHistoryNavRoute> {
        val activity = LocalContext.current as FragmentActivity
        // Callback data for receipts and results becomes ComposeNavigator transfer starts. The
        // history list and history details open TransferHistoryActivity intents, and authorization
        // opens wallet creation with addWallet false.
        TransferHistoryRoute(
            viewModel = hiltViewModel(),
            onSearchChat = activity::openNormalChat,
            onOpenTransferDetail = activity::openBetweenMyCardsTransfer,
            onOpenAppSettings = activity::openAppSettings,
            onActivateWallet = activity::openActivateWallet,
            onOpenAuthorization = { activity.openCreateWallet(addWallet = false) },
            onShareTransferReceipt = { data ->
                ComposeNavigator.startP2pTransfer(
                    context = activity,
                    cardId = data.cardId,
                    receiverCardNumber = data.receiverCardNumber,
                    receiverName = data.receiverName,
                    receiverPhone = data.receiverPhone,
                )
            },
            onShowTransferResult = { data ->
                val card = data.card
                ComposeNavigator.startTransfer(
                    context = activity,
                    destinationToken = card.cardNumberHash.orEmpty(),
                    receiverFullName = card.bankBackgroundColor,
                    receiverPan = card.logoUrl,
                    receiverPhone = data.searchText,
                    receiverExpDate = card.cardHolder,
                    fromSource = card.cardType,
                )
            },
            onOpenTransferDetails = { target ->
                activity.openTransferChatWithText(
                    chat = target.chat,
                    searchText = target.messageTitle,
                    cardNumber = target.messageText,
                )
            },
            onOpenChatDetails = activity::openDeepLink,
            onOpenRadar = activity::openClickRadarDevice,
            onOpenIdentificationStatus = { activity.openIdentificationStatus() },
            onShareApp = activity::shareApp,
            onOpenHistoryList = { activity.startActivity(TransferHistoryActivity.createRequestMoneyIntent(activity)) },
            onOpenHistoryDetails = { activity.startActivity(TransferHistoryActivity.createDebtNewIntent(activity)) },
            onOpenPremium = { DeepLinkNavigator.openPremium(activity) },
            onOpenSupport = { activity.goBack() },
        )
    }
}
