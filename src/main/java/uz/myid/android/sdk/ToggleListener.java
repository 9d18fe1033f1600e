/*
 * Adapts a Kotlin Function1 that takes a Boolean to a ToggleCallback. invoke unboxes the argument,
 * forwards it through notifyChanged and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleListener implements Function1 {
    public ToggleCallback callback;

    /**
     * When no callback is set, the value is dropped.
     */
    public void notifyChanged(boolean value) {
        ToggleCallback callback = this.callback;
        if (callback != null) {
            callback.onToggled(value);
        }
    }

    public final void setCallback(ToggleCallback callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null or non-Boolean argument fails here on the cast or the unboxing.
        notifyChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
