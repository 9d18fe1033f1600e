/*
 * Builds the report download screen in Compose and wires it to CardsViewModel. The route collects
 * the view model state with lifecycle awareness and passes it to a screen that takes only a state
 * and callbacks; every user action goes back to a view model method or a navigation lambda. A
 * LaunchedEffect collects the view model's effects into PeriodEventCollector, which hands saved
 * files and copied text to the caller. The screen stacks a top bar, a scrolling column (banner,
 * tabs, period section, selected card) and a download button pinned to the bottom. The card picker
 * sheet and the error dialog are composed only while their state flags are set, and each closing
 * action clears its flag through the view model.
 */
package uz.myid.android.sdk

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf

/**
 * Shows a download error alert with full-width retry and close buttons stacked 8dp apart; the
 * alert's submit callback is wired to onDismissRequest, which in the route only clears the error
 * without retrying.
 */
@Composable
fun ErrorDownloadingDialog(
    message: String?, onDismissRequest: () -> Unit, onRetryClick: () -> Unit, onCloseClick: () -> Unit
) {
    // A null message falls back to the default download error string, so the dialog always has
    // body text.
    AppAlertDialog(icon = ImageVector.vectorResource(R.drawable.ic_download_error),
        title = "",
        message = message ?: stringResource(R.string.download_error_default),
        onSubmitClick = onDismissRequest, buttons = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            PrimaryButton(
                text = stringResource(R.string.retry),
                onClick = onRetryClick,
                modifier = Modifier.fillMaxWidth()
            )
            AppTextButton(text = stringResource(R.string.close),
                modifier = Modifier.fillMaxWidth(),
                onClick = onCloseClick)
        }
    })
}

/**
 * Renders the period title, the start and end date fields, a validity hint and the preset period
 * chips. Which date picker is open is held in local remembered state, not in CardsState, so it
 * lasts across recompositions but resets when this content leaves composition. Picked dates and
 * chips are only reported upward through the callbacks; the fields show whatever dates the
 * incoming state holds.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PeriodReportContent(
    cardsState: CardsState,
    onStartDateSelected: (Long?) -> Unit,
    onEndDateSelected: (Long?) -> Unit,
    onDateChipSelected: (PairOption) -> Unit
) {
    // HIDE means no picker is shown; START and END select which picker state is used and which
    // callback receives the picked date.
    var pickerState by remember { mutableStateOf(PickerStep.HIDE) }
    // Created once and shared, so both pickers get the same year range and the same rule for which
    // dates can be picked.
    val selectableDates = remember { ReportSelectableDates() }
    // Start and end each get their own picker state, so opening one picker never shows the date
    // last chosen in the other.
    val startDatePickerState = rememberDatePickerState(
        yearRange = IntRange(selectableDates.startYear, selectableDates.endYear),
        selectableDates = selectableDates
    )
    val endDatePickerState = rememberDatePickerState(
        yearRange = IntRange(selectableDates.startYear, selectableDates.endYear),
        selectableDates = selectableDates
    )

    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(R.string.report_period_title),
        style = AppTheme.typography.title
    )

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(AppTheme.colors.background.surface, AppTheme.shapes.islandShape)
    ) {
        Spacer(Modifier.height(16.dp))

        // A null date shows as an empty field rather than a placeholder date.
        val startDateText = cardsState.startDate?.let { DateUtils3.formatDateDotted(it) } ?: ""
        val endDateText = cardsState.endDate?.let { DateUtils3.formatDateDotted(it) } ?: ""
        // Tapping a field only changes pickerState; the recomposition that follows shows the
        // matching picker below.
        PeriodDatePicker(
            fromTitle = startDateText,
            toTitle = endDateText,
            fromTitleRes = R.string.report_start_date,
            toTitleRes = R.string.report_end_date,
            onFromField = { pickerState = PickerStep.START },
            onToField = { pickerState = PickerStep.END })

        Spacer(Modifier.height(2.dp))
        // The hint stays visible while CardsState reports the period as invalid and animates out
        // once it becomes valid.
        AnimatedVisibility(visible = !cardsState.isPeriodValid) {
            Text(
                text = stringResource(R.string.report_period_hint),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.secondary
            )
        }
        // Chips wrap two per row; a chip is shown as selected when its option equals
        // cardsState.pair, so at most one preset is highlighted.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            maxItemsInEachRow = 2
        ) {
            cardsState.periods.forEach { period ->
                Chip(
                    text = period.title(),
                    selected = cardsState.pair == period,
                    color = AppTheme.colors.background.Natural,
                    spacing = 8.dp,
                    onClick = { onDateChipSelected(period) }
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }
    // The picker is composed only while a step other than HIDE is set; the lambda below reads
    // pickerState when the date is picked, not when it was composed.
    if (pickerState != PickerStep.HIDE) {
        val state =
            if (pickerState == PickerStep.START) startDatePickerState else endDatePickerState
        PeriodDatePickerSelection(
            state = state,
            // The picked date goes to the bound the picker was opened for
            onPeriodSelected = { dateTimestamp ->
                if (pickerState == PickerStep.START) {
                    onStartDateSelected.invoke(dateTimestamp)
                } else {
                    onEndDateSelected.invoke(dateTimestamp)
                }
            },
            onCloseClick = { pickerState = PickerStep.HIDE })
    }
}

/**
 * Connects CardsViewModel to the screen, forwards effects to the caller's file and text handlers,
 * and shows the card picker sheet and error dialog over the screen.
 */
