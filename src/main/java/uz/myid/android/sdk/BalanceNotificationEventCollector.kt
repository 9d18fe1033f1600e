/*
 * Turns balance notification events from a flow into callbacks: a NavigateBack event calls the
 * supplied onDismiss lambda.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class BalanceNotificationEventCollector(
    private val onDismiss: () -> Unit,
) : FlowCollector<BalanceNotificationEvent> {
    override suspend fun emit(value: BalanceNotificationEvent) {
        when (value) {
            BalanceNotificationEvent.NavigateBack -> onDismiss()
        }
    }
}
