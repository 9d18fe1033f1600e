/*
 * Shows one document-type image per page, chosen by an integer position. newInstance stores the
 * position in the arguments bundle, the position getter reads it back, and onViewCreated maps it
 * to a drawable through imageResForPosition.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import android.os.Bundle
import android.view.View
import uz.click.evo.core.base.fragment.BaseFragment
import androidx.core.os.bundleOf
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.ItemDocumentTypeBinding
import uz.myid.android.sdk.missingArgument

class DocumentFragment : BaseFragment<ItemDocumentTypeBinding>(DocumentBindingInflater) {

    // A missing or non-Int argument is reported through ArgumentChecks
    private val position: Int
        get() = (arguments?.get(POSITION) as? Int) ?: missingArgument(POSITION)

    companion object Factory {
        private const val POSITION = "POSITION"

        // Keeping the position in arguments rather than in a field preserves it across recreation,
        // because the framework restores the bundle.
        fun newInstance(position: Int): DocumentFragment {
            return DocumentFragment().apply {
                arguments = bundleOf(POSITION to position)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivDocumentType.setImageResource(imageResForPosition(position))
    }

    /**
     * Only positions 0 to 3 have their own image. Any other value, such as -1 or 4, falls to the
     * default drawable.
     */
    fun imageResForPosition(position: Int): Int {
        val defaultImg = DrawableIds.img_document_default

        return when (position) {
            0 -> DrawableIds.img_document_first
            1 -> DrawableIds.img_document_second
            2 -> DrawableIds.img_document_third
            3 -> DrawableIds.img_document_fourth
            else -> defaultImg
        }
    }
}
