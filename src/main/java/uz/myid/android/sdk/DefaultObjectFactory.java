/*
 * PairFactory whose create returns a new DefaultObject on every call.
 */
package uz.myid.android.sdk;

public final class DefaultObjectFactory implements PairFactory {

    @Override
    public final Object create() {
        return new DefaultObject();
    }
}
