/*
 * Wraps an AtomicBoolean so a boolean flag can be shared between threads, with every read and
 * write going straight to the atomic value.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    public final AtomicBoolean flag;

    public AtomicFlag(boolean initialValue) {
        this.flag = new AtomicBoolean(initialValue);
    }

    public final boolean getValue() {
        return this.flag.get();
    }

    public final void setValue(boolean value) {
        this.flag.set(value);
    }
}
