/*
 * Supplies the reports list's building blocks: alias properties that map the list's own names onto
 * existing theme members, fixed colour sets, ripple-free click modifiers, scroll states derived
 * from a LazyListState, amount text with two styles, and composables for chips, option sheets,
 * totals, banners, placeholders and empty states. The composables take selection and filter values
 * from the caller and send every change back through lambdas. Paging is split in two:
 * LoadMoreHandler watches the list layout and calls onLoadMore, and LoadMoreIndicator is the row
 * shown while that load runs. isScrollingUp is the one part that compares each read with the
 * previous one.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The pieces of the reports list screen (ReportListScreenKt) that stand nowhere else: the
// theme's names it reads, its colours, the filter chip and sheet, banners, empty states, paging.

val AppTypography.caption: TextStyle get() = footerRegular
/**
 * Each alias only forwards to a member the theme already has, so changing that member changes
 * every use of the alias. For example, text.positive reads Success and text.negative reads Error.
 */
val AppTypography.amount: TextStyle get() = forHistorySemiBold
val TextColorSchema.positive: Color get() = Success
val TextColorSchema.negative: Color get() = Error
val TextColorSchema.warning: Color get() = Attention
/**
 * icon.container is the Disabled icon colour; HistoryItemShimmer paints its placeholder blocks
 * with it.
 */
val ClickIcon.container: Color get() = Disabled
val ClickIcon.inactive: Color get() = Secondary
val BgColorSchema.card: Color get() = Island
/**
 * The getter returns CircleShape whatever the AppShapes instance holds, so themes cannot change
 * this shape.
 */
val AppShapes.circle: Shape get() = CircleShape

/** The search field's look for a user who may not search yet. */
object DisabledColors {
    val content = Color(0xFFE6E8EB)
    val emphasis = Color(0xFF8A9099)
    val subtle = Color(0xFF5C6370)
}

object BaseColors {
    val surfaceVariant = Color(0xFFF2F4F7)
}

/** The cashback pill of a history row: paid, still pending, and its text. */
object CashbackColors {
    val successBackground = Color(0xFFE3F6E9)
    val pendingBackground = Color(0xFFF0F1F3)
    val content = Color(0xFF1E9E4A)
}

/**
 * indication = null removes the press feedback only; the tap still reaches onClick. A new
 * interaction source is passed on each call.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)

/**
 * With enabled false the click is switched off entirely. ReportFilterChip passes its own enabled
 * flag here, so a disabled chip's icon ignores taps.
 */
fun Modifier.noRippleClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)

/**
 * Plain forwarder to testTag, so tests find the node by the same id.
 */
fun Modifier.testTagId(id: String): Modifier = testTag(id)

/** True while the list is scrolled towards its start or rests. */
@Composable
fun LazyListState.isScrollingUp(): State<Boolean> {
    // Both previous values are keyed on this state object, so a new LazyListState starts from its
    // own position rather than a stale one.
    var previousIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    // The derivedStateOf block writes previousIndex and previousOffset while it computes, so each
    // recomputation compares with the position seen at the last recomputation. For example, index
    // 3 at offset 40, then index 3 at offset 20: 40 >= 20 gives up = true. Index 3, then index 5:
    // 3 > 5 is false.
    return remember(this) {
        derivedStateOf {
            // Offsets are compared only while the same item stays first, because offsets of
            // different items do not compare. When the first index changes, the index alone
            // decides.
            val up = if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                // Equal offsets count as up, so a list at rest reads true.
                previousOffset >= firstVisibleItemScrollOffset
            }
            previousIndex = firstVisibleItemIndex
            previousOffset = firstVisibleItemScrollOffset
            up
        }
    }
}

@Composable
fun LazyListState.isAtTop(): State<Boolean> = remember(this) {
    // True only at item 0 with offset 0; scrolling one pixel into the first item already makes it
    // false.
    derivedStateOf { firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0 }
}

/**
 * signum is -1, 0 or 1, so zero counts as not positive.
 */
fun BigDecimal.isPositive(): Boolean = signum() > 0

/** Spaces between thousands and up to two decimals, e.g. 1234567.5 -> "1 234 567.5". */
fun BigDecimal.formatAmount(): String = toAmountFormat(2, RoundingMode.HALF_EVEN)
    .trimEnd('0').trimEnd('.')

/** prefix + whole part in integerStyle, then the fraction and currency in fractionStyle. */
fun BigDecimal.toAmountText(
    integerStyle: TextStyle,
    fractionStyle: TextStyle,
    currency: String,
    prefix: String,
): AnnotatedString {
    // abs drops the sign, so the caller's prefix is the only sign in the text. Rounding is
    // HALF_EVEN to two decimals before the split.
    val text = abs().toAmountFormat(2, RoundingMode.HALF_EVEN)
    val whole = text.substringBefore('.')
    // When the formatted text holds no '.', whole is the full text and fraction falls back to the
    // empty default.
    val fraction = text.substringAfter('.', "")
    return buildAnnotatedString {
        withStyle(integerStyle.toSpanStyle()) { append(prefix + whole) }
        withStyle(fractionStyle.toSpanStyle()) {
            // The fraction is shown only if it has a non-zero digit, and then with its zeros kept.
            // For example, "1 234.50" shows ".50", while "1 234.00" shows only "1 234".
            if (fraction.trimEnd('0').isNotEmpty()) append(".$fraction")
            // The currency is always appended with a leading space in the fraction style, even
            // when no fraction is shown.
            append(" $currency")
        }
    }
}

