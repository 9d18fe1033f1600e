/*
 * sendEvent delivers a TrackedEvent, taking a Continuation and returning Object, which is the
 * shape of a Kotlin suspend function seen from Java.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface EventSink {
	Object sendEvent(TrackedEvent event, Continuation<Object> continuation);
}
