/*
 * Drives a circular highlight from a stack of interactions. handleInteraction pushes start events
 * and removes the matching start when an end event arrives. When the newest remaining item
 * changes, it animates one shared alpha value, either toward a per-type target or back to zero.
 * drawRipple reads that animated alpha on each draw and paints a circle only while it is above
 * zero.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RippleEffect(
    private val clipToBounds: Boolean,
    private val colorProvider: () -> InteractionAlpha,
) {
    /**
     * Starts at zero, so nothing is drawn until an interaction animates it up.
     */
    private val animatable = Animatable(0f)
    /**
     * Holds start interactions that are still active, oldest first. The last element decides what
     * the ripple shows.
     */
    private val interactions = mutableListOf<FlowItem>()
    private var currentInteraction: FlowItem? = null

    fun drawRipple(
        drawScope: DrawScope,
        radius: Float,
        color: Color,
        ) {
        // The animated alpha replaces the alpha of the color passed in, so only the color's RGB is
        // used.
        val alpha = animatable.value
        if (alpha > 0f) {
            val actualColor = color.copy(alpha = alpha)
            if (clipToBounds) {
                // clipRect with no arguments clips to the draw scope's full size, so the circle is
                // cut at the bounds.
                drawScope.clipRect {
                    drawCircle(actualColor, radius)
                }
            } else {
                drawScope.drawCircle(actualColor, radius)
            }
        }
    }

    fun handleInteraction(
        interaction: FlowItem,
        scope: CoroutineScope,
        ) {
        // End events remove the start they carry as origin and add nothing. Any other type returns
        // early and leaves the list and the animation untouched.
        val addedItem = when (interaction) {
            is PageSession -> interaction
            is FocusGainEvent -> interaction
            is DragState -> interaction

            is SessionEvent -> {
                interactions.remove(/* element = */ interaction.origin)
                null
            }

            is FocusRestoreAction -> {
                interactions.remove(/* element = */ interaction.origin)
                null
            }

            is DragEndEvent -> {
                interactions.remove(/* element = */ interaction.origin)
                null
            }

            is DragStartEvent -> {
                interactions.remove(/* element = */ interaction.origin)
                null
            }

            else -> return
        }
        if (addedItem != null) {
            interactions.add(addedItem)
        }
        val last = interactions.lastOrNull()
        // Example: a PageSession p arrives, the list becomes [p], and last differs from null, so
        // the alpha animates to pageSessionAlpha. A SessionEvent with origin p then empties the
        // list, last becomes null, and the alpha animates to 0 using exitAnimationSpec(p).
        if (last != currentInteraction) {
            if (last != null) {
                val alphas = colorProvider()
                // The target comes from the type of the incoming interaction, not from last. Any
                // end-event type falls to 0.
                val targetAlpha = when (interaction) {
                    is PageSession -> alphas.pageSessionAlpha
                    is FocusGainEvent -> alphas.focusAlpha
                    is DragState -> alphas.dragAlpha
                    else -> 0f
                    }
                val animationSpec = enterAnimationSpec(last)
                scope.launch { animatable.animateTo(targetAlpha, animationSpec) }
            } else {
                val animationSpec = exitAnimationSpec(currentInteraction)
                scope.launch { animatable.animateTo(0f, animationSpec) }
            }
            // Updated only when the top item changes, so repeated events with the same top launch
            // no new animation.
            currentInteraction = last
        }
    }
}
