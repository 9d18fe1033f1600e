/*
 * Small set factories. newSet returns a BuildableSet, and unwrapSet casts its argument back to
 * BuildableSet to call build, so any other set type throws ClassCastException. treeSetOf fills a
 * new TreeSet through ByteUtils.toCollection.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class SetUtils {

    public static Set unwrapSet(Set set) {
        return ((BuildableSet) set).build();
    }

    public static Set newSet() {
        return new BuildableSet();
    }

    public static Set singletonSet(Object element) {
        return Collections.singleton(element);
    }

    public static TreeSet treeSetOf(Object... elements) {
        return (TreeSet) ByteUtils.toCollection(elements, new TreeSet());
    }
}
