/*
 * Supplies the shadow for a platform View drag by drawing a Compose block. The system first asks
 * onProvideShadowMetrics for the size and touch point, then passes a canvas to onDrawShadow.
 * onDrawShadow wraps that canvas and runs drawBlock in a fresh draw scope with left-to-right
 * layout.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.geometry.Size

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

internal class DrawShadowBuilder(
    private val density: Density,
    private val size: Size,
    private val drawBlock: CanvasDrawScope.() -> Unit
) : View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        CanvasDrawScope().draw(
            density = density,
            layoutDirection = LayoutDirection.Ltr,
            canvas = canvas.wrapCanvas(),
            size = size,
            block = drawBlock
        )
    }

    override fun onProvideShadowMetrics(shadowSize: Point, shadowTouchPoint: Point) {
        // The size is already in pixels, so the round trip through Dp rounds it to whole pixels.
        shadowSize.set(
            /* x = */ density.run { size.width.toDp().roundToPx() },
            /* y = */ density.run { size.height.toDp().roundToPx() }
        )
        // The touch point is the shadow's centre; for example, a 201x100 shadow is held at (100,
        // 50), because integer division floors.
        shadowTouchPoint.set(/* x = */ shadowSize.x / 2, /* y = */ shadowSize.y / 2)
    }
}
