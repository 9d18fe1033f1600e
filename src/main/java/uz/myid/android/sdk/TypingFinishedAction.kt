/*
 * Adapts onTypingFinished to a single-string function value and passes the string through
 * unchanged.
 */
package uz.myid.android.sdk

private class TypingFinishedAction(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.onTypingFinished(p1)
}
