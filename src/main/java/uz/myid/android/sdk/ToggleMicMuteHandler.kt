/*
 * Adapts toggleMicMute to a no-argument function value, and each invocation calls it once.
 */
package uz.myid.android.sdk

private class ToggleMicMuteHandler(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.toggleMicMute()
}
