/*
 * Draws a card with a title, a line for the selected month's amount or a placeholder, a vertical
 * scale next to a horizontally scrolling row of monthly bars, and the selected month's category
 * legend. The caller owns selection: a click only reports the bar through onMonthClick, and the
 * chosen bar comes back in as selectedMonth. A selected month that is empty counts as no selection
 * for the amount line, yet it is still highlighted and its categories are still listed. The scale
 * and every bar's fill are measured against the same maxValue, and the row jumps to the last bar
 * whenever the data's size or last id changes.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.util.Locale

/**
 * Composable for displaying monthly expense data in a scrollable horizontal row.
 *
 * @param modifier Modifier to be applied to the container
 * @param data List of [BarData] containing expense information for each month
 * @param maxValue Maximum value for scaling all bars proportionally
 * @param onMonthClick Called with the month whose bar was clicked
 * @param selectedMonth Month whose total and category legend are shown
 */
@Composable
fun MonthlyChartRow(
    modifier: Modifier = Modifier,
    data: List<BarData>,
    maxValue: BigDecimal = ExpenseChartDefaults.defaultMaxTotal(),
    onMonthClick: (BarData) -> Unit = { },
    selectedMonth: BarData? = null
) {
    // Creates and remembers a [LazyListState] that can be used to observe the list's scroll state
    val listState = rememberLazyListState()

    // Get current language from configuration
    val configuration = LocalConfiguration.current
    // Only the first locale's language code is used, and localizeMonth acts only when it is "ru".
    val language = configuration.locales[0].language

    // An empty month is dropped here, so the placeholder shows instead of a zero total for it.
    val displayMonth = selectedMonth?.takeIf { !it.empty }

    // Format selected month value for display
    val selectedMonthText = displayMonth?.let { month ->
        val amountFormatted = month.totalAmount.format()
        val uzs = stringResource(R.string.currency_uzs)
        val monthName = localizeMonth(month.label, language)
        // The format arguments are passed in this order: amount, currency, month name. The month
        // name goes through localizeMonth first, so Russian gets the prepositional form.
        stringResource(
            R.string.expense_monthly_selected,
            amountFormatted,
            uzs,
            monthName
        )
    } ?: ""

    // Scroll to the last item when data changes
    LaunchedEffect(data.size, data.lastOrNull()?.id) {
        // The effect is keyed on size and last id, so recomposing with an equal list does not
        // scroll again. The guard keeps an empty list from calling scrollToItem(-1).
        if (data.isNotEmpty()) {
            listState.scrollToItem(data.size - 1)
        }
    }

    Column(
        modifier = modifier
            .clip(LocalAppShapes.current.islandShape)
            .background(AppTheme.colors.background.surface)
            .padding(vertical = 16.dp)
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.expense_monthly_title),
                modifier = Modifier
                    .weight(1f)
                    .testTag("section_title"),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
        }

        // The gap after the amount line is 24 dp, against 12 dp after the placeholder, so the bars
        // sit lower when a month is selected.
        Spacer(modifier = Modifier.height(12.dp))
        // Display selected month value or placeholder
        if (selectedMonthText.isNotEmpty()) {
            Text(
                text = selectedMonthText,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.amount
            )
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Text(
                text = stringResource(R.string.expense_monthly_placeholder),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Main chart row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            ExpenseScaleIndicator(
                maxTotal = maxValue
            )
            // The height is fixed at 247 dp. spacedBy with Alignment.End packs the bars against
            // the right edge when they do not fill the width.
            LazyRow(
                modifier = Modifier
                    .weight(1f)
                    .height(247.dp),
                state = listState,
                contentPadding = PaddingValues(
                    start = 8.dp,
                    end = 16.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            ) {
                // Keys from expenseMonthKey keep each bar's identity, and its scroll position,
                // stable across recompositions.
                itemsIndexed(
                    items = data,
                    key = { index, item -> expenseMonthKey(index, item) },
                ) { _, item ->
                    ExpenseLegendItem(
                        modifier = Modifier.clickable { onMonthClick(item) },
                        label = item.shortLabel,
                        fills = item.fills,
                        amountText = formatBarAmount(item.totalAmount),
                        fillFraction = barFillFraction(item.totalAmount, maxValue),
                        isSelected = item == selectedMonth,
                        isEmpty = item.empty,
                    )
                }
            }
        }

        // Category legend of the selected month
        val legendEntries = (selectedMonth?.categories ?: emptyList()).map { category ->
            LegendEntry(category.title, category.amount, category.color, category.percent)
        }
        // A null selection or a month with no categories yields an empty list, and then neither
        // the spacer nor the legend is drawn.
        if (legendEntries.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            ExpenseCategoryLegend(
                entries = legendEntries,
                currency = stringResource(R.string.currency_uzs),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * An id of 0 counts as missing. For example, id 42 gives "expense_month_42", while id 0 with label
 * "March", short label "Mar" and index 2 gives "expense_month_March_Mar_2". The index keeps two
 * months with equal labels apart.
 */
private fun expenseMonthKey(index: Int, item: BarData): Any = item.id
    .takeIf { it != 0L }
    ?.let { "expense_month_$it" }
    ?: "expense_month_${item.label}_${item.shortLabel}_$index"

private fun localizeMonth(monthName: String, language: String): String {
    // For any other language the name is returned unchanged, including its case.
    if (language != "ru") return monthName

    // The name is lowercased with the Russian locale and mapped from the nominative to the
    // prepositional form, so "Март" becomes "марте". An unrecognized name comes back lowercased,
    // not as it was given.
    return monthName.lowercase(Locale.forLanguageTag("ru")).let { lower ->
        when (lower) {
            "январь" -> "январе"
            "февраль" -> "феврале"
            "март" -> "марте"
            "апрель" -> "апреле"
            "май" -> "мае"
            "июнь" -> "июне"
            "июль" -> "июле"
            "август" -> "августе"
            "сентябрь" -> "сентябре"
            "октябрь" -> "октябре"
            "ноябрь" -> "ноябре"
            "декабрь" -> "декабре"
            else -> lower
        }
    }
}
