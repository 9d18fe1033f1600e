package uz.myid.android.sdk

/** The notify widget's one-off effects: a tapped invoice, or a tapped transfer's chat id. */
sealed interface NotificationEffect {
    data class InvoiceOpened(val value: InvoiceData) : NotificationEffect

    data class TransferOpened(val value: Long) : NotificationEffect
}
