// Stand-in for OpenTelemetry Android's ApplicationStateWatcher (its module is not served here):
// a process-lifecycle observer that tells its listeners when the app comes to the foreground or
// goes to the background.
package io.opentelemetry.android.internal.services.applifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

class ApplicationStateWatcher : DefaultLifecycleObserver {
    interface ApplicationStateListener {
        fun onApplicationForegrounded()

        fun onApplicationBackgrounded()
    }

    private val listeners = CopyOnWriteArrayList<ApplicationStateListener>()

    fun registerListener(listener: ApplicationStateListener) {
        listeners.add(listener)
    }

    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach { it.onApplicationForegrounded() }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach { it.onApplicationBackgrounded() }
    }
}
