package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the view above the navigation bar and the keyboard: its bottom margin follows the larger
 * of the two insets as they change (edge-to-edge screens, API 34 and above).
 */
fun View.applyAnimatedMargin() {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val baseMargin = params.bottomMargin
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime()).bottom
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = baseMargin + bottom
            view.layoutParams = it
        }
        insets
    }
}
