/*
 * Bridges the suspending AuthSessionStore to the blocking AuthSessionFacade: each member blocks
 * the calling thread with runBlocking until the store's flow emits its first value or its suspend
 * call returns.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.first

internal class AuthSessionController(
    private val source: AuthSessionStore,
) : AuthSessionFacade {
    override val isAvailable: Boolean
        get() = kotlinx.coroutines.runBlocking {
            source.sessionFlow.first()
        }

    override fun refresh() {
        kotlinx.coroutines.runBlocking {
            source.refreshSession()
        }
    }

    override fun sync() {
        kotlinx.coroutines.runBlocking {
            source.syncSession()
        }
    }
}
