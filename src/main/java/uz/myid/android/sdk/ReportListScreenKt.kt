/*
 * Renders the payment report list in Compose and routes its taps back to a view model and to
 * callbacks from the host. ReportListRoute collects the view model's state and one-off events and
 * hands plain lambdas to the stateless ReportListScreen. The screen stacks a top bar, a
 * search-and-filter header that hides while scrolling down, and a pull-to-refresh list of totals,
 * banners, day headers and payment rows. Option sheets and the payment detail sheet are drawn
 * after the screen, each shown while a flag in the state is set. One LazyListState is shared by
 * the Refresh event, header visibility and paging.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.onStart

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import uz.click.evo.ui.pay.history.PaymentHistoryActivity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import java.math.BigDecimal
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.ui.reports.model.PaymentStatus

/**
 * Connects the view model to the stateless screen and hosts the filter sheets. The sheets come
 * after the screen, so they draw above it. The callbacks are the host fragment's: search opens the
 * service search, the excel icon the excel reports, a banner's address opens as a link. The
 * payment details sheet (ReportDetailBottomSheet on PaymentDetailViewModel)
 * takes openSameServiceDetails, onTapPaymentNotification, refreshReport, openWebPage, showMessages and
 * showCancelPaymentBottomSheet.
 */
@Composable
internal fun ReportListRoute(
    viewModel: PaymentHistoryViewModel = hiltViewModel(),
    showAntiFraudTooltip: () -> Unit,
    launchIdentification: () -> Unit,
    openReportCategories: () -> Unit,
    openSameServiceDetails: (RepeatPaymentDetails) -> Unit,
    onTapPaymentNotification: (Any?) -> Unit,
    refreshReport: () -> Unit,
    openWebPage: (Long) -> Unit,
    showCancelPaymentBottomSheet: (CancelPayment) -> Unit,
    showMessages: (String) -> Unit,
    openChat: () -> Unit,
    openPublicOfferFlow: () -> Unit,
) {
    // The value comes through a delegated property, so the lambdas built below, such as the one
    // from guarded, read the state current at tap time and not the state captured when they were
    // built.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The list state is created here rather than left to ReportListScreen's default, so the
    // Refresh event can scroll the same list the screen shows and the header reacts to.
    val listState = rememberLazyListState()

    // Keyed on Unit, so the collector starts once per entry into composition and is not restarted
    // on recomposition.
    LaunchedEffect(Unit) {
        // Events are handled one at a time inside this coroutine. A Refresh suspends in
        // scrollToItem, so any event after it waits until the scroll ends.
        viewModel.eventFlow.collect { event ->
            when (event) {
                // The download icon calls emitOpenScreen and the categories icon calls
                // emitNavigateEvent. Both come back through this flow as OpenScreen and Navigate,
                // and only then reach the host's openChat and openReportCategories.
                PaymentHistoryViewModel.ScreenEvent.OpenScreen -> openChat()
                PaymentHistoryViewModel.ScreenEvent.Navigate -> openReportCategories()
                // Close needs no action on this screen, and the when only has to cover every event
                // type.
                PaymentHistoryViewModel.ScreenEvent.Close -> Unit
                is PaymentHistoryViewModel.ScreenEvent.OpenUrl -> showMessages(event.url)
                // The list jumps to index 0 before the refresh starts. Being at the top also makes
                // the header visible again.
                PaymentHistoryViewModel.ScreenEvent.Refresh -> {
                    listState.scrollToItem(0)
                    viewModel.refreshAllState()
                }
            }
        }
    }

    // A fraud mark closes search and filters; a tap then tells why.
    fun guarded(action: () -> Unit): () -> Unit = {
        if (state.isFraudWarning) showAntiFraudTooltip() else action()
    }

    // Only search and the three filter pickers go through guarded. Paging, refresh, retry,
    // clearing filters and the banners call the view model directly. Each filter-clear lambda
    // clears its filter and then calls reloadPayments, and clearing search calls clearSearch
    // alone.
    ReportListScreen(
        state = state,
        listState = listState,
        onSearchClick = guarded(launchIdentification),
        onCardFilterClick = guarded(viewModel::showCardFilters),
        onOperationTypeFilterClick = guarded(viewModel::showOperationFilters),
        onPeriodFilterClick = guarded(viewModel::showPeriodFilters),
        onLoadMore = viewModel::loadNextPage,
        onRefresh = viewModel::refreshAllState,
        onClearCardFilter = {
            viewModel.clearSelectedCard()
            viewModel.reloadPayments()
        },
        onClearOperationTypeFilter = {
            viewModel.clearOperationTypeFilter()
            viewModel.reloadPayments()
        },
        onClearPeriodFilter = {
            viewModel.setPeriodDate(null)
            viewModel.reloadPayments()
        },
        onClearSearch = viewModel::clearSearch,
        onCategoriesClick = viewModel::emitNavigateEvent,
        onDownloadReportsClick = viewModel::emitOpenScreen,
        onHistoryClick = viewModel::showPaymentDetails,
        onOpenMonitoring = viewModel::openBanner,
        onConnectMonitoring = viewModel::reconnect,
        onLaterConnectMonitoring = viewModel::dismissReminderLater,
        onRetry = viewModel::reloadPayments,
        onIdentificationClick = openPublicOfferFlow,
        onTotalBannerTypeClick = viewModel::toggleOperationTypeFilter,
    )

    // Offers every ReportOperationType entry. A pick closes the sheet and then passes the type to
    // setOperationTypeFilter.
    if (state.showFilterOperationTypeOption) {
        ReportOptionsSheet(
            options = ReportOperationType.entries,
            selected = state.operationTypeFilter,
            label = { it.title() },
            onDismissRequest = { viewModel.setShowOperationOption(false) },
            onSelected = {
                viewModel.setShowOperationOption(false)
                viewModel.setOperationTypeFilter(it)
            },
        )
    }

    // The chip's CardFilter is matched to one of state.cards by accountId. When no filter is set
    // or no card matches, no option is marked. A pick selects the card, closes the sheet and
    // reloads payments, in that order.
    if (state.showFilterCardsOption) {
        ReportOptionsSheet(
            options = state.cards,
            selected = state.cards.firstOrNull { it.accountId == state.cardFilter?.accountId },
            label = { it.cardName.ifEmpty { "*" + it.cardNumber.takeLast(4) } },
            onDismissRequest = { viewModel.setShowCardsOption(false) },
            onSelected = {
                viewModel.selectCard(it)
                viewModel.setShowCardsOption(false)
                viewModel.reloadPayments()
            },
        )
    }

    // A tapped payment's details; their commands go to the host's callbacks, a service's history
    // opens PaymentHistoryActivity with the service's id.
    val selectedPayment = state.selectedPayment
    // Copying selectedPayment into a local val lets the null check smart-cast it. Both the flag
    // and a non-null payment are needed for the sheet to show.
    if (state.showPaymentDetailsDialog && selectedPayment != null) {
        // The context is read here, during composition, because onItemClick runs later from a
        // click, where CompositionLocals cannot be read.
        val context = LocalContext.current
        // Most sheet callbacks pass straight to the host's. onItemClick ignores its first argument
        // and puts only the service id into a bundle under "SERVICE_ID", wrapped in the intent as
        // "EXTRA_BUNDLE".
        ReportDetailBottomSheet(
            onDismiss = viewModel::closePaymentDetails,
            selectedPayment = selectedPayment,
            onRepeatCode = openSameServiceDetails,
            onFiscal = onTapPaymentNotification,
            onDismissAndFilterCategory = refreshReport,
            onItemSelected = openWebPage,
            onItemClick = { _, serviceId ->
                context.startActivity(
                    Intent(context, PaymentHistoryActivity::class.java).putExtra("EXTRA_BUNDLE", bundleOf("SERVICE_ID" to serviceId))
                )
            },
            onShare = showCancelPaymentBottomSheet,
            onAmount = showMessages,
        )
    }

    // Three fixed periods are offered. Clearing the period chip passes null to setPeriodDate,
    // which shows as the all-time chip. A pick sets the period, closes the sheet and reloads
    // payments.
    if (state.showFilterPeriodOption) {
        ReportOptionsSheet(
            options = listOf(PeriodDate.YesterdayPeriod, PeriodDate.WeekPeriod, PeriodDate.MonthPeriod),
            selected = state.periodDate,
            label = { periodTitle(it) },
            onDismissRequest = { viewModel.setShowPeriodOption(false) },
            onSelected = {
                viewModel.setPeriodDate(it)
                viewModel.setShowPeriodOption(false)
                viewModel.reloadPayments()
            },
        )
    }
}

