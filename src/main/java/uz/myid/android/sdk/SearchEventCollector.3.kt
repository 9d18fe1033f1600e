/*
 * Turns each search event into a UI action. Loading events clear focus and the keyboard, and other
 * events forward an id or a focus signal to navigation callbacks. An instance is passed to a
 * flow's collect, so emit runs once per event in emission order.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

/**
 * The secondary constructor sends onSearchResult to item selection and onRetry to the focus
 * callback, and leaves service selection as a no-op.
 */
internal class SearchEventCollector(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onItemSelected: (String) -> Unit,
    private val onSearchFocused: () -> Unit,
    private val onMenuServiceSelected: (String) -> Unit,
) : FlowCollector<SearchEvent> {

    /** The guest's search (DemoMenuServicesSearchRoute): ShowContentEvent opens the phone input. */
    constructor(
        onRetry: () -> Unit,
        loader: FocusManager,
        handler: SoftwareKeyboardController?,
        onSearchResult: (String) -> Unit,
    ) : this(loader, handler, onSearchResult, onRetry, {})

    override suspend fun emit(value: SearchEvent) {
        when (value) {
            // Drops focus from the search field and closes the keyboard
            SearchEvent.LoadingEvent -> {
                focusManager.clearFocus()
                // The controller may be null, and then only the focus is cleared.
                keyboardController?.hide()
            }

            is SearchEvent.ItemSelectedEvent -> {
                onItemSelected(value.itemId)
            }

            is SearchEvent.ShowContentEvent -> {
                onSearchFocused()
            }

            is SearchEvent.SearchEvent2Selected -> {
                onMenuServiceSelected(value.serviceId)
            }

            is SearchEvent.CancelEvent -> Unit
        }
    }
}
