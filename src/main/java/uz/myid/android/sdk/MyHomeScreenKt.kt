package uz.myid.android.sdk

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
 * Connects HomeViewModel to navigation: one-shot NavCommand events become calls to the navigation
 * lambdas, and UI state plus callbacks are passed down to the stateless MyHomeScreen.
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
    // Collection pauses while the lifecycle is below STARTED, so the screen does not recompose in
    // the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Created here rather than inside MyHomeScreen so the OpenExpenses command below can scroll
    // the same list.
    val listState = rememberLazyListState()

    // Runs on every ON_STOP, so it fires each time the screen leaves the foreground, not only when
    // the route is removed.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { viewModel.exportQuery() }

    // Keyed on Unit, so the collection starts once while the route is in composition and is not
    // restarted on recomposition; it uses the callbacks captured at that first run.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.onEach { command ->
            when (command) {
                is NavCommand.OpenAddAccount -> onAddAccount.invoke(command.homeId)
                is NavCommand.OpenPaymentDetails -> onPaymentDetails.invoke(command.homeTitle, command.homeId, command.accountId)
                is NavCommand.OpenAddHome -> onAddHome.invoke()
                is NavCommand.OpenEditHome -> onEditHome.invoke(command.homeId, command.homeTitle)
                NavCommand.OpenSupport -> onSupport.invoke()
                is NavCommand.OpenDeepLink -> onDeepLink.invoke(command.url)
                is NavCommand.OpenHomeAccess -> onHomeAccess.invoke(command.homeId, command.homeName, command.isOwner)
                is NavCommand.OpenBulkPaymentDetails -> onBulkPayment.invoke(command.ids)
                NavCommand.OpenServices -> onServices.invoke()
                NavCommand.OpenIdentification -> onIdentification.invoke()
                // A user touch interrupts animateScrollToItem with a CancellationException;
                // catching it here keeps onEach running, otherwise the exception would end
                // collect() and every later command would be dropped.
                NavCommand.OpenExpenses -> try {
                    // Index 3 is the fourth LazyColumn item: pager (0), actions_and_add_home (1),
                    // account_section (2), monthly_chart (3). Adding or reordering items above the
                    // chart moves this target.
                    listState.animateScrollToItem(3)
                } catch (e: CancellationException) {
                    // An interrupted scroll is ignored.
                }
                NavCommand.NavigateBack -> onNavigateBack.invoke()
            }
        }.collect()
    }

    // The sheet needs both flags, and the null check here is what makes the !! on home below hold.
    if (uiState.selectionState.isSelecting && uiState.home != null) {
        MyHomeAccountSelectorSheet(
            home = uiState.home!!,
            accounts = uiState.selectionState.accounts,
            selectedIds = uiState.selectionState.selectedIds,
            onAccountSelected = viewModel::onAccountSelectionChanged,
            onSelectAll = viewModel::onSelectAllAccountsClicked,
            onBulkPayment = viewModel::navigateBulkPaymentDetails,
            onDismiss = viewModel::onDismissSelectableSheet,
        )
    }

    MyHomeScreen(
        modifier = modifier,
        state = uiState,
        listState = listState,
        callbacks = MyHomeCallbacks(
            onPageChanged = viewModel::onPageChanged,
            onAddAccountClick = viewModel::onAddAccountClick,
            onAccountClick = viewModel::onAccountClick,
            onTabSelected = viewModel::onTabSelected,
            onBackClick = viewModel::onBackClick,
            onEditHomeClick = viewModel::onEditHomeClick,
            onAddHomeClick = viewModel::onAddHomeClick,
            onSupportClick = viewModel::onSupportClick,
            onDocumentsClick = viewModel::onDocumentsClick,
            onServiceClick = viewModel::onServiceClick,
            onHomeAccessClick = viewModel::onHomeAccessClick,
            onOpenSelectableSheetClicked = viewModel::onOpenSelectableSheetClicked,
            onExpensesClick = viewModel::onExpensesClick,
            onSeeAllServicesClick = viewModel::onSeeAllServicesClick,
            onAdsClick = viewModel::onAdsClick,
            onIdentificationClick = viewModel::onIdentificationClick,
            onExpenseItemSelected = viewModel::onExpenseItemSelected,
        )
    )
}

