/*
 * Pairs a measured placeable with the number of grid columns it spans.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.Placeable

data class MeasuredItem(val span: Int, val placeable: Placeable)
