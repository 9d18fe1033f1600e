package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import uz.click.evo.screens.address.ChooseAddressDetailsRoute
import uz.click.evo.screens.address.ChooseAddressMapRoute
import uz.click.evo.screens.address.ChooseAddressRoute
import uz.click.evo.screens.address.ChooseAddressSearchRoute

/**
 * The address picker (ComposeNavigator.createChooseAddressIntent), with the start and routes of its
 * own host ChooseAddressNavHost (left out, see the README): the route opens the saved-address list
 * (AddressViewModel), whose add opens the map as the host's map destination draws it: the view
 * model's state, its search and confirm, and the camera's moves and lookups. The search opens over
 * the map and hands the suggestion picked to the map's view model; the confirm opens the details.
 * An address picked from the list or saved in the details is the picker's result (RESULT_OK,
 * "choose_address_result_address", as its opener ChooseAddressOrchestrator reads it).
 */
fun NavGraphBuilder.chooseAddressNavGraph(activity: FragmentActivity, navController: NavHostController) {
    val close = {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }
    val pick = { address: DeliveryAddress ->
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("choose_address_result_address", address))
        activity.finish()
    }
    composable<ChooseAddressRoute> {
        val viewModel: AddressViewModel = hiltViewModel()
        val state = viewModel.addressStateFlow.collectAsStateWithLifecycle().value
        AddressListScreen(
            state.state.addresses,
            close,
            { address -> navController.navigate(address.toDetailsRoute()) },
            { navController.navigate(ChooseAddressMapRoute()) },
            pick,
        )
    }
    composable<ChooseAddressMapRoute> {
        val viewModel: ChooseAddressMapViewModel = hiltViewModel()
        // When the map was opened from the details screen, its view model lives on the previous entry.
        val detailsViewModel: AddressDetailsViewModel? = if (viewModel.isReturnToDetails) {
            hiltViewModel<AddressDetailsViewModel>(requireNotNull(navController.previousBackStackEntry))
        } else {
            null
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        LaunchedEffect(Unit) {
            viewModel.events.collect(MapEventCollector(detailsViewModel, navController))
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
    composable<ChooseAddressDetailsRoute> {
        val viewModel: AddressDetailsViewModel = hiltViewModel()
        // The list's view model lives on the picker's start entry, beneath the map or the details.
        val listViewModel: AddressViewModel = hiltViewModel(navController.getBackStackEntry<ChooseAddressRoute>())
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        LaunchedEffect(Unit) {
            viewModel.eventFlow.collect(
                DetailsEventCollector(
                    // Only an address edited from the list is deleted: it leaves the list beneath.
                    onAddressDeleted = { id ->
                        listViewModel.removeAddressById(id)
                        close()
                    },
                    onAddressSaved = { address -> pick(address.toDeliveryAddress()) },
                ),
            )
        }
        AddressDetailsScreen(
            state,
            viewModel.isEditing,
            AddressDetailsActions(
                onBackClick = close,
                // The address row opens the map at the details' point; its confirm comes back to these details.
                onAddressClick = { navController.navigate(state.toMapRoute()) },
                onNameChanged = viewModel::onNameChanged,
                onApartmentChanged = viewModel::onApartmentChanged,
                onEntranceChanged = viewModel::onEntranceChanged,
                onFloorChanged = viewModel::onFloorChanged,
                onIntercomChanged = viewModel::onLockerCodeChanged,
                onCommentChanged = viewModel::onCommentChanged,
                onSaveClick = viewModel::saveAddress,
                onDeleteAddressClick = viewModel::onDeleteRequest,
                onDeleteDialogDismiss = viewModel::dismissDialog,
                onDeleteConfirmClick = viewModel::confirmDelete,
            ),
        )
    }
}

/**
 * The map's confirm (MapEventCollector): back to the details beneath with the selection in their
 * saved state (AddressDetailsViewModel watches that key), or on to a new details screen.
 */
internal fun NavHostController.navigateToResult(
    route: ChooseAddressDetailsRoute,
    selection: AddressMapResult,
    isReturnToDetails: Boolean,
) {
    val details = previousBackStackEntry
    if (isReturnToDetails && details != null) {
        details.savedStateHandle["choose_address_map_selection_result"] = selection
        popBackStack()
    } else {
        navigate(route)
    }
}

/** A saved address opened from the list for editing: its point, its address and its typed fields. */
private fun DeliveryAddress.toDetailsRoute(): ChooseAddressDetailsRoute {
    val point = MapPointUtils.defaultPoint()
    return ChooseAddressDetailsRoute(
        latitude = latitude ?: point.latitude, longitude = longitude ?: point.longitude, title = street ?: city,
        subtitle = city, postalCode = postalCode, addressCity = city, addressStreet = street, addressHouse = house,
        editingAddressId = id, name = name, house = house.orEmpty(), apartment = apartment.orEmpty(),
        entry = entry.orEmpty(), floor = floor.orEmpty(), lockerCode = lockerCode.orEmpty(), comment = comment.orEmpty(),
    )
}

/** The map opened from the details (ChooseAddressNavHost's toMapRoute): their point and address, back to them. */
private fun AddressDetailsUiState.toMapRoute(): ChooseAddressMapRoute = ChooseAddressMapRoute(
    latitude = point.latitude, longitude = point.longitude, title = resolvedAddress?.title,
    subtitle = resolvedAddress?.subtitle, postalCode = resolvedAddress?.postalCode, addressCity = resolvedAddress?.city,
    addressStreet = resolvedAddress?.street, addressHouse = resolvedAddress?.house, returnToDetails = true,
)

/** The saved address as the picker's opener reads it (the server's address fields). */
private fun AddressModel.toDeliveryAddress(): DeliveryAddress = DeliveryAddress(
    id = id, name = name, city = title, street = street.ifBlank { null }, house = houseNumber.ifBlank { null },
    apartment = flatNumber.ifBlank { null }, postalCode = zipCode.ifBlank { null }, latitude = latitude,
    longitude = longitude, comment = customComment.ifBlank { null }, entry = entrance.ifBlank { null },
    floor = floor.ifBlank { null }, lockerCode = lockerCode.ifBlank { null },
)
