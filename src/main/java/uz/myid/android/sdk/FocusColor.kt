package uz.myid.android.sdk

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Focus colours of the background schema; built from the same two colours as [HoverColorSchema].
 */
public data class FocusColor(
    @get:Stable
    public val NeutralComponent: Color,
    @get:Stable
    public val AccentComponent: Color,
)
