package uz.myid.android.sdk

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Rounded-corner shapes of the design system ([AppShapes]). */
object PaddingDefaults {
    /** All four corners rounded by [radius]. */
    fun all(radius: Dp): Shape = RoundedCornerShape(radius)

    /** Only the given corners rounded. */
    fun corners(topStart: Dp = 0.dp, topEnd: Dp = 0.dp, bottomEnd: Dp = 0.dp, bottomStart: Dp = 0.dp): Shape =
        RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
}