/**
 * The when has no else branch, so it must cover every operation type. A new type will not compile
 * here until it gets a title.
 */
@Composable
internal fun ReportOperationType.title(): String = when (this) {
    ReportOperationType.INCOME -> stringResource(R.string.income_title)
    ReportOperationType.EXPENSE -> stringResource(R.string.expenses)
}

/**
 * Each fixed period maps to its string. A custom range formats its millisecond bounds as
 * dd.MM.yyyy in the device locale and time zone and joins them with " - ".
 */
@Composable
internal fun periodTitle(period: PeriodDate): String = when (period) {
    PeriodDate.YesterdayPeriod -> stringResource(R.string.report_period_yesterday)
    PeriodDate.WeekPeriod -> stringResource(R.string.report_period_week)
    PeriodDate.MonthPeriod -> stringResource(R.string.report_period_month)
    is PeriodDate.CustomRange -> SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).let {
        it.format(Date(period.start)) + " - " + it.format(Date(period.end))
    }
}

/** The search field of the list: it only shows the query, a tap on it opens the search. */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClear: () -> Unit = {},
    label: @Composable () -> Unit = {},
    enabled: Boolean = true,
    readOnly: Boolean = false,
    testTag: String = "",
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // The field is single-line with 12dp rounded corners. The clear icon appears only when value
    // is non-empty.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.testTag(testTag),
        label = label,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = colors,
        trailingIcon = if (value.isEmpty()) null else {
            {
                // The clear icon calls onClear, not onValueChange, so the caller must empty the
                // value itself.
                Icon(
                    painter = painterResource(R.drawable.ic_filter_clear),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable(onClear),
                )
            }
        },
    )
}

/** One filter chip: its text, and an icon that clears the filter or opens its picker. */
@Composable
fun ReportFilterChip(
    text: String,
    isSelected: Boolean,
    enabled: Boolean,
    icon: Painter,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
    testTag: String,
) {
    // The modifier order matters. Clip comes before background so the fill is a pill. Clickable
    // comes before padding so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(if (isSelected) AppTheme.colors.background.accent else AppTheme.colors.background.card)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(start = 12.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
            .testTag(testTag),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = if (isSelected) AppTheme.colors.text.AlwaysWhite else AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )
        // The icon has its own ripple-free click, so a tap on it goes to onIconClick rather than
        // the chip's onClick. Both obey the same enabled flag.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp).noRippleClickable(enabled, onIconClick),
            tint = if (isSelected) AppTheme.colors.text.AlwaysWhite else AppTheme.colors.icon.secondary,
        )
    }
}

/** A sheet listing the choices of one filter; the chosen one is marked. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun <T> ReportOptionsSheet(
    options: List<T>,
    selected: T?,
    label: @Composable (T) -> String,
    onDismissRequest: () -> Unit,
    onSelected: (T) -> Unit,
) {
    // The sheet does not close itself on a choice. It stays open as long as the caller keeps
    // composing it, so onSelected or onDismissRequest must stop composing it.
    ModalBottomSheet(onDismissRequest = onDismissRequest, containerColor = AppTheme.colors.background.primary) {
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelected(option) }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An option is marked when it equals selected. A tap on the row or on the
                    // radio button sends the same onSelected call.
                    RadioButton(selected = option == selected, onClick = { onSelected(option) })
                    Text(
                        text = label(option),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}

/** The income and expense totals; a tap on one shows only that kind of operation. */
@Composable
internal fun MonitoringTotalCard(
    title: String,
    income: String,
    expense: String,
    modifier: Modifier = Modifier,
    selectedType: ReportOperationType? = null,
    onClick: (ReportOperationType) -> Unit = {},
) {
    // The card shows its title above two equal halves.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.background.card)
            .padding(12.dp),
    ) {
        Text(text = title, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Income always comes first and expense second. Each half takes weight 1f, so both are
            // the same width. A tap always reports its type, even when that type is already
            // selected, so any toggling is the caller's job.
            listOf(ReportOperationType.INCOME to income, ReportOperationType.EXPENSE to expense).forEach { (type, value) ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(AppTheme.shapes.card)
                        .background(
                            if (type == selectedType) AppTheme.colors.background.accent.copy(alpha = 0.12f)
                            else AppTheme.colors.background.primary
                        )
                        .clickable { onClick(type) }
                        .padding(8.dp),
                ) {
                    // A half is tinted with the accent at 12% alpha only when its type equals
                    // selectedType. A null selectedType tints neither half.
                    Text(text = type.title(), color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
                    // The amount arrives already formatted; only a space and the currency string
                    // are added. Income uses the positive colour, while expense uses the primary
                    // text colour.
                    Text(
                        text = value + " " + stringResource(R.string.currency_sum),
                        color = if (type == ReportOperationType.INCOME) AppTheme.colors.text.positive else AppTheme.colors.text.primary,
                        style = AppTheme.typography.subtitle,
                    )
                }
            }
        }
    }
}

