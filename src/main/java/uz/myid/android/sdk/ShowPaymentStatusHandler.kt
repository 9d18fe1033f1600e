/*
 * Works like ShowPaymentStatusAction: each PaymentStatus it receives goes straight to
 * onShowPaymentStatus.
 */
package uz.myid.android.sdk

private class ShowPaymentStatusHandler(private val viewModel: ChatViewModel) : (AssistantRow.PaymentStatus) -> Unit {
    override fun invoke(p1: AssistantRow.PaymentStatus) = viewModel.onShowPaymentStatus(p1)
}