/**
 * Holds no state of its own apart from the defaulted list state. Every callback defaults to a
 * no-op, so a caller can give only the ones it needs. Children are laid out top to bottom: bar, 24
 * dp gap, collapsible header, list.
 */
@Composable
internal fun ReportListScreen(
    state: PaymentHistoryState,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    onSearchClick: () -> Unit = {},
    onCardFilterClick: () -> Unit = {},
    onOperationTypeFilterClick: () -> Unit = {},
    onPeriodFilterClick: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onClearCardFilter: () -> Unit = {},
    onClearOperationTypeFilter: () -> Unit = {},
    onClearPeriodFilter: () -> Unit = {},
    onClearSearch: () -> Unit = {},
    onCategoriesClick: () -> Unit = {},
    onDownloadReportsClick: () -> Unit = {},
    onHistoryClick: (PaymentHistoryItem.PaymentItem) -> Unit = {},
    onOpenMonitoring: () -> Unit = {},
    onConnectMonitoring: () -> Unit = {},
    onLaterConnectMonitoring: () -> Unit = {},
    onRetry: () -> Unit = {},
    onIdentificationClick: () -> Unit = {},
    onTotalBannerTypeClick: (ReportOperationType) -> Unit = {},
) {
    Column(modifier = modifier.fillMaxSize()) {
        // Both values are read through delegation, so a change of scroll direction or of being at
        // the top recomposes this Column and animates the header.
        val isScrollingUp by listState.isScrollingUp()
        val isAtTop by listState.isAtTop()
        // Arguments go by position. The two trailing lambdas have the same type, so swapping
        // TopNavBar's parameter order would silently swap the categories and download actions.
        TopNavBar(
            state.isTitleInCenter,
            state.showDownloadButton,
            state.showCategoriesButton,
            onCategoriesClick,
            onDownloadReportsClick,
        )
        Spacer(Modifier.height(24.dp))
        // The header with search and filters is shown while scrolling up or at the top of the list
        AnimatedVisibility(
            visible = isScrollingUp || isAtTop,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // When the header shrinks away, the list below gets the freed height, since the Column
            // measures it after the header.
            HeaderContent(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                onSearchClick = onSearchClick,
                onCardFilterClick = onCardFilterClick,
                onOperationTypeFilterClick = onOperationTypeFilterClick,
                onPeriodFilterClick = onPeriodFilterClick,
                onClearCardFilter = onClearCardFilter,
                onClearOperationTypeFilter = onClearOperationTypeFilter,
                onClearPeriodFilter = onClearPeriodFilter,
                onClearSearch = onClearSearch,
            )
        }
        // Only the list gets the 16 dp side padding. The header pads its own search field and chip
        // row.
        ReportList(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = state,
            listState = listState,
            onLoadMore = onLoadMore,
            onRefresh = onRefresh,
            onHistoryClick = onHistoryClick,
            onRetry = onRetry,
            onOpenMonitoring = onOpenMonitoring,
            onConnectMonitoring = onConnectMonitoring,
            onLaterConnectMonitoring = onLaterConnectMonitoring,
            onIdentificationClick = onIdentificationClick,
            onTotalBannerTypeClick = onTotalBannerTypeClick,
        )
    }
}

