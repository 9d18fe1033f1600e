package uz.click.evo.ui.clickboom.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.DialogInfoClickBoomBinding

/**
 * Explains Click Radar (the info button of its screen); the close button dismisses it, and the
 * listener hears of every dismissal.
 */
@AndroidEntryPoint
class InfoClickBoomDialog :
    Hilt_InfoClickBoomDialog<DialogInfoClickBoomBinding>(DialogInfoClickBoomBinding::inflate) {

    interface Listener {
        fun onDismiss()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
