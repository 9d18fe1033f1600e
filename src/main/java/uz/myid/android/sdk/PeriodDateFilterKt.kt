/*
 * Builds a Compose bottom-sheet filter for picking a period: one of three presets (yesterday,
 * week, month) or a custom start/end range chosen with two date pickers.
 * PeriodDateFilterBottomSheetDialog holds all the state: which picker is open, the chosen preset
 * and two DatePickerState objects. It passes formatted strings and callbacks down to the stateless
 * PeriodDateFilter, which lays out the date fields through PeriodDatePicker, then the preset chips
 * and the reset and show buttons. Picking a preset clears both dates and applies it at once, while
 * opening a date field clears the preset, so only one kind is ever highlighted. toReadableFormat
 * and title turn a PeriodDate into an analytics key or a display label.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * initialPeriod only seeds the preset state on first composition, because remember ignores later
 * changes to the parameter. The date picker is composed beside the sheet, not inside its content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PeriodDateFilterBottomSheetDialog(
    pdfModifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onApply: (PeriodDate?) -> Unit,
    initialPeriod: PeriodDate? = null,
    analytics: AnalyticsTracker,
) {
    // HIDE means no picker is shown. START and END choose which of the two DatePickerState objects
    // the picker edits.
    val pickerStep = remember { mutableStateOf<PickerStep>(PickerStep.HIDE) }
    // Null means no preset is chosen. It is also reset to null whenever a date field is opened or
    // the filter is reset.
    val selectedPeriod = remember { mutableStateOf<PeriodDate?>(initialPeriod) }

    // Each field has its own state, so a chosen date survives closing and reopening the picker.
    // selectedDateMillis holds UTC epoch millis or null.
    val startDateState = rememberDatePickerState()

    val endDateState = rememberDatePickerState()

    val filterSheetTitle = stringResource(SdkResourceIds.periodFilterTitle)
    appBottomSheet(
        modifier = pdfModifier,
        title = filterSheetTitle,
        onDismissRequest = onDismissRequest
    ) {
        // An empty string stands for no date. PeriodDatePicker then shows a placeholder, and
        // PeriodDateFilter counts only non-empty strings as set when enabling the show button.
        val startDate = startDateState.selectedDateMillis?.format() ?: ""

        val endDate = endDateState.selectedDateMillis?.format() ?: ""

        // Reset clears both dates and the preset but does not call onApply. Only a preset chip and
        // the show button report a result.
        PeriodDateFilter(
            title = startDate,
            subtitle = endDate,
            onFromField = {
                pickerStep.value = PickerStep.START
                selectedPeriod.value = null
                analytics.logEvent(AnalyticsEvent.MonitoringPeriodCalendarClick("start"))
            },
            onToField = {
                pickerStep.value = PickerStep.END
                selectedPeriod.value = null
                analytics.logEvent(AnalyticsEvent.MonitoringPeriodCalendarClick("end"))
            },
            onConfirm = {
                // A custom range from both pickers takes precedence over a preset period.
                if (startDateState.selectedDateMillis != null && endDateState.selectedDateMillis != null) {
                    // The range pairs the from field's millis as start with the to field's millis
                    // as end. The non-null assertions rest on the check just above.
                    onApply(
                        PeriodDate.CustomRange(
                            start = startDateState.selectedDateMillis!!,
                            end = endDateState.selectedDateMillis!!
                        )
                    )
                } else {
                    // Falls back to the preset, which is null when none is chosen, so onApply must
                    // accept null.
                    onApply(selectedPeriod.value)
                }
                analytics.logEvent(AnalyticsEvent.MonitoringPeriodButtonClick("show"))
            },
            onClose = {
                startDateState.selectedDateMillis = null
                endDateState.selectedDateMillis = null
                selectedPeriod.value = null
                analytics.logEvent(AnalyticsEvent.MonitoringPeriodButtonClick("reset"))
            },
            onPeriodSelected = {
                startDateState.selectedDateMillis = null
                endDateState.selectedDateMillis = null
                selectedPeriod.value = it
                analytics.logEvent(AnalyticsEvent.MonitoringPeriodChipsClick(it.toReadableFormat()))
                onApply(selectedPeriod.value)
            },
            selected = selectedPeriod.value
        )
    }

    // The picker exists only while a field is active. Setting the step back to HIDE on dismiss
    // removes it from composition.
    if (pickerStep.value != PickerStep.HIDE) {
        // The else branch only ever sees END, because the guard above already excludes HIDE.
        val selectionState = when (pickerStep.value) {
            PickerStep.START -> startDateState
            else -> endDateState
        }
        // The chosen date is read back from selectionState when the sheet recomposes, not through
        // onDateSelected.
        DatePickerHost(
            state = selectionState,
            onDateSelected = {},
            onDismiss = { pickerStep.value = PickerStep.HIDE }
        )
    }
}

/**
 * Two labelled fields share the row equally through weight(1f). Each one just forwards its click,
 * and the caller decides what a tap opens.
 */
