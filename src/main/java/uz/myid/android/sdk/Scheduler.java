package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns Object, which is the Kotlin suspend-function
 * calling convention.
 */
public interface Scheduler {
    Object delayBy(long j, Continuation continuation);

    Object awaitPeriod(long j, Continuation continuation);

    Object pollAll(Continuation continuation);

    Object retryAfter(long j, Continuation continuation);

    Object schedule(long j, Continuation continuation);

    Object sleepFor(long j, Continuation continuation);
}
