/*
 * Adapts onDisplayedLengthChange to a (String, Int) function value and passes both arguments in
 * order.
 */
package uz.myid.android.sdk

private class DisplayedLengthAction(private val viewModel: ChatViewModel) : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) = viewModel.onDisplayedLengthChange(p1, p2)
}
