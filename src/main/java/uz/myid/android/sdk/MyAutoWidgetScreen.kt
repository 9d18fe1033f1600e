/*
 * Shows a tappable vehicle status card that appears only while the view model's state is enabled.
 * MyAutoWidgetRoute collects the state with lifecycle awareness and draws MyAutoWidgetScreen
 * inside a scale-and-fade animation. The card's tap goes to the view model's emitSelectedState,
 * and any MiniAppSelected event from the view model's events stream hands its url to the
 * CallbackHolder. The screen builds its content from small shared pieces: a plate badge, an
 * optional counter badge, and one or two labelled progress rings. Every ring clamps its percent to
 * 0..100 before converting it to a 0..1 fraction.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.ranges.coerceIn
import kotlin.text.trim

@Composable
internal fun MyAutoWidgetScreen(
    state: MyAutoUiState,
    onClickContent: () -> Unit = {}
) {
    // The brush is remembered with isNotOk as its key, so it is rebuilt only when the warning
    // state flips, not on every recomposition.
    val gradient = remember(state.isNotOk) {
        Brush.horizontalGradient(
            colors = gradientColors(state.isNotOk)
        )
    }
    // maxWidth comes from the incoming constraints. For example, a 400dp slot picks bodyLarge,
    // while exactly 360dp still picks body, because the test is strictly greater than.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Wider layouts use the larger detail text style
        val isAppExpandedWidth = maxWidth > 360.dp
        // Modifier order matters here. The first padding leaves a 16dp margin outside the card.
        // The clip and background then paint the rounded gradient, and clickable limits taps and
        // the ripple to that clipped shape. The last padding insets the content 16dp inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clip(AppTheme.shapes.card)
                .background(gradient)
                .clickable(onClick = onClickContent)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_my_auto),
                contentDescription = null,
                tint = AppTheme.colors.background.Island
            )
            Spacer(modifier = Modifier.width(width = 16.dp))
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    PlateBox(
                        plateRegion = state.plateRegion,
                        plateSuffix = state.plateSuffix
                    )

                    // A zero or negative counter hides both the badge and its spacer. The badge
                    // displays plusCounter, not the raw counter.
                    if (state.counter > 0) {
                        Spacer(modifier = Modifier.width(width = 8.dp))
                        CounterBox(
                            text = state.plusCounter
                        )
                    }
                }

                Spacer(modifier = Modifier.height(height = 8.dp))
                Text(
                    text = state.fineStatus,
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.text.Secondary
                )

                Text(
                    text = state.fineStatusDetail,
                    style = if (isAppExpandedWidth) {
                        AppTheme.typography.bodyLarge
                    } else {
                        AppTheme.typography.body
                    },
                    color = AppTheme.colors.text.Secondary
                )
            }

            // Inside the Row, weight(1f) takes all leftover width, which pushes the progress rings
            // to the card's right edge.
            Spacer(modifier = Modifier.weight(1f))
            // This ring is always shown and reads state.osago.progress. Out-of-range values are
            // clamped inside ProgressWithLabel.
            ProgressWithLabel(
                label = stringResource(R.string.my_auto_ok),
                icon = R.drawable.ic_my_auto_ok,
                progress = state.osago.progress
            )

            // When tinting is null, this ring and its spacer are omitted. The check also lets
            // state.tinting.progress be read below without a null assertion.
            if (state.tinting != null) {
                Spacer(modifier = Modifier.width(width = 16.dp))
                ProgressWithLabel(
                    label = stringResource(R.string.my_auto_tinting),
                    icon = R.drawable.ic_my_auto_tinting,
                    progress = state.tinting.progress
                )
            }
        }
    }
}

@Composable
internal fun MyAutoWidgetRoute(
    viewModel: MyAutoViewModel = hiltViewModel(),
    callback: CallbackHolder
) {
    // Collection pauses while the lifecycle is below STARTED. Because of the delegate, each new
    // state triggers recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the collector starts once when the route enters composition and is cancelled
    // when it leaves. It is not restarted by recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is WidgetEvent.MiniAppSelected -> callback.callback.invoke(event.url)
            }
        }
    }

    // Entry and exit each pair a 100ms linear scale with a default fade. When isEnabled turns
    // false, the card is removed only after the exit animation finishes.
    AnimatedVisibility(
        visible = state.isEnabled,
        enter = scaleIn(animationSpec = tween(durationMillis = 100, easing = LinearEasing)) + fadeIn(),
        exit = scaleOut(animationSpec = tween(durationMillis = 100, easing = LinearEasing)) + fadeOut()
    ) {
        MyAutoWidgetScreen(
            state = state,
            onClickContent = viewModel::emitSelectedState
        )
    }
}

/**
 * Lays out the region text, a plate icon and the suffix in a row with 8dp gaps, all inside a
 * RoundedBox.
 */
