/*
 * Returns one KeyState per key, created on first request and stored in map, and remembers the last
 * key and value so that a repeat skips the map lookup.
 */
package uz.myid.android.sdk;

public final class SingleEntryCache {
    public final qif map = d5m.b();
    public Object lastKey;
    public KeyState lastValue;

    public final KeyState getOrCreate(Object key) {
         //Cache check
        KeyState cached = this.lastValue;
        // Compares by identity, not equals, so an equal but distinct key falls through to map.
        if (lastKey == key && cached != null) {
            return cached;
        }
        qif map = this.map;
        Object existing = map.e(key);
        if (existing == null) {
            existing = new KeyState();


            map.x(key, existing );
        }

        KeyState value = (KeyState) existing;

        this.lastKey = key;
        this.lastValue = value;
        return value;
    }
}
