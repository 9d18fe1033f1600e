/*
 * Adapts onEditLostFocus to a no-argument function value that can serve as a focus-loss callback.
 */
package uz.myid.android.sdk

private class EditLostFocusHandler(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.onEditLostFocus()
}
