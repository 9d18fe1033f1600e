/*
 * Supplies ViewModel CreationExtras: the caller's producer wins when present and non-null;
 * otherwise the host activity's default extras are used.
 */
package uz.click.evo.ui.transfer.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        if (extras != null) return extras
        // requireActivity throws when the fragment is not attached, so this must only run after
        // attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
