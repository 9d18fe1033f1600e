/*
 * Resolves CreationExtras in a fixed order: the caller's producer if it returns non-null, then the
 * owner's default extras, else empty extras.
 */
package uz.click.evo.ui.transfer.history

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        if (extras != null) return extras
        // Reading ownerLazy.value here forces the owner only when no explicit extras were given.
        val owner: ViewModelStoreOwner = ownerLazy.value
        val provider: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        if (provider != null) return provider.defaultViewModelCreationExtras
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory, so it
        // offers no defaults of its own.
        return CreationExtras.Empty
    }
}
