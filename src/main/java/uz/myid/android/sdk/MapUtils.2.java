package uz.myid.android.sdk;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Several factories return the shared EmptyMap or a singleton map for 0 or 1 entries instead of a
 * new LinkedHashMap. Callers that mutate the result should use a factory that always allocates,
 * such as orderedMapOf or plusMap.
 */
public class MapUtils extends MapsJvm {

    /**
     * Returns a new [LinkedHashMap] with the specified contents, given as a list of pairs
     * where the first component is the key and the second is the value.
     *
     * If multiple pairs have the same key, the resulting map will contain the value from the last of those pairs.
     *
     * Entries of the map are iterated in the order they were specified.
     */
    public static LinkedHashMap linkedMapOf(Pair... pairs) {
        // Capacity comes from the pair count, so inserting every pair never triggers a rehash;
        // duplicate keys only leave the map oversized.
        LinkedHashMap map = new LinkedHashMap(MapsJvm.mapCapacity(pairs.length));
        return (LinkedHashMap)putAllPairsInto(pairs, (Map)map);
    }

    /**
     * Returns a new [HashMap] with the specified contents, given as a list of pairs
     * where the first component is the key and the second is the value.
     *
     * If multiple pairs have the same key, the resulting map will contain the value from the last of those pairs.
     */
    public static HashMap hashMapOf(Pair... pairs) {
        HashMap map = new HashMap(MapsJvm.mapCapacity(pairs.length));
        putAllFromArray(map, pairs);
        return map;
    }

    /**
     * Returns a new map with entries from the [toAdd] pair added.
     */
    public static Map plusPair(Map map, Pair toAdd) {
        // The result type depends on the input: an empty map yields a singleton map, a non-empty
        // one a new LinkedHashMap copy.
        if (map.isEmpty()) {
            return MapsJvm.singletonMapOf(toAdd);
        } else {
            Map result = new LinkedHashMap<>(map);
            result.put(toAdd.c(), toAdd.d());
            return result;
        }
    }

    /**
     * Returns a new map containing all key-value pairs from the original map and the given [other] map.
     *
     * The returned map preserves the entry iteration order of the original map. Those entries of the original map that
     * have keys present in the given [other] map are replaced by the entries in the resulting map.
     */
    public static Map plusMap(Map map, Map other) {
        Map result = new LinkedHashMap<>(map);
        result.putAll(other);
        return result;
    }

    /**
     * Returns a map containing all key-value pairs from the given collection of pairs.
     *
     * The returned map preserves the entry iteration order of the original collection.
     *
     * If any of two pairs would have the same key the last one gets added to the map.
     */
    public static Map toMapFromPairs(Iterable pairs) {
        if (pairs instanceof Collection) {
            Collection collection = (Collection)pairs;
            // The switch counts pairs, not distinct keys: the list [(k,1),(k,2)] yields a
            // LinkedHashMap holding only k→2, not a singleton.
            switch (collection.size()) {
                case 0:
                    return emptyMap();
                case 1:
                    // Lists are read by index and other collections through their iterator; no
                    // LinkedHashMap is built for one pair.
                    return MapsJvm.singletonMapOf((Pair)(pairs instanceof List ? ((List)pairs).get(0) : collection.iterator().next()));
                default:
                    return toMapTo(pairs, (Map)(new LinkedHashMap<>(MapsJvm.mapCapacity(collection.size()))));
            }
        } else {
            // A plain Iterable has no known size, so its pairs are collected first and the map is
            // shrunk to the empty or singleton form afterwards.
            return optimizeReadOnlyMap(toMapTo(pairs, (Map)(new LinkedHashMap<>())));
        }
    }

    public static Map mapOfPairs(Pair[] pairs) {
        switch (pairs.length) {
            case 0:
                return emptyMap();
            case 1:
                return MapsJvm.singletonMapOf(pairs[0]);
            default:
                return putAllPairsInto(pairs, new LinkedHashMap<>(MapsJvm.mapCapacity(pairs.length)));
        }
    }

    /**
     * Returns an empty map for size 0, a singleton map for size 1
     * and a linked copy of the given map for larger sizes.
     */
    public static Map copyOrSingleMap(Map map) {
        Map result;
        switch (map.size()) {
            case 0:
                result = emptyMap();
                break;
            case 1:
                result = MapsJvm.toSingletonMap(map);
                break;
            default:
                result = copyToLinkedMap(map);
        }

        return result;
    }

    public static Object getOrImplicitDefault(Map map, Object key) {
        return MapDefaults.getValueOrThrow(map, key);
    }

    /**
     * Returns a copy of the given map without the entries whose keys are contained in the given [keys].
     */
    public static Map minusKeys(Map map, Iterable keys) {
        // Works on a LinkedHashMap copy, so the caller's map stays unchanged and entry order is
        // kept.
        Map result = copyToLinkedMap(map);
        kotlin.collections.d_2.M((Collection) result.keySet(), keys);
        // The copy is reduced to the empty or singleton form when 0 or 1 entries remain.
        return optimizeReadOnlyMap(result);
    }

    public static Map mapOf(Pair... pairs) {
        // Zero pairs return the shared EmptyMap; orderedMapOf allocates even then.
        return pairs.length > 0 ? putAllPairsInto(pairs, new LinkedHashMap<>(MapsJvm.mapCapacity(pairs.length))) : emptyMap();
    }

    public static Map orderedMapOf(Pair... pairs) {
        // Always returns a new LinkedHashMap, even for zero pairs.
        return putAllPairsInto(pairs, new LinkedHashMap<>(MapsJvm.mapCapacity(pairs.length)));
    }

    public static Map emptyMap() {
        return EmptyMap.INSTANCE;
    }

    public static final Map putAllPairsInto(Pair[] pairs, Map map) {
        putAllFromArray(map, pairs);
        return map;
    }

    public static Map copyToLinkedMap(Map map) {
        return new LinkedHashMap<>(map);
    }

    /**
     * Puts all pairs of the given array into the map.
     */
    public static final void putAllFromArray(Map map, Pair[] pairs) {
        for (Pair p : pairs) {
            // A later pair with the same key overwrites the value. In a LinkedHashMap the key
            // keeps the position of its first insertion.
            map.put(p.a(), p.b());
        }
    }

    /**
     * Returns the empty map for size 0, a singleton map for size 1
     * and the given map itself for larger sizes.
     */
    public static final Map optimizeReadOnlyMap(Map map) {
        // For two or more entries the same map object is returned without a copy, so the caller
        // may get back its own mutable map.
        int size = map.size();
        Map result;
        switch (size) {
            case 0:
                result = emptyMap();
                break;
            case 1:
                result = MapsJvm.toSingletonMap(map);
                break;
            default:
                result = map;
        }

        return result;
    }

    /**
     * Puts all pairs of the given iterable into the map.
     */
    public static final void putAllFromIterable(Map map, Iterable pairs) {
        for (Pair pair : (Iterable<Pair>) pairs) {
            map.put(pair.a(), pair.b());
        }

    }

    public static final Map toMapTo(Iterable pairs, Map map) {
        putAllFromIterable(map, pairs);
        return map;
    }
}
