/*
 * Returns the lazily resolved owner's ViewModelStore; the first call initializes the Lazy and
 * later calls reuse the same owner.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class OwnerViewModelStoreProvider(
    val holder: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.holder.value.viewModelStore
    }
}
