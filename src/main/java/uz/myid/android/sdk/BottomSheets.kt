/*
 * Builds a bottom sheet dialog that draws edge to edge. Once the dialog is attached to a window,
 * the window and two containers stop fitting system windows. The screen container's top margin
 * then grows by the system bar inset, so content starts below the status bar.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

fun createBottomSheet(context: Context, theme: Int): BottomSheetDialog {
    return object : BottomSheetDialog(context, theme) {
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            window?.setDecorFitsSystemWindows(false)
            findViewById<View?>(ViewIds.ScreenContainer)?.apply {
                fitsSystemWindows = false
                // The margins are captured before any inset is applied, so each inset pass starts
                // from the original value and not from a margin already shifted.
                applyWindowInsets { view, systemBars, _, initialMargins ->
                    applyTopMargin(view, systemBars, initialMargins)
                }
            }
            findViewById<View?>(ViewIds.ContentContainer)?.apply {
                fitsSystemWindows = false
            }
        }
    }
}

private fun applyTopMargin(view: View, windowInsets: WindowInsetsCompat, initialMargins: InsetValues) {
    // The cast throws if the container's layout params are not margin params.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        params.leftMargin,
        // put content below status bar
        initialMargins.top + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
        params.rightMargin,
        params.bottomMargin
    )
    view.layoutParams = params
}
