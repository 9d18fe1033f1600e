/*
 * Returns the same Color from getSizeBytes whatever Context is passed.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

import android.content.Context

data class FixedColorProvider(val color: Color) : ContextLongProvider {
    override fun getSizeBytes(context: Context): Color {
        return color
    }
}
