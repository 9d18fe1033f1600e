/*
 * Creates a fresh ManagedObjectImpl on every call, typed as ManagedObject.
 */
package uz.myid.android.sdk;

public abstract class ObjectFactory {
    public static final ManagedObject create() {
        return new ManagedObjectImpl();
    }
}
