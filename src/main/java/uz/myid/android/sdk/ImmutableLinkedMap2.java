/*
 * A LinkedHashMap that keeps insertion order, can be frozen, and compares and hashes byte[] keys
 * and values by content. Every mutator (put, putAll, remove, clear, addAllEntries) calls
 * checkMutable before changing anything. put and putAll also pass each key and value through
 * ByteUtils2.checkNotNull. makeImmutable clears the mutable flag, and nothing here sets it back.
 * equals and hashCode go through the static mapsEqual and computeHash helpers, so two maps with
 * the same entries match whatever their insertion order.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap2 extends LinkedHashMap {
    /**
     * Built and frozen in the static initializer, so empty() hands every caller this one frozen
     * instance.
     */
    public static final ImmutableLinkedMap2 EMPTY;
    public boolean mutable = true;

    static {
        ImmutableLinkedMap2 empty = new ImmutableLinkedMap2();
        EMPTY = empty;
        empty.makeImmutable();
    }

    /**
     * Sums key-hash XOR value-hash over all entries, so order has no effect; a single entry "a" to
     * Integer 1 gives 97 ^ 1 = 96.
     */
    public static int computeHash(Map map) {
        int sum = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            sum += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
        }
        return sum;
    }

    /**
     * byte[] is hashed by content through ByteUtils2.hashBytes, so arrays that valuesEqual accepts
     * hash alike; a ByteUtils2.EnumValue yields 0 here.
     */
    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            return ByteUtils2.hashBytes((byte[]) obj);
        }
        if (!(obj instanceof ByteUtils2.EnumValue)) {
            return obj.hashCode();
        }
        com.appsflyer.internal.v.a();
        return 0;
    }

    public static void checkEntries(Map map) {
        for (Object key : map.keySet()) {
            ByteUtils2.checkNotNull(key);
            ByteUtils2.checkNotNull(map.get(key));
        }
    }

    public static ImmutableLinkedMap2 empty() {
        return EMPTY;
    }

    /**
     * Two byte arrays are compared element by element with Arrays.equals; any other pair uses the
     * first value's equals.
     */
    public static boolean valuesEqual(Object obj, Object obj2) {
        if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
            byte[] firstBytes = (byte[]) obj;
            byte[] secondBytes = (byte[]) obj2;
            return Arrays.equals(firstBytes, secondBytes);
        }
        return obj.equals(obj2);
    }

    /**
     * The size check makes the one-way loop enough: equal sizes plus every key of map being
     * present in map2 means the key sets match.
     */
    public static boolean mapsEqual(Map map, Map map2) {
        if (map == map2) {
            return true;
        }
        if (map.size() != map2.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!map2.containsKey(entry.getKey())) {
                return false;
            }
            if (!valuesEqual(entry.getValue(), map2.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.LinkedHashMap, java.util.Map
    public void clear() {
        checkMutable();
        super.clear();
    }

    /**
     * Returns at once while the mutable flag is true.
     */
    public final void checkMutable() {
        if (isMutable()) {
            return;
        }
        com.appsflyer.internal.v.a();
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public Set entrySet() {
        // An empty map yields Collections.emptySet instead of its own live entry set.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public boolean equals(Object o) {
        return (o instanceof Map) && mapsEqual(this, (Map) o);
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public int hashCode() {
        return computeHash(this);
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    public void addAllEntries(ImmutableLinkedMap2 newMap) {
        // Mutability is checked before the empty test, so even adding an empty map goes through
        // checkMutable.
        checkMutable();
        if (newMap.isEmpty()) {
            return;
        }
        putAll(newMap);
    }

    public ImmutableLinkedMap2 copy() {
        // The new instance's flag starts true, so a copy of a frozen map, EMPTY included, can be
        // changed.
        return isEmpty() ? new ImmutableLinkedMap2() : new ImmutableLinkedMap2(this);
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public Object put(Object key, Object value) {
        checkMutable();
        ByteUtils2.checkNotNull(key);
        ByteUtils2.checkNotNull(value);
        return super.put(key, value);
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public void putAll(Map map) {
        checkMutable();
        // checkEntries walks the whole argument before super.putAll copies any of it.
        checkEntries(map);
        super.putAll(map);
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    public ImmutableLinkedMap2() {
    }

    public ImmutableLinkedMap2(Map map) {
        super(map);
    }
}
