/*
 * Builds the main page, from MainPageViewModel's state and events down to the widget list.
 * MainRoute collects the state and turns each one-off ScreenEvent2 into one of its callbacks. It
 * also tells the view model when the page starts and resumes, and shows the suspicious-apps dialog
 * while the state asks for it. MainScreen draws the top bar above a pull-to-refresh list of the
 * state's widgets and a closing widget-settings link. MainWidget picks each widget's composable
 * and wires its taps to activities. Those taps use the local Context, or the activity where an
 * activity extension is needed.
 */
package uz.click.evo.screens.main

import android.content.Intent
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.app.FragmentActivity
import uz.click.evo.screens.main.widget.menuservices.MenuServicesWidgetRoute
import uz.click.evo.ui.favorites.FavoritesActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.stories.DetailStoriesActivity
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.main.widgets.clipboard.ClipBoardWidgetRoute
import uz.click.evo.screens.notifications.NotificationsNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.FunctionPair
import uz.myid.android.sdk.SearchBar
import uz.myid.android.sdk.NotifyWidgetRoute
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.myid.android.sdk.ActionCallbacks
import uz.myid.android.sdk.AdsSliderWidget
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.ClickPassAndQrReaderWidgetRoute
import uz.myid.android.sdk.CallbackHolder
import uz.myid.android.sdk.CommunalWidgetRoute
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.ConverterState
import uz.myid.android.sdk.FavoritePaymentsCallbacks
import uz.myid.android.sdk.FavoritePaymentsWidgetRoute
import uz.myid.android.sdk.FavoriteUiModel
import uz.myid.android.sdk.ItemCallbacks
import uz.myid.android.sdk.MainPageViewModel
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainUiState
import uz.myid.android.sdk.MyHomeWidgetCallbacks
import uz.myid.android.sdk.MyHomeWidgetRoute
import uz.myid.android.sdk.MyAutoWidgetRoute
import uz.myid.android.sdk.MyQrCodeWidgetRoute
import uz.myid.android.sdk.RamadanWidgetCallbacks
import uz.myid.android.sdk.RamadanWidgetRoute
import uz.myid.android.sdk.RecentPayWidgetParams
import uz.myid.android.sdk.RecentPayWidgetRoute
import uz.myid.android.sdk.ScreenEvent2
import uz.myid.android.sdk.StoriesWidgetRoute
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.openReports
import uz.myid.android.sdk.openServiceCategory
import uz.myid.android.sdk.navigateBarcodeManager
import uz.myid.android.sdk.PayPhoneWidgetRoute
import uz.myid.android.sdk.showIdentificationAlert
import uz.myid.android.sdk.showUserAntiFraudDialog
import androidx.activity.compose.LocalActivity
import uz.myid.android.sdk.TransferWidgetCallbacks
import uz.myid.android.sdk.TransferWidgetRoute
import uz.myid.android.sdk.openBetweenMyCardsTransfer
import uz.myid.android.sdk.openTransferChatById
import uz.myid.android.sdk.openTransferHistory

/**
 * The main page (MainNavRoute, the root's first tab): the page's view model, its one-off events
 * turned into the callbacks, and the screen. The event callbacks follow the names of the page's
 * registration in AppNavigation (notifications, the drawer, the search at a location, a deep link).
 */
