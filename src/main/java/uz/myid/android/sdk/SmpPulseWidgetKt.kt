/*
 * Renders the pulse entry point in Jetpack Compose as either a redesigned card or a legacy widget,
 * depending on a flag. The redesigned path places a tappable row inside ActionCard. That row holds
 * the pulse icon, the text block and an arrow. The card's action slot shows either a refresh icon
 * or a spinner, depending on isRefreshing. Tapping the action spins the refresh icon one full turn
 * while onRetry runs at once, and tapping the row calls onClick. The text block shows fixed
 * refreshing strings while refreshing; otherwise it chooses among title, summary, subtitle and
 * amount by which of them are empty.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Chooses the layout from isRedesigned. The legacy branch receives the whole state and onClick,
 * but not modifier or onRetry, so those two only affect the redesigned card.
 */
@Composable
internal fun SmpPulseWidget(
    state: ClickPulseWidgetState,
    isRedesigned: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    if (isRedesigned) {
        // The redesigned card reads only the entryPoint part of the state.
        RedesignedPulseWidget(
            state = state.entryPoint,
            modifier = modifier,
            onClick = onClick,
            onRetry = onRetry,
        )
    } else {
        LegacyPulseWidget(
            state = state,
            onClick = onClick,
        )
    }
}

// MARK: - Redesigned Pulse Widget

@Composable
internal fun RedesignedPulseWidget(
    state: PulseEntryPointWidgetState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // Remembered so the angle survives recomposition. It is never reset, so each spin adds to the
    // previous total: 0 becomes 360, then 720. If a tap lands mid-spin at 180, the target becomes
    // 540 and the new animateTo cancels the running one.
    val rotationAngle = remember { Animatable(0f) }
    // Scope tied to this composition, so a running spin is cancelled when the card leaves the
    // screen.
    val scope = rememberCoroutineScope()

    // Starts a full turn of the refresh icon and runs the action right away
    fun spinThenInvoke(action: () -> Unit) {
        scope.launch {
            rotationAngle.animateTo(
                targetValue = rotationAngle.value + 360f,
                animationSpec = tween(durationMillis = 600),
            )
        }
        // launch returns immediately, so the action runs at the start of the spin rather than
        // after its 600 ms.
        action()
    }

    // Inside content, the modifier order matters. The outer padding and highlight come first, then
    // clip before background and clickable, so both the fill and the touch ripple follow the
    // shape. The inner padding comes last, so it lies inside the tappable area.
    ActionCard(
        onActionClick = { spinThenInvoke(onRetry) },
        modifier = modifier,
        actionContent = {
            if (state.isRefreshing) {
                // Uses the same padding and size as the refresh icon, so the action slot keeps the
                // same footprint in both states: 24 + 2×26 = 76 dp wide and 24 + 2×20 = 64 dp
                // tall.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(horizontal = 26.dp, vertical = 20.dp)
                        .size(24.dp),
                    color = AppTheme.colors.accentColor().color(),
                    strokeWidth = 2.dp,
                )
            } else {
                // Reading rotationAngle.value inside rotate makes this icon recompose on every
                // animation frame of a spin.
                Icon(
                    painter = painterResource(id = R.drawable.ic_refresh),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 26.dp, vertical = 20.dp)
                        .size(24.dp)
                        .rotate(rotationAngle.value),
                    tint = AppTheme.colors.accentColor().color(),
                )
            }
        },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.padding.horizontal())
                    .highlighted(state.hasBadge)
                    .clip(AppTheme.shape.primary())
                    .background(AppTheme.colors.accentColor().backgroundColor())
                    .testTag("pulse_widget")
                    .clickable { onClick() }
                    .padding(AppTheme.padding.primary()),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.padding.secondary()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge and tint both depend on state.hasBadge, which is the same flag that
                // drives the row's highlighted modifier.
                PulseIcon(state)

                // weight(1f) gives the text all width left over after the icon and arrow, which
                // pushes the arrow to the row's end.
                PulseTextContent(
                    state = state,
                    modifier = Modifier.weight(1f),
                )

                // The arrow is hidden while refreshing, and the weighted text then takes its
                // width.
                if (!state.isRefreshing) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = AppTheme.padding.primary())
                            .size(16.dp),
                        tint = AppTheme.colors.statusBackColor().successColor(),
                    )
                }
            }
        },
    )
}

