/*
 * Routes events to listeners registered per event class, each paired with the executor it runs on.
 * Until flushQueue is called, post only queues events; flushQueue then ends queuing for good and
 * posts the held events in order, and after that post sends events straight to subscribers.
 * pendingEvents and subscribersByType are read and written under the instance lock.
 */
package uz.myid.android.sdk;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * General intra-application event dispatching. You can subscribe on any event class to be
 * notified on the given executor when an event of such type occurs.
 */
public class EventDispatcher implements EventSubscriber, EventPublisher
{
    public final Executor executor;
    public final Map<Class, Map<ContentListener, Executor>> subscribersByType = new HashMap<>();

    /**
     * Queue of events waiting to be dispatched, or null once the queue has been flushed.
     */
    public Queue<BusEvent> pendingEvents = new ArrayDeque<>();

    public EventDispatcher(Executor schedulers)
    {
        executor = schedulers;
    }


    @Override
    public void subscribe(Class eventType, ContentListener listener)
    {
        subscribeOn(eventType, executor, listener);
    }

    @Override
    public synchronized void subscribeOn(Class eventType,
                                         Executor executor,
                                         ContentListener executionPolicy)
    {
        ArgumentChecks.checkNotNull(eventType);
        ArgumentChecks.checkNotNull(executionPolicy);
        ArgumentChecks.checkNotNull(executor);

        if (!subscribersByType.containsKey(eventType))
        {
            subscribersByType.put(eventType, new ConcurrentHashMap<ContentListener, Executor>());
        }
        // Subscribing the same listener twice for one event class keeps one entry, with the
        // executor from the latest call.
        subscribersByType.get(eventType).put(executionPolicy, executor);
    }

    /**
     * Leaves queuing mode and dispatches the queued events.
     */
    public void flushQueue()
    {
        Collection<BusEvent> eventsToPost = null;
        synchronized (this)
        {
            if (pendingEvents != null)
            {
                eventsToPost = pendingEvents;
                // Setting the queue to null before posting makes the posts below dispatch instead
                // of requeueing, and turns any later flushQueue call into a no-op.
                pendingEvents = null;
            }
        }

        if (eventsToPost != null)
        {
            // Events are posted outside the lock, so listener executors never run while this
            // dispatcher is locked.
            for (BusEvent event : eventsToPost)
            {
                ArgumentChecks.checkNotNull(event);
                post(event);
            }
        }
    }

    public final synchronized Set<Map.Entry<ContentListener, Executor>> getSubscribers(BusEvent event)
    {
        throw null;
    }

    public void post(BusEvent event)
    {
        ArgumentChecks.checkNotNull(event);
        synchronized (this)
        {
            if (pendingEvents != null)
            {
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<ContentListener, Executor> handler : getSubscribers(event))
        {
            handler.getValue().execute(new EntryRemover(handler, event));
        }
    }

    public static void dispatchEvent(final Map.Entry<ContentListener, Executor> entry,
                                     final BusEvent event)
    {
        // Calls the listener on the caller's thread; the thread is chosen by whoever invokes this
        // method.
        entry.getKey().onContent(event);
    }
}
