/*
 * Adapts onShowPaymentConfirm to a three-argument function value that passes the flag, the string
 * and the WidgetSource through in order.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ai.WidgetSource

private class ShowPaymentConfirmAction(private val viewModel: ChatViewModel) : (Boolean, String, WidgetSource) -> Unit {
    override fun invoke(p1: Boolean, p2: String, p3: WidgetSource) = viewModel.onShowPaymentConfirm(p1, p2, p3)
}
