package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style calls: each returns its result or a suspension marker, and the result is delivered
 * through the continuation.
 */
public interface SessionSource {
	Object fetchSession(SessionMode sessionMode, Continuation<Object> continuation);
	Object clearSession(Continuation<Object> continuation);
}
