/*
 * Jetpack Compose building blocks for an expense chart: a five-step money axis, legend rows with
 * amount and percent, and vertical bars whose filled part can be split into coloured segments.
 * LabeledBar works out the filled height and each segment's share of it, then hands those shares
 * to StackedFillBar, which animates and draws them. The other helpers turn BigDecimal amounts into
 * axis labels, fractions, thousands and percent strings.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode

@Composable
fun ExpenseScaleIndicator(value: BigDecimal, modifier: Modifier = Modifier, height: Dp = 219.dp) {
    // The top of the scale is never lower than ScaleLimits.minimum(), so a zero or tiny value
    // still produces a usable axis.
    val clamped = value.max(ScaleLimits.minimum())
    // Builds five evenly spaced ticks from the top down: 4/4, 3/4, 2/4, 1/4 and 0 of the clamped
    // value. For example, 200000 gives 200000, 150000, 100000, 50000 and 0. Dividing by four
    // always ends in a finite decimal, so the unscaled divide cannot throw.
    val values = remember(clamped) {
        (4 downTo 0).map { clamped.multiply(BigDecimal.valueOf(it.toLong())).divide(FOUR) }
    }
    // SpaceBetween pins the first (largest) label to the top edge and the 0 label to the bottom
    // edge of the given height.
    Column(
        modifier = modifier.height(height).widthIn(min = 49.dp).padding(end = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        values.forEach { amount ->
            Text(
                text = expenseAxisLabel(amount),
                color = SdkTheme.colors.text.secondary,
                maxLines = 1,
                style = SdkTheme.typography.caption,
            )
        }
    }
}

@Composable
fun ExpenseLegendItem(item: LegendItem, moneyCurrency: String, modifier: Modifier = Modifier) {
    // The weights 1.4, 1.05 and 0.55 sum to 3.0, so the label, amount and percent get about 47%,
    // 35% and 18% of the row width.
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = 32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1.4f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 10dp box clipped with a 16dp corner radius comes out as a colour dot.
            Box(modifier = Modifier.size(10.dp).clip(RoundedCornerShape(16.dp)).background(item.color))
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = item.label,
                color = SdkTheme.colors.text.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SdkTheme.typography.subtitle,
            )
        }
        Text(
            text = item.amount.formatDecimal() + " " + moneyCurrency,
            modifier = Modifier.weight(1.05f).padding(start = 8.dp),
            color = SdkTheme.colors.text.primary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SdkTheme.typography.body,
        )
        Text(
            text = formatPercent(item.percent),
            modifier = Modifier.weight(0.55f).padding(start = 8.dp),
            color = SdkTheme.colors.text.primary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SdkTheme.typography.body,
        )
    }
}

@Composable
fun ExpenseLegendList(items: List<LegendItem>, moneyCurrency: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A divider is added only between rows, so n items get n-1 dividers and an empty list
        // draws nothing.
        items.forEachIndexed { i, item ->
            ExpenseLegendItem(item, moneyCurrency)
            if (i < items.size - 1) {
                // The 4dp box centres the 1dp line, which gives the rows a little spacing.
                Box(
                    modifier = Modifier.fillMaxWidth().height(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    HorizontalDivider(thickness = 1.dp, color = SdkTheme.colors.surface.outline)
                }
            }
        }
    }
}

/**
 * [totalPercent] sets the filled share of [maxFillHeight] (clamped to 0..1). When [animate] is set,
 * the positive [fractions] are rescaled to shares of the filled part and drawn as stacked segments.
 */
