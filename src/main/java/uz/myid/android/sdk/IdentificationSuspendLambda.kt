/*
 * Runs the identification screen's state collection: when invoked in a scope, it hands each view
 * model UI state to a collector built for the screen.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class IdentificationSuspendLambda(private val viewModel: IdentificationViewModel, private val screen: IdentificationScreen) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.uiState.reduceFlow(IdentificationStateCollector(screen))
    }
}
