/*
 * Applies Dimension2 choices for corner radius, height and width to a view inside RemoteViews.
 * Height and width map each supported case to a layout value in one of two units. Corner radius
 * only acts on fixed sizes.
 */
package uz.myid.android.sdk

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.core.widget.RemoteViewsCompat
import unnamed.Unreachable

internal object RemoteViewsLayoutHelper {
    fun applyCornerRadius(remoteViews: RemoteViews, viewId: Int, dimension: Dimension2) {
        RemoteViewsCompat.p(remoteViews, viewId, true)

        when (dimension) {
            is Dimension2.Fixed -> {
                // Fixed values are given in dp. The return skips the log below, so only non-fixed
                // dimensions reach it.
                remoteViews.setViewOutlinePreferredRadius(viewId, dimension.value.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
                return
            }
            else -> {}
        }

        Logger8.log("Rounded corners should not be ", dimension::class.java.canonicalName)
    }

    fun applyHeight(remoteViews: RemoteViews, viewId: Int, dimension: Dimension2) {
        // Intrinsic becomes WRAP_CONTENT and Max becomes MATCH_PARENT, both passed in pixels
        // because they are flag values, not sizes. Min becomes 0 px, Fixed becomes its value in
        // dp, and any other case goes to Unreachable.throwUnsupported.
        when (dimension) {
            is Dimension2.Intrinsic -> remoteViews.setViewLayoutHeight(viewId, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), TypedValue.COMPLEX_UNIT_PX)
            is Dimension2.Min -> remoteViews.setViewLayoutHeight(viewId, 0f, TypedValue.COMPLEX_UNIT_PX)
            is Dimension2.Fixed -> remoteViews.setViewLayoutHeight(viewId, dimension.value.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
            // Max is matched by equality, not by type, unlike the other branches.
            Dimension2.Max -> remoteViews.setViewLayoutHeight(viewId, ViewGroup.LayoutParams.MATCH_PARENT.toFloat(), TypedValue.COMPLEX_UNIT_PX)
            else -> Unreachable.throwUnsupported()
        }
    }

    fun applyWidth(remoteViews: RemoteViews, viewId: Int, dimension: Dimension2) {
        // Same mapping as applyHeight, applied to width.
        when (dimension) {
            is Dimension2.Intrinsic -> remoteViews.setViewLayoutWidth(viewId, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), TypedValue.COMPLEX_UNIT_PX)
            is Dimension2.Min -> remoteViews.setViewLayoutWidth(viewId, 0f, TypedValue.COMPLEX_UNIT_PX)
            is Dimension2.Fixed -> remoteViews.setViewLayoutWidth(viewId, dimension.value.toFloat(), TypedValue.COMPLEX_UNIT_DIP)
            Dimension2.Max -> remoteViews.setViewLayoutWidth(viewId, ViewGroup.LayoutParams.MATCH_PARENT.toFloat(), TypedValue.COMPLEX_UNIT_PX)
            else -> Unreachable.throwUnsupported()
        }
    }
}
