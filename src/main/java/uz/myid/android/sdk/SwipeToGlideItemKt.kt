/*
 * Composable row that can be dragged horizontally between a Closed anchor at 0 and an Open anchor
 * at minus the swipe radius, revealing background content at the end edge. The first overload
 * keeps an external SwipeState in step with the drag state: it animates when the caller changes
 * the state and reports values reached by swiping through onSwiped. The second overload does the
 * layout, moving both boxes by the current drag offset. rememberSwipeToGlideState builds the
 * anchors in pixels and keeps one state object until those anchors change.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Default threshold is half the distance between anchors, so with an 80px radius a release past
 * 40px settles on the other anchor.
 */
private val DefaultPositionalThreshold: (Float) -> Float = { it * 0.5f }

private val DefaultAnimationSpec: AnimationSpec<Float> = tween()

@Composable
@Suppress("LongMethod", "kotlin:S107")
@OptIn(ExperimentalFoundationApi::class)
fun SwipeToGlideItem(
    state: SwipeState,
    onSwiped: (SwipeState) -> Unit,
    swipeRadius: Dp,
    modifier: Modifier = Modifier,
    enableSwipe: Boolean = true,
    backgroundContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // state only sets the initial value; the state object is rebuilt only when the anchors change,
    // so later changes to state are applied by the effect below.
    val swipeableState = rememberSwipeToGlideState(swipeRadius, state)
    // Follow a value set from outside.
    LaunchedEffect(state) {
        if (swipeableState.currentValue != state) {
            swipeableState.animateTo(state)
        }
    }
    // Report a value reached by swiping.
    LaunchedEffect(swipeableState.currentValue) {
        // Skips the callback when the swipe merely reached the value the caller already holds, for
        // example after the animateTo above.
        if (swipeableState.currentValue != state) {
            onSwiped(swipeableState.currentValue)
        }
    }

    SwipeToGlideItem(
        swipeableState = swipeableState,
        swipeRadius = swipeRadius,
        modifier = modifier,
        enableSwipe = enableSwipe,
        backgroundContent = backgroundContent,
        content = content
    )
}

@Composable
@Suppress("LongMethod", "kotlin:S107", "DefaultLocale")
@OptIn(ExperimentalFoundationApi::class)
fun SwipeToGlideItem(
    swipeableState: SwipeToGlideState,
    swipeRadius: Dp,
    modifier: Modifier = Modifier,
    enableSwipe: Boolean = true,
    backgroundContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    val anchoredState = swipeableState.anchoredDraggableState
    // The fling behaviour reuses the threshold and animation spec stored in the state, so drag
    // release and programmatic moves share the same settings.
    val flingBehavior = AnchoredDraggableDefaults.flingBehavior(
        anchoredState,
        swipeableState.positionalThreshold,
        swipeableState.animationSpec
    )
    // derivedStateOf causes recomposition only when the offset crosses zero, not on every drag
    // frame.
    val swipeOffset by remember { derivedStateOf { anchoredState.offset != 0f } }
    // The background box starts one full radius past the end edge and moves by the same offset as
    // the content. At the Open anchor (-radius), the two cancel out and the background is fully in
    // view.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The background sits past the end edge and slides in together with the content.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(swipeRadius)
                .offset { IntOffset((swipeRadius.toPx() + anchoredState.offset).roundToInt(), 0) }
        ) {
            // The background is composed only while the row is displaced, so nothing is drawn at
            // rest.
            if (swipeOffset) {
                backgroundContent()
            }
        }
        // The content moves by the drag offset, and only this box receives the horizontal drag
        // gestures.
        Box(
            modifier = Modifier
                .offset { IntOffset(anchoredState.offset.roundToInt(), 0) }
                .anchoredDraggable(
                    anchoredState,
                    orientation = Orientation.Horizontal,
                    enabled = enableSwipe,
                    flingBehavior = flingBehavior
                )
        ) {
            content()
        }
    }
}

@Composable
@Suppress("LongMethod", "kotlin:S107", "DefaultLocale")
@OptIn(ExperimentalFoundationApi::class)
fun rememberSwipeToGlideState(
    swipeRadius: Dp,
    initialValue: SwipeState = SwipeState.Closed,
    positionalThreshold: (distance: Float) -> Float = DefaultPositionalThreshold,
    animationSpec: AnimationSpec<Float> = DefaultAnimationSpec
): SwipeToGlideState {
    val density = LocalDensity.current
    // Anchors are recomputed when the radius or the density changes: 80.dp at density 2 puts Open
    // at -160f.
    val anchors = remember(swipeRadius, density) {
        val swipeRadiusPx = with(density) { swipeRadius.toPx() }
        DraggableAnchors {
            SwipeState.Closed at 0f
            SwipeState.Open at -swipeRadiusPx
        }
    }
    // Keyed only on anchors, so a change to initialValue, positionalThreshold or animationSpec
    // alone does not create a new state.
    return remember(anchors) {
        SwipeToGlideState(
            initialValue,
            anchors,
            positionalThreshold,
            animationSpec
        )
    }
}
