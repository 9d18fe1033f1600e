package uz.click.evo.ui.transfer.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import uz.myid.android.sdk.ViewModelOwnerHelper

internal class ActivityViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The store comes from the owner that ViewModelOwnerHelper resolves from ownerLazy.
     */
    override fun invoke(): ViewModelStore = ViewModelOwnerHelper.ownerOf(ownerLazy).viewModelStore
}
