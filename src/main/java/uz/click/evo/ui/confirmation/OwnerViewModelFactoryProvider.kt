package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.ValueHolder
import uz.myid.android.sdk.viewModelStoreOwnerOf

class OwnerViewModelFactoryProvider(
    val fragment: Fragment,
    val holder: ValueHolder
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's default factory; if the owner does not provide one, falls back to
        // the fragment's own default factory.
        return viewModelStoreOwnerOf(this.holder).let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
            else null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
