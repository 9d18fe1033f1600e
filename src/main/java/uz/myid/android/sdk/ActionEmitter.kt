/*
 * Routes each collected NavigationAction to exactly one handler. Actions without data call the
 * matching constructor lambda. Other actions either call a method on the shared
 * PaymentConfirmationLegacyCallbacks or have their fields unpacked into a lambda's arguments. The
 * collector keeps no mutable state of its own, so the same instance can collect repeatedly, and
 * every handler runs inside emit in the collecting coroutine.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements FlowCollector, so an instance can be passed straight to a flow's collect. Its only
 * inputs are the handlers and the format string given at construction.
 */
internal class ActionEmitter(
    private val onBack: () -> Unit,
    private val onShowOfflineError: () -> Unit,
    private val onNavigateToReports: () -> Unit,
    private val onNavigateToMain: () -> Unit,
    private val onShowFraudDialog: () -> Unit,
    private val onAddNewCard: () -> Unit,
    private val onOpenCreateWallet: () -> Unit,
    private val onConfirmIdentity: () -> Unit,
    private val callbacks: PaymentConfirmationLegacyCallbacks,
    private val onOpenActivateWallet: (Long) -> Unit,
    private val onOpenPremium: () -> Unit,
    private val onOpenReturnUrl: (url: String, paymentStatus: Int, paymentId: String?) -> Unit,
    private val onOpenSplitBnpl: (checkoutId: String, cardId: Long, cameraCallbacks: PhysicalCardCameraCallbacks) -> Unit,
    private val cameraCallbacks: PhysicalCardCameraCallbacks,
    private val onOpenJitBnpl: (initUrl: String, checkoutId: String, cardId: Long) -> Unit,
    private val onOpenMyHomeSelector: () -> Unit,
    private val homeNameFormat: String,
) : FlowCollector<NavigationAction> {

    /**
     * Dispatches on the action's type; the lambda calls finish before emit returns.
     */
    override suspend fun emit(value: NavigationAction) {
        // Binding the value to action lets the is-branches smart-cast and read each action's
        // fields.
        when (val action = value) {
            NavigationAction.Back -> onBack()
            NavigationAction.ShowOfflineError -> onShowOfflineError()
            NavigationAction.NavigateToReports -> onNavigateToReports()
            NavigationAction.NavigateToMain -> onNavigateToMain()
            NavigationAction.ShowFraudDialog -> onShowFraudDialog()
            NavigationAction.AddNewCard -> onAddNewCard()
            NavigationAction.OpenCreateWallet -> onOpenCreateWallet()
            NavigationAction.ConfirmIdentity -> onConfirmIdentity()
            // OpenIdentification and ConfirmIdentity both reach onConfirmIdentity, so these two
            // actions lead to the same place.
            NavigationAction.OpenIdentification -> onConfirmIdentity()
            NavigationAction.OpenNotificationSettings -> callbacks.onOpenNotificationSettings()
            NavigationAction.OpenOrderCardSuccess -> callbacks.onOpenOrderCardSuccess()
            // This goes to callbacks.onOpenCreateWallet, not to the onOpenCreateWallet lambda used
            // for OpenCreateWallet, so the two actions take separate paths.
            NavigationAction.OpenCreateWalletFromResult -> callbacks.onOpenCreateWallet()
            is NavigationAction.OpenActivateWallet -> onOpenActivateWallet(action.accountId)
            is NavigationAction.OpenPremium -> onOpenPremium()
            is NavigationAction.OpenReturnUrl -> {
                // The order of returnUrl, then paymentStatus, then paymentId matches the lambda's
                // url, paymentStatus, paymentId parameters.
                onOpenReturnUrl(action.returnUrl, action.paymentStatus, action.paymentId)
            }

            is NavigationAction.OpenSplitBnpl -> {
                // cameraCallbacks comes from the constructor, not the action, so every
                // OpenSplitBnpl gets the same instance.
                onOpenSplitBnpl(action.checkoutId, action.cardId, cameraCallbacks)
            }

            is NavigationAction.OpenJitBnpl -> {
                // The action's forwardUrl is passed as the lambda's initUrl parameter.
                onOpenJitBnpl(action.forwardUrl, action.checkoutId, action.cardId)
            }

            is NavigationAction.RepeatPayment -> callbacks.onRepeatPayment2(action.extras)
            is NavigationAction.BackToServices -> callbacks.onBackToServices(action.extras)
            is NavigationAction.BackToIndoor -> callbacks.onRepeatPayment(action.target)
            is NavigationAction.OpenAutoPaymentScreen -> callbacks.onOpenAutoPaymentScreen(action.openedFromPayment)
            is NavigationAction.OpenFiscalReceipt -> callbacks.onOpenFiscalReceipt(action.ofdBarcodeData)
            is NavigationAction.OpenPaymentDetail -> callbacks.onOpenPaymentDetail(action.item)
            is NavigationAction.OpenAutoPayMiniApp -> callbacks.onOpenAutoPayMiniApp(action.url)
            is NavigationAction.OpenMyHomeList -> callbacks.onOpenMyHomeList(action.homeId)
            is NavigationAction.OpenMyHomeReportDetail -> {
                // paymentId is passed before homeId.
                callbacks.onOpenMyHomeReportDetail(action.paymentId, action.homeId)
            }

            is NavigationAction.OpenMyHomeSelector -> onOpenMyHomeSelector()
            is NavigationAction.OpenTransportTicket -> {
                callbacks.onOpenTransportTicket(action.response, action.serviceLogo)
            }

            is NavigationAction.OpenWebTicket -> callbacks.onOpenWebTicket(action.paymentId)
            is NavigationAction.ShowMyHomeAddedToast -> {
                // The home name is wrapped in double quotes, then put into homeNameFormat. For
                // example, the format "Home %s added" and the name Dacha give Home "Dacha" added.
                // If the format has more placeholders than one, String.format throws
                // MissingFormatArgumentException.
                callbacks.onShowToast(String.format(homeNameFormat, "\"${action.homeName}\""))
            }

            is NavigationAction.OpenLink -> callbacks.onOpenLink(action.url)
        }
    }
}
