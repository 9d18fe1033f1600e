/*
 * Builds the offline root screen: a modal drawer wraps a scaffold whose bottom bar switches
 * top-level destinations of a locally owned nav controller, with the main screen in the content
 * area. OfflineRootRoute collects view model state and passes it, along with every callback, into
 * OfflineRootContent. The reports tab goes through a CALL_PHONE permission check before the view
 * model is asked to handle the call. A LaunchedEffect then collects view model events and starts
 * an ACTION_CALL intent when LaunchCallUssd arrives.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import uz.click.evo.designsystem.navigation.TopLevelRoute
import uz.click.evo.screens.offline.main.OfflineMainRoute
import uz.click.evo.screens.offline.root.OfflineReportsRoute

/**
 * Stateless content. The nav controller, drawer state and coroutine scope are remembered here, so
 * they survive recomposition but live only as long as this composable stays in composition.
 */
@Composable
fun OfflineRootContent(
    modifier: Modifier = Modifier,
    state: OfflineRootState,
    onReportsClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onCallClick: () -> Unit,
    onSideMenuClick: () -> Unit,
    onBackClick: () -> Unit,
    onRouteSelected: (TopLevelRoute) -> Unit,
    onItemSelected: (Int) -> Unit,
    onDialogConfirm: (Int, String) -> Unit,
    onSearch: (String) -> Unit,
    onSettingsClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onSupportClick: () -> Unit = {},
    onAboutClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
    onTermsClick: () -> Unit = {}
) {
    // The back stack belongs to this screen. The same controller drives the bottom bar highlight,
    // the drawer gesture gate and OfflineMainScreen, so all three agree on the current
    // destination.
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // The state is re-read after every navigation, so isMain and the highlighted tab recompose
    // whenever the destination changes.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // The delegated value is copied into a local so the null check smart-casts before isRoute is
    // called.
    val backStackEntry = currentBackStackEntry
    // the drawer can only be swiped open on the main route
    val isMain = backStackEntry != null && backStackEntry.isRoute(OfflineMainRoute)

    // Besides swiping, the drawer opens through onMenuClick, which launches drawerState.open in
    // the remembered scope because open suspends.
    ModalNavigationDrawer(
        drawerContent = {
            val title = state.title ?: stringResource(id = R.string.offline_title)
            offlineSideMenu(
                null,
                title = title,
                subtitle = state.subtitle(),
                showBadge = state.showBadge(),
                onSupportClick = onSupportClick,
                onAboutClick = onAboutClick,
                onHelpClick = onHelpClick,
                onTermsClick = onTermsClick
            )
        },
        drawerState = drawerState,
        gesturesEnabled = isMain
    ) {
        Scaffold(
            modifier = modifier,
            bottomBar = {
                BottomNavBarContent(
                    routes = OfflineNavigation.getTopLevelRoutes(),
                    currentRoute = currentBackStackEntry,
                    onRouteClick = { route ->
                        when (route.route) {
                            is OfflineReportsRoute -> onReportsClick()
                            else -> navController.navigate(
                                route = route.route,
                                navOptions = navController.topLevelNavOptions()
                            )
                        }
                    }
                )
            },
            containerColor = evoTheme().colors.backgroundPrimary
        ) { innerPadding ->
            OfflineMainScreen(
                navController = navController,
                modifier = Modifier.padding(innerPadding),
                onMenuClick = { scope.launch { drawerState.open() } },
                onRefreshClick = onRefreshClick,
                onCallClick = onCallClick,
                onSideMenuClick = onSideMenuClick,
                onBackClick = onBackClick,
                onRouteSelected = onRouteSelected,
                onItemSelected = onItemSelected,
                onDialogConfirm = onDialogConfirm,
                onSearch = onSearch,
                onSettingsClick = onSettingsClick,
                onLogoutClick = onLogoutClick
            )
        }
    }
}

/**
 * Entry point that binds the Hilt view model to OfflineRootContent and turns its events into
 * activity launches.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OfflineRootRoute(
    modifier: Modifier = Modifier,
    viewModel: OfflineRootViewModel = hiltViewModel(),
    onRefreshClick: () -> Unit,
    onCallClick: () -> Unit,
    onSideMenuClick: () -> Unit,
    onBackClick: () -> Unit,
    onRouteSelected: (TopLevelRoute) -> Unit,
    onItemSelected: (Int) -> Unit,
    onDialogConfirm: (Int, String) -> Unit,
    onSearch: (String) -> Unit,
    onSettingsClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onSupportClick: () -> Unit = {},
    onAboutClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
    onTermsClick: () -> Unit = {}
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The callback runs after the system dialog closes. Only a grant forwards to onCallClicked; a
    // denial leaves the screen unchanged.
    val callPermissionState = rememberPermissionState(
        android.Manifest.permission.CALL_PHONE
    ) { isGranted ->
        if (isGranted) {
            viewModel.onCallClicked()
        }
    }

    OfflineRootContent(
        modifier = modifier,
        state = state,
        onReportsClick = {
            if (callPermissionState.status.isGranted) {
                viewModel.onCallClicked()
            } else {
                callPermissionState.launchPermissionRequest()
            }
        },
        onRefreshClick = onRefreshClick,
        onCallClick = onCallClick,
        onSideMenuClick = onSideMenuClick,
        onBackClick = onBackClick,
        onRouteSelected = onRouteSelected,
        onItemSelected = onItemSelected,
        onDialogConfirm = onDialogConfirm,
        onSearch = onSearch,
        onSettingsClick = onSettingsClick,
        onLogoutClick = onLogoutClick,
        onSupportClick = onSupportClick,
        onAboutClick = onAboutClick,
        onHelpClick = onHelpClick,
        onTermsClick = onTermsClick
    )

    // Keyed on Unit, so the collector starts once when this enters composition and is cancelled
    // when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                OfflineRootEvent.LaunchCallUssd -> {
                    try {
                        // Uri.fromParts encodes the scheme-specific part, so the trailing '#'
                        // stays part of the number instead of being read as a fragment.
                        val callIntent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", "*880*00*3#", null))
                        // The context captured at composition launches the call directly, so
                        // ACTION_CALL requires CALL_PHONE at this point.
                        context.startActivity(callIntent)
                    } catch (e: SecurityException) {
                        // the call is skipped when CALL_PHONE is not granted
                    }
                }
            }
        }
    }
}