/** The banner that asks to turn on monitoring, with its later and connect buttons. */
@Composable
internal fun MonitoringConnectBanner(
    modifier: Modifier,
    icon: Int,
    title: String,
    description: String,
    onLater: () -> Unit,
    onConnect: () -> Unit,
) {
    // The icon parameter is a drawable resource id passed to painterResource.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.background.card)
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(painterResource(icon), contentDescription = null, tint = AppTheme.colors.icon.primary)
            Text(text = title, color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle)
        }
        Text(text = description, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // onLater sits under the cancel label and onConnect under the monitoring title label,
            // aligned to the end of the row.
            TextButton(onClick = onLater) { Text(stringResource(R.string.cancel)) }
            TextButton(onClick = onConnect) { Text(stringResource(R.string.monitoring_title)) }
        }
    }
}

/** A banner row: icon, title and description, trailing arrow; the whole row is the button. */
@Composable
internal fun MonitoringInfoBanner(
    title: String,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit = {},
    description: String = "",
    trailing: @Composable () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // The whole row is one click target. The middle column takes weight 1f, which pushes the
    // trailing slot to the row's end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.background.card)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        icon()
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle)
            Text(text = description, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
        }
        trailing()
    }
}

/** A grey placeholder of a history row while the first page loads. */
@Composable
fun HistoryItemShimmer() {
    // Static blocks only: a 48dp circle and two rounded bars at 70% and 40% of the column width.
    // Any shimmer animation has to come from the caller.
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(48.dp).clip(CircleShape).background(AppTheme.colors.icon.container))
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Box(Modifier.fillMaxWidth(0.7f).height(14.dp).clip(CircleShape).background(AppTheme.colors.icon.container))
            Box(Modifier.fillMaxWidth(0.4f).height(12.dp).clip(CircleShape).background(AppTheme.colors.icon.container))
        }
    }
}

@Composable
fun LoadMoreIndicator() {
    // A 24dp spinner centred in a full-width row with 16dp padding.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppTheme.colors.icon.primary)
    }
}

/** Asks for the next page when the last rows come into view, once per load. */
@Composable
fun LoadMoreHandler(
    listState: LazyListState,
    isLoading: Boolean,
    hasMore: Boolean,
    isEnabled: Boolean,
    onLoadMore: () -> Unit,
) {
    // The effect restarts whenever one of its keys changes, so the lambda always sees the current
    // flags. snapshotFlow emits once when collection starts and then only when nearEnd changes.
    // This way a finished load (isLoading back to false) checks again at once and chains the next
    // page if the list is still near its end. While the user stays near the end of the list, no
    // repeated calls are made.
    LaunchedEffect(listState, isLoading, hasMore, isEnabled) {
        snapshotFlow {
            // With 20 items and index 17 as the last visible row, 17 >= 20 - 3 holds and a load is
            // asked for. With no visible items, last is 0 and a count of 0 gives 0 >= -3, so an
            // empty list also asks for a page when enabled and hasMore.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= listState.layoutInfo.totalItemsCount - 3
        }.collect { nearEnd ->
            if (nearEnd && isEnabled && hasMore && !isLoading) onLoadMore()
        }
    }
}

/** An icon, a title and a description centred, with an optional button under them. */
@Composable
fun EmptyStateView(
    modifier: Modifier,
    icon: Int,
    title: Int,
    description: Int,
    button: Int? = null,
    onButtonClick: () -> Unit = {},
) {
    // title, description and button are string resource ids, and icon is a drawable id.
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(64.dp), tint = Color.Unspecified)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(title), color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle, textAlign = TextAlign.Center)
        Text(stringResource(description), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body, textAlign = TextAlign.Center)
        // The button is drawn only when a label resource is passed.
        if (button != null) {
            TextButton(onClick = onButtonClick) { Text(stringResource(button)) }
        }
    }
}

/** A message with a button under it (the identification request of the list). */
@Composable
fun MessageStateView(
    modifier: Modifier = Modifier,
    title: Int,
    description: Int,
    onButtonClick: () -> Unit,
) {
    // Unlike EmptyStateView, this view has no icon, and its button label is always
    // report_identification_title.
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(title), color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle, textAlign = TextAlign.Center)
        Text(stringResource(description), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body, textAlign = TextAlign.Center)
        TextButton(onClick = onButtonClick) { Text(stringResource(R.string.report_identification_title)) }
    }
}
