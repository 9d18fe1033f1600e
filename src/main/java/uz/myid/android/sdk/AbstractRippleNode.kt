/*
 * Base node that turns a stream of interactions into ripple drawing, leaving how single ripples
 * are added, removed and drawn to subclasses. startCollectingInteractions handles FlowEvent items
 * at once when a size is known and buffers them otherwise; onMeasured then replays the buffer.
 * Other items drive one lazily created RippleEffect, which draw paints before the subclass
 * content.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal abstract class AbstractRippleNode(
    private val interactionSource: Provider2,
    val bounded: Boolean,
    private val radius: Float,
    private val colorSource: ColorSource,
    val colorProvider: () -> Any?,
) : Modifier3.Node(), CanFocusProvider, DrawModifierNode, SizeAwareNode {

    /**
     * Stays false until the first onMeasured, and decides whether FlowEvents are handled or
     * buffered.
     */
    private var hasSize = false
    /**
     * Set in onMeasured from radius in pixels, or from RippleRadius.endRadius when radius is NaN;
     * passed to addRipple and drawRipple.
     */
    var alpha = 0f
        private set
    var size = Size2.zero()
        private set
    private var rippleAnimation: RippleEffect? = null
    /**
     * FlowEvents received before the first measurement, replayed in arrival order and then
     * cleared.
     */
    private val interactions = ValueBucket()

    abstract fun addRipple(
        event: FlowEvent.AddedEvent,
        size: Long,
        alpha: Float,
    )

    abstract fun drawRippleContent(scope: DrawScope)

    abstract fun removeRipple(event: FlowEvent.AddedEvent)

    override fun shouldAutoInvalidate() = false

    fun color() = colorSource.color()

    override fun draw(scope: SheetCallback) {
        scope.onSheetDismissed()
        rippleAnimation?.drawRipple(scope, alpha, color())
        drawRippleContent(scope)
    }

    /**
     * Updated and removed events both remove the ripple of the AddedEvent they refer to.
     */
    private fun handleInteraction(interaction: FlowEvent) {
        when (interaction) {
            is FlowEvent.AddedEvent -> addRipple(interaction, size, alpha)
            is FlowEvent.UpdatedEvent -> removeRipple(interaction.startEvent)
            is FlowEvent.RemovedEvent -> removeRipple(interaction.addedEvent)
        }
    }

    private fun startRipple(interaction: FlowItem, scope: CoroutineScope) {
        (rippleAnimation
            ?: RippleEffect(
                bounded = bounded,
                color = colorProvider,
            ).also {
                // Invalidation runs only when the effect is first created; later items reuse it.
                DrawInvalidation.invalidateDraw(this)
                rippleAnimation = it
            }
        ).handleInteraction(interaction, scope)
    }

    override fun onMeasured(packedSize: Long) {
        hasSize = true
        val density = ComponentLookup.requireDensity(this)
        size = SizeConversions.toSize(packedSize)
        alpha = if (radius.isNaN()) RippleRadius.endRadius(density, bounded, size) else density.toPx(radius)
        // process events that happened before we knew our size
        val size = interactions.size
        for (i in 0 until size) {
            handleInteraction(interactions.content[i] as FlowEvent)
        }
        // Clearing after the replay stops buffered events from being handled twice on a later
        // measurement.
        interactions.clear()
    }

    override fun startCollectingInteractions() {
        CoroutineLauncher.launch(coroutineScope) {
            interactionSource.delegate.collect { interaction ->
                if (interaction is FlowEvent) {
                    if (hasSize) {
                        handleInteraction(interaction)
                    } else {
                        interactions.add(interaction)
                    }
                } else {
                    startRipple(interaction, this)
                }
            }
        }
    }
}