/**
 * Stateless: everything comes from state and user actions leave through callbacks. Pager and list
 * positions are the only local state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyHomeScreen(
    modifier: Modifier = Modifier,
    state: MyHomeUiState,
    listState: LazyListState = rememberLazyListState(),
    callbacks: MyHomeCallbacks
) {
    // The page count lambda reads state.pages.size on each call, so the pager follows changes to
    // the page list.
    val pagerState = rememberPagerState { state.pages.size }
    val colorsConfig = rememberCollapsingGradientScreenColors()
    val density = LocalDensity.current
    val config = remember { CollapsibleConfig() }
    // Converts the collapse height to pixels once per collapseHeight, e.g. 100.dp at density 2.0
    // gives 200f.
    val collapseHeightPx = remember(config.collapseHeight) {
        with(density) { config.collapseHeight.toPx() }
    }
    val colors = rememberGradientScreenColors(
        rememberCollapsingFraction(listState, collapseHeightPx),
        collapseHeightPx,
        colorsConfig,
    )

    // Moves the pager when the selected page changes in the state.
    LaunchedEffect(state.currentPage, state.pages.size) {
        // Skips empty page lists and pages already shown, so this effect and the one below do not
        // keep triggering each other.
        if (state.pages.isNotEmpty() && state.currentPage != pagerState.currentPage) {
            // An index outside the page list is ignored instead of being passed to the pager.
            if (state.currentPage in 0 until state.pages.size) {
                pagerState.animateScrollToPage(state.currentPage)
            }
        }
    }

    // Reports the page the user settled on after swiping.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // Reports only after scrolling stops, so pages passed through during a swipe or an
        // animated scroll are not sent, and nothing is sent when the state already matches.
        if (!pagerState.isScrollInProgress && pagerState.currentPage != state.currentPage) {
            callbacks.onPageChanged(pagerState.currentPage)
        }
    }

    GradientScreen(
        modifier = modifier,
        config = config,
        colors = colors,
        colorsConfig = colorsConfig,
        topBar = {
            TopNavBar(
                title = {
                    Text(
                        text = state.home?.name.orEmpty(),
                        modifier = Modifier.testTag("myhome_title"),
                        color = colors.titleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                subtitle = if (!state.home?.address.isNullOrEmpty()) {
                    {
                        // Only built when the address is non-empty; otherwise the subtitle slot is
                        // null and the bar has no empty second line.
                        Text(
                            text = state.home?.address.orEmpty(),
                            modifier = Modifier.testTag("myhome_subtitle"),
                            color = colors.subtitleColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                } else {
                    // Passing null rather than an empty composable removes the subtitle slot
                    // altogether.
                    null
                },
                navigationIcon = {
                    IconButton(
                        onClick = callbacks.onBackClick,
                        modifier = Modifier.testTag("back_btn")
                    ) {
                        Icon(
                            painter = painterResource(IconRes.back),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = colors.iconColor
                        )
                    }
                },
                actions = {
                    if (!state.isLoading) {
                        // Hidden while loading, so editing cannot start before the home data is
                        // present.
                        IconButton(
                            onClick = callbacks.onEditHomeClick,
                            modifier = Modifier.testTag("edit_home")
                        ) {
                            Icon(
                                painter = painterResource(IconRes.editHome),
                                contentDescription = null,
                                tint = colors.iconColor
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                item(key = "pager") {
                    Column {
                        // Pushes the image below the status bar height, matching the inset padding
                        // given to the top bar.
                        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(config.imageHeight)
                                .testTag("home_image_container")
                        ) {
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier.fillMaxSize()
                            ) { page ->
                                val image = state.pages[page]
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Only Loaded pages use a remote URL; other pages and failed
                                    // loads both show the placeholder.
                                    AsyncImage(
                                        model = if (image is MyHomeImage.Loaded) image.url.title else IconRes.homePlaceholder,
                                        contentDescription = null,
                                        modifier = Modifier.size(320.dp),
                                        error = painterResource(IconRes.homePlaceholder),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                            }
                            // With a single page there is nothing to swipe, so no indicator is
                            // drawn.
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

                item(key = "actions_and_add_home") {
                    // Crossfades over 500 ms when isLoading flips: AccountItemsSection from
                    // state.actions while true, ActionsList once false.
                    AnimatedContent(
                        targetState = state.isLoading,
                        transitionSpec = {
                            fadeIn(animationSpec = tween(durationMillis = 500)) togetherWith
                                fadeOut(animationSpec = tween(durationMillis = 500))
                        },
                        label = "actions_section_animation",
                    ) { isLoading ->
                        if (isLoading) {
                            AccountItemsSection(
                                items = state.actions,
                                onExpensesClick = callbacks.onExpensesClick,
                                onIdentificationClick = callbacks.onIdentificationClick,
                            )
                        } else {
                            ActionsList(
                                onAddHomeClick = callbacks.onAddHomeClick,
                                onSupportClick = callbacks.onSupportClick,
                                onDocumentsClick = callbacks.onDocumentsClick,
                                onHomeAccessClick = callbacks.onHomeAccessClick,
                            )
                        }
                    }
                }

                item(key = "account_section") {
                    // Hidden while loading or with no accounts. The inner AnimatedContent then
                    // crossfades whenever the accounts value changes.
                    AnimatedVisibility(
                        visible = !state.isLoading && state.accounts.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                    ) {
                        AnimatedContent(
                            targetState = state.accounts,
                            transitionSpec = {
                                fadeIn(animationSpec = tween(durationMillis = 500)) togetherWith
                                    fadeOut(animationSpec = tween(durationMillis = 500))
                            },
                            label = "account_section_animation",
                        ) { accounts ->
                            AccountSectionUpdate(
                                accounts = accounts,
                                onAddAccount = callbacks.onAddAccountClick,
                                onAccountClick = callbacks.onAccountClick,
                                onTabSelected = callbacks.onTabSelected,
                                onOpenSelectableSheet = callbacks.onOpenSelectableSheetClicked,
                                onExpensesClick = callbacks.onExpensesClick,
                                isOwner = state.isOwner,
                            )
                        }
                    }
                }

                // This item is index 3, the target of the OpenExpenses scroll in MyHomeRoute.
                item(key = "monthly_chart") {
                    // Shown only after loading and when there is at least one monthly item.
                    AnimatedVisibility(
                        visible = !state.isLoading && state.monthlyItems.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                    ) {
                        MonthlyChartSection(
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            items = state.monthlyItems,
                            total = state.monthlyTotal,
                            onClick = callbacks.onExpenseItemSelected,
                            selected = state.selectedItem,
                        )
                    }
                }

                item(key = "services_section") {
                    AnimatedVisibility(
                        visible = !state.isLoading && state.services.isNotEmpty(),
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
                    ) {
                        ServicesSectionUpdate(
                            services = state.services,
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            onItemClick = callbacks.onServiceClick,
                            onSeeAllClick = callbacks.onSeeAllServicesClick,
                        )
                    }
                }

                // Uses the default fade specs, unlike the 500 ms tweens of the sections above.
                item(key = "ads_slider") {
                    AnimatedVisibility(
                        visible = !state.isLoading && state.ads.isNotEmpty(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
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
