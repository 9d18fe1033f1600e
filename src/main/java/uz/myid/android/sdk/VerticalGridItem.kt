/*
 * Pairs composable content with the span it takes in a vertical grid.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

data class VerticalGridItem(
    val span: Int,
    val content: @Composable () -> Unit
)
