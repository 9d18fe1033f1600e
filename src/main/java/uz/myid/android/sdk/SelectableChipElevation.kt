package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Elevation for SelectableChips.
 *
 * @property a the elevation used when the chip is enabled and no tracked interaction applies.
 * @property b the elevation used while the latest tracked interaction is an [mxj.b].
 * @property c the elevation used while the latest tracked interaction is a [wja].
 * @property d the elevation used while the latest tracked interaction is a [jpb].
 * @property e the elevation used while the latest tracked interaction is an [hw8].
 * @property f the elevation used when the chip is disabled.
 */
class SelectableChipElevation internal constructor(
    private val a: fv8,
    private val b: fv8,
    private val c: fv8,
    private val d: fv8,
    private val e: fv8,
    private val f: fv8
) {
    /**
     * Represents the shadow elevation for a chip, depending on its [enabled] state and
     * [interactionSource].
     *
     * @param enabled whether the chip is enabled
     * @param interactionSource the source of interactions for this chip
     */
    @Composable
    internal fun animateElevation(
        enabled: Boolean,
        interactionSource: epc
    ): j2o {
        // Holds only interactions that have started and not yet ended. Their order decides which
        // one sets the elevation.
        val interactions = remember { qun.f() }
        val initialTarget = remember { qun.i(null) }

        t49.g(interactionSource) {
            // Each end or cancel event removes the start event it refers to. Both mxj.c and mxj.a
            // clear an mxj.b, and both iw8 and gw8 clear an hw8.
            interactionSource.c().collect { interaction ->
                when (interaction) {
                    is jpb -> {
                        interactions.add(interaction)
                    }
                    is kpb -> {
                        interactions.remove(interaction.a())
                    }
                    is wja -> {
                        interactions.add(interaction)
                    }
                    is xja -> {
                        interactions.remove(interaction.a())
                    }
                    is mxj.b -> {
                        interactions.add(interaction)
                    }
                    is mxj.c -> {
                        interactions.remove(interaction.a())
                    }
                    is mxj.a -> {
                        interactions.remove(interaction.a())
                    }
                    is hw8 -> {
                        interactions.add(interaction)
                    }
                    is iw8 -> {
                        interactions.remove(interaction.a())
                    }
                    is gw8 -> {
                        interactions.remove(interaction.a())
                    }
                }
            }
        }

        // The most recently started interaction that is still active wins. When none are active,
        // the target falls back to a.
        val interaction = interactions.lastOrNull()

        // Disabled overrides any active interaction.
        val target = if (!enabled) {
            f
        } else {
            when (interaction) {
                is mxj.b -> b
                is jpb -> d
                is wja -> c
                is hw8 -> e
                else -> a
            }
        }

        // Starts at the first computed target. Later targets are applied through the block below,
        // not by recreating this.
        val animatable = remember { mx0(target, xqq.t(fv8.b)) }

        t49.g(target) {
            // Skips the update when the value already equals the target.
            if (animatable.k() != target) {
                if (!enabled) {
                    // No transition when moving to a disabled state
                    animatable.t(target)
                } else {
                    y49.d(animatable, target, initialTarget.value as dpc?, interaction)
                }
                // Recorded on both paths, including the disabled jump. The next animated change
                // receives it as the previous interaction.
                initialTarget.value = interaction
            }
        }

        return animatable.g()
    }

    @Composable
    internal fun shadowElevation(enabled: Boolean, interactionSource: epc) =
        animateElevation(enabled, interactionSource)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableChipElevation) return false

        if (a != other.a) return false
        if (b != other.b) return false
        if (c != other.c) return false
        if (d != other.d) return false
        if (e != other.e) return false
        if (f != other.f) return false

        return true
    }

    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        result = 31 * result + c.hashCode()
        result = 31 * result + d.hashCode()
        result = 31 * result + e.hashCode()
        result = 31 * result + f.hashCode()
        return result
    }
}
