/*
 * Declares a state store that exposes error, event and state flows as SuspendCollector values,
 * plus suspending operations for clearing, deleting, fetching config, refreshing, saving and
 * syncing.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface StateRepository {
    SuspendCollector getErrorFlow();

    SuspendCollector getEventFlow();

    SuspendCollector getStateFlow();

    Object clear(Continuation $completion);

    Object delete(Continuation $completion);

    Object fetchConfig(Continuation $completion);

    Object refresh(Continuation $completion);

    Object save(Continuation $completion);

    Object sync(Continuation $completion);
}
