/*
 * Immutable holder for four screen callbacks: two single-argument ones for input and value
 * changes, and two no-argument ones for confirm and dismiss.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenCallbacks {
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 onInput;
    public final Function1 onValueChange;

    /**
     * The argument order is input, value change, confirm, dismiss. This differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public ScreenCallbacks(Function1 onInput, Function1 onValueChange, Function0 onConfirm, Function0 onDismiss) {
        this.onInput = onInput;
        this.onValueChange = onValueChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    public final Function0 getOnConfirm() {
        return this.onConfirm;
    }

    public final Function0 getOnDismiss() {
        return this.onDismiss;
    }

    public final Function1 getOnInput() {
        return this.onInput;
    }

    public final Function1 getOnValueChange() {
        return this.onValueChange;
    }
}
