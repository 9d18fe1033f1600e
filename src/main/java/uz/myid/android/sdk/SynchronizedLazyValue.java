package uz.myid.android.sdk;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

/**
 * Like LazyValue, but the first read runs the initializer under this holder's lock, so it runs
 * once even when several threads read at the same time.
 */
public final class SynchronizedLazyValue implements ValueHolder, Serializable {

    private Function0 initializer;
    private volatile Object value = DefaultInstanceHolder.INSTANCE;

    public SynchronizedLazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = this.value;
        if (current != DefaultInstanceHolder.INSTANCE) {
            return current;
        }
        synchronized (this) {
            current = this.value;
            if (current == DefaultInstanceHolder.INSTANCE) {
                current = this.initializer.invoke();
                this.value = current;
                this.initializer = null;
            }
            return current;
        }
    }

    @Override
    public boolean isInitialized() {
        return this.value != DefaultInstanceHolder.INSTANCE;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
