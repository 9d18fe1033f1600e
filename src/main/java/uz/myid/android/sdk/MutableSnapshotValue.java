/*
 * Keeps a separate value for each thread. The main thread, as identified by MainThread.id(), reads
 * and writes the plain value field. Every other thread uses its own entry in the ThreadValueMap
 * held in snapshotRef. Reads take no lock. Writes hold writeLock and store the map returned by
 * with whenever tryUpdate reports false, so two writers cannot overwrite each other's replacement
 * map.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class MutableSnapshotValue {
    public final Object writeLock = new Object();
    public final AtomicReference snapshotRef = new AtomicReference(ThreadValueMaps.empty());
    public Object value;

    public final Object getValue() {
        long id = CurrentThread.id();
        return id == MainThread.id() ? this.value : ((ThreadValueMap) this.snapshotRef.get()).get(id);
    }

    public final void setValue(Object value) {
        long id = CurrentThread.id();
        if (id == MainThread.id()) {
            this.value = value;
            return;
        }
        synchronized (this.writeLock) {
            ThreadValueMap oldState = (ThreadValueMap) this.snapshotRef.get();
            if (!oldState.tryUpdate(id, value)) {
                this.snapshotRef.set(oldState.with(id, value));
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
