/*
 * Maps search events to UI actions. The content event calls the retry callback, and the loading
 * event clears focus and hides the keyboard. A selected item passes its data to the result
 * callback, and both error events are ignored.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(
    private val onRetry: () -> Unit,
    private val loader: FocusManager,
    private val handler: SoftwareKeyboardController?,
    private val onSearchResult: (String) -> Unit
) : FlowCollector<SearchEvent> {
    override suspend fun emit(value: SearchEvent) {
        when (value) {
            SearchEvent.ShowContentEvent -> {
                onRetry()
            }

            SearchEvent.LoadingEvent -> {
                loader.clearFocus()
                // The keyboard controller may be null, and then only focus is cleared.
                handler?.hide()
            }

            is SearchEvent.ItemSelectedEvent -> {
                onSearchResult(value.data)
            }

            is SearchEvent.ErrorInfoEvent,
            is SearchEvent.ErrorEvent,
            -> Unit
        }
    }
}
