/*
 * Defines the fixed set of one-shot events a chat screen can be told to handle: dialogs,
 * navigation, list notifications and input changes. Events without data are singleton objects, and
 * events that carry a position, payment, amount, text or message are data classes. Because the
 * interface is sealed, a `when` over ChatEvent can be exhaustive without an else branch.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.remote.response.report.PaymentItem

sealed interface ChatEvent {
    object ClearMessageInput : ChatEvent
    object CloseChat : ChatEvent
    data class NotifyMessageAddedPosition(val pos: Int) : ChatEvent
    data class NotifyMessageChangedPosition(val pos: Int) : ChatEvent
    data class OpenPaymentDetail(val payment: PaymentItem) : ChatEvent
    object OpenTransferScreen : ChatEvent
    data class ReturnAmountToP2pScreen(val amount: BigDecimal): ChatEvent
    object ScrollToLastMessage : ChatEvent
    data class ShowAddCommentDialog(val messages: Messages) : ChatEvent
    data class ShowCopyClipboardToast(val cardNumber: String) : ChatEvent
    /**
     * The message is nullable, so whatever handles this event must cope with a dialog that has no
     * text.
     */
    data class ShowErrorAndCloseChatDialog(val message: String?) : ChatEvent
    object ShowLoadingDialog : ChatEvent
    data class ShowMessageErrorStatusDialog(val messages: Messages) : ChatEvent
    data class ShowMessageWaitingStatusDialog(val messages: Messages) : ChatEvent
    object ShowNoConnectionDialog : ChatEvent
    data class ShowSendCodeDialog(val messages: Messages) : ChatEvent
    data class ShowTransferErrorDialog(val message: String) : ChatEvent
    data class ShowTransferRequestDialog(val messages: Messages) : ChatEvent
    object ShowUnavailableDialog : ChatEvent
    data class TransferSuccessDialog(val messages: Messages) : ChatEvent
}
