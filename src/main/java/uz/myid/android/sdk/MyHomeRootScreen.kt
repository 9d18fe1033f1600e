/*
 * Shows the home area with a bottom tab bar. A route reads the selected-tab state from a Hilt view
 * model and passes it, with every navigation callback, to a screen that keeps no tab state of its
 * own. The screen builds a navigation bar from state.tabs and a horizontal pager whose pages are
 * the routes for each tab. A tap, the back key or the home page's services action calls
 * onTabSelected. The view model then updates tabState, and the new selectedTab recomposes the bar
 * and moves the pager through a LaunchedEffect. Swiping is turned off, so the state is the only
 * thing that moves the pager.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Tab changes go to viewModel.selectTab. Every other callback passes straight through to the
 * caller, so navigation out of this area stays with whoever hosts the route.
 */
@Composable
internal fun MyHomeRootRoute(
    modifier: Modifier = Modifier,
    viewModel: MyHomeRootViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onBulkPayment: (accountIds: List<Long>) -> Unit,
    onDeepLink: (String) -> Unit,
    onPaymentDetails: (homeTitle: String, homeId: Long, accountId: Long) -> Unit,
    onOpenAccess: (homeId: Long, homeName: String, isOwner: Boolean) -> Unit,
    onOpenHelp: () -> Unit,
    onAddAccount: (homeId: Long) -> Unit,
    onIdentification: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new tabState value recomposes the screen below.
    val state by viewModel.tabState.collectAsStateWithLifecycle()
    MyHomeRootScreen(
        state = state,
        modifier = modifier,
        onBack = onBack,
        onTabSelected = viewModel::selectTab,
        onBulkPayment = onBulkPayment,
        onDeepLink = onDeepLink,
        onPaymentDetails = onPaymentDetails,
        onOpenAccess = onOpenAccess,
        onOpenHelp = onOpenHelp,
        onAddAccount = onAddAccount,
        onIdentification = onIdentification,
    )
}

/**
 * Depends only on its parameters, so a fixed MyHomeRootUiState and stub callbacks are enough to
 * render any tab.
 */
