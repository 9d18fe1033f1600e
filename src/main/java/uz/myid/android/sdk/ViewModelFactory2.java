/*
 * Creator that looks up ServiceLocator4 in the creation context and wraps it in a new
 * LocatorService on each create call.
 */
package uz.myid.android.sdk;

public final class ViewModelFactory2 implements Creator {

    @Override
    public final Object create(CreationContext context) {
        return new LocatorService((ServiceLocator4) context.get(ServiceLocator4.class));
    }

}
