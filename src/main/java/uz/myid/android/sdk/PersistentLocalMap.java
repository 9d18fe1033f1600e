/*
 * A map whose read delegates to LocalMapKt.lookup with itself and the key. withEntry returns a map
 * for a key and a value provider, and builder gives a mutable Builder whose build returns a
 * PersistentLocalMap.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface PersistentLocalMap extends Map, MapMarker, LocalValuesMap, LocalMapAccess {

    @Override
    default Object read(StateProvider key) {
        return LocalMapKt.lookup(this, key);
    }

    PersistentLocalMap withEntry(StateProvider key, ValueProvider2 state);

    Builder builder();

    interface Builder extends Map, MutableMapMarker {

        PersistentLocalMap build();
    }
}
