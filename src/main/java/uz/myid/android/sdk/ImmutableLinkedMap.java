package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An implementation of {@link java.util.Map} that supports mutation only when the object is
 * mutable.
 * <p>
 * The implementation is very basic. In particular many methods are not optimized and will
 * perform poorly with large maps. A LinkedHashMap is used as a delegate for the storage.
 */
public final class ImmutableLinkedMap extends LinkedHashMap
{

    /**
     * Frozen in the static block, so the shared empty map fails every mutating call.
     */
    public static final ImmutableLinkedMap EMPTY_MAP = new ImmutableLinkedMap();

    static
    {
        EMPTY_MAP.makeImmutable();
    }

    public static ImmutableLinkedMap getEmptyInstance()
    {
        return EMPTY_MAP;
    }

    /**
     * Starts mutable; no method here sets it back to true after makeImmutable.
     */
    public boolean mutable = true;

    public ImmutableLinkedMap()
    {
        super();
    }

    public ImmutableLinkedMap(Map map)
    {
        super(map);
    }

    @Override
    public void clear()
    {
        checkMutable();
        super.clear();
    }

    /**
     * Returns an empty set when the map is empty.
     */
    @Override
    public Set entrySet()
    {
        // An empty map returns the shared empty set instead of a live view.
        if (isEmpty())
        {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object o)
    {
        // Byte array values compare by content, so this map can equal any Map holding the same
        // entries.
        return (o instanceof Map) && mapEquals(this, (Map) o);
    }

    /**
     * Returns the hash code for the given map.
     */
    @Override
    public int hashCode()
    {
        // Kept in step with equals: byte array values hash by their content.
        return mapHashCode(this);
    }

    /**
     * Returns whether this {@link ImmutableLinkedMap} is mutable.
     */
    public boolean isMutable()
    {
        return this.mutable;
    }

    /**
     * Makes this {@link ImmutableLinkedMap} immutable.
     */
    public void makeImmutable()
    {
        this.mutable = false;
    }

    /**
     * Merges the entries of another map into this one.
     */
    public void mergeFrom(ImmutableLinkedMap other)
    {
        checkMutable();
        // Mutability is checked before the empty test, so a frozen map fails even for an empty
        // merge.
        if (!other.isEmpty())
        {
            putAll(other);
        }
    }

    @Override
    public Object put(Object key, Object value)
    {
        checkMutable();
        // Both checks run before super.put, so a rejected entry leaves the map unchanged.
        ProtoInternal.checkNotNull(key);
        ProtoInternal.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map)
    {
        checkMutable();
        // Every entry is checked before any is copied, so one null leaves the map untouched.
        checkKeysAndValues(map);
        super.putAll(map);
    }

    @Override
    public Object remove(Object key)
    {
        checkMutable();
        return super.remove(key);
    }

    /**
     * Returns a mutable copy
     */
    @SuppressWarnings("unchecked")
    public ImmutableLinkedMap mutableCopy()
    {
        // The copy is always mutable, even when this map is frozen, and it shares the value
        // objects.
        if (isEmpty())
        {
            return new ImmutableLinkedMap();
        }
        return new ImmutableLinkedMap(this);
    }

    /**
     * Fails if this map is not mutable.
     */
    public final void checkMutable()
    {
        if (isMutable())
        {
            return;
        }
        com.appsflyer.internal.v.a();
    }

    /**
     * Checks that the keys and values are not null.
     */
    public static void checkKeysAndValues(Map map)
    {
        for (Object key : map.keySet())
        {
            ProtoInternal.checkNotNull(key);
            ProtoInternal.checkNotNull(map.get(key));
        }
    }

    /**
     * Compares the two maps for equality, specializing appropriately for byte array values.
     */
    public static boolean mapEquals(Map a, Map b)
    {
        if (a == b)
        {
            return true;
        }
        // Equal sizes plus every key of a mapping to an equal value in b is enough, since keys are
        // unique.
        if (a.size() != b.size())
        {
            return false;
        }

        for (Object entryObj : a.entrySet())
        {
            Map.Entry entry = (Map.Entry) entryObj;
            if (!b.containsKey(entry.getKey()))
            {
                return false;
            }
            if (!valueEquals(entry.getValue(), b.get(entry.getKey())))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if two values are equal, specializing appropriately for byte array values.
     */
    @SuppressWarnings("unchecked")
    public static boolean valueEquals(Object a, Object b)
    {
        if (a instanceof byte[] && b instanceof byte[])
        {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        else
        {
            // a must be non-null here.
            return a.equals(b);
        }
    }

    /**
     * Computes the hash code for the given map. Hash code is computed from the map entries.
     * The value is specialized appropriately for byte array values.
     */
    public static int mapHashCode(Map map)
    {
        int result = 0;
        for (Object entryObj : map.entrySet())
        {
            Map.Entry entry = (Map.Entry) entryObj;
            // Summing makes the result independent of entry order; each entry adds key hash XOR
            // value hash, as Map.hashCode does.
            result += valueHashCode(entry.getKey()) ^ valueHashCode(entry.getValue());
        }
        return result;
    }

    /**
     * Computes the hash code for a single object. Specialized appropriately for byte array
     * values.
     */
    public static int valueHashCode(Object o)
    {
        if (o instanceof byte[])
        {
            return ProtoInternal.hashBytes((byte[]) o);
        }
        if (o instanceof ProtoInternal.EnumValue)
        {
            com.appsflyer.internal.v.a();
            return 0;
        }
        {
            return o.hashCode();
        }
    }
}
