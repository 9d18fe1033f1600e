/*
 * Shows a full-screen transparent dialog about sending to support, with a link home and a back
 * arrow. The fragment tints the system bars to the background color and sends the home link to an
 * external Listener. Both the back press and the back arrow close the whole hosting activity, not
 * just the dialog.
 */
package uz.click.evo.ui.settings.support.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import uz.click.evo.R

class WriteSendToSupportDialog : DialogFragment() {

    /**
     * Must be set by the host before the user taps home; while it is null, the tap does nothing.
     */
    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Status and navigation bar colors can only be set from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorBackground, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorBackground, null)
        }
        return inflater.inflate(R.layout.dialog_write_send_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvToHome).setOnClickListener {
            listener?.toHomePage()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            activity?.finish()
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    interface Listener {
        fun onDismiss()
        fun toHomePage()
    }
}