/**
 * Shows the search field and the filter chips. Both are switched off while state.isNotIdentified
 * is true.
 */
@Composable
internal fun HeaderContent(
    modifier: Modifier = Modifier,
    state: PaymentHistoryState,
    onSearchClick: () -> Unit = {},
    onCardFilterClick: () -> Unit = {},
    onOperationTypeFilterClick: () -> Unit = {},
    onPeriodFilterClick: () -> Unit = {},
    onClearCardFilter: () -> Unit = {},
    onClearOperationTypeFilter: () -> Unit = {},
    onClearPeriodFilter: () -> Unit = {},
    onClearSearch: () -> Unit = {},
) {
    Column(modifier = modifier) {
        // The field is disabled and read-only, so it takes no typing, and onValueChange does
        // nothing. It acts as a button: the tap reaches noRippleClickable on its modifier, and the
        // shown text is always state.searchQuery.
        SearchTextField(
            value = state.searchQuery,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .noRippleClickable {
                    // Unidentified users get no search. The route's guarded adds the fraud check
                    // on top of this one.
                    if (!state.isNotIdentified) {
                        onSearchClick()
                    }
                },
            onClear = onClearSearch,
            label = {
                Text(
                    text = stringResource(R.string.report_search_hint),
                    color = if (state.isNotIdentified) {
                        DisabledColors.emphasis
                    } else {
                        AppTheme.colors.text.secondary
                    },
                    style = AppTheme.typography.body,
                )
            },
            enabled = false,
            readOnly = true,
            testTag = "search_field",
            colors = getSearchTextFieldColors(state.isNotIdentified),
        )
        // The chips get the reversed identification flag as enabled. The icon lambdas in
        // ReportFilter check it again.
        ReportFilter(
            modifier = Modifier.fillMaxWidth(),
            cardFilter = state.cardFilter,
            operationTypeFilter = state.operationTypeFilter,
            selectedPeriodDate = state.periodDate,
            enabled = !state.isNotIdentified,
            onCardClick = onCardFilterClick,
            onClearCard = onClearCardFilter,
            onTypeClick = onOperationTypeFilterClick,
            onClearType = onClearOperationTypeFilter,
            onPeriodClick = onPeriodFilterClick,
            onClearPeriod = onClearPeriodFilter,
        )
    }
}

