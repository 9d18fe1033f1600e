/*
 * Draws a Compose toggle switch. Switch resolves an interaction source, adds click handling only
 * when a callback is given, fixes the size to switchWidth by switchHeight and hands everything to
 * SwitchImpl. SwitchImpl paints a track with its border and a thumb inside it. It takes every
 * colour from the colors object according to enabled and checked, and shares the same interaction
 * source with the thumb.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Toggle switch. When [onCheckedChange] is null the switch is not toggleable.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: cno = dno.a(),
    interactionSource: MutableInteractionSource? = null
) {
    // remember keeps one source across recompositions when the caller supplies none; the same
    // instance drives the click handling and the thumb.
    val interactions = interactionSource ?: remember { MutableInteractionSource() }

    // With a null callback the plain Modifier is used, so the switch is drawn but reacts to no
    // input, and checked alone decides its look.
    val toggleableModifier =
        if (onCheckedChange != null) {
            qdp.a(
                gpc.b(Modifier),
                checked,
                interactions,
                null,
                enabled,
                bol.g(),
                onCheckedChange,
            )
        } else {
            Modifier
        }
    // The caller's modifier comes first, then the click handling, then the fixed size.
    SwitchImpl(
        modifier = q8n.p(q8n.D(modifier.then(toggleableModifier), lk0.e()), switchWidth, switchHeight),
        checked = checked,
        enabled = enabled,
        colors = colors,
        thumbContent = thumbContent,
        interactionSource = interactions,
        thumbShape = p3n.d(fno.m()),
    )
}

/**
 * Draws the track with its border and the thumb; [thumbContent] is shown inside the thumb.
 */
@Composable
private fun SwitchImpl(
    modifier: Modifier,
    checked: Boolean,
    enabled: Boolean,
    colors: cno,
    thumbContent: (@Composable () -> Unit)?,
    interactionSource: InteractionSource,
    thumbShape: l2n,
) {
    // Colours are looked up on each recomposition, so a change in enabled or checked repaints the
    // track and the thumb.
    val trackColor = colors.d(enabled, checked)
    val thumbColor = colors.c(enabled, checked)
    val trackShape = p3n.d(fno.v())
    Box(
        modifier =
            c12.c(
                pn2.h(modifier, fno.u(), colors.a(enabled, checked), trackShape),
                trackColor,
                trackShape,
            ),
        contentAlignment = lk0.o(),
    ) {
        Box(
            modifier =
                c12.c(
                    j9c.d(
                        Modifier.align(lk0.h()).then(d9p(interactionSource, checked)),
                        interactionSource,
                        jnl.d(false, fno.s() / 2),
                    ),
                    thumbColor,
                    thumbShape,
                ),
            contentAlignment = lk0.e(),
        ) {
            // The icon colour is read only when there is thumb content, which then runs with
            // LocalContentColor set to that colour.
            if (thumbContent != null) {
                val iconColor = colors.b(enabled, checked)
                CompositionLocalProvider(LocalContentColor provides iconColor, content = thumbContent)
            }
        }
    }
}

internal val thumbDiameter = fno.p()

internal val smallThumbDiameter = fno.z()

internal val switchWidth = fno.w()

internal val switchHeight = fno.t()

/** Gap between the thumb and the track edge. */
internal val thumbPadding = (switchHeight - thumbDiameter) / 2

internal val thumbAnimationSpec = ktn<Float>()

internal val animationSpec = q8q<Float>(100)
