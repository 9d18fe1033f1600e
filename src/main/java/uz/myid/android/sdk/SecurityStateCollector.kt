package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class SecurityStateCollector(
    private val onError: (String) -> Unit,
    private val onGoHome: () -> Unit
) : FlowCollector<SecurityEffect> {
    /**
     * As an expression, this when must handle every SecurityEffect type to compile.
     */
    override suspend fun emit(effect: SecurityEffect) = when (effect) {
        is SecurityEffect.Error -> onError(effect.message)
        SecurityEffect.GoHome -> onGoHome()
    }

}
