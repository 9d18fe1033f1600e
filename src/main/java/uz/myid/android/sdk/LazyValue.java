/*
 * Runs the initializer on the first getValue call, caches the result and drops the initializer. A
 * shared sentinel marks the uncomputed state, so a computed null is cached too. Access is not
 * synchronized.
 */
package uz.myid.android.sdk;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class LazyValue<T> implements ValueHolder, Serializable {

    public Function0 initializer;
    private Object value = DefaultInstanceHolder.INSTANCE;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public T getValue() {
        Object current = this.value;
        if (current == DefaultInstanceHolder.INSTANCE) {
            Function0 init = this.initializer;
            // Throws NullPointerException if the initializer is null.
            init.getClass();
            current = init.invoke();
            this.value = current;
            this.initializer = null;
        }
        return (T) current;
    }

    @Override
    public boolean isInitialized() {
        return this.value != DefaultInstanceHolder.INSTANCE;
    }

    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
