package uz.click.evo.ui.offline.transfers

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts
import uz.click.evo.core.base.BaseActivity

/**
 * Hilt base of OfflineTransfersActivity: the activity component is built once, and the activity is injected as soon
 * as a context is attached; the Hilt tab fragments it hosts and their view models come from this component.
 */
abstract class Hilt_OfflineTransfersActivity : BaseActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as OfflineTransfersActivity_GeneratedInjector).injectOfflineTransfersActivity(UnsafeCasts.unsafeCast(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