@Composable
fun PlateBox(
    modifier: Modifier = Modifier,
    plateRegion: String,
    plateSuffix: String
) {
    RoundedBox(
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = plateRegion,
                style = AppTheme.typography.body1Semibold,
                color = AppTheme.colors.text.Primary
            )

            Icon(
                painter = painterResource(R.drawable.ic_my_auto_plate),
                contentDescription = null,
                tint = AppTheme.colors.background.Tertiary
            )

            // trim strips surrounding whitespace, so " 01A " shows as "01A", and maxLines keeps
            // the suffix on a single line.
            Text(
                text = plateSuffix.trim(),
                style = AppTheme.typography.body1Semibold,
                color = AppTheme.colors.text.Primary,
                modifier = modifier,
                maxLines = 1
            )

        }
    }
}

/**
 * Stacks a 48dp ring above a small label. The percent is clamped first, so 130 draws a full ring
 * and -5 draws an empty one.
 */
@Composable
fun ProgressWithLabel(
    label: String,
    icon: Int,
    progress: Int,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // These arguments are positional, so their order must match modifier, progress, icon in
        // the local CircularProgressIndicator.
        CircularProgressIndicator(
            Modifier.size(48.dp),
            progress.coerceIn(0, 100),
            icon,
            direction = ProgressDirection.CounterClockwise
        )

        Spacer(modifier = Modifier.height(height = 8.dp))

        Text(
            text = label,
            style = AppTheme.typography.smallestRegular,
            color = AppTheme.colors.text.Secondary
        )
    }
}

/**
 * Shows the given text as a badge styled the same way as the plate text.
 */
@Composable
fun CounterBox(
    text: String,
    modifier: Modifier = Modifier
) {
    RoundedBox(
        modifier = modifier
    ) {
        Text(
            text = text,
            style = AppTheme.typography.body1Semibold,
            color = AppTheme.colors.text.Primary
        )
    }
}

/**
 * The clip comes before the background, so the Island color fills only the rounded shape. The
 * padding comes last, which places 8dp of spacing between the edge and the content.
 */
@Composable
fun RoundedBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .clip(AppTheme.shapes.buttonShape)
            .background(color = AppTheme.colors.background.Island)
            .wrapContentSize()
            .padding(8.dp),
        content = content
    )
}

// Orange gradient for the warning state, green otherwise
fun gradientColors(isWarning: Boolean): List<Color> {
    // Each pair runs from the left to the right edge of the horizontal gradient built in
    // MyAutoWidgetScreen.
    if (isWarning) {
        return listOf(Color(0xFFFA6826), Color(0xFFF6875C))
    }
    return listOf(Color(0xFF3CBD7A), Color(0xFF75E0A5))
}

/** The direction a progress ring fills in. Written from its caller (ProgressWithLabel). */
enum class ProgressDirection { Clockwise, CounterClockwise }

/**
 * A progress ring of [progress] percent with [icon] in its centre, written from its caller
 * (ProgressWithLabel); CounterClockwise mirrors the ring.
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier,
    progress: Int,
    icon: Int,
    direction: ProgressDirection = ProgressDirection.Clockwise,
) {
    // Centre alignment places the icon over the middle of the ring.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The fully qualified name is required, because an unqualified call here would resolve to
        // this file's own function of the same name. The lambda turns a percent into a fraction,
        // so 75 becomes 0.75f. A scaleX of -1 mirrors the arc horizontally, which reverses its
        // apparent fill direction.
        androidx.compose.material3.CircularProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(scaleX = if (direction == ProgressDirection.CounterClockwise) -1f else 1f),
            color = AppTheme.colors.background.Island,
        )
        // The icon uses the same Island tint as the ring, so both read as one colour on the card's
        // gradient.
        Icon(painter = painterResource(icon), contentDescription = null, tint = AppTheme.colors.background.Island)
    }
}
