/*
 * Draws a full-width tappable row: a leading slot, then the title over its subtitle, then a
 * trailing slot. Both slots default to empty, and only the row as a whole reacts to taps.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * A tappable cell: the leading icon, the title over its subtitle, then the trailing content.
 * Written from its caller (the document-type picker).
 */
@Composable
fun CellButton(
    text: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    // Modifier order matters here. clip comes before clickable so the ripple stays inside the card
    // shape. padding comes after clickable so the padded edge is still part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        leadingContent()
        // weight(1f) gives the text column all the width the two slots leave, which pushes the
        // trailing content to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = text, color = getAppColor().text.primary, style = getAppTypo().body1Medium)
            // The subtitle uses the secondary text colour and a smaller style, so it reads below
            // the primary title.
            Text(text = subtitle, color = getAppColor().text.secondary, style = getAppTypo().body2Regular)
        }
        trailingContent()
    }
}