@Composable
public fun PeriodDatePicker(
    pdatModifier: Modifier = Modifier,
    fromTitle: String,
    toTitle: String,
    fromTitleRes: Int = SdkResourceIds.periodFrom,
    toTitleRes: Int = SdkResourceIds.periodTo,
    onFromField: () -> Unit,
    onToField: () -> Unit,
) {
    Row(
        modifier = pdatModifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(fromTitleRes),
                modifier = Modifier.padding(bottom = 2.dp),
                color = AppPalette.labelText,
                style = appTypography().label
            )
            // clip comes before background so the fill follows the field shape. clickable comes
            // before padding so the whole padded area responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(appShapes().field)
                    .background(AppPalette.fieldBackground)
                    .border(1.dp, AppPalette.fieldBorder, appShapes().field)
                    .clickable(onClick = onFromField)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty fromTitle shows the localized placeholder and switches the text to the
                // hint colour. For example, "" shows the placeholder, while a formatted date shows
                // the value colour.
                val fromText = if (fromTitle.isEmpty()) {
                    stringResource(SdkResourceIds.periodSelectDate)
                } else {
                    fromTitle
                }
                Text(
                    text = fromText,
                    modifier = Modifier.weight(1f),
                    color = if (fromTitle.isEmpty()) AppPalette.hintText else AppPalette.valueText,
                    style = appTypography().value
                )
                // A null contentDescription marks the icon as decorative, so screen readers skip
                // it.
                Icon(
                    painter = painterResource(SdkDrawableIds.dateFieldIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = appColors().icon.primary
                )
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(toTitleRes),
                modifier = Modifier.padding(bottom = 2.dp),
                color = AppPalette.labelText,
                style = appTypography().label
            )
            // Same layout as the from field, but the tap calls onToField.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(appShapes().field)
                    .background(AppPalette.fieldBackground)
                    .border(1.dp, AppPalette.fieldBorder, appShapes().field)
                    .clickable(onClick = onToField)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val toText: String = if (toTitle.isEmpty()) {
                    stringResource(SdkResourceIds.periodSelectDate)
                } else toTitle
                Text(
                    text = toText,
                    modifier = Modifier.weight(1f),
                    color = if (toTitle.isEmpty()) AppPalette.hintText else AppPalette.valueText,
                    style = appTypography().value
                )
                Icon(
                    painter = painterResource(SdkDrawableIds.dateFieldIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = appColors().icon.primary
                )
            }
        }
    }
}

/**
 * Gives fixed English keys for analytics, whatever the app language is. A custom range becomes
 * both formatted dates joined by " - ". Because the when is used as a value, a new PeriodDate
 * subtype will not compile until it is handled here and in title.
 */
public fun PeriodDate.toReadableFormat(): String {
    return when (this) {
        PeriodDate.WeekPeriod -> "week"
        PeriodDate.MonthPeriod -> "month"
        PeriodDate.YesterdayPeriod -> "yesterday"
        is PeriodDate.CustomRange -> {
            start.format() + " - " + end.format()
        }
    }
}

/**
 * Unlike toReadableFormat, the presets use localized string resources here. A custom range gives
 * the same joined text in both.
 */
@Composable
public fun PeriodDate.title(): String {
    return when (this) {
        PeriodDate.WeekPeriod -> stringResource(SdkResourceIds.periodWeek)
        PeriodDate.MonthPeriod -> stringResource(SdkResourceIds.periodMonth)
        PeriodDate.YesterdayPeriod -> stringResource(SdkResourceIds.periodYesterday)
        is PeriodDate.CustomRange -> {
            start.format() + " - " + end.format()
        }
    }
}

/**
 * Stateless: title and subtitle are the formatted start and end dates, or empty when unset, and
 * every action goes back through the callbacks.
 */
@Composable
public fun PeriodDateFilter(
    title: String,
    subtitle: String,
    onFromField: () -> Unit = {},
    onToField: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onClose: () -> Unit = {},
    onPeriodSelected: (PeriodDate) -> Unit = {},
    selected: PeriodDate? = null,
) {
    PeriodDatePicker(
        fromTitle = title,
        toTitle = subtitle,
        onFromField = onFromField,
        onToField = onToField
    )
    Spacer(modifier = Modifier.height(12.dp))
    // The chip row scrolls sideways, so longer localized labels still fit on narrow screens.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A chip is highlighted only when selected equals its preset. With null or a CustomRange,
        // none is highlighted.
        FilterChipItem(
            text = stringResource(SdkResourceIds.periodYesterday),
            selected = selected == PeriodDate.YesterdayPeriod,
            onClick = { onPeriodSelected(PeriodDate.YesterdayPeriod) }
        )
        FilterChipItem(
            text = stringResource(SdkResourceIds.periodWeek),
            selected = selected == PeriodDate.WeekPeriod,
            onClick = { onPeriodSelected(PeriodDate.WeekPeriod) }
        )
        FilterChipItem(
            text = stringResource(SdkResourceIds.periodMonth),
            selected = selected == PeriodDate.MonthPeriod,
            onClick = { onPeriodSelected(PeriodDate.MonthPeriod) }
        )
    }
    Spacer(modifier = Modifier.height(32.dp))
    // Reset and show each take half the row through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SecondaryButton(
            modifier = Modifier.weight(1f),
            text = stringResource(SdkResourceIds.periodReset),
            onClick = onClose
        )
        // Enabled once a preset is chosen or both dates are filled in.
        PrimaryButton(
            text = stringResource(SdkResourceIds.periodShow),
            onClick = onConfirm,
            modifier = Modifier.weight(1f),
            enabled = selected != null || title.isNotEmpty() && subtitle.isNotEmpty()
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
}
