package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import uz.myid.android.sdk.ValueHolder
import uz.myid.android.sdk.viewModelStoreOwnerOf

class OwnerCreationExtrasProvider(
    val extrasProducer: Function0<CreationExtras?>?,
    val holder: ValueHolder
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Order: producer's extras first; otherwise the owner's defaults, or CreationExtras.Empty
        // when the owner has no default factory.
        return extrasProducer?.invoke() ?: viewModelStoreOwnerOf(this.holder).let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
