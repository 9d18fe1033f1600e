/*
 * Holds the SDK's shared services as lazy properties, each built from the stored context on first
 * access, and closes them together. obtain creates one process-wide instance under a lock.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import io.opentelemetry.android.internal.services.applifecycle.ApplicationStateWatcher
import java.io.Closeable

internal class SdkContainer(private val context: Context) : Closeable {

    val storage: Storage by lazy { StorageImpl(context) }
    val sessionStore: SessionStore by lazy { MainThreadDispatcher() }
    val connectivity: NetworkStateSource by lazy {
        NetworkStateMonitor(
            NetworkStateFactory.create(context),
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
        )
    }
    val lifecycleWatcher: ActionCallback by lazy {
        AppLifecycleWatcher(ApplicationStateWatcher(), ProcessLifecycleOwner.get().lifecycle)
    }
    val localData: FragmentTracker by lazy { LocalDataStore(context) }

    /**
     * Reading each property here builds any service not yet used, only to close it.
     */
    override fun close() {
        storage.close()
        sessionStore.close()
        connectivity.close()
        lifecycleWatcher.close()
        localData.close()
    }

    companion object {
        private var instance: SdkContainer? = null

        /**
         * Replaces the shared instance without taking the lock that obtain uses.
         */
        fun setInstance(value: SdkContainer) {
            instance = value
        }

        /**
         * The context is used only when no instance exists yet; later callers get the existing
         * container whatever context they pass.
         */
        fun obtain(context: Context): SdkContainer {
            return synchronized(this) {
                if (instance == null) {
                    setInstance(SdkContainer(context))
                }
                checkNotNull(instance)
            }
        }
    }
}
