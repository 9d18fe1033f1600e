/*
 * Draws an X-shaped close cross inside an in-app layout from an Element.CloseButton. The stroke
 * width is fixed at construction, while size, colour and placement are set each time applyLayout
 * or refreshLayout runs the shared setup. The setup sizes the view, then pins it to the layout's
 * top and end with margins that are fractions of the free space. onDraw strokes both diagonals
 * across the view's bounds.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import cloud.mindbox.mobile_sdk.inapp.domain.models.Element
import cloud.mindbox.mobile_sdk.inapp.presentation.view.InAppConstraintLayout

internal class CloseCrossView(context: Context, private val closeButton: Element.CloseButton) :
    View(context) {

    private val strokePaint = Paint()

    init {
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeWidth = closeButton.lineWidth.dpToPx().toFloat()
        // A generated id lets the ConstraintSet connections below refer to this view.
        id = generateViewId()
    }

    private fun setUpCrossParams(layout: InAppConstraintLayout) {
        val width: Int = when (closeButton.size.kind) {
            Element.CloseButton.Size.Kind.DP -> {
                closeButton.size.width.toInt().intDpToPx()
            }
        }
        val height: Int = when (closeButton.size.kind) {
            Element.CloseButton.Size.Kind.DP -> {
                closeButton.size.height.toInt().intDpToPx()
            }
        }
        // Layout params must already be set, as they are once the view has been added to a parent;
        // a null value fails this cast.
        val lp = layoutParams as ViewGroup.LayoutParams
        lp.width = width
        lp.height = height
        strokePaint.color = Color.parseColor(closeButton.color)

        layoutParams = lp

        // Anchor the cross to the top and end of the in-app layout, margins are fractions of the free space
        ConstraintSet().apply {
            // The margin is the free vertical space times the top fraction: with an 800 px layout
            // and a 40 px cross, (800 - 40) * 0.1 = 76 px.
            val top: Int =
                MathUtils.roundToInt((layout.height - height) * closeButton.position.top)

            val right: Int =
                MathUtils.roundToInt((layout.width - width) * closeButton.position.right)

            // Cloning first keeps the layout's other constraints when applyTo writes the set back.
            clone(layout)
            connect(
                id,
                ConstraintSet.TOP,
                layout.id,
                ConstraintSet.TOP,
                top
            )
            connect(
                id,
                ConstraintSet.END,
                layout.id,
                ConstraintSet.END,
                right
            )
            applyTo(layout)
        }

        InAppLogger.log(
            this,
            "InApp cross is shown with params:" +
                    "color = ${closeButton.color}, " +
                    "lineWidth = ${closeButton.lineWidth}, " +
                    "width = ${closeButton.size.width}, " +
                    "height = ${closeButton.size.height} " +
                    "with kind ${closeButton.size.kind.name}. " +
                    "Margins: top = ${closeButton.position.top}, " +
                    "bottom = ${closeButton.position.bottom}, " +
                    "left = ${closeButton.position.left}, " +
                    "right = ${closeButton.position.right} " +
                    "and kind ${closeButton.position.kind.name}"
        )

        // This check runs after the constraints are applied, so a zero stroke or size leaves the
        // view positioned but GONE.
        if (strokePaint.strokeWidth == 0f || width == 0 || height == 0) {
            visibility = GONE
            return
        }
    }

    fun applyLayout(layout: InAppConstraintLayout) {
        setUpCrossParams(layout)
    }

    fun refreshLayout(layout: InAppConstraintLayout) {
        setUpCrossParams(layout)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(0f, 0f, this.width.toFloat(), this.height.toFloat(), strokePaint)
        canvas.drawLine(this.width.toFloat(), 0f, 0f, this.height.toFloat(), strokePaint)
    }
}
