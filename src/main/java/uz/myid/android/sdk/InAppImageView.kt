/*
 * Image view sized either by constraints with a 3:4 ratio inside an InAppConstraintLayout or by a
 * height derived from screen width and a Size; applyConstraints needs layout params already set,
 * as it casts and edits them.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet

import cloud.mindbox.mobile_sdk.inapp.domain.models.Size
import cloud.mindbox.mobile_sdk.inapp.presentation.view.InAppConstraintLayout

internal class InAppImageView(context: Context) : AppCompatImageView(context) {

    companion object {}

    init {
        // applyConstraints addresses the view by this generated id.
        id = View.generateViewId()
    }

    fun applyConstraints(constraintLayout: InAppConstraintLayout) {
        val layoutParams = layoutParams as ViewGroup.LayoutParams

        layoutParams.width = DisplayUtils.toPx(0)
        layoutParams.height = DisplayUtils.toPx(0)
        this.layoutParams = layoutParams

        ConstraintSet().apply {
            clone(constraintLayout)
            setDimensionRatio(id, "H,3:4")
            // This is the view's scaleType; ConstraintSet has none.
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Each connect joins a side of this view to the same side of the parent with zero
            // margin.
            connect(id, 3, constraintLayout.id, 3, 0)
            connect(id, 7, constraintLayout.id, 7, 0)
            connect(id, 6, constraintLayout.id, 6, 0)
            connect(id, 4, constraintLayout.id, 4, 0)
            applyTo(constraintLayout)
        }
    }


    fun applySize(size: Size, startPadding: Int, endPadding: Int) {
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        val scaleFactor = 3
        val maxHeight = screenHeight / scaleFactor
        // Screen width 1080, paddings 48 and 48, Size 3 by 2: 984 / 3 * 2 = 656.
        val height = MathUtils.roundToInt(
            (screenWidth.toDouble() - startPadding - endPadding) / size.width * size.height
        )

        // Height is capped at maxHeight, e.g. 800 on a 2400-pixel screen, so 656 stays.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (height <= maxHeight) height else maxHeight)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

}
