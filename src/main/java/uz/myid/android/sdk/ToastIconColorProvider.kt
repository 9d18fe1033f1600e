package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Uses the same theme color as ToastTextColorProvider.
 */
private object ToastIconColorProvider {
    /** Returns the toast icon color as a Compose [Color] via MyIdTheme. */
    @Composable
    fun toastIconColor(): Color =
        MyIdTheme.colors.normalText
}
