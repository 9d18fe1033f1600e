/*
 * Forwards to onUserActionSend as UserActionSendAction does, passing the PaymentConfirmAction, the
 * flag and the WidgetSource in their original order.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ai.WidgetSource

private class UserActionSendHandler(private val viewModel: ChatViewModel) :
    (PaymentConfirmAction, Boolean, WidgetSource) -> Unit {
    override fun invoke(p1: PaymentConfirmAction, p2: Boolean, p3: WidgetSource) = viewModel.onUserActionSend(p1, p2, p3)
}
