package uz.myid.android.sdk

import android.view.View

internal open class ViewPositionBinder(
    view: View,
    config: InsetsConfig,
    private val position: Int = Viewport.defaults.position()
) : InsetsApplier(view, config) {
    override fun applyBottomInsetFrom(viewport: Viewport, callback: PositionCallback?) {
        // The x offset comes from the inherited side. The y offset comes from position, which
        // defaults to Viewport.defaults.position().
        val offset = pointOfView(
            xOffset = viewport.offsetOf(side),
            yOffset = viewport.offsetOf(position)
        )

        applyBottomInset(offset, callback)
    }
}