/**
 * Draws three chips for card, operation type and period that follow one pattern. A chip shows the
 * chosen value or an "all" label, counts as selected when its filter is non-null, and shows a
 * clear icon when selected or a down arrow when not.
 */
@Composable
internal fun ReportFilter(
    modifier: Modifier = Modifier,
    cardFilter: CardFilter? = null,
    operationTypeFilter: ReportOperationType? = null,
    selectedPeriodDate: PeriodDate? = null,
    enabled: Boolean = true,
    onCardClick: () -> Unit = {},
    onClearCard: () -> Unit = {},
    onTypeClick: () -> Unit = {},
    onClearType: () -> Unit = {},
    onPeriodClick: () -> Unit = {},
    onClearPeriod: () -> Unit = {},
) {
    // IntrinsicSize.Min gives the Box the chip row's height, so the fade boxes' fillMaxHeight
    // matches the chips and does not grow to the parent's height.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        // Padding comes after horizontalScroll, so the 16 dp insets scroll with the chips rather
        // than staying fixed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With a filter set, the text is "*" followed by cardFilter.cardMask. When the filter
            // or its mask is null, the all-cards string is shown.
            ReportFilterChip(
                text = cardFilter?.cardMask?.let { "*" + it } ?: stringResource(R.string.report_filter_all_cards),
                isSelected = cardFilter != null,
                enabled = enabled,
                icon = painterResource(
                    if (cardFilter != null) R.drawable.ic_filter_clear else R.drawable.ic_filter_arrow_down
                ),
                onClick = onCardClick,
                onIconClick = {
                    if (enabled) {
                        // The icon does two jobs: on a set filter it clears it, on an empty one it
                        // opens the picker, as a tap on the chip body does. Taps on a disabled
                        // chip's icon are dropped here.
                        if (cardFilter != null) onClearCard() else onCardClick()
                    }
                },
                testTag = "reports_card_filter_chip",
            )
            // The label comes from the chosen type's title(), or the all-operations string when no
            // type is set.
            ReportFilterChip(
                text = operationTypeFilter?.title() ?: stringResource(R.string.report_filter_all_operations),
                isSelected = operationTypeFilter != null,
                enabled = enabled,
                icon = painterResource(
                    if (operationTypeFilter != null) R.drawable.ic_filter_clear else R.drawable.ic_filter_arrow_down
                ),
                onClick = onTypeClick,
                onIconClick = {
                    if (enabled) {
                        // Same icon rule as the card chip: clear a set type, or open the type
                        // picker when none is set.
                        if (operationTypeFilter != null) onClearType() else onTypeClick()
                    }
                },
                testTag = "reports_operation_type_chip",
            )
            // The period label uses the same periodTitle as the period sheet, so chip and sheet
            // show the same text.
            ReportFilterChip(
                text = selectedPeriodDate?.let { periodTitle(it) } ?: stringResource(R.string.report_filter_all_time),
                isSelected = selectedPeriodDate != null,
                enabled = enabled,
                icon = painterResource(
                    if (selectedPeriodDate != null) R.drawable.ic_filter_clear else R.drawable.ic_filter_arrow_down
                ),
                onClick = onPeriodClick,
                onIconClick = {
                    if (enabled) {
                        // Clearing calls onClearPeriod, which the route maps to
                        // setPeriodDate(null) followed by a reload.
                        if (selectedPeriodDate != null) onClearPeriod() else onPeriodClick()
                    }
                },
                testTag = "reports_period_date_chip",
            )
        }
        // Fading edges over the scrollable chips
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
                .width(6.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            AppTheme.colors.background.primary.copy(alpha = 0.1f),
                            AppTheme.colors.background.primary,
                        )
                    )
                )
        )
        // Mirrors the start-edge box with the two gradient stops swapped. Both boxes are 6 dp wide
        // and come after the row, so they draw over the chips.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .width(6.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            AppTheme.colors.background.primary,
                            AppTheme.colors.background.primary.copy(alpha = 0.1f),
                        )
                    )
                )
        )
    }
}

