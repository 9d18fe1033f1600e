package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards a PIN value effect to the finish callback together with the current flow flags.
class SideEffectCollector(
    val onFinish: Function3<String, Boolean, Boolean, Unit>,
    val viewModel: PinCreationViewModel,
    val state: State<PinCreationState>
) : FlowCollector<PinEffect> {

    override suspend fun emit(value: PinEffect) {
        // The PIN, the isPinCreated value read at emission time, and isAuthFlow are passed to
        // onFinish.
        if (value is PinEffect.Value) {
            onFinish.invoke(value.value, currentStateValue(state).isPinCreated, viewModel.isAuthFlow())
            return
        }
        // Any other effect throws NoWhenBranchMatchedException, which ends collection.
        throw NoWhenBranchMatchedException()
    }
}
