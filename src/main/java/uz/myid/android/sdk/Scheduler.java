/*
 * Contract for suspend-style delay, wait, retry, polling and scheduling calls; each takes a
 * Continuation, and all but pollAll also take a long id.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface Scheduler {
    Object delayBy(long postId, Continuation continuation);

    Object awaitPeriod(long postId, Continuation continuation);

    Object pollAll(Continuation continuation);

    Object retryAfter(long postId, Continuation continuation);

    Object schedule(long postId, Continuation continuation);

    Object sleepFor(long postId, Continuation continuation);
}
