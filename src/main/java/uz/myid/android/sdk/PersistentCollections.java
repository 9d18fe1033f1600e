/*
 * Static helpers that build persistent lists and sets, and an empty map, from the b1j, c1j and s1j
 * types. Each conversion method tries three things in order. It returns the argument itself when
 * it already has the target type, builds it when it is a matching builder, and otherwise copies
 * its elements into an empty instance. A Collection is added in one addAll_2 call, while a plain
 * Iterable or a Sequence is fed into a builder element by element and then built.
 */
package uz.myid.android.sdk;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public abstract class PersistentCollections {
    public static final b1j emptyPersistentList() {
        return PersistentListFactory.emptyList();
    }

    public static final b1j persistentListOf(Object... elements) {
        // The varargs array is wrapped with ArrayUtils3.asList and added to the empty list, so
        // elements keep their argument order.
        return PersistentListFactory.emptyList().addAll_2((Collection) ArrayUtils3.asList(elements));
    }

    public static final c1j emptyPersistentMap() {
        return d1j.g.a();
    }

    public static final s1j emptyPersistentSet() {
        return n1j.e.a();
    }

    public static final s1j persistentSetOf(Object... elements) {
        return n1j.e.a().addAll_2((Collection) ArrayUtils3.asList(elements));
    }


    /**
     * A Collection can be added in bulk. A plain Iterable only supports iteration, so it is
     * drained into the receiver's builder instead.
     */
    public static final b1j persistentListPlus(b1j receiver, Iterable elements) {
        if (elements instanceof Collection) {
            return receiver.addAll_2((Collection) elements);
        }
        b1j.a builder = receiver.builder();
        CollectionsKt.addAll(builder, elements);
        return builder.build();
    }


    /**
     * A Sequence is never a Collection, so it always takes the builder path.
     */
    public static final b1j persistentListPlusSequence(b1j receiver, Sequence sequence) {
        b1j.a builder = receiver.builder();
        CollectionsKt.addAll(builder, sequence);
        return builder.build();
    }


    public static final s1j persistentSetPlus(s1j receiver, Iterable elements) {
        if (elements instanceof Collection) {
            return receiver.addAll_2((Collection) elements);
        }
        s1j.a builder = receiver.builder();
        CollectionsKt.addAll(builder, elements);
        return builder.build();
    }

    /**
     * Returns the argument unchanged when it already is an ItemList2. Otherwise it converts
     * through toPersistentList.
     */
    public static final ItemList2 toImmutableListView(Iterable iterable) {
        ItemList2 list;
        if (iterable instanceof ItemList2) {
            list = (ItemList2) iterable;
        } else {
            list = null;
        }
        ItemList2 immutableList = list;
        if (immutableList == null) {
            return toPersistentList(iterable);
        }
        return immutableList;
    }


    /**
     * Returns the same instance for a b1j and the build() result for a b1j.a builder. Anything
     * else is copied into the empty list; for example, an ArrayList [1, 2] reaches
     * persistentListPlus and is added through addAll_2 because it is a Collection.
     */
    public static final b1j toPersistentList(Iterable iterable) {
        b1j persistentList;
        if (iterable instanceof b1j) {
            persistentList = (b1j) iterable;
        } else {
            persistentList = null;
        }
        b1j persistentList2 = persistentList;
        if (persistentList2 == null) {
            b1j.a builder;
            if (iterable instanceof b1j.a) {
                builder = (b1j.a) iterable;
            } else {
                builder = null;
            }
            b1j.a builder2 = builder;
            persistentList2 = builder2 != null ? builder2.build() : null;
            if (persistentList2 == null) {
                return persistentListPlus(emptyPersistentList(), iterable);
            }
        }
        return persistentList2;
    }


    public static final b1j sequenceToPersistentList(Sequence sequence) {
        return persistentListPlusSequence(emptyPersistentList(), sequence);
    }


    /**
     * Follows the same order as toPersistentList, but the first check is against n1j rather than
     * s1j. An s1j of another class is therefore copied into a fresh set instead of being returned.
     */
    public static final s1j toPersistentSet(Iterable iterable) {
        n1j immutableSet;
        if (iterable instanceof n1j) {
            immutableSet = (n1j) iterable;
        } else {
            immutableSet = null;
        }
        if (immutableSet != null) {
            return immutableSet;
        }
        PersistentSetBuilderBase builder;
        if (iterable instanceof PersistentSetBuilderBase) {
            builder = (PersistentSetBuilderBase) iterable;
        } else {
            builder = null;
        }
        PersistentSetBuilderBase builder2 = builder;
        s1j persistentSetBuild = builder2 != null ? builder2.build() : null;
        if (persistentSetBuild == null) {
            return persistentSetPlus(n1j.e.a(), iterable);
        }
        return persistentSetBuild;
    }
}
