/*
 * Turns each PinConfirmationEffect from the view model's flow into a call to one of three
 * navigation callbacks. There is one callback per effect type, and each is invoked on the
 * collecting coroutine as the effect arrives.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class PinEffectCollector(
    private val onBackToPinCreation: () -> Unit,
    private val onBackToPhoneInput: () -> Unit,
    private val onOpenMainScreen: () -> Unit,
) : FlowCollector<PinConfirmationEffect> {
    override suspend fun emit(value: PinConfirmationEffect) {
        when (value) {
            is PinConfirmationEffect.BackToPinCreation -> onBackToPinCreation()
            is PinConfirmationEffect.BackToPhoneInput -> onBackToPhoneInput()
            is PinConfirmationEffect.OpenMainScreen -> onOpenMainScreen()
        }
    }
}
