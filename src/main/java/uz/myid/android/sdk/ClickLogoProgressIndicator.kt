/*
 * Draws a progress indicator by stroking pieces of an outline that addLogoPath builds inside a
 * square canvas. The composable runs an infinite transition and a determinate Animatable, then
 * hands their current values to drawProgressArcs on every frame. drawProgressArcs chooses one of
 * three modes. When animations are disabled it draws a fixed two-piece outline with an arrow head.
 * When indeterminate it draws a rotating segment that wraps around. Otherwise it draws a prefix
 * whose length follows progress. The Path and PathMeasure objects are remembered and reused across
 * frames.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.min

@Composable
fun ClickLogoProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    isIndeterminate: Boolean = true,
    segmentColor: Color = LocalContentColor.current,
    trackColor: Color = Color.Unspecified,
    segmentSweep: Dp = 2.dp,
    spinDurationMillis: Int = 875,
    contractDurationMillis: Int = 1500,
    expandDurationMillis: Int = 300,
) {
    // The stroke width in pixels matches segmentSweep, which also sets the canvas padding below.
    val strokePx = with(LocalDensity.current) { segmentSweep.toPx() }

    val spinTransition = rememberInfiniteTransition(label = "logo_transition")
    // This is a linear 0 to 1 sawtooth, used as the start fraction of the indeterminate segment
    // along the outline.
    val rotationPhase by spinTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = spinDurationMillis,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotate_phase"
    )

    // With the default 1500 ms, the length fraction grows from 0.05 to 0.95 by 1050 ms and shrinks
    // back to 0.05 at 1500 ms. It never reaches a full loop.
    val segmentProgress by spinTransition.animateFloat(
        initialValue = 0.05f,
        targetValue = 0.95f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = contractDurationMillis
                0.05f at 0
                0.95f at (contractDurationMillis * 0.7).toInt()
                0.05f at contractDurationMillis
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "segment_length"
    )

    val trackPath = remember { Path() }
    val leftSegmentPath = remember { Path() }
    val rightSegmentPath = remember { Path() }
    val pathMeasure = remember { PathMeasure() }
    // This is the clamped target for determinate mode. For example, a progress of 1.4 becomes 1
    // and -0.2 becomes 0.
    var animatedProgress by remember {
        mutableFloatStateOf(
            progress.coerceIn(0f, 1f)
        )
    }
    val animatable = remember { Animatable(0f) }
    val animationsDisabled = areAnimationsDisabled(LocalContext.current)

    // This effect restarts whenever the target changes, which cancels any running animation. The
    // drawn progress then eases from its current value over expandDurationMillis.
    LaunchedEffect(animatedProgress) {
        animatable.animateTo(
            targetValue = animatedProgress,
            animationSpec = tween(durationMillis = expandDurationMillis)
        )
    }

    // This copies each new progress value into the clamped target, and that write triggers the
    // effect above.
    LaunchedEffect(progress) {
        animatedProgress = progress.coerceIn(0f, 1f)
    }

    // The box is forced square. Padding the canvas by half the stroke keeps round-capped strokes
    // on the outline from being clipped at the edges.
    Box(modifier = modifier.aspectRatio(1f)) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .padding(segmentSweep / 2f)
        ) {
            drawProgressArcs(
                drawScope = this,
                path = trackPath,
                leftSegment = leftSegmentPath,
                rightSegment = rightSegmentPath,
                trackColor = trackColor,
                stroke = strokePx,
                measure = pathMeasure,
                indeterminate = isIndeterminate,
                phase = rotationPhase,
                length = segmentProgress,
                progress = animatable,
                color = segmentColor,
                gradient = animationsDisabled,
            )
        }
    }
}

fun drawProgressArcs(
    drawScope: DrawScope,
    path: Path,
    leftSegment: Path,
    rightSegment: Path,
    trackColor: Color,
    stroke: Float,
    measure: PathMeasure,
    indeterminate: Boolean,
    phase: Float,
    length: Float,
    progress: Animatable<Float, AnimationVector1D>,
    color: Color,
    gradient: Boolean,
) {
    // The outline is laid out in a square whose side is the shorter canvas dimension.
    val drawSize = min(drawScope.size.width, drawScope.size.height)
    // The outline is built only while the remembered path is empty, so later frames reuse it.
    if (path.isEmpty) {
        addLogoPath(path, drawSize, drawSize)
    }

    // The full-outline track is drawn only when a track color is specified. The default
    // Unspecified skips it.
    if (trackColor.isSpecified) {
        drawScope.drawPath(
            path = path,
            color = trackColor,
            style = Stroke(
                width = stroke,
                cap = StrokeCap.Round
            )
        )
    }

    // The pieces drawn below are measured as distances along this open outline.
    measure.setPath(path, false)
    val pathLength = measure.length

    // getSegment appends to its destination, so the segment path is cleared on every frame.
    leftSegment.reset()

    if (gradient) {
        // Static logo: two fixed pieces of the outline plus an arrow head at the end of the short one
        val breathingWindow = pathLength * 0.15f
        // Two pieces are drawn, covering 0 to 15% and 35% to 100% of the outline, with a gap in
        // between. For example, with pathLength 100 the pieces are 35 to 100 and 0 to 15.
        val windowStart = pathLength * 0.35f

        measure.getSegment(
            startDistance = windowStart,
            stopDistance = pathLength,
            destination = leftSegment,
            startWithMoveTo = true
        )
        measure.getSegment(
            startDistance = 0f,
            stopDistance = breathingWindow,
            destination = leftSegment,
            startWithMoveTo = true
        )

        // The arrow head is built and rotated only once, while rightSegment is empty. getTangent
        // returns a direction vector, and atan2 turns it into radians, which are then converted to
        // degrees for rotateZ.
        if (rightSegment.isEmpty) {
            addArrowHeadPath(
                rightSegment,
                with(drawScope) { ArrowHeadWidth.toPx() },
                with(drawScope) { ArrowHeadHeight.toPx() },
            )
            val midpoint = measure.getTangent(breathingWindow)
            val angle =
                atan2(midpoint.y, midpoint.x) * (180f / PI.toFloat())
            val rot = Matrix()
            rot.rotateZ(angle)
            rightSegment.transform(rot)
        }

        // The arrow is offset to the point at the end of the short piece and added to the same
        // path, so it is drawn with the same stroke.
        val tangent = measure.getPosition(breathingWindow)
        leftSegment.addPath(rightSegment, tangent)
    } else if (indeterminate) {
        // Rotating segment; split in two when it wraps past the end of the outline
        val wrappedEnd = (phase + length) % 1f

        // Start and end are fractions of the outline. For example, phase 0.8 with length 0.5 gives
        // wrappedEnd 0.3.
        val dynamicStart = pathLength * phase
        val dynamicEnd = pathLength * wrappedEnd

        // A wrapped end lies before the start. In that case the segment is drawn as two pieces:
        // from the start to the end of the outline, then from 0 to the wrapped end.
        if (wrappedEnd < phase) {
            measure.getSegment(
                startDistance = dynamicStart,
                stopDistance = pathLength,
                destination = leftSegment,
                startWithMoveTo = true
            )
            measure.getSegment(
                startDistance = 0f,
                stopDistance = dynamicEnd,
                destination = leftSegment,
                startWithMoveTo = true
            )
        } else {
            measure.getSegment(
                startDistance = dynamicStart,
                stopDistance = dynamicEnd,
                destination = leftSegment,
                startWithMoveTo = true
            )
        }
    } else {
        // Here the Animatable's current value sets the prefix length. At 0 the getSegment call is
        // skipped, so the path stays empty and nothing is drawn.
        val dynamicProgress = pathLength * progress.value

        if (dynamicProgress > 0f) {
            measure.getSegment(
                startDistance = 0f,
                stopDistance = dynamicProgress,
                destination = leftSegment,
                startWithMoveTo = true
            )
        }
    }

    // Round caps and joins smooth both the segment ends and the corners where the outline bends.
    drawScope.drawPath(
        path = leftSegment,
        color = color,
        style = Stroke(
            width = stroke,
            cap = StrokeCap.Round,
            join = StrokeJoin.Round
        ),
    )
}
