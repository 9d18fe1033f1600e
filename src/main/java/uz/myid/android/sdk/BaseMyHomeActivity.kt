package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * Base of the older My Home screens (the homes list and the first home's screen): BaseActivity2
 * injected through the activity component (with its Hilt view models); the screen builds itself
 * in [setupViews].
 */
abstract class BaseMyHomeActivity<VB : ViewBinding>(bindingFactory: (LayoutInflater) -> VB) :
    BaseActivity2<VB>(bindingFactory), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseMyHomeActivityInjector).injectBaseMyHomeActivity(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun setupViews(savedInstanceState: Bundle?)

    override fun initContent(savedInstanceState: Bundle?) = setupViews(savedInstanceState)

    /** The screen's title (a string resource of [ToolbarTitle]). */
    fun setupToolbar(title: Int) {
        setTitle(title)
    }
}

/** The titles of the older My Home screens. */
object ToolbarTitle {
    @JvmField
    var Q: Int = air.com.ssdsoftwaresolutions.clickuz.R.string.my_home_main_title
    @JvmField
    var MY_HOME: Int = air.com.ssdsoftwaresolutions.clickuz.R.string.my_home_main_title
}

@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface BaseMyHomeActivityInjector {
    fun injectBaseMyHomeActivity(activity: BaseMyHomeActivity<*>)
}
