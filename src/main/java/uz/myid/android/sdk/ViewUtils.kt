/*
 * Small wrappers: set a TextView's font via FontLoader, toggle visibility (false means GONE), and
 * wrap a no-argument action as a click listener.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible

/** Small view helpers of the SDK's screens and components. */
object ViewUtils {
    fun applyFont(view: TextView, fontRes: Int) {
        view.typeface = FontLoader.getFont(view.context, fontRes)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.isVisible = visible
    }

    fun setOnClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }
}
