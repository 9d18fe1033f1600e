/*
 * Works like TypingFinishedAction: each string argument goes directly to onTypingFinished.
 */
package uz.myid.android.sdk

private class TypingFinishedHandler(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.onTypingFinished(p1)
}
