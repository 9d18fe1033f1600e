package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Uses the same theme color as ToastIconColorProvider, so toast text matches the icon.
 */
private object ToastTextColorProvider {
    /** Returns the toast text color as a Compose [Color] via MyIdTheme. */
    @Composable
    fun toastTextColor(): Color =
        MyIdTheme.colors.normalText
}
