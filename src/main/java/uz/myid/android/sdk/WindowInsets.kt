package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A view's padding or margins (left, top, right, bottom) as they were before insets were applied. */
data class InsetValues(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [block] with each new window insets of [view] and its padding and margins as they were
 * before the first call, so that the block adds an inset to them without it adding up.
 */
fun applyWindowInsets(
    view: View,
    block: (view: View, insets: WindowInsetsCompat, initialPadding: InsetValues, initialMargins: InsetValues) -> Unit
) {
    val padding = InsetValues(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    val margins = InsetValues(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        block(v, insets, padding, margins)
        insets
    }
    ViewCompat.requestApplyInsets(view)
}

/** [applyWindowInsets] for this view. */
@JvmName("applyWindowInsetsOf")
fun View.applyWindowInsets(
    block: (view: View, insets: WindowInsetsCompat, initialPadding: InsetValues, initialMargins: InsetValues) -> Unit
) = applyWindowInsets(this, block)

/** Drops the view's own padding, so the insets the parent applies are not added twice. */
fun View.clearPadding() = setPadding(0, 0, 0, 0)

/** Pads the view by the status bar on top of the padding it had. */
fun View.applyDefaultPaddingState() = applyWindowInsets { view, insets, padding, _ ->
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(padding.left, padding.top + bars.top, padding.right, padding.bottom)
}

/** Lifts the view above the navigation bar by adding its height to the bottom margin it had. */
fun View.applyDefaultMargin() = applyWindowInsets { view, insets, _, margins ->
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margins.bottom + bars.bottom
        view.layoutParams = it
    }
}
