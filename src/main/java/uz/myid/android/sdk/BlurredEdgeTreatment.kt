/*
 * Wraps an optional Compose Shape in an inline value class, with presets for the default shape and
 * for none (null).
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Shape

@JvmInline
value class BlurredEdgeTreatment(private val shape: Shape?) {
    companion object {
        val defaultShape: BlurredEdgeTreatment = BlurredEdgeTreatment(ShapeDefaults.getDefaultShape())

        val noShape: BlurredEdgeTreatment = BlurredEdgeTreatment(null)
    }
}
