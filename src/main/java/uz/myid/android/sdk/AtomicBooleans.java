/*
 * Keeps a boolean inside an AtomicInt, encoding true as 1 and false as 0; the static helpers
 * create, read and write that integer.
 */
package uz.myid.android.sdk;

public abstract class AtomicBooleans {
    public static final boolean getValue(AtomicInt atomicInt) {
        // Any nonzero value reads as true, not only 1.
        return atomicInt.get() != 0;
    }

    public static final boolean compareAndSet(AtomicInt atomicInt, boolean value) {
        return atomicInt.compareAndSet(1, value ? 1 : 0);
    }

    public static AtomicInt asAtomic(AtomicInt atomicInt) {
        return atomicInt;
    }

    public static final void setValue(AtomicInt atomicInt, boolean value) {
        atomicInt.set(value ? 1 : 0);
    }

    public static AtomicInt createAtomic(boolean value) {
        return asAtomic(new AtomicInt(value ? 1 : 0));
    }
}
