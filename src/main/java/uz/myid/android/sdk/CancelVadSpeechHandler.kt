/*
 * Adapts ChatViewModel.cancelVadSpeech to a no-argument function value that can be passed as a
 * callback.
 */
package uz.myid.android.sdk

private class CancelVadSpeechHandler(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancelVadSpeech()
}
