/*
 * Works like RefreshSessionAction: each invocation calls onRefreshSessionClick on the held view
 * model.
 */
package uz.myid.android.sdk

private class RefreshSessionHandler(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.onRefreshSessionClick()
}
