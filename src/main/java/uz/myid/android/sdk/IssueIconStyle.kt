/*
 * Pairs a drawable resource id with a Compose tint colour for an issue icon.
 */
package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class IssueIconStyle(
    @param:DrawableRes val iconRes: Int,
    val tint: Color
)
