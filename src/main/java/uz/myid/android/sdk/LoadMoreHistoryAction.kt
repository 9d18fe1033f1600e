/*
 * Adapts onLoadMoreHistory to a no-argument function value, such as a load-more trigger.
 */
package uz.myid.android.sdk

private class LoadMoreHistoryAction(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.onLoadMoreHistory()
}
