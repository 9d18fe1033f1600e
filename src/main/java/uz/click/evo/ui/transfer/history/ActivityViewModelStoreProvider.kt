package uz.click.evo.ui.transfer.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ActivityViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The store comes from the owner ownerLazy holds.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