/**
 * Stacks, in one Box, the lazy list and, above it, the empty, error and identification overlays,
 * the paging handler, a top fade and the refresh indicator. Later children draw on top.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun ReportList(
    modifier: Modifier = Modifier,
    state: PaymentHistoryState,
    listState: LazyListState = rememberLazyListState(),
    onLoadMore: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onHistoryClick: (PaymentHistoryItem.PaymentItem) -> Unit = {},
    onRetry: () -> Unit = {},
    onOpenMonitoring: () -> Unit = {},
    onConnectMonitoring: () -> Unit = {},
    onLaterConnectMonitoring: () -> Unit = {},
    onIdentificationClick: () -> Unit = {},
    onTotalBannerTypeClick: (ReportOperationType) -> Unit = {},
) {
    // The same state goes to the pullToRefresh modifier and to the Indicator, so the indicator
    // follows the drag.
    val pullToRefreshState = rememberPullToRefreshState()
    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = state.isRefreshing,
                state = pullToRefreshState,
                enabled = !state.isNotIdentified,
                onRefresh = onRefresh,
            )
            .testTagId("reports_list_container"),
    ) {
        // The 80 dp bottom padding lets the last row scroll clear of whatever overlays the bottom
        // of the screen. Overscroll is turned off.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            overscrollEffect = null,
        ) {
            // A local copy lets the null check smart-cast paymentTotal.
            val total = state.paymentTotal
            // The total card needs both the feature flag and a non-null total. It passes its
            // arguments by position, so their order must match MonitoringTotalCard's parameters.
            if (state.isIncomeExpenseEnabled && total != null) {
                item(contentType = "monitoring_total") {
                    MonitoringTotalCard(
                        total.lastUpdate,
                        total.income,
                        total.expense,
                        Modifier.padding(top = 4.dp, bottom = 4.dp),
                        state.selectedOperationType,
                        onTotalBannerTypeClick,
                    )
                }
            }
            // The v2 banner wins over the v1 banner, so at most one is shown. Title and
            // description come from totalBannerFilter.v2 when present, and otherwise from string
            // resources.
            if (state.showBannerV2) {
                item(contentType = "monitoring_banner") {
                    MonitoringConnectBanner(
                        Modifier.padding(top = 4.dp),
                        R.drawable.ic_monitoring,
                        state.totalBannerFilter?.v2?.title
                            ?: stringResource(R.string.monitoring_banner_title),
                        state.totalBannerFilter?.v2?.description
                            ?: stringResource(R.string.monitoring_banner_description),
                        onLaterConnectMonitoring,
                        onConnectMonitoring,
                    )
                }
            } else if (state.showBanner) {
                // The v1 banner is used only when v2 is off. Its texts fall back the same way,
                // from totalBannerFilter.v1 to string resources.
                item(contentType = "monitoring_only_click") {
                    MonitoringInfoBanner(
                        title = state.totalBannerFilter?.v1?.title
                            ?: stringResource(R.string.monitoring_only_click_title),
                        modifier = Modifier.padding(top = 4.dp),
                        icon = { Icon(painterResource(R.drawable.ic_monitoring), contentDescription = null) },
                        description = state.totalBannerFilter?.v1?.description
                            ?: stringResource(R.string.monitoring_only_click_description),
                        trailing = { Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null) },
                        onClick = onOpenMonitoring,
                    )
                }
            }
            // Five shimmer rows are added while loading. They have no key and sit after the
            // banners and before any payment rows.
            if (state.isLoading) {
                repeat(5) {
                    item { HistoryItemShimmer() }
                }
            }
            // Payment rows are left out for unidentified users, so only the prompt overlay
            // remains.
            if (!state.isNotIdentified) {
                // Every item needs an id that is unique across the whole list, since LazyColumn
                // rejects duplicate keys. Using the class as contentType keeps header and row
                // compositions from being reused for each other.
                state.payments.forEach { history ->
                    when (history) {
                        is PaymentHistoryItem.DayHeader -> stickyHeader(
                            key = history.id,
                            contentType = { history::class },
                        ) {
                            // Day headers are sticky, so a day's date and expense total stay
                            // pinned while that day's rows scroll under them.
                            TransactionDateHeader(history.date, history.totalPrice)
                        }

                        is PaymentHistoryItem.PaymentItem -> item(
                            key = history.id,
                            contentType = { history::class },
                        ) {
                            // clip comes before background and clickable, so the card colour and
                            // the tap ripple both keep the card shape.
                            TransactionHistory(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(AppTheme.shapes.card)
                                    .background(AppTheme.colors.background.card)
                                    .testTagId("report_list_item")
                                    .clickable { onHistoryClick(history) },
                                imageUrl = history.imageUrl,
                                title = history.merchantName,
                                subtitle = history.description,
                                amount = history.amount,
                                cashback = history.cashback.orZero(),
                                time = history.time,
                                currency = if (history.currency == CurrencyCode.UZS.currency) {
                                    // The UZS code is shown as the localized sum string. Any other
                                    // currency string is shown unchanged.
                                    stringResource(R.string.currency_sum)
                                } else {
                                    history.currency
                                },
                                isIncome = history.isIncome,
                                status = history.status,
                                cashbackStatus = history.cashbackStatus,
                            )
                        }
                    }
                }
            }
            // The load-more row comes last, after every payment.
            if (state.showLoadMore) {
                item(contentType = "load_more") { LoadMoreIndicator() }
            }
        }
        // The empty view covers the list area. Its title and description say "nothing found" when
        // a search query is set, and "no payments" when none is.
        if (state.isEmpty) {
            EmptyStateView(
                Modifier.fillMaxSize(),
                R.drawable.ic_reports_empty,
                if (state.searchQuery.isEmpty()) R.string.report_empty_title else R.string.report_search_empty_title,
                if (state.searchQuery.isEmpty()) {
                    R.string.report_empty_description
                } else {
                    R.string.report_search_empty_description
                },
            )
        }
        // The error view carries a retry button that calls onRetry, which the route maps to
        // reloadPayments.
        if (state.isError) {
            EmptyStateView(
                Modifier.fillMaxSize(),
                R.drawable.ic_error,
                R.string.report_error_title,
                R.string.report_error_description,
                R.string.report_error_retry,
                onRetry,
            )
        }
        // Lifted 48 dp above centre. Its button goes to onIdentificationClick.
        if (state.isNotIdentified) {
            MessageStateView(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(y = (-48).dp),
                title = R.string.report_identification_title,
                description = R.string.report_identification_description,
                onButtonClick = onIdentificationClick,
            )
        }
        // Paging is off while the list holds no payments. The handler also gets the loading-more
        // flag and whether more pages exist, and watches the shared list state.
        LoadMoreHandler(
            listState = listState,
            isLoading = state.isLoadingMore,
            hasMore = state.canLoadMore,
            isEnabled = state.payments.isNotEmpty(),
            onLoadMore = onLoadMore,
        )
        // A 4 dp fade at the top of the list, drawn over the items, from the opaque background
        // down to 10% alpha.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AppTheme.colors.background.primary,
                            AppTheme.colors.background.primary.copy(alpha = 0.1f),
                        )
                    )
                )
        )
        // Drawn last, so the spinner sits above the list and every overlay, at top centre.
        PullToRefreshDefaults.Indicator(
            state = pullToRefreshState,
            isRefreshing = state.isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = AppTheme.colors.icon.primary,
            color = AppTheme.colors.icon.container,
        )
    }
}

/**
 * Has two layouts. The centred app bar shows only the download action and ignores
 * showCategoriesButton. The row layout shows the download and categories icons, each only when its
 * flag is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopNavBar(
    isTitleInCenter: Boolean,
    showDownloadButton: Boolean,
    showCategoriesButton: Boolean,
    onCategoriesClick: () -> Unit,
    onDownloadClick: () -> Unit,
) {
    if (isTitleInCenter) {
        // Zero window insets keep the app bar from adding status-bar padding of its own.
        CenterAlignedTopAppBar(
            title = { Text(stringResource(R.string.reports_title)) },
            actions = {
                if (showDownloadButton) {
                    Icon(
                        painter = painterResource(R.drawable.ic_download),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(24.dp)
                            .noRippleClickable(onClick = onDownloadClick),
                        tint = AppTheme.colors.icon.primary,
                    )
                }
            },
            windowInsets = WindowInsets(0),
        )
    } else {
        // The title takes all width left by the weight, pushing the icons to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.reports_title),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .testTagId("title"),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            if (showDownloadButton) {
                Icon(
                    painter = painterResource(R.drawable.ic_download),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .noRippleClickable(onClick = onDownloadClick),
                    tint = AppTheme.colors.icon.primary,
                )
                // The extra 8 dp gap appears only when the download icon is shown, so the
                // categories icon keeps its own end padding alone.
                Spacer(Modifier.width(8.dp))
            }
            if (showCategoriesButton) {
                Icon(
                    painter = painterResource(R.drawable.ic_categories),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .noRippleClickable(onClick = onCategoriesClick),
                    tint = AppTheme.colors.icon.primary,
                )
            }
        }
    }
}

/**
 * The background is opaque because the header is sticky: rows scrolling under it must not show
 * through.
 */
