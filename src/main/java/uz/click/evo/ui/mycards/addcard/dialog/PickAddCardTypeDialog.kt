/*
 * Shows a dialog offering three ways to add a card: gallery, camera or NFC. newInstance stores
 * whether NFC is available in the arguments, and onViewCreated reads that flag to show or hide the
 * NFC row. Each option row calls the matching Listener method and then dismisses the dialog. The
 * host must assign listener after creating the dialog, because nothing restores it.
 */
package uz.click.evo.ui.mycards.addcard.dialog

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

class PickAddCardTypeDialog : DialogFragment() {

    interface Listener {
        fun btnOpenGalleryClicked()
        fun btnOpenCameraClicked()
        fun btnNFCClicked()
    }

    /**
     * Not stored in the arguments, so a recreated dialog has it null, and then the rows only
     * dismiss without notifying anyone.
     */
    var listener: Listener? = null

    companion object {

        /**
         * Bundle key for the NFC-available flag, written by newInstance and read in onViewCreated.
         */
        const val NFC = "NFC"

        fun newInstance(isNfcEnabled: Boolean): PickAddCardTypeDialog {
            return PickAddCardTypeDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(NFC, isNfcEnabled)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // statusBarColor and navigationBarColor exist only from API 21, hence the guard; on older
        // devices the theme's bar colors stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }

        return inflater.inflate(R.layout.dialog_pick_add_card_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog was built without newInstance, arguments is null and the NFC row keeps
        // whatever visibility the layout gives it.
        arguments?.apply {
            if (getBoolean(NFC, false)) {
                requireView().findViewById<LinearLayout>(R.id.llNFC).show()
            } else {
                requireView().findViewById<LinearLayout>(R.id.llNFC).gone()
            }
        }

        // The listener is called before dismiss(), so the host reacts while this fragment is still
        // attached.
        requireView().findViewById<LinearLayout>(R.id.llOpenGallery).setOnClickListener {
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

        // Closing notifies no listener method; the host cannot tell this apart from any other
        // dismissal.
        requireView().findViewById<EvoButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }
}
