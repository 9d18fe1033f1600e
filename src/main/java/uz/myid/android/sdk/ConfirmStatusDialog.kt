package uz.myid.android.sdk

import uz.click.evo.utils.dialogs.PaymentStatusDialog

/*
 * The payment confirmation's terms for its status dialog (ConfirmFragment), on PaymentStatusDialog:
 * the statuses are the dialog's UiState, the buttons its PaymentButton2 kinds and the click events
 * its PaymentButton objects.
 */

typealias PaymentStatusType = UiState

/** What a status-dialog button asks the confirmation to do. */
enum class ClickEvent {
    OpenReceipt, GoToMain, OfdReceipt, Support, BackToMerchant, ShareReceipt, DownloadReceipt,
    CreateWallet, AddToMyHome, AutoPayment, RefreshStatus, SaveTemplate, None;

    companion object {
        /** The event of a dialog button; buttons the confirmation does not handle give None. */
        fun from(button: PaymentButton): ClickEvent = when (button) {
            PaymentButton.PaymentDetailsButton -> OpenReceipt
            PaymentButton.ReportsButton -> GoToMain
            PaymentButton.FiscalReceiptButton -> OfdReceipt
            PaymentButton.SupportButton -> Support
            PaymentButton.PrintButton -> DownloadReceipt
            PaymentButton.OpenWalletButton -> CreateWallet
            PaymentButton.MyHomeButton -> AddToMyHome
            PaymentButton.AutoPaymentButton -> AutoPayment
            PaymentButton.CheckPaymentButton -> RefreshStatus
            PaymentButton.FavoriteButton, PaymentButton.SavePaymentButton -> SaveTemplate
            else -> None
        }
    }
}

/** The analytics name of a click event (names chosen here). */
fun analyticsName(event: ClickEvent): String = event.name.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()

/** The save actions a successful payment offers under one button. */
sealed class StatusAction {
    class Share : StatusAction()
    class Save : StatusAction()
    class Add : StatusAction()
}

/** The buttons the confirmation puts on its status dialog. */
sealed class StatusButton {
    class Receipt : StatusButton()
    class Ofd : StatusButton()
    class Wallet : StatusButton()
    class Refresh : StatusButton()
    class Download : StatusButton()
    class Home : StatusButton()
    class AutoPayment : StatusButton()
    /** Saves the payment as a favourite with its data. */
    class Favorite(val templateData: HashMap<String, Any?>?) : StatusButton()
    class Actions(val actions: List<StatusAction>) : StatusButton()

    /** The dialog's button of this kind; Share needs none (the dialog shares its own screen). */
    fun toPaymentButton(): PaymentButton2 = when (this) {
        is Receipt -> PaymentButton2.PaymentDetailsButton()
        is Ofd -> PaymentButton2.FiscalReceiptButton()
        is Wallet -> PaymentButton2.OpenWalletButton()
        is Refresh -> PaymentButton2.CheckPaymentButton()
        is Download -> PaymentButton2.PrintButton(PaymentButton.PrintButton)
        is Home -> PaymentButton3.MyHomeButton()
        is AutoPayment -> PaymentButton3.AutoPaymentButton()
        is Favorite -> PaymentButton3.FavoriteButton()
        is Actions -> PaymentButton2.SavePaymentButton(actions.mapNotNull {
            when (it) {
                is StatusAction.Save -> PaymentButton3.FavoriteButton()
                is StatusAction.Add -> PaymentButton3.MyHomeButton()
                is StatusAction.Share -> null
            }
        })
    }
}

/** The status dialog with the confirmation's arguments. */
fun PaymentStatusDialog.Companion.newInstance(
    status: PaymentStatusType,
    message: String? = null,
    amount: String = "",
    buttons: ArrayList<StatusButton>,
    hasReturnUrl: Boolean = false,
    buttonText: String? = null,
    cancelText: String? = null,
    title: String? = null,
    isCloseButtonEnabled: Boolean = true,
    serviceName: String? = null,
    serviceImage: String? = null,
    additionalInfo: String? = null,
    paymentTime: Long? = null,
    advertisement: BannerAdvertisementEntity? = null,
    subtitle: String? = null,
): PaymentStatusDialog = newInstance(
    mode = status,
    subText = message ?: "",
    subAmountText = amount,
    buttons = ArrayList(buttons.map { it.toPaymentButton() }),
    returnUrlHas = hasReturnUrl,
    title = title,
    btnText = buttonText,
    doneButtonText = cancelText,
    expireAtText = subtitle,
    serviceName = serviceName,
    serviceLogo = serviceImage,
    serviceParams = additionalInfo,
    dateTimeSeconds = paymentTime,
    bannerAds = advertisement,
    cancelable = isCloseButtonEnabled,
)

/** Reports the dialog's events to a confirmation listener. */
fun PaymentStatusDialog.setListener(listener: PaymentStatusDialog.Listener) {
    this.listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
        override fun onDismiss() = listener.onDismiss()
        override fun onCancel() = listener.onCancel()
        override fun onAdClick(url: String) = listener.onAdClick(url)
        override fun onPaymentResult(paymentEvent: PaymentButton) = listener.onButtonClick(ClickEvent.from(paymentEvent))
    }
}

/** While a request of a button runs, that button is hidden. */
fun PaymentStatusDialog.setPrimaryButtonLoading(loading: Boolean) = setCheckPaymentButtonShown(!loading)
fun PaymentStatusDialog.setSecondaryButtonLoading(loading: Boolean) = setMyHomeButtonShown(!loading)
fun PaymentStatusDialog.setOfdLoading(loading: Boolean) = setLoading(loading)
fun PaymentStatusDialog.setReceiptLoading(loading: Boolean) = setPaymentDetailsButtonShown(!loading)
fun PaymentStatusDialog.setShareLoading(loading: Boolean) = setPrintButtonShown(!loading)

/** Closes the dialog; without notify its listener hears nothing of it. */
fun PaymentStatusDialog.close(notify: Boolean) {
    if (!notify) listener = null
    dismissAllowingStateLoss()
}
