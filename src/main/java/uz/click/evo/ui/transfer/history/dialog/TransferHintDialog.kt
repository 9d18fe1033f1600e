/*
 * Shows a dialog whose `tipView` highlights a rounded rectangle given in screen coordinates, with
 * a close button that dismisses it. `setRect` must be called before the view is created, because
 * `onViewCreated` reads the stored rectangle only once. Without it, every edge falls back to zero.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.click.evo.databinding.DialogTransferHintBinding
import uz.myid.android.sdk.ColorIds
import android.graphics.RectF
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.StyleIds
import uz.click.evo.utils.views.ShapeType
import uz.click.evo.utils.views.TextAlign

class TransferHintDialog : BaseDialogFragment<DialogTransferHintBinding>(DialogTransferHintBinding::inflate) {

    private var hintRect: RectF? = null

    /**
     * Arguments are taken in `RectF` order: left, top, right, bottom.
     */
    fun setRect(left: Float, top: Float, right: Float, bottom: Float) {
        this.hintRect = RectF(left,top,right,bottom)
    }

    override fun getTheme(): Int = StyleIds.hintDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.tipView.apply {
            // A missing rect collapses the highlight to an empty rectangle at the origin.
            rectTop = hintRect?.top ?: 0f
            rectLeft = hintRect?.left ?: 0f
            rectRight = hintRect?.right ?: 0f
            rectBottom = hintRect?.bottom ?: 0f
            text = ""
            type = ShapeType.ROUNDED_RECTANGLE
            textAlign = TextAlign.BOTTOM_RIGHT
            // Redraws with the new shape values before `show` is called.
            invalidate()
            show {  }
        }
    }

    /**
     * Both the status bar and the navigation bar get the same colour resource.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.setStatusBarColor(
            ContextCompat.getColor(requireContext(),
                ColorIds.systemBarColor
            ))
        dialog?.window?.setNavigationBarColor(
            ContextCompat.getColor(requireContext(),
                ColorIds.systemBarColor
            ))

    }

}
