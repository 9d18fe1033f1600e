package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The camera preview's coordinate frame: the size of the frames being analysed (already turned
 * upright) and whether they are mirrored.
 */
class GraphicOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var sourceWidth = 0
        private set
    var sourceHeight = 0
        private set
    var isFlipped = false
        private set

    fun setSourceSize(width: Int, height: Int, flipped: Boolean) {
        sourceWidth = width
        sourceHeight = height
        isFlipped = flipped
        postInvalidate()
    }
}

/**
 * Outlines the QR codes found in the last frame over the camera preview; null clears it.
 */
class DetectOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var item: DetectedBarcodes? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }
    private val path = Path()

    fun setDetectItem(item: DetectedBarcodes?) {
        this.item = item
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val detected = item ?: return
        val frame = detected.frameSize
        // Points are in frame pixels; without a frame size they are drawn as they are.
        val scaleX = if (frame != null && frame.width > 0) width.toFloat() / frame.width else 1f
        val scaleY = if (frame != null && frame.height > 0) height.toFloat() / frame.height else 1f
        for (corners in detected.points) {
            if (corners.isEmpty()) continue
            path.reset()
            corners.forEachIndexed { index, point ->
                val x = point.x * scaleX
                val y = point.y * scaleY
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
