/*
 * Supplies a single shared indication that creates one node per interaction source. Each node
 * starts observing when attached and counts begin and end events for press, hover and focus from
 * the source's flow. It turns the counts into three flags and asks for a redraw only when a flag
 * flips. Drawing first calls the sheet callback, then paints a black overlay over the full size:
 * 30% alpha while pressed, 10% when only hovered or focused, and nothing otherwise.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.coroutineScope

/**
 * Indication that draws a translucent overlay while the element is pressed, hovered or focused.
 */
object IndicationFactory : IndicationNodeProvider {
    override fun createInstance(interactionSource: Provider2): TrackerCallbacks {
        return IndicationNode(interactionSource)
    }

    /**
     * Equality is by identity and the hash is constant, so this single object only ever equals
     * itself.
     */
    override fun equals(other: Any?): Boolean = other === this
    override fun hashCode(): Int = -1

    private class IndicationNode(
        private val interactionSource: Provider2
    ) : UiModifier.TextTokens(), DrawingNode {

        private var pressed = false
        private var hovered = false
        private var focused = false

        override fun onAttach() {
            observeInteractions()
        }

        private fun observeInteractions() {
            coroutineScope.launch {
                var pressCount = 0
                var hoverCount = 0
                var focusCount = 0

                interactionSource.delegate.collect { interaction ->
                    // Counters resolve overlapping interactions of the same kind.
                    when (interaction) {
                        is FlowEvent.AddedEvent -> pressCount++
                        is FlowEvent.UpdatedEvent -> pressCount--
                        is FlowEvent.RemovedEvent -> pressCount--
                        is PageSession -> hoverCount++
                        is ContentWrapper -> hoverCount--
                        is EmptyDpcModule -> focusCount++
                        is FocusRestoreAction -> focusCount--
                    }

                    // A state holds while its count stays positive: after two presses and one
                    // release, pressCount is 1, so pressed stays true.
                    val newPressed = pressCount > 0
                    val newHovered = hoverCount > 0
                    val newFocused = focusCount > 0

                    // The flags update here, and a redraw is requested only if at least one of
                    // them changed, so repeated events in the same state cause no redraw.
                    var stateChanged = false
                    if (pressed != newPressed) { pressed = newPressed; stateChanged = true }
                    if (hovered != newHovered) { hovered = newHovered; stateChanged = true }
                    if (focused != newFocused) { focused = newFocused; stateChanged = true }

                    if (stateChanged) DrawInvalidator.invalidate(this@IndicationNode)
                }
            }
        }

        override fun draw(v: SheetCallback) {
            v.onSheetDismissed()

            // Pressed takes precedence over hover and focus; with no active state the method
            // returns early and draws no rectangle.
            val overlayColor: Color = when {
                pressed -> Color.Black.copy(alpha = 0.3f)
                hovered || focused -> Color.Black.copy(alpha = 0.1f)
                else -> return
            }

            v.drawRect(
                color = overlayColor,
                size = v.size
            )
        }
    }
}
