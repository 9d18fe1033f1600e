/*
 * Connects a home screen's view model to its Compose layout and to the caller's navigation.
 * MyHomeRoute collects the view model's UI state and its one-off navigation commands, and maps
 * each command to one of the navigation lambdas it receives. It passes the state, plus view-model
 * method references bundled in MyHomeCallbacks, to MyHomeScreen. MyHomeScreen draws a collapsing
 * header over a LazyColumn: a pager of home images, then action, account, chart, services and ads
 * items, most of which fade in once loading ends and their data is non-empty. The route owns the
 * list state and shares it with the screen, so its expenses command scrolls the same list the
 * screen draws.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Stateful entry point that binds to a view model (injected through Hilt by default) and turns
 * view-model commands into calls on the navigation lambdas. The screen itself only renders and
 * forwards user actions.
 */
@Composable
fun MyHomeRoute(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onAddAccount: (homeId: Long) -> Unit,
    onPaymentDetails: (
        homeTitle: String,
        homeId: Long,
        accountId: Long
    ) -> Unit,
    onEditHome: (homeId: Long, homeName: String) -> Unit,
    onAddHome: () -> Unit,
    onSupport: () -> Unit,
    onDeepLink: (String) -> Unit,
    onHomeAccess: (
        homeId: Long,
        homeName: String,
        isOwner: Boolean
    ) -> Unit,
    onBulkPayment: (List<Long>) -> Unit,
    onServices: () -> Unit,
    onIdentification: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is stopped.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Hoisted here rather than inside MyHomeScreen, so the OpenExpenses branch below scrolls the
    // same LazyColumn the screen lays out.
    val listState = rememberLazyListState()

    // Runs on every ON_STOP, which can happen several times in one visit, for example each time
    // the app goes to the background.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { viewModel.exportQuery() }

    // Keyed on Unit, so the collection starts once, when the route enters composition, and runs
    // until it leaves. Later changes to the lambda parameters do not restart it, so the collector
    // keeps calling the lambdas captured at start.
    LaunchedEffect(Unit) {
        // Commands are handled one at a time in order, because each handler finishes before the
        // next item is taken. The suspending scroll in OpenExpenses therefore delays any command
        // that follows it.
        viewModel.events.onEach { command ->
            when (command) {
                // The view model's add-account command (openPayment).
                is NavCommand.OpenPaymentDetails -> onAddAccount.invoke(command.homeId)
                is NavCommand.OpenAccountDetails -> onPaymentDetails.invoke(command.homeTitle, command.homeId, command.accountId)
                is NavCommand.OpenAddHome -> onAddHome.invoke()
                is NavCommand.OpenEditHome -> onEditHome.invoke(command.homeId, command.homeTitle)
                // The view model's help (openHelp) opens the same help as support.
                NavCommand.OpenSupport, NavCommand.OpenHelp -> onSupport.invoke()
                is NavCommand.OpenDeepLink -> onDeepLink.invoke(command.url)
                is NavCommand.OpenHomeAccess -> onHomeAccess.invoke(command.homeId, command.homeName, command.isOwner)
                is NavCommand.OpenBulkPayment -> onBulkPayment.invoke(command.ids)
                is NavCommand.OpenServices -> onServices.invoke()
                // No destination of the statements stands in the graph.
                NavCommand.OpenStatements -> Unit
                NavCommand.OpenIdentification -> onIdentification.invoke()
                // Index 3 is counted from the LazyColumn's items in MyHomeScreen: pager 0,
                // actions_and_add_home 1, account_section 2, monthly_chart 3. Each item is always
                // emitted, even when its AnimatedVisibility hides the content, so index 3 is
                // always the chart slot. Adding or reordering items before it changes the target.
                NavCommand.OpenExpenses -> try {
                    // The scroll animation throws CancellationException when something interrupts
                    // it, such as a user drag. Catching it here keeps the exception from ending
                    // the onEach/collect loop, so later commands are still delivered.
                    listState.animateScrollToItem(3)
                } catch (e: CancellationException) {
                    // An interrupted scroll is ignored.
                }
                NavCommand.NavigateBack -> onNavigateBack.invoke()
            }
        }.collect()
    }

    // A Box, so the selection panel below can sit over the bottom of the screen with align. The
    // caller's modifier is applied to MyHomeScreen, not to this Box.
    Box(modifier = Modifier.fillMaxSize()) {
        // A new MyHomeCallbacks is built on every recomposition of the route; each entry is a
        // view-model method reference, and several end up emitting a command handled above.
        MyHomeScreen(
            modifier = modifier,
            state = uiState,
            listState = listState,
            callbacks = MyHomeCallbacks(
                onPageChanged = viewModel::selectPage,
                onAddAccountClick = viewModel::openPayment,
                onAccountClick = viewModel::openAccountDetails,
                onTabSelected = viewModel::selectTab,
                onBackClick = viewModel::onBackPressed,
                onSupportClick = viewModel::openHelp,
                onDocumentsClick = viewModel::openDocuments,
                onServiceClick = viewModel::onServiceStateChanged,
                onHomeAccessClick = viewModel::openManagement,
                onOpenSelectableSheetClicked = viewModel::enterSelectionMode,
                onExpensesClick = viewModel::openCosts,
                onSeeAllServicesClick = viewModel::openHistory,
                onAdsClick = viewModel::onAdClicked,
                onIdentificationClick = viewModel::openSettings,
                onExpenseItemSelected = viewModel::setSelectedItem,
            )
        )

        // The bulk payment's selection (the view model's Selection), over the screen's foot rather
        // than in a sheet (chosen).
        if (uiState.accountsFilter.isActive && uiState.selectedHome != null) {
            // Shown only when the filter is active and a home is selected. If either stops
            // holding, the panel leaves composition with no exit animation. The background is
            // applied after align, so it fills only the panel's own bounds.
            MyHomeAccountSelection(
                selection = uiState.accountsFilter,
                onAccountToggle = viewModel::toggleAccountFilter,
                onSelectAll = viewModel::selectAllAccounts,
                onConfirm = viewModel::payForSelectedAccounts,
                onDismiss = viewModel::clearSelection,
                modifier = Modifier.align(Alignment.BottomCenter).background(AppTheme.colors.background.Island),
            )
        }
    }
}

