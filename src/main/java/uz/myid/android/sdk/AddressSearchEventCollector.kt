/*
 * Forwards search events: a selected suggestion is handed to the map view model, then the current
 * screen is popped off the back stack.
 */
package uz.myid.android.sdk

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.AddressSearchViewModel.Event

class AddressSearchEventCollector(
    private val mapViewModel: ChooseAddressMapViewModel,
    private val navController: NavHostController
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        when (value) {
            is Event.SuggestionSelected -> {
                mapViewModel.onSuggestionSelected(value.suggestion)
                navController.popBackStack()
            }
        }
    }
}
