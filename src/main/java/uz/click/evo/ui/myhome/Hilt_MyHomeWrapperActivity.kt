/*
 * Hilt base of MyHomeWrapperActivity, extending AppCompatActivity directly: injection runs once
 * from the context-available callback, through the lazily built activity component, which also
 * backs view model creation.
 */
package uz.click.evo.ui.myhome

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of MyHomeWrapperActivity: the activity component is built once, and the activity is injected as
 * soon as a context is attached.
 */
abstract class Hilt_MyHomeWrapperActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        // Fires in onCreate before the subclass body, so injected fields are set after
        // super.onCreate.
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        // Prevents a second injection if inject() is reached again.
        if (!injected) {
            injected = true
            (generatedComponent() as MyHomeWrapperActivity_GeneratedInjector).injectMyHomeWrapperActivity(UnsafeCasts.unsafeCast(this))
        }
    }

    /**
     * Hilt view models draw dependencies from this activity's component, and other view models use
     * the inherited default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
