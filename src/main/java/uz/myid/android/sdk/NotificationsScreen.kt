/*
 * Shows the notifications screen, which has a notifications page and a bills page.
 * NotificationsRoute collects the view model's state and refreshes it each time the screen starts.
 * It also turns back presses and page changes into view-model events. NotificationsScreen holds no
 * view model: it takes plain state and callbacks, and keeps a pager that both the tab list and
 * swipes move. Page indices stay the same everywhere: 0 is notifications and 1 is bills.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Invoice

/**
 * Puts a decorative image (no content description), a title and a description in a centered column
 * that fills the available space.
 */
@Composable
fun EmptyNotificationsPage(
    title: String,
    description: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_empty_notifications),
            contentDescription = null,
            modifier = Modifier.size(128.dp)
        )
        Spacer(modifier = Modifier.height(height = 32.dp))
        Text(
            text = title,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
        Text(
            text = description,
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
    }
}

@Composable
fun NotificationsRoute(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBillsClick: (Invoice) -> Unit,
    onNotificationClick: (String) -> Unit,
    onInvoicePay: (Int, Int) -> Unit,
    onInvoiceReject: (Int) -> Unit,
    onClose: (Int) -> Unit,
    onDetailsClick: (Int) -> Unit,
    viewModel: NotificationsViewModel2 = hiltViewModel()
) {
    // Collecting with the lifecycle stops updates while the screen is below STARTED, so the events
    // sent from here read the latest state collected.
    val vmState by viewModel.state.collectAsStateWithLifecycle()
    // Runs every time the screen reaches ON_START, including when the user returns from a screen
    // opened through the callbacks. It syncs first and then reports the view with the tab index
    // currently held in state.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.syncNotifications()
        viewModel.sendEvent(
            NotificationEvent.NotificationsView(
                ScreenPage.fromIndex(vmState.selectedTabIndex)
            )
        )
    }

    val state = vmState
    NotificationsScreen(
        state = state,
        onBackClick = {
            viewModel.sendEvent(
                NotificationEvent.NotificationsBackClick(
                    ScreenPage.fromIndex(vmState.selectedTabIndex)
                )
            )
            onBackClick()
        },
        onPageSelected = { page ->
            when (page) {
                // Indices match the pager order below. Any other index sends no event.
                0 -> viewModel.sendEvent(NotificationEvent.NotificationNewsClick)
                1 -> viewModel.sendEvent(NotificationEvent.NotificationBillsClick)
            }
        },
        onReadAllClick = viewModel::clearNotifications,
        onBillsClick = onBillsClick,
        onNotificationClick = onNotificationClick,
        onInvoicePay = onInvoicePay,
        onInvoiceReject = onInvoiceReject,
        onClose = onClose,
        onDetailsClick = onDetailsClick,
        modifier = modifier
    )
}

@Composable
internal fun NotificationsScreen(
    state: NotificationsState,
    onBackClick: () -> Unit,
    onPageSelected: (Int) -> Unit,
    onReadAllClick: () -> Unit,
    onBillsClick: (Invoice) -> Unit,
    onNotificationClick: (String) -> Unit,
    onInvoicePay: (Int, Int) -> Unit,
    onInvoiceReject: (Int) -> Unit,
    onClose: (Int) -> Unit,
    onDetailsClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count is fixed at 2. initialPage is read only when the state is first created, so a
    // later change to state.selectedTabIndex does not move the pager by itself.
    val pagerState = rememberPagerState(initialPage = state.selectedTabIndex) { 2 }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on pagerState, so a single collector serves both swipes and tab clicks. For example,
    // opening on page 1 emits 1, which is dropped; scrolling to 0 then emits 0 and calls
    // onPageSelected(0). The collector uses the onPageSelected from the composition that started
    // it.
    LaunchedEffect(pagerState) {
        // Report page changes, skipping the initial page
        snapshotFlow { pagerState.currentPage }.drop(1).collect { pageIndex ->
            onPageSelected.invoke(pageIndex)
        }
    }

    Column(
        modifier = modifier
            .background(AppTheme.colors.background.main)
            .statusBarsPadding()
    ) {
        TopNavBar(
            title = { Text(stringResource(R.string.notifications_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBackClick) },
            actions = {
                if (pagerState.currentPage == 0) {
                    // Shown only while page 0 is current. Because currentPage is read here, the
                    // action appears or disappears as the pager settles. The test tag lets UI
                    // tests find the button.
                    IconButton(
                        onClick = onReadAllClick,
                        modifier = Modifier.testTag("read_all_btn")
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_read_all),
                            contentDescription = null
                        )
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(height = 12.dp))
        // The tab highlight follows pagerState.currentPage. A tab click only starts an animated
        // scroll, so the page event comes from the snapshotFlow above and not from the click
        // itself.
        ItemList(
            items = state.tabs,
            initialSelectedTabIndex = pagerState.currentPage,
            onClickItem = { tabIndex ->
                coroutineScope.launch {
                    // Launched in the composition's scope, so the animation is cancelled if this
                    // screen leaves composition.
                    pagerState.animateScrollToPage(tabIndex)
                }
            }
        )
        // Page 0 forwards the notification and invoice callbacks, and page 1 forwards only the
        // bill click. The else branch renders nothing and is not reached while the count stays 2.
        HorizontalPager(state = pagerState) { page ->
            when (page) {
                0 -> NotificationsPage(
                    onNotificationClick = onNotificationClick,
                    onInvoicePay = onInvoicePay,
                    onInvoiceReject = onInvoiceReject,
                    onClose = onClose,
                    onDetailsClick = onDetailsClick
                )
                1 -> BillsPage(onBillClick = onBillsClick)
                else -> {}
            }
        }
    }
}
