package uz.myid.android.sdk

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

// Forwards a PIN value effect to the finish callback together with the current flow flags.
class SideEffectCollector(
    val onFinish: Function3<String, Boolean, Boolean, Unit>,
    val viewModel: PinCreationViewModel,
    val state: State<PinCreationState>
) : FlowCollector<PinCreationUiEffect> {

    override suspend fun emit(value: PinCreationUiEffect) {
        // The PIN, the isPinCreated value read at emission time, and isAuthFlow are passed to
        // onFinish.
        if (value is PinCreationUiEffect.PinSubmitted) {
            onFinish.invoke(value.pin, state.value.isPinCreated, viewModel.isAuthFlow())
            return
        }
        // Any other effect throws NoWhenBranchMatchedException, which ends collection.
        throw NoWhenBranchMatchedException()
    }
}
