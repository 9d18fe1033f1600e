/*
 * Wraps one Compose colour, which toString labels as ShadowToast.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

data class EffectColorSchema(val value: Color) {
    override fun toString(): String = "EffectColorSchema(ShadowToast=$value)"
}
