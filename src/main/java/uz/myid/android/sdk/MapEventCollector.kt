/*
 * Turns map screen events into navigation: a search request pushes its route, and a confirmed
 * address either goes back to an existing details view model or is passed on through
 * navigateToResult.
 */
package uz.myid.android.sdk

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.ChooseAddressMapViewModel.ChooseAddressEvent

class MapEventCollector(
    private val detailsViewModel: AddressDetailsViewModel?,
    private val navController: NavHostController
) : FlowCollector<ChooseAddressEvent> {


    override suspend fun emit(value: ChooseAddressEvent) {
        when (value) {
            is ChooseAddressEvent.NavigateToSearch -> {
                navController.navigate(value.route)
            }

            is ChooseAddressEvent.AddressConfirmed -> {
                if (value.returnToDetails) {
                    // With a details view model from the previous entry, the selection is handed
                    // over directly and the map is popped, returning to that details screen.
                    if (detailsViewModel != null) {
                        detailsViewModel.onMapResult(value.selection)
                        navController.popBackStack()
                    } else {
                        // Without one, the result goes through navigateToResult just as in the
                        // other branch, with returnToDetails passed as true.
                        navController.navigateToResult(
                            route = value.route,
                            selection = value.selection,
                            isReturnToDetails = value.returnToDetails,
                        )
                    }
                } else {
                    navController.navigateToResult(
                        route = value.route,
                        selection = value.selection,
                        isReturnToDetails = value.returnToDetails,
                    )
                }
            }
        }
    }
}
