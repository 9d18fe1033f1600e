/*
 * Extends TextPaint to cache the last brush, color, draw style, shadow, decoration and blend mode,
 * so most setters skip work when a non-null value matches the cached one. Some settings go
 * straight to TextPaint fields, and others go through a ComposePaint wrapper that getNativePaint
 * creates lazily over this same object. A shader brush becomes a Shader inside derivedStateOf and
 * is reused while the same brush and size are requested. Applying a solid color clears that cached
 * shader, so color and shader never stay active together.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

class NativeTextPaint(flags: Int, density: Float) : TextPaint(flags) {

    init {
        this.density = density
    }

    /**
     * Lazily filled by getNativePaint and then reused for the paint's lifetime.
     */
    private var paint = null as ComposePaint?

    private var colorValue: Color2? = null
    private var shaderValue: Brush? = null
    private var shaderState: State<Shader?>? = null
    private var sizeValue: Size? = null

    private var drawStyle: DrawStyle? = null

    private var textDecoration: DecorationType = DecorationType.none()

    private var blendMode: Int = PaintDefaults.blendMode()

    private var shadowValue: ShadowValue = ShadowValue.none()

    /**
     * Clears both the cached brush and size and the shader actually set, so the next applyShader
     * call rebuilds from scratch.
     */
    fun resetShader() {
        shaderState = null
        shaderValue = null
        sizeValue = null
        shader = null
    }

    fun currentBlendMode(): Int {
        return blendMode
    }

    fun getNativePaint(): ComposePaint {
        return paint ?: AndroidPaintHelper.wrapPaint(this).also {
            paint = it
        }
    }

    /**
     * An unchanged mode returns early without creating the wrapper paint.
     */
    fun setBlendMode(c: Int) {
        if (c == blendMode) return
        getNativePaint().setBlendMode(c)
        blendMode = c
    }

    /**
     * A null brush clears any shader, a SolidColor is folded into a plain color with the alpha
     * applied, and any other brush type throws.
     */
    fun applyShader(f: Brush?, l: Long, f1: Float) {
        if (f == null) {
            resetShader()
            return
        }
        if (f is SolidColor) applyColor(modulateAlpha(f.getValue(), f1)) else
            if (f is ShaderBrush) {
                // Both brush and packed size must match for the cached shader state to be reused.
                val isSameShaderRequested = shaderValue == f && sizeValue == Size(l)
                // NaN packed into both halves marks an unspecified size
                if (!isSameShaderRequested && l != 9205357640488583168L) {
                    shaderValue = f
                    sizeValue = Size(l)
                    // The shader is built lazily when the state is first read and kept until brush
                    // or size changes.
                    shaderState = derivedStateOf { f.createShader(l) }
                }

                // This still runs when the size is unspecified, so it sets whatever shader was
                // cached earlier, or none.
                getNativePaint().setShader(shaderState?.value)
                colorValue = null
                // The color cache is dropped so a later applyColor with the previous value is not
                // skipped.
                applyAlpha(this, f1)
            } else Unreachable.throwUnsupported()
    }

    fun applyColor(l: Long) {
        // The value 16 is treated as not a color and is never applied.
        val isSpecifiedColor = l != 16L
        if (colorValue != Color2(l) && isSpecifiedColor) {
            colorValue = Color2(l)
            color = toArgb(l)
            // A plain color replaces any brush shader set earlier.
            resetShader()
        }
    }

    fun applyDrawStyle(i: DrawStyle?) {
        if (i != null && drawStyle != i) {
            drawStyle = i
            // Fill is set on the TextPaint style directly, while stroke settings all go through
            // the wrapper paint.
            if (i == FillStyle) {
                style = Paint.Style.FILL
            } else if (i is Stroke) {
                getNativePaint().setStyle(PaintStyle.stroke())
                getNativePaint().setStrokeWidth(i.getWidth())
                getNativePaint().setStrokeMiterLimit(i.getMiter())
                getNativePaint().setStrokeJoin(i.getJoin())
                getNativePaint().setStrokeCap(i.getCap())
                getNativePaint().setPathEffect(i.getPathEffect())
            } else {
                Unreachable.throwUnsupported()
            }
        }
    }

    fun applyShadow(d: ShadowValue?) {
        if (d != null && shadowValue != d) {
            shadowValue = d
            if (shadowValue == ShadowValue.none()) {
                clearShadowLayer()
            } else {
                // The offset packs x into the high 32 bits and y into the low 32 bits as raw float
                // bits. For example, 1.0f in the high half and 2.0f in the low half give a shadow
                // shifted 1 right and 2 down.
                val offset = shadowValue.getOffset()
                setShadowLayer(
                    TextStyleUtils2.ensureNonZero(shadowValue.getBlurRadius()),
                    Float.fromBits((offset shr 32).toInt()),
                    Float.fromBits((offset and 0xffffffffL).toInt()),
                    toArgb(shadowValue.getColor())
                )
            }
        }
    }

    fun applyTextDecoration(b: DecorationType?) {
        if (b != null && textDecoration != b) {
            textDecoration = b
            // Both flags are recomputed from one value, so a decoration without underline clears
            // an underline set earlier.
            isUnderlineText = b.contains(DecorationType.underline())
            isStrikeThruText = textDecoration.contains(DecorationType.lineThrough())
        }
    }
}
