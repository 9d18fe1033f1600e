/*
 * Wraps ArrayMap2 with a hash code that is computed lazily and cached in cachedHashCode. Each
 * overridden mutator (put, putAll, setValueAt, removeAt, clear) zeroes the cache before
 * delegating, so the next hashCode call recomputes it.
 */
package uz.myid.android.sdk;

public final class CachedHashMap extends ArrayMap2 {
    @Override
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public void putAll(SimpleArrayMap2 map) {
        this.cachedHashCode = 0;
        super.putAll(map);
    }

    @Override
    public Object removeAt(int index) {
        this.cachedHashCode = 0;
        return super.removeAt(index);
    }

    // Every mutation resets the cache; 0 means "not computed yet"
    @Override
    public int hashCode() {
        int cachedHashCode = this.cachedHashCode;
        // A map whose computed hash is 0 never stays cached and is recomputed on every call.
        if (cachedHashCode == 0) {
            cachedHashCode = super.hashCode();
            this.cachedHashCode = cachedHashCode;
        }
        return cachedHashCode;
    }

    @Override
    public Object setValueAt(int index, Object value) {
        this.cachedHashCode = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public Object put(Object key, Object value) {
        this.cachedHashCode = 0;
        return super.put(key, value);
    }

    public int cachedHashCode;
}
