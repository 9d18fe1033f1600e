/*
 * Wraps a set or a map in a read-only view.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class UnmodifiableCollectionsKt {
    public static final Set unmodifiableSet(Set set) {
        // Unlike the map, the set is first passed through CollectionsKt.m1 and then wrapped.
        return Collections.unmodifiableSet(CollectionsKt.m1(set));
    }

    public static final Map unmodifiableMap(Map map) {
        // The map is wrapped directly, so later changes to it show through the view.
        return Collections.unmodifiableMap(map);
    }
}
