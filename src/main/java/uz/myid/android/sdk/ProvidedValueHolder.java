/*
 * Creates one composition local at class load whose default factory yields null; getProvided
 * returns that same instance every time.
 */
package uz.myid.android.sdk;

import java.util.Set;

public abstract class ProvidedValueHolder {

    public static final ValueResolver localSet = SurfaceComposables.localOf(ProvidedValueHolder::nullSet);

    public static final ValueResolver getProvided() {
        return localSet;
    }

    public static Set nullSet() {
        return null;
    }
}
