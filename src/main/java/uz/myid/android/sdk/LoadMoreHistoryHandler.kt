/*
 * Adapts onLoadMoreHistory to a no-argument function value, just as LoadMoreHistoryAction does.
 */
package uz.myid.android.sdk

// ── method-reference helper classes ──────────────────────────────────────────

private class LoadMoreHistoryHandler(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.onLoadMoreHistory()
}
