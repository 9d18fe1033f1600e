/*
 * Hosts input-method sessions for a view and exposes the current one to the platform's input
 * connection calls. render builds a session factory from the request and passes it to
 * AtomicReferenceExtensions.getAndCloseIfNoSubscribers along with the shared session reference.
 * Inside, it starts input on the controller and suspends until cancelled, and cancellation
 * disposes the session and stops input. createInputConnection and isSessionActive read whatever
 * session the reference currently holds.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

class ImeConnectionHost(
    override val view: View,
    private val controller: SessionManager2,
    private val scope: CoroutineScope,
) : AsyncRenderer, CoroutineScope by scope {
    private val session: AtomicReference<ImeSession?> = AtomicReferenceExtensions.create()

    // Replaces any previous session with a new one and suspends until it is cancelled.
    override suspend fun render(request: ImeRequest): Nothing {
        val factory = SessionFactory(request, this)
        AtomicReferenceExtensions.getAndCloseIfNoSubscribers(
            session = session,
            createValue = factory::createSession,
        ) { activeSession ->
            suspendCancellableCoroutine<Nothing> { continuation ->
                controller.startInput()
                // On cancellation the handler disposes this session and calls stopInput, pairing
                // with the startInput above.
                continuation.invokeOnCancellation(SessionCancelHandler(activeSession, this@ImeConnectionHost))
            }
        }
    }

    fun createInputConnection(info: EditorInfo?): InputConnection? {
        return (AtomicReferenceExtensions.currentValue(session) as ImeSession?)?.createInputConnection(info)
    }

    fun isSessionActive(): Boolean {
        // Returns false when no session is stored, because null compared with true is false.
        return (AtomicReferenceExtensions.currentValue(session) as ImeSession?)?.isActive() == true
    }

    private class SessionFactory(
        private val request: ImeRequest,
        private val host: ImeConnectionHost,
    ) {
        fun createSession(scope: CoroutineScope): ImeSession {
            return ImeSession(
                request,
                {
                    // The session's callback cancels the whole host scope, not the scope passed to
                    // createSession.
                    host.scope.cancel()
                },
            )
        }
    }

    private class SessionCancelHandler(
        private val activeSession: ImeSession,
        private val host: ImeConnectionHost,
    ) : Function1<Throwable?, Unit> {
        override fun invoke(e: Throwable?) {
            activeSession.dispose()
            host.controller.stopInput()
        }
    }
}
