/*
 * Produces CreationExtras: the producer's result when it is non-null, otherwise the lazily
 * resolved owner's default extras, or CreationExtras.Empty when that owner has no default factory.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

class OwnerCreationExtrasProvider(
    val extrasProducer: Function0<CreationExtras?>?,
    val holder: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading holder.value initializes the Lazy the first time, so the owner is resolved only
        // when the producer yields nothing.
        return extrasProducer?.invoke() ?: this.holder.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
