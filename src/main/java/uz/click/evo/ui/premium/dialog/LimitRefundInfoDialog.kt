/*
 * Bottom sheet that shows refund limit info. newInstance passes the limit as a string under the
 * "LIMIT" key. The binding exists only between onCreateView and onDestroyView and is set back to
 * null afterwards. Both the close button and the back button dismiss the sheet.
 */
package uz.click.evo.ui.premium.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.LimitRefundInfoBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class LimitRefundInfoDialog : Hilt_LimitRefundInfoDialog() {
    companion object {
        fun newInstance(limit: String?): LimitRefundInfoDialog {
            // A null limit is stored as it is, and onViewCreated then keeps the layout's default
            // text.
            val bundle = bundleOf("LIMIT" to limit)
            val fragment = LimitRefundInfoDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: LimitRefundInfoBinding? = null
    private val binding: LimitRefundInfoBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LimitRefundInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }

        arguments?.also {
            val limit = it.getString("LIMIT")
            limit?.also {
                // The limit string fills the placeholder in limitRefundInfo, for example "500 000"
                // goes into the text as it is.
                binding.limitText.text = getString(StringRes.limitRefundInfo, limit)
            }
        }

        binding.backButton.setOnClickListener { dismiss() }
    }


}
