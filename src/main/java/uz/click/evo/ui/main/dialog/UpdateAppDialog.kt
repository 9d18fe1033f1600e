/*
 * Shows an update prompt as a dialog fragment whose view binding lives from onCreateView to
 * onDestroyView. The image only dismisses the dialog, while the button opens the store page for
 * the host activity's package and then dismisses.
 */
package uz.click.evo.ui.main.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

import uz.myid.android.sdk.AipContentBinding
import uz.myid.android.sdk.StyleIds

class UpdateAppDialog : Hilt_UpdateAppDialog() {
    private var binding: AipContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * the view's lifetime.
     */
    val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.RoundedCornersDialog3)
    }

    private fun openUrl(url: String) {
        // Any failure to start the view intent, such as no app handling the URL, is swallowed, so
        // the click handler still dismisses.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AipContentBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b.imageView.setOnClickListener {
            dismiss()
        }

        b.button.setOnClickListener {
            openUrl("https://play.google.com/store/apps/details?id=${activity?.packageName}")
            dismiss()
        }
    }
}
