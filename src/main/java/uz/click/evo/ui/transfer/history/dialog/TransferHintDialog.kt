package uz.click.evo.ui.transfer.history.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.click.evo.databinding.DialogTransferHintBinding
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.HintRect
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.TipAlign
import uz.myid.android.sdk.TipShape
import uz.myid.android.sdk.getColorCompat

class TransferHintDialog : BaseDialogFragment<DialogTransferHintBinding>(DialogTransferHintBinding::inflate) {

    /**
     * Stays null until setRect is called. It is not written to a Bundle, so after recreation it is
     * null again.
     */
    private var hintRect: HintRect? = null

    /**
     * Call before the view is created, because the rect is read only in onViewCreated.
     */
    fun setRect(left: Float, top: Float, right: Float, bottom: Float) {
        this.hintRect = HintRect(left,top,right,bottom)
    }

    override fun getTheme(): Int = StyleIds.hintDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.tipView.apply {
            // Without a rect, all four edges fall back to 0f.
            setRectTop(hintRect?.top ?: 0f)
            setRectLeft(hintRect?.left ?: 0f)
            setRectRight(hintRect?.right ?: 0f)
            setRectBottom(hintRect?.bottom ?: 0f)
            setText("")
            setType(TipShape.ROUNDED_RECTANGLE)
            setTextAlign(TipAlign.BOTTOM_RIGHT)
            invalidate()
            show {  }
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.setStatusBarColor(
            requireContext().getColorCompat(
                ColorIds.systemBarColor
            ))
        dialog?.window?.setNavigationBarColor(
            requireContext().getColorCompat(
                ColorIds.systemBarColor
            ))

    }

}
