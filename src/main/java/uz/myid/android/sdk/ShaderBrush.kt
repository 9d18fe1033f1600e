/*
 * Base Compose brush that gets an android Shader from the subclass's createShader, keeps it for
 * the last draw size and applies it to the paint.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import android.graphics.Shader

abstract class ShaderBrush : Brush() {
    private var shader: ShaderMatrixHolder? = null
    protected var colorMatrix: FloatArray? = null
    private var cachedSize: Long = Size2.Companion.unspecified()

    override fun applyTo(
        size: Long,
        p: ComposePaint,
        alpha: Float
    ) {
        var currentShader = shader
        // The shader is rebuilt when there is none or the size has changed. An empty size clears
        // the cache, so the paint gets a null shader.
        if (currentShader == null || !Size2.equalsImpl0(cachedSize, size)) {
            // Recreate the shader when there is none or the size has changed.
            currentShader = if (Size2.isEmpty(size)) {
                shader = null
                cachedSize = Size2.Companion.unspecified()
                null
            } else {
                getOrCreatePaint().apply {
                    // If colorMatrix is set, its values become the holder's local matrix before
                    // the shader is created.
                    colorMatrix?.let { setLocalMatrixValues(it) }
                    shader = createShader(size)
                    cachedSize = size
                }
            }
        }
        val color = p.color
        val usePaintColor = Color.equalsPacked(color, Color.black)
        // Any paint color other than black is replaced with black.
        if (!usePaintColor) {
            p.color = Color.black
        }
        // Shader and alpha are written only when they differ from the paint's current values.
        if (p.shader != currentShader?.shader) {
            p.shader = currentShader?.shader
        }
        if (p.alpha != alpha) {
            p.alpha = alpha
        }
    }

    protected abstract fun createShader(size: Long): Shader

    private fun getOrCreatePaint() = shader?.let {
        it
    } ?: ShaderMatrixHolder().also {
        shader = it
    }
}
