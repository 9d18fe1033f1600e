/*
 * Shows a dialog with an install choice and a decline choice, tells the optional listener which
 * one was tapped, then dismisses itself. The host must assign listener before the user taps,
 * because a null listener means a tap only closes the dialog.
 */
package uz.click.evo.utils.wearverify

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import uz.click.evo.R
import uz.click.evo.utils.views.EvoButton

class WearAvailableDialog : DialogFragment() {

    var listener: Listener? = null

    interface Listener {
        fun onSuccess()
        fun onNotWant()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window bar colours can only be set from API 21 on, so older devices keep their
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.backgroundDark, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.backgroundDark, null)
        }
        return inflater.inflate(R.layout.dialog_wear_available, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is called before dismiss(), so the host reacts while the fragment is still
        // attached.
        requireView().findViewById<EvoButton>(R.id.btnInstall).setOnClickListener {
            listener?.onSuccess()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            listener?.onNotWant()
            dismiss()
        }

    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }
}
