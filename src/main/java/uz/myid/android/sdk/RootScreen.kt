/*
 * Builds the app's root screen in Compose. RootRoute collects the view model's UI state and
 * one-shot events, then turns each event into a callback, a window capture for the AI assistant
 * overlay, or a transfer screen. It passes the state and the drawer actions to RootScreen.
 * RootScreen draws a modal drawer around a navigation suite whose items are the top-level
 * destinations, with the nested nav host inside a scaffold. The RootNavState controller drives the
 * tabs and back handling, while the passed navController gets routes from the view model and
 * drawer actions.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import uz.click.evo.designsystem.navigation.ClickNavigationSuiteScaffold
import uz.click.evo.ui.compose.root.ClickTopLevelDestination
import uz.click.evo.ui.compose.root.RootNavHost
import uz.click.evo.ui.compose.root.RootNavState
import uz.click.evo.ui.compose.root.navigatePersonalInfo
import uz.click.evo.ui.compose.root.navigateToGamificationDetails
import uz.click.evo.ui.compose.root.navigateToHome
import uz.click.evo.ui.compose.root.navigateToSettings
import uz.click.evo.ui.compose.root.navigateToTechnicalSupport
import uz.click.evo.ui.compose.root.rememberRootNavState
import uz.click.evo.ui.navigator.menu.MenuEvent
import kotlin.reflect.KClass

/**
 * Root route: wires the view model, the drawer and the top-level navigation state into [RootScreen].
 */
