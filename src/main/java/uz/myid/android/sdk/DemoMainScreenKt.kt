/*
 * Builds a Compose main screen. DemoMainRoute connects a WebViewViewModel to the stateless
 * DemoMainScreen: it collects UI state with lifecycle awareness and sends one-off effects to
 * navigation callbacks through EffectEmitter. User taps become BannerAction values for the view
 * model's handleAction, while the search bar, widgets and sign-in content only pass callbacks
 * along. When the state marks the intro sheet as visible, an app bottom sheet hosts
 * DemoMainRouteContent, which drives onboarding paging and calls disableBanner when the sheet
 * closes.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
internal fun DemoMainRouteContent(
    viewModel: WebViewViewModel,
    onOpenWebNeo: () -> Unit,
    state: State<DemoMainUiState>,
    sheetContext: ColumnScope,
) {
    // The value is read here, so a change in initialOnboardingPage recomposes this content with
    // the new page.
    val viewState = state.value

    // The receiver of the sheet's content lambda is brought into scope, so the onboarding sheet is
    // laid out inside that column.
    with(sheetContext) {
        // Page changes go back to the view model through setCurrentPage, and the starting page
        // comes from the collected state.
        DemoOnboardingBottomSheet(
            onEvent = viewModel::sendEvent,
            // The sheet is closed only on request, the follow-up action always runs
            onOnboardingComplete = { closeSheet ->
                if (closeSheet) viewModel.disableBanner()
                onOpenWebNeo()
            },
            onClose = { viewModel.disableBanner() },
            onPageChanged = viewModel::setCurrentPage,
            initialPage = viewState.initialOnboardingPage,
        )
    }
}

@Composable
internal fun DemoMainRoute(
    modifier: Modifier = Modifier,
    viewModel: WebViewViewModel = hiltViewModel(),
    onOpenRegistration: () -> Unit = {},
    onOpenWebNeo: () -> Unit = {},
    onOpenProcessId: () -> Unit = {},
    onOpenBillingHome: () -> Unit = {},
    onOpenBillingBalance: (String?) -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, so the state is not updated while
    // the screen is stopped.
    val state = viewModel.getState().collectAsStateWithLifecycle()

    // The key is Unit, so collection starts once on first composition and is cancelled when the
    // route leaves composition. The emitter keeps the callbacks from that first composition, and
    // passing new callbacks later does not restart it.
    LaunchedEffect(Unit) {
        viewModel.getEffectsFlow().collect(
            EffectEmitter(onOpenRegistration, onOpenWebNeo, onOpenBillingHome)
        )
    }

    val viewState = state.value

    // This runs on every ON_START, so returning from another screen or from the background sends
    // MainRootView(false) again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendEvent(MainScreenEvent.MainRootView(false))
    }

    // The sign-in button goes to emitRetry and the avatar/menu tap goes to emitDismiss, not to
    // handleAction.
    DemoMainScreen(
        viewState = viewState,
        modifier = modifier,
        onAction = viewModel::handleAction,
        onSignInClick = viewModel::emitRetry,
        onOpenProcessId = onOpenProcessId,
        onAvatarClick = viewModel::emitDismiss,
        onAdsClick = viewModel::openLink,
        onOpenBillingBalance = onOpenBillingBalance,
    )

    // The sheet exists only while the flag is true. A dismiss calls disableBanner, and the sheet
    // stays composed until the state flag turns false.
    if (viewState.isIntroBottomSheetVisible) {
        appBottomSheet(
            title = "",
            onDismiss = { viewModel.disableBanner() },
        ) {
            // Here `this` is the ColumnScope of the sheet content, passed on as sheetContext.
            DemoMainRouteContent(
                viewModel = viewModel,
                onOpenWebNeo = onOpenWebNeo,
                state = state,
                sheetContext = this,
            )
        }
    }
}

@Composable
internal fun DemoMainScreen(
    viewState: DemoMainUiState,
    modifier: Modifier = Modifier,
    onAction: (BannerAction) -> Unit = {},
    onSignInClick: () -> Unit = {},
    onOpenProcessId: () -> Unit = {},
    onAvatarClick: () -> Unit = {},
    onAdsClick: (String) -> Unit,
    onOpenBillingBalance: (String?) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        SearchBar(
            modifier = Modifier.fillMaxWidth(),
            onClickMenu = onAvatarClick,
            onClickSearch = { onAction(BannerAction.SEARCH) },
            onClickNotification = { onAction(BannerAction.NOTIFICATIONS) }
        )
        // ExpandableLayout passes a scale factor to the content. Modifier.scale changes only how
        // MainContent is drawn, not its measured size.
        ExpandableLayout(
            sheetContent = {
                DemoMainWidgets(
                    onAction = { onAction(it) },
                    onAdsClick = onAdsClick,
                    onOpenProcessId = onOpenProcessId,
                    onOpenBillingBalance = onOpenBillingBalance,
                )
            },
            content = { scale ->
                MainContent(
                    modifier = Modifier.fillMaxWidth().scale(scale),
                    onAction = onAction,
                    onSignInClick = onSignInClick,
                )
            },
        )
    }
}

/**
 * As a ColumnScope extension, the three widgets are stacked directly in the sheet's column.
 */
@Composable
internal fun ColumnScope.DemoMainWidgets(
    onAction: (BannerAction) -> Unit,
    onAdsClick: (String) -> Unit,
    onOpenProcessId: () -> Unit,
    onOpenBillingBalance: (String?) -> Unit,
) {
    // The widget gets a default-built ClickPassAndQrReaderWidgetUiState on each recomposition
    // rather than state from the view model.
    ClickPassAndQrReaderWidgetScreen(
        uiState = ClickPassAndQrReaderWidgetUiState(),
        onClickPass = { onAction(BannerAction.PASS) },
        onClickBoom = { onAction(BannerAction.BOOM) },
        onCards = { onAction(BannerAction.CARDS) },
        onQrScan = { onAction(BannerAction.SCANNER) }
    )
    AdsSliderWidget(handler = { onAdsClick(it) })
    // The widget's onDismiss opens the process-id flow, a mini-app click passes its optional
    // string to billing balance, and maintenance maps to MINI_APPS.
    DemoMiniAppWidget(
        onDismiss = onOpenProcessId,
        onMiniAppClick = onOpenBillingBalance,
        onMaintenance = { onAction(BannerAction.MINI_APPS) },
    )
}

@Composable
internal fun MainContent(
    modifier: Modifier = Modifier,
    onAction: (BannerAction) -> Unit,
    onSignInClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.surface)
            .padding(top = 24.dp),
    ){
        // A null content description means accessibility services do not announce this icon. Its
        // 32×120 dp box is the tap target for BUSINESS.
        Icon(
            painterResource(R.drawable.ic_widget_arrow),
            null,
            Modifier
                .size(32.dp, 120.dp)
                .align(Alignment.Top)
                .clickable { onAction(BannerAction.BUSINESS) }
        )
        // weight(1f) gives this column all the row width left after the 32 dp icon.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
        ){
            Text(
                text = stringResource(R.string.widget_header_sign_in),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.headline,
            )
            Spacer(modifier = Modifier.height(16.dp))

            AppButton(
                stringResource(R.string.start_registration),
                onSignInClick,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            )
        }
    }
}
