/*
 * Wraps a supplier so its source is queried at most once and the first result is cached for every
 * later call from any thread.
 */
package uz.myid.android.sdk;

public abstract class LazySuppliers {
    public static Supplier2 memoize(Supplier2 source) {
        return new Supplier2() {
            // volatile makes the cached value visible to other threads on the unlocked fast path.
            public volatile Object value;

            @Override
            public Object get() {
                // double-checked locking so the source is asked only once
                if (this.value == null) {
                    synchronized (this) {
                        if (this.value == null) {
                            this.value = ValueChecks.checkNotNull(source.get());
                        }
                    }
                }
                return this.value;
            }
        };
    }

    public interface Supplier2 {
        Object get();
    }
}
