/*
 * Adapts onInputTextChange to a single-string function value and forwards each new input text.
 */
package uz.myid.android.sdk

private class InputTextChangeHandler(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.onInputTextChange(p1)
}
