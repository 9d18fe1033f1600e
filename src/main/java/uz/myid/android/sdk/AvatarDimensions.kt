/*
 * Holds the Dp sizes used to lay out an avatar and its decorations.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

internal data class AvatarDimensions(
    val avatarSize: Dp,
    val ringSize: Dp,
    val outerIconSize: Dp,
    val innerIconSize: Dp,
    val borderSize: Dp,
    val blurSize: Dp,
)
