/*
 * Routes each PaymentState from a flow to its matching callback; OpenCards launches the
 * activity-result launcher, and each value is handled inside emit before returning.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.FlowCollector

class PaymentStateCollector(
    private val onStart: () -> Unit,
    private val launcher: ResultLauncher, // activity-result launcher
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : FlowCollector<PaymentState> {

    override suspend fun emit(value: PaymentState) {
        when (value) {
            PaymentState.Start -> onStart()
            PaymentState.OpenCards -> launcher.launch()
            PaymentState.Success -> onSuccess()
            PaymentState.Failure -> onFailure()
        }
    }
}
