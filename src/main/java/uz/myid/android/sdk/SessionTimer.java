/*
 * Declares timer operations: three take a Continuation, which is how Kotlin suspend functions look
 * from Java, and three return jha directly.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SessionTimer {
	Object awaitTimer(long duration, Continuation continuation);

	jha createTimer(long duration);

	Object extendTimer(long duration, Continuation continuation);

	jha getTimerState();

	jha scheduleTimer(long duration);

	Object setTimerActive(boolean active, Continuation continuation);
}
