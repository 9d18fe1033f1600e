package uz.myid.android.sdk

/** A button of the chat's payment widget (ChatMessage.PaymentConfirm): its label and the key sent back when it is pressed. */
data class WidgetAction(
    val name: String,
    val key: String,
)
