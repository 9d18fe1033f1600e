/*
 * Works like SuggestionClickAction: the string argument goes unchanged to onSuggestionClick.
 */
package uz.myid.android.sdk

private class SuggestionClickHandler(private val viewModel: ChatViewModel) : (String) -> Unit {
    override fun invoke(p1: String) = viewModel.onSuggestionClick(p1)
}
