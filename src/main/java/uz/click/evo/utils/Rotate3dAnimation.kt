package uz.click.evo.utils

import android.content.Context
import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view about the Y axis through (centerX, centerY) from fromDegrees to toDegrees, moving it
 * depthZ along Z (towards the end when reverse, away from it otherwise). Written from its caller
 * (the pie chart card's entry); the perspective is scaled by the screen density.
 */
class Rotate3dAnimation(
    context: Context,
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Float,
    private val centerY: Float,
    private val depthZ: Float,
    private val reverse: Boolean
) : Animation() {
    private val scale = context.resources.displayMetrics.density
    private val camera = Camera()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        camera.save()
        camera.translate(0f, 0f, depthZ * if (reverse) interpolatedTime else 1f - interpolatedTime)
        camera.rotateY(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        val values = FloatArray(9)
        matrix.getValues(values)
        values[6] /= scale
        values[7] /= scale
        matrix.setValues(values)
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }
}
