/*
 * Builds the app's root Compose screen. ClickApp collects the message flow, keeps a snackbar host
 * state, a toast store and a coroutine scope across recompositions, and hands them to
 * ScaffoldHost. ScaffoldHost's content lambda calls ClickAppContent, which layers the navigation
 * host, a bottom-anchored snackbar host and a full-screen toast host. After the scaffold, ClickApp
 * decides whether a pending message becomes a snackbar or an ErrorDialog. It also shows a separate
 * retry dialog when the state holds a DialogError.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Composes three layers in order: navigation, then snackbars, then toasts. It must be called from
 * a BoxScope, which arrives as modifierFactory, so the snackbar host can be aligned inside that
 * box.
 */
@Composable
internal fun ClickAppContent(
        navController: NavHostController,
        networkStatus: StateFlow<Boolean>,
        vpnActive: Flow<Boolean>,
        activity: FragmentActivity,
        state: ClickAppState,
        snackBarHostState: SnackbarHostState,
        downgradeDrawerInfo: Modifier,
        animatedUiState: ToastStore,
        toastBus: SessionController,
        analyticsManager: AnalyticsTracker,
        onAction: () -> Unit,
        modifierFactory: BoxScope,
) {
    // Start and pending routes come from state, so the navigation host reflects whatever
    // ClickAppState currently holds on each recomposition.
    ClickNavHost(
        navController = navController,
        connectionState = networkStatus,
        vpnActive = vpnActive,
        activity = activity,
        startRoute = state.startDestination,
        pendingRoute = state.pendingDestination,
    )

    // The BoxScope receiver lets the caller's modifier align to BottomCenter. System-bar insets
    // come first and extra padding follows, so the snackbar sits 80dp above the bottom inset and
    // 16dp in from each side.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = with(modifierFactory) { downgradeDrawerInfo.align(Alignment.BottomCenter) }
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 80.dp,
                top = 0.dp
            )
    ) { snackBarState ->
        ClickAppSnackbar(onAction = onAction, snackBarState)
    }
    // This is composed after the snackbar host, so the toast layer draws on top of it and fills
    // the whole box.
    ToastHost(
        queue = animatedUiState,
        modifier = Modifier.fillMaxSize().windowPadding(),
    )
    ProvideToasts(toastBus, animatedUiState, analyticsManager)
}

@Composable
fun ClickApp(
    activity: FragmentActivity,
    navController: NavHostController,
    state: ClickAppState,
    networkStatus: StateFlow<Boolean>,
    vpnActive: Flow<Boolean>,
    messages: StateFlow<String?>,
    onRetry: () -> Unit,
    onDismissMessage: () -> Unit,
    toastBus: SessionController,
    analyticsManager: AnalyticsTracker,
    downgradeDrawerInfo: Modifier = Modifier,
) {
    // Collection stops while the lifecycle is below its active state, and message keeps its last
    // value until the flow emits again.
    val message by messages.collectAsStateWithLifecycle()
    // These remembered objects survive recomposition. The scope is cancelled when ClickApp leaves
    // composition, which also cancels any snackbar still launched in it.
    val snackBarHostState = remember { SnackbarHostState() }
    val animatedUiState = remember { ToastStore() }
    val coroutineScope = rememberCoroutineScope()
    // Inside contentFactory, this is the scaffold's BoxScope, and it is passed on as
    // modifierFactory.
    ScaffoldHost(
        modifier = downgradeDrawerInfo.fillMaxSize(),
        backgroundColor = AppTheme.colors.background.primary,
        contentColor = AppTheme.colors.text.primary,
        contentFactory = {
            ClickAppContent(
                navController = navController,
                networkStatus = networkStatus,
                vpnActive = vpnActive,
                activity = activity,
                state = state,
                snackBarHostState = snackBarHostState,
                animatedUiState = animatedUiState,
                toastBus = toastBus,
                analyticsManager = analyticsManager,
                onAction = onDismissMessage,
                modifierFactory = this,
                downgradeDrawerInfo = downgradeDrawerInfo,
            )
        },
    )

    // A message becomes a snackbar only once navigation is ready and the user is identified;
    // otherwise it is shown as a blocking dialog that is dismissed through onDismissMessage.
    if (message != null) {
        // A null back stack entry means the navigation host has no destination yet, so a snackbar
        // could appear over nothing.
        if (navController.currentBackStackEntry != null && state.isIdentified) {
            // The effect restarts only when the message text changes. Recomposing with the same
            // message shows no second snackbar.
            LaunchedEffect(message) {
                // Shown in the composition scope so a new key does not cancel the snackbar
                coroutineScope.launch {
                    // Suspends until the snackbar is dismissed by the user or times out after the
                    // Long duration.
                    snackBarHostState.showSnackbar(
                        message = message!!,
                        withDismissAction = true,
                        duration = SnackbarDuration.Long,
                    )
                }
            }
        } else {
            // The dialog's title is the raw message text. It stays composed for as long as the
            // flow holds a non-null message.
            ErrorDialog(
                title = message!!,
                onClicked = onDismissMessage,
            )
        }
    }

    // This check is independent of the message branch, so a message dialog and this retry dialog
    // can be composed at the same time.
    if (state.errorBase is DialogError) {
        ErrorDialog(
            title = stringResource(R.string.error_dialog_title),
            onClicked = onRetry,
        )
    }
}

/**
 * The snackbar's action click calls onAction, which ClickApp wires to onDismissMessage.
 */
@Composable
private fun ClickAppSnackbar(onAction: () -> Unit, snackBarState: SnackbarData) {
    AppSnackbar(
        snackbarData = snackBarState,
        onActionClick = onAction,
    )
}
