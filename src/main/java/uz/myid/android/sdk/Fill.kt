/*
 * Pairs a fraction with a colour in one immutable value holder.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

internal data class Fill(val fraction: Float, val color: Color)
