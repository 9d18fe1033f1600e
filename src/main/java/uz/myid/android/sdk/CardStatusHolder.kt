package uz.myid.android.sdk

import kotlinx.coroutines.flow.StateFlow

/**
 * The app's online state as the screens see it: [status] is true while online. ConnectivityObserver
 * reports each change of the device's network through the three observe calls; the nav host reads
 * [status] to open or leave the offline screen.
 */
interface CardStatusHolder {
    val status: StateFlow<Boolean>

    /** The device got a network: checks that the app's server is reachable and publishes it. */
    suspend fun observeOnline()

    /** The device lost its network: publishes offline. */
    suspend fun observeOffline()

    /** The device got a network where the usual check cannot run (e.g. Samsung): publishes once. */
    suspend fun observeFallback()
}