@Composable
fun RootRoute(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    pageCache: PageCache = hiltViewModel(),
    onOpenMyCards: () -> Unit,
    onOpenAccount: () -> Unit,
    onOpenCard: (Long) -> Unit,
    onOpenHome: () -> Unit,
    onOpenIndoor: () -> Unit,
    onOpenBanner: (MenuEvent) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting below STARTED, so uiState keeps its last value
    // while the screen is in the background.
    val uiState by pageCache.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The safe cast gives null when the context is not a FragmentActivity; then capture events are
    // dropped, currency exchange does nothing and back never finishes the activity.
    val activity = androidx.compose.ui.platform.LocalContext.current as? FragmentActivity
    val scope = rememberCoroutineScope()

    // ========== Drawer & Navigation State ==========
    val drawer = rememberDrawerState(initialValue = DrawerValue.Closed)
    val nav = rememberRootNavState()
    // Null means no overlay; a capture sets it, and the overlay's dismiss callback resets it to
    // null.
    var overlayState by remember { mutableStateOf<AiOverlayState?>(null) }
    val currentBackStackEntry by nav.currentBackStackEntry()
    // This is recomputed on each back stack change because currentBackStackEntry is read as state;
    // a null entry counts as not main.
    val isMainRouteActive = currentBackStackEntry.isRouteInHierarchy(ClickTopLevelDestination.MAIN.route)

    // ========== Initial Load ==========
    LaunchedEffect(Unit) {
        // Keyed on Unit, so load runs once when this composable enters composition, not on each
        // recomposition.
        pageCache.load()
    }

    // ========== Action Event Collection ==========
    LaunchedEffect(Unit) {
        // The collection lasts as long as this composition, and events are handled in arrival
        // order.
        pageCache.events.collect { event ->
            when (event) {
                RootEvent.OpenMyCards -> onOpenMyCards()
                RootEvent.CaptureScreen -> {
                    if (activity != null) {
                        // The bitmap comes through the callback, so the overlay appears only once
                        // it is delivered; this variant passes false as the first flag and no
                        // prompt.
                        blurWindow(activity, pageCache.isCaptureModeEnabled) { bitmap ->
                            overlayState = AiOverlayState(false, bitmap)
                        }
                    }
                }
                RootEvent.OpenAccount -> onOpenAccount()
                is RootEvent.OpenCard -> onOpenCard(event.cardId)
                is RootEvent.CaptureScreenWithPrompt -> {
                    if (activity != null) {
                        // Same capture as above, but the overlay state also carries the event's
                        // prompt, autoSend and expanded values, with true as the first flag.
                        blurWindow(activity, pageCache.isCaptureModeEnabled) { bitmap ->
                            overlayState = AiOverlayState(true, bitmap, event.prompt, event.autoSend, event.expanded)
                        }
                    }
                }
                is RootEvent.OpenCurrencyExchange -> activity?.openBetweenMyCardsTransfer(event.cardId)
            }
        }
    }

    // Back closes the drawer first, then returns to the main tab, then may finish the activity.
    BackHandler {
        if (drawer.isOpen) {
            // close suspends while it animates, so it needs a coroutine scope rather than a direct
            // call from the handler.
            scope.launch { drawer.close() }
        } else if (!isMainRouteActive) {
            nav.navigateToTopLevelDestination(ClickTopLevelDestination.MAIN)
        } else if (pageCache.isExitAllowed) {
            // If exit is not allowed on the main tab with a closed drawer, the press is still
            // consumed and nothing happens, because this handler is always enabled.
            activity?.finish()
        }
    }

    // The overlay is composed only while overlayState is non-null, so clearing it removes the
    // overlay.
    overlayState?.let { state ->
        AiAssistantOverlay(
            state.isFullScreen,
            pageCache.isCaptureModeEnabled,
            pageCache.isOverlayModeEnabled,
            state.blur,
            { overlayState = null },
            state.scenarioId,
            state.isPrefill,
            state.isAutosend,
        )
    }

    if (uiState.isAntiFraudDialogVisible) {
        // Confirming opens the cards screen before hiding the dialog; dismissing only hides it.
        AntiFraudDialog(
            onDismiss = pageCache::hideAntiFraud,
            onConfirm = {
                onOpenMyCards()
                pageCache.hideAntiFraud()
            },
        )
    }

    // ========== Navigation & Deep Linking ==========
    LaunchedEffect(uiState.nextNavigateRoute) {
        // The effect restarts whenever nextNavigateRoute changes, so setting the same route again
        // does not navigate again; null is ignored.
        val route = uiState.nextNavigateRoute
        if (route != null) {
            navController.navigate(route)
        }
    }

    // ========== Lifecycle ==========
    DisposableEffect(lifecycleOwner) {
        // LifecycleRegistry replays events to bring a new observer up to the current state, so
        // ON_CREATE arrives on registration even if the owner is already created; other events are
        // ignored.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> pageCache.onCreate()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose, or when lifecycleOwner changes and the effect
            // restarts, stops a stale observer from calling onCreate again.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // ========== Build Drawer Actions ==========
    val drawerActions = remember(navController) {
        // The arguments are positional, so their order must match RootDrawerActions; because the
        // block is keyed on navController, the holder is rebuilt only when the controller changes.
        RootDrawerActions(
            navController::navigateToSettings,
            { navController.navigateToHome(clearBackStack = false) },
            navController::navigateToTechnicalSupport,
            navController::navigatePersonalInfo,
            navController::navigateToGamificationDetails,
            onOpenHome,
            onOpenIndoor,
            onOpenBanner,
        )
    }

    // RootScreen gets view model method references for the anti-fraud and assistant actions, so it
    // never holds the view model itself.
    RootScreen(
        uiState = uiState,
        drawer = drawer,
        nav = nav,
        actions = drawerActions,
        navController = navController,
        onShowAntiFraud = pageCache::showAntiFraud,
        onAiAssistantClick = pageCache::onAiAssistantClick,
        modifier = modifier,
    )
}

/**
 * Root screen: modal drawer around the navigation suite scaffold with the nested nav host.
 */
@Composable
internal fun RootScreen(
    uiState: RootUIState,
    drawer: DrawerState,
    nav: RootNavState,
    actions: RootDrawerActions,
    navController: NavHostController,
    onShowAntiFraud: () -> Unit,
    onAiAssistantClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    val currentBackStackEntry by nav.currentBackStackEntry()
    // This is computed from the same RootNavState as in RootRoute, so back handling and drawer
    // gestures agree on whether the main tab is showing.
    val isMainRouteActive = currentBackStackEntry.isRouteInHierarchy(ClickTopLevelDestination.MAIN.route)
    // The drawer can be swiped only on the main tab or while it is open.
    val gesturesEnabled = drawer.isOpen || isMainRouteActive

    ModalNavigationDrawer(
        drawerContent = {
            RootDrawerMenu(
                { scope.launch { drawer.close() } },
                actions.onOpenSettings,
                actions.onOpenAbout,
                actions.onOpenSupport,
                actions.onOpenProfile,
                actions.onOpenGamification,
                actions.onOpenSecurity,
                actions.onShareApp,
                actions.onMenuUiEvent,
            )
        },
        drawerState = drawer,
        gesturesEnabled = gesturesEnabled,
    ) {
        ClickNavigationSuiteScaffold(
            {
                // Selection uses the hierarchy check, so a tab stays selected while any
                // destination nested under its graph is showing.
                nav.topLevelDestinations.forEach { destination ->
                    val selected = currentBackStackEntry.isRouteInHierarchy(destination.route)
                    val icon = destination.icon
                    val label = destination.title
                    // Only MINI_APPS can show a badge dot and only TRANSFER gets a count; for
                    // example, with transferUnreadCount 3 the transfer item shows 3 while every
                    // other item passes null.
                    item(
                        selected = selected,
                        onClick = { nav.navigateToTopLevelDestination(destination) },
                        icon = icon,
                        label = label,
                        showBadge = destination == ClickTopLevelDestination.MINI_APPS && uiState.enabledMiniAppsBadge,
                        badgeCount = if (destination == ClickTopLevelDestination.TRANSFER) uiState.transferUnreadCount else null,
                    )
                }
            },
            modifier,
        ) {
            // The nav host gets the inner controller from nav, the outer navController, the start
            // destination from the UI state, and a lambda that opens the drawer in a coroutine,
            // with the scaffold's content padding applied.
            Scaffold(
                modifier = Modifier.fillMaxWidth(),
                floatingActionButton = {
                    if (uiState.showAntiFraud && !drawer.isOpen) {
                        // The anti-fraud button shows only while showAntiFraud is true and the
                        // drawer is closed, so opening the drawer hides it.
                        Image(
                            painter = painterResource(R.drawable.ic_anti_fraud),
                            contentDescription = null,
                            modifier = Modifier.size(56.dp).clickable(onClick = onShowAntiFraud),
                        )
                    }
                },
                containerColor = AppTheme.colors.background.Ocean,
            ) { padding ->
                RootNavHost(
                    nav.navController,
                    navController,
                    uiState.startDestination,
                    { scope.launch { drawer.open() } },
                    onAiAssistantClick,
                    Modifier.padding(padding),
                )
            }
        }
    }
}

/**
 * Whether the entry's destination or any of its parents has the given route.
 */
fun NavBackStackEntry?.isRouteInHierarchy(route: KClass<*>): Boolean =
    this?.destination?.hierarchy?.any { it.hasRoute(route) } ?: false
