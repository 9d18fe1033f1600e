/*
 * Bundles two fixed callbacks, a no-argument reset action and a one-argument select action, set at
 * construction and returned as given.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallbacks {
    public final Function0 onReset;
    public final Function1 onSelect;

    public ItemCallbacks(Function0 onReset, Function1 onSelect) {
        this.onReset = onReset;
        this.onSelect = onSelect;
    }

    public final Function0 getOnReset() {
        return this.onReset;
    }

    public final Function1 getOnSelect() {
        return this.onSelect;
    }
}
