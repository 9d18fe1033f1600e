/*
 * Shows a closed-card notice as a transparent-themed dialog with dark system bars, and both of its
 * buttons simply dismiss it.
 */
package uz.click.evo.ui.mycards.visa.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import kotlinx.android.synthetic.main.dialog_card_closed.*

import uz.click.evo.R

class ClosedVirtualVisaDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bars are tinted with the dark background colour only on Lollipop and later, where
        // these window properties exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
            dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
        }
        return inflater.inflate(R.layout.dialog_card_closed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A back press or an outside tap also closes the dialog.
        isCancelable = true
        btnCancel.setOnClickListener {
            dismiss()
        }
        // Both buttons behave the same, and neither reports back to a caller.
        btnSuccess.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.TransparentDialog

}
