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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.d
import kotlinx.coroutines.launch

@Composable
internal fun ClickAppContent(
        navController: NavigationController,
        state: StateStore,
        flow: SuspendCollector,
        host: d?,
        clickAppState: ClickAppState,
        snackBarHostState: SnackbarHostState,
        downgradeDrawerInfo: Modifier,
        animatedUiState: AnimatedUiState,
        sessionController: SessionController,
        analyticsTracker: AnalyticsTracker,
        onAction: () -> Unit,
        modifierFactory: ModifierFactory,
) {
    ClickNavHost(
        navController = navController,
        state = state,
        flow = flow,
        host = host,
        startDestinationName = clickAppState.startDestination,
        pendingDestination = clickAppState.pendingDestination,
    )

    // System bar insets are applied before the fixed padding, so the 80dp bottom gap is added on
    // top of the inset.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifierFactory
            .decorateAligned(
                modifier = downgradeDrawerInfo,
                alignment = Alignment.BottomCenter
            ).insetsPadding(AppInsets.systemBars)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 80.dp,
                top = 0.dp
            )
    ) { snackBarState ->
        ClickAppSnackbar(onAction = onAction, snackBarState)
    }
    // Emitted after the nav host and the snackbar host, so it is composed after both.
    AnimatedUiHost(
        animatedUi = animatedUiState,
        modifier = Modifier.fillMaxSize().windowPadding(),
    )
    ClickBinding(sessionController, animatedUiState, analyticsTracker)
}

@Composable
fun ClickApp(
    downgradeDrawerInfo: Modifier = Modifier,
    host: d?,
    navController: NavigationController,
    clickAppState: ClickAppState,
    state: StateStore,
    flow: SuspendCollector,
    onBack: () -> Unit,
    onAction: () -> Unit,
    sessionController: SessionController,
    analyticsTracker: AnalyticsTracker,
) {
    // Remembered so the snackbar queue survives recomposition of ClickApp.
    val snackBarHostState = remember { SnackbarHostState() }
    // Remembered so running animations survive recomposition.
    val animatedUiState = remember { AnimatedUiState() }
    val coroutineScope = rememberCoroutineScope()
    ScaffoldHost(
        modifier = downgradeDrawerInfo.fillMaxSize(),
        backgroundColor = XTheme.colorScheme.background,
        contentColor = XTheme.textColors.primary,
        contentFactory = {
            ClickAppContent(
                navController = navController,
                state = state,
                flow = flow,
                host = host,
                clickAppState = clickAppState,
                snackBarHostState = snackBarHostState,
                animatedUiState = animatedUiState,
                sessionController = sessionController,
                analyticsTracker = analyticsTracker,
                onAction = onBack,
                modifierFactory = this,
                downgradeDrawerInfo = downgradeDrawerInfo,
            )
        },
    )

    // errorBase becomes a snackbar only once navigation is ready and the user is identified;
    // otherwise it is shown as a blocking dialog that exits through onBack.
    if (clickAppState.errorBase != null) {
        if (navController.isBackStackInitialized() && clickAppState.isIdentified) {
            // Keyed on the message, so a new message shows again, but recomposition with the same
            // message does not.
            LaunchedEffect(clickAppState.errorBase) {
                // Shown in the composition scope so a new key does not cancel the snackbar
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(
                        message = clickAppState.errorBase,
                        withDismissAction = true,
                        duration = SnackbarDuration.Long,
                    )
                }
            }
        } else {
            ErrorDialog(
                title = clickAppState.errorBase,
                onClicked = onBack,
            )
        }
    }

    // The dialog title is always the fixed string resource; the DialogError content is not
    // displayed.
    if (clickAppState.errorMessage is DialogError) {
        ErrorDialog(
            title = stringResource(R.string.error_dialog_title),
            onClicked = onAction,
        )
    }
}

@Composable
private fun ClickAppSnackbar(onAction: () -> Unit, snackBarState: SnackbarData) {
    AppSnackbar(
        snackbarData = snackBarState,
        onActionClick = onAction,
    )
}
