/*
 * Wraps one AtomicReference so callers can read the current value and replace it only while it is
 * still the same reference as an expected one.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference value;

    public AtomicHolder(Object initialValue) {
        this.value = new AtomicReference(initialValue);
    }

    public final boolean compareAndSetValue(Object expect, Object update) {
        return this.value.compareAndSet(expect, update);
    }

    public final Object getValue() {
        return this.value.get();
    }
}