@Composable
internal fun MyHomeRootScreen(
    state: MyHomeRootUiState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onTabSelected: (HomeTab, Boolean) -> Unit,
    onBulkPayment: (accountIds: List<Long>) -> Unit,
    onDeepLink: (String) -> Unit,
    onPaymentDetails: (homeTitle: String, homeId: Long, accountId: Long) -> Unit,
    onOpenAccess: (homeId: Long, homeName: String, isOwner: Boolean) -> Unit,
    onOpenHelp: () -> Unit,
    onAddAccount: (homeId: Long) -> Unit,
    onIdentification: () -> Unit,
) {
    // Back from any other tab returns to the home tab
    BackHandler(enabled = state.selectedTab != HomeTab.HOME) {
        // Passes true, as the bar taps do; only the home page's services action passes false. On
        // the home tab the handler is disabled, so back falls through to whatever back handling
        // lies beneath this screen.
        onTabSelected(HomeTab.HOME, true)
    }

    // Captured here during composition so that the draw lambda below uses a plain value rather
    // than reading the theme while drawing.
    val dividerColor = AppTheme.colors.stroke.Primary
    // indexOf returns -1 for a tab missing from tabs, so coerceAtLeast turns that into page 0. For
    // example, with tabs [HOME, SERVICE] and SERVICE selected, the pager starts on page 1.
    // pageCount is a lambda, so it is read again if the size of tabs changes.
    val pagerState = rememberPagerState(
        initialPage = state.tabs.indexOf(state.selectedTab).coerceAtLeast(0),
        pageCount = { state.tabs.size }
    )

    // Keep the pager on the page of the selected tab
    LaunchedEffect(state.selectedTab) {
        val targetPage = state.tabs.indexOf(state.selectedTab)
        // A missing tab gives -1 and is skipped. The currentPage check avoids a needless scroll
        // when the pager already shows the page, as on first composition, where initialPage
        // already matched. The effect is keyed only on selectedTab, so a change to tabs alone does
        // not re-run it.
        if (targetPage >= 0 && pagerState.currentPage != targetPage) {
            // scrollToPage jumps straight to the page with no animation.
            pagerState.scrollToPage(targetPage)
        }
    }

    // Only the bottom of the scaffold's content padding is applied to the pager, which keeps page
    // content above the navigation bar.
    Scaffold(
        containerColor = AppTheme.colors.background.Ocean,
        bottomBar = {
            NavigationBar(
                modifier = modifier
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .drawBehind {
                        // Divider line along the top edge of the bottom bar
                        val strokeWidth = 1.dp.toPx()
                        // Runs from (0, 0) to (width, 0), which is the bar's top edge. Because the
                        // stroke is centred on that line, about half of its 1 dp width falls above
                        // the bar's bounds.
                        drawLine(
                            color = dividerColor,
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = strokeWidth
                        )
                    },
                containerColor = AppTheme.colors.background.Ocean
            ) {
                // Both `when` blocks below, and the one in the pager, are exhaustive over
                // HomeTab. A new tab value will not compile until it has a label, an icon, a test
                // tag and a page.
                state.tabs.forEach { tab ->
                    val (labelRes, iconRes) = when (tab) {
                        // Each tab maps to a pair of label string and icon drawable, which is
                        // destructured into labelRes and iconRes above.
                        HomeTab.HOME -> R.string.tab_home to R.drawable.ic_tab_home
                        HomeTab.SERVICE -> R.string.tab_service to R.drawable.ic_tab_service
                    }
                    // selected is derived from state.selectedTab, not from the tap. If the view
                    // model ignores a tap, the previously selected item stays highlighted.
                    NavigationBarItem(
                        selected = state.selectedTab == tab,
                        onClick = { onTabSelected(tab, true) },
                        modifier = Modifier.testTag(
                            when (tab) {
                                // These tags let UI tests find each bar item by its tab.
                                HomeTab.HOME -> "nav_home"
                                HomeTab.SERVICE -> "nav_service"
                            },
                        ),
                        icon = {
                            Icon(
                                painter = painterResource(id = iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        },
                        label = {
                            Text(
                                text = stringResource(id = labelRes),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.footerRegular
                            )
                        },
                        colors = NavigationBarItemColors(
                            selectedIconColor = AppTheme.colors.icon.Accent,
                            selectedTextColor = AppTheme.colors.text.Accent,
                            selectedIndicatorColor = Color.Transparent,
                            unselectedIconColor = AppTheme.colors.icon.Secondary,
                            unselectedTextColor = AppTheme.colors.text.Secondary,
                            disabledIconColor = AppTheme.colors.icon.Disabled,
                            disabledTextColor = AppTheme.colors.text.Disabled
                        )
                    )
                }
            }
        }
    ) { paddingValues ->
        HorizontalPager(
            modifier = Modifier
                .padding(bottom = paddingValues.calculateBottomPadding()),
            state = pagerState,
            userScrollEnabled = false
        ) { page ->
            when (state.tabs[page]) {
                // Home and services pages get separate route composables and share the back and
                // profile callbacks.
                // The home's page; adding a home and editing it are sent by nothing in its view
                // model.
                HomeTab.HOME -> MyHomeRoute(
                    onNavigateBack = onBack,
                    onAddAccount = onAddAccount,
                    onPaymentDetails = onPaymentDetails,
                    onEditHome = { _, _ -> },
                    onAddHome = {},
                    onSupport = onOpenHelp,
                    onDeepLink = onDeepLink,
                    onHomeAccess = onOpenAccess,
                    onBulkPayment = onBulkPayment,
                    onServices = {
                        onTabSelected(HomeTab.SERVICE, false)
                    },
                    onIdentification = onIdentification,
                )
                // A tapped service or advert opens its link.
                HomeTab.SERVICE -> MyHomeServicesRoute(
                    onBackClick = onBack,
                    onServiceClick = onDeepLink
                )
            }
        }
    }
}
