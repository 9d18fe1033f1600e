/*
 * Adapts onShowPaymentStatus to a function value that takes an AssistantRow.PaymentStatus and
 * forwards it.
 */
package uz.myid.android.sdk

private class ShowPaymentStatusAction(private val viewModel: ChatViewModel) : (AssistantRow.PaymentStatus) -> Unit {
    override fun invoke(p1: AssistantRow.PaymentStatus) = viewModel.onShowPaymentStatus(p1)
}