@Composable
internal fun MainRoute(
    onOpenDrawer: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenSearch: (Double?, Double?) -> Unit,
    onOpenDeeplink: (String) -> Unit,
    onShowFraudDialog: () -> Unit,
    onOpenInAppReview: (onComplete: () -> Unit) -> Unit,
    onOpenWidgetsSettings: () -> Unit,
    viewModel: MainPageViewModel = hiltViewModel(),
) {
    // The state is collected only while the lifecycle is at least STARTED, so hidden pages do not
    // recompose.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // With the Unit key, one collector lives for the route's whole stay in composition, and each
    // event maps to exactly one callback.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                ScreenEvent2.ShowFraudDialog -> onShowFraudDialog()
                ScreenEvent2.OpenNotifications -> onOpenNotifications()
                ScreenEvent2.ShowNavigationBarMenu -> onOpenDrawer()
                is ScreenEvent2.OpenSearchMain -> onOpenSearch(event.lat, event.lng)
                is ScreenEvent2.OpenDeeplink -> onOpenDeeplink(event.deeplink)
                // The view model's awaitSettingsDelayOnce is handed over as the review's
                // completion, so the view model hears back only through whatever requestAppReview
                // does with it.
                ScreenEvent2.OpenInAppReviewDialog -> onOpenInAppReview(viewModel::awaitSettingsDelayOnce)
            }
        }
    }

    // ON_START comes on every return to the foreground, and always before the ON_RESUME of the
    // same cycle. So onScreenShown runs before onResume each time.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { viewModel.onScreenShown() }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onResume() }

    // The top bar's taps go to the view model, not to the route's callbacks. Refresh calls
    // startLoading, the avatar onRetry, search reportLocation, the bell onBannerClicked and the
    // badge onDismissBanner. Only the widget-settings link calls an activity callback directly.
    MainScreen(
        state = state,
        onRefresh = viewModel::startLoading,
        onAvatarClick = viewModel::onRetry,
        onSearchClick = viewModel::reportLocation,
        onNotificationsClick = viewModel::onBannerClicked,
        onSuspiciousBadgeClick = viewModel::onDismissBanner,
        onWidgetsSettingsClick = onOpenWidgetsSettings,
    )

    // The dialog stays up for as long as the flag is true. Both its OK button and an outside
    // dismiss call clearLoading, which has to clear the flag to close it.
    if (state.isSuspiciousDialogVisible) {
        SuspiciousAppsDialog(state, onDismiss = viewModel::clearLoading)
    }
}

/** The risky apps found on the phone, opened from the top bar's badge. */
@Composable
private fun SuspiciousAppsDialog(state: MainUiState, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // One line for each app name, in list order. An empty list gives a dialog with
                // only the OK button.
                state.suspiciousApps.forEach { app ->
                    Text(app.name, color = AppTheme.colors.text.Primary, style = AppTheme.typography.body1Regular)
                }
            }
        },
        modifier = Modifier.testTag("main_suspicious_apps"),
    )
}

/** The top bar the state holds (avatar with the user's level, search, the bell) over the widgets. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainScreen(
    state: MainUiState,
    onRefresh: () -> Unit,
    onAvatarClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onSuspiciousBadgeClick: () -> Unit,
    onWidgetsSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The search bar keeps its own height. The refresh box below fills only the height left in the
    // column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Ocean)
            .testTag("main_page"),
    ) {
        // The avatar slot shows the level percent only when hasUserLevel is true; a
        // userLevelPercent of 40 reads "40%".
        SearchBar(
            modifier = Modifier.fillMaxWidth(),
            onClickMenu = onAvatarClick,
            onClickSearch = onSearchClick,
            onClickNotification = onNotificationsClick,
            tag = "main",
            showSearch = state.canShowMainSearch,
            hasNewNotifications = state.hasNewNotifications,
            avatar = {
                if (state.hasUserLevel) {
                    Text(
                        text = "${state.userLevelPercent}%",
                        color = AppTheme.colors.text.Primary,
                        style = AppTheme.typography.smallestRegular,
                    )
                }
            },
            badge = {
                if (state.isSuspiciousBadgeVisible) {
                    // The warning sign appears only while isSuspiciousBadgeVisible is true, and it
                    // is the only tappable part of the badge slot.
                    Text(
                        text = "⚠",
                        modifier = Modifier
                            .clickable(onClick = onSuspiciousBadgeClick)
                            .testTag("main_suspicious_badge"),
                        color = AppTheme.colors.text.Accent,
                        style = AppTheme.typography.body1Semibold,
                    )
                }
            },
        )
        // The spinner follows state.isRefreshing, not a local flag, so it keeps spinning until the
        // view model sets the flag back to false.
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keyed by the enum's name, so a widget keeps its item state when the order
                // changes. A list holding the same widget twice breaks the key uniqueness that
                // LazyColumn requires.
                items(state.widgets, key = { it.name }) { widget ->
                    MainWidget(widget)
                }
                // This item comes after all widgets, so the settings link always closes the list.
                item(key = "widgets_settings") {
                    Text(
                        text = stringResource(R.string.pick_widget),
                        modifier = Modifier
                            .clickable(onClick = onWidgetsSettingsClick)
                            .padding(8.dp)
                            .testTag("widgets_settings"),
                        color = AppTheme.colors.text.Secondary,
                        style = AppTheme.typography.body1Medium,
                    )
                }
            }
        }
    }
}

/**
 * One widget of the page: its own composable (the stories row opens a tapped story in
 * DetailStoriesActivity); the widgets whose composables are not in the build yet show as a
 * section with their name.
 */
