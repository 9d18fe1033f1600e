/*
 * Holds four Kotlin function callbacks for an action set: cancel, confirm and dismiss take no
 * argument, while item selection takes one.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallbacks {
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 onItemSelected;

    /**
     * The parameter order (dismiss, confirm, item, cancel) differs from the field order, so
     * positional callers must follow this order.
     */
    public ActionCallbacks(Function0 onDismiss, Function0 onConfirm, Function1 onItemSelected, Function0 onCancel) {
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onItemSelected = onItemSelected;
        this.onCancel = onCancel;
    }

    public final Function0 getOnCancel() {
        return this.onCancel;
    }

    public final Function0 getOnConfirm() {
        return this.onConfirm;
    }

    public final Function0 getOnDismiss() {
        return this.onDismiss;
    }

    public final Function1 getOnItemSelected() {
        return this.onItemSelected;
    }
}
