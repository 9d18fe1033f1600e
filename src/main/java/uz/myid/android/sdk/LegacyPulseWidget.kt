/*
 * Draws a full-width, clickable row showing the scan-QR title inside a rounded island card. When
 * the state has an important count, the card's border fades in and out without end and the count
 * appears as a badge after the title. Without a count, the border keeps zero alpha and so cannot
 * be seen. The state's flag decides both the animation and the badge, so the two always appear
 * together.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The Kotlin form of the decompiled LegacyPulseWidgetKt (kept out): a clickable full-width row with
 * the scan title; with an important count the border pulses and the count follows the title. The
 * theme's horizontal padding is 16 dp, its rounded shape the island shape.
 */
@Composable
internal fun LegacyPulseWidget(
    state: ClickPulseWidgetState,
    onClick: () -> Unit,
) {
    // The transition is always created, so the composition's structure starts the same whichever
    // branch runs below.
    val transition = rememberInfiniteTransition("infinite_transition")
    // The alpha runs 0 to 1 in 1000 ms and then back with the Reverse mode, so one full pulse of
    // the border takes 2 seconds.
    val borderAlpha: State<Float> = if (state.hasImportantCount) {
        transition.animateFloat(
            0f, 1f,
            infiniteRepeatable(tween(1000), RepeatMode.Reverse),
            "size_animation",
        )
    } else {
        // A constant 0 alpha keeps the border drawn but invisible.
        remember { mutableFloatStateOf(0f) }
    }
    // Order matters here: the clip comes before the background and the click, so both follow the
    // rounded card shape. The border is drawn over them, and the inner 16 by 12 dp padding keeps
    // the content off the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.background.Island)
            .clickableWithOutRipple(onClick = onClick)
            .border(2.dp, AppTheme.colors.stroke.Primary.copy(alpha = borderAlpha.value), AppTheme.shapes.card)
            .padding(16.dp, 12.dp),
    ) {
        // The title is the only child when there is no count, and its text is centred within its
        // own width.
        Text(
            text = stringResource(R.string.scan_qr_code_ph),
            color = AppTheme.colors.text.Primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1Regular,
        )
        // The badge shows the count as text on the accent background, 8 dp after the title.
        if (state.hasImportantCount) {
            Spacer(Modifier.width(8.dp))
            CountMessagesText(state.importantCount.toString(), false, AppTheme.colors.background.Accent)
        }
    }
}