@Composable
private fun MainWidget(widget: MainScreenWidgets) {
    // Taps that only start an activity use this Context. Those that need an activity extension use
    // LocalActivity, which may be null, and such taps then do nothing.
    val context = LocalContext.current
    // The page's context is its Hilt fragment's context wrapper in MainComposeFragment, not the activity.
    val activity = LocalActivity.current
    // Constants without their own branch fall to the else case and show as a plain named section.
    when (widget) {
        // The story id arrives as Any? and is cast to Long, so any other type throws on tap.
        MainScreenWidgets.STORIES -> StoriesWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            callbacks = CallbackHolder { storyId: Any? ->
                context.startActivity(DetailStoriesActivity.createStoryIntent(context, storyId as Long))
            },
        )
        // The favourites widget talks back through an interface, so each of its three actions is
        // an override below.
        MainScreenWidgets.FAVORITES -> FavoritePaymentsWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            navController = object : FavoritePaymentsCallbacks {
                override fun openPayment(item: FavoriteUiModel) {
                    // Opens the payment screen for the favourite, passing its id, false, an empty
                    // list, its service id and its icon.
                    context.startActivity(
                        PayActivity.newFavoriteIntent(context, item.id, false, emptyList(), item.serviceId, item.icon)
                    )
                }

                // This action and openAddFavorite start FavoritesActivity with no extras, so both
                // land on the same screen.
                override fun openAllFavorites() {
                    context.startActivity(Intent(context, FavoritesActivity::class.java))
                }

                // This uses the same intent as openAllFavorites; nothing here tells the two
                // actions apart.
                override fun openAddFavorite() {
                    context.startActivity(Intent(context, FavoritesActivity::class.java))
                }
            },
        )
        // "See all" opens the communal category's services; a tapped service, its payment.
        MainScreenWidgets.COMMUNAL -> CommunalWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            converter = ConverterState(
                { categoryId: Any? -> activity?.openServiceCategory((categoryId as Int).toLong()) },
                { serviceId: Any?, image: Any?, cardTypes: Any?, version: Any?, apiVersion: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    context.startActivity(
                        PayActivity.newServiceIntent(
                            context, serviceId as Long, image as String?, cardTypes as List<String>?,
                            version as Long?, apiVersion as Int?,
                        )
                    )
                },
            ),
        )
        // Add card; a tapped code opens zoomed. The picker's anti-fraud action stays empty: it shows no fraud banner here.
        MainScreenWidgets.MY_QR_CODE -> MyQrCodeWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            callbacks = ItemCallbacks(
                { activity?.let { it.startActivity(AddCardActivity.createIntent(it)) } },
                { qrCodeData: Any? -> ComposeNavigator.startQrCodeZoom(qrCodeData as String, context) },
            ),
            onSheetAction = {},
        )
        // Close and dismiss both open the home selector with a null id. A tapped home passes its
        // own id.
        MainScreenWidgets.MY_HOME -> MyHomeWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            callbacks = MyHomeWidgetCallbacks(
                closeCallback = { context.startActivity(ComposeNavigator.createMyHomeSelectorIntent(context, null)) },
                itemCallback = { homeId -> context.startActivity(ComposeNavigator.createMyHomeSelectorIntent(context, homeId)) },
                dismissCallback = { context.startActivity(ComposeNavigator.createMyHomeSelectorIntent(context, null)) },
            ),
        )
        // Tapping a payment by its id and tapping a payment's message both open
        // ReportDetailsActivity, through the two createIntent overloads. See-all goes to the
        // reports through the activity.
        MainScreenWidgets.RECENT_PAYS -> RecentPayWidgetRoute(
            params = RecentPayWidgetParams(
                onSeeAll = { activity?.openReports() },
                onNavigate = { paymentId -> context.startActivity(ReportDetailsActivity.createIntent(context, paymentId)) },
                onMessage = { payment -> context.startActivity(ReportDetailsActivity.createIntent(context, payment)) },
            ),
            modifier = Modifier.testTag("main_widget_${widget.name}"),
        )
        // A tapped transfer opens its chat; a tapped invoice, the notifications' invoice page.
        MainScreenWidgets.NOTIFY -> NotifyWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            handler = FunctionPair(
                { chatId: Any? -> activity?.let { it.startActivity(TransferMessageActivity.newIntent(it, chatId.toString())) } },
                { _: Any? ->
                    context.startActivity(
                        Intent(context, ComposeActivity::class.java).putExtra("start_destination", NotificationsNavRoute(openInvoicePage = true))
                    )
                },
            ),
        )
        // onClosed starts the QR reader. ActionCallbacks takes its actions by position: the radar
        // device screen, ComposeNavigator.startClickPass, an action that does nothing, and the
        // card list.
        MainScreenWidgets.FAST_OPERATIONS -> ClickPassAndQrReaderWidgetRoute(
            // The view model's events: Refresh the QR reader, Navigate a link (the pulse's, adding a
            // card, identification); Confirm Click Pass, Dismiss Click Boom (the radar), Cancel the cards.
            onClosed = { context.startActivity(Intent(context, QRReaderActivity::class.java)) },
            onNavigate = { url -> activity?.openDeepLink(url) },
            actionCallbacks = ActionCallbacks(
                { context.startActivity(Intent(context, ClickRadarDeviceActivity::class.java)) },
                { ComposeNavigator.startClickPass(context) },
                { _: Any? -> },
                { ComposeNavigator.startMyCards(context) },
            ),
            modifier = Modifier.testTag("main_widget_${widget.name}"),
        )
        // The copied text's transfer opens the transfer search (it takes no text: the view model clears the clipboard).
        MainScreenWidgets.CLIPBOARD -> ClipBoardWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            onTransfer = { activity?.let { it.startActivity(TransferHistoryActivity.createKeyboardIntent(it)) } },
        )
        // A tapped chat opens its messages (a chat between own cards, the transfer between them); see all and
        // add new open the transfer history (fromWidget for add new); the fraud state, the anti-fraud dialog.
        MainScreenWidgets.FAVORITE_TRANSFER -> Box(modifier = Modifier.testTag("main_widget_${widget.name}")) {
            // The Box carries the test tag because TransferWidgetRoute is given no modifier. A
            // chat with a null chatId opens nothing.
            TransferWidgetRoute(
                callbacks = TransferWidgetCallbacks(
                    onSelect = { chat -> chat.chatId?.let { activity?.openTransferChatById(it) } },
                    onClear = { activity?.openBetweenMyCardsTransfer() },
                    onOpenTransfers = { fromWidget -> activity?.openTransferHistory(fromWidget) },
                ),
                onFraudClick = { (activity as? FragmentActivity)?.showUserAntiFraudDialog() },
            )
        }
        // As with the transfer widget, the Box holds the tag because the route takes no modifier
        // here.
        MainScreenWidgets.MY_AUTO -> Box(modifier = Modifier.testTag("main_widget_${widget.name}")) {
            // The url is cast to String, so a null or non-string value throws instead of being
            // skipped.
            MyAutoWidgetRoute(callback = CallbackHolder { url: Any? -> activity?.openDeepLink(url as String) })
        }
        // A tap on the card opens the day's url as a deep link (as My Auto's does).
        MainScreenWidgets.RAMADAN -> Box(modifier = Modifier.testTag("main_widget_${widget.name}")) {
            // Wrapped in a Box for the test tag. The link is dropped when no activity is present.
            RamadanWidgetRoute(callbacks = RamadanWidgetCallbacks { url -> activity?.openDeepLink(url) })
        }
        // Each slide's url opens as a deep link through the activity, and nothing happens without
        // one.
        MainScreenWidgets.ADS -> AdsSliderWidget(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            handler = { url -> activity?.openDeepLink(url) },
        )
        // The identification alert is shown with the title the widget passes. Both alerts need a
        // FragmentActivity and are skipped otherwise.
        MainScreenWidgets.MENU_SERVICES -> MenuServicesWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            onOpenDeeplink = { url -> activity?.openDeepLink(url) },
            onAntiFraud = { (activity as? FragmentActivity)?.showUserAntiFraudDialog() },
            onIdentificationRequired = { title -> (activity as? FragmentActivity)?.showIdentificationAlert(title) },
        )
        // The number's service (barcode.data) opens its payment, as the payment tab's pay-by-phone row does.
        MainScreenWidgets.PAY_MOBILE -> PayPhoneWidgetRoute(
            modifier = Modifier.testTag("main_widget_${widget.name}"),
            onServiceFound = { element -> activity?.navigateBarcodeManager(element) },
        )
        else -> MainWidgetSection(widget)
    }
}

/**
 * The fallback card for widgets handled by no branch above. It carries the same test tag pattern,
 * so tests find a widget whichever way it is drawn.
 */
@Composable
private fun MainWidgetSection(widget: MainScreenWidgets) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .padding(16.dp)
            .testTag("main_widget_${widget.name}"),
    ) {
        // Shows the enum constant's name as it stands, not a localized title.
        Text(
            text = widget.name,
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Semibold,
        )
    }
}
