package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.navigator.NavigatorActivity_GeneratedInjector

/**
 * Hilt base of NavigatorActivity: the activity component is built once, and the activity is injected as soon as
 * a context is attached.
 */
abstract class BaseNavigatorActivity<VB : ViewBinding>(bindingFactory: (LayoutInflater) -> VB) :
    LocationAwareFragment<VB>(bindingFactory), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    /**
     * The user's standing that the assistant checks: identified (isLoggedIn), flagged as fraud
     * (isPinLocked, which shows the anti-fraud dialog instead) and premium (hasAiAccess).
     */
    val session = Session()

    inner class Session {
        val isLoggedIn: Boolean? get() = userDetailStorageLegacy.isIdentified
        val isPinLocked: Boolean get() = userDetailStorageLegacy.isFraud
        val hasAiAccess: Boolean get() = userDetailStorageLegacy.isPremium
    }

    /** When the user last acted on the screen (a back press); reset() marks the present moment. */
    val sessionTimer = SessionClock()

    class SessionClock {
        var lastResetAt = 0L
            private set

        fun reset() {
            lastResetAt = System.currentTimeMillis()
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as NavigatorActivity_GeneratedInjector).injectNavigatorActivity(UnsafeCasts.unsafeCast(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
