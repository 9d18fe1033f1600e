package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/*
 * The SMP home's sheet that hides an important event for a number of days, as the decompiled
 * SmpHideImportantBottomSheetKt (out of the build) draws it: the built dismissibleBottomSheet with
 * its title and description, a heading, one chip for each of 1, 7, 14 and 30 days (7 chosen
 * first), the hide button and the link; both hide the sheet before they report.
 */

/** [onDaySelected] gets the chosen days, [onDismiss] the link's or the sheet's own dismissal. */
@Composable
fun SmpHideImportantBottomSheet(onDismiss: () -> Unit, onDaySelected: (Int) -> Unit) {
    var selectedDay by rememberSaveable { mutableIntStateOf(7) }
    dismissibleBottomSheet(
        title = stringResource(R.string.smp_hide_important_title),
        description = stringResource(R.string.smp_hide_important_dismiss),
        onDismiss = onDismiss,
        maxHeightFraction = null,
    ) { closeSheet ->
        SmpHideImportantSheetContent(
            selectedDay = selectedDay,
            onSelect = { selectedDay = it },
            // The day is read once the sheet is hidden, so a pick made meanwhile still counts.
            onHide = { closeSheet { onDaySelected(selectedDay) } },
            onLink = { closeSheet(onDismiss) },
        )
    }
}

@Composable
private fun SmpHideImportantSheetContent(selectedDay: Int, onSelect: (Int) -> Unit, onHide: () -> Unit, onLink: () -> Unit) {
    val days = remember { listOf(1, 7, 14, 30) }
    Spacer(Modifier.requiredWidth(16.dp))
    Text(
        text = stringResource(R.string.smp_hide_important_heading),
        modifier = Modifier.padding(horizontal = AppTheme.spacing.screenHorizontal),
        color = getAppColor().text.primary,
        style = getAppTypo().body,
    )
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.sm),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        days.forEach { day ->
            Chip(
                text = stringResource(dayLabel(day)),
                selected = day == selectedDay,
                color = getAppColor().background.Natural,
                spacing = 0.dp,
                onClick = { onSelect(day) },
            )
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.screenHorizontal)
            .padding(top = 24.dp, bottom = AppTheme.spacing.screenHorizontal),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SecondaryButton(text = stringResource(R.string.smp_hide_important_rerun), onClick = onHide, modifier = Modifier.weight(1f))
        TextButton(onClick = onLink, modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.smp_hide_important_rerun_description), color = getAppColor().text.primary)
        }
    }
}

/** Any count but 1, 14 and 30 gets the 7-day label. */
private fun dayLabel(days: Int): Int = when (days) {
    1 -> R.string.smp_hide_important_day1
    14 -> R.string.smp_hide_important_day14
    30 -> R.string.smp_hide_important_day30
    else -> R.string.smp_hide_important_day7
}
