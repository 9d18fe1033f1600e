/*
 * Forwards a ClickPassViewModel's action stream to three callbacks. invoke collects
 * viewModel.actions with a ResultCollector, and each emitted action runs exactly one callback:
 * Success and Failure pass their value on, and Close takes no argument.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollectingLambda(
    private val viewModel: ClickPassViewModel,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Any?) -> Unit,
    private val onClose: () -> Unit
) {

    /**
     * Handles actions one at a time in emission order on the collecting coroutine.
     */
    class ResultCollector(
        private val onSuccess: (Any?) -> Unit,
        private val onFailure: (Any?) -> Unit,
        private val onClose: () -> Unit
    ) : FlowCollector<ClickPassAction> {

        override suspend fun emit(value: ClickPassAction) {
            handleState(value)
        }

        suspend fun handleState(action: ClickPassAction) {
            when (action) {
                is ClickPassAction.Success -> {
                    onSuccess(action.value)
                }

                is ClickPassAction.Failure -> {
                    onFailure(action.value)
                }

                ClickPassAction.Close -> {
                    onClose()
                }
            }
        }
    }

    /**
     * Suspends for as long as the flow is collected, and ends only when the flow completes or the
     * calling coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.actions.collect(
            collector = ResultCollector(onSuccess, onFailure, onClose)
        )
    }

}
