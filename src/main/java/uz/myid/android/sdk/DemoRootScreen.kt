/*
 * Builds the demo root UI: a stateful wrapper ties a VerificationViewModel to a stateless screen
 * made of a modal navigation drawer, a bottom navigation bar and the nav host. Clicks go into the
 * view model, which emits Primary or Secondary events that the wrapper collects and forwards to
 * the caller's callbacks. The view model's isLoading flag decides whether a registration prompt
 * dialog is shown. Bottom-bar taps go through navigateToRoute, which either navigates the
 * NavController or, for the inaccessible route, calls the registration callback.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import uz.click.evo.designsystem.navigation.InaccessibleRoute
import uz.click.evo.designsystem.navigation.TopLevelRoute
import uz.click.evo.screens.demo.main.DemoMainNavRoute

/**
 * Each caller callback reaches the screen one parameter later, so the caller's onPhoneInputClick
 * arrives as the screen's onEmptyFirst, while the caller's onRegisterClick and onLaterClick are
 * reached only through view-model events.
 */
@Composable
fun DemoRootRoute(
    modifier: Modifier = Modifier,
    viewModel: VerificationViewModel = hiltViewModel(),
    onRegisterClick: () -> Unit,
    onLaterClick: () -> Unit,
    onPhoneInputClick: () -> Unit,
    onEmptyFirst: () -> Unit,
    onEmptySecond: () -> Unit,
    onEmptyThird: () -> Unit,
    onRouteSelected: (String) -> Unit
) {
    // State is collected only while the lifecycle is at least STARTED.
    val rootState by viewModel.getState().collectAsStateWithLifecycle()
    // Keyed on Unit, so collection starts once when DemoRootRoute enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.getEventsFlow().collect { event ->
            when (event) {
                VerificationEvent.Primary -> onRegisterClick()
                VerificationEvent.Secondary -> onLaterClick()
            }
        }
    }

    // The screen's onRegisterClick sets the loading flag that shows the dialog below, and its
    // onLaterClick and onPhoneInputClick emit Primary and Secondary, which end up calling the
    // caller's onRegisterClick and onLaterClick.
    DemoRootScreen(
        modifier = modifier,
        onRegisterClick = { viewModel.showLoading() },
        onLaterClick = viewModel::emitPrimaryEvent,
        onPhoneInputClick = viewModel::emitSecondaryEvent,
        onEmptyFirst = onPhoneInputClick,
        onEmptySecond = onEmptyFirst,
        onEmptyThird = onEmptySecond,
        onEmptyFourth = onEmptyThird,
        onRouteSelected = onRouteSelected
    )
    if (rootState.isLoading) {
        // Trace: the start button runs onRegister then onLater, so hideLoading runs first and the
        // Primary event then reaches the caller's onRegisterClick through the collector above.
        RegistrationPromptDialog(
            onRegister = { viewModel.hideLoading() },
            onLater = { viewModel.emitPrimaryEvent() }
        )
    }
}

/**
 * Every callback defaults to a no-op, so the screen can be composed without any wiring.
 */
@Composable
fun DemoRootScreen(
    modifier: Modifier = Modifier,
    onRegisterClick: () -> Unit = {},
    onLaterClick: () -> Unit = {},
    onPhoneInputClick: () -> Unit = {},
    onEmptyFirst: () -> Unit = {},
    onEmptySecond: () -> Unit = {},
    onEmptyThird: () -> Unit = {},
    onEmptyFourth: () -> Unit = {},
    onRouteSelected: (String) -> Unit = {}
) {
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // Drawer open and close are suspend functions, so they run in this composition-scoped
    // coroutine scope.
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // With no back stack entry yet, the null comparison yields false, so swipe gestures stay off
    // until the main route is current.
    val isMainRoute = currentBackStackEntry?.hasRoute(DemoMainNavRoute) == true
    // Enabled only while the drawer is open, so Back closes the drawer before any back-stack
    // handling.
    BackHandler(enabled = drawerState.isOpen) {
        scope.launch {
            drawerState.close()
        }
    }
    // gesturesEnabled only governs swiping, so the drawer can still be opened from code on other
    // routes.
    ModalNavigationDrawer(
        drawerContent = {
            demoSideMenu(
                onEmptyFirst = onPhoneInputClick,
                onEmptySecond = onEmptyFirst,
                onEmptyThird = onEmptySecond,
                onEmptyFourth = onEmptyThird
            )
        },
        drawerState = drawerState,
        gesturesEnabled = isMainRoute
    ) {
        Scaffold(
            modifier = modifier,
            bottomBar = {
                BottomNavBar(
                    routes = TopLevelRoutes.topLevelRoutes,
                    currentRoute = currentBackStackEntry,
                    onRouteClick = { route ->
                        navigateToRoute(navController, onRegisterClick, route)
                    }
                )
            },
            containerColor = AppTheme.colors.background.primary
        ) { padding ->
            DemoNavHost(
                navController,
                Modifier.padding(padding),
                onRegisterClick,
                onLaterClick,
                { navigateToRoute(navController, onRegisterClick, TopLevelRoutes.topLevelRoutes.first()) },
                {
                    // Lets the nav host open the drawer even when swiping is disabled.
                    scope.launch {
                        drawerState.open()
                    }
                },
                onEmptyFourth,
                onRouteSelected
            )
        }
    }
}

@Composable
internal fun RegistrationPromptDialog(
    onRegister: () -> Unit = {},
    onLater: () -> Unit = {}
) {
    // onSubmitClick gets only onRegister, while the start button runs both callbacks.
    AppAlertDialog(
        title = stringResource(R.string.registration_prompt_title),
        message = stringResource(R.string.registration_prompt_message),
        onSubmitClick = onRegister,
        buttons = {
            val startText = stringResource(R.string.registration_prompt_start)
            PrimaryButton(
                text = startText,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagIfEnabled("start_btn"),
                onClick = {
                    onRegister()
                    onLater()
                }
            )
        },
        cancelable = true
    )
}

private fun navigateToRoute(
    navController: NavController,
    onNavigateFirst: () -> Unit,
    route: TopLevelRoute
) {
    // The options are built before the check, though only the navigate branch uses them.
    val navOptions = buildConfig(navController)
    // Inaccessible routes are not navigated to; the callback handles them instead.
    if (route.route == InaccessibleRoute) {
        onNavigateFirst()
    } else {
        navController.navigate(route.route, navOptions)
    }
}
