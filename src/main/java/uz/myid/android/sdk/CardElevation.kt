package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

/**
 * Represents the elevation for a card in different states.
 *
 * @param defaultElevation the elevation used when the [CardElevation]'s
 *   container is enabled, and has no other [Interaction]s.
 * @param focusedElevation the elevation used when the [CardElevation]'s
 *   container is enabled and focused.
 * @param hoveredElevation the elevation used when the [CardElevation]'s
 *   container is enabled and hovered.
 * @param draggedElevation the elevation used when the [CardElevation]'s
 *   container is enabled and dragged.
 * @param pressedElevation the elevation used when the [CardElevation]'s
 *   container is enabled and pressed.
 * @param disabledElevation the elevation used when the [CardElevation]'s
 *   container is not enabled.
 *
 */
@Immutable
public class CardElevation internal constructor(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val focusedElevation: Dp,
    private val hoveredElevation: Dp,
    private val draggedElevation: Dp,
    private val disabledElevation: Dp
) {

    /**
     * Represents the shadow elevation used in a card, depending on [enabled] and [interactionSource].
     *
     * @param enabled whether the card is enabled
     * @param interactionSource the [Interaction]s for this card. You can create and pass in your
     * own `remember`ed instance to observe [Interaction]s and customize the elevation in different
     * states.
     */
    @Composable
    public fun shadowElevation(enabled: Boolean, interactionSource: InteractionSource?): State<Dp> {
        // Without a source the elevation stays at defaultElevation, and enabled is ignored.
        if (interactionSource == null) {
            return remember { mutableStateOf(defaultElevation) }
        }
        return animateElevation(enabled, interactionSource)
    }

    /**
     * Represents the elevation used in a card, depending on [enabled] and [interactionSource].
     *
     * @param enabled whether the [CardElevation]'s container is enabled
     * @param interactionSource the [InteractionSource] for this [CardElevation]'s container.
     * You can create and pass in your own `remember`ed instance to observe [Interaction]s and
     * customize the elevation in different states
     */
    @Composable
    private fun animateElevation(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Dp> {
        // Holds only interactions still in progress, in start order; each end or cancel event
        // removes the start it refers to.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Collection restarts whenever a different interactionSource is passed.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }
        // The latest active interaction decides; e.g. hover then press gives pressedElevation, and
        // releasing falls back to hoveredElevation.
        val interaction: Interaction? = interactions.lastOrNull()
        // Disabled overrides every interaction.
        val target = if (!enabled) {
            disabledElevation
        } else {
            when (interaction) {
                is PressInteraction.Press -> pressedElevation
                is HoverInteraction.Enter -> hoveredElevation
                is FocusInteraction.Focus -> focusedElevation
                is DragInteraction.Start -> draggedElevation
                else -> defaultElevation
            }
        }
        // Created once with the first target; later targets are reached only through the effect
        // below.
        val animatable = remember { Animatable(target, Dp.VectorConverter) }
        // Relaunches on each new target, cancelling any animation still running.
        LaunchedEffect(target) {
            // Skips work when already at or heading to this target.
            if (animatable.targetValue != target) {
                if (!enabled) {
                    // No transitions currently for going to disabled.
                    animatable.snapTo(target)
                } else {
                    // The previous state is inferred from the Dp value alone; if two elevations
                    // are equal, the first matching branch wins, so with pressed and hovered both
                    // 8.dp, leaving hover is treated as leaving a press.
                    val fromInteraction = when (animatable.targetValue) {
                        pressedElevation -> PressInteraction.Press(Offset.Zero)
                        hoveredElevation -> HoverInteraction.Enter()
                        focusedElevation -> FocusInteraction.Focus()
                        draggedElevation -> DragInteraction.Start()
                        else -> null
                    }
                    // Both the inferred previous interaction and the current one are passed, so
                    // the animation can depend on the transition.
                    animatable.animateElevation(target, fromInteraction, interaction)
                }
            }
        }
        // Exposed as State so callers recompose as the value animates.
        return animatable.asState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardElevation) return false

        if (defaultElevation != other.defaultElevation) return false
        if (pressedElevation != other.pressedElevation) return false
        if (focusedElevation != other.focusedElevation) return false
        if (hoveredElevation != other.hoveredElevation) return false
        if (draggedElevation != other.draggedElevation) return false
        if (disabledElevation != other.disabledElevation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultElevation.hashCode()
        result = 31 * result + pressedElevation.hashCode()
        result = 31 * result + focusedElevation.hashCode()
        result = 31 * result + hoveredElevation.hashCode()
        result = 31 * result + draggedElevation.hashCode()
        result = 31 * result + disabledElevation.hashCode()
        return result
    }
}
