/*
 * Forwards to onDisplayedLengthChange the same way DisplayedLengthAction does, passing the string
 * and integer unchanged.
 */
package uz.myid.android.sdk

private class DisplayedLengthHandler(private val viewModel: ChatViewModel) : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) = viewModel.onDisplayedLengthChange(p1, p2)
}