/**
 * Stateless renderer: all data arrives in state and every user action goes out through callbacks.
 * The only state it keeps itself is pager position, collapse geometry and the scroll-driven
 * colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyHomeScreen(
    modifier: Modifier = Modifier,
    state: MyHomeScreenUiState,
    listState: LazyListState = rememberLazyListState(),
    callbacks: MyHomeCallbacks
) {
    // The page count is passed as a lambda, so the pager follows later changes to state.pages
    // without being recreated.
    val pagerState = rememberPagerState { state.pages.size }
    val colorsConfig = defaultScreenColors()
    val density = LocalDensity.current
    // Remembered once, so collapseHeightPx is recomputed only when totalHeight changes; its key is
    // totalHeight alone.
    val config = remember { CollapsibleConfig() }
    val collapseHeightPx = remember(config.totalHeight) {
        with(density) { config.totalHeight.toPx() }
    }
    // The colors are derived from the list's scroll offset against the collapse height, and the
    // title, subtitle and back icon below all read them. Scrolling the LazyColumn therefore
    // recolors the header.
    val colors = rememberCollapsingColors(
        rememberHeaderScrollOffset(listState, collapseHeightPx),
        collapseHeightPx,
        colorsConfig,
    )

    // Moves the pager when the selected page changes in the state.
    LaunchedEffect(state.selectedPageIndex, state.pages.size) {
        // The effect reruns when either the index or the page count changes, so an index that
        // arrives before its page exists is applied once the list grows. For example, index 2 with
        // two pages is skipped, and when a third page appears the effect reruns and scrolls there.
        if (state.pages.isNotEmpty() && state.selectedPageIndex != pagerState.currentPage) {
            // Skips out-of-range indices, so a negative or stale index sent by the view model
            // never reaches animateScrollToPage.
            if (state.selectedPageIndex in 0 until state.pages.size) {
                pagerState.animateScrollToPage(state.selectedPageIndex)
            }
        }
    }

    // Reports the page the user settled on after swiping.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // Waiting for isScrollInProgress to turn false stops intermediate pages being reported
        // mid-swipe, and stops reports during the programmatic scroll at the line above. When that
        // scroll settles, currentPage already equals selectedPageIndex, so no echo goes back to
        // the view model.
        if (!pagerState.isScrollInProgress && pagerState.currentPage != state.selectedPageIndex) {
            callbacks.onPageChanged(pagerState.currentPage)
        }
    }

    // The header slot holds the top bar, which recolors as the list scrolls. The content slot
    // holds the scrolling list, whose offset drives the collapse.
    CollapsibleScaffold(
        modifier = modifier,
        config = config,
        colors = colors,
        defaultColors = colorsConfig,
        header = {
            TopNavBar(
                title = {
                    Text(
                        text = state.selectedHome?.name.orEmpty(),
                        modifier = Modifier.testTag("myhome_title"),
                        color = colors.initialTitleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                subtitle = if (!state.selectedHome?.address.isNullOrEmpty()) {
                    {
                        // Built only when the selected home has a non-empty address; with no home
                        // or a blank address the top bar gets no subtitle slot at all.
                        Text(
                            text = state.selectedHome?.address.orEmpty(),
                            modifier = Modifier.testTag("myhome_subtitle"),
                            color = colors.initialSubtitleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                } else {
                    // Passing null, rather than an empty Text, lets TopNavBar lay out without
                    // reserving subtitle space.
                    null
                },
                navigationIcon = {
                    IconButton(
                        onClick = callbacks.onBackClick,
                        modifier = Modifier.testTag("back_btn")
                    ) {
                        // Decorative icon with a null contentDescription; its tint follows the
                        // collapsing colors, so it can change as the header collapses.
                        Icon(
                            painter = painterResource(IconRes.back),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = colors.initialIconColor
                        )
                    }
                },
                // The edit button is left out: the view model has no edit handler.
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Stable item keys keep each section's scroll position and animation state when
                // items before it change size.
                item(key = "pager") {
                    Column {
                        // Pushes the image area down by the status-bar inset, matching the
                        // status-bar padding the header's TopNavBar applies.
                        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                        // The fixed headerHeight from config sets this item's height, and the page
                        // indicator is aligned inside the same bounds.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(config.headerHeight)
                                .testTag("home_image_container")
                        ) {
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier.fillMaxSize()
                            ) { page ->
                                val image = (state.pages[page] as? HomePage.HomeItemPage)?.home?.image
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The placeholder resource is used both as the model when
                                    // there is no image and as the error painter, so a failed load
                                    // shows the same picture as a missing one.
                                    AsyncImage(
                                        model = image ?: IconRes.homePlaceholder,
                                        contentDescription = null,
                                        modifier = Modifier.size(320.dp),
                                        error = painterResource(IconRes.homePlaceholder),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                            }
                            // With zero or one page no indicator is drawn. Its current value is
                            // the pager's own page, so it moves as soon as a swipe passes the
                            // midpoint, before the view model hears of it.
                            if (state.pages.size > 1) {
                                PageIndicator(
                                    modifier = Modifier.align(Alignment.BottomCenter),
                                    count = state.pages.size,
                                    current = pagerState.currentPage,
                                )
                            }
                        }
                    }
                }

                // The only section without AnimatedVisibility, so the actions stay visible while
                // loading and when data is empty.
                item(key = "actions_and_add_home") {
                    // The view model's actions (MyHomeActionsSectionKt): expenses, documents,
                    // management, help; its loading rows are the account section's.
                    MyHomeActionsSection(
                        onDocumentsClick = callbacks.onDocumentsClick,
                        onManagementClick = callbacks.onHomeAccessClick,
                        onHelpClick = callbacks.onSupportClick,
                        onExpensesClick = callbacks.onExpensesClick,
                    )
                }

                // Hidden while homes or pages load and when there are no account items; the 500 ms
                // fade matches the chart and services sections.
                item(key = "account_section") {
                    AnimatedVisibility(
                        visible = !state.isLoadingHomesOrPages && state.accountItems.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                    ) {
                        // Crossfades the whole container whenever the accountItems list changes,
                        // judged by equality, for example when the view model replaces the list
                        // after a tab switch.
                        AnimatedContent(
                            targetState = state.accountItems,
                            transitionSpec = {
                                fadeIn(animationSpec = tween(durationMillis = 500)) togetherWith
                                    fadeOut(animationSpec = tween(durationMillis = 500))
                            },
                            label = "account_section_animation",
                        ) { accounts ->
                            // The view model keeps no identification state, so the verify link
                            // stays hidden (as before).
                            AccountSectionContainer(
                                items = accounts,
                                onAddAccount = callbacks.onAddAccountClick,
                                onBulkPayment = callbacks.onOpenSelectableSheetClicked,
                                onSelectAccount = callbacks.onAccountClick,
                                onSelectTab = callbacks.onTabSelected,
                                onVerifyIdentity = callbacks.onIdentificationClick,
                                isIdentityVerified = true,
                            )
                        }
                    }
                }

                // Keyed on state.accounts, not accountItems, so the chart can show while the
                // account section is hidden, and the reverse.
                item(key = "monthly_chart") {
                    AnimatedVisibility(
                        visible = !state.isLoadingHomesOrPages && state.accounts.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                    ) {
                        // The bars are scaled against totalAmount as their maximum. A month click
                        // goes to onExpenseItemSelected, and the chosen month comes back through
                        // state.selectedItem.
                        MonthlyChartRow(
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            data = state.accounts,
                            maxValue = state.totalAmount,
                            onMonthClick = callbacks.onExpenseItemSelected,
                            selectedMonth = state.selectedItem,
                        )
                    }
                }

                // Shown only when loading has finished and the services list is non-empty.
                item(key = "services_section") {
                    AnimatedVisibility(
                        visible = !state.isLoadingHomesOrPages && state.services.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                    ) {
                        // Item clicks and see-all go to onServiceStateChanged and openHistory on
                        // the view model, through the callbacks bound in MyHomeRoute.
                        ServicesSectionUpdate(
                            services = state.services,
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            onItemClick = callbacks.onServiceClick,
                            onSeeAllClick = callbacks.onSeeAllServicesClick,
                        )
                    }
                }

                // The last item in the list. It uses the default fade specs, unlike the 500 ms
                // tweens of the sections above.
                item(key = "ads_slider") {
                    AnimatedVisibility(
                        visible = !state.isLoadingHomesOrPages && state.ads.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Ad clicks are forwarded unchanged to onAdsClick, which MyHomeRoute binds
                        // to the view model's onAdClicked.
                        AdsSliderSection(
                            images = state.ads,
                            modifier = Modifier.testTag("ads_slider_container"),
                            onAdClick = callbacks.onAdsClick,
                        )
                    }
                }
            }
        },
    )
}
