/*
 * Yields the activity's ViewModelStore, so ViewModels resolved through it are scoped to the
 * activity, not the fragment.
 */
package uz.click.evo.ui.transfer.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
