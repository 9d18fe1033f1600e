/*
 * Component factory that ignores its creation context and returns DefaultInstances.create().
 */
package uz.myid.android.sdk;

public final class DefaultStateFactory implements ComponentFactory {
    @Override
    public final Object create(CreationContext creationContext) {
        return DefaultInstances.create();
    }
}
