package uz.click.evo.ui.confirmation

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelStore

class ActivityViewModelStoreProvider(
    val fragment: Fragment
) : LambdaBase(0), Function0<ViewModelStore> {
    /**
     * Uses the activity's store; requireActivity throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
