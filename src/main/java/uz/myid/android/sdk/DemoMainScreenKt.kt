package uz.myid.android.sdk

import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Renders the onboarding sheet body in the sheet's own column scope. It takes the State rather
 * than a snapshot, so state.value is read here and sheet changes such as the initial page are
 * picked up.
 */
@Composable
internal fun DemoMainRouteContent(
    viewModel: WebViewViewModel,
    onOpenWebNeo: () -> Unit,
    state: State<DemoMainUiState>,
    sheetContext: ColumnScope,
) {
    val viewState = state.value

    with(sheetContext) {
        demoOnboardingBottomSheet(
            onEvent = viewModel::sendAnalyticsEvent,
            // The sheet is closed only on request, the follow-up action always runs
            onDismiss = { closeSheet ->
                if (closeSheet) viewModel.closeIntroBottomSheet()
                onOpenWebNeo()
            },
            onDontShowAgainClick = { viewModel.closeIntroBottomSheet() },
            onPageSelected = viewModel::setCurrentPage,
            initialPage = viewState.initialOnboardingPage,
        )
    }
}

@Composable
internal fun DemoMainRoute(
    modifier: Modifier = Modifier,
    viewModel: WebViewViewModel = viewModel<WebViewViewModel>(),
    onOpenRegistration: () -> Unit = {},
    onOpenWebNeo: () -> Unit = {},
    onOpenProcessId: () -> Unit = {},
    onOpenBillingHome: () -> Unit = {},
    onOpenBillingBalance: (String?) -> Unit = {},
) {
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so effects are collected once for as long as this route stays composed. The
    // EffectEmitter keeps the callbacks from the first composition, so later changes to these
    // lambdas are not seen here.
    LaunchedEffect(Unit) {
        viewModel.effectsFlow.collect(
            EffectEmitter(onOpenRegistration, onOpenWebNeo, onOpenBillingHome)
        )
    }

    val viewState = state.value

    // ON_START fires each time the screen returns to the started state, so this event can be sent
    // many times over the life of one composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendAnalyticsEvent(MainScreenEvent.MainRootView(false))
    }

    DemoMainScreen(
        viewState = viewState,
        modifier = modifier,
        onAction = viewModel::showRegDialog,
        onSignInClick = viewModel::onSignInClick,
        onOpenProcessId = onOpenProcessId,
        onAvatarClick = viewModel::onAvatarClick,
        onAdsClick = viewModel::onAdsClick,
        onOpenBillingBalance = onOpenBillingBalance,
    )

    // The sheet exists only while the flag is set. Dismissing calls closeIntroBottomSheet, which
    // is expected to clear the flag and remove the sheet.
    if (viewState.isIntroBottomSheetVisible) {
        appBottomSheet(
            title = "",
            onDismissRequest = { viewModel.closeIntroBottomSheet() },
        ) {
            // The sheet's ColumnScope receiver is passed on so the onboarding content can be laid
            // out in it.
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
    onAction: (DemoScreenActions) -> Unit = {},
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
            onClickSearch = { onAction(DemoScreenActions.SEARCH) },
            onClickNotification = { onAction(DemoScreenActions.NOTIFICATIONS) }
        )
        // Only the bottom section gets the scale value, and it is applied to MainContent's
        // full-width modifier.
        ExpandableLayout(
            topSection = {
                DemoMainWidgets(
                    onAction = { onAction(it) },
                    onAdsClick = onAdsClick,
                    onOpenProcessId = onOpenProcessId,
                    onOpenBillingBalance = onOpenBillingBalance,
                )
            },
            bottomSection = { scale ->
                MainContent(
                    modifier = scaleModifiers.scale(Modifier.fillMaxWidth(), scale),
                    onAction = onAction,
                    onSignInClick = onSignInClick,
                )
            },
        )
    }
}

@Composable
internal fun ColumnScope.DemoMainWidgets(
    onAction: (DemoScreenActions) -> Unit,
    onAdsClick: (String) -> Unit,
    onOpenProcessId: () -> Unit,
    onOpenBillingBalance: (String?) -> Unit,
) {
    ClickPassAndQrReaderWidgetScreen(
        initialState = ClickPassUiState(),
        onClickPass = { onAction(DemoScreenActions.PASS) },
        onClickBoom = { onAction(DemoScreenActions.BOOM) },
        onClickCards = { onAction(DemoScreenActions.CARDS) },
        onClickQrReader = { onAction(DemoScreenActions.SCANNER) }
    )
    adsSliderWidget(callbacks = AdsSliderCallbacks(
        onEvent = { onAdsClick(it) },
    ))
    DemoMiniAppWidgetContent(
        onOpenProcessId = onOpenProcessId,
        onOpenBillingBalance = onOpenBillingBalance,
        onOpenMiniApps = { onAction(DemoScreenActions.MINI_APPS) },
    )
}

@Composable
internal fun MainContent(
    modifier: Modifier = Modifier,
    onAction: (DemoScreenActions) -> Unit,
    onSignInClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(appColor.background().surface())
            .padding(top = 24.dp),
    ){
        // A fixed 32x120 dp tap target pinned to the top of the row. A tap sends the BUSINESS
        // action.
        Icon(
            painterResource(SDKRes.drawable.ic),
            null,
            null,
            Modifier
                .size(32.dp, 120.dp)
                .align(Alignment.Top)
                .clickable { onAction(DemoScreenActions.BUSINESS) }
        )
        // weight(1f) gives this column all the row width left after the icon.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
        ){
            Text(
                text = stringResource(SdkResourceIds.BALANCE_AVAILABLE_LABEL),
                modifier = Modifier.fillMaxWidth(),
                color = appColor.text().primary(),
                style = appTypo.headline(),
            )
            Spacer(modifier = Modifier.height(16.dp))

            AppButton(
                stringResource(SdkResourceIds.CHECK_AND_PAY_TAXES),
                onSignInClick,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            )
        }
    }
}
