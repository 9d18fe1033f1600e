/*
 * Keeps one static ValueResolver, created at class load from a factory that returns fi1.b, and
 * exposes it through getShared.
 */
package uz.myid.android.sdk;

public abstract class SharedScopeHolder {

    public static final ValueResolver shared = SurfaceComposables.create(SharedScopeHolder::createDefaultScope);

    public static fi1 createDefaultScope() {
        return fi1.b;
    }

    public static final ValueResolver getShared() {
        return shared;
    }
}
