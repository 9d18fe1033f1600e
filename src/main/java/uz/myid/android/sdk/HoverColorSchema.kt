/*
 * Holds two Compose hover colours, one for neutral and one for accent components.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

public data class HoverColorSchema(
    @get:Stable
    public val NeutralComponent: Color,
    @get:Stable
    public val AccentComponent: Color,
)
