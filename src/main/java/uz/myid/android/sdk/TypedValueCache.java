/*
 * Memoizes resolved TypedValue objects by resource id, under the object's own lock that
 * getTypedValue and clear share.
 */
package uz.myid.android.sdk;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.Unit;

public final class TypedValueCache {
    public final ItemCache cache = new ItemCache(0, 1, null);

    public final void clear() {
        synchronized (this) {
            this.cache.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final TypedValue getTypedValue(Resources resources, int i) {
        TypedValue typedValue;
        synchronized (this) {
            typedValue = (TypedValue) this.cache.get(i);
            if (typedValue == null) {
                typedValue = new TypedValue();
                // resolveRefs true follows resource references. Only the first lookup for an id
                // uses the given Resources; later lookups return the cached, shared instance.
                resources.getValue(i, typedValue, true);
                this.cache.set(i, typedValue);
            }
        }
        return typedValue;
    }
}
