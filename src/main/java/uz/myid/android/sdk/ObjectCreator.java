/*
 * Builds an object by treating the message as an InstanceSource and calling its newObject.
 */
package uz.myid.android.sdk;

public final class ObjectCreator implements InstanceFactory3 {
    @Override public Object newInstance(Object message) {
        return ((InstanceSource) message).newObject();
    }
}
