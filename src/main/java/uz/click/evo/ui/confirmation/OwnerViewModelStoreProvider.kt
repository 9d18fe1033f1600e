package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import uz.myid.android.sdk.ValueHolder
import androidx.lifecycle.ViewModelStore
import uz.myid.android.sdk.viewModelStoreOwnerOf

class OwnerViewModelStoreProvider(
    val holder: ValueHolder
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Resolves the owner from holder on every call; the store is not cached here.
     */
    override fun invoke(): ViewModelStore {
        return viewModelStoreOwnerOf(this.holder).viewModelStore
    }
}
