/*
 * Makes a shared Animatable follow each emitted drag position, either animating with the default
 * spec from the selection magnifier or snapping straight to the new value, depending on the
 * previous and new positions.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MagnifierPositionCollector(
    private val animatable: Animatable<DragEventData, Vector2D>,
    private val scope: CoroutineScope,
) : FlowCollector<DragEventData> {
    override suspend fun emit(value: DragEventData) {
        val position = value.packedValue
        // Animate only when both positions are specified and the vertical coordinate changed;
        // otherwise jump straight to the new position.
        if ((animatable.value.packedValue and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L &&
            (position and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L &&
            Float.fromBits((animatable.value.packedValue and 0xFFFFFFFFL).toInt())
            != Float.fromBits((position and 0xFFFFFFFFL).toInt())
        ) {
            // Launched instead of awaited so emit returns at once and later positions keep
            // arriving; a newer animateTo or snapTo on the same Animatable interrupts this one.
            scope.launch {
                val animationSpec = getDefaultSpec
                animatable.animateTo(DragEventData(position), animationSpec)
            }
        } else {
            animatable.snapTo(DragEventData(position))
        }
    }
}
