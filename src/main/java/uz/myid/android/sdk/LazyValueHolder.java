/*
 * Computes a value from its InstanceFactory on the first getValue and returns that same object
 * afterwards, using double-checked locking on a private lock object.
 */
package uz.myid.android.sdk;

public final class LazyValueHolder implements ValueSource {
    public volatile Object generatedComponent;
    public final Object lock = new Object();

    public final InstanceFactory provider;

    public LazyValueHolder(InstanceFactory factory) {
        this.provider = factory;
    }

    @Override
    public Object getValue() {
        Object obj = this.generatedComponent;
        // volatile lets this lock-free read see a fully built value; the second read inside the
        // lock keeps two threads from both calling the provider, and a null result is retried next
        // call.
        if (obj == null) {
            synchronized (this.lock) {
                obj = this.generatedComponent;
                if (obj == null) {
                    obj = this.provider.get();
                    this.generatedComponent = obj;
                }
            }
        }
        return obj;
    }
}
