/*
 * Relays onStart, onStop and onDestroy to every registered kso. The set is backed by a
 * WeakHashMap, so an entry vanishes once nothing else references that listener. Adding a listener
 * already present, or removing one that is absent, has no effect.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerRegistry implements lqd {
    public final Set<kso> listeners = Collections.newSetFromMap(new WeakHashMap());

    public void clearListeners() {
        this.listeners.clear();
    }

    public List<kso> getListeners() {
        return ExecutorTasks.snapshot(this.listeners);
    }

    public void addListener(kso listener) {
        this.listeners.add(listener);
    }

    public void removeListener(kso listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        // Dispatch walks the list from getListeners rather than the set itself.
        for (kso listener : getListeners()) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (kso listener : getListeners()) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (kso listener : getListeners()) {
            listener.onStop();
        }
    }
}
