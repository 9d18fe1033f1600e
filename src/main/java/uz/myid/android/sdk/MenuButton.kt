/*
 * Draws one menu row, and the order of its modifiers matters. clip comes before background, so the
 * surface colour and the click ripple both follow the 16dp rounded corners. clickable comes before
 * padding, so the touch area covers the padded edges as well.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A full-width menu row (the about screen's buttons): the icon, iconSpacing, then the text in at
 * most maxLines lines; the whole row is clickable.
 */
@Composable
fun MenuButton(
    text: String,
    iconSpacing: Dp,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    maxLines: Int = 1,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // iconSpacing is the only gap between icon and text; 0.dp leaves them touching.
        Spacer(modifier = Modifier.width(iconSpacing))
        // Text longer than maxLines ends in an ellipsis instead of making the row taller.
        Text(
            text = text,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
