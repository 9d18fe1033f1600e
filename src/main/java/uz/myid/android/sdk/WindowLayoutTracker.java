/*
 * Keeps the latest window layout state for a Context and fans it out to registered listeners. Raw
 * WindowLayoutInfo arrives through accept, is mapped by WindowLayoutMapper, stored, and delivered
 * to every listener. A new listener immediately receives the stored state when one exists, and a
 * single ReentrantLock guards both the state and the listener set.
 */
package uz.myid.android.sdk;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.reflection.Consumer2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class WindowLayoutTracker implements ValueConsumer, Consumer2 {
    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Insertion-ordered, so listeners are notified in the order added, and adding the same
     * consumer twice keeps only one entry.
     */
    public final Set listeners = new LinkedHashSet();
    /**
     * Null until the first layout change arrives, and afterwards always the most recently mapped
     * state.
     */
    public WindowLayoutState windowLayoutInfo;

    public WindowLayoutTracker(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Object value) {
        // Incoming values must be WindowLayoutInfo, since any other type fails the cast.
        onLayoutChanged((WindowLayoutInfo) value);
    }

    public final void addListener(ValueConsumer consumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            WindowLayoutState window_layout_info_map = this.windowLayoutInfo;
            if (window_layout_info_map != null) {
                // Replays the current state to the new listener under the lock, so it cannot miss
                // or interleave with a concurrent update.
                consumer.accept(window_layout_info_map);
            }
            this.listeners.add(consumer);
            reentrantLock.unlock();
        } catch (Throwable throwable) {
            reentrantLock.unlock();
            throw throwable;
        }
    }

    public final boolean hasNoListeners() {
        return this.listeners.isEmpty();
    }

    public void onLayoutChanged(WindowLayoutInfo windowLayoutInfo) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Mapping and storing happen under the lock, so a listener added concurrently sees
            // either the old state followed by this update or only the new state.
            WindowLayoutState window_layout_info_map = WindowLayoutMapper.INSTANCE.map(this.context, windowLayoutInfo);
            this.windowLayoutInfo = window_layout_info_map;
            Iterator iterator = this.listeners.iterator();
            // Listeners run while the lock is still held, in insertion order, each receiving the
            // same mapped object.
            while (iterator.hasNext()) {
                ((ValueConsumer) iterator.next()).accept(window_layout_info_map);
            }
            Unit unit = Unit.a;
            reentrantLock.unlock();
        } catch (Throwable throwable) {
            reentrantLock.unlock();
            throw throwable;
        }
    }

    public final void removeListener(ValueConsumer consumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Removing a consumer that was never added leaves the set unchanged.
            this.listeners.remove(consumer);
        } finally {
            reentrantLock.unlock();
        }
    }
}
