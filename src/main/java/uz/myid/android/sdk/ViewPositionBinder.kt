package uz.myid.android.sdk

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

internal open class ViewPositionBinder @JvmOverloads constructor(
    view: View,
    config: InsetsConfig,
    private val position: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
) : InsetsApplier(view, config) {
    override fun applyBottomInsetFrom(viewport: WindowInsetsCompat, callback: BottomInsetConfig) {
        // The x offset comes from the inherited side. The y offset comes from position, which
        // defaults to the system bars and the keyboard.
        val xOffset = viewport.getInsets(side)
        val yOffset = viewport.getInsets(position)
        val offset = Insets.of(xOffset.left, yOffset.top, xOffset.right, yOffset.bottom)

        applyBottomInset(offset, callback)
    }
}
