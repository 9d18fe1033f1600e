/*
 * Bottom sheet base that applies a transparent theme, builds its dialog through createBottomSheet,
 * and pads the binding root again on each insets change once the view exists.
 */
package uz.click.evo.core.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uz.myid.android.sdk.R
import androidx.viewbinding.ViewBinding
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import uz.myid.android.sdk.applyWindowInsets
import uz.myid.android.sdk.createBottomSheet

/**
 * Base bottom sheet dialog fragment that pads the bottom of its root view
 * by the system bar and display cutout insets.
 *
 * @param VB binding type for the layout
 */
abstract class BaseBottomSheetWithInsetsDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBottomSheetDialogFragment<VB>(inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog, so that theme holds the transparent
        // style when it is read there.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createBottomSheet(requireContext(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(binding.root) { v, insets, initialPadding, _ ->
            v.applyInsetsPadding(insets, initialPadding.bottom)
        }
    }

    private fun View.applyInsetsPadding(insets: WindowInsetsCompat, initialBottom: Int) {
        // The inset is added to the initialPadding value passed in, not to the current padding, so
        // repeated dispatches do not stack: 16 plus a 48 inset gives 64 each time.
        val bottomInset = initialBottom +
                insets.getInsets(Type.systemBars() or Type.displayCutout()).bottom
        setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
    }
}
