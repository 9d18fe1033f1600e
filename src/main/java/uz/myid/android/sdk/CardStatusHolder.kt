package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app-wide network status the screens show (true while online). ConnectivityObserver moves it
 * as the default network comes and goes, and a screen whose view model reports a lost connection
 * marks it offline.
 */
@Singleton
class CardStatusHolder @Inject constructor() {
    private val online = MutableStateFlow(true)

    val status: StateFlow<Boolean> get() = online

    /** The network came back. */
    suspend fun observeOnline() {
        online.value = true
    }

    /** The network was lost. */
    suspend fun observeOffline() {
        online.value = false
    }

    /** Online by the system's word alone, where the usual path is not taken or failed to start. */
    suspend fun observeFallback() {
        online.value = true
    }
}