@Composable
fun LabeledBar(
    modifier: Modifier = Modifier,
    label: String,
    fractions: List<FractionFill>,
    innerText: String = "",
    totalPercent: Float = fractions.sumOf { it.fraction.toDouble() }.toFloat(),
    animate: Boolean = false,
    gray: Boolean = false,
    barWidth: Dp = 44.dp,
    barHeight: Dp = 219.dp,
    maxFillHeight: Dp = 200.dp,
    cornerRadius: Dp = 8.dp,
    innerTextGap: Dp = 6.dp,
    labelGap: Dp = 12.dp,
    textStyle: TextStyle = SdkTheme.typography.label,
) {
    // A NaN or infinite total falls back to 0, so the fill and inner text are hidden.
    val fillRatio = totalPercent.takeIf { it.isFinite() }?.coerceIn(0f, 1f) ?: 0f
    // Zero, negative and non-finite fractions are dropped before shares are computed.
    val positive = fractions.filter { it.fraction.isFinite() && it.fraction > 0f }
    val totalFraction: Float = positive.sumOf { it.fraction.toDouble() }.toFloat()
    val fillColor = SdkTheme.colors.surface.fill
    // Shares are only built when animating, so a non-animated bar shows the plain fill colour.
    val segments = if (animate && totalFraction > 0f) {
        var used = 0f
        // For example, fractions 0.2 and 0.3 have a total of 0.5. The first gets 0.4 and the last
        // gets 1 - 0.4 = 0.6. The cap of 1 - used keeps the running sum from passing 1 even when
        // floats drift.
        positive.mapIndexed { index, item ->
            // The last segment takes whatever share is left so the shares add up to 1.
            val share = if (index == positive.lastIndex) {
                (1f - used).coerceAtLeast(0f)
            } else {
                (item.fraction / totalFraction).coerceIn(0f, 1f - used)
            }
            used += share
            item.copy(fraction = share)
        }
    } else {
        emptyList()
    }
    // The fill height moves linearly to maxFillHeight × fillRatio over 400 ms whenever the ratio
    // changes.
    val animatedH by animateDpAsState(
        targetValue = maxFillHeight * fillRatio,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing),
        label = "expense_bar_height",
    )
    val labelColor = if (gray) SdkTheme.colors.text.disabled else SdkTheme.colors.text.primary

    Column(
        modifier = modifier.widthIn(min = barWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.height(barHeight).widthIn(min = barWidth),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The full-height outline track is drawn first, so the fill sits on top of it,
            // anchored at the bottom.
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .fillMaxHeight()
                    .background(SdkTheme.colors.surface.outline, RoundedCornerShape(cornerRadius)),
            )
            // A gray bar shows only the track and the label, with no fill and no inner text.
            if (!gray && fillRatio > 0f) {
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With unbounded wrapContentWidth, the text can spread wider than the bar
                    // instead of wrapping. It sits above the fill inside the same barHeight box.
                    Text(
                        text = innerText,
                        modifier = Modifier.wrapContentWidth(unbounded = true),
                        color = SdkTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Visible,
                        maxLines = 1,
                        style = SdkTheme.typography.caption,
                    )
                    Spacer(modifier = Modifier.height(innerTextGap))
                    Box(
                        modifier = Modifier
                            .width(barWidth)
                            .height(animatedH)
                            .background(fillColor, RoundedCornerShape(cornerRadius)),
                    ) {
                        if (segments.isNotEmpty()) {
                            // The shares add up to 1, so the stacked segments cover the whole
                            // animated fill height.
                            StackedFillBar(
                                fractions = segments,
                                barWidth = barWidth,
                                barHeight = animatedH,
                                cornerRadius = cornerRadius,
                                animate = true,
                                gray = gray,
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(labelGap))
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = labelColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

/**
 * Fills the bar from the bottom up to the sum of [fractions]; the segments are stacked
 * top to bottom in list order.
 */
@Composable
fun StackedFillBar(
    fractions: List<FractionFill>,
    modifier: Modifier = Modifier,
    barWidth: Dp = 44.dp,
    barHeight: Dp = 90.dp,
    cornerRadius: Dp = 8.dp,
    durationMillis: Int = 400,
    animate: Boolean = false,
    gray: Boolean = false,
) {
    // Only positive, finite entries are drawn. This filtered list is also the LaunchedEffect key.
    val colors = fractions.filter { it.fraction.isFinite() && it.fraction > 0f }
    // Holds the segments currently on screen. During a change it keeps the old data until the
    // shrink-out has finished.
    var last by remember { mutableStateOf(colors) }
    val anim = remember { Animatable(initialValue = 0f) }
    // Reruns whenever the data, the animate flag or the gray flag changes, and cancels any
    // animation still running.
    LaunchedEffect(colors, animate, gray) {
        // When gray, neither last nor the progress is touched, so the bar keeps whatever it last
        // drew.
        if (gray) return@LaunchedEffect
        // Without animation, the new data appears at full height at once.
        if (!animate) {
            last = colors
            anim.snapTo(1f)
            return@LaunchedEffect
        }
        // On a data change the old fill shrinks away before the new segments grow in.
        if (last != colors) {
            anim.animateTo(0f, tween(durationMillis / 2, easing = LinearEasing))
            last = colors
            anim.snapTo(0f)
        }
        // On first composition last already equals colors, so the bar simply grows from 0 to full.
        anim.animateTo(1f, tween(durationMillis, easing = LinearEasing))
    }
    Box(
        modifier = modifier
            .width(barWidth)
            .height(barHeight),
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Nothing is drawn before the first animation frame, or when there are no segments.
            if (last.isEmpty() || anim.value <= 0f) return@Canvas
            val r = cornerRadius.toPx()
            // Clipping to this rounded rectangle gives the segments the bar's rounded corners.
            val maskPath = Path().apply {
                addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(r, r)))
            }
            val totalClamped = last.sumOf { it.fraction.toDouble() }.toFloat().coerceIn(0f, 1f)
            // The fill's top edge moves up as progress rises. For example, with height 100,
            // fractions 0.3 and 0.2 and full progress, the total is 0.5 and the top is at 50.
            val offset = size.height * (1f - anim.value * totalClamped)
            clipPath(maskPath) {
                var y = 0f
                // Segments stack top-down in list order. In the example above, the first spans 50
                // to 80 and the second 80 to 100. At progress 0.5 they span 75 to 90 and 90 to
                // 100.
                last.forEach { seg ->
                    val dif = (totalClamped - y).coerceAtLeast(0f)
                    // Each segment is cut to the part of the clamped total that is still left, so
                    // the stack never goes past totalClamped.
                    val hFrac = seg.fraction.coerceAtMost(dif)
                    val top = offset + size.height * y * anim.value
                    val bottom = top + size.height * hFrac * anim.value
                    if (bottom > top) {
                        drawRect(
                            color = seg.color,
                            topLeft = Offset(0f, top),
                            size = Size(size.width, bottom - top),
                        )
                    }
                    y += hFrac
                }
            }
        }
    }
}

@Composable
fun expenseAxisLabel(value: BigDecimal): String =
    when {
        // Zero becomes a plain "0", whatever its scale.
        value.signum() == 0 -> "0"
        value >= MILLION -> {
            // Amounts of at least one million are shown in millions with pattern "#,###.#" and a
            // spaced suffix. For example, 1500000 becomes 1.5 before the suffix.
            val amount = remember(value) { value.movePointLeft(6).formatDecimal("#,###.#", 1) }
            "$amount ${stringResource(R.string.million_suffix)}"
        }
        else -> {
            // Smaller non-zero amounts are shown in thousands with pattern "#,###" and the suffix
            // attached directly. For example, 150000 becomes 150.
            val amount = remember(value) { value.movePointLeft(3).formatDecimal("#,###", 0) }
            "$amount${stringResource(R.string.thousand_suffix)}"
        }
    }

fun fractionOf(part: BigDecimal, total: BigDecimal): Float {
    // A non-positive part or total yields 0, which also avoids dividing by zero.
    if (part.signum() <= 0 || total.signum() <= 0) return 0f
    // Divides to 8 decimal places with half-up rounding, for example 1/3 = 0.33333333. The result
    // is clamped so a part larger than the total still gives 1.
    return part.divide(total, 8, RoundingMode.HALF_UP).toFloat().coerceIn(0f, 1f)
}

fun formatThousands(value: BigDecimal): String {
    // Zero and negative amounts give an empty string.
    if (value.signum() <= 0) return ""
    // Rounds to one decimal of thousands before formatting. For example, 12345 becomes 12.345 and
    // then 12.3.
    return value.divide(THOUSAND, 1, RoundingMode.HALF_UP).formatDecimal("#,###.#", 1, RoundingMode.HALF_UP)
}

fun formatPercent(value: Float): String {
    // NaN and infinities give an empty string instead of throwing inside BigDecimal.valueOf.
    if (!value.isFinite()) return ""
    // Goes through the float's double value, so 12.5f formats as 12.5 followed by %.
    return "${BigDecimal.valueOf(value.toDouble()).formatDecimal("#,###.##")}%"
}

val THOUSAND = BigDecimal("1000")

val MILLION = BigDecimal("1000000")

/**
 * Divisor that splits the axis range into four equal steps.
 */
val FOUR = BigDecimal("4")
