/*
 * Returns the host activity's ViewModelStore each time it is invoked; requireActivity throws if
 * the fragment is not attached.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    val fragment: Fragment
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
