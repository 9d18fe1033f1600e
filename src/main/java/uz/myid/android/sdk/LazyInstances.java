/*
 * Holds one shared lazy value whose initializer, NullSupplier, always yields null.
 */
package uz.myid.android.sdk;

public abstract class LazyInstances
{
    public static final LazyValue lazyInstance = LazyFactory.lazyOf(NullSupplier.INSTANCE);

    public static final LazyValue getLazyInstance()
    {
        return lazyInstance;
    }
}
