/*
 * Carries the optional id, reference and start and end times of a chosen payment.
 */
package uz.myid.android.sdk

/**
 * Buttons are shown unless the caller says otherwise.
 */
internal data class SelectedPayment(
    val paymentId: Long? = null,
    val utrnno: String? = null,
    val dateStart: Long? = null,
    val dateEnd: Long? = null,
    val showButtons: Boolean = true,
)
