/*
 * Loads events through a suspending call and exposes the event stream through a collector.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EventsSource {
    Object loadEvents(List list, Continuation continuation);

    SuspendCollector getEventsFlow();
}
