/*
 * Keeps a queue of listeners for each event name in concurrent structures and calls them in the
 * order they were added when the event is emitted. on creates a queue atomically with putIfAbsent.
 * once wraps a listener so that it removes itself before it runs. off removes the first entry that
 * is either the listener itself or a once-wrapper around it. Every method returns this so calls
 * can be chained.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public abstract class EventEmitter {
    public ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> listeners = new ConcurrentHashMap<>();

    public class OnceListener implements Listener {
        public final String eventName;
        public final Listener listener;

        public OnceListener(String eventName, Listener listener) {
            this.eventName = eventName;
            this.listener = listener;
        }

        @Override // uz.myid.android.sdk.EventEmitter.Listener
        public void call(Object... args) {
            // The listener removes itself before it runs, so if it emits the same event again it
            // is not called a second time.
            EventEmitter.this.off(this.eventName, this);
            this.listener.call(args);
        }
    }

    public interface Listener {
        void call(Object... args);
    }

    public static boolean isSameListener(Listener listener, Listener other) {
        // This lets off(event, original) find a listener that was registered through once.
        return listener.equals(other) || ((other instanceof OnceListener) && listener.equals(((OnceListener) other).listener));
    }

    public EventEmitter clearAll() {
        this.listeners.clear();
        return this;
    }

    public EventEmitter emit(String event, Object... args) {
        ConcurrentLinkedQueue<Listener> queue = this.listeners.get(event);
        if (queue != null) {
            // ConcurrentLinkedQueue iterators are weakly consistent. Listeners may be added or
            // removed during this loop, as OnceListener does, without a
            // ConcurrentModificationException.
            Iterator<Listener> it = queue.iterator();
            while (it.hasNext()) {
                it.next().call(args);
            }
        }
        return this;
    }

    public EventEmitter off(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> queue = this.listeners.get(event);
        if (queue != null) {
            Iterator<Listener> it = queue.iterator();
            while (it.hasNext()) {
                if (isSameListener(listener, it.next())) {
                    it.remove();
                    // Only the first match is removed, so a listener added twice needs two off
                    // calls.
                    break;
                }
            }
        }
        return this;
    }

    public EventEmitter on(String event, Listener listener) {
        ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> map = this.listeners;
        ConcurrentLinkedQueue<Listener> queue = map.get(event);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            // If another thread stored a queue first, that queue is used instead, so no listener
            // ends up in a discarded queue.
            ConcurrentLinkedQueue<Listener> existing = map.putIfAbsent(event, queue);
            if (existing != null) {
                queue = existing;
            }
        }
        queue.add(listener);
        return this;
    }

    public EventEmitter once(String event, Listener listener) {
        on(event, new OnceListener(event, listener));
        return this;
    }

    public EventEmitter removeListeners(String event) {
        this.listeners.remove(event);
        return this;
    }
}
