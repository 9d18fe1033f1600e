package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/*
 * The design system's pieces that the payment's home selector (HomeSelectorScreenKt) uses,
 * written from its calls.
 */

/** A list's section title. */
@Composable
fun Section(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = getAppColor().text.secondary, style = getAppTypo().body)
}

/**
 * A tappable row: the icon, the text over its subtitle (none when null), then the trailing
 * content.
 */
@Composable
fun HomeItemButton(
    text: String,
    icon: @Composable () -> Unit,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        icon()
        Column(modifier = Modifier.weight(1f)) {
            Text(text = text, color = getAppColor().text.primary, style = getAppTypo().body1Medium)
            if (subtitle != null) {
                Text(text = subtitle, color = getAppColor().text.secondary, style = getAppTypo().body2Regular)
            }
        }
        content()
    }
}

/** A radio mark that only shows the choice; the row around it takes the taps. */
@Composable
fun AppRadioButton(selected: Boolean, modifier: Modifier = Modifier) {
    RadioButton(
        selected = selected,
        onClick = null,
        modifier = modifier,
        colors = RadioButtonDefaults.colors(selectedColor = getAppColor().icon.accent),
    )
}

/** The screen's progress circle while its data loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = getAppColor().icon.accent)
}
