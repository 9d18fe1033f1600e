package uz.myid.android.sdk

import android.app.Activity

/**
 * Decides whether in-app dialogs (messages pushed into a running screen) may show now. The
 * compose activity turns it off on the root route and on again elsewhere; each registered filter
 * can veto a dialog as well.
 */
class InAppNotificationInterceptor {
    @Volatile
    var isEnabled: Boolean = true
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /** True when no filter of a live activity refuses and the interceptor is on. */
    fun canShow(): Boolean = isEnabled && filters.none { !it.second() }

    companion object {
        internal val filters = java.util.concurrent.CopyOnWriteArrayList<Pair<Activity, () -> Boolean>>()
    }
}

/**
 * Registers [isAllowed] as a filter of in-app dialogs for [activity] until the returned
 * registration is closed.
 */
fun registerInAppDialogFilter(activity: Activity, isAllowed: () -> Boolean): AutoCloseable {
    val entry = activity to isAllowed
    InAppNotificationInterceptor.filters.add(entry)
    return AutoCloseable { InAppNotificationInterceptor.filters.remove(entry) }
}
