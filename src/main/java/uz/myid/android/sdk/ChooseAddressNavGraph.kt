package uz.myid.android.sdk

import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import uz.click.evo.screens.address.ChooseAddressRoute
import uz.click.evo.screens.address.ChooseAddressSearchRoute

/**
 * The address picker (ComposeNavigator.createChooseAddressIntent). Its own host,
 * ChooseAddressNavHost, starts at a saved-address list and holds the details screen, which are not
 * built (see the README), so the route opens the picker's map as the host's map destination draws
 * it: the view model's state, its search and confirm, and the camera's moves and lookups. The
 * search opens over the map and hands the suggestion picked to the map's view model.
 */
fun NavGraphBuilder.chooseAddressNavGraph(activity: FragmentActivity, navController: NavHostController) {
    val close = {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }
    composable<ChooseAddressRoute> {
        val viewModel: ChooseAddressMapViewModel = hiltViewModel()
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        // The confirmed point goes to the details screen, which is not built: only the search opens.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                if (event is ChooseAddressMapViewModel.ChooseAddressEvent.NavigateToSearch) {
                    navController.navigate(event.route)
                }
            }
        }
        AddressMapScreen(
            state,
            AddressMapActions(
                onBackClick = close,
                onSearchClick = viewModel::openSearch,
                onConfirmClick = viewModel::confirmAddress,
            ),
            AddressMapCameraCallbacks(
                onMapPointChanged = { point -> viewModel.onPointChanged(point, true) },
                onMapCameraMoving = { viewModel.onAddressLoadingChanged(true) },
                onMapAddressResolved = { point, title, subtitle ->
                    viewModel.onPointWithAddressSelected(point, AddressResolvedAddress(title, subtitle), true)
                },
                onMapAddressResolveFailed = { point, _ -> viewModel.onPointWithAddressSelected(point, null, true) },
            ),
        )
    }
    composable<ChooseAddressSearchRoute> {
        val viewModel: AddressSearchViewModel = hiltViewModel()
        // The map's view model lives on the picker's entry beneath the search.
        val mapViewModel: ChooseAddressMapViewModel = hiltViewModel(requireNotNull(navController.previousBackStackEntry))
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        LaunchedEffect(Unit) {
            viewModel.events.collect(AddressSearchEventCollector(mapViewModel, navController))
        }
        AddressSearchScreen(
            state,
            close,
            viewModel::onQueryChanged,
            viewModel::clearSearch,
            viewModel::onSuggestionSelected,
        )
    }
}