@Composable
fun ReportsInExcelRoute(
    viewModel: CardsViewModel = hiltViewModel(),
    onSaveFile: (Uri) -> Unit,
    onCopyText: (String) -> Unit,
    onMonitoringCards: () -> Unit,
    onBack: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen does not react to
    // state changes while stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Captured here because saveReceipt needs a Context and the click lambdas run outside
    // composition.
    val context = LocalContext.current

    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves; the collector keeps the onSaveFile and onCopyText captured at that first
    // composition.
    LaunchedEffect(Unit) {
        viewModel.effects.collect(PeriodEventCollector(onSaveFile, onCopyText))
    }

    ReportsInExcelScreen(
        state = state,
        onTabClick = viewModel::setSelectedTab,
        onStartDateSelected = viewModel::setStartDate,
        onEndDateSelected = viewModel::setEndDate,
        onDateChipSelected = viewModel::setPeriod,
        onCardPickerClick = viewModel::showBottomSheet,
        onDownloadClick = {
            viewModel.saveReceipt(context)
        },
        onMonitoringDismiss = viewModel::hideMonitoring,
        onMonitoringCards = onMonitoringCards,
        onBack = onBack,
    )

    // The card is selected before the sheet is hidden.
    if (state.showBottomSheet) {
        // Shown while showBottomSheet is true; dismissing hides the sheet without changing the
        // selected card, and an empty status list is passed.
        CardPickerBottomSheet(
            onDismissRequest = viewModel::hideBottomSheet,
            cards = state.cards,
            cardStatuses = persistentListOf(),
            onCardSelection = { card ->
                viewModel.setSelectedCard(card)
                viewModel.hideBottomSheet()
            },
            isCardSelectionOnly = false,
        )
    }

    // On retry the error is cleared before a new save starts; on close it is cleared before
    // navigating back, so the flag does not stay set after the user leaves.
    if (state.showReceiptSaveError) {
        ErrorDownloadingDialog(
            message = state.logMessage,
            onDismissRequest = viewModel::clearError,
            onRetryClick = {
                viewModel.clearError()
                viewModel.saveReceipt(context)
            },
            onCloseClick = {
                viewModel.clearError()
                onBack()
            },
        )
    }
}

/**
 * Takes only state and callbacks, each defaulting to a no-op, so it can be composed with nothing
 * but a CardsState.
 */
