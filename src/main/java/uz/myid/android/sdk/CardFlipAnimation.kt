/*
 * Rotates a view about the X axis between two angles while moving it along the camera's Z axis,
 * which gives a 3D card flip. The Camera is created in initialize, so applyTransformation relies
 * on the framework calling initialize first.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * 3D flip kartochka animatsiyasi uchun.
 */
class CardFlipAnimation(
    private val context: Context,
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val pivotX: Float,
    private val pivotY: Float,
    private val depth: Float,
    private val reverse: Boolean,
) : Animation() {
    private lateinit var camera: Camera
    private var density: Float = 2f

    init {
        Logger.tag("scale").log(context.resources.displayMetrics.density.also { density = it }.toString())
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear interpolation: going from 0 to 180 degrees, a time of 0.5 gives 90 degrees.
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val pX = pivotX
        val pY = pivotY
        val matrix = t.matrix

        camera.save()
        // With reverse, the depth grows from 0 to depth over the run; otherwise it shrinks from
        // depth to 0.
        if (reverse) {
            camera.translate(0f, 0f, depth * interpolatedTime)
        } else {
            camera.translate(0f, 0f, depth * (1f - interpolatedTime))
        }
        camera.rotateX(degrees)
        camera.getMatrix(matrix)
        camera.restore()

        // Scale the perspective component by the screen density
        val values = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        matrix.getValues(values)
        // Index 7 is the Y perspective entry of the 3x3 matrix, which an X-axis rotation sets.
        values[7] /= density
        matrix.setValues(values)

        // Moving the pivot to the origin before the camera matrix and back afterwards makes the
        // turn happen about (pivotX, pivotY) instead of the top-left corner.
        matrix.preTranslate(-pX, -pY)
        matrix.postTranslate(pX, pY)
    }

    companion object
}
