/*
 * Keeps tracker events in a bounded first-in, first-out queue held only in memory. saveEvent
 * appends at the tail and, once 1000 events are held, first drops the head, so the oldest event is
 * lost. getPendingEvents returns a list copy in insertion order, and getEventCount returns the
 * current size. removeEvent deletes the first event whose key equals the given one, and clearAll
 * empties the queue and logs how many events it dropped.
 */
package ai.renteria.tracker.service.storage;

import ai.renteria.tracker.core.contract.EventStorage;
import ai.renteria.tracker.core.model.Event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import uz.myid.android.sdk.TrackerLog;

public class InMemoryEventStorage implements EventStorage {
    private static final String TAG = "EventStorage";
    private static final int MAX_QUEUE_SIZE = 1000;
    private final ConcurrentLinkedQueue<Event> eventQueue = new ConcurrentLinkedQueue<>();

    @Override
    public void clearAll() {
        int clearedCount = eventQueue.size();
        eventQueue.clear();
        TrackerLog.debug(TAG, "All events cleared: " + clearedCount + " events removed");
    }

    @Override
    public int getEventCount() {
        return eventQueue.size();
    }

    @Override
    public List<Event> getPendingEvents() {
        return new ArrayList<>(eventQueue);
    }

    @Override
    public void removeEvent(String key) {
        // Removals and saves take this lock. clearAll does not, so it serializes concurrent
        // removeEvent and saveEvent calls only.
        synchronized (eventQueue) {
            Event eventToRemove = null;
            Iterator<Event> it = eventQueue.iterator();

            while (it.hasNext()) {
                Event event = it.next();
                // Only the first event with an equal key is removed; later events sharing that key
                // stay queued, and a key that matches nothing changes nothing and logs nothing.
                if (event.getKey().equals(key)) {
                    eventToRemove = event;
                    break;
                }
            }

            if (eventToRemove != null) {
                boolean removed = eventQueue.remove(eventToRemove);
                TrackerLog.debug(TAG, "Event removed: " + key + ", success: " + removed);
            }
        }
    }

    @Override
    public void saveEvent(Event event) {
        synchronized (eventQueue) {
            // Example: with 1000 events queued, a save polls one and offers one, so the size stays
            // at 1000.
            if (eventQueue.size() >= MAX_QUEUE_SIZE) {
                TrackerLog.warn(TAG, "Event queue full, removing oldest event");
                eventQueue.poll(); // Remove oldest event
            }
            eventQueue.offer(event); // Add new event
        }
        TrackerLog.debug(TAG, "Event saved: " + event.getName() + ", Queue size: " + eventQueue.size());
    }
}