@Composable
fun ReportsInExcelScreen(
    modifier: Modifier = Modifier,
    state: CardsState,
    onTabClick: (Int) -> Unit = {},
    onStartDateSelected: (Long?) -> Unit = {},
    onEndDateSelected: (Long?) -> Unit = {},
    onDateChipSelected: (PairOption) -> Unit = {},
    onCardPickerClick: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onMonitoringDismiss: () -> Unit = {},
    onMonitoringCards: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    // A Box lets the download button sit on top of the scrolling column at the bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.main)
            .navigationBarsPadding(),
    ) {
        // zIndex 1f draws the bar above column content that scrolls beneath it.
        TopNavBar(
            title = {
                Text(
                    text = stringResource(R.string.reports_in_excel_title),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            modifier = Modifier.zIndex(1f),
            navigationIcon = {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier
                        .size(44.dp)
                        .testTag("back_btn"),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = null,
                    )
                }
            },
        )
        // The 48dp top padding keeps content clear of the top bar; the 120dp padding placed after
        // verticalScroll pads the scrolled content itself, so the last items can scroll above the
        // pinned button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 120.dp)
        ) {
            // The banner animates in and out with showMonitoring; its close action calls
            // hideMonitoring in the route and tapping it opens monitoring cards.
            AnimatedVisibility(visible = state.showMonitoring) {
                InfoBanner(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    title = stringResource(R.string.monitoring_banner_title),
                    description = stringResource(R.string.monitoring_banner_description),
                    onCloseClick = onMonitoringDismiss,
                    onClick = onMonitoringCards,
                )
            }
            // selectedTab indexes this list and onTabClick reports the index: 0 is all, 1 income,
            // 2 expenses.
            TabsRow(
                tabs = listOf(
                    stringResource(R.string.report_tab_all),
                    stringResource(R.string.report_tab_income),
                    stringResource(R.string.report_tab_expenses),
                ),
                selectedTabIndex = state.selectedTab,
                onTabClick = onTabClick,
                style = TabsStyle.Default,
            )
            Spacer(Modifier.height(8.dp))
            PeriodReportContent(
                cardsState = state,
                onStartDateSelected = onStartDateSelected,
                onEndDateSelected = onEndDateSelected,
                onDateChipSelected = onDateChipSelected,
            )
            SelectedCardContent(
                state = state,
                onCardClick = onCardPickerClick,
            )
        }
        // Enabled only while isDownloadEnabled is true; isDownloading shows the loading state
        // while a save is running.
        PrimaryButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            text = stringResource(R.string.download_report),
            onClick = onDownloadClick,
            enabled = state.isDownloadEnabled,
            isLoading = state.isDownloading,
        )
    }
}

/**
 * Always shows the section title; the card cell follows only when the state has a selected card.
 */
@Composable
fun SelectedCardContent(
    state: CardsState,
    onCardClick: () -> Unit,
) {
    Spacer(Modifier.height(16.dp))
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(R.string.selected_card_title),
        style = AppTheme.typography.title,
    )
    // With no selected card the composable returns here, leaving the title with nothing under it.
    val cardState = state.selectedCard ?: return
    BankCardCell(
        cardNumber = cardState.cardNumber,
        title = cardState.cardName,
        titleTrailing = cardState.cardCurrency.name,
        logoUrl = cardState.miniLogoUrl,
        isDisabled = false,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        leadingTitle = {
            val formatted = cardState.balance?.toBalanceAnnotatedString(
                AppTheme.typography.title,
                AppTheme.typography.body,
                cardState.cardCurrency.name,
            )
            Text(
                text = formatted ?: buildAnnotatedString { },
                color = AppTheme.colors.text.primary,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        subtitle = {
            Row {
                Text(
                    text = cardState.cardStatusText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The spacer sits inside the condition, so no 8dp gap is left after the status
                // text when the card is not updated.
                if (cardState.isUpdated) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_card_updated),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme.colors.icon.accent,
                    )
                }
            }
        },
        trailing = {
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
            )
        },
        onClick = onCardClick,
    )
}

/**
 * Maps each of the four period options to its label; the when has no else branch, so adding an
 * option is a compile error until it gets a label here.
 */
@Composable
fun PairOption.title(): String = when (this) {
    PairOption.FirstPairOption -> stringResource(R.string.report_period_first)
    PairOption.FourthPairOption -> stringResource(R.string.report_period_fourth)
    PairOption.SecondPairOption -> stringResource(R.string.report_period_second)
    PairOption.ThirdPairOption -> stringResource(R.string.report_period_third)
}
