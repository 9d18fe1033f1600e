/*
 * A dialog whose only wiring is a close button that dismisses it, shown with a transparent
 * bottom-sheet style.
 */
package uz.click.evo.ui.qrcode

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.DialogFastPaymentAboutBinding
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class FastPaymentAboutDialog :
    Hilt_FastPaymentAboutDialog<DialogFastPaymentAboutBinding>(DialogFastPaymentAboutBinding::inflate) {

    /**
     * Overriding getTheme makes this style apply every time the dialog is created.
     */
    override fun getTheme(): Int {
        return StyleIds.BottomSheetTransparentDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
