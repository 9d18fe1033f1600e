package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/**
 * A tappable row of a list: the icon, the title, then the optional badge content. A row that is
 * not enabled is drawn faded but still takes the tap, so its screen can say why it is not
 * available. Written from its caller (the merchant service list).
 */
@Composable
fun clickableListItem(
    title: String,
    iconContent: @Composable () -> Unit,
    leadingContent: (@Composable () -> Unit)?,
    isEnabled: Boolean,
    onAction: () -> Unit,
    testTag: String? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTagIfEnabled(testTag)
            .clickable(onClick = onAction)
            .alpha(if (isEnabled) 1f else 0.5f)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        iconContent()
        Text(
            text = title,
            color = getAppColor().text.Primary,
            style = getAppTypo().body1Medium,
            modifier = Modifier.weight(1f),
        )
        leadingContent?.invoke()
    }
}
