/*
 * Shows an NFC usage tip with an image loaded by Glide, and makes sure the listener's onDismiss
 * runs exactly once for a close. Tapping cancel notifies the listener directly and sets a flag.
 * onDismiss, which also runs for back presses and outside touches, notifies only when that flag is
 * unset.
 */
package uz.click.evo.ui.mycards.addcard.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import uz.click.evo.R

class TipNFCDialog(val listener: Listener) : DialogFragment() {

    // Set when the cancel button has already notified the listener
    var buttonByDissmis = false

    interface Listener {
        fun onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bars are made transparent only on API 21+, where these window properties exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
        }

        return inflater.inflate(R.layout.dialog_tip_nfc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide loads the raw resource into ivTip.
        Glide.with(requireContext()).load(R.raw.nfctip).into(requireView().findViewById<AppCompatImageView>(R.id.ivTip))

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // The flag must be set before dismiss(), because the onDismiss that follows checks it;
            // otherwise the listener would fire twice.
            buttonByDissmis = true
            listener.onDismiss()
            dismiss()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {

        // Covers dismissals that did not come from the cancel button, such as back or an outside
        // touch.
        if (!buttonByDissmis) {
            listener.onDismiss()
        }

        super.onDismiss(dialog)
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }
}