/**
 * Draws a 32 dp pulse image centred in a 48 dp box. With a badge, the image is tinted to the
 * accent text color and EventBadge sits in the top-end corner. Without one, the drawable keeps its
 * own colors and no badge is drawn.
 */
@Composable
internal fun PulseIcon(
    state: PulseEntryPointWidgetState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_pulse),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp),
            colorFilter = if (state.hasBadge) {
                ColorFilter.tint(AppTheme.colors.accentColor().textColor())
            } else {
                null
            },
        )

        if (state.hasBadge) {
            // Passes the event count and badge status straight through; EventBadge decides how
            // they look.
            EventBadge(
                count = state.eventsCount,
                modifier = Modifier.align(Alignment.TopEnd),
                status = state.badgeStatus,
            )
        }
    }
}

/**
 * Builds up to three lines of text from the state. Both the title row and the closing value line
 * depend on whether subtitle and amount are empty.
 */
@Composable
internal fun PulseTextContent(
    state: PulseEntryPointWidgetState,
    modifier: Modifier = Modifier,
) {
    if (state.isRefreshing) {
        PulseRefreshingTextContent(modifier = modifier)
        // The early return skips every state field while refreshing, so stale title or amount
        // values are not shown.
        return
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The title row appears only when both subtitle and amount are empty. Otherwise the
        // summary and that value replace it.
        if (state.subtitle.isEmpty() && state.amount.isEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.padding.primary()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Falls back to a default title string when the state title is empty. One line
                // only, ellipsized.
                Text(
                    text = state.title.ifEmpty { stringResource(id = R.string.pulse_title_default) },
                    style = AppTheme.typo.title(),
                    color = AppTheme.colors.textColor().primary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The NEW chip lives inside the title row, so it can appear only when subtitle and
                // amount are both empty.
                if (state.isNew) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = AppTheme.colors.accentColor().color(),
                                shape = AppTheme.shape.primary(),
                            )
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = "NEW",
                            style = AppTheme.typo.badge(),
                            color = AppTheme.colors.textColor().inverse(),
                        )
                    }
                }
            }
        }

        // The summary is drawn in every non-refreshing case, with a default string when empty, and
        // wraps to two lines at most.
        Text(
            text = state.summary
                .ifEmpty { stringResource(id = R.string.pulse_subtitle_default) },
            style = AppTheme.typo.caption(),
            color = AppTheme.colors.textColor().light(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // Subtitle takes precedence over the amount, and at most one of them is shown.
        when {
            // With subtitle "A" and amount "100", only "A" is drawn and the title row is hidden.
            // With both empty, neither branch matches and only the title row and summary remain.
            state.subtitle.isNotEmpty() -> {
                Text(
                    text = state.subtitle,
                    style = AppTheme.typo.body(),
                    color = AppTheme.colors.textColor().primary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // The amount is shown in amount style, followed by the currency string.
            state.amount.isNotEmpty() -> {
                // Bottom alignment keeps the smaller currency text level with the lower edge of
                // the larger amount text.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.padding.small()),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        text = state.amount,
                        style = AppTheme.typo.amount(),
                        color = AppTheme.colors.textColor().primary(),
                    )

                    Text(
                        text = stringResource(id = R.string.currency),
                        style = AppTheme.typo.amountSuffix(),
                        color = AppTheme.colors.textColor().primary(),
                    )
                }
            }
        }
    }
}

/**
 * Shown in place of all state text while a refresh runs: a fixed title and a fixed subtitle, each
 * limited to one ellipsized line.
 */
@Composable
internal fun PulseRefreshingTextContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(
            text = stringResource(id = R.string.pulse_refreshing_title),
            style = AppTheme.typo.title(),
            color = AppTheme.colors.textColor().primary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = stringResource(id = R.string.pulse_refreshing_subtitle),
            style = AppTheme.typo.caption(),
            color = AppTheme.colors.textColor().light(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
