/*
 * Hooks Hilt member injection into an activity while keeping its binding type VB. The component is
 * built lazily, a context-available callback injects once, and the view-model factory goes through
 * Hilt. Subclasses owe nothing beyond what BaseActivity2 asks.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity_GeneratedInjector

/**
 * Hilt base of PickLoyaltyCardTypeActivity: the activity component is built once, and the activity is injected as soon as
 * a context is attached.
 */
abstract class BindingListActivity<VB : ViewBinding>(bindingFactory: (LayoutInflater) -> VB) :
    BaseActivity2<VB>(bindingFactory), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Guards against injecting twice if the context callback fires again.
     */
    private var injected = false

    init {
        // Registering this in init means the fields are filled during onCreate, before any
        // subclass code that follows super.onCreate.
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PickLoyaltyCardTypeActivity_GeneratedInjector)
                .injectPickLoyaltyCardTypeActivity(UnsafeCasts.unsafeCast<PickLoyaltyCardTypeActivity>(this))
        }
    }

    /**
     * Hilt view models get injected dependencies, and any other view model falls back to the super
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
