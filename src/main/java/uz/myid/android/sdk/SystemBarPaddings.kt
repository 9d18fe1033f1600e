package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Paddings for a screen drawn under the system bars, written from their caller (the invite-friend
 * screen): applyStartInset pads the view's top by the status bar's height as the insets arrive;
 * clearStartEndPadding removes the view's start and end padding.
 */
fun View.applyStartInset() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

fun View.clearStartEndPadding() {
    setPaddingRelative(0, paddingTop, 0, paddingBottom)
}
