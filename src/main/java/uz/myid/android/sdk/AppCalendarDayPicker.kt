/*
 * Shows a list of day labels as a seven-column grid of tappable cells, highlights the cell whose
 * label equals the selected string, and reports taps through onSelect. The public composable
 * builds the grid. The private grid extension adds one cell per day, keyed by its label. Each cell
 * picks its colours from whether it is selected, and its width from the window width class read
 * through LocalWindowSizeClass.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
public fun AppCalendarDayPicker(modifier: Modifier = Modifier, days: List<String>, selected: String, onSelect: (String) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        calendarItems(days, selected, onSelect)
    }
}

private fun LazyGridScope.calendarItems(days: List<String>, selected: String, onSelect: (String) -> Unit) {
    // Keys are the day strings themselves, so labels must be unique: two equal labels would give
    // duplicate keys, which the lazy grid rejects. Every cell reports the same null content type.
    items(days.size, key = { keyOf(days[it]) }, contentType = NoContentType) { index ->
        val day = days[index]
        // Selection is decided by string equality, so a selected value that is absent from days
        // highlights no cell.
        DayCell(day, day == selected) { onSelect(day) }
    }
}

private fun keyOf(day: String): Any = day

@Composable
private fun DayCell(value: String, isSelected: Boolean, onClick: () -> Unit) {
    val bg = if (isSelected) AppTheme.colors.background.accent else AppTheme.colors.background.surface
    val fg = if (isSelected) AppTheme.colors.text.AlwaysWhite else AppTheme.colors.text.primary
    val widthSizeClass = LocalWindowSizeClass.current.widthSizeClass
    // Width is fixed per size class; for example, a Compact window gives 40.dp cells.
    // requiredWidth overrides the grid column's constraint, so the cell keeps this width even when
    // the column is narrower or wider.
    val boxWidth = when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> 40.dp
        WindowWidthSizeClass.Medium -> 48.dp
        WindowWidthSizeClass.Expanded -> 52.dp
        else -> 52.dp
    }
    Box(
        modifier = Modifier
            .requiredWidth(boxWidth)
            .clip(RoundedCornerShape(12.dp))
            .background(bg)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text(text = value, color = fg, style = AppTheme.typography.body) }
}
