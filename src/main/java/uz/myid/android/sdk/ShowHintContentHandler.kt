/*
 * Adapts onShowHintContent to a no-argument function value, and each call forwards exactly once.
 */
package uz.myid.android.sdk

private class ShowHintContentHandler(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.onShowHintContent()
}
