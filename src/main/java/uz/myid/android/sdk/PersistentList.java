/*
 * Interface for a list whose insert, append, appendAll and replace return a PersistentList, plus a
 * mutable Builder that produces one through build.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.List;

public interface PersistentList extends ItemList2, PersistentItems {
    PersistentList insert(int index, Object element);

    PersistentList append(Object element);

    PersistentList appendAll(Collection elements);

    Builder builder();

    PersistentList replace(int index, Object element);

    public interface Builder extends List, Collection, MutableListMarker, MutableCollectionMarker {
        PersistentList build();
    }

    public abstract class ListDefaults {
        /**
         * Lets implementations reuse ItemList2's default subList behaviour.
         */
        public static ItemList2 subList(PersistentList persistentList, int fromIndex, int toIndex) {
            return ItemList2.Defaults.subList(persistentList, fromIndex, toIndex);
        }
    }
}
