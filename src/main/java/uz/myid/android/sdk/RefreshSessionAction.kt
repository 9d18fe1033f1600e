/*
 * Adapts onRefreshSessionClick to a no-argument function value that serves as a click callback.
 */
package uz.myid.android.sdk

private class RefreshSessionAction(private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() = viewModel.onRefreshSessionClick()
}
