package uz.myid.android.sdk

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.AddressSearchViewModel.SearchEvent

class SearchEventCollector(
    private val mapViewModel: ChooseAddressMapViewModel,
    private val navController: NavHostController
) : FlowCollector<SearchEvent> {

    override suspend fun emit(value: SearchEvent) {
        when (value) {
            is SearchEvent.SuggestionSelected -> {
                // The suggestion is handed over before the pop, so the map screen already holds it
                // when it is shown again.
                mapViewModel.onSuggestionSelected(value.suggestion)
                navController.popBackStack()
            }
        }
    }
}
