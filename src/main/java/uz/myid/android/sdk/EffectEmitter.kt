/*
 * Works as a flow collector that turns each UiEffect into a call: OpenRegistration runs first,
 * OpenWebNeo second, OpenBillingHome third.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class EffectEmitter(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val third: () -> Unit,
) : FlowCollector<UiEffect> {
    override suspend fun emit(value: UiEffect) {
        when (value) {
            is UiEffect.OpenRegistration -> first()
            is UiEffect.OpenWebNeo -> second()
            is UiEffect.OpenBillingHome -> third()
        }
    }
}
