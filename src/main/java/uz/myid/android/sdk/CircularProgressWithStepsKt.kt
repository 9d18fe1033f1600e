/*
 * Draws a square progress dial: translucent concentric rings, a filled inner disc, 24 small dots,
 * a clockwise progress arc from the top, one larger dot per step, and centred labels. The fraction
 * progress/steps sets both the arc sweep and the percentage. When animated is set, a one-time
 * effect raises a remembered target after 200 ms, and animateFloatAsState eases the shown value
 * toward it over 1000 ms. Otherwise the raw fraction is drawn at once.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay

@Composable
fun CircularProgressWithSteps(
    steps: Int,
    progress: Int,
    modifier: Modifier = Modifier,
    progressColor: Color = appColor().accent.primary,
    stepColor: Color = appColor().accent.secondary,
    tickColor: Color = appColor().accent.tertiary,
    backgroundColor: Color = appColor().accent.secondary,
    animated: Boolean = false,
) {

    // Share of steps done. For example, 3 of 8 gives 0.375, a 135 degree sweep and "37%". Zero
    // steps gives 0 instead of dividing by zero.
    val progressFraction = if (steps != 0) progress.toFloat().div(steps).toFloat() else 0F

    val finishText = "$progress/$steps"

    //animation
    var animatedProgress = remember { androidx.compose.runtime.mutableFloatStateOf(0.0f) }

    // The target starts at 0, so in animated mode the dial eases up from empty.
    val progressAnimated = animateFloatAsState(
        targetValue = animatedProgress.floatValue,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing), label = ""
    ).value

    if (animated) {
        // Keyed on Unit, this runs once while the dial stays composed, so later changes to
        // progress or steps do not restart it. The loop never suspends, so the target reaches the
        // fraction in 0.01 steps within one pass. The visible motion comes only from
        // animateFloatAsState.
        LaunchedEffect(Unit) {
            delay(200)
            while (animatedProgress.floatValue < progressFraction) {
                animatedProgress.floatValue = animatedProgress.floatValue + 0.01F
            }
        }
    }

    // The square box makes width equal height, so radii taken from the width also fit vertically.
    Box(
        modifier = modifier.aspectRatio(1F),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val canvasWidth = size.width
            val canvasHeight = size.height
            val center = Offset(canvasWidth / 2, canvasHeight / 2)

            //the main circle background
            val circleTrackWidth = 22.dp.toPx()
            val outerTrackWidth = 48.dp.toPx()
            // Centre line of the 48 dp outer ring, placed so its outer edge touches the canvas
            // edge. On a 300 dp dial this is 126 dp.
            val innerRadius = (size.width / 2 - outerTrackWidth / 2)

            val dotSize = 10.dp.toPx()

            drawCircle(
                color = backgroundColor.copy(alpha = 0.2f),
                radius = innerRadius,
                center = center,
                style = Stroke(
                    width = outerTrackWidth,
                    cap = StrokeCap.Round
                )
            )


            val subCircleTrackWidth = 2.dp.toPx()
            val distance2 = 4.dp.toPx()
            // Each inner radius steps in by a gap plus half of each neighbouring stroke, so the
            // rings never overlap. The 300 dp example gives 126 - 10 - 24 - 1 = 91 dp here.
            val innerRadius2 = innerRadius - dotSize - outerTrackWidth / 2 - subCircleTrackWidth / 2
            drawCircle(
                color = backgroundColor.copy(alpha = 0.3f),
                radius = innerRadius2,
                center = center,
                style = Stroke(
                    width = subCircleTrackWidth,
                    cap = StrokeCap.Round
                )
            )

            val subCircleTrackWidth2 = 6.dp.toPx()
            val distance3 = 0.dp.toPx()
            // In the example, 91 - 4 - 1 - 3 gives 83 dp.
            val innerRadius3 = innerRadius2 - distance2 - subCircleTrackWidth / 2 - subCircleTrackWidth2 / 2
            drawCircle(
                color = backgroundColor.copy(alpha = 0.4f),
                radius = innerRadius3,
                center = center,
                style = Stroke(
                    width = subCircleTrackWidth2,
                    cap = StrokeCap.Round
                )
            )

            //inner circle as a shadow
            val distance4 = 4.dp.toPx()
            // Centre line shared by the shadow ring, the arc and all dots. It is 69 dp in the
            // example.
            val innerRadius4 = innerRadius3 - distance3 - subCircleTrackWidth2 / 2 - circleTrackWidth / 2
            drawCircle(
                color = backgroundColor.copy(alpha = 0.5f),
                radius = innerRadius4,
                style = Stroke(
                    width = 22.dp.toPx(),
                    cap = StrokeCap.Round
                )
            )
            // Filled disc behind the labels, with a 4 dp gap inside the shadow ring. Its radius is
            // 54 dp in the example.
            drawCircle(color = backgroundColor, radius = innerRadius4 - distance4 - circleTrackWidth / 2)

            //ticks
            repeat(24) {
                // Calculate the angle for each tick
                val angle = Math.toRadians(360.0 * it / 24 - 90)
                // Angles start at -90 degrees, so index 0 is at the top. Because y grows downward,
                // later dots advance clockwise, 15 degrees apart.
                val lineEnd = Offset(
                    x = center.x + cos(angle).toFloat() * innerRadius4,
                    y = center.y + sin(angle).toFloat() * innerRadius4
                )

                drawCircle(
                    color = tickColor,
                    radius = 2f,
                    center = lineEnd
                )
            }

            //progress
            val arcOffset = Offset(center.x - innerRadius4, center.y - innerRadius4)
            // The arc is bounded by a square of side 2 × innerRadius4 around center, so it runs
            // along the same circle as the dots.
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = (if (animated) progressAnimated else progressFraction) * 360f,
                size = Size(innerRadius4 * 2, innerRadius4 * 2),
                topLeft = arcOffset,
                useCenter = false,
                style = Stroke(
                    width = circleTrackWidth,
                    cap = StrokeCap.Round
                )
            )

            // ticks
            repeat(steps) {
                // Calculate the angle for each tick
                val angle = Math.toRadians(360.0 * it / steps - 90)
                // With 8 steps the markers sit 45 degrees apart. Zero steps draws none, because
                // repeat then runs no iterations.
                val lineEnd = Offset(
                    x = center.x + cos(angle).toFloat() * innerRadius4,
                    y = center.y + sin(angle).toFloat() * innerRadius4
                )

                // Drawn after the arc, so the markers stay on top of it. The radius is in pixels,
                // not dp.
                drawCircle(
                    color = stepColor,
                    radius = 10f,
                    center = lineEnd
                )
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // toInt truncates, so 0.375 shows as 37%.
            val progressText = "${((if (animated) progressAnimated else progressFraction) * 100).toInt()}%"
            Text(
                text = progressText,
                style = typo().headline.copy(
                    color = appColor().text.primary,
                    fontSize = 28.sp
                )
            )
            // Hidden once progress equals steps, so 8 of 8 shows only "100%".
            if (steps != progress) {
                Text(
                    text = finishText,
                    style = typo().subtitle.copy(
                        color = appColor().text.secondary,
                        fontSize = 22.5.sp
                    )
                )
            }
        }
    }
}
