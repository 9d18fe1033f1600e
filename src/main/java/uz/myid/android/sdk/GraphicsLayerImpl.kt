/*
 * Keeps the transform, shadow, clipping and blending properties of a graphics layer and records in
 * a bit mask which of them changed. Each flagged setter writes only when the new value differs,
 * then ORs its own bit into dirtyFlags, so a reader of the mask can tell what to reapply.
 * restore() puts the properties back to their defaults and clears the mask. The outline is
 * recomputed only on an explicit updateOutline() call, from shape, size, layout direction and
 * density.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class GraphicsLayerImpl : GraphicsLayer {
    // One bit per property that was changed since the last restore()
    var dirtyFlags: Int = 0
        /**
         * Only the setters in this class and restore() change the mask; other code can read it but
         * not write it.
         */
        private set

    var densityScope: Density = densityOf(1.0f)

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Unlike the flagged properties, size, layoutDirection and densityScope have plain setters, so
     * changing them raises no bit; in this class they feed only updateOutline() and the density
     * getters.
     */
    override var size: Size = Size.Unspecified

    /**
     * Stays null until updateOutline() runs and is not recomputed when shape, size, direction or
     * density change afterwards.
     */
    var outline: Outline? = null
        private set

    override var scaleX: Float = 1.0f
        set(value) {
            // The equality check keeps redundant writes from marking a property dirty: setting
            // scaleX to 1.0f on a fresh layer leaves dirtyFlags at 0.
            if (field != value) {
                // Each property owns one bit, so changes accumulate: setting scaleX to 2 and then
                // rotationZ to 90 gives 0x1 or 0x400 = 0x401.
                dirtyFlags = dirtyFlags or 0x1
                field = value
            }
        }

    override var scaleY: Float = 1.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x2
                field = value
            }
        }

    override var alpha: Float = 1.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x4
                field = value
            }
        }

    override var translationX: Float = 0.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x8
                field = value
            }
        }

    override var translationY: Float = 0.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x10
                field = value
            }
        }

    override var shadowElevation: Float = 0.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x20
                field = value
            }
        }

    override var ambientShadowColor: Color = DefaultShadowColor
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x40
                field = value
            }
        }

    override var spotShadowColor: Color = DefaultShadowColor
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x80
                field = value
            }
        }

    override var rotationX: Float = 0.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x100
                field = value
            }
        }

    override var rotationY: Float = 0.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x200
                field = value
            }
        }

    override var rotationZ: Float = 0.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x400
                field = value
            }
        }

    override var cameraDistance: Float = 8.0f
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x800
                field = value
            }
        }

    override var transformOrigin: TransformOrigin = TransformOrigin.Center
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x1000
                field = value
            }
        }

    override var shape: Shape = RectangleShape
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x2000
                field = value
            }
        }

    override var clip: Boolean = false
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x4000
                field = value
            }
        }

    override var compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x8000
                field = value
            }
        }

    override var renderEffect: RenderEffect? = null
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x20000
                field = value
            }
        }

    override var colorFilter: ColorFilter? = null
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x40000
                field = value
            }
        }

    override var blendMode: BlendMode = BlendMode.SrcOver
        set(value) {
            if (field != value) {
                dirtyFlags = dirtyFlags or 0x80000
                field = value
            }
        }

    /**
     * Read through densityScope on every access, so assigning a new densityScope changes density
     * and fontScale together without setting any bit.
     */
    override val density: Float
        get() = densityScope.density

    override val fontScale: Float
        get() = densityScope.fontScale

    fun restore() {
        // Every assignment here passes through its setter, so only properties not already at their
        // default raise a bit; for example, alpha going from 0.5 back to 1.0f sets 0x4.
        scaleX = 1.0f
        scaleY = 1.0f
        alpha = 1.0f
        translationX = 0.0f
        translationY = 0.0f
        shadowElevation = 0.0f
        ambientShadowColor = DefaultShadowColor
        spotShadowColor = DefaultShadowColor
        rotationX = 0.0f
        rotationY = 0.0f
        rotationZ = 0.0f
        cameraDistance = 8.0f
        transformOrigin = TransformOrigin.Center
        shape = RectangleShape
        clip = false
        renderEffect = null
        colorFilter = null
        blendMode = BlendMode.SrcOver
        compositingStrategy = CompositingStrategy.Auto
        // Size and outline are reset without flags, while densityScope and layoutDirection are not
        // reset at all and keep their last values.
        size = Size.Unspecified
        outline = null
        // Clearing must come last, because it wipes the bits that the setter calls above just
        // raised; placed earlier, the layer would still report changes after a reset.
        dirtyFlags = 0
    }

    // Rebuilds the outline from the current shape, size, direction and density
    fun updateOutline() {
        // The result reflects whatever shape, size, layoutDirection and densityScope hold at call
        // time; a later change to any of them leaves the stored outline as it was.
        outline = shape.createOutline(size, layoutDirection, densityScope)
    }
}
