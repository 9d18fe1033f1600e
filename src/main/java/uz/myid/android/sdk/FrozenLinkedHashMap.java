/*
 * Insertion-ordered map that can be frozen. put, putAll, remove and clear first run checkMutable,
 * and put and putAll also reject null keys and values through ProtoUtil.checkNotNull.
 * makeImmutable clears the flag that checkMutable tests. Equality and hashing follow content, with
 * byte[] values compared element by element. EMPTY is a shared frozen instance, and copyMutable
 * gives a fresh writable copy.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap extends LinkedHashMap {
    public static final FrozenLinkedHashMap EMPTY;
    public boolean mutable = true;

    /**
     * Sums key hash XOR value hash over all entries, so the result does not depend on order.
     * byte[] parts are hashed by content through ProtoUtil.hashBytes.
     */
    public static int mapHashCode(Map map) {
        int result = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            result += objectHashCode(entry.getKey()) ^ objectHashCode(entry.getValue());
        }
        return result;
    }

    public static int objectHashCode(Object object) {
        if (object instanceof byte[]) {
            return ProtoUtil.hashBytes((byte[]) object);
        }
        return object.hashCode();
    }

    /**
     * Checks every key and its value before putAll copies anything, so a null is reported before
     * the map changes.
     */
    public static void checkNoNullEntries(Map map) {
        for (Object key : map.keySet()) {
            ProtoUtil.checkNotNull(key);
            ProtoUtil.checkNotNull(map.get(key));
        }
    }

    static {
        // The shared empty instance is frozen when the class loads.
        FrozenLinkedHashMap frozenLinkedHashMap = new FrozenLinkedHashMap();
        EMPTY = frozenLinkedHashMap;
        frozenLinkedHashMap.makeImmutable();
    }

    public static FrozenLinkedHashMap getEmpty() {
        return EMPTY;
    }

    public static boolean valueEquals(Object a, Object b) {
        if ((a instanceof byte[]) && (b instanceof byte[])) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    /**
     * Maps are equal when they have the same size and every key of a is present in b with an equal
     * value. byte[] values compare by their contents.
     */
    public static boolean mapEquals(Map a, Map b) {
        if (a == b) {
            return true;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) a.entrySet()) {
            if (b.containsKey(entry.getKey())) {
                if (!valueEquals(entry.getValue(), b.get(entry.getKey()))) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    public final void checkMutable() {
        if (!isMutable()) {
            com.appsflyer.internal.v.a();
        }
    }

    @Override
    public Set entrySet() {
        // An empty map returns the shared empty set instead of the backing entry view.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Map) {
            return mapEquals(this, (Map) object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mapHashCode(this);
    }

    public FrozenLinkedHashMap() {
    }

    public FrozenLinkedHashMap(Map m) {
        super(m);
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    public void addAllChecked(FrozenLinkedHashMap entries) {
        checkMutable();
        if (!entries.isEmpty()) {
            putAll(entries);
        }
    }

    /**
     * The returned copy starts with its mutable flag true, so it can be edited even when this map
     * is frozen.
     */
    public FrozenLinkedHashMap copyMutable() {
        if (isEmpty()) {
            return new FrozenLinkedHashMap();
        }
        return new FrozenLinkedHashMap(this);
    }

    @Override
    public Object put(Object k, Object v) {
        checkMutable();
        ProtoUtil.checkNotNull(k);
        ProtoUtil.checkNotNull(v);
        return super.put(k, v);
    }

    @Override
    public void putAll(final Map m) {
        checkMutable();
        checkNoNullEntries(m);
        super.putAll(m);
    }

    @Override
    public Object remove(Object k) {
        checkMutable();
        return super.remove(k);
    }
}
