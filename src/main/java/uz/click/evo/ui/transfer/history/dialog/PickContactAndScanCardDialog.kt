/*
 * A chooser dialog for where a card number comes from: a contact, NFC, the gallery or the camera.
 * Create it through newInstance so the NFC flag is stored in its arguments. Set listener before
 * the user taps. Each option calls its Listener method if a listener is set, then dismisses the
 * dialog.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

import uz.click.evo.R
import uz.click.evo.utils.views.EvoButton

class PickContactAndScanCardDialog : DialogFragment() {

    companion object {
        const val NFC = "NFC"

        /**
         * Stores the flag under the NFC key, and onViewCreated reads it to show or hide the NFC
         * row.
         */
        fun newInstance(isNfcEnabled : Boolean): PickContactAndScanCardDialog {
            val dialog = PickContactAndScanCardDialog()
            val args = Bundle()
            args.putBoolean(NFC, isNfcEnabled)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * The listener is not kept in the arguments. A recreated fragment therefore has null here
     * until it is set again, and taps then only dismiss.
     */
    var listener : Listener? = null

    /**
     * One callback for each source row.
     */
    interface Listener {
        fun btnContactClicked()

        fun btnNFCClicked()

        fun btnOpenGalleryClicked()

        fun btnOpenCameraClicked()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }
        return inflater.inflate(R.layout.dialog_pick_contact_or_card, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, for example when the dialog is built directly, the NFC row keeps the
        // visibility set in the layout.
        arguments?.let {
            if (it.getBoolean(NFC, false))
                requireView().findViewById<LinearLayout>(R.id.llNFC).show()
            else
                requireView().findViewById<LinearLayout>(R.id.llNFC).gone()
        }

        requireView().findViewById<LinearLayout>(R.id.llOpenGallery).setOnClickListener {
            // In each row handler, the listener is called before dismiss.
            listener?.btnOpenGalleryClicked()
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.llOpenCamera).setOnClickListener {
            listener?.btnOpenCameraClicked()
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.llNFC).setOnClickListener {
            listener?.btnNFCClicked()
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.llPickContact).setOnClickListener {
            listener?.btnContactClicked()
            dismiss()
        }

        // Close dismisses the dialog without notifying the listener.
        requireView().findViewById<EvoButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }



    }

    override fun getTheme() = R.style.TransparentDialog

}