@Composable
fun TransactionDateHeader(
    date: String,
    total: BigDecimal,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.primary)
            .padding(top = 12.dp),
    ) {
        Text(
            text = date,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.subtitle,
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.report_day_expenses),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption,
            )
            // The day total line appears only when total.isPositive() is true. The text is "- ",
            // the formatted amount, a space, then the sum string.
            if (total.isPositive()) {
                Text(
                    text = "- " + total.formatAmount() + " " + stringResource(R.string.currency_sum),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // An 8 dp fade under the date and total blends the pinned header into the rows passing
        // beneath it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AppTheme.colors.background.primary,
                            AppTheme.colors.background.primary.copy(alpha = 0.1f),
                        )
                    )
                )
        )
    }
}

/**
 * Every parameter has a default, so a caller can pass only what it has. The defaults give an empty
 * successful expense of zero.
 */
@Composable
fun TransactionHistory(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    title: String = "",
    subtitle: String = "",
    amount: BigDecimal = BigDecimal.ZERO,
    cashback: BigDecimal = BigDecimal.ZERO,
    time: String = "",
    currency: String = "",
    isIncome: Boolean = false,
    status: PaymentStatus = PaymentStatus.SUCCESS,
    cashbackStatus: PaymentStatus = PaymentStatus.SUCCESS,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder icon shows until the image loads. The image is cropped to a 48 dp circle
        // on the icon container colour.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(AppTheme.shapes.circle)
                .background(AppTheme.colors.icon.container),
            placeholder = painterResource(R.drawable.ic_service_placeholder),
            contentScale = ContentScale.Crop,
        )
        // Title and subtitle share the width left between the icon and the amount column, each cut
        // to two lines with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodyMedium,
            )
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.caption,
            )
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // The sign comes from isIncome, "+" for income and "-" otherwise. A FAILED status
            // strikes through the whole-number part; the fraction uses the caption style.
            val amountText = amount.toAmountText(
                integerStyle = AppTheme.typography.amount.copy(
                    textDecoration = if (status == PaymentStatus.FAILED) {
                        TextDecoration.LineThrough
                    } else {
                        TextDecoration.None
                    }
                ),
                fractionStyle = AppTheme.typography.caption,
                currency = currency,
                prefix = if (isIncome) "+" else "-",
            )
            // SUCCESS is green for income and primary for spending. WAITING uses the warning
            // colour. Every other status uses the negative colour.
            val amountColor = when (status) {
                PaymentStatus.SUCCESS -> if (isIncome) {
                    AppTheme.colors.text.positive
                } else {
                    AppTheme.colors.text.primary
                }

                PaymentStatus.WAITING -> AppTheme.colors.text.warning
                else -> AppTheme.colors.text.negative
            }
            Text(text = amountText, color = amountColor)
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cashback pill appears only when cashback.isPositive() is true. A null
                // cashback was turned into zero by orZero at the call site, so it shows no pill.
                if (cashback.isPositive()) {
                    // The pill uses the success background only for SUCCESS cashback. Every other
                    // cashback status uses the pending background.
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(
                                if (cashbackStatus == PaymentStatus.SUCCESS) {
                                    CashbackColors.successBackground
                                } else {
                                    CashbackColors.pendingBackground
                                }
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The text is always "+" and the formatted amount, struck through only
                        // when cashbackStatus is FAILED.
                        Text(
                            text = "+" + cashback.formatAmount(),
                            color = CashbackColors.content,
                            style = AppTheme.typography.caption.copy(
                                textDecoration = if (cashbackStatus == PaymentStatus.FAILED) {
                                    TextDecoration.LineThrough
                                } else {
                                    TextDecoration.None
                                }
                            ),
                        )
                        // The icon tint is primary only for SUCCESS cashback, secondary otherwise.
                        Icon(
                            painter = painterResource(R.drawable.ic_cashback),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = if (cashbackStatus == PaymentStatus.SUCCESS) {
                                AppTheme.colors.icon.primary
                            } else {
                                AppTheme.colors.icon.secondary
                            },
                        )
                    }
                    // The gap separates the pill from the time and is only added along with the
                    // pill.
                    Spacer(Modifier.width(4.dp))
                }
                Text(
                    text = time,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Only the disabled colour slots are set, because the search field is always built with enabled =
 * false. When not disabled, text uses the subtle colour and the indicator the inactive icon
 * colour.
 */
@Composable
fun getSearchTextFieldColors(isDisabled: Boolean): TextFieldColors {
    val containerColor = if (isDisabled) DisabledColors.content else BaseColors.surfaceVariant
    val textColor = if (isDisabled) DisabledColors.emphasis else DisabledColors.subtle
    val indicatorColor = if (isDisabled) DisabledColors.content else AppTheme.colors.icon.inactive
    return TextFieldDefaults.colors(
        disabledContainerColor = containerColor,
        disabledTextColor = textColor,
        disabledIndicatorColor = indicatorColor,
    )
}
