/*
 * Shows a status sheet whose content lives only in the fragment's arguments. newInstance writes
 * five values under the companion's keys, and onViewCreated reads them back, so a recreated sheet
 * shows the same content.
 */
package uz.click.evo.ui.transfer.message.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.widget.ImageViewCompat
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.DialogTransferStatusSheetBinding

/**
 * The chat's status sheet (written from its caller, AddCommentDialog, as the sheet itself stands
 * nowhere): an icon in the given colour, a title, the server's text and an action that closes it.
 */
@AndroidEntryPoint
class TransferStatusBottomSheetDialog :
    Hilt_TransferStatusBottomSheetDialog<DialogTransferStatusSheetBinding>(DialogTransferStatusSheetBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the sheet was built without newInstance, because it then has no arguments.
        val args = requireArguments()
        binding.ivStatus.setImageResource(args.getInt(DRAWABLE))
        // A colour of 0 keeps the drawable's own tint; any other ARGB value tints the icon.
        if (args.getInt(COLOR) != 0) {
            ImageViewCompat.setImageTintList(binding.ivStatus, ColorStateList.valueOf(args.getInt(COLOR)))
        }
        binding.tvTitle.text = args.getString(TITLE)
        binding.tvSubtitle.text = args.getString(SUBTITLE)
        binding.btnAction.text = args.getString(ACTION_TEXT)
        // The button only dismisses the sheet; no result reaches the caller.
        binding.btnAction.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * newInstance writes each key and onViewCreated reads it, so both sides must change
         * together.
         */
        private const val TITLE = "TITLE"
        private const val DRAWABLE = "DRAWABLE"
        private const val COLOR = "COLOR"
        private const val SUBTITLE = "SUBTITLE"
        private const val ACTION_TEXT = "ACTION_TEXT"

        fun newInstance(title: String, drawable: Int, color: Int, subtitle: String, actionText: String) =
            TransferStatusBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putInt(DRAWABLE, drawable)
                    putInt(COLOR, color)
                    putString(SUBTITLE, subtitle)
                    putString(ACTION_TEXT, actionText)
                }
            }
    }
}
