/*
 * Builds the address-choosing navigation graph, starting at the list and linking map, search and
 * details destinations. Each destination except the list gets its own Hilt view model, collects
 * its UI state with lifecycle awareness, and in a one-time LaunchedEffect routes the view model's
 * events into a collector that navigates or calls back. The map and search destinations reach into
 * the previous back stack entry for a view model scoped there, so they depend on push order:
 * search must sit above the map, and the map must sit above details when opened from it. Save and
 * delete results leave the graph through ListActions callbacks.
 */
package uz.myid.android.sdk

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import uz.click.evo.screens.address.ChooseAddressDetailsRoute
import uz.click.evo.screens.address.ChooseAddressListRoute
import uz.click.evo.screens.address.ChooseAddressMapRoute
import uz.click.evo.screens.address.ChooseAddressSearchRoute

@Composable
fun ChooseAddressNavHost(
    state: ListViewState,
    navController: NavHostController,
    actions: ListActions,
    modifier: Modifier = Modifier
) {
    // All four transition lambdas return None, so moving between screens, forward or back, happens
    // without animation.
    NavHost(
        navController = navController,
        startDestination = ChooseAddressListRoute,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // The list is the only destination fed from the hoisted state and actions instead of a
        // view model of its own.
        composable<ChooseAddressListRoute> {
            AddressListDestination(state = state, actions = actions)
        }
        composable<ChooseAddressMapRoute> {
            AddressMapDestination(
                navController = navController,
                onBackClick = actions.onBackClick,
            )
        }
        composable<ChooseAddressSearchRoute> {
            AddressSearchDestination(
                navController = navController,
                onBackClick = actions.onBackClick,
            )
        }
        // Details receives the saved and deleted callbacks so its events can report results
        // outside this graph.
        composable<ChooseAddressDetailsRoute> {
            AddressDetailsDestination(
                navController = navController,
                onBackClick = actions.onBackClick,
                onAddressSaved = actions.onAddressSaved,
                onAddressDeleted = actions.onAddressDeleted,
            )
        }
    }
}

@Composable
fun AddressListDestination(
    state: ListViewState,
    actions: ListActions
) {
    // Arguments are positional, so their order must match AddressListScreen's parameter order.
    AddressListScreen(
        state.addresses,
        actions.onBackClick,
        actions.onAddressClick,
        actions.onAddAddressClick,
        actions.onAddressSelected,
    )
}

@Composable
fun AddressMapDestination(
    navController: NavHostController,
    onBackClick: () -> Unit
) {
    val viewModel: ChooseAddressMapViewModel = hiltViewModel()
    // When the map was opened from the details screen, its view model lives on the previous entry.
    val detailsViewModel: AddressDetailsViewModel? = if (viewModel.isOpenedFromDetails) {
        // requireNotNull throws if the map has no entry below it, which would break the
        // opened-from-details assumption.
        val previousEntry = requireNotNull(navController.previousBackStackEntry)
        // Passing the previous entry as owner yields the details view model already scoped to that
        // screen, not a new instance.
        hiltViewModel<AddressDetailsViewModel>(previousEntry)
    } else {
        null
    }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; reading
    // value makes recomposition follow each new state.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection starts once when the destination enters composition and
        // is cancelled when it leaves; detailsViewModel is null unless opened from details, and
        // MapEventCollector then navigates instead of popping.
        viewModel.events.collect(MapEventCollector(detailsViewModel, navController))
    }
    // Map gesture and location permission callbacks go straight to the view model as method
    // references.
    AddressMapScreen(
        state,
        AddressMapActions(
            onBackClick = onBackClick,
            onSearchClick = viewModel::onSearchClick,
            onConfirmClick = viewModel::onConfirmClick,
        ),
        AddressMapCallbacks(
            viewModel::onMapPointChanged,
            viewModel::onMapCameraMoving,
            viewModel::onMapAddressResolved,
            viewModel::onMapAddressResolveFailed,
        ),
        AddressLocationActions(
            viewModel::onCurrentLocationAccessGranted,
            viewModel::onPendingCurrentLocationRequestConsumed,
            viewModel::onCurrentLocationUnavailable,
        ),
    )
}

@Composable
fun AddressSearchDestination(
    navController: NavHostController,
    onBackClick: () -> Unit
) {
    val viewModel: AddressSearchViewModel = hiltViewModel()
    // The map view model is shared with the map screen below this one on the back stack.
    val previousEntry = requireNotNull(navController.previousBackStackEntry)
    // Search events are delivered to this instance, so a chosen suggestion ends up in the map
    // screen's state.
    val mapViewModel: ChooseAddressMapViewModel = hiltViewModel(previousEntry)
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    LaunchedEffect(Unit) {
        viewModel.events.collect(SearchEventCollector(mapViewModel, navController))
    }
    AddressSearchScreen(
        state,
        onBackClick,
        viewModel::onQueryChanged,
        viewModel::onClearClick,
        viewModel::onSuggestionClick,
    )
}

@Composable
fun AddressDetailsDestination(
    navController: NavHostController,
    onBackClick: () -> Unit,
    onAddressSaved: (AddressDetailsUiState) -> Unit,
    onAddressDeleted: (String) -> Unit
) {
    val viewModel: AddressDetailsViewModel = hiltViewModel()
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    LaunchedEffect(Unit) {
        // Saved and deleted events only invoke the outer callbacks; the collector itself does no
        // navigation.
        viewModel.events.collect(DetailsEventCollector(onAddressDeleted, onAddressSaved))
    }
    // The map-pick action navigates to a route built by toMapRoute from the state captured at this
    // recomposition; the map later returns its result to this view model through
    // MapEventCollector.
    AddressDetailsScreen(
        state,
        viewModel.isEditing,
        AddressDetailsActions(
            onBackClick,
            { navController.navigate(state.toMapRoute()) },
            viewModel::onNameChanged,
            viewModel::onApartmentChanged,
            viewModel::onEntranceChanged,
            viewModel::onFloorChanged,
            viewModel::onIntercomChanged,
            viewModel::onCommentChanged,
            viewModel::onSaveClick,
            viewModel::onDeleteAddressClick,
            viewModel::onDeleteAddressDialogDismiss,
            viewModel::onDeleteAddressConfirmClick,
        ),
    )
}
