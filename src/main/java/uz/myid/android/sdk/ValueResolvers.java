/*
 * Reads a value across several Event2 objects, taking the first non-null read for a key set. Two
 * Long-typed shortcuts cover two fixed key sets.
 */
package uz.myid.android.sdk;

public abstract class ValueResolvers {
    // Returns the first non-null value read from the events, in order
    public static Object resolveFirst(FieldKeys keys, Event2... events) {
        for (Event2 event : events) {
            Object value = event.read(keys);
            if (value != null) {
                return value;
            }
        }
        // Reached with no events, or when every read was null.
        return null;
    }

    public static Long resolveLong(Event2... events) {
        // A non-Long value makes this cast throw ClassCastException.
        return (Long) resolveFirst(ValueKeys.LONG_KEYS, events);
    }

    public static Long resolveLongFallback(Event2... events) {
        return (Long) resolveFirst(ValueKeys.LONG_FALLBACK_KEYS, events);
    }
}
