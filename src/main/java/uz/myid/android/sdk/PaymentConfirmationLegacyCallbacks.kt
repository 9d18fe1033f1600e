package uz.myid.android.sdk

/**
 * Набор колбэков экрана подтверждения платежа.
 */
data class PaymentConfirmationLegacyCallbacks(
    val onRepeatPayment: (String) -> Unit,
    val onBackToServices: String.() -> Unit,
    val onBackToIndoor: (String) -> Unit,
    val onOpenAutoPaymentScreen: (PaymentServiceBackTarget2) -> Unit,
    val onOpenNotificationSettings: () -> Unit,
    val onOpenOrderCardSuccess: () -> Unit,
    val onOpenFiscalReceipt: (String) -> Unit,
    val onOpenPaymentDetail: (String) -> Unit,
    val onOpenAutoPayMiniApp: (String) -> Unit,
    val onOpenSavingNewAutoPayment: (String, String) -> Unit,
    val onOpenMyHomeList: (String) -> Unit,
    val onOpenMyHomeReportDetail: (String, String) -> Unit,
    val onOpenCreateWallet: () -> Unit,
    val onOpenTransportTicket: (String, String) -> Unit,
    val onOpenWebTicket: (String) -> Unit,
    val onShowToast: (String) -> Unit,
    val onOpenLink: (String) -> Unit,
    val onShare: (String) -> Unit,
)
