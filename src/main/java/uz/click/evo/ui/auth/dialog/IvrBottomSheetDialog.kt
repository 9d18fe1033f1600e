/*
 * Shows a bottom sheet with a message taken from the arguments and two buttons. Confirm calls the
 * listener and then closes the sheet, while cancel only closes it. The base class inflates the
 * binding through the referenced inflate function.
 */
package uz.click.evo.ui.auth.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.R
import uz.click.evo.databinding.BottomSheetDialogIvrBinding

@AndroidEntryPoint
class IvrBottomSheetDialog : Hilt_IvrBottomSheetDialog<BottomSheetDialogIvrBinding>(
    BottomSheetDialogIvrBinding::inflate
) {

    private var listener: IvrConfirmListener? = null

    fun setListener(listener: IvrConfirmListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the no-padding bottom theme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.MaterialAlertBottomDialogNoPaddingTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null message shows as empty text.
        val message: String = arguments?.get(MESSAGE) as? String ?: ""

        binding.tvMessage.text = message

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            listener?.onConfirmed()
            dismiss()
        }
    }

    companion object {
        private const val MESSAGE = "MESSAGE"

        /**
         * The message may be null, and it is stored as is.
         */
        fun create(message: String?): IvrBottomSheetDialog {
            return IvrBottomSheetDialog().apply {
                arguments = bundleOf(
                    MESSAGE to message
                )
            }
        }
    }

    interface IvrConfirmListener {
        fun onConfirmed()
    }
}
