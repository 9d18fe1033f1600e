/*
 * Describes a blur render effect by its optional input effect, two radii and an edge treatment,
 * and builds the platform RenderEffect from them through RenderEffectFactory when the
 * CachedRenderEffect base asks for one. Equality and hashing cover all four fields, so two specs
 * built from equal values compare equal.
 */
package uz.myid.android.sdk

import android.graphics.RenderEffect

internal class BlurEffectSpec(
    private val renderEffect: CachedRenderEffect?,
    private val radiusX: Float,
    private val radiusY: Float,
    private val edgeTreatment: EdgeTreatment
) : CachedRenderEffect() {
    override fun createRenderEffect(): RenderEffect = RenderEffectFactory.createBlurEffect(
        renderEffect, radiusX, radiusY, edgeTreatment
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurEffectSpec) return false
        if (radiusX != other.radiusX) return false
        if (radiusY != other.radiusY) return false
        if (edgeTreatment != other.edgeTreatment) return false
        if (renderEffect != other.renderEffect) return false
        return true
    }

    override fun hashCode(): Int {
        // A null input effect hashes as 0, which agrees with equals, where two null inputs count
        // as equal.
        var result = renderEffect?.hashCode() ?: 0
        result = 31 * result + radiusX.hashCode()
        result = 31 * result + radiusY.hashCode()
        result = 31 * result + edgeTreatment.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlurEffect(renderEffect=$renderEffect, radiusX=$radiusX, radiusY=$radiusY, edgeTreatment=$edgeTreatment)"
    }
}
