/*
 * Source of message and status flows, plus suspend calls that fetch the latest data and refresh,
 * each taking a Continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface StreamProvider {
    Object fetchLatest(Continuation continuation);

    SuspendCollector getMessageFlow();

    SuspendCollector getStatusFlow();

    Object refresh(Continuation continuation);
}
