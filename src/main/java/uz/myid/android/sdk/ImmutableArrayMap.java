/*
 * Immutable key-value context stored as a flat array. put returns a new instance and leaves the
 * receiver untouched, and keys and values are compared by identity.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public final class ImmutableArrayMap implements RequestContext {
    public static final RequestContext EMPTY = new ImmutableArrayMap(new Object[0]);
    /**
     * Even indexes hold keys and odd indexes hold their values, so the length is always even.
     */
    public final Object[] entries;

    public ImmutableArrayMap(Object[] entries) {
        this.entries = entries;
    }

    public static RequestContext empty() {
        return EMPTY;
    }

    @Override
    public RequestContext put(ContextKey key, Object value) {
        Object[] newEntries;
        int i = 0;
        while (true) {
            Object[] array = this.entries;
            if (i >= array.length) {
                // A new key is appended: the copy grows by two slots and the pair goes at the end.
                newEntries = Arrays.copyOf(array, array.length + 2);
                newEntries[newEntries.length - 2] = key;
                newEntries[newEntries.length - 1] = value;
                break;
            }
            if (array[i] == key) {
                int valueIndex = i + 1;
                // When the identical value is already stored, the receiver itself is returned and
                // nothing is allocated.
                if (array[valueIndex] == value) {
                    return this;
                }
                // For an existing key, only the value slot of a cloned array changes, so the
                // original keeps its old value.
                newEntries = (Object[]) array.clone();
                newEntries[valueIndex] = value;
                break;
            }
            i += 2;
        }
        return new ImmutableArrayMap(newEntries);
    }

    @Override
    public Object get(ContextKey key) {
        int i = 0;
        while (true) {
            Object[] array = this.entries;
            if (i >= array.length) {
                // An absent key and a key stored with null both return null.
                return null;
            }
            if (array[i] == key) {
                return array[i + 1];
            }
            i += 2;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        int i = 0;
        while (true) {
            Object[] array = this.entries;
            if (i >= array.length) {
                break;
            }
            sb.append(array[i]);
            sb.append('=');
            sb.append(this.entries[i + 1]);
            sb.append(", ");
            i += 2;
        }
        // Trims the trailing ", " only when at least one entry was appended, so two entries print
        // as {k1=v1, k2=v2} and none print as {}.
        if (sb.length() > 1) {
            sb.setLength(sb.length() - 2);
        }
        return sb.append('}').toString();
    }
}
