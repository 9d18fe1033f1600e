/*
 * Gives a view-binding activity Hilt member injection. A lazily built ActivityComponentManager
 * supplies the component, a context-available callback injects the fields, and the view-model
 * factory is routed through Hilt. Subclasses provide the view model, the screen setup in initViews
 * and the screen flags. Error display is handed to handleNotification.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.ui.resetpin.ResetPinActivity_GeneratedInjector

/**
 * Hilt base of ResetPinActivity: the activity component is built once, and the activity is injected as soon as
 * a context is attached. Its screen is drawn in initViews; handleNotification is the push dialog's gate.
 */
abstract class BindingActivity(bindingFactory: (LayoutInflater) -> ViewBinding) :
    BaseActivity2<ViewBinding>(bindingFactory), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component is only built when inject or generatedComponent first asks for it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Stops a second context-available callback from injecting the same fields twice.
     */
    private var injected = false

    init {
        // The callback is registered in init so it is in place before onCreate, where the
        // listeners are dispatched.
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            // The flag is set before injecting, so a call made again during injection does
            // nothing.
            injected = true
            (generatedComponent() as ResetPinActivity_GeneratedInjector).injectResetPinActivity(UnsafeCasts.unsafeCast(this))
        }
    }

    /**
     * Wraps the default factory so Hilt view models get their dependencies; other view models
     * still come from the super factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun provideViewModel(): BaseViewModel

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun initContent(savedInstanceState: Bundle?) = initViews(savedInstanceState)

    fun setupToolbar(toolbarTitle: Int) = setTitle(toolbarTitle)

    abstract fun showsBackButton(): Boolean

    abstract fun isSwipeEnabled(): Boolean

    abstract fun keepsScreenOn(): Boolean

    abstract fun handleNotification(body: String, notifyItem: Any): Boolean

    /**
     * With no extra, the message itself is passed as the notify item, so handleNotification never
     * gets null.
     */
    override fun shouldShowError(message: String, extra: Any?): Boolean = handleNotification(message, extra ?: message)
}
