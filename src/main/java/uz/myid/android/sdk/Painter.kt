/*
 * Paints a subclass's onDraw while keeping alpha, color filter and layout direction as state
 * between draws. Each setter acts only on a change and first offers the value to its apply hook.
 * When the hook returns false, the value goes onto a lazily made paint, and paintNeeded tells draw
 * to use a layer. draw runs the setters, insets the canvas to the requested size, draws directly
 * or inside saveLayer, and then gives the inset back.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Size

abstract class Painter {
    private var paint: ComposePaint? = null
    /**
     * Only the fallback branches of setAlpha and setColorFilter write this, and whichever of them
     * ran last decides whether draw uses a layer.
     */
    private var paintNeeded: Boolean = false
    private var alpha: Float = 1.0f
    private var colorFilter: ComposeColor? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    abstract val intrinsicSize: Long
    abstract fun DrawScope.onDraw()
    val onDrawCallback: DrawScope.() -> Unit = { this.onDraw() }
    open fun applyAlpha(alpha: Float): Boolean = false
    open fun applyColorFilter(colorFilter: ComposeColor?): Boolean = false
    open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false
    /**
     * Example: setAlpha(0.5f) with applyAlpha returning false creates the paint, sets 0.5 and
     * turns paintNeeded on; a later setAlpha(1f) resets the paint's alpha and turns it off.
     */
    fun setAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    paintNeeded = false
                } else {
                    getOrCreatePaint().setAlpha(alpha)
                    paintNeeded = true
                }
            }
            this.alpha = alpha
        }
    }
    fun setColorFilter(colorFilter: ComposeColor?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.setColorFilter(null)
                    paintNeeded = false
                } else {
                    getOrCreatePaint().setColorFilter(colorFilter)
                    paintNeeded = true
                }
            }
            this.colorFilter = colorFilter
        }
    }
    /**
     * The hook's result is ignored and the direction is stored either way.
     */
    fun setLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    fun draw(drawScope: DrawScope, size: Long, alpha: Float = 1.0f, colorFilter: ComposeColor? = null) {
        setAlpha(alpha)
        setColorFilter(colorFilter)
        setLayoutDirection(drawScope.layoutDirection)
        // Width float bits sit in the high 32 bits and height bits in the low 32. Example: a 100
        // by 80 scope drawn at 60 by 50 gives clipX 40 and clipY 30.
        val rtlMirror = Float.fromBits((drawScope.size.packedValue shr 32).toInt())
        val clipX = rtlMirror - Float.fromBits((size shr 32).toInt())
        val clipY = Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFF).toInt()) - Float.fromBits((size and 0xFFFFFFFF).toInt())
        // Inset the right and bottom edges to the requested size; the same amounts are given back
        // afterwards.
        drawScope.drawContext.transform.inset(0f, 0f, clipX, clipY)
        try {
            // Zero alpha or a non-positive width or height skips onDraw, but the finally block
            // still undoes the inset.
            if (alpha > 0.0f && Float.fromBits((size shr 32).toInt()) > 0.0f && Float.fromBits((size and 0xFFFFFFFF).toInt()) > 0.0f) {
                if (paintNeeded) {
                    val bounds = RectFactory.rectFromOffsetAndSize(DragEventData.zero(), Size(
                        Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 0xFFFFFFFF).toInt())
                    ).packedValue)
                    val frameworkCanvas = drawScope.drawContext.canvas
                    val layerPaint = getOrCreatePaint()
                    try {
                        frameworkCanvas.saveLayer(bounds, layerPaint)
                        drawScope.onDraw()
                    } finally {
                        frameworkCanvas.restore()
                    }
                } else {
                    drawScope.onDraw()
                }
            }
        } finally {
            drawScope.drawContext.transform.inset(-0f, -0f, -(clipX), -(clipY))
        }
    }
    /**
     * Created once on first need and then reused, even after paintNeeded turns off.
     */
    fun getOrCreatePaint(): ComposePaint = paint ?: AndroidPaintHelper.createPaint().also { paint = it }
}
