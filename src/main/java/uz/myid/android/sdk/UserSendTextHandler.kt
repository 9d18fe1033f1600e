/*
 * Adapts onUserSendTextMessage to a single-string function value and passes the text through
 * unchanged.
 */
package uz.myid.android.sdk

private class UserSendTextHandler(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.onUserSendTextMessage(p1)
}
