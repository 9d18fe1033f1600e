package uz.click.evo.ui.confirmation

import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ValueHolder
import uz.myid.android.sdk.ViewModelStore
import uz.myid.android.sdk.viewModelStoreOwnerOf

class OwnerViewModelStoreProvider(
    val holder: ValueHolder
) : LambdaBase(0), Function0<ViewModelStore> {
    /**
     * Resolves the owner from holder on every call; the store is not cached here.
     */
    override fun invoke(): ViewModelStore {
        return viewModelStoreOwnerOf(this.holder).viewModelStore
    }
}
