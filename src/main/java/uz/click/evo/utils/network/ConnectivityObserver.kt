/*
 * Links lifecycle events and network callbacks to a status holder. While the owner is started, it
 * listens to a NetworkMonitor that is created on first use. Each network state becomes a boolean
 * for handleConnectivity. That method acts only when the boolean differs from the holder's current
 * status, and it launches the holder's online, fallback or offline routine on a background scope.
 * ON_DESTROY cancels that scope, so later calls start no work.
 */
package uz.click.evo.utils.network

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.myid.android.sdk.CardStatusHolder
import uz.myid.android.sdk.DeviceChecks
import uz.myid.android.sdk.NetworkMonitor

class ConnectivityObserver(
    context: Context,
    private val networkMonitor: CardStatusHolder,
) : LifecycleEventObserver, NetworkMonitor.NetworkStateListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The monitor is created on the first read of manager, which is normally the first ON_START.
     */
    private val managerLazy = lazy {
        NetworkMonitor.create(context)
    }

    val manager: NetworkMonitor
        get() = managerLazy.value

    /**
     * Keeps the last online launch so that the next online transition cancels it first; offline
     * and fallback launches are not tracked.
     */
    private var job: Job? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            manager.addListener(this)
        }
        if (event == Lifecycle.Event.ON_STOP) {
            manager.removeListener(this)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            scope.cancel()
        }
    }

    override fun onStateChanged(state: NetworkMonitor.NetworkState) {
        handleConnectivity(state is NetworkMonitor.NetworkState.Connected)
    }

    fun handleConnectivity(gotOnline: Boolean) {
        // For example, status false with gotOnline true takes the online branch, while status true
        // with gotOnline true does nothing.
        if (gotOnline && !networkMonitor.status.value) {
            if (DeviceChecks.isSamsung()) {
                handleOnlineFallback()
            } else {
                job?.cancel()
                try {
                    job = scope.launch {
                        networkMonitor.observeOnline()
                    }
                } catch (e: Exception) {
                    handleOnlineFallback()
                }
            }
        } else if (!gotOnline && networkMonitor.status.value) {
            handleOffline()
        }
    }

    fun handleOffline() {
        scope.launch {
            networkMonitor.observeOffline()
        }
    }

    fun handleOnlineFallback() {
        scope.launch {
            networkMonitor.observeFallback()
        }
    }
}
