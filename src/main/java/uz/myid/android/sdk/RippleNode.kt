/*
 * Draws a ripple node's ripples through a RippleAnimation taken from a RippleHost. The host is
 * created lazily from the current Android View and then cached. drawRipple adds a ripple and
 * stores the animation. drawContent updates the animation's properties and draws it onto the
 * canvas. fadeOutRipple removes the ripple, onReset clears the stored animation, and onDetach
 * hands the node back to the host.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * Ripple node that draws its ripples through a view-based ripple host.
 */
internal class RippleNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Float,
    color: ColorSource,
    rippleAlpha: () -> RippleAlpha,
) : BaseRippleNode(interactionSource, bounded, radius, color, rippleAlpha), RippleHostKey {
    /**
     * Holds the ripple currently shown. It stays null until drawRipple runs and becomes null again
     * on onReset. Every change goes through setRipple so a redraw follows.
     */
    private var rippleAnimation: RippleAnimation? = null

    override fun drawRipple(
        center: FlowEvent.AddedEvent,
        size: Long,
        rippleStrength: Float,
    ) {
        // rippleStrength is rounded for the radius, so 12.5f becomes 13. The invalidateParent
        // callback lets the animation request redraws of this node.
        val childRippleAnimation = getRippleHost().getRippleAnimation(this)
        childRippleAnimation.addRipple(
            center = center,
            bounded = bounded,
            size = size,
            radius = rippleStrength.roundToInt(),
            targetColor = rippleColor,
            targetRippleAlpha = rippleAlpha().pressedAlpha,
            invalidateParent = { DrawInvalidator.invalidate(this) },
        )

        setRipple(childRippleAnimation)
    }

    override fun fadeOutRipple(center: FlowEvent.AddedEvent) {
        // Ignores center and does nothing when no animation is stored.
        val existingAnimation = rippleAnimation
        existingAnimation?.removeRipple()
    }

    /**
     * Reapplies size, radius, colour and pressed alpha on every draw, so changes to these values
     * appear without a new ripple.
     */
    override fun PoseidonMapViewComponent.drawContent() = drawIntoPoseidonMapViewComponent {
        val existingAnimation = rippleAnimation
        existingAnimation?.setRippleProperties(
            size = rippleSize,
            radius = targetRadius.roundToInt(),
            targetColor = rippleColor,
            targetRippleAlpha = rippleAlpha().pressedAlpha,
        )
        existingAnimation?.draw(this.unwrapCanvas())
    }

    private var hostView: RippleHost? = null

    override fun onReset() {
        setRipple(null)
    }

    override fun onDetach() {
        // Does nothing if no host was ever created. hostView itself stays cached.
        hostView?.disposeRipple(this)
    }

    /**
     * Returns the cached host when present. Otherwise it reads the current View through the
     * composition local, builds a host from it and caches it. The cast throws ClassCastException
     * if that value is not a View.
     */
    private fun getRippleHost(): RippleHost {
        return hostView ?: RippleHostFactory.create(
            RippleHostFactory.view(
                FocusRequesterFactory.currentValueOf(
                    this,
                    AndroidCompositionLocals_androidKt.g(),
                ) as View
            )
        ).also {
            hostView = it
        }
    }

    private fun setRipple(value: RippleAnimation?) {
        rippleAnimation = value
        // Redraw so the changed ripple is shown.
        DrawInvalidator.invalidate(this)
    }
}
