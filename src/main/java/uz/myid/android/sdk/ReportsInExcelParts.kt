package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Calendar

/*
 * The parts of the Excel report screen (ReportsInExcelScreenKt) that stand nowhere else, written
 * from their use there with material3's widgets in place of the design system's.
 */

/** Which of the period's date pickers is open. */
enum class PickerStep { HIDE, START, END }

/** The report's days: from five years back up to today. */
@OptIn(ExperimentalMaterial3Api::class)
class ReportSelectableDates : SelectableDates {
    val endYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    val startYear: Int = endYear - 5

    override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis <= System.currentTimeMillis()

    override fun isSelectableYear(year: Int): Boolean = year in startYear..endYear
}

/** The date picker dialog of one period bound: confirm reports the picked day and closes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeriodDatePickerSelection(
    state: DatePickerState,
    onPeriodSelected: (Long?) -> Unit,
    onCloseClick: () -> Unit,
) {
    DatePickerDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            TextButton(onClick = {
                onPeriodSelected(state.selectedDateMillis)
                onCloseClick()
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onCloseClick) { Text(stringResource(android.R.string.cancel)) } },
    ) {
        DatePicker(state = state)
    }
}

/** The two period fields, "from" and "to"; a tap opens the bound's picker. */
@Composable
fun PeriodDatePicker(
    pdatModifier: Modifier = Modifier,
    fromTitle: String,
    toTitle: String,
    fromTitleRes: Int,
    toTitleRes: Int,
    onFromField: () -> Unit,
    onToField: () -> Unit,
) {
    Row(
        modifier = pdatModifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        PeriodField(stringResource(fromTitleRes), fromTitle, onFromField, Modifier.weight(1f))
        PeriodField(stringResource(toTitleRes), toTitle, onToField, Modifier.weight(1f))
    }
}

@Composable
private fun PeriodField(label: String, value: String, onClick: () -> Unit, modifier: Modifier) {
    OutlinedTextField(
        value = value,
        onValueChange = {},
        readOnly = true,
        enabled = false,
        label = { Text(label) },
        modifier = modifier.clickable(onClick = onClick),
    )
}

/** The tab row's looks. */
enum class TabsStyle { Default }

/** A row of text tabs; a tap reports the tab's index. */
@Composable
fun TabsRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    style: TabsStyle = TabsStyle.Default,
) {
    TabRow(selectedTabIndex = selectedTabIndex) {
        tabs.forEachIndexed { index, title ->
            Tab(selected = index == selectedTabIndex, onClick = { onTabClick(index) }, text = { Text(title) })
        }
    }
}

/** A selectable chip of the given background colour, [spacing] below it. */
@Composable
fun Chip(
    text: String,
    selected: Boolean,
    color: Color,
    spacing: Dp,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(text) },
        colors = FilterChipDefaults.filterChipColors(containerColor = color),
        modifier = Modifier.padding(bottom = spacing),
    )
}

/** A banner with a title and a description: a tap opens it, the cross closes it. */
@Composable
fun InfoBanner(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    onCloseClick: () -> Unit,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.surface, AppTheme.shapes.bannerShape)
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, style = AppTheme.typography.subtitle)
            Text(description, style = AppTheme.typography.body, color = AppTheme.colors.text.secondary)
        }
        IconButton(onClick = onCloseClick) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
