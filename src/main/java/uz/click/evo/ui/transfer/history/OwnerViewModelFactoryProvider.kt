/*
 * Picks a ViewModel factory: the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package uz.click.evo.ui.transfer.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // There is no caller override here; the owner is always resolved first and decides which
        // branch applies.
        val owner: ViewModelStoreOwner = ownerLazy.value
        val provider: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val factory: ViewModelProvider.Factory? = provider?.defaultViewModelProviderFactory
        if (factory != null) return factory
        // Fallback used for owners without a default factory, for example a plain
        // ViewModelStoreOwner.
        return fragment.defaultViewModelProviderFactory
    }
}
