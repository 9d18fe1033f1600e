/*
 * Shows a full-screen translucent dialog whose only view paints a dark veil with a pill-shaped
 * hole. The hole's bounds come in through the arguments bundle, which newInstance fills. Any tap
 * on the view dismisses the dialog.
 */
package uz.click.evo.ui.main.widgets.cards

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The cards widget's hint over the Click Business button, written from its caller (CardsWidgetFragment):
 * it stands nowhere. The screen is dimmed but for the given bounds; a tap closes it.
 */
class TooltipFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing bounds give an empty RectF, so the whole screen is dimmed with no hole.
        val bounds = requireArguments().getParcelable<RectF>(KEY_BOUNDS) ?: RectF()
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(Spotlight(requireContext(), bounds).apply { setOnClickListener { dismiss() } })
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    private class Spotlight(context: Context, private val bounds: RectF) : View(context) {
        /**
         * CLEAR erases the pixels it covers, punching the hole through the veil drawn first.
         */
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            // Drawing into the view's own offscreen layer lets CLEAR erase only the veil, leaving
            // the screen beneath visible.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            // An alpha of 160 out of 255 gives about 63% black.
            canvas.drawColor(Color.argb(160, 0, 0, 0))
            // The corner radius is half the height, so both ends are semicircles. A 48px-tall rect
            // gets a 24px radius.
            canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, clear)
        }
    }

    companion object {
        private const val KEY_BOUNDS = "BOUNDS"

        fun newInstance(bounds: RectF): TooltipFragment = TooltipFragment().apply { arguments = bundleOf(KEY_BOUNDS to bounds) }
    }
}
