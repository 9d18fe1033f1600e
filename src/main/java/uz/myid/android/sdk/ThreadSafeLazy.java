package uz.myid.android.sdk;

/**
 * A memoized value supplier that initializes its value lazily upon the first access and is fully thread-safe.
 */
public class ThreadSafeLazy implements ValueSupplier3 {

    public static final Object UNINITIALIZED = new Object();

    public volatile Object value = UNINITIALIZED;

    public volatile ValueSupplier3 provider;

    public ThreadSafeLazy(ValueSupplier3 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Double-checked read: under the lock, value is read again so only one thread calls the
        // provider. A cached null stays cached.
        Object v = value;
        if (v == UNINITIALIZED) {
            synchronized (this) {
                v = value;
                if (v == UNINITIALIZED) {
                    v = provider.get();
                    value = v;
                    // Dropping provider lets it be collected.
                    provider = null;
                }
            }
        }
        return v;
    }
}
